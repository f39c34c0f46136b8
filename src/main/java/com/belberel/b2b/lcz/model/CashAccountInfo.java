/*
 * Holds the account to transfer money to, wrapped as data, so callers go through getData() first.
 */
package com.belberel.b2b.lcz.model;

/**
 * The account to transfer money to when recharging the cash account.
 */
public class CashAccountInfo {

    /**
     * Check for null before reading the account fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Bank account details.
     */
    public static class DataBean {

        private String accountName;
        private String accountNo;
        private String bankName;
        private String cnaps;

        public String getAccountName() {
            return accountName;
        }

        public String getAccountNo() {
            return accountNo;
        }

        public String getBankName() {
            return bankName;
        }

        /**
         * Spelled cnaps here, unlike bankCnps in CashAccountBean.
         */
        public String getCnaps() {
            return cnaps;
        }
    }
}
