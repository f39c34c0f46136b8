/*
 * Keeps the field's text as digits grouped in fours and separated by spaces, rewriting the whole
 * text after each edit while keeping the cursor behind the same digit. beforeTextChanged records
 * whether the edit was a single-space deletion. afterTextChanged then calls format, which collects
 * the digits, applies the backspace rule, regroups them and restores the selection. The formatting
 * flag is raised while format replaces the text, so the watcher ignores the change that format
 * itself causes.
 */
package com.belberel.b2b.lcz.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

/**
 * EditText for account numbers: only digits can be typed, and they are grouped in fours as they
 * are typed or pasted, e.g. "6222 0200 1234". getText() returns the grouped form, so readers strip
 * the spaces themselves. Deleting the space in front of the cursor deletes the digit before it.
 */
public class NumberEditText extends AppCompatEditText {

    private static final int GROUP = 4;
    private static final char SEPARATOR = ' ';

    private boolean formatting;
    /** Set by beforeTextChanged when the edit removes exactly one separator. */
    private int deletedSeparatorAt = -1;

    public NumberEditText(Context context) {
        super(context);
        init();
    }

    public NumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Digits plus the separator this view inserts itself; a number keyboard is asked for.
        setKeyListener(DigitsKeyListener.getInstance("0123456789 "));
        setRawInputType(InputType.TYPE_CLASS_NUMBER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Only a one-character deletion of a separator, not made by format, records its
                // index. Any other edit resets the field to -1, so a stale index cannot affect a
                // later format.
                deletedSeparatorAt = !formatting && count == 1 && after == 0
                        && s.charAt(start) == SEPARATOR ? start : -1;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!formatting) {
                    format(s);
                }
            }
        });
        Editable initial = getText();
        if (initial != null) {
            // Text already present when the constructor reaches this point is grouped once here.
            format(initial);
        }
    }

    private void format(Editable s) {
        int cursor = Selection.getSelectionEnd(s);
        // With no selection (-1) or an index out of range, the cursor is treated as being at the
        // end.
        if (cursor < 0 || cursor > s.length()) {
            cursor = s.length();
        }
        StringBuilder digits = new StringBuilder();
        int digitsBeforeCursor = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
                // Counting digits rather than characters before the cursor lets the cursor land
                // after the same digit once the spaces have moved.
                if (i < cursor) {
                    digitsBeforeCursor++;
                }
            }
        }
        // Trace: in "1234 5678" with the cursor after the space, backspace removes the space,
        // leaving "12345678" with 4 digits before the cursor. The '4' is then removed, which gives
        // "1235 678" with the cursor after the third digit, at index 3.
        if (deletedSeparatorAt >= 0 && digitsBeforeCursor > 0) {
            // Backspace over a separator: remove the digit in front of it instead.
            digits.deleteCharAt(digitsBeforeCursor - 1);
            digitsBeforeCursor--;
        }
        deletedSeparatorAt = -1;

        String grouped = group(digits);
        int newCursor = cursorAfterDigits(grouped, digitsBeforeCursor);
        // The text is replaced only when it differs. The flag stops the nested afterTextChanged
        // from running format again, and finally clears it even if replace throws.
        if (!grouped.contentEquals(s)) {
            formatting = true;
            try {
                s.replace(0, s.length(), grouped);
            } finally {
                formatting = false;
            }
        }
        // Checked so that setSelection is never given an index past the end of the text.
        if (newCursor <= s.length()) {
            Selection.setSelection(s, newCursor);
        }
    }

    private static String group(CharSequence digits) {
        // Puts a separator before every digit index that is a positive multiple of 4, so
        // "123456789" becomes "1234 5678 9". The capacity allows one separator per four digits.
        StringBuilder grouped = new StringBuilder(digits.length() + digits.length() / GROUP);
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % GROUP == 0) {
                grouped.append(SEPARATOR);
            }
            grouped.append(digits.charAt(i));
        }
        return grouped.toString();
    }

    /** Index just after the {@code count}-th digit of {@code grouped} (0 for none). */
    private static int cursorAfterDigits(String grouped, int count) {
        if (count <= 0) {
            return 0;
        }
        int seen = 0;
        for (int i = 0; i < grouped.length(); i++) {
            if (grouped.charAt(i) != SEPARATOR) {
                seen++;
                if (seen == count) {
                    return i + 1;
                }
            }
        }
        // Reached only when count is larger than the number of digits, and the cursor then goes to
        // the end.
        return grouped.length();
    }
}
