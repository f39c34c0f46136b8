/*
 * Models a financing order's detail as a list of per-bill rows that each repeat the order-level
 * totals, a list of invoice records, and a flag for requesting an invoice later. Because the order
 * values repeat on every row, they can be read from any one row while the rows are iterated for
 * bill lines. The same class also decodes the order-invoice reply, where orderDetail stays
 * unfilled.
 */
package com.belberel.b2b.lcz.model;

import java.math.BigDecimal;
import java.util.List;

/**
 * Detail of a financing order: one entry per bill, the invoice info if an invoice exists, and
 * whether an invoice can still be requested afterwards. The order-invoice call returns the same
 * shape with only invoiceInfo filled.
 */
public class OrderDetailBean {

    private List<OrderDetail> orderDetail;
    private List<InvoiceInfoBean> invoiceInfo;
    /**
     * A primitive boolean, so a reply without this key reads false and the later-invoice option
     * stays off.
     */
    private boolean fillUpFlag;

    public List<OrderDetail> getOrderDetail() {
        return orderDetail;
    }

    public List<InvoiceInfoBean> getInvoiceInfo() {
        return invoiceInfo;
    }

    public boolean isFillUpFlag() {
        return fillUpFlag;
    }

    /**
     * One bill of the order, carrying the order-level values too.
     */
    public static class OrderDetail {

        private String raiseOrderNo;
        private String raiseTime;
        /**
         * 1, 2, 5 financing; 7, 10 financed; 3, 6 rejected; 4 cancelled; 8 refunding; 9 refunded.
         */
        private int status;
        private int totalBillCount;
        private String payeeBankName;
        private BigDecimal paymentMoney;
        private BigDecimal totalInvoiceAmount;
        private BigDecimal totalMoney;
        /**
         * Rate as a fraction, e.g. 0.06 for 6%.
         */
        private BigDecimal invoiceRate;
        /**
         * From billId down, the fields describe this row's own bill. The fields above repeat the
         * same order values on every row.
         */
        private int billId;
        private BigDecimal billAmount;
        private int dayAmount;
        /**
         * The key is spelled this way by the server.
         */
        private BigDecimal disscountMoney;
        private BigDecimal invoiceAmount;

        public String getRaiseOrderNo() {
            return raiseOrderNo;
        }

        public String getRaiseTime() {
            return raiseTime;
        }

        /**
         * Group status codes by explicit sets, not ranges. Financing is 1, 2 and 5 while financed
         * is 7 and 10, so a test such as status > 6 would mix financed with refunding 8 and
         * refunded 9.
         */
        public int getStatus() {
            return status;
        }

        public int getTotalBillCount() {
            return totalBillCount;
        }

        public String getPayeeBankName() {
            return payeeBankName;
        }

        public BigDecimal getPaymentMoney() {
            return paymentMoney;
        }

        public BigDecimal getTotalInvoiceAmount() {
            return totalInvoiceAmount;
        }

        public BigDecimal getTotalMoney() {
            return totalMoney;
        }

        public BigDecimal getInvoiceRate() {
            return invoiceRate;
        }

        public int getBillId() {
            return billId;
        }

        public BigDecimal getBillAmount() {
            return billAmount;
        }

        public int getDayAmount() {
            return dayAmount;
        }

        public BigDecimal getDisscountMoney() {
            return disscountMoney;
        }

        public BigDecimal getInvoiceAmount() {
            return invoiceAmount;
        }
    }
}
