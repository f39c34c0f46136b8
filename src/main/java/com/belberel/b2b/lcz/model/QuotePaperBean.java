/*
 * Holds a day count and a list of quote rows, each row carrying five values as Strings. Both the
 * outer class and the row class implement Serializable. For the whole object to serialize, the
 * list stored in ticketSmartQuotingList must itself be serializable, such as an ArrayList. Nothing
 * is derived here: every getter returns its stored field.
 */
package com.belberel.b2b.lcz.model;

import java.io.Serializable;
import java.util.List;

public class QuotePaperBean implements Serializable{

    /**
     * A primitive int, so it reads 0 when unset.
     */
    private int dayOfInterest;
    /**
     * Null until set; this class does not tell an empty list apart from no list.
     */
    private List<TicketSmartQuotingListBean> ticketSmartQuotingList;

    public int getDayOfInterest() {
        return dayOfInterest;
    }

    public void setDayOfInterest(int dayOfInterest) {
        this.dayOfInterest = dayOfInterest;
    }

    public List<TicketSmartQuotingListBean> getTicketSmartQuotingList() {
        return ticketSmartQuotingList;
    }

    public void setTicketSmartQuotingList(List<TicketSmartQuotingListBean> ticketSmartQuotingList) {
        this.ticketSmartQuotingList = ticketSmartQuotingList;
    }

    /**
     * One quote row. Every amount is a String and must be parsed before computing with it. It is
     * Serializable, like the outer class.
     */
    public static class TicketSmartQuotingListBean implements Serializable {

        /**
         * new BigDecimal(null) throws NullPointerException and new BigDecimal("abc") throws
         * NumberFormatException, so check each field before converting it.
         */
        private String discountMoney;
        private String discountTenThousand;
        private String interest;
        private String priceContainTax;
        /**
         * Stored as text with no check against any fixed set of values.
         */
        private String returnedMoneyType;

        public String getDiscountMoney() {
            return discountMoney;
        }

        public void setDiscountMoney(String discountMoney) {
            this.discountMoney = discountMoney;
        }

        public String getInterest() {
            return interest;
        }

        public void setInterest(String interest) {
            this.interest = interest;
        }

        public String getReturnedMoneyType() {
            return returnedMoneyType;
        }

        public void setReturnedMoneyType(String returnedMoneyType) {
            this.returnedMoneyType = returnedMoneyType;
        }

        public String getPriceContainTax() {
            return priceContainTax;
        }

        public void setPriceContainTax(String priceContainTax) {
            this.priceContainTax = priceContainTax;
        }

        public String getDiscountTenThousand() {
            return discountTenThousand;
        }

        public void setDiscountTenThousand(String discountTenThousand) {
            this.discountTenThousand = discountTenThousand;
        }
    }
}
