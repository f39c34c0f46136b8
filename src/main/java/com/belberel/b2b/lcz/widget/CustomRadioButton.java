/*
 * Builds the chip look in code rather than from resources. State lists keyed on the checked state
 * recolour the text, fill and border. The checked state itself is only ever set through
 * applyTouch, from the parity of the touch count. Taps arrive through toggle() and code calls
 * setTouch(), so both paths end in the same parity check.
 */
package com.belberel.b2b.lcz.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RadioButton;

/**
 * Choice chip of {@link ChoiceGroup}: a bordered label without the radio circle. Its state is a
 * touch counter: an even count means selected, an odd one unselected (it starts at 1). A tap
 * first tells the {@link OnValueChangedListner} the label (the count still holds the old state),
 * then adds one to the count; the group may reset counts in that callback.
 */
public class CustomRadioButton extends RadioButton {

    private static final int COLOR_TEXT = 0xFF333333;
    private static final int COLOR_TEXT_SELECTED = 0xFF3F8CFF;
    private static final int COLOR_BORDER = 0xFFDDDDDD;
    private static final int COLOR_BORDER_SELECTED = 0xFF3F8CFF;
    private static final int COLOR_FILL = Color.WHITE;
    private static final int COLOR_FILL_SELECTED = 0xFFEAF2FF;

    /**
     * Starts odd, so a new chip is unselected; only parity matters, so the group can reset it to
     * any odd or even value.
     */
    private int touch = 1;
    private OnValueChangedListner onValueChangedListner;

    /**
     * Told about a tap, with the button's text, before the touch count changes.
     */
    public interface OnValueChangedListner {
        void onValueChanged(String value);
    }

    public CustomRadioButton(Context context) {
        super(context);
        init();
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Null removes the button drawable, so only the label and the chip background remain.
        setButtonDrawable(null);
        // At density 2.0, dp(8) is 16 px on each side.
        int padding = dp(8);
        setPadding(padding, padding, padding, padding);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The first matching state set wins and the empty set matches any state, so the checked
        // entry must come before the default.
        setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[0]},
                new int[]{COLOR_TEXT_SELECTED, COLOR_TEXT}));
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_checked},
                chip(COLOR_FILL_SELECTED, COLOR_BORDER_SELECTED));
        // The same ordering rule applies here: the catch-all empty state goes last.
        background.addState(new int[0], chip(COLOR_FILL, COLOR_BORDER));
        setBackground(background);
        applyTouch();
    }

    private GradientDrawable chip(int fill, int border) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fill);
        // Math.max keeps the border at least one pixel wide: at density 0.75, dp(1) truncates to
        // 0.
        drawable.setStroke(Math.max(1, dp(1)), border);
        drawable.setCornerRadius(dp(4));
        return drawable;
    }

    /** The touch count; even = selected. */
    public int getTouch() {
        return touch;
    }

    /** Sets the touch count, and with it the selected state (even = selected). */
    public void setTouch(int touch) {
        this.touch = touch;
        applyTouch();
    }

    public void setOnValueChangedListner(OnValueChangedListner onValueChangedListner) {
        this.onValueChangedListner = onValueChangedListner;
    }

    /**
     * Called by performClick for a tap: the listener first, then the count goes up by one.
     */
    @Override
    public void toggle() {
        if (onValueChangedListner != null) {
            onValueChangedListner.onValueChanged(getText().toString());
        }
        // touch is read after the listener returns, so a count reset in the callback is the one
        // that gets incremented: if the group sets it to 1 there, the chip ends at 2 and is
        // selected.
        setTouch(touch + 1);
    }

    private void applyTouch() {
        // Only parity is tested, so negative counts work too: -3 % 2 is -1, which reads as
        // unselected.
        setChecked(touch % 2 == 0);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
