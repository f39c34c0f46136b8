/*
 * Fills the seven view fields of an ElecBillAdapter.ChildViewHolder from one cart row and clears
 * them again on unbind. Each lookup is by layout id and throws if the id is absent or the view has
 * another type, so the item layout must contain all seven views. unbind nulls every field and the
 * target, and a repeated call raises IllegalStateException.
 */
package com.belberel.b2b.lcz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class ElecBillAdapter$ChildViewHolder_ViewBinding<T extends ElecBillAdapter.ChildViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ElecBillAdapter$ChildViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when its view cannot be found.
    target.tvAccepter = Utils.findRequiredViewAsType(source, R.id.tv_accepter, "field 'tvAccepter'", TextView.class);
    target.tvOutTen = Utils.findRequiredViewAsType(source, R.id.tv_out_ten, "field 'tvOutTen'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.tvBillPrice = Utils.findRequiredViewAsType(source, R.id.tv_bill_price, "field 'tvBillPrice'", TextView.class);
    target.checkboxItem = Utils.findRequiredViewAsType(source, R.id.checkbox_item, "field 'checkboxItem'", CheckBox.class);
    target.tvPayNum = Utils.findRequiredViewAsType(source, R.id.tv_pay_num, "field 'tvPayNum'", TextView.class);
    // llContent must be a LinearLayout. ElecBillAdapter also casts its layout params to
    // RelativeLayout params, so its parent in the row layout must be a RelativeLayout.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so the second call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAccepter = null;
    target.tvOutTen = null;
    target.tvEndDate = null;
    target.tvBillPrice = null;
    target.checkboxItem = null;
    target.tvPayNum = null;
    target.llContent = null;

    this.target = null;
  }
}
