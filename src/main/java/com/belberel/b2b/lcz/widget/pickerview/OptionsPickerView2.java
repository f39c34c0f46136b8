/*
 * Wires an OptionsWheels and a PickerFrame like OptionsPickerView, but with only two wheels.
 * setDecorView gives the frame the id of a container to show in instead of a dialog. Setters pass
 * through to the wheels, show to the frame, and the Runnable given to the frame calls confirm.
 */
package com.belberel.b2b.lcz.widget.pickerview;

import android.content.Context;

import java.util.List;

/**
 * Two linked option wheels like {@link OptionsPickerView}, which can also be shown at the bottom of
 * a container of the activity's own layout (setDecorView) rather than in a dialog; there it does
 * not cover the rest of the screen, and "取消" or "确定" take it away. "确定" reports the picked
 * positions to the OnOptionsSelectListener (options3 is always 0), and nothing while a wheel is
 * empty.
 */
public class OptionsPickerView2<T> {

    /** Receives the positions picked in the first and second wheel; options3 is always 0. */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final OptionsWheels wheels;
    private final PickerFrame frame;
    private OnOptionsSelectListener listener;

    public OptionsPickerView2(Context context) {
        wheels = new OptionsWheels(PickerFrame.wheelContext(context));
        frame = new PickerFrame(context, wheels.getView(), new Runnable() {
            @Override
            public void run() {
                confirm();
            }
        });
    }

    /**
     * Shows the picker inside the ViewGroup with this id in the activity given to the constructor;
     * if there is none when show() is called, a dialog is used.
     */
    public void setDecorView(int containerViewId) {
        // Only stores the id; the container is looked up when show is called.
        frame.setContainerId(containerViewId);
    }

    /** options2Items.get(i) lists the second wheel's items under options1Items.get(i). */
    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items, boolean linkage) {
        // A null third list leaves two wheels, so the third position reported is 0.
        wheels.setItems(options1Items, options2Items, null, linkage);
    }

    public void setCyclic(boolean cyclic) {
        wheels.setCyclic(cyclic);
    }

    public void setSelectOptions(int option1, int option2) {
        // The third position is always 0 here.
        wheels.select(option1, option2, 0);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        frame.show();
    }

    private void confirm() {
        // With no listener or while a wheel is empty, confirm reports nothing.
        if (listener == null || !wheels.hasSelection()) {
            return;
        }
        int[] selection = wheels.getSelection();
        listener.onOptionsSelect(selection[0], selection[1], selection[2]);
    }
}
