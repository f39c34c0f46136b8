/*
 * Wraps the withdrawable balance in a public data field, read as bean.data.getBalance() after
 * checking data for null.
 */
package com.belberel.b2b.lcz.model;

import java.math.BigDecimal;

/**
 * Balance available for withdrawal. data is public because callers read the field directly.
 */
public class UserBalanceBean {

    public DataBean data;

    /**
     * The balance.
     */
    public static class DataBean {

        private BigDecimal balance;

        public BigDecimal getBalance() {
            return balance;
        }
    }
}
