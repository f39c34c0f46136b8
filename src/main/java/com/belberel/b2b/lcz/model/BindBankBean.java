/*
 * Carries a bindBankId, a zxUser string and a list of BankBean entries, each behind a plain getter
 * and setter, and inherits everything else from BaseBean. The banks list is stored and returned by
 * reference, not copied.
 */
package com.belberel.b2b.lcz.model;

import com.belberel.b2b.lcz.base.BaseBean;

import java.util.List;

public class BindBankBean extends BaseBean {

    private String bindBankId;
    private String zxUser;
    private List<BankBean> banks;

    public List<BankBean> getBanks() {
        return banks;
    }

    public void setBanks(List<BankBean> banks) {
        this.banks = banks;
    }

    public String getBindBankId() {
        return bindBankId;
    }

    public void setBindBankId(String bindBankId) {
        this.bindBankId = bindBankId;
    }

    public String getZxUser() {
        return zxUser;
    }

    public void setZxUser(String zxUser) {
        this.zxUser = zxUser;
    }

}
