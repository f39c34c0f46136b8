/*
 * Carries the data of one bill entry, with one plain getter and setter per field, and is
 * Serializable so a whole instance can pass through Java serialization. Nothing is computed here.
 * Values go in through setters and come out of getters unchanged, except that the getters for
 * chequeStatus, payRemainingTime, limitRemainingTime, the JK flag, isSalesPromotion and
 * salesPromotionType replace a stored null with a fixed default. Because setters store null as
 * given, those getters cannot tell a missing value from one set to the default. No method depends
 * on another, so calls may come in any order.
 */
package com.belberel.b2b.lcz.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Every field is a String, BigDecimal, boxed number or primitive, all of which are Serializable,
 * so Java serialization reaches no non-serializable member. Renaming, adding or removing a field
 * changes the serialized form, which matters wherever earlier serialized instances are read back.
 */
public class CartBean implements Serializable {

    /**
     * Boxed Long so that an absent value can be held as null; getPayRemainingTime() reports that
     * case as 0.
     */
    private Long payRemainingTime;//订单剩余支付时间
    /**
     * Also boxed, but getLimitRemainingTime() reports null as -1 rather than 0, so a 0 read here
     * is a stored zero and not a missing value.
     */
    private Long limitRemainingTime;//限购商品剩余时间
    /**
     * Primitive int, so an instance whose setter is never called reads back 0.
     */
    private int appointmentPopulation;//预约人数
    private boolean existsShoppingCart;
    private boolean commoditySellStatus;
    private String onsaleTime;
    /**
     * Boxed Double with no default in its getter, so getMoreEarn() can return null, and a caller
     * unboxing it to double must check first.
     */
    private Double moreEarn;
    /**
     * Public as well as reachable through isChoosed() and setChoosed(), so code may change the
     * selection directly on the field. Both paths touch the same value, and a new instance starts
     * unselected.
     */
    public boolean isChoosed;//商品是否选中

    /*纸票订单*/
    private String accepter;//承兑人
    private String annualizedRaise;//年化
    private String discrepancy;//纸票不一致说明
    private String limitStatus;
    /**
     * Primitive like orderDetailId, so 0 is what reads back when no id was set.
     */
    private int limitId;//限购id
    private int orderDetailId;
    private int duplicateEndorsement;//重复背书状态
    private int repentEndorsement;//悔票状态
    /**
     * BigDecimal is immutable, so getRaiseAmount() handing out the stored instance does not let a
     * caller change this bean's amount; only setRaiseAmount() can.
     */
    private BigDecimal raiseAmount;//综合利息
    /**
     * Read through getChequeStatus(), which swaps null for an empty string.
     */
    private String chequeStatus;
    /**
     * An int, unlike the BigDecimal amounts beside it, so it carries whole numbers only and starts
     * at 0.
     */
    private int factoringAmount;
    private BigDecimal interestInTotal;
    private int areaId;
    private int bankType;
    private String bankTypeName;
    private String billType;
    private String acceptanceBankType;//承兑行类型
    private BigDecimal billAmount;
    private String billCode;
    private int billId;
    private String cityName;
    private String createFunc;
    private String createTime;
    private int createUser;
    private String deleteFlag;
    /**
     * endDate, end, endDays and endMoney are all kept as strings, so any date or numeric handling
     * happens in the caller after parsing.
     */
    private String endDate;
    private String end;
    private String endDays;
    private String endMoney;
    private String endorseCount;


    private String id;
    /**
     * inTenPrice is an int while outTenPrice below is a BigDecimal, so the two cannot be compared
     * without converting one of them.
     */
    private int inTenPrice;
    private String isExtension;
    private String isFactoring;
    private String isFlow;
    /**
     * Boxed Boolean reached through getJK() and setJK(); the getter reports null as false, so it
     * never returns null.
     */
    private Boolean isJK;
    /**
     * Same null-to-false rule as isJK, applied in getIsSalesPromotion().
     */
    private Boolean isSalesPromotion;
    private String salesPromotionType;

    private String paymentBankName;//付款行
    private String belongEbankAccountName;//存管账户名称
    private String belongEbankAccountNo;//存管账户账号
    private String sourceGateway;//标的来源

    private BigDecimal outTenPrice;
    private BigDecimal payeeAmount;

    private String putawayFlag;
    private int regionId;
    /**
     * start and startMoney are strings but startDay is an int, while its counterpart endDays is a
     * string, so comparing a start value with an end value needs a parse on one side.
     */
    private String start;
    private int startDay;
    private String startMoney;
    private String status;
    private int storeId;
    private String updateFunc;
    private String updateTime;
    private int updateUser;

    public String getAcceptanceBankType() {
        return acceptanceBankType;
    }

    public void setAcceptanceBankType(String acceptanceBankType) {
        this.acceptanceBankType = acceptanceBankType;
    }

    public String getPaymentBankName() {
        return paymentBankName;
    }

    public void setPaymentBankName(String paymentBankName) {
        this.paymentBankName = paymentBankName;
    }

    public String getBelongEbankAccountName() {
        return belongEbankAccountName;
    }

    public void setBelongEbankAccountName(String belongEbankAccountName) {
        this.belongEbankAccountName = belongEbankAccountName;
    }

    public String getBelongEbankAccountNo() {
        return belongEbankAccountNo;
    }

    public void setBelongEbankAccountNo(String belongEbankAccountNo) {
        this.belongEbankAccountNo = belongEbankAccountNo;
    }

    public String getSourceGateway() {
        return sourceGateway;
    }

    public void setSourceGateway(String sourceGateway) {
        this.sourceGateway = sourceGateway;
    }

    public int getDuplicateEndorsement() {
        return duplicateEndorsement;
    }

    public void setDuplicateEndorsement(int duplicateEndorsement) {
        this.duplicateEndorsement = duplicateEndorsement;
    }

    public int getRepentEndorsement() {
        return repentEndorsement;
    }

    public void setRepentEndorsement(int repentEndorsement) {
        this.repentEndorsement = repentEndorsement;
    }

    public String getDiscrepancy() {
        return discrepancy;
    }

    public void setDiscrepancy(String discrepancy) {
        this.discrepancy = discrepancy;
    }

    public BigDecimal getInterestInTotal() {
        return interestInTotal;
    }

    public void setInterestInTotal(BigDecimal interestInTotal) {
        this.interestInTotal = interestInTotal;
    }

    public boolean isCommoditySellStatus() {
        return commoditySellStatus;
    }

    public void setCommoditySellStatus(boolean commoditySellStatus) {
        this.commoditySellStatus = commoditySellStatus;
    }

    public boolean isExistsShoppingCart() {
        return existsShoppingCart;
    }

    public void setExistsShoppingCart(boolean existsShoppingCart) {
        this.existsShoppingCart = existsShoppingCart;
    }

    public String getOnsaleTime() {
        return onsaleTime;
    }

    public void setOnsaleTime(String onsaleTime) {
        this.onsaleTime = onsaleTime;
    }

    public Double getMoreEarn() {
        return moreEarn;
    }

    public void setMoreEarn(Double moreEarn) {
        this.moreEarn = moreEarn;
    }

    /**
     * Shares its name with the public field. Java keeps method and field names apart, so both
     * compile and refer to the same boolean.
     */
    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    public BigDecimal getRaiseAmount() {
        return raiseAmount;
    }

    public void setRaiseAmount(BigDecimal raiseAmount) {
        this.raiseAmount = raiseAmount;
    }

    public int getAreaId() {
        return areaId;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public int getBankType() {
        return bankType;
    }

    public void setBankType(int bankType) {
        this.bankType = bankType;
    }

    public String getBankTypeName() {
        return bankTypeName;
    }

    public void setBankTypeName(String bankTypeName) {
        this.bankTypeName = bankTypeName;
    }

    public BigDecimal getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(BigDecimal billAmount) {
        this.billAmount = billAmount;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public int getBillId() {
        return billId;
    }

    public void setBillId(int billId) {
        this.billId = billId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCreateFunc() {
        return createFunc;
    }

    public void setCreateFunc(String createFunc) {
        this.createFunc = createFunc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getCreateUser() {
        return createUser;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndDays() {
        return endDays;
    }

    public void setEndDays(String endDays) {
        this.endDays = endDays;
    }

    public String getEndMoney() {
        return endMoney;
    }

    public void setEndMoney(String endMoney) {
        this.endMoney = endMoney;
    }

    public String getEndorseCount() {
        return endorseCount;
    }

    public void setEndorseCount(String endorseCount) {
        this.endorseCount = endorseCount;
    }

    public int getFactoringAmount() {
        return factoringAmount;
    }

    public void setFactoringAmount(int factoringAmount) {
        this.factoringAmount = factoringAmount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getInTenPrice() {
        return inTenPrice;
    }

    public void setInTenPrice(int inTenPrice) {
        this.inTenPrice = inTenPrice;
    }

    public String getIsExtension() {
        return isExtension;
    }

    public void setIsExtension(String isExtension) {
        this.isExtension = isExtension;
    }

    public String getIsFactoring() {
        return isFactoring;
    }

    public void setIsFactoring(String isFactoring) {
        this.isFactoring = isFactoring;
    }

    public String getIsFlow() {
        return isFlow;
    }

    public void setIsFlow(String isFlow) {
        this.isFlow = isFlow;
    }

    public BigDecimal getOutTenPrice() {
        return outTenPrice;
    }

    public void setOutTenPrice(BigDecimal outTenPrice) {
        this.outTenPrice = outTenPrice;
    }

    public BigDecimal getPayeeAmount() {
        return payeeAmount;
    }

    public void setPayeeAmount(BigDecimal payeeAmount) {
        this.payeeAmount = payeeAmount;
    }

    public String getPutawayFlag() {
        return putawayFlag;
    }

    public void setPutawayFlag(String putawayFlag) {
        this.putawayFlag = putawayFlag;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public int getStartDay() {
        return startDay;
    }

    public void setStartDay(int startDay) {
        this.startDay = startDay;
    }

    public String getStartMoney() {
        return startMoney;
    }

    public void setStartMoney(String startMoney) {
        this.startMoney = startMoney;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getUpdateFunc() {
        return updateFunc;
    }

    public void setUpdateFunc(String updateFunc) {
        this.updateFunc = updateFunc;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(int updateUser) {
        this.updateUser = updateUser;
    }

    /**
     * Lets callers use String methods such as equals on the result without a null check. A stored
     * null and a stored empty string read back alike.
     */
    public String getChequeStatus() {
        return chequeStatus != null ? chequeStatus : "";
    }


    public void setChequeStatus(String chequeStatus) {
        this.chequeStatus = chequeStatus;
    }

    public int getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(int orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public String getAccepter() {
        return accepter;
    }

    public void setAccepter(String accepter) {
        this.accepter = accepter;
    }

    public String getAnnualizedRaise() {
        return annualizedRaise;
    }

    public void setAnnualizedRaise(String annualizedRaise) {
        this.annualizedRaise = annualizedRaise;
    }

    public String getLimitStatus() {
        return limitStatus;
    }

    public void setLimitStatus(String limitStatus) {
        this.limitStatus = limitStatus;
    }

    public int getAppointmentPopulation() {
        return appointmentPopulation;
    }

    public void setAppointmentPopulation(int appointmentPopulation) {
        this.appointmentPopulation = appointmentPopulation;
    }

    /**
     * The conditional mixes int 0 with Long, so its result is a long that is boxed again on
     * return. The null test runs first, so a null is never unboxed. Example: null returns 0, and
     * 120 returns 120.
     */
    public Long getPayRemainingTime() {
        return payRemainingTime == null ? 0 : payRemainingTime;
    }

    public void setPayRemainingTime(Long payRemainingTime) {
        this.payRemainingTime = payRemainingTime;
    }

    /**
     * Same shape as getPayRemainingTime() but with -1 as the default: null returns -1, while a
     * stored 0 still returns 0.
     */
    public Long getLimitRemainingTime() {
        return limitRemainingTime == null ? -1 : limitRemainingTime;
    }

    public void setLimitRemainingTime(Long limitRemainingTime) {
        this.limitRemainingTime = limitRemainingTime;
    }

    public int getLimitId() {
        return limitId;
    }

    public void setLimitId(int limitId) {
        this.limitId = limitId;
    }

    /**
     * The conditional's type is boolean, so isJK is unboxed only after the null test has passed.
     * The result is then boxed again and is never null.
     */
    public Boolean getJK() {
        return isJK == null ? false : isJK;
    }

    public void setJK(Boolean JK) {
        isJK = JK;
    }


    /**
     * Same null-to-false rule as getJK(), so a promotion flag that was never set reads as false.
     */
    public Boolean getIsSalesPromotion() {
        return isSalesPromotion == null ? false : isSalesPromotion;
    }

    public void setIsSalesPromotion(Boolean salesPromotion) {
        isSalesPromotion = salesPromotion;
    }

    /**
     * Null becomes an empty string, so a type that was never set reads back as an empty string
     * rather than null.
     */
    public String getSalesPromotionType() {
        return salesPromotionType == null ? "" : salesPromotionType;
    }

    public void setSalesPromotionType(String salesPromotionType) {
        this.salesPromotionType = salesPromotionType;
    }

}
