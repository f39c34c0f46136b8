/*
 * Holds one statement page: a summed amount, two counts and the bills on the page, each with code,
 * amount, bank type, days to expiry and status.
 */
package com.belberel.b2b.lcz.model;

import java.math.BigDecimal;
import java.util.List;

/**
 * One page of the e-bill statement with its totals.
 */
public class ElecFinanceBean {

    private BigDecimal amount;
    private int count;
    /**
     * A separate count from count; the shown code does not tie either to the list size.
     */
    private int totalCount;
    private List<ElecFinance> list;

    public BigDecimal getAmount() {
        return amount;
    }

    public int getCount() {
        return count;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<ElecFinance> getList() {
        return list;
    }

    /**
     * One e-bill.
     */
    public static class ElecFinance {

        private String acceptanceBankType;
        private BigDecimal billAmount;
        private String billCode;
        /**
         * Days until the bill is due.
         */
        private int expireCount;
        /**
         * "available", "financing", "paying" or "picking".
         */
        private String status;

        public String getAcceptanceBankType() {
            return acceptanceBankType;
        }

        public BigDecimal getBillAmount() {
            return billAmount;
        }

        public String getBillCode() {
            return billCode;
        }

        /**
         * An int, so 0 both when due that day and when never set.
         */
        public int getExpireCount() {
            return expireCount;
        }

        /**
         * Compare with equals, e.g. "financing".equals(getStatus()), which handles null.
         */
        public String getStatus() {
            return status;
        }
    }
}
