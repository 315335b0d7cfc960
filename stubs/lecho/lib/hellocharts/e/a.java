// Adapter: maps the obfuscated library name that the project's code uses onto the real hellocharts class. Only the members the project calls.
package lecho.lib.hellocharts.e;

import lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.l;

/** ColumnChartOnValueSelectListener; the real callbacks hand on to a. */
public interface a extends ColumnChartOnValueSelectListener {

    void a(int columnIndex, int subcolumnIndex, l value);

    void a();

    @Override
    default void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
        a(columnIndex, subcolumnIndex, (l) value);
    }

    @Override
    default void onValueDeselected() {
        a();
    }
}
