/*
 * Holds the result of a discount calculation: face amount, two dates, discounted amount, monthly
 * and annual rates, two fee fields, three day counts and total interest. It only stores values: no
 * field is computed from the others, and no getter checks anything. Dates are longs and day counts
 * ints, so unset ones read 0, while unset BigDecimal fields read null.
 */
package com.belberel.b2b.lcz.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class TiexianResultBean implements Serializable {

    private BigDecimal billAmount; //票面金额
    /**
     * A long whose unit is not set here; it reads 0 when unset.
     */
    private long discountDate; // 贴现日
    private long endDate;   // 到期日
    private BigDecimal discountAmount;   //贴现金额
    /**
     * monthRate and rate are stored independently; neither getter converts one into the other.
     */
    private BigDecimal monthRate; //月利率
    private BigDecimal rate;    //年利率

    /**
     * A String, while the other fee field outTenPrice is a BigDecimal, so this one needs parsing
     * before any arithmetic.
     */
    private String inTenCharge;     //  十万内手续费费率
    /**
     * adjustDays, interestDays and holidayAdjustDays are three separate ints; none is derived from
     * another here.
     */
    private int adjustDays;          //  调整天数
    private int interestDays;       //  计息天数
    private BigDecimal outTenPrice;        //  十万外手续费
    private BigDecimal interestInTotal;    //  利息总额
    private int holidayAdjustDays;  //  贴现调整天数

    public BigDecimal getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(BigDecimal billAmount) {
        this.billAmount = billAmount;
    }

    public long getDiscountDate() {
        return discountDate;
    }

    public void setDiscountDate(long discountDate) {
        this.discountDate = discountDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public BigDecimal getMonthRate() {
        return monthRate;
    }

    public void setMonthRate(BigDecimal monthRate) {
        this.monthRate = monthRate;
    }

    public BigDecimal getRate() {
        return rate;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    public String getInTenCharge() {
        return inTenCharge;
    }

    public void setInTenCharge(String inTenCharge) {
        this.inTenCharge = inTenCharge;
    }

    public int getAdjustDays() {
        return adjustDays;
    }

    public void setAdjustDays(int adjustDays) {
        this.adjustDays = adjustDays;
    }

    public int getInterestDays() {
        return interestDays;
    }

    public void setInterestDays(int interestDays) {
        this.interestDays = interestDays;
    }

    public BigDecimal getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(BigDecimal discountAmount) {
        this.discountAmount = discountAmount;
    }

    public BigDecimal getOutTenPrice() {
        return outTenPrice;
    }

    public void setOutTenPrice(BigDecimal outTenPrice) {
        this.outTenPrice = outTenPrice;
    }

    public BigDecimal getInterestInTotal() {
        return interestInTotal;
    }

    public void setInterestInTotal(BigDecimal interestInTotal) {
        this.interestInTotal = interestInTotal;
    }

    public int getHolidayAdjustDays() {
        return holidayAdjustDays;
    }

    public void setHolidayAdjustDays(int holidayAdjustDays) {
        this.holidayAdjustDays = holidayAdjustDays;
    }
}
