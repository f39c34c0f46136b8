package com.belberel.b2b.lcz.model;

import java.math.BigDecimal;

/**
 * The user's wealth-product holdings. The key of the holdings list is not known from the callers,
 * so only the row type is defined here.
 */
public class UserAssetBean {

    /**
     * One holding.
     */
    public static class AssetBean {

        /**
         * Product id; an int because the redeem screen reads it with getIntExtra.
         */
        private int id;
        private String productName;
        private BigDecimal holdAmount;
        private BigDecimal assetTodayIncome;

        public int getId() {
            return id;
        }

        public String getProductName() {
            return productName;
        }

        public BigDecimal getHoldAmount() {
            return holdAmount;
        }

        public BigDecimal getAssetTodayIncome() {
            return assetTodayIncome;
        }
    }
}
