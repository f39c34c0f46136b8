/*
 * Draws a small centred scroll indicator: a rounded grey track, at most 40dp by 3dp, with a blue
 * thumb half as long that slides across the track in proportion to a stored fraction.
 * setNewPosition stores the clamped fraction and asks for a redraw only when the value changes.
 * onDraw reads the fraction on each frame and draws both shapes with one Paint and one RectF.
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
 * Scroll indicator under a horizontally scrolling strip ({@link ScrollLayout}): a short grey
 * track with a coloured thumb half its length, placed by the fraction given to
 * {@link #setNewPosition(float)} (0 = scrolled to the start, 1 = to the end).
 */
public class IndicatorView extends View {

    private static final int COLOR_TRACK = 0xFFE0E0E0;
    private static final int COLOR_THUMB = 0xFF3F8CFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Kept within 0..1 by setNewPosition. It starts at 0, so the thumb first sits at the left end.
     */
    private float position;

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Moves the thumb to {@code total} (a fraction of the scroll range, clamped to 0..1).
     */
    public void setNewPosition(float total) {
        // NaN would pass through the min/max clamp below and make every thumb coordinate NaN, so
        // it counts as the start.
        if (Float.isNaN(total)) {
            total = 0f;
        }
        float clamped = Math.max(0f, Math.min(1f, total));
        // Equal values cause no redraw, so repeated scroll callbacks with the same fraction cost
        // nothing.
        if (clamped != position) {
            position = clamped;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for the 40dp by 4dp area plus padding. resolveSize lets an EXACTLY or a smaller
        // AT_MOST parent size take priority.
        int width = (int) dp(40) + getPaddingLeft() + getPaddingRight();
        int height = (int) dp(4) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The track is capped at 40dp by 3dp but shrinks to fit a smaller content area, and it is
        // centred in that area.
        float trackWidth = Math.min(contentWidth, dp(40));
        float trackHeight = Math.min(contentHeight, dp(3));
        if (trackWidth <= 0 || trackHeight <= 0) {
            return;
        }
        float left = getPaddingLeft() + (contentWidth - trackWidth) / 2f;
        float top = getPaddingTop() + (contentHeight - trackHeight) / 2f;
        float radius = trackHeight / 2f;

        paint.setColor(COLOR_TRACK);
        rect.set(left, top, left + trackWidth, top + trackHeight);
        canvas.drawRoundRect(rect, radius, radius, paint);

        float thumbWidth = trackWidth / 2f;
        // The thumb's left edge travels over the track length minus the thumb's own length. For
        // example, a 40px track gives a 20px thumb whose left edge runs from left (at 0) to left +
        // 20 (at 1), so 0.5 puts it at left + 10.
        float thumbLeft = left + (trackWidth - thumbWidth) * position;
        paint.setColor(COLOR_THUMB);
        rect.set(thumbLeft, top, thumbLeft + thumbWidth, top + trackHeight);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
