/*
 * Plain holder for the latest-version answer: the outer bean wraps one VersionInfoBean, and both
 * classes expose only getters, so every field is filled by whatever builds the object rather than
 * by this code.
 */
package com.belberel.b2b.lcz.model;

/**
 * Latest app version; version is null when there is no update.
 */
public class VersionBean {

    private VersionInfoBean version;

    public VersionInfoBean getVersion() {
        return version;
    }

    /**
     * The version record.
     */
    public static class VersionInfoBean {

        /**
         * Kept as the raw string it arrives as; nothing here parses or compares it.
         */
        private String version;
        /**
         * Passed on as given; no check is made that it is present or well formed.
         */
        private String downloadUrl;
        /**
         * Whether the update is forced; compared as a string by the callers.
         */
        private String forceUpdate;
        /**
         * Release notes.
         */
        private String context;

        public String getVersion() {
            return version;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getForceUpdate() {
            return forceUpdate;
        }

        public String getContext() {
            return context;
        }
    }
}
