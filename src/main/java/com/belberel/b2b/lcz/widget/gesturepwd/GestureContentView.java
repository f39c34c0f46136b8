/*
 * Puts a GestureDrawline inside a ViewGroup that sizes and centres it as a square. The constructor
 * sets the pad's mode, expected pattern and callback before adding it as the only child.
 * setParentView moves this container into a screen's layout, and clearDrawlineState passes
 * straight to the pad. onMeasure works out the square's side from the space and padding, and
 * onLayout centres the child, which was measured to exactly that side.
 */
package com.belberel.b2b.lcz.widget.gesturepwd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Container of the gesture lock built in code: it holds a {@link GestureDrawline} laid out as the
 * largest centred square that fits, set up either to verify against a stored pattern or just to
 * record one, and puts itself into the screen's container with {@link #setParentView(ViewGroup)}.
 */
@SuppressLint("ViewConstructor")
public class GestureContentView extends ViewGroup {

    /**
     * The only child, configured once in the constructor; its size and position are set by hand in
     * onMeasure and onLayout.
     */
    private final GestureDrawline drawline;

    /**
     * @param isVerify true to compare each pattern with {@code passWord} and report
     *                 checkedSuccess/checkedFail; false to report only onGestureCodeInput
     * @param passWord the expected pattern (digits 1-9, see {@link GestureDrawline}); ignored when
     *                 not verifying
     * @param callBack receives the patterns and results; may be null
     */
    public GestureContentView(Context context, boolean isVerify, String passWord,
                              GestureDrawline.GestureCallBack callBack) {
        super(context);
        drawline = new GestureDrawline(context);
        drawline.setVerify(isVerify, passWord);
        drawline.setCallBack(callBack);
        addView(drawline);
    }

    /**
     * Adds this view to {@code parent}, filling it (the pad itself stays square and centred).
     * A view already placed elsewhere is moved.
     */
    public void setParentView(ViewGroup parent) {
        ViewParent current = getParent();
        // Already in this parent: returning avoids a remove and re-add, which would detach the
        // pad, and GestureDrawline drops its pattern and any pending clear on detach.
        if (current == parent) {
            return;
        }
        // A view can have only one parent, and addView throws if it still has one, so it is taken
        // out of the old one first.
        if (current instanceof ViewGroup) {
            ((ViewGroup) current).removeView(this);
        }
        // The container takes the parent's whole area; the square pad is then centred inside it by
        // onLayout.
        parent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the drawn pattern for {@code delayTime} ms (normal colour when {@code success},
     * red otherwise), refusing input meanwhile, then clears it.
     */
    public void clearDrawlineState(long delayTime, boolean success) {
        drawline.clearDrawlineState(delayTime, success);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // With no width limit, for example inside a horizontal scroll, the width falls back to
        // 300dp, which is 600 px at density 2.
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            width = (int) (300 * getResources().getDisplayMetrics().density);
        }
        // Height without a limit makes the view square; under AT_MOST it shrinks to at most the
        // width, e.g. width 1080 and at most 1700 gives 1080. EXACTLY keeps the given height.
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            height = width;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, width);
        }
        // The side is the smaller inner dimension, never below 0, e.g. 1080x1700 with 20 px
        // padding all round gives min(1040, 1660) = 1040.
        int side = Math.max(0, Math.min(width - getPaddingLeft() - getPaddingRight(),
                height - getPaddingTop() - getPaddingBottom()));
        int exactly = MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY);
        drawline.measure(exactly, exactly);
        // The container keeps the full width and height rather than the square, so onLayout splits
        // the leftover space evenly.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = drawline;
        int side = child.getMeasuredWidth();
        // Centres within the padded area, e.g. 1080x1700, 20 px padding, side 1040: left = 20 + 0
        // = 20 and top = 20 + (1700 - 40 - 1040) / 2 = 330.
        int left = getPaddingLeft() + (r - l - getPaddingLeft() - getPaddingRight() - side) / 2;
        int top = getPaddingTop() + (b - t - getPaddingTop() - getPaddingBottom() - side) / 2;
        child.layout(left, top, left + side, top + side);
    }
}
