/*
 * Draws a 0-100 progress bar made of a rounded track, a rounded fill painted by a GradientDrawable
 * subclass, and a round marker centred on the end of the fill. The bar is inset by the marker
 * radius on both sides, so the marker stays inside the view at 0 and at 100. setProgress writes a
 * volatile field and uses postInvalidate, and onDraw reads that field once per frame. The marker
 * ring takes the colour last passed to the drawable's setColor.
 */
package com.belberel.b2b.lcz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Horizontal progress bar (0-100) of the wealth-product and update screens: a grey rounded
 * track, a rounded fill and a round marker riding on the end of the fill. The fill is the
 * GradientDrawable returned by {@link #getDrawable()}; recolouring it (setColor) redraws the bar
 * and the marker takes the same colour. {@link #setProgress(int)} may be called from any thread.
 */
public class PictureProgressBar extends View {

    private static final int MAX = 100;
    private static final int COLOR_TRACK = 0xFFEEEEEE;
    private static final int COLOR_FILL = 0xFFFF8A3D;
    private static final int COLOR_MARKER_FACE = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private FillDrawable fillDrawable;
    /**
     * Volatile, so a value written by setProgress on another thread is seen by onDraw on the UI
     * thread.
     */
    private volatile int progress;

    public PictureProgressBar(Context context) {
        super(context);
        init();
    }

    public PictureProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PictureProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        fillDrawable = new FillDrawable();
        fillDrawable.setColor(COLOR_FILL);
        // With this view as callback, the drawable's invalidateSelf reaches invalidateDrawable,
        // which redraws the view once verifyDrawable accepts the drawable.
        fillDrawable.setCallback(this);
    }

    /**
     * Sets the progress, clamped to 0-100, and schedules a redraw. Safe off the UI thread.
     */
    public void setProgress(int progress) {
        int clamped = Math.max(0, Math.min(MAX, progress));
        if (clamped != this.progress) {
            this.progress = clamped;
            postInvalidate();
        }
    }

    /**
     * The drawable that paints the filled part; change its colour to recolour the bar.
     */
    public GradientDrawable getDrawable() {
        return fillDrawable;
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Without this check, the view would ignore invalidations coming from fillDrawable.
        return who == fillDrawable || super.verifyDrawable(who);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) dp(120) + getPaddingLeft() + getPaddingRight();
        int height = (int) dp(16) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The marker radius is half the content height, capped at 8dp. The bar is 80% of that
        // radius, but at least 2dp. For example, a 16dp content height gives an 8dp marker and a
        // 6.4dp bar.
        float markerRadius = Math.min(contentHeight / 2f, dp(8));
        float barHeight = Math.max(dp(2), markerRadius * 0.8f);
        // Inset by the marker radius so that the marker at 0 or at 100 stays inside the padding.
        float left = getPaddingLeft() + markerRadius;
        float right = getWidth() - getPaddingRight() - markerRadius;
        if (markerRadius <= 0 || right <= left) {
            return;
        }
        float cy = getPaddingTop() + contentHeight / 2f;
        float top = cy - barHeight / 2f;
        float bottom = cy + barHeight / 2f;
        float radius = barHeight / 2f;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(COLOR_TRACK);
        // The track reaches one corner radius past left and right, so its rounded caps lie under
        // the marker at either end.
        rect.set(left - radius, top, right + radius, bottom);
        canvas.drawRoundRect(rect, radius, radius, paint);

        int current = progress;
        // For example, with left 10, right 210 and progress 25, end = 10 + 200 * 25 / 100 = 60.
        float end = left + (right - left) * current / MAX;
        // At 0 there is no fill, and only the marker is drawn at the left end.
        if (current > 0) {
            // Detached while being shaped, so that its invalidateSelf() does not ask for yet
            // another frame from inside this one.
            fillDrawable.setCallback(null);
            fillDrawable.setCornerRadius(radius);
            fillDrawable.setBounds(Math.round(left - radius), Math.round(top), Math.round(end + radius),
                    Math.round(bottom));
            fillDrawable.setCallback(this);
            fillDrawable.draw(canvas);
        }

        // The marker is a white disc, then a 1.5dp ring inset by half its stroke so it stays
        // within the radius, then a centre dot of 45% of the radius, both in the fill colour.
        int markerColor = fillDrawable.getFillColor();
        paint.setColor(COLOR_MARKER_FACE);
        canvas.drawCircle(end, cy, markerRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1.5f));
        paint.setColor(markerColor);
        canvas.drawCircle(end, cy, markerRadius - dp(0.75f), paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(end, cy, markerRadius * 0.45f, paint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /** GradientDrawable that remembers its solid colour, for the marker (no getter before API 24). */
    private static class FillDrawable extends GradientDrawable {
        /**
         * Matches the colour that init applies.
         */
        private int fillColor = COLOR_FILL;

        @Override
        public void setColor(int argb) {
            fillColor = argb;
            super.setColor(argb);
        }

        int getFillColor() {
            return fillColor;
        }
    }
}
