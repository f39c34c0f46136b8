/*
 * Holds the banks a name search found; only the entries are Serializable, so a single ContentBean
 * can go into an Intent as a Serializable extra but the wrapper cannot.
 */
package com.belberel.b2b.lcz.model;

import java.io.Serializable;
import java.util.List;

/**
 * Large-value payment bank numbers found by a bank name search.
 */
public class DaeHanghaoBean {

    /**
     * Read each entry's fields through its getters; none has a setter.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One bank. It goes to the detail screen as a Serializable extra.
     */
    public static class ContentBean implements Serializable {

        /**
         * Kept as text, so it is shown as received.
         */
        private String cnaps;
        private String shortName;
        private String acceptanceBankType;
        /**
         * The bank's address. The odd spelling is the JSON key.
         */
        private String detaileAdd;
        private String telephone;

        public String getCnaps() {
            return cnaps;
        }

        public String getShortName() {
            return shortName;
        }

        public String getAcceptanceBankType() {
            return acceptanceBankType;
        }

        public String getDetaileAdd() {
            return detaileAdd;
        }

        public String getTelephone() {
            return telephone;
        }
    }
}
