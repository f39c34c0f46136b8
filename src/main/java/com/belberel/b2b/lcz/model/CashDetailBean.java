/*
 * Mirrors a nested response, so callers reach the entries as getData().getList().getContent(), and
 * each of the three steps may return null before the list is read. Each entry gives an amount, the
 * receiver, a time and a type code; only getters are declared.
 */
package com.belberel.b2b.lcz.model;

import java.math.BigDecimal;
import java.util.List;

/**
 * One page of cash-account flow entries, nested as data.list.content.
 */
public class CashDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Holds the paged list.
     */
    public static class DataBean {

        private ListBean list;

        public ListBean getList() {
            return list;
        }

        /**
         * The page of entries.
         */
        public static class ListBean {

            private List<CashFlowDetailBean> content;

            public List<CashFlowDetailBean> getContent() {
                return content;
            }

            /**
             * One flow entry.
             */
            public static class CashFlowDetailBean {

                /**
                 * Exact decimal; compare with compareTo rather than equals, which also checks
                 * scale.
                 */
                private BigDecimal amount;
                private String recvAccount;
                private String recvAccountName;
                /**
                 * Milliseconds since the epoch.
                 */
                private long tradeTime;
                /**
                 * Type code, e.g. "ZXCJ".
                 */
                private String type;

                public BigDecimal getAmount() {
                    return amount;
                }

                public String getRecvAccount() {
                    return recvAccount;
                }

                public String getRecvAccountName() {
                    return recvAccountName;
                }

                /**
                 * Pass to new Date(getTradeTime()) or a formatter; a value of 0 is the epoch
                 * itself.
                 */
                public long getTradeTime() {
                    return tradeTime;
                }

                /**
                 * Test with "ZXCJ".equals(getType()), which also handles a null type.
                 */
                public String getType() {
                    return type;
                }
            }
        }
    }
}
