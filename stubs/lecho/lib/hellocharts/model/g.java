// Adapter: maps the obfuscated library name that the project's code uses onto the real hellocharts class. Only the members the project calls.
package lecho.lib.hellocharts.model;

import java.util.ArrayList;
import java.util.List;

/** Line. */
public class g extends Line {

    public g(List<i> values) {
        super(new ArrayList<PointValue>(values));
    }

    /** setColor. */
    public g a(int color) {
        setColor(color);
        return this;
    }

    /** setShape. */
    public g a(m shape) {
        setShape(shape.shape);
        return this;
    }

    /** setHasPoints. */
    public g a(boolean hasPoints) {
        setHasPoints(hasPoints);
        return this;
    }

    /** setHasLines. */
    public g b(boolean hasLines) {
        setHasLines(hasLines);
        return this;
    }

    /** setHasLabels. */
    public g c(boolean hasLabels) {
        setHasLabels(hasLabels);
        return this;
    }

    /** setHasLabelsOnlyForSelected. */
    public g d(boolean onlySelected) {
        setHasLabelsOnlyForSelected(onlySelected);
        return this;
    }

    /** setCubic. */
    public g e(boolean cubic) {
        setCubic(cubic);
        return this;
    }

    /** setFilled. */
    public g g(boolean filled) {
        setFilled(filled);
        return this;
    }
}
