/*
 * Carries three filter option lists for a search screen. The expiry-time and order-status options
 * are key/value pairs, and the bank-type options carry only a name. Fields are public and also
 * have getters and setters, so reading or writing either way gives the same result.
 */
package com.belberel.b2b.lcz.model;

import java.util.List;

/**
 * description：  电票搜索筛选
 */

public class ElecFinanceSearchBean {

    public List<OptionBean> expireTimeList;
    public List<OptionBean> orderStatusList;
    public List<BankOptionBean> bankTypeList;

    public List<OptionBean> getExpireTimeList() {
        return expireTimeList;
    }

    public void setExpireTimeList(List<OptionBean> expireTimeList) {
        this.expireTimeList = expireTimeList;
    }

    public List<OptionBean> getOrderStatusList() {
        return orderStatusList;
    }

    public void setOrderStatusList(List<OptionBean> orderStatusList) {
        this.orderStatusList = orderStatusList;
    }

    public List<BankOptionBean> getBankTypeList() {
        return bankTypeList;
    }

    public void setBankTypeList(List<BankOptionBean> bankTypeList) {
        this.bankTypeList = bankTypeList;
    }

    /**
     * A single key/value choice; neither field is checked, so either can be null.
     */
    public static class OptionBean {

        public String value;
        public String key;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    /**
     * Holds only acceptName with no key, unlike OptionBean, so callers match these options by that
     * name.
     */
    public static class BankOptionBean {
        public String acceptName;

        public String getAcceptName() {
            return acceptName;
        }

        public void setAcceptName(String acceptName) {
            this.acceptName = acceptName;
        }
    }
}
