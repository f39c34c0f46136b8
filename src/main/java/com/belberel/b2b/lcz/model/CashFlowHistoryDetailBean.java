/*
 * Carries one cash-flow record and implements Android's Parcelable so it can be passed between
 * components through a Parcel. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The two methods must
 * stay in step.
 */
package com.belberel.b2b.lcz.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CashFlowHistoryDetailBean implements Parcelable {

    /**
     * A double, written with writeDouble and read with readDouble as the first value in the
     * parcel.
     */
    private double amount;
    private String orderNo;
    private String orderTime;
    private String receAccName;
    private String receAccNo;
    private String receAccNoMask;
    private String receBankName;
    private String state;
    private String tradeTime;

    /**
     * Reads each value in exactly the order writeToParcel wrote it. A new field must go at the
     * same position in both methods, or every later string lands in the wrong field. Because the
     * constructor is protected, code outside the package and subclasses reaches it only through
     * CREATOR.
     */
    protected CashFlowHistoryDetailBean(Parcel in) {
        amount = in.readDouble();
        orderNo = in.readString();
        orderTime = in.readString();
        receAccName = in.readString();
        receAccNo = in.readString();
        receAccNoMask = in.readString();
        receBankName = in.readString();
        state = in.readString();
        tradeTime = in.readString();
    }

    /**
     * Android finds a public static field named CREATOR to rebuild Parcelable objects, so this
     * field's name and modifiers must stay as they are.
     */
    public static final Creator<CashFlowHistoryDetailBean> CREATOR = new Creator<CashFlowHistoryDetailBean>() {
        @Override
        public CashFlowHistoryDetailBean createFromParcel(Parcel in) {
            return new CashFlowHistoryDetailBean(in);
        }

        // Returns an array of the given size with every slot null, for the framework to fill.
        @Override
        public CashFlowHistoryDetailBean[] newArray(int size) {
            return new CashFlowHistoryDetailBean[size];
        }
    };

    public double getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getReceAccName() {
        return receAccName;
    }

    public void setReceAccName(String receAccName) {
        this.receAccName = receAccName;
    }

    public String getReceAccNo() {
        return receAccNo;
    }

    public void setReceAccNo(String receAccNo) {
        this.receAccNo = receAccNo;
    }

    public String getReceAccNoMask() {
        return receAccNoMask;
    }

    public void setReceAccNoMask(String receAccNoMask) {
        this.receAccNoMask = receAccNoMask;
    }

    public String getReceBankName() {
        return receBankName;
    }

    public void setReceBankName(String receBankName) {
        this.receBankName = receBankName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    @Override
    public String toString() {
        return "CashFlowHistoryBean{" +
                "amount=" + amount +
                ", orderNo='" + orderNo + '\'' +
                ", orderTime='" + orderTime + '\'' +
                ", receAccName='" + receAccName + '\'' +
                ", receAccNo='" + receAccNo + '\'' +
                ", receAccNoMask='" + receAccNoMask + '\'' +
                ", receBankName='" + receBankName + '\'' +
                ", state='" + state + '\'' +
                ", tradeTime='" + tradeTime + '\'' +
                '}';
    }

    /**
     * 0 means the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used. The nine values are written in the order the Parcel constructor expects:
     * amount first as a double, then the rest as strings, any of which may be null because
     * writeString accepts null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(amount);
        dest.writeString(orderNo);
        dest.writeString(orderTime);
        dest.writeString(receAccName);
        dest.writeString(receAccNo);
        dest.writeString(receAccNoMask);
        dest.writeString(receBankName);
        dest.writeString(state);
        dest.writeString(tradeTime);
    }
}
