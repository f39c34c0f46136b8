/*
 * Wraps the receiving account in a nested fpSystemEntity object, so callers go through
 * getFpSystemEntity() before reading each field.
 */
package com.belberel.b2b.lcz.model;

/**
 * The platform account that receives payments for emergency bill requests.
 */
public class ReceiveAccountBean {

    private FpSystemEntityBean fpSystemEntity;

    /**
     * Returns null when the reply carries no fpSystemEntity, so check it before calling the inner
     * getters.
     */
    public FpSystemEntityBean getFpSystemEntity() {
        return fpSystemEntity;
    }

    /**
     * The receiving account.
     */
    public static class FpSystemEntityBean {

        private String receiveName;
        private String receiveAccount;
        private String receiveBank;
        /**
         * Bank code; the key is cnps here, not cnaps.
         */
        private String cnps;

        public String getReceiveName() {
            return receiveName;
        }

        public String getReceiveAccount() {
            return receiveAccount;
        }

        public String getReceiveBank() {
            return receiveBank;
        }

        public String getCnps() {
            return cnps;
        }
    }
}
