/*
 * Delivers a T error, an empty signal, a list of T for updateUI, and the id of a deleted entry.
 */
package com.belberel.b2b.lcz.view.view_inter;

import com.belberel.b2b.lcz.base.BaseViewInter;

import java.util.List;

public interface QueryQuoteOrderView<T> extends BaseViewInter {

    void showError(T t);

    void showEmpty();

    void updateUI(List<T> weightPriceOrderBeans);

    void deleteSuccess(String id);
}
