/*
 * Carries a user's contact details and status flags as plain data. The outer bean, a BaseBean
 * subclass, holds one nested InfoMessage. Every field is read and written only through simple
 * getter and setter pairs, with no checks or conversion. Nothing here fills the values: they hold
 * whatever a caller or a JSON mapper sets, and stay null until then.
 */
package com.belberel.b2b.lcz.model;

import com.belberel.b2b.lcz.base.BaseBean;

public class UserInfoBean extends BaseBean{

    /**
     * Null until setInfoMessage is called, so callers reading nested fields must handle that case.
     */
    private InfoMessage infoMessage;

    public InfoMessage getInfoMessage() {
        return infoMessage;
    }

    public void setInfoMessage(InfoMessage infoMessage) {
        this.infoMessage = infoMessage;
    }

    /**
     * Static, so instances can be created without an enclosing UserInfoBean.
     */
    public static class InfoMessage {

        private String mobile;
        private String companyName;
        private String cellPhone;
        private String mail;
        private String weixin;
        /**
         * The four flag fields are kept as raw strings. No code here interprets or validates their
         * values, so their meaning is fixed by whoever sets them.
         */
        private String mailFlag;
        private String noticeFlag;
        private String authFlag;
        private String bindFlag;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCellPhone() {
            return cellPhone;
        }

        public void setCellPhone(String cellPhone) {
            this.cellPhone = cellPhone;
        }

        public String getMail() {
            return mail;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }

        public String getWeixin() {
            return weixin;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

        public String getMailFlag() {
            return mailFlag;
        }

        public void setMailFlag(String mailFlag) {
            this.mailFlag = mailFlag;
        }

        public String getNoticeFlag() {
            return noticeFlag;
        }

        public void setNoticeFlag(String noticeFlag) {
            this.noticeFlag = noticeFlag;
        }

        public String getAuthFlag() {
            return authFlag;
        }

        public void setAuthFlag(String authFlag) {
            this.authFlag = authFlag;
        }

        public String getBindFlag() {
            return bindFlag;
        }

        public void setBindFlag(String bindFlag) {
            this.bindFlag = bindFlag;
        }
    }
}
