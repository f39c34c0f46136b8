/*
 * Pairs the account balance with the bound banks, plus an open flag that only the app writes
 * through setOpen.
 */
package com.belberel.b2b.lcz.model;

import java.io.Serializable;
import java.util.List;

/**
 * The user's bank account for wealth products: the balance and the bound banks. It is put into
 * Bundles, so it must stay Serializable.
 */
public class BankAccountBean implements Serializable {

    /**
     * A decimal number as text.
     */
    private String accountAmount;
    private List<BankBean> bankList;
    /**
     * Not sent by the server: the presenter sets it to say whether the account screen should
     * open.
     */
    private boolean open;

    /**
     * Text, so callers parse it before arithmetic, e.g. new BigDecimal("12.50").
     */
    public String getAccountAmount() {
        return accountAmount;
    }

    public List<BankBean> getBankList() {
        return bankList;
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * The only setter; the server fields have none in the shown code.
     */
    public void setOpen(boolean open) {
        this.open = open;
    }
}
