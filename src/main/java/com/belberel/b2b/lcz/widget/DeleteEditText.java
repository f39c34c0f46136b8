/*
 * Keeps one flag, clearShown, in step with three inputs: focus, enabled state and text length. It
 * recomputes the flag in updateClearButton from each callback that can change one of them. When
 * the flag flips, only the right slot of the compound drawables is swapped, between the built-in
 * clear drawable and the right drawable found at construction. The left, top and bottom slots are
 * passed back unchanged. Touch handling reads the same flag, so a hidden button never clears text.
 */
package com.belberel.b2b.lcz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

/**
 * EditText with a clear button: a grey round "×" at the right end, shown only while the field
 * has focus, is enabled and holds text. Tapping it empties the field (text listeners see the
 * change as usual). A right-hand drawable set in the layout is shown whenever the "×" is not.
 */
public class DeleteEditText extends AppCompatEditText {

    private static final int COLOR_CLEAR_CIRCLE = 0xFFC4C4C4;
    private static final int COLOR_CLEAR_CROSS = 0xFFFFFFFF;

    private Drawable clearDrawable;
    /**
     * The right drawable present when init() ran; it is put back whenever the clear button hides.
     */
    private Drawable originalRight;
    private boolean clearShown;

    public DeleteEditText(Context context) {
        super(context);
        init();
    }

    public DeleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DeleteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 18 dp in pixels; at density 3.0 that is 54 px square.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18,
                getResources().getDisplayMetrics());
        clearDrawable = new ClearDrawable(size);
        // setCompoundDrawables draws each drawable at its existing bounds, so they must be set
        // here once; without them the button would have empty bounds.
        clearDrawable.setBounds(0, 0, size, size);
        // Index 2 of getCompoundDrawables() is the right slot, in the order left, top, right,
        // bottom.
        originalRight = getCompoundDrawables()[2];
        updateClearButton();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearButton();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearButton();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateClearButton();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The right compound-drawable area (the "×" with its padding) is the button.
        if (clearShown && event.getActionMasked() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            // getTotalPaddingRight covers the drawable plus its padding: with width 600 and total
            // right padding 80, a release at x 520 or more clears. setText goes through
            // onTextChanged, which hides the button again. The event still reaches super, so focus
            // and cursor handling stay normal.
            setText("");
        }
        return super.onTouchEvent(event);
    }

    private void updateClearButton() {
        // TextView's constructor reports the initial text before init() has run.
        if (clearDrawable == null) {
            return;
        }
        // All three must hold; losing focus with text still present hides the button.
        boolean show = isFocused() && isEnabled() && length() > 0;
        // Returning early avoids setting the same drawables again, which would request a new
        // layout on every keystroke.
        if (show == clearShown) {
            return;
        }
        clearShown = show;
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : originalRight, drawables[3]);
    }

    /** Grey disc with a white cross. */
    private static class ClearDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;
        private int alpha = 0xFF;

        ClearDrawable(int size) {
            this.size = size;
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            float cx = bounds.exactCenterX();
            float cy = bounds.exactCenterY();
            // Draws to the bounds, not the intrinsic size: with 54 px bounds the radius is 27,
            // each cross arm is 10.8 and the stroke is about 4.3 px.
            float radius = Math.min(bounds.width(), bounds.height()) / 2f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(COLOR_CLEAR_CIRCLE);
            // setColor also replaces the paint's alpha, so alpha is reapplied after each colour.
            paint.setAlpha(alpha);
            canvas.drawCircle(cx, cy, radius, paint);
            float arm = radius * 0.4f;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Math.max(1f, radius * 0.16f));
            paint.setColor(COLOR_CLEAR_CROSS);
            paint.setAlpha(alpha);
            canvas.drawLine(cx - arm, cy - arm, cx + arm, cy + arm, paint);
            canvas.drawLine(cx - arm, cy + arm, cx + arm, cy - arm, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            this.alpha = alpha;
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
