/*
 * Adds load and refresh, each taking a list of T, to UIShowView.
 */
package com.belberel.b2b.lcz.view.view_inter;

import java.util.List;

public interface MessageView<T> extends UIShowView {

    void load(List<T> messageBeanList);

    void refresh(List<T> messageBeanList);
}
