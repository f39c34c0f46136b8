/*
 * Binds the six view fields of a normal bill-row holder to views in its row, and later releases
 * them. It works the same way as the seckill-row binding: the constructor fills the fields, and
 * unbind, allowed once, nulls them and drops the holder.
 */
package com.belberel.b2b.lcz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class BillIndexAdapter$BillListViewHolder_ViewBinding<T extends BillIndexAdapter.BillListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BillIndexAdapter$BillListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException if any id is missing under source or has another view class, so
    // item_findbill_new must contain all six.
    target.tvAccepter = Utils.findRequiredViewAsType(source, R.id.tv_accepter, "field 'tvAccepter'", TextView.class);
    target.tvBillPrice = Utils.findRequiredViewAsType(source, R.id.tv_bill_price, "field 'tvBillPrice'", TextView.class);
    target.tvOutTen = Utils.findRequiredViewAsType(source, R.id.tv_out_ten, "field 'tvOutTen'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.tvMoreEarn = Utils.findRequiredViewAsType(source, R.id.tv_more_earn, "field 'tvMoreEarn'", TextView.class);
    target.rlMask = Utils.findRequiredViewAsType(source, R.id.rl_mask, "field 'rlMask'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAccepter = null;
    target.tvBillPrice = null;
    target.tvOutTen = null;
    target.tvEndDate = null;
    target.tvMoreEarn = null;
    target.rlMask = null;

    this.target = null;
  }
}
