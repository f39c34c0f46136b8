package com.belberel.b2b.lcz.view.view_inter;

import com.belberel.b2b.lcz.base.BaseViewInter;

import java.util.List;

public interface RongziView<T> extends BaseViewInter {

    void getData(List<T> loanBillInfoBeanList);

    void showEmpty();

    /**
     * Refresh also passes an int named status.
     */
    void refreshData(List<T> loanBillInfoBeen, int status);
}
