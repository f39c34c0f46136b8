/*
 * Holds one page of purchase orders, where paper and electronic rows share one type and orderType
 * tells them apart. Which status field applies depends on that type: payStatus for electronic
 * rows, status for paper rows.
 */
package com.belberel.b2b.lcz.model;

import java.util.List;

/**
 * One page of the user's bill purchase orders, paper and electronic mixed.
 */
public class PaginationBean {

    private List<Pagination> pagination;

    public List<Pagination> getPagination() {
        return pagination;
    }

    /**
     * One order row. All values are strings, numbers included.
     */
    public static class Pagination {

        /**
         * Numeric string.
         */
        private String id;
        private String orderNo;
        /**
         * "1" paper, "2" electronic.
         */
        private String orderType;
        /**
         * "REQUIREMENT" hides the pay action.
         */
        private String orderKind;
        private String payAmount;
        /**
         * Electronic orders: INIT, PENDING, WAITREC, CLOSED or SUCCESS.
         */
        private String payStatus;
        /**
         * Paper orders: a numeric string (e.g. "8" done, "10" cancelled, "11" refunded).
         */
        private String status;
        private String sumBillCount;

        /**
         * A numeric string; Long.parseLong turns "42" into 42 and throws on null or empty text.
         */
        public String getId() {
            return id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getOrderKind() {
            return orderKind;
        }

        public String getPayAmount() {
            return payAmount;
        }

        /**
         * Compare against the constant first, e.g. "2".equals(getOrderType()) then
         * "SUCCESS".equals(getPayStatus()). A missing key leaves the field null, and this form
         * returns false instead of throwing.
         */
        public String getPayStatus() {
            return payStatus;
        }

        public String getStatus() {
            return status;
        }

        public String getSumBillCount() {
            return sumBillCount;
        }
    }
}
