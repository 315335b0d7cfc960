// Adapter: maps the obfuscated library name that the project's code uses onto the real hellocharts class. Only the members the project calls.
package lecho.lib.hellocharts.model;

/** ValueShape (an enum cannot be extended: each constant names the real one). */
public enum m {
    CIRCLE(ValueShape.CIRCLE);

    final ValueShape shape;

    m(ValueShape shape) {
        this.shape = shape;
    }
}
