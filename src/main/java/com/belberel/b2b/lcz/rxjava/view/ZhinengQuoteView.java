/*
 * Quote screen callbacks with T as the main data, plus a bank type list, a showNoCnaps notice,
 * error text and an employee name.
 */
package com.belberel.b2b.lcz.rxjava.view;

import com.belberel.b2b.lcz.model.BankTypeBean;
import com.belberel.b2b.lcz.model.EmployeeBean;
import com.belberel.b2b.lcz.rxjava.base.IView;

import java.util.List;

public interface ZhinengQuoteView<T> extends IView {
    void updateUI(T info);

    void refreshType(List<BankTypeBean.BankTypeListBean> types);

    void showNoCnaps();

    void showError(String message);

    void showEmployeeName(EmployeeBean employeeBean);
}
