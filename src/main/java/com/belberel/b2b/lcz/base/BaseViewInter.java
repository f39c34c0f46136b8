package com.belberel.b2b.lcz.base;

/**
 * 定义所有View共通方法
 */
public interface BaseViewInter {
    /**
     * 网络异常
     */
    void errorConnect(Exception e);
}
