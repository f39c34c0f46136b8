/*
 * Fills the ten view fields of a PaperBillAdapter.ChildViewHolder from an inflated bill row, and
 * later clears them. The constructor looks up each id in the source view and casts the view to the
 * field's type. unbind nulls the same fields and then drops the holder reference, so a second
 * unbind throws IllegalStateException.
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

public class PaperBillAdapter$ChildViewHolder_ViewBinding<T extends PaperBillAdapter.ChildViewHolder> implements Unbinder {
   /**
    * Holder whose fields are filled. unbind sets it to null, which is how a repeated unbind is
    * detected.
    */
   protected T target;

   @UiThread
   public PaperBillAdapter$ChildViewHolder_ViewBinding(T target, View source) {
      this.target = target;
      // findRequiredViewAsType throws an exception naming the field if the id is missing from the
      // row or the view has another type. The source row must therefore contain all ten ids with
      // matching view types.
      target.tvBillPrice = Utils.findRequiredViewAsType(source, R.id.tv_bill_price, "field 'tvBillPrice'", TextView.class);
      target.tvEndDays = Utils.findRequiredViewAsType(source, R.id.tv_end_days, "field 'tvEndDays'", TextView.class);
      target.checkboxItem = Utils.findRequiredViewAsType(source, R.id.checkbox_item, "field 'checkboxItem'", CheckBox.class);
      target.tvBanktype = Utils.findRequiredViewAsType(source, R.id.tv_banktype, "field 'tvBanktype'", TextView.class);
      target.tvPerTenThousand = Utils.findRequiredViewAsType(source, R.id.tv_per_ten_thousand, "field 'tvPerTenThousand'", TextView.class);
      target.tvRateAmount = Utils.findRequiredViewAsType(source, R.id.tv_rate_amount, "field 'tvRateAmount'", TextView.class);
      target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
      target.tvPaySum = Utils.findRequiredViewAsType(source, R.id.tv_pay_sum, "field 'tvPaySum'", TextView.class);
      target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
      target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing every field releases the row's views while the holder object may still be
      // referenced. This list must stay in step with the constructor's list.
      target.tvBillPrice = null;
      target.tvEndDays = null;
      target.checkboxItem = null;
      target.tvBanktype = null;
      target.tvPerTenThousand = null;
      target.tvRateAmount = null;
      target.tvPay = null;
      target.tvPaySum = null;
      target.tvCity = null;
      target.llContent = null;
      this.target = null;
   }
}
