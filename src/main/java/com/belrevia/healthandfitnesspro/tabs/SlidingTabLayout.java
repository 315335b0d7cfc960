/*
 * Builds one tab view per adapter page when setViewPager is called, then follows the pager through
 * a PageListener. Scroll events move the TabStrip indicator part way between tabs, and a selection
 * marks the chosen tab view as selected. Every event is also passed on to the optional outside
 * listener. Even distribution and the custom tab view are read only while tabs are built, so they
 * must be set before setViewPager. The colorizer can change at any time.
 */
package com.belrevia.healthandfitnesspro.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A strip of tabs over a ViewPager: one tab per page showing the adapter's page title (spans
 * included), a tap selects the page, and a bar in the colorizer's colour marks the current page.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final TabStrip tabStrip;
    private boolean distributeEvenly;
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFillViewport stretches the strip to at least the scroll view's width, which lets
        // evenly distributed tabs share the full width.
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    /** The layout each tab is inflated from; a text view id of 0 means the layout is the TextView. */
    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    public void setCustomTabColorizer(TabColorizer colorizer) {
        // Takes effect on the next draw, which invalidate requests.
        tabStrip.colorizer = colorizer;
        tabStrip.invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setViewPager(ViewPager pager) {
        // Old tabs are cleared first so that switching pagers leaves no stale tabs. A null pager
        // leaves the strip empty.
        tabStrip.removeAllViews();
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(new PageListener());
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView;
            TextView titleView;
            if (tabViewLayoutId != 0) {
                // Inflated against tabStrip without attaching, so the root gets LinearLayout
                // params that the even distribution below can cast and adjust.
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
                titleView = (TextView) (tabViewTextViewId == 0 ? tabView : tabView.findViewById(tabViewTextViewId));
            } else {
                titleView = new TextView(getContext());
                titleView.setGravity(Gravity.CENTER);
                tabView = titleView;
            }
            if (distributeEvenly) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                if (lp == null) {
                    // Fallback for a tab with no params, such as the plain TextView built above.
                    lp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                }
                // Width 0 with weight 1 on every tab splits the strip's width equally.
                lp.width = 0;
                lp.weight = 1;
                tabView.setLayoutParams(lp);
            }
            titleView.setText(adapter.getPageTitle(i));
            // A final copy of the index for the click lambda, which cannot capture the changing
            // loop variable.
            final int position = i;
            tabView.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabStrip.addView(tabView);
            tabView.setSelected(i == viewPager.getCurrentItem());
        }
        // Places the indicator under the current page before any scroll event arrives.
        tabStrip.onPage(viewPager.getCurrentItem(), 0);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // offset is the fraction scrolled toward page position + 1, from 0 up to just below 1.
            tabStrip.onPage(position, positionOffset);
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Snaps the indicator to the chosen tab with no offset and moves the selected state to
            // that tab only.
            tabStrip.onPage(position, 0);
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                tabStrip.getChildAt(i).setSelected(i == position);
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }
    }

    /** The row of tabs; draws the indicator under the selected one. */
    private static class TabStrip extends LinearLayout {

        private final Paint paint = new Paint();
        /**
         * Indicator height is 3 dp in pixels, e.g. 6 px at density 2, truncated by the int cast.
         */
        private final int thickness;
        private TabColorizer colorizer;
        private int selectedPosition;
        private float selectionOffset;

        TabStrip(Context context) {
            super(context);
            setWillNotDraw(false);
            thickness = (int) (3 * context.getResources().getDisplayMetrics().density);
        }

        void onPage(int position, float offset) {
            selectedPosition = position;
            selectionOffset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Nothing is drawn when there are no tabs or the position is past the last tab, e.g.
            // before populateTabStrip has run.
            if (getChildCount() == 0 || selectedPosition >= getChildCount()) {
                return;
            }
            View selected = getChildAt(selectedPosition);
            float left = selected.getLeft();
            float right = selected.getRight();
            // Blends toward the next tab while scrolling. The last tab has no next tab, so its
            // offset is ignored.
            if (selectionOffset > 0 && selectedPosition < getChildCount() - 1) {
                View next = getChildAt(selectedPosition + 1);
                // Example: tab 0 spans 0 to 100 and tab 1 spans 100 to 250; offset 0.5 gives left
                // 50 and right 175.
                left += selectionOffset * (next.getLeft() - left);
                right += selectionOffset * (next.getRight() - right);
            }
            // Without a colorizer a fixed default colour is used. During a scroll the colour
            // follows the position being left.
            paint.setColor(colorizer != null ? colorizer.getTabColor(selectedPosition) : 0xFF3F51B5);
            // Drawn along the bottom edge of the strip, thickness pixels tall.
            canvas.drawRect(left, getHeight() - thickness, right, getHeight(), paint);
        }
    }
}
