/*
 * Wraps the receiving account two levels deep, so callers read data.getBargainAccountInfo() and
 * then the account fields; data is a public field while the inner levels use getters.
 */
package com.belberel.b2b.lcz.model;

/**
 * The receiving account saved for a bargain code.
 */
public class BargainRecAccountInfoBean {

    /**
     * Public because callers read it directly, without a getter.
     */
    public AccountInfo data;

    /**
     * Wrapper around the account itself.
     */
    public static class AccountInfo {

        private BargainAccountInfoBean bargainAccountInfo;

        /**
         * Check both data and this result for null before reading an account field.
         */
        public BargainAccountInfoBean getBargainAccountInfo() {
            return bargainAccountInfo;
        }

        /**
         * The receiving bank account.
         */
        public static class BargainAccountInfoBean {

            /**
             * Fields are private with only getters, so the shown code never changes an account
             * once it is held.
             */
            private String accountName;
            private String accountNo;
            private String openBank;
            private String cnaps;
            private String phone;

            public String getAccountName() {
                return accountName;
            }

            public String getAccountNo() {
                return accountNo;
            }

            public String getOpenBank() {
                return openBank;
            }

            public String getCnaps() {
                return cnaps;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}
