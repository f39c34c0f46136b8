/*
 * Wraps the cash balance under data. Read getData().getBalanceAmount() after checking data for
 * null, and compare amounts with compareTo.
 */
package com.belberel.b2b.lcz.model;

import java.math.BigDecimal;

/**
 * Current balance of the user's cash account.
 */
public class RefreshAmountBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The balance.
     */
    public static class DataBean {

        private BigDecimal balanceAmount;

        public BigDecimal getBalanceAmount() {
            return balanceAmount;
        }
    }
}
