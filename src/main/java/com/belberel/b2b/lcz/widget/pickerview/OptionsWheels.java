/*
 * Lays out up to three NumberPicker-based wheels in a row and fills them from nested option lists.
 * Every change of lists, labels or selection goes through refill. refill rebuilds the wheels from
 * a given column rightwards, reading each child list from the selection just set in the wheel to
 * its left. In linked mode a scroll on one wheel triggers a refill of the wheels to its right. The
 * owner reads the result through getSelection.
 */
package com.belberel.b2b.lcz.widget.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.belberel.b2b.lcz.widget.pickerview.view.WheelColumn;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One to three option wheels side by side. Linked, the second wheel lists items2.get(first pick)
 * and the third items3.get(first pick).get(second pick), so scrolling a wheel refills the wheels to
 * its right and puts them back on their first item; not linked, they list items2.get(0) and
 * items3.get(0).get(0) and move independently. An item shows its getPickerViewText() if it has
 * one, else its toString(), followed by the wheel's label.
 */
final class OptionsWheels {

    private static final int COLUMNS = 3;
    /** getPickerViewText() per item class; null for classes without one. */
    private static final Map<Class<?>, Method> TEXT_METHODS = new HashMap<>();

    private final LinearLayout view;
    private final WheelColumn[] wheels = new WheelColumn[COLUMNS];
    /**
     * Suffix appended to each item text of the matching wheel.
     */
    private final String[] labels = {"", "", ""};
    /** The option lists; a null list means the wheel is not shown. */
    private List<?> items1 = Collections.emptyList();
    private List<?> items2;
    private List<?> items3;
    /**
     * Read by the scroll listeners at scroll time, so a change through setItems takes effect
     * without new listeners.
     */
    private boolean linkage;

    OptionsWheels(Context context) {
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < COLUMNS; i++) {
            final int column = i;
            wheels[i] = new WheelColumn(context);
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (linkage) {
                        // Zero positions send the wheels to the right back to their first item.
                        // For the last column, column + 1 is 3 and refill does nothing.
                        refill(column + 1, new int[COLUMNS]);
                    }
                }
            });
            // Width 0 with weight 1 gives each shown wheel an equal share of the row; gone wheels
            // take no share.
            view.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        // Starts with items1 empty and items2 and items3 null, so only an empty first wheel is
        // shown until setItems.
        refill(0, new int[COLUMNS]);
    }

    View getView() {
        return view;
    }

    /** Sets the lists (items2 and items3 may be null for fewer wheels) and selects the first items. */
    void setItems(List<?> items1, List<?> items2, List<?> items3, boolean linkage) {
        this.items1 = items1 != null ? items1 : Collections.emptyList();
        this.items2 = items2;
        // Without a second list the third is dropped too, so a third wheel never shows on its own.
        this.items3 = items2 != null ? items3 : null;
        this.linkage = linkage;
        refill(0, new int[COLUMNS]);
    }

    void setLabels(String label1, String label2) {
        labels[0] = label1 != null ? label1 : "";
        labels[1] = label2 != null ? label2 : "";
        // Passes the current picks back in, so relabelling keeps the selection. A -1 from an empty
        // wheel is clamped to 0 by WheelColumn.setItems.
        refill(0, getSelection());
    }

    void setCyclic(boolean cyclic) {
        for (WheelColumn wheel : wheels) {
            wheel.setCyclic(cyclic);
        }
    }

    /** Selects the given positions, each clamped into its wheel's list. */
    void select(int option1, int option2, int option3) {
        refill(0, new int[]{option1, option2, option3});
    }

    /** The selected position of each wheel; -1 for an empty wheel, 0 for one not shown. */
    int[] getSelection() {
        int[] selection = new int[COLUMNS];
        for (int i = 0; i < COLUMNS; i++) {
            // Hidden wheels report 0 rather than their empty-column -1, so hasSelection only fails
            // on an empty shown wheel.
            selection[i] = wheels[i].getVisibility() == View.VISIBLE ? wheels[i].getSelectedIndex() : 0;
        }
        return selection;
    }

    /** Whether every shown wheel has an item selected. */
    boolean hasSelection() {
        for (int index : getSelection()) {
            if (index < 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Refills the wheels from column on, selecting the given positions there; the wheels left of
     * column keep their selection.
     */
    private void refill(int column, int[] positions) {
        // Columns are filled left to right because itemsFor reads the selection of wheels 0 and 1,
        // which must already hold the new positions. Example, linked, with items1 [A, B], items2
        // [[a1, a2], [b1]], items3 [[[x], [y]], [[z]]] and positions {1, 5, 0}: wheel 0 selects B.
        // Wheel 1 gets [b1], and 5 is clamped to 0. Wheel 2 gets items3.get(1).get(0) = [z].
        for (int i = column; i < COLUMNS; i++) {
            List<?> items = itemsFor(i);
            WheelColumn wheel = wheels[i];
            if (items == null) {
                wheel.setVisibility(View.GONE);
                // Emptied so getSelectedIndex gives -1 and no old texts remain if the wheel is
                // shown again.
                wheel.setItems(null, 0);
                continue;
            }
            wheel.setVisibility(View.VISIBLE);
            String[] texts = new String[items.size()];
            for (int k = 0; k < texts.length; k++) {
                texts[k] = textOf(items.get(k)) + labels[i];
            }
            wheel.setItems(texts, positions[i]);
        }
    }

    /** The list the wheel at column shows for the current selection, or null if it is not shown. */
    private List<?> itemsFor(int column) {
        if (column == 0) {
            return items1;
        }
        // An empty first wheel reports -1; 0 is used instead, so childList returns its first entry
        // or an empty list.
        int parent1 = linkage ? Math.max(0, wheels[0].getSelectedIndex()) : 0;
        if (column == 1) {
            return items2 == null ? null : childList(items2, parent1);
        }
        if (items3 == null) {
            return null;
        }
        int parent2 = linkage ? Math.max(0, wheels[1].getSelectedIndex()) : 0;
        return childList(childList(items3, parent1), parent2);
    }

    /** lists.get(index) as a list, or an empty list when there is none. */
    static List<?> childList(List<?> lists, int index) {
        // Out-of-range indexes and entries that are not lists give an empty wheel rather than an
        // exception.
        if (lists == null || index < 0 || index >= lists.size() || !(lists.get(index) instanceof List)) {
            return Collections.emptyList();
        }
        return (List<?>) lists.get(index);
    }

    /** The text shown for an option: its getPickerViewText() if it has one, else toString(). */
    static String textOf(Object item) {
        if (item == null) {
            return "";
        }
        // Strings and other char sequences are shown as they are, without the reflection lookup.
        if (item instanceof CharSequence) {
            return item.toString();
        }
        Method method = textMethod(item.getClass());
        if (method != null) {
            try {
                // String.valueOf turns a null result into "null".
                return String.valueOf(method.invoke(item));
            } catch (Exception e) {
                // Falls back to toString below.
            }
        }
        return item.toString();
    }

    private static Method textMethod(Class<?> type) {
        // Locked because the cache is static and shared by every instance. A class without the
        // method is cached as null, which is why containsKey rather than get decides whether to
        // look it up.
        synchronized (TEXT_METHODS) {
            if (!TEXT_METHODS.containsKey(type)) {
                Method method;
                try {
                    method = type.getMethod("getPickerViewText");
                    // A public method of a non-public class is only callable this way.
                    method.setAccessible(true);
                } catch (NoSuchMethodException | SecurityException e) {
                    method = null;
                }
                TEXT_METHODS.put(type, method);
            }
            return TEXT_METHODS.get(type);
        }
    }
}
