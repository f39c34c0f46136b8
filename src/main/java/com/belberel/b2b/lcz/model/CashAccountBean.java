/*
 * Joins the cash account and the bank that receives its withdrawals; CashAccount extends
 * CashUserAccountBean, so the same object also serves where that type is expected. Only getters
 * are declared in both nested classes.
 */
package com.belberel.b2b.lcz.model;

import java.math.BigDecimal;

/**
 * Cash account for withdrawals: the account itself and the bank the money goes to.
 */
public class CashAccountBean {

    private Banks banks;
    private CashAccount cashAccount;

    public Banks getBanks() {
        return banks;
    }

    public CashAccount getCashAccount() {
        return cashAccount;
    }

    /**
     * The cash account and its balance, with the account to top it up; it stands as the cash
     * summary (CashUserAccountBean) too, which userAccount/total answers with these fields.
     */
    public static class CashAccount extends CashUserAccountBean {

        /**
         * BigDecimal keeps the exact amount; compare with compareTo, since equals also checks
         * scale and 1.0 differs from 1.00.
         */
        private BigDecimal accountBalance;
        private String accountName;
        private String bankNumber;
        private String bankName;
        /**
         * Spelled Cnps here, not cnaps as in CashAccountInfo.
         */
        private String bankCnps;

        public BigDecimal getAccountBalance() {
            return accountBalance;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getBankNumber() {
            return bankNumber;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankCnps() {
            return bankCnps;
        }
    }

    /**
     * The bound bank that receives withdrawals.
     */
    public static class Banks {

        /**
         * An int here, while BankBean holds bindBankId as a String.
         */
        private int bindBankId;
        private String payeeBankName;
        private String payeeAccount;

        public int getBindBankId() {
            return bindBankId;
        }

        public String getPayeeBankName() {
            return payeeBankName;
        }

        public String getPayeeAccount() {
            return payeeAccount;
        }
    }
}
