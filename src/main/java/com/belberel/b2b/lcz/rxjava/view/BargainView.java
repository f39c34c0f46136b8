/*
 * Screen callbacks for a bargain flow: status refresh, loading and saving receiving-account info,
 * and a refusal to edit that carries an error code and message.
 */
package com.belberel.b2b.lcz.rxjava.view;

import com.belberel.b2b.lcz.model.BargainRecAccountInfoBean;
import com.belberel.b2b.lcz.model.BargainStatusBean;
import com.belberel.b2b.lcz.rxjava.base.IView;

public interface BargainView extends IView {

    void statuRefresh(BargainStatusBean info);

    void loadRecAccountInfo(BargainRecAccountInfoBean info);

    void saveRecAccountInfoSuccess();

    void cantEdit(int errorCode, String msg);
}
