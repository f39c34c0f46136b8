/*
 * Reads the payee account from a data wrapper; callers go through getData() before reading each
 * field.
 */
package com.belberel.b2b.lcz.model;

/**
 * Receiving (payee) bank account for the offline payment of an electronic bill order:
 * {data:{accountName, accountNo, bankName, cnaps}}.
 */
public class ReceiveBankInfo {

    private DataBean data;

    /**
     * A missing data object leaves this null, so check it first.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * The payee account.
     */
    public static class DataBean {

        private String accountName;
        private String accountNo;
        private String bankName;
        /**
         * Unlike ReceiveAccountBean, the bank code here is under cnaps.
         */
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

        public String getCnaps() {
            return cnaps;
        }
    }
}
