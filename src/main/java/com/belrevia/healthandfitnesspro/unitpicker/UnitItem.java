/*
 * One row of UnitSpinnerAdapter: a label, its icon resource, and the adapter that created it.
 */
package com.belrevia.healthandfitnesspro.unitpicker;

class UnitItem
{
    final UnitSpinnerAdapter adapter;
    int iconRes;
    String label;

    UnitItem(UnitSpinnerAdapter adapter, String label, int iconRes)
    {
        this.adapter = adapter;
        this.iconRes = iconRes;
        this.label = label;
    }

}
