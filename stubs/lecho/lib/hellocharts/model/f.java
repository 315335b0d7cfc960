// Adapter: maps the obfuscated library name that the project's code uses onto the real hellocharts class. Only the members the project calls.
package lecho.lib.hellocharts.model;

import java.util.ArrayList;
import java.util.List;

/** ColumnChartData. */
public class f extends ColumnChartData {

    public f(List<e> columns) {
        super(new ArrayList<Column>(columns));
    }

    /** setAxisXBottom. */
    public void a(b axis) {
        setAxisXBottom(axis);
    }

    /** setAxisYLeft. */
    public void b(b axis) {
        setAxisYLeft(axis);
    }
}
