/*
 * Fills the six view fields of a PaperBillFinanceAdapter.BillFinanViewHolder from an item view.
 * The constructor looks up each id and casts the view to the field's type, throwing if an id is
 * missing or has another type. unbind nulls those fields and the holder reference, so a second
 * call throws IllegalStateException.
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

public class PaperBillFinanceAdapter$BillFinanViewHolder_ViewBinding<T extends PaperBillFinanceAdapter.BillFinanViewHolder> implements Unbinder {
   protected T target;

   @UiThread
   public PaperBillFinanceAdapter$BillFinanViewHolder_ViewBinding(T target, View source) {
      this.target = target;
      target.tvBillCode = Utils.findRequiredViewAsType(source, R.id.tv_bill_code, "field 'tvBillCode'", TextView.class);
      target.tvEndDays = Utils.findRequiredViewAsType(source, R.id.tv_end_days, "field 'tvEndDays'", TextView.class);
      target.tvBankType = Utils.findRequiredViewAsType(source, R.id.tv_bank_type, "field 'tvBankType'", TextView.class);
      target.tvBillMoney = Utils.findRequiredViewAsType(source, R.id.tv_bill_money, "field 'tvBillMoney'", TextView.class);
      target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
      // viewFlag must be an ImageView in the row, since its icon is set through setImageResource.
      target.viewFlag = Utils.findRequiredViewAsType(source, R.id.view_flag, "field 'viewFlag'", ImageView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The cleared fields mirror the constructor's list, so adding a bound view means changing
      // both.
      target.tvBillCode = null;
      target.tvEndDays = null;
      target.tvBankType = null;
      target.tvBillMoney = null;
      target.tvOrderStatus = null;
      target.viewFlag = null;
      this.target = null;
   }
}
