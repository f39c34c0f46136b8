/*
 * Builds a trade-password panel in code and keeps the typed digits in a StringBuilder. init adds
 * the header, a divider line, the box row, the forgot link and the number pad in that order. Each
 * key's click listener calls appendDigit or deleteDigit, which change the input and call
 * refreshBoxes to show one dot per digit. appendDigit calls the listener exactly when the length
 * reaches six, and the close and forgot controls are exposed for the owner to wire.
 */
package com.belberel.b2b.lcz.widget.paykeyboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six-digit trade-password pad: a header with a close control, six boxes that show a dot per
 * digit, a "忘记密码?" link and a 0-9 number pad with delete. When the sixth digit is entered the
 * digits are handed to the {@link OnPasswordInputFinish} listener once; further digits are ignored
 * until one is deleted, so the same password cannot be submitted twice by extra taps.
 */
public class PasswordView extends LinearLayout {

    /** Length of a trade password. */
    public static final int PASSWORD_LENGTH = 6;

    private static final int COLOR_BACKGROUND = Color.WHITE;
    private static final int COLOR_TEXT = 0xFF333333;
    private static final int COLOR_HINT_TEXT = 0xFF999999;
    private static final int COLOR_LINK = 0xFF3F8CFF;
    private static final int COLOR_LINE = 0xFFD9D9D9;
    private static final int COLOR_BOX_BORDER = 0xFFC8C8C8;
    private static final int COLOR_KEY = Color.WHITE;
    private static final int COLOR_KEY_PRESSED = 0xFFE3E3E3;
    private static final int COLOR_FUNCTION_KEY = 0xFFF2F2F2;
    /**
     * Shown in a box for each typed digit; the digits themselves are never displayed.
     */
    private static final String DOT = "\u25CF";

    /**
     * Holds 0 to PASSWORD_LENGTH digits; only appendDigit and deleteDigit change it.
     */
    private final StringBuilder input = new StringBuilder();
    /**
     * Filled by createBoxes, so init must build the boxes before calling refreshBoxes.
     */
    private final TextView[] boxes = new TextView[PASSWORD_LENGTH];
    private TextView tvCancel;
    private TextView tvForget;
    private OnPasswordInputFinish onFinishInput;

    public PasswordView(Context context) {
        super(context);
        init(context);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Sets the listener told about the complete password. It is called on the UI thread, from
     * the click on the sixth digit.
     */
    public void setOnFinishInput(OnPasswordInputFinish onFinishInput) {
        this.onFinishInput = onFinishInput;
    }

    /**
     * The close control ("×") of the header. It does nothing by itself: the owner decides what
     * closing means (usually dismissing the pop-up).
     */
    public TextView getTvCancel() {
        return tvCancel;
    }

    /**
     * The "忘记密码?" link. It does nothing by itself: the owner opens its recovery screen.
     */
    public TextView getTvForget() {
        return tvForget;
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setBackgroundColor(COLOR_BACKGROUND);
        // Taps on the pad itself must not reach whatever lies behind it.
        setClickable(true);

        // Children stack in this vertical order: header, divider, boxes, forgot link and number
        // pad.
        addView(createHeader(context), new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));
        // The divider height is 1 raw pixel, not dp, so it stays a hairline on every density.
        addView(createLine(context), new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        LayoutParams boxesParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp(48));
        boxesParams.setMargins(dp(24), dp(24), dp(24), 0);
        addView(createBoxes(context), boxesParams);

        tvForget = new TextView(context);
        tvForget.setText("忘记密码?");
        tvForget.setTextColor(COLOR_LINK);
        tvForget.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvForget.setPadding(dp(12), dp(12), dp(12), dp(12));
        LayoutParams forgetParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Puts the link at the end side of its row.
        forgetParams.gravity = Gravity.END;
        forgetParams.rightMargin = dp(12);
        addView(tvForget, forgetParams);

        addView(createKeyboard(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // input is empty here, so every box starts blank.
        refreshBoxes();
    }

    private View createHeader(Context context) {
        FrameLayout header = new FrameLayout(context);

        TextView title = new TextView(context);
        title.setText("请输入交易密码");
        title.setTextColor(COLOR_TEXT);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // The title is centred in the whole header, whatever the close control's width.
        header.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        tvCancel = new TextView(context);
        tvCancel.setText("\u00D7");
        tvCancel.setTextColor(COLOR_HINT_TEXT);
        tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        tvCancel.setGravity(Gravity.CENTER);
        tvCancel.setContentDescription("关闭");
        // The close control is 48dp wide and as tall as the header, on the start side.
        header.addView(tvCancel, new FrameLayout.LayoutParams(dp(48), FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
        return header;
    }

    private View createLine(Context context) {
        View line = new View(context);
        line.setBackgroundColor(COLOR_LINE);
        return line;
    }

    private View createBoxes(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        GradientDrawable border = new GradientDrawable();
        border.setColor(COLOR_BACKGROUND);
        // dp truncates to int, so at density 0.75 dp(1) is 0; the max keeps the border at least 1
        // px.
        border.setStroke(Math.max(1, dp(1)), COLOR_BOX_BORDER);
        border.setCornerRadius(dp(4));
        row.setBackground(border);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            if (i > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(COLOR_BOX_BORDER);
                // One divider before each box after the first: 5 dividers for 6 boxes.
                row.addView(divider, new LayoutParams(Math.max(1, dp(1)), LayoutParams.MATCH_PARENT));
            }
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(COLOR_TEXT);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            boxes[i] = box;
            // Width 0 with weight 1 makes the six boxes share the width left after the dividers
            // equally.
            row.addView(box, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        return row;
    }

    /**
     * Rows 1-2-3, 4-5-6, 7-8-9 and (blank)-0-删除, separated by 1px lines.
     */
    private View createKeyboard(Context context) {
        LinearLayout keyboard = new LinearLayout(context);
        keyboard.setOrientation(VERTICAL);
        // The grey background shows through the gaps between keys and rows as grid lines.
        keyboard.setBackgroundColor(COLOR_LINE);
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
        // Half a dp, at least 1 px: density 2 gives 2 / 2 = 1, density 4 gives 2, and density 1
        // gives max(1, 0) = 1.
        int gap = Math.max(1, dp(1) / 2);
        for (int r = 0; r < 4; r++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp(54));
            // The top gap also draws a line between the forgot link and the first row.
            rowParams.topMargin = gap;
            keyboard.addView(row, rowParams);
            for (int c = 0; c < 3; c++) {
                // Keys are read row by row, e.g. row 3, column 2 gives index 11, "删除".
                String key = keys[r * 3 + c];
                LayoutParams keyParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
                if (c > 0) {
                    keyParams.leftMargin = gap;
                }
                row.addView(createKey(context, key), keyParams);
            }
        }
        return keyboard;
    }

    private View createKey(Context context, final String key) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(key);
        view.setTextColor(COLOR_TEXT);
        // The blank cell gets no listener, so tapping it does nothing.
        if (key.length() == 0) {
            // The blank bottom-left cell only fills the grid.
            view.setBackgroundColor(COLOR_FUNCTION_KEY);
            return view;
        }
        // Any label not starting with a digit acts as delete; here that is only "删除".
        final boolean isDelete = !Character.isDigit(key.charAt(0));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, isDelete ? 16 : 24);
        view.setBackground(keyBackground(isDelete ? COLOR_FUNCTION_KEY : COLOR_KEY));
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDelete) {
                    deleteDigit();
                } else {
                    appendDigit(key.charAt(0));
                }
            }
        });
        return view;
    }

    private Drawable keyBackground(int normalColor) {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(COLOR_KEY_PRESSED));
        // The empty state set matches every state and the first match wins, so it has to be added
        // after the pressed state.
        background.addState(new int[0], new ColorDrawable(normalColor));
        return background;
    }

    private void appendDigit(char digit) {
        if (input.length() >= PASSWORD_LENGTH) {
            // Complete already: wait for a delete instead of starting over silently.
            return;
        }
        input.append(digit);
        refreshBoxes();
        // Fires only on the step to the sixth digit, so once per completion; deleting and typing a
        // digit again fires it again.
        if (input.length() == PASSWORD_LENGTH && onFinishInput != null) {
            // The String is a snapshot; later deletes do not change what the listener received.
            onFinishInput.inputFinish(input.toString());
        }
    }

    private void deleteDigit() {
        // Delete with nothing typed is ignored.
        if (input.length() > 0) {
            input.deleteCharAt(input.length() - 1);
            refreshBoxes();
        }
    }

    private void refreshBoxes() {
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            // The first input.length() boxes show a dot and the rest are blank.
            boxes[i].setText(i < input.length() ? DOT : "");
        }
    }

    /**
     * Truncates, e.g. 1.5 px becomes 1.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
