/*
 * Turns touches on a 3x3 grid into a digit string and draws the pattern as it is made. ACTION_DOWN
 * clears and starts drawing, each move joins the point under the finger through selectAt (which
 * also joins a skipped middle point), and ACTION_UP hands over to finishPattern, which builds the
 * code, picks the colour state and calls the callback. The list of joined points, the state and
 * the input lock are shared by touch handling, onDraw and the delayed clear task. Cell size, point
 * centres and radius are recomputed from the current size and padding on every call, so hit
 * testing and drawing always use the same geometry.
 */
package com.belberel.b2b.lcz.widget.gesturepwd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

/**
 * The nine-point gesture pad: draws the 3x3 circles, the lines between the points joined so far
 * and the line to the finger. A finished pattern is reported as the string of the joined points,
 * numbered 1-9 row by row ("1-2-3 / 4-5-6 / 7-8-9"), e.g. an "L" down the left and along the
 * bottom is "14789". In verify mode the pattern is also compared with the expected one and
 * {@link GestureCallBack#checkedSuccess()} or {@link GestureCallBack#checkedFail()} follows; a
 * wrong pattern is drawn in red. The drawing stays on screen until the owner calls
 * {@link #clearDrawlineState(long, boolean)} (input is refused while that delay runs) or, when
 * no clear is pending, until the next touch starts a new pattern.
 */
public class GestureDrawline extends View {

    /**
     * Receives every finished pattern and, in verify mode, the result of the comparison.
     */
    public interface GestureCallBack {

        /** A pattern of at least one point was drawn; called in both modes. */
        void onGestureCodeInput(String inputCode);

        /** Verify mode: the pattern equals the expected one. */
        void checkedSuccess();

        /** Verify mode: the pattern differs from the expected one. */
        void checkedFail();
    }

    /**
     * Points not joined use COLOR_NORMAL; joined points and the path use COLOR_SELECTED, or
     * COLOR_ERROR while in STATE_ERROR.
     */
    private static final int COLOR_NORMAL = 0xFFBDBDBD;
    private static final int COLOR_SELECTED = 0xFF3F8CFF;
    private static final int COLOR_ERROR = 0xFFF04848;

    /** Nothing drawn. */
    private static final int STATE_IDLE = 0;
    /** The finger is drawing a pattern. */
    private static final int STATE_DRAWING = 1;
    /** A pattern is shown in the normal (selected) colour. */
    private static final int STATE_DONE = 2;
    /** A pattern is shown in the error colour. */
    private static final int STATE_ERROR = 3;

    /**
     * Points per row and column; indices 0-8 run row by row, so row = index / GRID, column = index
     * % GRID, and the digit reported is index + 1.
     */
    private static final int GRID = 3;

    /**
     * Joined point indices in joining order, which fixes the code. It never holds a duplicate
     * because each add is guarded by contains.
     */
    private final List<Integer> selected = new ArrayList<>();
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reset and rebuilt on every onDraw rather than allocated there.
     */
    private final Path linePath = new Path();

    private boolean verify;
    private String password;
    private GestureCallBack callBack;

    /**
     * onDraw reads it for the colour and the finger line; onTouchEvent reads it to ignore MOVE and
     * UP unless a pattern is being drawn.
     */
    private int state = STATE_IDLE;
    /**
     * Set only by clearDrawlineState; cleared by reset and on detach.
     */
    private boolean inputLocked;
    /**
     * Last finger position, drawn only in STATE_DRAWING as the segment trailing from the last
     * joined point.
     */
    private float fingerX;
    private float fingerY;

    /**
     * Posted only by clearDrawlineState and removed by reset, clearDrawlineState and
     * onDetachedFromWindow, so at most one is pending.
     */
    private final Runnable clearTask = new Runnable() {
        @Override
        public void run() {
            reset();
        }
    };

    public GestureDrawline(Context context) {
        super(context);
        init();
    }

    public GestureDrawline(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(dp(1.5f));
        fillPaint.setStyle(Paint.Style.FILL);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(3));
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * Verify mode compares each finished pattern with {@code password} (null counts as "").
     */
    void setVerify(boolean verify, String password) {
        this.verify = verify;
        this.password = password == null ? "" : password;
    }

    void setCallBack(GestureCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Keeps the current pattern on screen for {@code delayTime} ms, in the normal colour when
     * {@code success} is true and in red otherwise, then clears it. Touches are ignored until
     * then. A delay of 0 or less clears at once.
     */
    void clearDrawlineState(long delayTime, boolean success) {
        // Drops an earlier pending clear, so a second call restarts the delay instead of letting
        // the old timer clear early.
        removeCallbacks(clearTask);
        if (delayTime <= 0) {
            reset();
            return;
        }
        // With no point joined there is nothing to recolour, but input is still locked for the
        // delay.
        if (!selected.isEmpty()) {
            state = success ? STATE_DONE : STATE_ERROR;
        }
        inputLocked = true;
        invalidate();
        postDelayed(clearTask, delayTime);
    }

    private void reset() {
        // A direct reset, for a zero delay, a cancelled touch or an empty pattern, must not leave
        // a pending clear that would later wipe a newer pattern.
        removeCallbacks(clearTask);
        selected.clear();
        state = STATE_IDLE;
        inputLocked = false;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops any pending clear and starts fresh, so a view attached again is idle and accepts
        // touches.
        removeCallbacks(clearTask);
        selected.clear();
        state = STATE_IDLE;
        inputLocked = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int fallback = (int) dp(300);
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? fallback : MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? width : MeasureSpec.getSize(heightMeasureSpec);
        int side = Math.min(width, height);
        // resolveSize returns exactly the spec size under EXACTLY and at most it under AT_MOST;
        // GestureContentView passes EXACTLY side for both, giving side x side.
        setMeasuredDimension(resolveSize(side, widthMeasureSpec), resolveSize(side, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets a disabled pad's touches go to the views behind it.
        if (!isEnabled()) {
            return false;
        }
        if (inputLocked) {
            // A result is on show; swallow the touch so nothing behind reacts either.
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch discards any pattern still shown in STATE_DONE or STATE_ERROR when
                // no clear is pending.
                selected.clear();
                state = STATE_DRAWING;
                fingerX = x;
                fingerY = y;
                // The first point joins only if the touch lands within a hit radius; otherwise
                // drawing goes on and points join as the finger passes over them.
                selectAt(x, y);
                ViewParent parent = getParent();
                if (parent != null) {
                    // Stops a scrolling parent from taking the move events in the middle of a
                    // pattern.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state == STATE_DRAWING) {
                    fingerX = x;
                    fingerY = y;
                    selectAt(x, y);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (state == STATE_DRAWING) {
                    finishPattern();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture is discarded without any callback.
                if (state == STATE_DRAWING) {
                    reset();
                }
                return true;
            default:
                return true;
        }
    }

    private void finishPattern() {
        // A touch that joined no point reports nothing and clears the pad.
        if (selected.isEmpty()) {
            reset();
            return;
        }
        String code = getCode();
        boolean matches = code.equals(password);
        // E.g. verify with "14789" and input "1478" gives STATE_ERROR (red); outside verify mode
        // the state is always STATE_DONE.
        state = verify && !matches ? STATE_ERROR : STATE_DONE;
        invalidate();
        // The state and the redraw happen even without a callback.
        if (callBack == null) {
            return;
        }
        // Called before the verify result and in both modes.
        callBack.onGestureCodeInput(code);
        if (verify) {
            if (matches) {
                callBack.checkedSuccess();
            } else {
                callBack.checkedFail();
            }
        }
    }

    private String getCode() {
        StringBuilder code = new StringBuilder();
        for (int index : selected) {
            // Indices 0-8 become single digits 1-9, so the code has one character per joined
            // point, e.g. [0, 3, 6, 7, 8] gives "14789".
            code.append(index + 1);
        }
        return code.toString();
    }

    /**
     * Adds the point under (x, y), if any and not yet joined. A point lying exactly between the
     * last point and the new one (e.g. 2 between 1 and 3, 5 between 1 and 9) is joined first.
     */
    private void selectAt(float x, float y) {
        int index = pointAt(x, y);
        // A point already joined is never joined again, so a pattern can pass over it without
        // effect.
        if (index < 0 || selected.contains(index)) {
            return;
        }
        if (!selected.isEmpty()) {
            int last = selected.get(selected.size() - 1);
            // A middle point exists only when both row and column sums are even. E.g. 0 (row 0,
            // column 0) to 8 (row 2, column 2): sums 2 and 2 give middle (1 * 3) + 1 = 4, digit 5;
            // 0 to 5 (row 1, column 2) has odd row sum 1, so none.
            int rowSum = last / GRID + index / GRID;
            int colSum = last % GRID + index % GRID;
            if (rowSum % 2 == 0 && colSum % 2 == 0) {
                int middle = (rowSum / 2) * GRID + colSum / 2;
                if (!selected.contains(middle)) {
                    selected.add(middle);
                }
            }
        }
        selected.add(index);
        // One feedback per call, for the point touched and not for an added middle point.
        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }

    private int pointAt(float x, float y) {
        // The hit circle is 1.2 times the drawn radius, 0.336 of a cell, under the half cell to
        // the next centre, so hit areas do not overlap; the first match is returned.
        float hitRadius = radius() * 1.2f;
        for (int i = 0; i < GRID * GRID; i++) {
            float dx = x - centerX(i);
            float dy = y - centerY(i);
            if (dx * dx + dy * dy <= hitRadius * hitRadius) {
                return i;
            }
        }
        return -1;
    }

    private float cell() {
        // A third of the smaller inner side, e.g. 1040x1040 without padding gives 346.67 px.
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / (float) GRID;
    }

    private float centerX(int index) {
        float cell = cell();
        // The grid square is centred in the padded area, so on a non-square view the extra space
        // is split evenly on both sides.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - cell * GRID) / 2f;
        return left + cell * (index % GRID + 0.5f);
    }

    private float centerY(int index) {
        float cell = cell();
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - cell * GRID) / 2f;
        return top + cell * (index / GRID + 0.5f);
    }

    private float radius() {
        return cell() * 0.28f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // STATE_DRAWING and STATE_DONE share the selected colour; only STATE_ERROR changes it.
        int activeColor = state == STATE_ERROR ? COLOR_ERROR : COLOR_SELECTED;

        // The path is drawn before the circles so the circles paint over the line ends.
        if (!selected.isEmpty()) {
            linePath.reset();
            for (int i = 0; i < selected.size(); i++) {
                int index = selected.get(i);
                if (i == 0) {
                    linePath.moveTo(centerX(index), centerY(index));
                } else {
                    linePath.lineTo(centerX(index), centerY(index));
                }
            }
            if (state == STATE_DRAWING) {
                linePath.lineTo(fingerX, fingerY);
            }
            linePaint.setColor(activeColor);
            // setColor also sets alpha, so the alpha has to be applied after it.
            linePaint.setAlpha(0xCC);
            canvas.drawPath(linePath, linePaint);
        }

        float radius = radius();
        for (int i = 0; i < GRID * GRID; i++) {
            float cx = centerX(i);
            float cy = centerY(i);
            if (selected.contains(i)) {
                fillPaint.setColor(activeColor);
                fillPaint.setAlpha(0x26);
                canvas.drawCircle(cx, cy, radius, fillPaint);
                ringPaint.setColor(activeColor);
                canvas.drawCircle(cx, cy, radius, ringPaint);
                // Setting the colour again restores full opacity for the centre dot after the
                // faint fill.
                fillPaint.setColor(activeColor);
                canvas.drawCircle(cx, cy, radius * 0.3f, fillPaint);
            } else {
                ringPaint.setColor(COLOR_NORMAL);
                canvas.drawCircle(cx, cy, radius, ringPaint);
                fillPaint.setColor(COLOR_NORMAL);
                canvas.drawCircle(cx, cy, radius * 0.15f, fillPaint);
            }
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
