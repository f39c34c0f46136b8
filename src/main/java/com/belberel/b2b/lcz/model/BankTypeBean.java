/*
 * Wraps one list used for two answers, bank types and a bank name search, so each entry fills only
 * the fields its answer sends.
 */
package com.belberel.b2b.lcz.model;

import java.util.List;

/**
 * Acceptance bank types, or the accepting banks found by a name search. Both use the same list.
 */
public class BankTypeBean {

    private List<BankTypeListBean> bankTypeList;

    public List<BankTypeListBean> getBankTypeList() {
        return bankTypeList;
    }

    /**
     * One bank type. Search results also carry the bank name.
     */
    public static class BankTypeListBean {

        private int id;
        private String bankName;
        private String bankTypeName;

        public int getId() {
            return id;
        }

        /**
         * Expect null for plain bank types, which lack the name.
         */
        public String getBankName() {
            return bankName;
        }

        public String getBankTypeName() {
            return bankTypeName;
        }
    }
}
