/*
 * Binds the view fields of a seckill-row holder to the views inside that row, and later releases
 * them. The constructor looks up nineteen ids under the given root view and writes each result
 * straight into the matching holder field. unbind nulls the same fields in the same order and then
 * drops the holder. The two calls pair up per instance: construct once, then unbind at most once,
 * after which the binding holds no target.
 */
package com.belberel.b2b.lcz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

/**
 * Bounding T by the holder type lets the constructor and unbind write the holder's package-private
 * fields directly.
 */
public class BillIndexAdapter$ActivityBillListViewHolder_ViewBinding<T extends BillIndexAdapter.ActivityBillListViewHolder> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; a null value marks the binding as
   * already cleared.
   */
  protected T target;

  @UiThread
  public BillIndexAdapter$ActivityBillListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is not found under source or
    // the view is not of the given class. The quoted field name is used only in that error
    // message.
    target.tvAccepter = Utils.findRequiredViewAsType(source, R.id.tv_accepter, "field 'tvAccepter'", TextView.class);
    target.tvBillPrice = Utils.findRequiredViewAsType(source, R.id.tv_bill_price, "field 'tvBillPrice'", TextView.class);
    target.tv_payee_amount = Utils.findRequiredViewAsType(source, R.id.tv_payee_amount, "field 'tv_payee_amount'", TextView.class);
    target.tv_limit_statu = Utils.findRequiredViewAsType(source, R.id.tv_limit_statu, "field 'tv_limit_statu'", TextView.class);
    target.ll_limit_timecount = Utils.findRequiredViewAsType(source, R.id.ll_limit_timecount, "field 'll_limit_timecount'", LinearLayout.class);
    target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
    target.tv_minute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tv_minute'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    target.tv_limit_statu_right = Utils.findRequiredViewAsType(source, R.id.tv_limit_statu_right, "field 'tv_limit_statu_right'", TextView.class);
    target.rl_top_view = Utils.findRequiredViewAsType(source, R.id.rl_top_view, "field 'rl_top_view'", RelativeLayout.class);
    target.tv_top = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tv_top'", TextView.class);
    target.ll_limit_top_timecount = Utils.findRequiredViewAsType(source, R.id.ll_limit_top_timecount, "field 'll_limit_top_timecount'", LinearLayout.class);
    target.tv_top_hour = Utils.findRequiredViewAsType(source, R.id.tv_top_hour, "field 'tv_top_hour'", TextView.class);
    target.tv_top_minute = Utils.findRequiredViewAsType(source, R.id.tv_top_minute, "field 'tv_top_minute'", TextView.class);
    target.tv_top_second = Utils.findRequiredViewAsType(source, R.id.tv_top_second, "field 'tv_top_second'", TextView.class);
    target.rl_bill = Utils.findRequiredViewAsType(source, R.id.rl_bill, "field 'rl_bill'", RelativeLayout.class);
    target.ll_limit = Utils.findRequiredViewAsType(source, R.id.ll_limit, "field 'll_limit'", LinearLayout.class);
    target.tv_appointment_population = Utils.findRequiredViewAsType(source, R.id.tv_appointment_population, "field 'tv_appointment_population'", TextView.class);
    target.tv_left_population = Utils.findRequiredViewAsType(source, R.id.tv_left_population, "field 'tv_left_population'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws here, so each instance can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these writes the holder no longer refers to any of the row's views.
    target.tvAccepter = null;
    target.tvBillPrice = null;
    target.tv_payee_amount = null;
    target.tv_limit_statu = null;
    target.ll_limit_timecount = null;
    target.tv_hour = null;
    target.tv_minute = null;
    target.tv_second = null;
    target.tv_limit_statu_right = null;
    target.rl_top_view = null;
    target.tv_top = null;
    target.ll_limit_top_timecount = null;
    target.tv_top_hour = null;
    target.tv_top_minute = null;
    target.tv_top_second = null;
    target.rl_bill = null;
    target.ll_limit = null;
    target.tv_appointment_population = null;
    target.tv_left_population = null;

    this.target = null;
  }
}
