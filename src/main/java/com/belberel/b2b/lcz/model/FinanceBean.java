/*
 * Wraps the held bills as a list of BillListBean groups, read through one getter.
 */
package com.belberel.b2b.lcz.model;

import java.util.List;

/**
 * The user's held bills for financing, grouped as BillListBean.
 */
public class FinanceBean {

    private List<BillListBean> billList;

    public List<BillListBean> getBillList() {
        return billList;
    }
}
