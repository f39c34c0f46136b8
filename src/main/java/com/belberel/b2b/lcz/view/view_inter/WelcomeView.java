/*
 * Extends IView and receives one ActiveBean through updateUI.
 */
package com.belberel.b2b.lcz.view.view_inter;

import com.belberel.b2b.lcz.model.ActiveBean;
import com.belberel.b2b.lcz.rxjava.base.IView;

public interface WelcomeView extends IView {
    void updateUI(ActiveBean activeBean);
}
