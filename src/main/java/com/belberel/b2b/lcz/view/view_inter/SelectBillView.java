/*
 * Adds refresh, taking a list of T, to the raw UIShowView callbacks.
 */
package com.belberel.b2b.lcz.view.view_inter;

import java.util.List;

public interface SelectBillView<T> extends UIShowView {

    void refresh(List<T> list);
}
