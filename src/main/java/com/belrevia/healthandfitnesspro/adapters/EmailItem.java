package com.belrevia.healthandfitnesspro.adapters;

/**
 * Wraps one address string taken from the array given to EmailListAdapter.
 */
class EmailItem {
    final EmailListAdapter adapter;

    String email;

    EmailItem(EmailListAdapter adapter, String email) {

        this.adapter = adapter;

        this.email = email;
    }
}
