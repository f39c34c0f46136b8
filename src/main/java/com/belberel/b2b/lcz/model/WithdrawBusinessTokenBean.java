/*
 * Holds a reply with a public code, message and data part, where the data part carries a single
 * business token string behind a getter and setter.
 */
package com.belberel.b2b.lcz.model;

import java.io.Serializable;

/**
 * 提现 get 后返回的受理交易token
 */

public class WithdrawBusinessTokenBean implements Serializable{
    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        private String businessToken;

        public String getBusinessToken() {
            return businessToken;
        }

        public void setBusinessToken(String businessToken) {
            this.businessToken = businessToken;
        }

    }
}
