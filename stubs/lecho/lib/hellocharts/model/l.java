// Adapter: maps the obfuscated library name that the project's code uses onto the real hellocharts class. Only the members the project calls.
package lecho.lib.hellocharts.model;

/** SubcolumnValue. */
public class l extends SubcolumnValue {

    public l(float value, int color) {
        super(value, color);
    }
}
