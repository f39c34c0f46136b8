/*
 * Describes one order and its bills: order-level totals, state and countdown, receiving account
 * details, image results, bargain fields, promotion fields and a list of DetailBillsBean entries.
 * Most getters return fields unchanged, but a few swap in defaults. getReceiveBankName turns null
 * or empty into "", getSalesPromotionType turns null into "", getIsSalesPromotion turns null into
 * false, and DetailBillsBean.getChequeStatus turns null into "". Both classes implement
 * Serializable, so each non-transient field value stored in them must be serializable too;
 * UploadResultBean is.
 */
package com.belberel.b2b.lcz.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ElecOrderInfoBean implements Serializable{
    private String orderNo;
    /**
     * A primitive long, so a missing value reads as 0 rather than null.
     */
    private long orderTime;
    private String action;
    private String reason;
    private String billType;
    /**
     * Stored on its own and not computed from detailBills, so the two can differ if they are set
     * separately.
     */
    private int billCount;
    private String state;
    /**
     * Amounts are BigDecimal; compare them with compareTo, because equals also checks scale and
     * treats 2.0 and 2.00 as different.
     */
    private BigDecimal totalBillAmount;
    /**
     * Boxed Integer, so getLeftSeconds can return null; callers that unbox it into an int must
     * check for null first.
     */
    private Integer leftSeconds;
    private BigDecimal totalPayAmount;
    /**
     * A List of UploadResultBean; the list instance itself must be serializable, such as
     * ArrayList, for the order to serialize.
     */
    private List<UploadResultBean> imgPaths;
    /**
     * Null until set; each entry is one DetailBillsBean.
     */
    private List<DetailBillsBean> detailBills;
    /**
     * Of the three receive fields, only the bank name has a default in its getter; the number and
     * account name can come back null.
     */
    private String receiveBankName;
    private String receiveBankNo;
    private String receiveAccountName;
    private BigDecimal totalBargainAmount;
    /**
     * Boxed, so getBargainFlag can return null, unlike bargainAccFlag below, which defaults to
     * false.
     */
    private Boolean bargainFlag;            //还价单

    private String salesPromotionType;      //促销活动电票类型
    /**
     * The getter reads null here as false.
     */
    private Boolean isSalesPromotion;       //是否参加电票促销活动

    /**
     * Primitive boolean, so it reads false when never set.
     */
    private boolean bargainAccFlag;

    public String getReceiveAccountName() {
        return receiveAccountName;
    }

    public void setReceiveAccountName(String receiveAccountName) {
        this.receiveAccountName = receiveAccountName;
    }

    public boolean isBargainAccFlag() {
        return bargainAccFlag;
    }

    public void setBargainAccFlag(boolean bargainAccFlag) {
        this.bargainAccFlag = bargainAccFlag;
    }

    public BigDecimal getTotalBargainAmount() {
        return totalBargainAmount;
    }

    public void setTotalBargainAmount(BigDecimal totalBargainAmount) {
        this.totalBargainAmount = totalBargainAmount;
    }

    public Boolean getBargainFlag() {
        return bargainFlag;
    }

    public void setBargainFlag(Boolean bargainFlag) {
        this.bargainFlag = bargainFlag;
    }

    /**
     * Null until set; no getter default.
     */
    private String bargainingCode;

    public String getBargainingCode() {
        return bargainingCode;
    }

    public void setBargainingCode(String bargainingCode) {
        this.bargainingCode = bargainingCode;
    }

    public String getReceiveBankName() {
        // TextUtils.isEmpty covers both null and "", so callers get "" in either case and can show
        // the value directly; a name such as "ABC" passes through unchanged.
        return TextUtils.isEmpty(receiveBankName)?"":receiveBankName;
    }

    public void setReceiveBankName(String receiveBankName) {
        this.receiveBankName = receiveBankName;
    }

    public String getReceiveBankNo() {
        return receiveBankNo;
    }

    public void setReceiveBankNo(String receiveBankNo) {
        this.receiveBankNo = receiveBankNo;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public int getBillCount() {
        return billCount;
    }

    public void setBillCount(int billCount) {
        this.billCount = billCount;
    }

    public BigDecimal getTotalBillAmount() {
        return totalBillAmount;
    }

    public void setTotalBillAmount(BigDecimal totalBillAmount) {
        this.totalBillAmount = totalBillAmount;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Integer getLeftSeconds() {
        return leftSeconds;
    }

    public void setLeftSeconds(Integer leftSeconds) {
        this.leftSeconds = leftSeconds;
    }

    public BigDecimal getTotalPayAmount() {
        return totalPayAmount;
    }

    public void setTotalPayAmount(BigDecimal totalPayAmount) {
        this.totalPayAmount = totalPayAmount;
    }

    public List<UploadResultBean> getImgPaths() {
        return imgPaths;
    }

    public void setImgPaths(List<UploadResultBean> imgPaths) {
        this.imgPaths = imgPaths;
    }

    public List<DetailBillsBean> getDetailBills() {
        return detailBills;
    }

    public void setDetailBills(List<DetailBillsBean> detailBills) {
        this.detailBills = detailBills;
    }

    public Boolean getIsSalesPromotion() {
        // The ternary mixes boolean and Boolean, so its type is boolean; the null test runs first,
        // so unboxing never meets null and the method never returns null.
        return isSalesPromotion==null?false:isSalesPromotion;
    }

    public String getSalesPromotionType() {
        // Only null is replaced; an empty string or any other value is returned as stored.
        return salesPromotionType==null?"":salesPromotionType;
    }

    public void setSalesPromotionType(String salesPromotionType) {
        this.salesPromotionType = salesPromotionType;
    }

    /**
     * Storing null is allowed; getIsSalesPromotion maps it back to false.
     */
    public void setIsSalesPromotion(Boolean isSalesPromotion) {
        this.isSalesPromotion = isSalesPromotion;
    }

    /**
     * One bill within the order. It is Serializable, like the outer class.
     */
    public static class DetailBillsBean implements Serializable {
        private String accepter;
        private String bankType;
        /**
         * billAmount and payAmount are BigDecimal, while genlisAmount is a String, so combining
         * them needs a parse first.
         */
        private BigDecimal billAmount;
        private String billCode;
        /**
         * A primitive long that reads 0 when unset.
         */
        private long endDate;
        private BigDecimal payAmount;   //总结算额
        private String sourceGateway;
        private String chequeStatus;
        /**
         * Held as text, unlike the BigDecimal amounts, so arithmetic on it needs parsing, which
         * throws on non-numeric text.
         */
        private String genlisAmount;    //支票可得优惠额
        private String status;

        public String getChequeStatus() {
            // null becomes ""; this is the only getter in this nested class with a default.
            return chequeStatus==null?"":chequeStatus;
        }

        public void setChequeStatus(String chequeStatus) {
            this.chequeStatus = chequeStatus;
        }

        public String getBillCode() {
            return billCode;
        }

        public void setBillCode(String billCode) {
            this.billCode = billCode;
        }

        public BigDecimal getBillAmount() {
            return billAmount;
        }

        public void setBillAmount(BigDecimal billAmount) {
            this.billAmount = billAmount;
        }

        public String getBankType() {
            return bankType;
        }

        public void setBankType(String bankType) {
            this.bankType = bankType;
        }

        public long getEndDate() {
            return endDate;
        }

        public void setEndDate(long endDate) {
            this.endDate = endDate;
        }

        public BigDecimal getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(BigDecimal payAmount) {
            this.payAmount = payAmount;
        }

        public String getSourceGateway() {
            return sourceGateway;
        }

        public void setSourceGateway(String sourceGateway) {
            this.sourceGateway = sourceGateway;
        }

        public String getAccepter() {
            return accepter;
        }

        public void setAccepter(String accepter) {
            this.accepter = accepter;
        }

        public String getGenlisAmount() {
            return genlisAmount;
        }

        public void setGenlisAmount(String genlisAmount) {
            this.genlisAmount = genlisAmount;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
