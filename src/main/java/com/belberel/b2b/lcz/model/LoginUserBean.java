/*
 * Carries the user record from the account calls as plain strings, and lets presenters stamp the
 * reply envelope's code and message onto it. Only returnCode and returnMsg have setters, so they
 * are the only fields client code writes.
 */
package com.belberel.b2b.lcz.model;

/**
 * The user as the login, register, user-check and user-info calls return it. All values are
 * strings. returnCode and returnMsg are not part of the user data: presenters copy the envelope's
 * code and message into them before handing the bean to the view.
 */
public class LoginUserBean {

    /**
     * Every field is a String, so state checks compare text. An unset field stays null, and
     * writing "4".equals(userState) rather than userState.equals("4") keeps a missing value from
     * throwing.
     */
    private String userId;
    private String token;
    private String userName;
    private String cellPhone;
    private String mobile;
    private String companyName;
    /**
     * Certification state; "4" means certified on the user-info call.
     */
    private String userState;
    /**
     * Result of the user check: "1" means the mobile number is registered.
     */
    private String status;
    private String returnCode;
    private String returnMsg;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getUserState() {
        return userState;
    }

    public String getStatus() {
        return status;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }
}
