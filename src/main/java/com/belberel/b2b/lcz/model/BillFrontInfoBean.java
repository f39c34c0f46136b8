/*
 * Carries the result of a bill query as a mutable, serializable bean. It holds flat string fields
 * for parties, accounts, banks and dates, one int amount, two boolean flags, and three nested
 * holders for row lists. Every field is private and reached only through its getter and setter,
 * which store and return the reference given without parsing, validation or copying. The three
 * nested classes each declare their own RowBean, so inside each holder the bare name means that
 * holder's row type, and outside code must qualify it, as in ListAcceptBean.RowBean. No
 * serialVersionUID is declared, so the runtime derives one from the class structure, and adding,
 * removing or retyping a field makes older serialized instances unreadable.
 */
package com.belberel.b2b.lcz.model;

import java.io.Serializable;
import java.util.List;

/**
 * 汇票全息背书查询结果
 */

public class BillFrontInfoBean implements Serializable {
    /**
     * 承兑申请人开户银行行号
     */
    private String accdrat;

    /**
     * 承兑申请人账号
     */
    private String accpacc;

    /**
     * 承兑申请人开户银行名称
     */
    private String accpbname;

    /**
     * 承兑申请人开户银行行号
     */
    private String accpbnm;

    /**
     * 承兑申请人名称
     */
    private String accpnam;

    /**
     * 承兑人开户银行代码
     */
    private String acradat;

    /**
     * 承兑人代码
     */
    private String acragcy;

    /**
     * 票据包号
     */
    private String billNo;

    /**
     * 票据种类
     */
    private String billtyp;

    /**
     * 当前状态
     */
    private String bilstat;

    /**
     * 合同号
     */
    private String contrnm;

    /**
     * 是否垫款
     */
    private String dfendmk;

    /**
     * 出票人开户银行行号
     */
    private String drcdrat;

    /**
     * 出票人代码
     */
    private String drragcy;

    /**
     * 出票人余额
     */
    private String druncnpay;

    /**
     * 出票人账号
     */
    private String drwracc;

    /**
     * 出票人开户银行名称
     */
    private String drwrbnm;

    /**
     * 出票人信息
     */
    private String drwrnam;

    /**
     * 到期日
     */
    private String duedate;

    /**
     * 出票日
     */
    private String issdate;
    /**
     * Each element is a ListBean whose rows carry both the endorser and the endorsee fields in a
     * single row. It is null until setList is called, since no default list is created.
     */
    private List<ListBean> list;

    /**
     * 承兑人信息列表
     */
    private ListAcceptBean listAccept;

    /**
     * 出票人信息列表
     */
    private ListOutBean listOut;

    /**
     * 原本金
     */
    private int payamt;

    /**
     * This primitive flag starts false and stays false unless setPending(true) is called, so a
     * bean built without it reads as not pending. Under JavaBean naming, the isPending/setPending
     * pair exposes it as the property pending.
     */
    private boolean pending;

    /**
     * 收款人账号
     */
    private String pyeeacc;

    /**
     * 收款人开户银行名称
     */
    private String pyeebnm;

    /**
     * 收款人信息
     */
    private String pyeenam;

    /**
     * 原到期日
     */
    private String rduedat;

    /**
     * 前手背书时间
     */
    private String sgnrdat;

    /**
     * 状态
     */
    private String status;

    /**
     * 状态描述
     */
    private String statusText;
    /**
     * Like pending, this starts false, so a bean whose success was never set reports false from
     * isSuccess. The isSuccess/setSuccess pair makes it the JavaBean property success.
     */
    private boolean success;

    /**
     * Each accessor pair below reads or writes one field directly. No getter derives or defaults a
     * value, so a field never set returns null for strings and objects, 0 for payamt and false for
     * the two flags.
     */
    public String getAccdrat() {
        return accdrat;
    }

    public void setAccdrat(String accdrat) {
        this.accdrat = accdrat;
    }

    public String getAccpacc() {
        return accpacc;
    }

    public void setAccpacc(String accpacc) {
        this.accpacc = accpacc;
    }

    public String getAccpbname() {
        return accpbname;
    }

    public void setAccpbname(String accpbname) {
        this.accpbname = accpbname;
    }

    public String getAccpbnm() {
        return accpbnm;
    }

    public void setAccpbnm(String accpbnm) {
        this.accpbnm = accpbnm;
    }

    public String getAccpnam() {
        return accpnam;
    }

    public void setAccpnam(String accpnam) {
        this.accpnam = accpnam;
    }

    public String getAcradat() {
        return acradat;
    }

    public void setAcradat(String acradat) {
        this.acradat = acradat;
    }

    public String getAcragcy() {
        return acragcy;
    }

    public void setAcragcy(String acragcy) {
        this.acragcy = acragcy;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getBilltyp() {
        return billtyp;
    }

    public void setBilltyp(String billtyp) {
        this.billtyp = billtyp;
    }

    public String getBilstat() {
        return bilstat;
    }

    public void setBilstat(String bilstat) {
        this.bilstat = bilstat;
    }

    public String getContrnm() {
        return contrnm;
    }

    public void setContrnm(String contrnm) {
        this.contrnm = contrnm;
    }

    public String getDfendmk() {
        return dfendmk;
    }

    public void setDfendmk(String dfendmk) {
        this.dfendmk = dfendmk;
    }

    public String getDrcdrat() {
        return drcdrat;
    }

    public void setDrcdrat(String drcdrat) {
        this.drcdrat = drcdrat;
    }

    public String getDrragcy() {
        return drragcy;
    }

    public void setDrragcy(String drragcy) {
        this.drragcy = drragcy;
    }

    public String getDruncnpay() {
        return druncnpay;
    }

    public void setDruncnpay(String druncnpay) {
        this.druncnpay = druncnpay;
    }

    public String getDrwracc() {
        return drwracc;
    }

    public void setDrwracc(String drwracc) {
        this.drwracc = drwracc;
    }

    public String getDrwrbnm() {
        return drwrbnm;
    }

    public void setDrwrbnm(String drwrbnm) {
        this.drwrbnm = drwrbnm;
    }

    public String getDrwrnam() {
        return drwrnam;
    }

    public void setDrwrnam(String drwrnam) {
        this.drwrnam = drwrnam;
    }

    public String getDuedate() {
        return duedate;
    }

    public void setDuedate(String duedate) {
        this.duedate = duedate;
    }

    public String getIssdate() {
        return issdate;
    }

    public void setIssdate(String issdate) {
        this.issdate = issdate;
    }

    /**
     * This is a single holder, not a list: one ListAcceptBean groups all of its rows under one
     * name.
     */
    public ListAcceptBean getListAccept() {
        return listAccept;
    }

    public void setListAccept(ListAcceptBean listAccept) {
        this.listAccept = listAccept;
    }

    public ListOutBean getListOut() {
        return listOut;
    }

    public void setListOut(ListOutBean listOut) {
        this.listOut = listOut;
    }

    /**
     * Returns 0 when never set, which cannot be told apart from a real zero amount. Being an int,
     * it holds whole numbers only, so a value such as 1500.75 cannot be stored here.
     */
    public int getPayamt() {
        return payamt;
    }

    public void setPayamt(int payamt) {
        this.payamt = payamt;
    }

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public String getPyeeacc() {
        return pyeeacc;
    }

    public void setPyeeacc(String pyeeacc) {
        this.pyeeacc = pyeeacc;
    }

    public String getPyeebnm() {
        return pyeebnm;
    }

    public void setPyeebnm(String pyeebnm) {
        this.pyeebnm = pyeebnm;
    }

    public String getPyeenam() {
        return pyeenam;
    }

    public void setPyeenam(String pyeenam) {
        this.pyeenam = pyeenam;
    }

    public String getRduedat() {
        return rduedat;
    }

    public void setRduedat(String rduedat) {
        this.rduedat = rduedat;
    }

    public String getSgnrdat() {
        return sgnrdat;
    }

    public void setSgnrdat(String sgnrdat) {
        this.sgnrdat = sgnrdat;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * bean and in any other holder of the same list. It is null when setList was never called.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference. For the bean to serialize, the list implementation passed
     * in must itself be serializable, as ArrayList is.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Being static nested, it holds no reference to an outer BillFrontInfoBean and can be created
     * and serialized on its own. name labels the group, and row holds its entries in the order the
     * list gives them.
     */
    public static class ListAcceptBean implements Serializable {
        private String name;
        private List<RowBean> row;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<RowBean> getRow() {
            return row;
        }

        public void setRow(List<RowBean> row) {
            this.row = row;
        }

        /**
         * Holds only the acgrt fields. Each row keeps one address, time and name, all as strings
         * with no format check.
         */
        public static class RowBean implements Serializable {
            /**
             * 背书人地址
             */
            private String acgrtadr;

            /**
             * 背书时间
             */
            private String acgrtdat;

            /**
             * 被背书人 承兑人
             */
            private String acgrtnam;

            public String getAcgrtadr() {
                return acgrtadr;
            }

            public void setAcgrtadr(String acgrtadr) {
                this.acgrtadr = acgrtadr;
            }

            public String getAcgrtdat() {
                return acgrtdat;
            }

            public void setAcgrtdat(String acgrtdat) {
                this.acgrtdat = acgrtdat;
            }

            public String getAcgrtnam() {
                return acgrtnam;
            }

            public void setAcgrtnam(String acgrtnam) {
                this.acgrtnam = acgrtnam;
            }
        }
    }

    /**
     * Has the same shape as ListAcceptBean, a name plus rows, but its rows use the drgrt fields.
     * The two RowBean types are unrelated, so a row of one cannot be added to the other's list.
     */
    public static class ListOutBean implements Serializable {
        private String name;
        private List<RowBean> row;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<RowBean> getRow() {
            return row;
        }

        public void setRow(List<RowBean> row) {
            this.row = row;
        }

        /**
         * Distinct from ListAcceptBean.RowBean and ListBean.RowBean despite the shared simple
         * name. References from other files must name the enclosing class to pick the right one.
         */
        public static class RowBean implements Serializable {
            /**
             * 背书人地址
             */
            private String drgrtadr;

            /**
             * 背书时间
             */
            private String drgrtdat;

            /**
             * 背书人
             */
            private String drgrtnam;

            public String getDrgrtadr() {
                return drgrtadr;
            }

            public void setDrgrtadr(String drgrtadr) {
                this.drgrtadr = drgrtadr;
            }

            public String getDrgrtdat() {
                return drgrtdat;
            }

            public void setDrgrtdat(String drgrtdat) {
                this.drgrtdat = drgrtdat;
            }

            public String getDrgrtnam() {
                return drgrtnam;
            }

            public void setDrgrtnam(String drgrtnam) {
                this.drgrtnam = drgrtnam;
            }
        }
    }

    /**
     * Unlike the two holders above, it has no name field, only rows.
     */
    public static class ListBean implements Serializable {
        private List<RowBean> row;

        public List<RowBean> getRow() {
            return row;
        }

        public void setRow(List<RowBean> row) {
            this.row = row;
        }

        /**
         * Combines the three drgrt fields of ListOutBean.RowBean with the three acgrt fields of
         * ListAcceptBean.RowBean, so one row can describe both sides of a single entry. Any of the
         * six left unset stays null.
         */
        public static class RowBean implements Serializable {
            /**
             * 背书人地址
             */
            private String drgrtadr;

            /**
             * 背书时间
             */
            private String drgrtdat;

            /**
             * 背书人
             */
            private String drgrtnam;

            /**
             * 被背书人地址
             */
            private String acgrtadr;

            /**
             * 被背书人背书时间
             */
            private String acgrtdat;

            /**
             * 被背书人
             */
            private String acgrtnam;

            public String getDrgrtadr() {
                return drgrtadr;
            }

            public void setDrgrtadr(String drgrtadr) {
                this.drgrtadr = drgrtadr;
            }

            public String getDrgrtdat() {
                return drgrtdat;
            }

            public void setDrgrtdat(String drgrtdat) {
                this.drgrtdat = drgrtdat;
            }

            public String getDrgrtnam() {
                return drgrtnam;
            }

            public void setDrgrtnam(String drgrtnam) {
                this.drgrtnam = drgrtnam;
            }

            public String getAcgrtadr() {
                return acgrtadr;
            }

            public void setAcgrtadr(String acgrtadr) {
                this.acgrtadr = acgrtadr;
            }

            public String getAcgrtdat() {
                return acgrtdat;
            }

            public void setAcgrtdat(String acgrtdat) {
                this.acgrtdat = acgrtdat;
            }

            public String getAcgrtnam() {
                return acgrtnam;
            }

            public void setAcgrtnam(String acgrtnam) {
                this.acgrtnam = acgrtnam;
            }
        }
    }
}
