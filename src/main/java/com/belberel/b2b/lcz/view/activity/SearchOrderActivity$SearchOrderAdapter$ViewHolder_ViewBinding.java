/*
 * Fills the seven TextView fields of one order-row holder from its inflated row view and clears
 * them again on unbind. The constructor runs when the holder binds itself to its view, and unbind
 * may be called at most once.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class SearchOrderActivity$SearchOrderAdapter$ViewHolder_ViewBinding<T extends SearchOrderActivity.SearchOrderAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchOrderActivity$SearchOrderAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the row layout lacks that id or
    // holds another view type, so a layout change fails at inflation rather than as a later null.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvBillCount = Utils.findRequiredViewAsType(source, R.id.tv_bill_count, "field 'tvBillCount'", TextView.class);
    target.tvCirculate = Utils.findRequiredViewAsType(source, R.id.tv_circulate, "field 'tvCirculate'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOrderNo = null;
    target.tvOrderType = null;
    target.tvOrderStatus = null;
    target.tvMoney = null;
    target.tvBillCount = null;
    target.tvCirculate = null;
    target.tvCancel = null;

    this.target = null;
  }
}
