/*
 * Passes T data, errors and city lists for a picker, plus three name-validation signals that carry
 * no payload.
 */
package com.belberel.b2b.lcz.view.view_inter;

import com.belberel.b2b.lcz.base.BaseViewInter;

import java.util.List;

public interface CorpCertView<T> extends BaseViewInter {

    void showError(T t);

    void updateUI(T authInfoBean);

    void showPicker(List<T> cityList);

    void errorName();

    void employeeNameExist();

    void errorEmployeeName();
}
