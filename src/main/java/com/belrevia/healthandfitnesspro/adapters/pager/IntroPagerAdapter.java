/*
 * Supplies four introduction fragments to a ViewPager, one per position from 0 to 3, creating a
 * new fragment each time getItem is called. No page title is supplied, and the stored titles and
 * context are not read by the methods here.
 */
package com.belrevia.healthandfitnesspro.adapters.pager;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belrevia.healthandfitnesspro.intro.IntroPage1Fragment;
import com.belrevia.healthandfitnesspro.intro.IntroPage2Fragment;
import com.belrevia.healthandfitnesspro.intro.IntroPage3Fragment;
import com.belrevia.healthandfitnesspro.intro.IntroPage4Fragment;

public class IntroPagerAdapter extends FragmentPagerAdapter
{

    String titles[];
    Context context;

    public IntroPagerAdapter(FragmentManager fm, String[] titles, Context context)
    {
        super(fm);
        this.titles = titles;
        this.context = context;
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position)
    {
        android.support.v4.app.Fragment frag = null;
        // The checks are independent ifs, but only one can match a given position. Any position
        // outside 0 to 3 leaves frag null.
        if (position == 0)
            frag = new IntroPage1Fragment();
        if (position == 1)
            frag = new IntroPage2Fragment();
        if (position == 2)
            frag = new IntroPage3Fragment();
        if (position ==3)
            frag = new IntroPage4Fragment();

        return frag;

    }

    /**
     * Must match the positions handled in getItem. Raising it without a new case yields null pages.
     */
    @Override
    public int getCount() {
        return 4;
    }
}
