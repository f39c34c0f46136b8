/*
 * Draws a circular progress indicator made of a translucent dark disc, a faint full ring, and an
 * orange arc that starts at 12 o'clock and sweeps clockwise by 3.6 degrees per progress point.
 * setProgress clamps to 0-100, stores the value in a volatile field and calls postInvalidate, so a
 * timer thread can drive it. onDraw reads the value once per frame.
 */
package com.belberel.b2b.lcz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Circular countdown ring drawn around the splash screen's "skip" area: a translucent disc, a
 * faint full ring and an arc from 12 o'clock that grows clockwise with the progress (0-100).
 * {@link #setProgress(int)} may be called from any thread.
 */
public class RoundProgressBar extends View {

    private static final int MAX = 100;
    private static final int COLOR_DISC = 0x66000000;
    private static final int COLOR_TRACK = 0x66FFFFFF;
    private static final int COLOR_PROGRESS = 0xFFFF8A3D;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private volatile int progress;

    public RoundProgressBar(Context context) {
        super(context);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the progress, clamped to 0-100, and schedules a redraw. Safe off the UI thread.
     */
    public void setProgress(int progress) {
        // Every call schedules a redraw, even when the value has not changed.
        this.progress = Math.max(0, Math.min(MAX, progress));
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size is a 40dp square plus padding.
        int size = (int) dp(40);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float stroke = dp(2.5f);
        // Half the stroke width is kept inside the content area so the ring is not clipped. For
        // example, a 40dp content square with a 2.5dp stroke gives a radius of 18.75dp.
        float radius = Math.min(contentWidth, contentHeight) / 2f - stroke / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(COLOR_DISC);
        canvas.drawCircle(cx, cy, radius, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // Round caps give the arc rounded ends. The full ring has no ends, so it looks the same
        // either way.
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(COLOR_TRACK);
        canvas.drawCircle(cx, cy, radius, paint);

        int current = progress;
        if (current > 0) {
            paint.setColor(COLOR_PROGRESS);
            arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
            // -90 degrees is 12 o'clock on a Canvas, and positive sweeps go clockwise, so progress
            // 25 sweeps 90 degrees to 3 o'clock. useCenter false draws only the arc, not a wedge.
            canvas.drawArc(arcBounds, -90f, 360f * current / MAX, false, paint);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
