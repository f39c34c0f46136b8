package com.belberel.b2b.lcz.model;

/**
 * Bill history. The bill lists only test rows with instanceof ContentBean, so no fields are held.
 */
public class BillHistoryBean {

    /**
     * A history row in a bill list.
     */
    public static class ContentBean {
    }
}
