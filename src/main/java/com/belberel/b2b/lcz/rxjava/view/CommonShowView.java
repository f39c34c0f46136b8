/*
 * A single callback for any screen that only displays one T.
 */
package com.belberel.b2b.lcz.rxjava.view;

import com.belberel.b2b.lcz.rxjava.base.IView;

public interface CommonShowView<T> extends IView {

    void updateUI(T info);
}
