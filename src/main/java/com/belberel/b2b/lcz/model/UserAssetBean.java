/*
 * Lists the user's product holdings, each with an id, a name, the held amount and today's income
 * as BigDecimal.
 */
package com.belberel.b2b.lcz.model;

import java.math.BigDecimal;
import java.util.List;

/**
 * The user's wealth-product holdings, listed under assetList.
 */
public class UserAssetBean {

    private List<AssetBean> assetList;

    public List<AssetBean> getAssetList() {
        return assetList;
    }

    /**
     * One holding.
     */
    public static class AssetBean {

        /**
         * Product id; an int because the redeem screen reads it with getIntExtra.
         */
        private int id;
        private String productName;
        /**
         * BigDecimal keeps held amounts exact. Add them with add(), e.g. 1000.00 plus 250.50 gives
         * 1250.50. Use compareTo for zero checks, since 0.00 is not equal to 0 by equals.
         */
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
