/*
 * Wraps NumberPicker so a column holds a list of texts addressed by index. itemCount tracks the
 * real list size apart from the values shown. setItems rebuilds the range and texts in an order
 * NumberPicker accepts, then applies the stored cyclic flag again.
 */
package com.belberel.b2b.lcz.widget.pickerview.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.NumberPicker;

/**
 * One scrolling column of a picker: a NumberPicker that shows a list of texts and is read and set
 * by index. It keeps its cyclic setting across item changes and never opens the keyboard. An
 * empty list shows one blank row and has no selection.
 */
public class WheelColumn extends NumberPicker {

    /**
     * Shown for an empty list, since NumberPicker needs at least one value.
     */
    private static final String[] BLANK = {""};

    private int itemCount;
    private boolean cyclic;

    public WheelColumn(Context context) {
        super(context);
        // Keeps focus away from the picker's inner text field, so taps never open the keyboard.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setItems(null, 0);
    }

    /** Shows the given texts and selects the one at selected, clamped into range. */
    public void setItems(String[] items, int selected) {
        String[] shown = items == null || items.length == 0 ? BLANK : items;
        // Counts the real items, so an empty list shows BLANK but reports 0 items and no
        // selection.
        itemCount = items == null ? 0 : items.length;
        // The old texts must go before the range changes, or a longer range would outrun them.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(shown.length - 1);
        setDisplayedValues(shown);
        // Example: with 3 texts, selected 5 becomes 2 and -1 becomes 0.
        setValue(Math.max(0, Math.min(selected, shown.length - 1)));
        // Changing the range resets the wrap flag, so it is set again each time.
        setWrapSelectorWheel(cyclic);
    }

    public int getItemCount() {
        return itemCount;
    }

    /** The selected index, or -1 when the column is empty. */
    public int getSelectedIndex() {
        return itemCount == 0 ? -1 : getValue();
    }

    public void setSelectedIndex(int index) {
        if (itemCount > 0) {
            setValue(Math.max(0, Math.min(index, itemCount - 1)));
        }
    }

    /** Whether scrolling past the last item wraps to the first (only when there are enough items). */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setWrapSelectorWheel(cyclic);
    }
}
