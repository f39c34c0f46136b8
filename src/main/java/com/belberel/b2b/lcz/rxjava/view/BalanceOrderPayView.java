/*
 * Adds balance refresh, an order validity result and recharge-account info, typed M and N, to the
 * order-pay callbacks.
 */
package com.belberel.b2b.lcz.rxjava.view;

public interface BalanceOrderPayView<T,K,V,Q,M,N> extends OrderPayView<T,K,V,Q>{

    void refreshBalance(M info);

    void orderValid(int code, String msg);

    void getRechargeAccountInfo(N info);
}
