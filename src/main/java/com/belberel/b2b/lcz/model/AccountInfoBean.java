/*
 * Carries account data: two flags, two credit amounts and a nested OwnerCash with the holder's
 * balances, contact details and status. Every amount is stored as a String, so any arithmetic or
 * formatting must parse it first. The outer class extends BaseBean, while OwnerCash implements
 * Serializable itself. Each toString prints only part of its class's fields.
 */
package com.belberel.b2b.lcz.model;

import com.belberel.b2b.lcz.base.BaseBean;

import java.io.Serializable;

public class AccountInfoBean  extends BaseBean{

    /**
     * 是否存在中信账户
     */
    private boolean existZXAcc;
    /**
     * 是否存在支付密码
     */
    private boolean payPwdFlag;
    /**
     * 第三方授信额度
     */
    private String thirdCreditAmount;
    /**
     * 总授信额度
     */
    private String totalCreditAmount;
    /**
     * 我的账户对象
     */
    private OwnerCash ownerCash;

    /**
     * existZXAcc is false until set, so an unset value reads the same as the account being absent.
     */
    public boolean isExistZXAcc() {
        return existZXAcc;
    }

    public void setExistZXAcc(boolean existZXAcc) {
        this.existZXAcc = existZXAcc;
    }

    /**
     * payPwdFlag is likewise false until set.
     */
    public boolean isPayPwdFlag() {
        return payPwdFlag;
    }

    public void setPayPwdFlag(boolean payPwdFlag) {
        this.payPwdFlag = payPwdFlag;
    }

    /**
     * Both credit amounts are Strings and are null until set. Nothing here checks that they hold
     * numbers.
     */
    public String getThirdCreditAmount() {
        return thirdCreditAmount;
    }

    public void setThirdCreditAmount(String thirdCreditAmount) {
        this.thirdCreditAmount = thirdCreditAmount;
    }

    public String getTotalCreditAmount() {
        return totalCreditAmount;
    }

    public void setTotalCreditAmount(String totalCreditAmount) {
        this.totalCreditAmount = totalCreditAmount;
    }

    /**
     * Returns the held OwnerCash itself, so changes made through it show up in this bean.
     */
    public OwnerCash getOwnerCash() {
        return ownerCash;
    }

    public void setOwnerCash(OwnerCash ownerCash) {
        this.ownerCash = ownerCash;
    }

    @Override
    public String toString() {
        // Only ownerCash appears in the output; the two flags and both credit amounts are left
        // out.
        return "AccountInfoBean{" +
                "ownerCash=" + ownerCash +
                '}';
    }

    /**
     * Declared static, so an OwnerCash can be created and serialized without an outer
     * AccountInfoBean.
     */
    public static class OwnerCash implements Serializable {

        /**
         * 持票总额
         */
        private String billTotal;
        /**
         * 现金账户余额
         */
        private String cashAcconut;
        /**
         * 当前现金总额
         */
        private String currentAmount;
        /**
         * 联系人姓名
         */
        private String name;
        /**
         * 手机号
         */
        private String mobile;
        /**
         * 联系人姓名
         */
        private String manager;
        /**
         * 公司名称
         */
        private String companyName;
        /**
         * 持票总额
         */
        private String ebillTotal;
        /**
         * 邮箱
         */
        private String email;
        /**
         * 理财总额
         */
        private String totalFinance;
        /**
         * 用户使用状态
         */
        private String useState;
        /**
         * 中信用户名
         */
        private String zxUser;
        /**
         * 会员编码
         */
        private String code;
        /**
         * 剩余积分
         */
        private String integral;
        /**
         * 邀请码
         */
        private String invitationCode;
        /**
         * 签发额度
         */
        private String transFinance;
        /**
         * 新的用户手机号
         */
        private String userPhone;
        /**
         * 当前是否已签发标识
         */
        private int signFlag;

        /**
         * userPhone is a field separate from mobile, and setting one leaves the other unchanged.
         */
        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        /**
         * ebillTotal and billTotal share the same field comment but are stored separately, and
         * each getter returns only its own field.
         */
        public String getEbillTotal() {
            return ebillTotal;
        }

        public void setEbillTotal(String ebillTotal) {
            this.ebillTotal = ebillTotal;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getCurrentAmount() {
            return currentAmount;
        }

        public void setCurrentAmount(String currentAmount) {
            this.currentAmount = currentAmount;
        }

        /**
         * signFlag is an int, so it reads 0 when never set and cannot be told apart from an
         * explicit 0.
         */
        public int getSignFlag() {
            return signFlag;
        }

        public void setSignFlag(int signFlag) {
            this.signFlag = signFlag;
        }

        public String getTransFinance() {
            return transFinance;
        }

        public void setTransFinance(String transFinance) {
            this.transFinance = transFinance;
        }

        public String getBillTotal() {
            return billTotal;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getInvitationCode() {
            return invitationCode;
        }

        public void setInvitationCode(String invitationCode) {
            this.invitationCode = invitationCode;
        }

        public void setBillTotal(String billTotal) {
            this.billTotal = billTotal;
        }

        public String getCashAcconut() {
            return cashAcconut;
        }

        public void setCashAcconut(String cashAcconut) {
            this.cashAcconut = cashAcconut;
        }

        /**
         * manager and name also share a field comment but are kept in separate fields.
         */
        public String getManager() {
            return manager;
        }

        public void setManager(String manager) {
            this.manager = manager;
        }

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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTotalFinance() {
            return totalFinance;
        }

        public void setTotalFinance(String totalFinance) {
            this.totalFinance = totalFinance;
        }

        /**
         * useState is kept exactly as received. No "4" to "0" mapping happens here, unlike in
         * UserInfoSaver.saveUserState.
         */
        public String getUseState() {
            return useState;
        }

        public void setUseState(String useState) {
            this.useState = useState;
        }

        public String getZxUser() {
            return zxUser;
        }

        public void setZxUser(String zxUser) {
            this.zxUser = zxUser;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        @Override
        public String toString() {
            // Prints fifteen of the eighteen fields, leaving out ebillTotal, email and userPhone.
            return "OwnerCash{" +
                    "billTotal='" + billTotal + '\'' +
                    ", cashAcconut='" + cashAcconut + '\'' +
                    ", manager='" + manager + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", companyName='" + companyName + '\'' +
                    ", name='" + name + '\'' +
                    ", totalFinance='" + totalFinance + '\'' +
                    ", useState='" + useState + '\'' +
                    ", zxUser='" + zxUser + '\'' +
                    ", code='" + code + '\'' +
                    ", integral='" + integral + '\'' +
                    ", invitationCode='" + invitationCode + '\'' +
                    ", signFlag=" + signFlag +
                    ", transFinance='" + transFinance + '\'' +
                    ", currentAmount='" + currentAmount + '\'' +
                    '}';
        }
    }
}
