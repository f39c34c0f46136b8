/*
 * Holds a role, a name and a phone number, with getters only.
 */
package com.belberel.b2b.lcz.model;

/**
 * The employee bound to the user, shown as a contact line.
 */
public class EmployeeBean {

    private String roleName;
    private String employeeName;
    private String phone;

    public String getRoleName() {
        return roleName;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getPhone() {
        return phone;
    }
}
