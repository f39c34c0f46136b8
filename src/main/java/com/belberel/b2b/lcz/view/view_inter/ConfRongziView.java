/*
 * Delivers T results, success and errors, a bank list through updateUI, and outcomes for the
 * agent, non-agent and empty-bank cases.
 */
package com.belberel.b2b.lcz.view.view_inter;

import com.belberel.b2b.lcz.base.BaseViewInter;

import java.util.List;

public interface ConfRongziView<T> extends BaseViewInter {

    void showError(T t);

    void getResult(T result);

    void notAgentUser();

    void bankEmpty(T bankOrderProfitBean);

    void isAgentUser(T userOrderProfitBean);

    void success(T result);

    void updateUI(List<T>
                             bankList);
}
