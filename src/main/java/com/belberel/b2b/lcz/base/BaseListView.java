/*
 * Contract that lets a presenter hand a screen a list, an empty state or an error.
 */
package com.belberel.b2b.lcz.base;

import java.util.List;

/**
 * View基类
 */
public interface BaseListView<T> extends BaseViewInter {
    /**
     * 展示报错页面
     *
     * @param errorBean
     */
    void showError(T errorBean);

    /**
     * 展示空页面
     */
    void showEmpty();

    void refresh(List<T> data);

}
