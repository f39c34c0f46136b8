/*
 * Extends IView rather than BaseViewInter; updateUI takes a single T, while refresh and load take
 * lists.
 */
package com.belberel.b2b.lcz.view.view_inter;

import com.belberel.b2b.lcz.rxjava.base.IView;

import java.util.List;

public interface NoticeView<T> extends IView {

    void updateUI(T noticeBeanList);

    void refresh(List<T> noticeBeanList);

    void load(List<T> noticeBeansList);
}
