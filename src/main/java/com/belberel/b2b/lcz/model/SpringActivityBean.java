/*
 * Holds a page of campaign purchase records, each with a company, the paid amount, a kickback and
 * a time.
 */
package com.belberel.b2b.lcz.model;

import java.util.List;

/**
 * One page of the spring campaign list.
 */
public class SpringActivityBean {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One purchase record of the campaign: the buying company, the amount paid and the kickback
     * earned (decimal amounts as Strings) and the time.
     */
    public static class ContentBean {

        private String companyName;
        private String payedAmount;
        /**
         * As text, amounts must be parsed before summing: new BigDecimal("12.50").add(new
         * BigDecimal("7.50")) gives 20.00.
         */
        private String kicBackAmount;
        private String createTime;

        public String getCompanyName() {
            return companyName;
        }

        public String getPayedAmount() {
            return payedAmount;
        }

        public String getKicBackAmount() {
            return kicBackAmount;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
