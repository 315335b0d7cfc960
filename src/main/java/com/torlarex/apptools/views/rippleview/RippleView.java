/*
 * Turns a RelativeLayout into one touch target. onInterceptTouchEvent takes every touch from the
 * children, and onTouchEvent starts a ripple on ACTION_DOWN and leaves the click to the clickable
 * base class. dispatchDraw paints the current ripple circle over the children. Each press replaces
 * any running ripple with a new ValueAnimator that grows rippleRadius and redraws on every frame.
 */
package com.torlarex.apptools.views.rippleview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * The app's button: a container for an icon and a label that draws a ripple growing from the
 * touch point. A tap anywhere in it reaches its OnClickListener with the RippleView as the view.
 */
public class RippleView extends RelativeLayout {

    private final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Centre and current radius of the ripple in view pixels. A radius of 0 means no circle is
     * drawn.
     */
    private float rippleX, rippleY, rippleRadius;
    private ValueAnimator rippleAnimator;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ripplePaint.setColor(Color.argb(60, 0, 0, 0));
        // Being clickable lets super.onTouchEvent turn a press and release into performClick.
        setClickable(true);
        setWillNotDraw(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The icon and label never take the tap themselves.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startRipple(event.getX(), event.getY());
        }
        return super.onTouchEvent(event);
    }

    private void startRipple(float x, float y) {
        rippleX = x;
        rippleY = y;
        if (rippleAnimator != null) {
            // Cancelling also runs the old animator's end listener, which zeroes the radius before
            // the new ripple starts from 0.
            rippleAnimator.cancel();
        }
        // The ripple grows to the view's diagonal, so from any touch point the circle covers the
        // whole view: a 300 by 400 px view gives 500.
        rippleAnimator = ValueAnimator.ofFloat(0, (float) Math.hypot(getWidth(), getHeight()));
        rippleAnimator.setDuration(300);
        rippleAnimator.addUpdateListener(animation -> {
            rippleRadius = (Float) animation.getAnimatedValue();
            invalidate();
        });
        rippleAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                rippleRadius = 0;
                invalidate();
            }
        });
        rippleAnimator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The ripple is drawn after the children so it tints the icon and label too.
        super.dispatchDraw(canvas);
        if (rippleRadius > 0) {
            canvas.drawCircle(rippleX, rippleY, rippleRadius, ripplePaint);
        }
    }
}
