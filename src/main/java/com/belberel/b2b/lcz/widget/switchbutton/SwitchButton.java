/*
 * Draws a CompoundButton as a track, an outline and a thumb, all driven by thumbFraction rather
 * than by the checked flag itself. setChecked moves thumbFraction, sliding it through slideTo only
 * when the state changes on a laid-out, attached view, and jumping it otherwise.
 * jumpDrawablesToCurrentState and detaching from the window both snap it to the checked state. The
 * track colour is blended between offColor and onColor by the same fraction, so it fades as the
 * thumb moves. onMeasure asks for a 50x30 dp box plus padding.
 */
package com.belberel.b2b.lcz.widget.switchbutton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CompoundButton;

/**
 * On/off switch drawn as a rounded track with a round thumb: the thumb sits left and the track is
 * grey when off, the thumb sits right and the track takes the "on" colour when checked. A click
 * toggles it (the checked state changes at once, before any click listener runs; only the thumb
 * slides). setBackColorRes sets the track colour from a colour or colour-selector resource.
 */
public class SwitchButton extends CompoundButton {

    /**
     * ARGB colours; onDraw also scales their alpha down when the view is disabled.
     */
    private static final int DEFAULT_ON_COLOR = 0xFF4CAF50;
    private static final int DEFAULT_OFF_COLOR = 0xFFDDDDDD;
    private static final int THUMB_COLOR = 0xFFFFFFFF;
    private static final int OUTLINE_COLOR = 0x26000000;
    /**
     * This 50:30 ratio also sets the track proportions in onDraw.
     */
    private static final int DEFAULT_WIDTH_DP = 50;
    private static final int DEFAULT_HEIGHT_DP = 30;
    /**
     * Duration of a full left-to-right slide; slideTo shortens it to match the distance left.
     */
    private static final long SLIDE_DURATION_MS = 180;

    private Paint trackPaint;
    private Paint thumbPaint;
    private Paint outlinePaint;
    private final RectF trackRect = new RectF();

    private int onColor = DEFAULT_ON_COLOR;
    private int offColor = DEFAULT_OFF_COLOR;
    /** Thumb position, 0 = off (left) to 1 = on (right). */
    private float thumbFraction;
    private ValueAnimator slideAnimator;
    /** False while the super constructor runs, which may already call setChecked. */
    private boolean ready;

    public SwitchButton(Context context) {
        super(context);
        init();
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.FILL);
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(THUMB_COLOR);
        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setStyle(Paint.Style.STROKE);
        // On a display where 1 dp is 0.75 px, dp(1) truncates to 0, so the floor keeps a 1 px
        // outline.
        outlinePaint.setStrokeWidth(Math.max(1f, dp(1)));
        outlinePaint.setColor(OUTLINE_COLOR);
        // Without a Button style the view would not take clicks.
        setClickable(true);
        setFocusable(true);
        // The thumb is placed at whatever state the super constructor set, with no animation.
        thumbFraction = isChecked() ? 1f : 0f;
        ready = true;
    }

    /**
     * Sets the track colour from a resource: a colour selector gives the colours for the checked
     * and unchecked states; a plain colour is used for the checked state, the unchecked track
     * staying grey. An unknown id leaves the colours as they are.
     */
    public void setBackColorRes(@ColorRes int colorRes) {
        ColorStateList colors;
        try {
            // An unknown id throws NotFoundException, which is treated as a call that changes
            // nothing.
            colors = ContextCompat.getColorStateList(getContext(), colorRes);
        } catch (Resources.NotFoundException e) {
            return;
        }
        if (colors == null) {
            return;
        }
        if (colors.isStateful()) {
            // A negative attribute means that state is absent, so the two lookups give the enabled
            // checked colour and the enabled unchecked colour, each with a default if the selector
            // has no match.
            onColor = colors.getColorForState(
                    new int[]{android.R.attr.state_checked, android.R.attr.state_enabled}, DEFAULT_ON_COLOR);
            offColor = colors.getColorForState(
                    new int[]{-android.R.attr.state_checked, android.R.attr.state_enabled}, DEFAULT_OFF_COLOR);
        } else {
            onColor = colors.getDefaultColor();
            offColor = DEFAULT_OFF_COLOR;
        }
        // Only the colours change here; thumbFraction stays where it is.
        invalidate();
    }

    @Override
    public void setChecked(boolean checked) {
        // Must be read before super.setChecked updates isChecked().
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        // While the super constructor runs, the paints and animator are not set up yet; init
        // positions the thumb afterwards.
        if (!ready) {
            return;
        }
        float target = checked ? 1f : 0f;
        // A slide happens only on a real change to a laid-out, attached view; calls before layout
        // or while detached jump straight to the end.
        if (changed && ViewCompat.isLaidOut(this) && getWindowToken() != null) {
            slideTo(target);
        } else if (slideAnimator == null || !slideAnimator.isRunning()) {
            thumbFraction = target;
            invalidate();
        }
    }

    private void slideTo(float target) {
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
        slideAnimator = ValueAnimator.ofFloat(thumbFraction, target);
        // Cancelling first leaves thumbFraction where the thumb stopped. Reversing from 0.4 back
        // to 0 therefore takes 180 × 0.4 = 72 ms.
        slideAnimator.setDuration((long) (SLIDE_DURATION_MS * Math.abs(target - thumbFraction)));
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                thumbFraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        slideAnimator.start();
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
        // Any slide is cut short and the thumb snaps to the checked state.
        thumbFraction = isChecked() ? 1f : 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
        // Snapping here means a view that is attached again never shows the thumb halfway.
        thumbFraction = isChecked() ? 1f : 0f;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = dp(DEFAULT_WIDTH_DP) + getPaddingLeft() + getPaddingRight();
        int height = dp(DEFAULT_HEIGHT_DP) + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps an exact size from the parent and caps the preferred size at an upper
        // limit.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text and button drawable of CompoundButton are not drawn.
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingRight() - left;
        float height = getHeight() - getPaddingBottom() - top;
        if (width <= 0 || height <= 0) {
            return;
        }
        // Keeps the track's proportions whatever box the layout gives.
        float trackHeight = Math.min(height, width * DEFAULT_HEIGHT_DP / DEFAULT_WIDTH_DP);
        float trackWidth = Math.min(width, trackHeight * DEFAULT_WIDTH_DP / DEFAULT_HEIGHT_DP);
        float trackLeft = left + (width - trackWidth) / 2f;
        float trackTop = top + (height - trackHeight) / 2f;
        float radius = trackHeight / 2f;
        trackRect.set(trackLeft, trackTop, trackLeft + trackWidth, trackTop + trackHeight);

        // A disabled switch is drawn at half opacity.
        int alpha = isEnabled() ? 255 : 128;
        trackPaint.setColor(blend(offColor, onColor, thumbFraction));
        // The blended colour's own alpha is scaled, so 255 becomes 128 when disabled.
        trackPaint.setAlpha(alpha * Color.alpha(trackPaint.getColor()) / 255);
        outlinePaint.setAlpha(alpha * Color.alpha(OUTLINE_COLOR) / 255);
        thumbPaint.setAlpha(alpha);
        canvas.drawRoundRect(trackRect, radius, radius, trackPaint);
        canvas.drawRoundRect(trackRect, radius, radius, outlinePaint);

        // A 30 px track gives an inset of 2 px and a thumb radius of 13 px.
        float inset = Math.max(1f, trackHeight / 15f);
        float thumbRadius = radius - inset;
        // The centre travels from left + radius to right - radius: on a 50x30 track a fraction of
        // 0.5 puts it 15 + 10 = 25 px in, the middle.
        float cx = trackRect.left + radius + thumbFraction * (trackWidth - 2f * radius);
        float cy = trackRect.top + radius;
        canvas.drawCircle(cx, cy, thumbRadius, thumbPaint);
        canvas.drawCircle(cx, cy, thumbRadius, outlinePaint);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        // Accessibility services announce the view as a switch.
        return "android.widget.Switch";
    }

    private static int blend(int from, int to, float fraction) {
        // The fraction is clamped, then each channel is interpolated on a straight line and
        // truncated.
        float f = Math.max(0f, Math.min(1f, fraction));
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * f);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * f);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * f);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f);
        return Color.argb(a, r, g, b);
    }

    /**
     * Converts dp to pixels and truncates toward zero.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
