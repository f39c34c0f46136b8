/*
 * A pair of T callbacks for data and errors; subtypes that extend it raw see both parameters as
 * Object.
 */
package com.belberel.b2b.lcz.view.view_inter;

import com.belberel.b2b.lcz.base.BaseViewInter;

public interface UIShowView<T> extends BaseViewInter {
    void updateUI(T t);

    void showError(T t);
}
