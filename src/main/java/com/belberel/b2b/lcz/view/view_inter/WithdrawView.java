/*
 * Adds callbacks to raw UIShowView: T values for refresh and code requests, a BigDecimal balance,
 * an image-code Bitmap, String results for trades and tokens, and signals with no payload.
 */
package com.belberel.b2b.lcz.view.view_inter;

import android.graphics.Bitmap;

import java.math.BigDecimal;

/**
 * 提现view层接口封装
 */

public interface WithdrawView<T> extends UIShowView {

    void refresh(T uploadResultBean);

    void refreshUserBalance(BigDecimal accountBalance);

    void withdraw();

    void requestCode(T verifyCodeBean);

    void tradeSuccess(String appId);

    void tradeError(String msg);

    void verifyCodeSuccess();

    void updateImgCode(Bitmap bitmap);

    void getBusinessToken(String token);
}
