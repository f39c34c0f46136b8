/*
 * Static helpers that move a filter between a comma-joined code string and the checked labels of a
 * three-column multi-choice ChoiceGroup. A screen builds each group once with initGroup from its
 * parallel label and code lists, reads it back with codesOf using the same two lists, and can
 * return it to entry 0 with resetGroup.
 */
package com.belberel.b2b.lcz.view.activity;

import android.content.Context;
import android.text.TextUtils;

import com.belberel.b2b.lcz.widget.ChoiceGroup;

import java.util.List;

/**
 * The multi-choice groups of the filter screens (SelectMultiElecActivity, SelectMultiPaperActivity):
 * each group shows its labels with "全部" first, and its choice is read and written as the codes of
 * the labels, index for index, joined by commas.
 */
final class MultiChoiceGroups {

    /**
     * Label of the first choice of every group; it stands for the code "".
     */
    static final String ALL = "全部";

    private MultiChoiceGroups() {
    }

    /**
     * Builds a multi-choice group and checks the given comma-joined codes; no code (or none that
     * matches) checks "全部".
     */
    static void initGroup(Context context, ChoiceGroup group, List<String> names, List<String> codes, String selected) {
        // Each group is configured and given its labels and setView before any entry is checked.
        group.setMultiple(true);
        group.setColumn(3);
        group.setValues(names);
        group.setView(context);
        boolean checked = false;
        if (!TextUtils.isEmpty(selected)) {
            for (String code : selected.split(",")) {
                // Example: codes ["", "A", "B"] with selected "B,A" gives index 2 and then 1, and
                // both are checked; an unknown code gives -1 and the code "" gives 0, so neither
                // passes the test below.
                int index = codes.indexOf(code);
                // A label already in the group's value list is not checked a second time, as with
                // "A,A".
                if (index > 0 && !group.getValueList().contains(names.get(index))) {
                    group.setInitChecked(index);
                    checked = true;
                }
            }
        }
        // Reached when selected is null, empty or held no code above index 0.
        if (!checked) {
            group.setInitChecked(0);
        }
    }

    /**
     * The checked codes of a group joined by commas in list order; "" when "全部" (or nothing) is
     * checked.
     */
    static String codesOf(ChoiceGroup group, List<String> names, List<String> codes) {
        List<String> checked = group.getValueList();
        if (checked.contains(ALL)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // Starting at 1 skips 全部, and walking the lists instead of the checked labels keeps list
        // order, so a group opened with "B,A" returns "A,B".
        for (int i = 1; i < names.size(); i++) {
            if (checked.contains(names.get(i))) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(codes.get(i));
            }
        }
        return builder.toString();
    }

    /**
     * Unchecks everything and checks "全部" again.
     */
    static void resetGroup(ChoiceGroup group) {
        group.clearSelected();
        group.clearValue();
        group.setInitChecked(0);
    }
}
