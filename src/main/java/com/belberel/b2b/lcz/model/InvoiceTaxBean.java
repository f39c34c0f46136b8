/*
 * Holds the tax figures of a financing order together with the paying account and its balance,
 * exposed through getters only. There are no setters, so the values stay as they were filled in.
 * Serializable lets the whole object travel in a Bundle.
 */
package com.belberel.b2b.lcz.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Tax amount to pay when an invoice is requested afterwards for a financing order, with the
 * account it is paid from. Serializable because it is handed to the confirm screen in a Bundle.
 */
public class InvoiceTaxBean implements Serializable {

    /**
     * Account the tax is paid from.
     */
    private String accountNo;
    /**
     * Balance of that account.
     */
    private BigDecimal balanceAmt;
    /**
     * Financing order number; the key is spelled this way by the server.
     */
    private String raiseOdreNo;
    private BigDecimal taxAmt;
    /**
     * Rate as a fraction, e.g. 0.06 for 6%.
     */
    private BigDecimal taxRate;
    /**
     * Totals are BigDecimal, so decimal amounts stay exact. Compare them, and the balance, with
     * compareTo: 6.0 and 6.00 compare equal there, although equals treats them as different.
     */
    private BigDecimal totalBillAmt;
    private BigDecimal totalFinancialAmt;

    public String getAccountNo() {
        return accountNo;
    }

    public BigDecimal getBalanceAmt() {
        return balanceAmt;
    }

    public String getRaiseOdreNo() {
        return raiseOdreNo;
    }

    public BigDecimal getTaxAmt() {
        return taxAmt;
    }

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public BigDecimal getTotalBillAmt() {
        return totalBillAmt;
    }

    public BigDecimal getTotalFinancialAmt() {
        return totalFinancialAmt;
    }
}
