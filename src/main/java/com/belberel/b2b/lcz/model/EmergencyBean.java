/*
 * One class covers three answers: a single request with its filter fields, a page of requests in
 * content with totalPage, and a delete outcome in result; each answer fills only its own fields.
 * The filter fields and press have setters, while id, count, result, content and totalPage have
 * none in the shown code.
 */
package com.belberel.b2b.lcz.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * An urgent bill request ("江湖救急"). The same class also serves as the page of requests
 * (content, totalPage) and as the result of a delete (result). It is put into Intents, so it must
 * stay Serializable.
 */
public class EmergencyBean implements Serializable {

    private boolean result;
    /**
     * Nested beans of this same class, each a single request.
     */
    private ArrayList<EmergencyBean> content;
    private int totalPage;

    /**
     * An int, 0 when never set.
     */
    private int id;
    /**
     * Exact decimals; compare bounds with compareTo, as equals also checks scale.
     */
    private BigDecimal minBillAmount;
    private BigDecimal maxBillAmount;
    private String bankTypeConditions;
    private String billEndConditions;
    private String billTypeCondition;
    /**
     * Milliseconds since the epoch, as decimal text.
     */
    private String requestEndTime;
    /**
     * Number of bills found for the request.
     */
    private int count;
    /**
     * Not sent by the server: the list sets it to say whether the row can open its results.
     */
    private boolean press;

    /**
     * False when never set.
     */
    public boolean isResult() {
        return result;
    }

    public ArrayList<EmergencyBean> getContent() {
        return content;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getId() {
        return id;
    }

    public BigDecimal getMinBillAmount() {
        return minBillAmount;
    }

    public void setMinBillAmount(BigDecimal minBillAmount) {
        this.minBillAmount = minBillAmount;
    }

    public BigDecimal getMaxBillAmount() {
        return maxBillAmount;
    }

    public void setMaxBillAmount(BigDecimal maxBillAmount) {
        this.maxBillAmount = maxBillAmount;
    }

    public String getBankTypeConditions() {
        return bankTypeConditions;
    }

    public void setBankTypeConditions(String bankTypeConditions) {
        this.bankTypeConditions = bankTypeConditions;
    }

    public String getBillEndConditions() {
        return billEndConditions;
    }

    public void setBillEndConditions(String billEndConditions) {
        this.billEndConditions = billEndConditions;
    }

    public String getBillTypeCondition() {
        return billTypeCondition;
    }

    public void setBillTypeCondition(String billTypeCondition) {
        this.billTypeCondition = billTypeCondition;
    }

    public String getRequestEndTime() {
        return requestEndTime;
    }

    public void setRequestEndTime(String requestEndTime) {
        this.requestEndTime = requestEndTime;
    }

    public int getCount() {
        return count;
    }

    public boolean isPress() {
        return press;
    }

    public void setPress(boolean press) {
        this.press = press;
    }
}
