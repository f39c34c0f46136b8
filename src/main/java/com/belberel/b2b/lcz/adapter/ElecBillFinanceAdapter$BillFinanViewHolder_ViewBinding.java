/*
 * Binds the six views of an ElecBillFinanceAdapter.BillFinanViewHolder, the code, expiry, bank
 * type, amount and status texts and the icon, to a row inflated from item_paper_billfinance. Each
 * lookup is by id and throws if the view is absent or of another type. unbind nulls all six fields
 * and the target, so it works only once.
 */
package com.belberel.b2b.lcz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class ElecBillFinanceAdapter$BillFinanViewHolder_ViewBinding<T extends ElecBillFinanceAdapter.BillFinanViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ElecBillFinanceAdapter$BillFinanViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvBillCode = Utils.findRequiredViewAsType(source, R.id.tv_bill_code, "field 'tvBillCode'", TextView.class);
    target.tvEndDays = Utils.findRequiredViewAsType(source, R.id.tv_end_days, "field 'tvEndDays'", TextView.class);
    target.tvBankType = Utils.findRequiredViewAsType(source, R.id.tv_bank_type, "field 'tvBankType'", TextView.class);
    target.tvBillMoney = Utils.findRequiredViewAsType(source, R.id.tv_bill_money, "field 'tvBillMoney'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    // viewFlag must be an ImageView; the adapter sets its image and uses its screen position to
    // place the bill-code popup.
    target.viewFlag = Utils.findRequiredViewAsType(source, R.id.view_flag, "field 'viewFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guards against a repeated unbind, since target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBillCode = null;
    target.tvEndDays = null;
    target.tvBankType = null;
    target.tvBillMoney = null;
    target.tvOrderStatus = null;
    target.viewFlag = null;

    this.target = null;
  }
}
