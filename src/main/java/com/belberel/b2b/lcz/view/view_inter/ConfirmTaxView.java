/*
 * Adds a single paySuccess callback, with no payload, to UIShowView.
 */
package com.belberel.b2b.lcz.view.view_inter;

/**
 * 被退返税费确认
 */

public interface ConfirmTaxView<T> extends UIShowView {

    void paySuccess();
}
