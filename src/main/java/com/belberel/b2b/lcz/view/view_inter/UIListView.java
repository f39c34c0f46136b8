/*
 * Adds one load callback, taking a list of T, to BaseListView.
 */
package com.belberel.b2b.lcz.view.view_inter;

import com.belberel.b2b.lcz.base.BaseListView;

import java.util.List;

public interface UIListView<T> extends BaseListView {

	void load(List<T> list);

}
