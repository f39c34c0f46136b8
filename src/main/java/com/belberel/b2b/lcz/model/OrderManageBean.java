/*
 * Lists a page of financing orders as flat rows, one per order. Unlike the detail bean, the
 * amounts here are double or String rather than BigDecimal.
 */
package com.belberel.b2b.lcz.model;

import java.util.List;

/**
 * One page of the user's financing orders.
 */
public class OrderManageBean {

    private List<OrderList> orderList;

    public List<OrderList> getOrderList() {
        return orderList;
    }

    /**
     * One financing order row.
     */
    public static class OrderList {

        private String id;
        private String raiseOrderNo;
        private String createTime;
        /**
         * paymentMoney and totalInvoiceAmount are doubles, so a value such as 0.1 is not held
         * exactly; format with a fixed number of decimals before showing it.
         */
        private double paymentMoney;
        /**
         * Same codes as OrderDetailBean.OrderDetail status.
         */
        private int status;
        private int totalBillCount;
        private double totalInvoiceAmount;
        private String totalMoney;
        /**
         * Primitive, so a row without this key reads false.
         */
        private boolean needInvoiceFlag;

        public String getId() {
            return id;
        }

        public String getRaiseOrderNo() {
            return raiseOrderNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public double getPaymentMoney() {
            return paymentMoney;
        }

        public int getStatus() {
            return status;
        }

        public int getTotalBillCount() {
            return totalBillCount;
        }

        public double getTotalInvoiceAmount() {
            return totalInvoiceAmount;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public boolean isNeedInvoiceFlag() {
            return needInvoiceFlag;
        }
    }
}
