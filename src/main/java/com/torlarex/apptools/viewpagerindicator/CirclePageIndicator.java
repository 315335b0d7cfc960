/*
 * Draws a row of dots centred in the view, one per adapter item of the attached ViewPager. The dot
 * at currentPage is painted with fillPaint and the rest with pagePaint. setViewPager records the
 * pager's current item and registers a listener that updates currentPage and redraws on each
 * selection. Until it is called, or while the pager has no adapter, nothing is drawn.
 */
package com.torlarex.apptools.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per page of a ViewPager; the current page's dot is drawn in the fill colour.
 */
public class CirclePageIndicator extends View {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius in pixels, 4 dp scaled by density: 8 px on a density-2 screen.
     */
    private final float radius;
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 4 * context.getResources().getDisplayMetrics().density;
        pagePaint.setColor(0x80FFFFFF);
        fillPaint.setColor(0xFFFFFFFF);
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        // invalidate makes the new colour show on the next draw.
        invalidate();
    }

    public void setPageColor(int color) {
        pagePaint.setColor(color);
        invalidate();
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Read at once so the right dot is filled before any page change arrives.
        currentPage = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        float spacing = radius * 3;
        // Centres the row. With 3 dots, radius 8 and width 200, spacing is 24 and the dots fall at
        // x = 76, 100 and 124.
        float startX = getWidth() / 2f - spacing * (count - 1) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * spacing, y, radius, i == currentPage ? fillPaint : pagePaint);
        }
    }
}
