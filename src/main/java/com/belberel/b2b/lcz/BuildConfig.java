package com.belberel.b2b.lcz;

/**
 * Build settings the code reads.
 */
public final class BuildConfig {
    /**
     * 0 marks a test build, whose login screen offers the backend environment switch.
     */
    public static final int releaseType = 0;
}
