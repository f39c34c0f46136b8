/*
 * Single callback through which the owning screen is asked to open its picker.
 */
package com.belberel.b2b.lcz.widget.pickerview.view;

/**
 * Implemented by a screen that owns a picker, so that a part of it that cannot reach the picker
 * (e.g. a list adapter) can ask for it to be opened.
 */
public interface PickerListener {

    void showPicker();
}
