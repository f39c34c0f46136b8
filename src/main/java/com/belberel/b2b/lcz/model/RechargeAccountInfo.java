/*
 * Wraps the top-up receiving account under data. It has the same four fields as ReceiveBankInfo
 * but is a separate type, so one cannot be passed where the other is expected.
 */
package com.belberel.b2b.lcz.model;

/**
 * The account the user transfers money to when topping up the cash account.
 */
public class RechargeAccountInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The receiving account.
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

        public String getCnaps() {
            return cnaps;
        }
    }
}
