/*
 * The letters on show live in indexes, a subset of ALL_INDEXES kept in the same order.
 * rebuildIndexes refills it whenever the data or the real-index flag changes. Measuring, drawing
 * and hit-testing all split the height into equal cells, one per entry. A touch maps its y to a
 * cell and highlights it through pressedIndex. It then scans the source list in order for a scroll
 * target, which works only because the list is sorted by the same tag order.
 */
package com.belberel.b2b.lcz.widget.IndexBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Vertical A-Z (+ "#") side index of a list. Touching or sliding over a letter shows it in the
 * hint TextView and scrolls the list to the first item of that letter (or, when the letter has
 * none, to the first item of a later letter). The list data must be in index order: sort it with
 * {@link #getDataHelper()} first. The setters return the bar so they can be chained.
 */
public class IndexBar extends View {

    /**
     * Each letter's position equals its IndexBarDataHelperImpl.tagOrder (A is 0, # is 26), and
     * rebuildIndexes uses that as an array index.
     */
    private static final String[] ALL_INDEXES = {
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private static final int COLOR_TEXT = 0xFF666666;
    private static final int COLOR_TEXT_PRESSED = 0xFF3F8CFF;
    private static final int COLOR_PRESSED_BACKGROUND = 0x22000000;

    private final IIndexBarDataHelper dataHelper = new IndexBarDataHelperImpl();
    private final List<String> indexes = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private List<?> mSourceDatas;
    private LinearLayoutManager mLayoutManager;
    private TextView mPressedShowTextView;
    private boolean needRealIndex;
    /**
     * Index into indexes of the highlighted cell, or -1 while untouched; it also switches on the
     * pressed background.
     */
    private int pressedIndex = -1;

    public IndexBar(Context context) {
        super(context);
        init();
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Matches the default needRealIndex of false until rebuildIndexes runs.
        indexes.addAll(Arrays.asList(ALL_INDEXES));
    }

    /**
     * The helper that tags and sorts the list data the same way the bar reads it.
     */
    public IIndexBarDataHelper getDataHelper() {
        return dataHelper;
    }

    /**
     * The TextView that shows the touched letter; it is made visible while the bar is touched
     * and GONE afterwards.
     */
    public IndexBar setmPressedShowTextView(TextView pressedShowTextView) {
        this.mPressedShowTextView = pressedShowTextView;
        return this;
    }

    /**
     * True to show only the letters the data contains; false (default) for the full A-Z and #.
     */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        rebuildIndexes();
        return this;
    }

    /**
     * The layout manager of the list to scroll.
     */
    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        return this;
    }

    /**
     * The list's data, in index order. The list itself is kept, so later changes to its content
     * are seen at the next touch; call this again after a change when only real letters are shown.
     */
    public IndexBar setmSourceDatas(List<?> sourceDatas) {
        this.mSourceDatas = sourceDatas;
        rebuildIndexes();
        return this;
    }

    private void rebuildIndexes() {
        indexes.clear();
        if (!needRealIndex) {
            indexes.addAll(Arrays.asList(ALL_INDEXES));
        } else if (mSourceDatas != null) {
            // One flag per possible tag; tagOrder never exceeds 26, so every item maps inside the
            // array.
            boolean[] present = new boolean[ALL_INDEXES.length];
            for (Object item : mSourceDatas) {
                present[IndexBarDataHelperImpl.tagOrder(dataHelper.getIndexTag(item))] = true;
            }
            // Walking ALL_INDEXES instead of the data keeps the bar order fixed: items tagged Z,
            // B, B show B then Z.
            for (int i = 0; i < ALL_INDEXES.length; i++) {
                if (present[i]) {
                    indexes.add(ALL_INDEXES[i]);
                }
            }
        }
        // Positions may have shifted, so any highlight is dropped. requestLayout is needed because
        // the measured height grows with the letter count. With no letters left, the bar draws
        // nothing and ignores touches.
        pressedIndex = -1;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 24 dp wide and 16 dp per letter: 27 letters at density 2.0 ask for 48 by 864 px plus
        // padding, and resolveSize lets an exact or smaller parent limit win.
        int width = dp(24) + getPaddingLeft() + getPaddingRight();
        int height = dp(16) * Math.max(1, indexes.size()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pressedIndex >= 0) {
            canvas.drawColor(COLOR_PRESSED_BACKGROUND);
        }
        if (indexes.isEmpty()) {
            return;
        }
        float cell = cellHeight();
        // Text is 80% of the cell but never above 12 sp, so a tall bar keeps small letters.
        textPaint.setTextSize(Math.min(cell * 0.8f, sp(12)));
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < indexes.size(); i++) {
            textPaint.setColor(i == pressedIndex ? COLOR_TEXT_PRESSED : COLOR_TEXT);
            textPaint.setFakeBoldText(i == pressedIndex);
            // ascent is negative, so subtracting (ascent + descent) / 2 centres the glyphs
            // vertically: with a 32 px cell, ascent -20 and descent 5, the first baseline is 16 +
            // 7.5 = 23.5 px below the top padding.
            float baseline = getPaddingTop() + cell * i + cell / 2f - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(indexes.get(i), centerX, baseline, textPaint);
        }
    }

    private float cellHeight() {
        // Math.max avoids dividing by zero when indexes is empty.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) Math.max(1, indexes.size());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexes.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ViewParent parent = getParent();
                if (parent != null) {
                    // Stops a scrolling parent from taking over the gesture once the finger slides
                    // along the bar.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                onLetterTouched(event.getY());
                // Consuming DOWN is what makes MOVE and UP reach this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                onLetterTouched(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressedIndex = -1;
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(GONE);
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private void onLetterTouched(float y) {
        // With top padding 0 and 32 px cells, y = 70 lands in cell 2, which is C in the full set;
        // the clamp maps slides above or below the bar to the first or last letter.
        int index = (int) ((y - getPaddingTop()) / cellHeight());
        index = Math.max(0, Math.min(indexes.size() - 1, index));
        // Skipping the same cell avoids scrolling again on every MOVE inside it.
        if (index == pressedIndex) {
            return;
        }
        pressedIndex = index;
        String letter = indexes.get(index);
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setText(letter);
            mPressedShowTextView.setVisibility(VISIBLE);
        }
        int position = findPosition(letter);
        if (position >= 0 && mLayoutManager != null) {
            // Offset 0 puts the item at the top of the list.
            mLayoutManager.scrollToPositionWithOffset(position, 0);
        }
        invalidate();
    }

    /**
     * First item tagged {@code letter}; failing that the first item of a later letter, or the
     * last item; -1 for no data.
     */
    private int findPosition(String letter) {
        if (mSourceDatas == null || mSourceDatas.isEmpty()) {
            return -1;
        }
        // Comparing tag orders rather than strings lets a missing letter fall through: asking for
        // D when tags run A, B, E returns the first E.
        int wanted = IndexBarDataHelperImpl.tagOrder(letter);
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (IndexBarDataHelperImpl.tagOrder(dataHelper.getIndexTag(mSourceDatas.get(i))) >= wanted) {
                return i;
            }
        }
        // Reached only when every item sorts before the wanted letter.
        return mSourceDatas.size() - 1;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
                getResources().getDisplayMetrics());
    }
}
