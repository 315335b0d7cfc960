/*
 * Draws a light grey full ring, with a coloured arc over it for the current progress. setProgress
 * clamps the value into 0 to 1 and redraws. onDraw sizes the ring to the shorter side of the view.
 */
package com.torlarex.apptools.circularprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring whose arc, drawn clockwise from the top, shows a progress from 0 to 1.
 */
public class HoloCircularProgressBar extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Always kept between 0 and 1 by setProgress. It starts at 0, so a new bar shows an empty
     * ring.
     */
    private float progress;

    public HoloCircularProgressBar(Context context) {
        this(context, null);
    }

    public HoloCircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 6 dp converted to pixels. For example, a density of 2 gives 12 px. Both
        // paints share this width.
        float stroke = 6 * context.getResources().getDisplayMetrics().density;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(stroke);
        backgroundPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(Color.rgb(0x3F, 0x51, 0xB5));
    }

    public void setProgress(float progress) {
        // Values are clamped, so 1.5 draws as 1 (a full ring) and -0.2 draws as 0 (no arc).
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring is inset by half the stroke so that the stroke's outer edge stays inside the
        // view and is not cut off.
        float inset = backgroundPaint.getStrokeWidth() / 2;
        // The ring sits in a square at the top-left whose side is the shorter dimension. A wide
        // view leaves space on the right.
        float size = Math.min(getWidth(), getHeight());
        bounds.set(inset, inset, size - inset, size - inset);
        canvas.drawArc(bounds, 0, 360, false, backgroundPaint);
        // The start angle -90 is the top of the ring. A progress of 0.25 sweeps 90 degrees
        // clockwise, to the right-hand side.
        canvas.drawArc(bounds, -90, 360 * progress, false, progressPaint);
    }
}
