/*
 * Watches page changes in the daily food ViewPager and hides the keyboard when the page at index 1
 * is selected; scroll events are ignored.
 */
package com.belrevia.healthandfitnesspro.dailyfood;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final DailyFoodActivity activity;

    TabPageChangeListener(DailyFoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Selecting any other page, such as index 0, leaves the keyboard as it is.
        if (position == 1)
            activity.hideKeyboard();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
