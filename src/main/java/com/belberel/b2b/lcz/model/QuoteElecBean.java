/*
 * Wraps the electronic-bill quote under data, with every figure delivered as text.
 */
package com.belberel.b2b.lcz.model;

/**
 * Result of the electronic bill quote.
 */
public class QuoteElecBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The quote: discount amount, annual rate, interest, deduction per 100,000 and interest days.
     * Every figure is a String and must be parsed before computing with it.
     */
    public static class DataBean {

        private String discountMoney;
        private String rate;
        private String interest;
        /**
         * Money figures parse exactly with new BigDecimal, e.g. "1250.50", whereas a double cannot
         * hold some cent values exactly. Both forms of parsing throw on null or empty text.
         */
        private String discountTenThousand;
        private String dayOfInterest;

        public String getDiscountMoney() {
            return discountMoney;
        }

        public String getRate() {
            return rate;
        }

        public String getInterest() {
            return interest;
        }

        public String getDiscountTenThousand() {
            return discountTenThousand;
        }

        public String getDayOfInterest() {
            return dayOfInterest;
        }
    }
}
