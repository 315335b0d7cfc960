/*
 * Provides the two pages of the weight tracker pager: statistics at position 0 and history at
 * position 1. Tab titles are icons, made in getPageTitle by laying the drawable at the same index
 * over a one-space string. The icons array, getItem and getCount must describe the same two
 * positions, and titles is stored but never read here.
 */
package com.belrevia.healthandfitnesspro.adapters.pager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.weighttracker.WeightHistoryFragment;
import com.belrevia.healthandfitnesspro.weighttracker.WeightStatisticsFragment;

public class WeightPagerAdapter extends FragmentPagerAdapter
{

    String titles[];
    Context context;
    int icons[];

    public WeightPagerAdapter(FragmentManager fm, String[] titles, Context context)
    {
        super(fm);
        this.titles = titles;
        this.context = context;
        // The same statistics and history icons as the pedometer pager, in the page order used by
        // getItem.
        this.icons = new int[]{R.drawable.ic_statistics,
        R.drawable.ic_history};
    }

    // This method returns the title of the tab according to the position.
    @Override
    public CharSequence getPageTitle(int position)
    {
        // Generate title based on item position
        Drawable image = context.getResources().getDrawable(icons[position]);
        // Sets the bounds to the intrinsic size, because the ImageSpan relies on the drawable's
        // bounds to size and draw it.
        image.setBounds(0, 0, image.getIntrinsicWidth(),image.getIntrinsicHeight());
        // A one-character string gives the span something to replace. The range 0 to 1 with
        // exclusive edges keeps any later text outside the icon.
        SpannableString title = new SpannableString(" ");
        ImageSpan imageSpan = new ImageSpan(image, ImageSpan.ALIGN_BOTTOM);
        title.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return title;

    }

    @Override
    public android.support.v4.app.Fragment getItem(int position)
    {
        android.support.v4.app.Fragment frag = null;
        // Any other position falls through both checks and returns null.
        if (position == 0)
            frag = new WeightStatisticsFragment();
        if (position == 1)
            frag = new WeightHistoryFragment();
        return frag;

    }

    /**
     * Must stay equal to icons.length and to the positions handled in getItem.
     */
    @Override
    public int getCount() {
        return 2;
    }
}
