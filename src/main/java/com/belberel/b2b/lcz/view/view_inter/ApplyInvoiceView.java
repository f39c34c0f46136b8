/*
 * Extends UIShowView raw, so its inherited updateUI and showError take Object, and adds nextStep
 * with a T.
 */
package com.belberel.b2b.lcz.view.view_inter;

public interface ApplyInvoiceView<T> extends UIShowView{

    void nextStep(T t);
}
