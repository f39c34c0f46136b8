/*
 * Holds the result of placing an order: the amount to pay and the part covered by balance, order
 * and payment ids, a countdown in seconds, status strings and promotion data. Three getters
 * normalize their fields. getIsSalesPromotion maps null to false, getSalesPromotionType maps null
 * to "", and getCountGenlisAmount maps both null and any zero value to null, so callers need one
 * null test to decide whether a discount exists. The other getters return fields as stored.
 */
package com.belberel.b2b.lcz.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class ElecOrderResultBean implements Serializable {

    private BigDecimal balanceAmount; //余额支付金额
    private BigDecimal orderAmount;   //需要支付的金额
    /**
     * Ints, so an unset id reads as 0.
     */
    private int orderId;
    private int payId;
    /**
     * A primitive int, so a missing value reads 0, the same as no time left.
     */
    private int seconds;   //电票订单的剩余时间,单位为秒

    private String payStatus;   //交易状态

    /**
     * Boxed, so getPaymentFlag can return null.
     */
    private Boolean paymentFlag;    //是否使用支付余额支付标识符

    public String getUserState() {
        return userState;
    }

    public void setUserState(String userState) {
        this.userState = userState;
    }

    private  String userState;      //用户的开户状态


    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String geteBankType() {
        return eBankType;
    }

    public void seteBankType(String eBankType) {
        this.eBankType = eBankType;
    }

    private  String eBankType;//电票银行


    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public BigDecimal getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(BigDecimal balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }

    public int getPayId() {
        return payId;
    }

    public void setPayId(int payId) {
        this.payId = payId;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    private Boolean isSalesPromotion;   //电票促销活动标识
    /**
     * The field may hold zero while getCountGenlisAmount still reports null.
     */
    private BigDecimal countGenlisAmount;   //可得优惠额
    private String salesPromotionType;      //电票促销活动类型

    public Boolean getIsSalesPromotion() {
        // The ternary's type is boolean with the null test first, so this never returns null.
        return isSalesPromotion==null?false:isSalesPromotion;
    }

    public void setIsSalesPromotion(Boolean isSalesPromotion) {
        this.isSalesPromotion = isSalesPromotion;
    }

    // a zero amount, whatever its scale, counts as no discount
    public BigDecimal getCountGenlisAmount() {
        // The null test short-circuits before compareTo, so compareTo never runs on null. For
        // example, 0.00 compares equal to ZERO and gives null, and 12.50 is returned as is.
        return countGenlisAmount==null||countGenlisAmount.compareTo(BigDecimal.ZERO)==0?null:countGenlisAmount;
    }

    public void setCountGenlisAmount(BigDecimal countGenlisAmount) {
        this.countGenlisAmount = countGenlisAmount;
    }

    public String getSalesPromotionType() {
        // Only null becomes ""; other values pass through.
        return salesPromotionType==null?"":salesPromotionType;
    }

    public void setSalesPromotionType(String salesPromotionType) {
        this.salesPromotionType = salesPromotionType;
    }

    public Boolean getPaymentFlag() {
        return paymentFlag;
    }

    public void setPaymentFlag(Boolean paymentFlag) {
        this.paymentFlag = paymentFlag;
    }
}
