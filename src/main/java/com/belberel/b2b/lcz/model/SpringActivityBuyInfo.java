/*
 * Holds per-user activity figures: a user id, a bill count for today, a sort value and three
 * running amounts held as double. Getters and setters pass values through unchanged, and nothing
 * is summed or compared here.
 */
package com.belberel.b2b.lcz.model;

/**
 * description：春节活动的信息
 */

public class SpringActivityBuyInfo {

    private int userId;
    private int todayBillCount;
    /**
     * Stored as given; no ordering logic in this class uses it.
     */
    private int sort;

    /**
     * Amounts are binary doubles, so adding 0.1 and 0.2 gives 0.30000000000000004; round before
     * showing or comparing them.
     */
    private double todayPayedAmount; //累计结算额
    private double todayKicBackAmount; //累计返点额
    private double totalKicBackAmount; //累计返点额（截止到前一天）

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getTodayBillCount() {
        return todayBillCount;
    }

    public void setTodayBillCount(int todayBillCount) {
        this.todayBillCount = todayBillCount;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public double getTodayPayedAmount() {
        return todayPayedAmount;
    }

    public void setTodayPayedAmount(double todayPayedAmount) {
        this.todayPayedAmount = todayPayedAmount;
    }

    public double getTodayKicBackAmount() {
        return todayKicBackAmount;
    }

    public void setTodayKicBackAmount(double todayKicBackAmount) {
        this.todayKicBackAmount = todayKicBackAmount;
    }

    public double getTotalKicBackAmount() {
        return totalKicBackAmount;
    }

    public void setTotalKicBackAmount(double totalKicBackAmount) {
        this.totalKicBackAmount = totalKicBackAmount;
    }
}
