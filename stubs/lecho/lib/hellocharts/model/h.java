// Adapter: maps the obfuscated library name that the project's code uses onto the real hellocharts class. Only the members the project calls.
package lecho.lib.hellocharts.model;

import java.util.ArrayList;
import java.util.List;

/** LineChartData. */
public class h extends LineChartData {

    public h(List<g> lines) {
        super(new ArrayList<Line>(lines));
    }

    /** setAxisXBottom. */
    public void a(b axis) {
        setAxisXBottom(axis);
    }

    /** setAxisYLeft. */
    public void b(b axis) {
        setAxisYLeft(axis);
    }

    /** setBaseValue. */
    public void b(float baseValue) {
        setBaseValue(baseValue);
    }
}
