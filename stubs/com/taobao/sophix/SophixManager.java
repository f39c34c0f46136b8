/*
 * Stand-in for the Aliyun Sophix hot-fix SDK (com.taobao.sophix, not served by any registry):
 * plain, lets the code run; no patch is ever loaded, so there is none to clean.
 */
package com.taobao.sophix;

public class SophixManager {

    private static final SophixManager INSTANCE = new SophixManager();

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public void cleanPatches() {
    }
}
