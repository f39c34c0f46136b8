/*
 * Holds five lists of filter options, named bankType, billAmount, expireDays, flaw and ord
 * conditions, where each option is an OptionBean pairing an int id with a name. Getters return the
 * stored lists directly, so a caller that changes a returned list also changes this bean's list.
 * Unset lists read back as null.
 */
package com.belberel.b2b.lcz.model;

import java.io.Serializable;
import java.util.List;

public class ConditionBean implements Serializable {

    /**
     * The whole bean serializes only if each list implementation and each element is Serializable;
     * the OptionBean elements are.
     */
    private List<OptionBean> bankTypeConditions;
    private List<OptionBean> billAmountConditions;
    private List<OptionBean> expireDaysConditions;
    private List<OptionBean> flawConditions;
    private List<OptionBean> ordConditions;

    public List<OptionBean> getBankTypeConditions() {
        return bankTypeConditions;
    }

    public void setBankTypeConditions(List<OptionBean> bankTypeConditions) {
        this.bankTypeConditions = bankTypeConditions;
    }

    public List<OptionBean> getBillAmountConditions() {
        return billAmountConditions;
    }

    public void setBillAmountConditions(List<OptionBean> billAmountConditions) {
        this.billAmountConditions = billAmountConditions;
    }

    public List<OptionBean> getExpireDaysConditions() {
        return expireDaysConditions;
    }

    public void setExpireDaysConditions(List<OptionBean> expireDaysConditions) {
        this.expireDaysConditions = expireDaysConditions;
    }

    public List<OptionBean> getOrdConditions() {
        return ordConditions;
    }

    public void setOrdConditions(List<OptionBean> ordConditions) {
        this.ordConditions = ordConditions;
    }

    public List<OptionBean> getFlawConditions() {
        return flawConditions;
    }

    public void setFlawConditions(List<OptionBean> flawConditions) {
        this.flawConditions = flawConditions;
    }

    /**
     * A static nested class, so it can be created without an outer ConditionBean. It implements
     * Serializable, so a ConditionBean whose lists hold OptionBean items can be serialized.
     */
    public static class OptionBean implements Serializable {
        /**
         * Primitive, so an option whose id was never set reads 0.
         */
        private int id;
        /**
         * May be null when unset; the getter returns it as stored.
         */
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
