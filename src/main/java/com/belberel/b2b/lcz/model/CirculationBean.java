/*
 * Pairs a list of order status steps with one UserBean, both set through setters rather than read
 * from a single response.
 */
package com.belberel.b2b.lcz.model;

import java.util.List;

/**
 * Status history of an order with the employee handling it. Built by the presenter from the
 * response, not parsed as a whole.
 */
public class CirculationBean {

    private List<CirculationTmpBean> list;
    private UserBean user;

    public List<CirculationTmpBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list itself, not a copy; later changes to it show here.
     */
    public void setList(List<CirculationTmpBean> list) {
        this.list = list;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }
}
