// Adapter: maps the obfuscated library name that the project's code uses onto the real hellocharts class. Only the members the project calls.
package lecho.lib.hellocharts.e;

import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.i;

/** LineChartOnValueSelectListener; the real callbacks hand on to a. */
public interface e extends LineChartOnValueSelectListener {

    void a(int lineIndex, int pointIndex, i value);

    void a();

    @Override
    default void onValueSelected(int lineIndex, int pointIndex, PointValue value) {
        a(lineIndex, pointIndex, (i) value);
    }

    @Override
    default void onValueDeselected() {
        a();
    }
}
