package com.belrevia.healthandfitnesspro.adapters;

import android.view.View;
import android.widget.TextView;

import com.belrevia.healthandfitnesspro.R;

/**
 * Caches the single address TextView of one inflated row, so a reused row is rebound with no
 * lookup.
 */
class EmailViewHolder {

    final EmailListAdapter adapter;

    TextView emailView;

    EmailViewHolder(EmailListAdapter adapter, View view) {

        this.adapter = adapter;

        // tv_email_value must exist in row_email_list, or emailView is left null.
        emailView = (TextView) view.findViewById(R.id.tv_email_value);
    }
}
