/*
 * Models the reply to adding a bargain: a result flag, a message and a DataBean holding the
 * available bargain total, a flag, a code and a status. All fields are public, so they can be read
 * directly as well as through the getters.
 */
package com.belberel.b2b.lcz.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 添加议价返回model
 */
public class BargainStatusBean implements Serializable {

    public DataBean data;
    /**
     * msg and result have no accessors and can be reached only as public fields.
     */
    public String msg;
    public boolean result;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable, like the outer class, so a BargainStatusBean that holds data can be
     * serialized.
     */
    public static class DataBean implements Serializable {
        /**
         * 可用议价总额
         * */
        public BigDecimal totalBargainAmount;

        /**
         * bargainAccFlag is false until set. The code and status are plain Strings, with no fixed
         * set of values enforced.
         */
        public boolean bargainAccFlag;
        public String bargainingCode;
        public String bargainingStatus;

        /**
         * BigDecimal keeps the total exact; the value is null until set.
         */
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

        public String getBargainingStatus() {
            return bargainingStatus;
        }

        public void setBargainingStatus(String bargainingStatus) {
            this.bargainingStatus = bargainingStatus;
        }

        public String getBargainingCode() {
            return bargainingCode;
        }

        public void setBargainingCode(String bargainingCode) {
            this.bargainingCode = bargainingCode;
        }
    }
}
