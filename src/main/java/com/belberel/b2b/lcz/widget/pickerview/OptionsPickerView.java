/*
 * Connects an OptionsWheels, which holds the wheels' items and positions, to a PickerFrame that
 * hosts the wheels' view. The constructor builds the wheels with a context from
 * PickerFrame.wheelContext and gives the frame a Runnable that calls confirm. Setters pass through
 * to the wheels and show passes through to the frame; this class keeps only the listener.
 */
package com.belberel.b2b.lcz.widget.pickerview;

import android.content.Context;

import java.util.List;

/**
 * Pop-up picker of one to three option wheels (e.g. province and city) in a bottom dialog with
 * "取消" and "确定". Linked lists refresh the wheels to the right of the one scrolled (see
 * OptionsWheels). "确定" closes the picker and reports the picked positions to the
 * OnOptionsSelectListener (0 for wheels not shown); it reports nothing while a shown wheel is
 * empty. The positions picked stay selected for the next show().
 */
public class OptionsPickerView<T> {

    /** Receives the positions picked in the first, second and third wheel. */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final OptionsWheels wheels;
    private final PickerFrame frame;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        wheels = new OptionsWheels(PickerFrame.wheelContext(context));
        // The Runnable is the frame's only route back to this class, to confirm.
        frame = new PickerFrame(context, wheels.getView(), new Runnable() {
            @Override
            public void run() {
                confirm();
            }
        });
    }

    /** One wheel. */
    public void setPicker(List<T> optionsItems) {
        // Null second and third lists with linkage false leave a single wheel.
        wheels.setItems(optionsItems, null, null, false);
    }

    /** Two wheels; options2Items.get(i) lists the second wheel's items under options1Items.get(i). */
    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items, boolean linkage) {
        wheels.setItems(options1Items, options2Items, null, linkage);
    }

    /** Three wheels; options3Items.get(i).get(j) lists the third wheel's items under (i, j). */
    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items,
            List<? extends List<? extends List<T>>> options3Items, boolean linkage) {
        wheels.setItems(options1Items, options2Items, options3Items, linkage);
    }

    /** Texts shown after each item of the first and second wheel, e.g. "年" and "月". */
    public void setLabels(String label1, String label2) {
        wheels.setLabels(label1, label2);
    }

    public void setCyclic(boolean cyclic) {
        wheels.setCyclic(cyclic);
    }

    public void setSelectOptions(int option1) {
        // The lower wheels are set to position 0.
        wheels.select(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        wheels.select(option1, option2, 0);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        frame.show();
    }

    private void confirm() {
        // With no listener or no complete selection, confirm reports nothing.
        if (listener == null || !wheels.hasSelection()) {
            return;
        }
        int[] selection = wheels.getSelection();
        // getSelection supplies one position per wheel, indexes 0 to 2.
        listener.onOptionsSelect(selection[0], selection[1], selection[2]);
    }
}
