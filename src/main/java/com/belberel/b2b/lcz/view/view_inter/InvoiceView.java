/*
 * Adds editSuccess, with no payload, and a picker fed with a list of T.
 */
package com.belberel.b2b.lcz.view.view_inter;

import java.util.List;

public interface InvoiceView<T> extends UIShowView {

    void editSuccess();

    void showPicker(List<T> cityBeanList);
}
