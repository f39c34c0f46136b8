/*
 * One shape serves three forms of bank record; a caller reads only the getters its form fills, and
 * the rest stay null, or false for inuse. Only getters are declared, and several fields look alike
 * but are distinct.
 */
package com.belberel.b2b.lcz.model;

import java.io.Serializable;

/**
 * A bank in any of its forms: a bound company account, a bank from the bank list or a sub-branch.
 * Each response fills only the fields of its own form. It is put into Intents, so it must stay
 * Serializable.
 */
public class BankBean implements Serializable {

    private String id;
    /**
     * Display name in the bank and sub-branch lists.
     */
    private String value;
    /**
     * Sub-branch code. A different field from cnaps.
     */
    private String cnps;
    /**
     * Distinct from cnps: each has its own getter, so reading the wrong one yields null for that
     * form.
     */
    private String cnaps;
    private String bankCardId;
    private String bindBankId;
    private String bankName;
    private String bankSubName;
    private String bankNumber;
    private String companyName;
    /**
     * "1" marks the default account.
     */
    private String flag;
    private boolean inuse;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public String getCnps() {
        return cnps;
    }

    public String getCnaps() {
        return cnaps;
    }

    public String getBankCardId() {
        return bankCardId;
    }

    public String getBindBankId() {
        return bindBankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankSubName() {
        return bankSubName;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public String getCompanyName() {
        return companyName;
    }

    /**
     * Compare as "1".equals(getFlag()), which also treats a null flag as not default.
     */
    public String getFlag() {
        return flag;
    }

    /**
     * Named get, not is; false when never set.
     */
    public boolean getInuse() {
        return inuse;
    }
}
