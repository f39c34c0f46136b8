/*
 * Combines UIShowView and UIListView, both extended raw, and adds springKickbackInfos with a T.
 */
package com.belberel.b2b.lcz.view.view_inter;

public interface SpringActivityView<T> extends UIShowView, UIListView {
    void springKickbackInfos(T t);
}
