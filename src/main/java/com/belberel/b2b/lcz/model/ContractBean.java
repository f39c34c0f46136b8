/*
 * Holds one contract's number, party names and a time value, each behind a plain getter and
 * setter, and is Serializable so an instance can pass through Java serialization. No field depends
 * on another.
 */
package com.belberel.b2b.lcz.model;

import java.io.Serializable;

public class ContractBean implements Serializable {

    /**
     * May be null until setContractNo() is called; nothing here checks its format.
     */
    private String contractNo;
    private String partA;//甲方
    private String partB;//乙方
    private String partC;//丙方
    /**
     * A primitive long, so it reads back 0 when it was never set; this class assigns it no unit.
     */
    private long time;
    private String receiveName;//收款人
    private String payName;//付款人
    private String thirdName;//第三方
    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getPartA() {
        return partA;
    }

    public void setPartA(String partA) {
        this.partA = partA;
    }

    public String getPartB() {
        return partB;
    }

    public void setPartB(String partB) {
        this.partB = partB;
    }

    public String getPartC() {
        return partC;
    }

    public void setPartC(String partC) {
        this.partC = partC;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getThirdName() {
        return thirdName;
    }

    public void setThirdName(String thirdName) {
        this.thirdName = thirdName;
    }
}
