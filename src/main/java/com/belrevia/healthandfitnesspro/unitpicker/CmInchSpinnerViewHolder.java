/*
 * Caches the icon, label and container views of one row in the centimetre/inch spinner, so the
 * adapter does not search the row again each time it binds it.
 */
package com.belrevia.healthandfitnesspro.unitpicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torlarex.apptools.text.TextViewRegular;
import com.belrevia.healthandfitnesspro.R;

/**
 * The holder only stores views and holds no spinner state of its own.
 */
class CmInchSpinnerViewHolder
{
    /**
     * This is the adapter that built the row. It is set once in the constructor.
     */
    final CmInchSpinnerAdapter adapter;
    ImageView icon;
    TextViewRegular name;
    RelativeLayout container;

    /**
     * The view must be inflated from a layout that has these ids. findViewById returns null for
     * any that are missing.
     */
    CmInchSpinnerViewHolder(CmInchSpinnerAdapter adapter, View view) {
        this.adapter = adapter;
        icon = (ImageView) view.findViewById(R.id.iv_unit);
        name = (TextViewRegular) view.findViewById(R.id.tv_unit_name);
        container = (RelativeLayout) view.findViewById(R.id.rl_row_spinner_navigation_parent);
    }
}
