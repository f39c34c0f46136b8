/*
 * Holds a code, a message and a data block with bargain details. The outer fields are public with
 * no accessors, while DataBean uses getters and setters. Both classes implement Serializable.
 */
package com.belberel.b2b.lcz.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class PayResultBean implements Serializable{

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean implements Serializable {
        /**
         * Primitive here, so it defaults to false, whereas ElecOrderInfoBean keeps bargainFlag as
         * a boxed Boolean that can be null. Copying from there into this setter needs a null
         * check, or unboxing throws NullPointerException.
         */
        private boolean bargainFlag;
        /**
         * Null when no amount was set.
         */
        private BigDecimal totalBargainAmount;
        private boolean bargainAccFlag;
        private String bargainingCode;

        public boolean isBargainFlag() {
            return bargainFlag;
        }

        public void setBargainFlag(boolean bargainFlag) {
            this.bargainFlag = bargainFlag;
        }

        public BigDecimal getTotalBargainAmount() {
            return totalBargainAmount;
        }

        public void setTotalBargainAmount(BigDecimal totalBargainAmount) {
            this.totalBargainAmount = totalBargainAmount;
        }

        public boolean isBargainAccFlag() {
            return bargainAccFlag;
        }

        public void setBargainAccFlag(boolean bargainAccFlag) {
            this.bargainAccFlag = bargainAccFlag;
        }

        public String getBargainingCode() {
            return bargainingCode;
        }

        public void setBargainingCode(String bargainingCode) {
            this.bargainingCode = bargainingCode;
        }
    }
}
