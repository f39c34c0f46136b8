/*
 * Holds a user's account money figures, each a BigDecimal behind its own getter and setter, and is
 * Serializable so an instance can pass through Java serialization. Nothing is derived here, so no
 * total is checked against its parts, and any field that was not set reads back as null.
 */
package com.belberel.b2b.lcz.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Every field is an object type, so a caller must handle null before doing arithmetic, such as
 * calling add on a field that was never set.
 */
public class CashUserAccountBean implements Serializable {
    //可用资金
    private BigDecimal availableFee;
    // 冻结资金
    private BigDecimal frozenFee;
    //可用票面面值
    private BigDecimal availableBillAmount;
    //累计募集金额
    private BigDecimal sumRaiseAmount;
    //今日募集金额
    private BigDecimal todayRaiseAmount;
    //总购进
    private BigDecimal sumBuyAmount;
    //总卖出
    private BigDecimal sunSellAmount;
    //交易中资金
    private BigDecimal tradingAmount;
    //总票面
    private BigDecimal totalBill;

    public BigDecimal getAvailableFee() {
        return availableFee;
    }

    public void setAvailableFee(BigDecimal availableFee) {
        this.availableFee = availableFee;
    }

    public BigDecimal getFrozenFee() {
        return frozenFee;
    }

    public void setFrozenFee(BigDecimal frozenFee) {
        this.frozenFee = frozenFee;
    }

    public BigDecimal getAvailableBillAmount() {
        return availableBillAmount;
    }

    public void setAvailableBillAmount(BigDecimal availableBillAmount) {
        this.availableBillAmount = availableBillAmount;
    }

    public BigDecimal getTodayRaiseAmount() {
        return todayRaiseAmount;
    }

    public void setTodayRaiseAmount(BigDecimal todayRaiseAmount) {
        this.todayRaiseAmount = todayRaiseAmount;
    }

    public BigDecimal getTradingAmount() {
        return tradingAmount;
    }

    public void setTradingAmount(BigDecimal tradingAmount) {
        this.tradingAmount = tradingAmount;
    }

    public BigDecimal getSumRaiseAmount() {
        return sumRaiseAmount;
    }

    public void setSumRaiseAmount(BigDecimal sumRaiseAmount) {
        this.sumRaiseAmount = sumRaiseAmount;
    }

    /**
     * Exposed under the property name sunSellAmount, matching the field.
     */
    public BigDecimal getSunSellAmount() {
        return sunSellAmount;
    }

    public void setSunSellAmount(BigDecimal sunSellAmount) {
        this.sunSellAmount = sunSellAmount;
    }

    public BigDecimal getSumBuyAmount() {
        return sumBuyAmount;
    }

    public void setSumBuyAmount(BigDecimal sumBuyAmount) {
        this.sumBuyAmount = sumBuyAmount;
    }

    public BigDecimal getTotalBill() {
        return totalBill;
    }

    public void setTotalBill(BigDecimal totalBill) {
        this.totalBill = totalBill;
    }
}
