/*
 * Describes a wealth product: sale window, quota, rates, document links and a daily buying window.
 * It also nests a list of itself for the product list. Since one shape serves several replies,
 * each caller should read only the fields its call fills, and the rest stay null or 0. Only the
 * name and the rate have setters, so these are the two values client code can overwrite.
 */
package com.belberel.b2b.lcz.model;

import java.io.Serializable;
import java.util.List;

/**
 * A wealth-management product. The same shape serves the product list (only productList filled),
 * the product detail, and the pre-order and order replies (amount, productId, productType,
 * idempotentToken). Serializable, with its nested classes, because the pre-order result goes to the
 * purchase screen in a Bundle. Money and rate values are decimal strings.
 */
public class ProductsBean implements Serializable {

    /**
     * The elements are ProductsBean objects too, so the list and its items share every getter. For
     * an item, only the fields the list call fills carry values.
     */
    private List<ProductsBean> productList;
    private String id;
    private String productId;
    private String productName;
    /**
     * A primitive int, so a reply without productType reads 0, which cannot be told apart from a
     * real 0.
     */
    private int productType;
    /**
     * Rates, quotas and amounts are decimal strings. new BigDecimal("4.5") parses one so it can be
     * compared with compareTo, e.g. an amount against minInvestment.
     */
    private String annualizedRateOfReturn;
    private String remainQuota;
    private String totalQuota;
    private String minInvestment;
    /**
     * HTML text.
     */
    private String description;
    private String startDateOfSale;
    private String dueDateOfSale;
    /**
     * Days after purchase (T+n) before returns start.
     */
    private int startDateTypeOfReturn;
    /**
     * Document links; the detail screen uses up to three.
     */
    private List<UrlListBean> urlList;
    /**
     * Stays null on a reply that omits it, such as the list reply, so check it before reading
     * start and end times.
     */
    private ValidTimeRangePerDayBean validTimeRangePerDay;
    private String amount;
    /**
     * Token of the pre-order, sent back when the order is placed.
     */
    private String idempotentToken;

    public List<ProductsBean> getProductList() {
        return productList;
    }

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getProductType() {
        return productType;
    }

    public String getAnnualizedRateOfReturn() {
        return annualizedRateOfReturn;
    }

    public void setAnnualizedRateOfReturn(String annualizedRateOfReturn) {
        this.annualizedRateOfReturn = annualizedRateOfReturn;
    }

    public String getRemainQuota() {
        return remainQuota;
    }

    public String getTotalQuota() {
        return totalQuota;
    }

    public String getMinInvestment() {
        return minInvestment;
    }

    public String getDescription() {
        return description;
    }

    public String getStartDateOfSale() {
        return startDateOfSale;
    }

    public String getDueDateOfSale() {
        return dueDateOfSale;
    }

    public int getStartDateTypeOfReturn() {
        return startDateTypeOfReturn;
    }

    public List<UrlListBean> getUrlList() {
        return urlList;
    }

    public ValidTimeRangePerDayBean getValidTimeRangePerDay() {
        return validTimeRangePerDay;
    }

    public String getAmount() {
        return amount;
    }

    public String getIdempotentToken() {
        return idempotentToken;
    }

    /**
     * A named document link of the product.
     */
    public static class UrlListBean implements Serializable {

        /**
         * The nested types are Serializable as well; otherwise serializing the outer bean would
         * throw NotSerializableException on a link or a time range.
         */
        private String urlName;
        private String urlLink;

        public String getUrlName() {
            return urlName;
        }

        public String getUrlLink() {
            return urlLink;
        }
    }

    /**
     * Daily time window in which the product can be bought.
     */
    public static class ValidTimeRangePerDayBean implements Serializable {

        private String startTimeOfDay;
        private String endTimeOfDay;

        public String getStartTimeOfDay() {
            return startTimeOfDay;
        }

        public String getEndTimeOfDay() {
            return endTimeOfDay;
        }
    }
}
