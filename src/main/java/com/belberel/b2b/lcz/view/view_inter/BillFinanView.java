/*
 * Passes T data for a load or a refresh, and signals errors or an empty result.
 */
package com.belberel.b2b.lcz.view.view_inter;

import com.belberel.b2b.lcz.base.BaseViewInter;

public interface BillFinanView<T> extends BaseViewInter {

    void load(T data);

    void refresh(T data);

    void showError(T t);

    void showEmpty();
}
