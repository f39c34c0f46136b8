/*
 * Holds an agent-bank result: a bound bank id, two flags and a list of BankBean entries, each with
 * a getter and a setter.
 */
package com.belberel.b2b.lcz.model;

import com.belberel.b2b.lcz.base.BaseBean;

import java.util.List;

public class AgentBankBean extends BaseBean {

    private String ZXBindBankId;
    private boolean isZxBank;
    private boolean isAgentUser;
    private List<BankBean> bankList;

    /**
     * Returns the stored list itself, which is null until set.
     */
    public List<BankBean> getBankList() {
        return bankList;
    }

    public void setBankList(List<BankBean> bankList) {
        this.bankList = bankList;
    }

    public boolean isAgentUser() {
        return isAgentUser;
    }

    /**
     * The setters drop the "is" prefix of the field names. Both booleans are false until set.
     */
    public void setAgentUser(boolean agentUser) {
        isAgentUser = agentUser;
    }

    public boolean isZxBank() {
        return isZxBank;
    }

    public void setZxBank(boolean zxBank) {
        isZxBank = zxBank;
    }

    public String getZXBindBankId() {
        return ZXBindBankId;
    }

    public void setZXBindBankId(String ZXBindBankId) {
        this.ZXBindBankId = ZXBindBankId;
    }
}
