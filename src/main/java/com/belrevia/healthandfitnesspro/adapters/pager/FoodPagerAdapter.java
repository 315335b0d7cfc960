/*
 * Feeds a two-tab ViewPager: food search at position 0 and custom food entry at position 1. Each
 * tab title is built by getPageTitle as a single space carrying the icon at that position, so tabs
 * show no text. The icons array, getItem and getCount must all cover the same two positions, and
 * titles is stored without being read here.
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
import com.belrevia.healthandfitnesspro.dailyfood.CustomFoodFragment;
import com.belrevia.healthandfitnesspro.dailyfood.FoodSearchFragment;

public class FoodPagerAdapter extends FragmentPagerAdapter
{

    String titles[];
    Context context;
    int icons[];

    public FoodPagerAdapter(FragmentManager fm, String[] titles, Context context)
    {
        super(fm);
        this.titles = titles;
        this.context = context;
        // Order must follow getItem: the search icon labels page 0 and the custom food icon labels
        // page 1.
        this.icons = new int[]{R.drawable.ic_search_food,
        R.drawable.ic_add_custom_food};
    }

    // This method returns the title of the tab according to the position.
    @Override
    public CharSequence getPageTitle(int position)
    {
        // Generate title based on item position
        Drawable image = context.getResources().getDrawable(icons[position]);
        // Bounds must be set before the drawable goes into an ImageSpan, because the span measures
        // and draws it by those bounds.
        image.setBounds(0, 0, image.getIntrinsicWidth(),image.getIntrinsicHeight());
        // One placeholder character for the span to cover, using range 0 to 1, with exclusive
        // edges so appended text is not drawn as the icon.
        SpannableString title = new SpannableString(" ");
        ImageSpan imageSpan = new ImageSpan(image, ImageSpan.ALIGN_BOTTOM);
        title.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return title;

    }

    @Override
    public android.support.v4.app.Fragment getItem(int position)
    {
        android.support.v4.app.Fragment frag = null;
        // Positions outside 0 and 1 return null.
        if (position == 0)
            frag = new FoodSearchFragment();
        if (position == 1)
            frag = new CustomFoodFragment();
        return frag;

    }

    /**
     * Must match icons.length and the positions handled in getItem.
     */
    @Override
    public int getCount() {
        return 2;
    }
}
