/*
 * Adds showRechargeDialog to UIShowView, which it extends raw, so the inherited callbacks take
 * Object.
 */
package com.belberel.b2b.lcz.view.view_inter;

public interface CashAccountView<T> extends UIShowView{

	void showRechargeDialog(T t);
}
