/*
 * Carries one bill's quote input: area id, bank type, bill code, amount, end date, an image
 * reference and an int id. The amount and end date are Strings, so any parsing happens outside
 * this class. areaId is a boxed Integer that can be null, while id is a primitive int that reads 0
 * when unset. It does not implement Serializable.
 */
package com.belberel.b2b.lcz.model;

public class QuoteBean2 {
    private Integer areaId;
    private String bankType;
    private String billCode;
    private String billMoney;
    private String endDate;
    private String billImage;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Declared after its accessors; field placement has no effect on behaviour.
     */
    private int id;

    public String getBillImage() {
        return billImage;
    }

    public void setBillImage(String billImage) {
        this.billImage = billImage;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public String getBankType() {
        return bankType;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getBillMoney() {
        return billMoney;
    }

    public void setBillMoney(String billMoney) {
        this.billMoney = billMoney;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

}
