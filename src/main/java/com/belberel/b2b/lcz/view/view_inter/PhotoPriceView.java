/*
 * Delivers a city list of T, the order result as an HttpResultBean, and String error messages.
 */
package com.belberel.b2b.lcz.view.view_inter;

import com.belberel.b2b.lcz.base.BaseViewInter;
import com.belberel.b2b.lcz.model.HttpResultBean;

import java.util.List;

public interface PhotoPriceView<T> extends BaseViewInter {

    void queryCity(List<T> resultBeans);

    void resultOrder(HttpResultBean httpResultBean);

    void showError(String msg);
}
