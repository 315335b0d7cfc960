// Adapter: maps the obfuscated library name that the project's code uses onto the real hellocharts class. Only the members the project calls.
package lecho.lib.hellocharts.model;

/** PointValue. */
public class i extends PointValue {

    public i(float x, float y) {
        super(x, y);
    }
}
