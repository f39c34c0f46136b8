/*
 * Holds the handling employee's name and the mobileOne number.
 */
package com.belberel.b2b.lcz.model;

/**
 * The employee handling a paper order.
 */
public class UserBean {

    private String employeeName;
    private String mobileOne;

    public String getEmployeeName() {
        return employeeName;
    }

    public String getMobileOne() {
        return mobileOne;
    }
}
