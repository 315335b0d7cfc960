// Adapter: maps the obfuscated library name that the project's code uses onto the real hellocharts class. Only the members the project calls.
package lecho.lib.hellocharts.model;

import java.util.ArrayList;
import java.util.List;

/** Column. */
public class e extends Column {

    public e(List<l> values) {
        super(new ArrayList<SubcolumnValue>(values));
    }

    /** setHasLabels. */
    public e a(boolean hasLabels) {
        setHasLabels(hasLabels);
        return this;
    }

    /** setHasLabelsOnlyForSelected. */
    public e b(boolean onlySelected) {
        setHasLabelsOnlyForSelected(onlySelected);
        return this;
    }
}
