/*
 * Connects BillCardActivity's bill-code text and top-left button to the activity's fields. Button
 * clicks go to onClick through a debouncing listener. unbind clears both fields and the listener
 * and may be called once.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class BillCardActivity_ViewBinding<T extends BillCardActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener after the activity's own button field has been
   * cleared.
   */
  private View view2131230857;

  @UiThread
  public BillCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvBillCode = Utils.findRequiredViewAsType(source, R.id.tv_bill_code, "field 'tvBillCode'", TextView.class);
    // One lookup serves both the field and the click binding; castView checks that the view is a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onClick'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", LinearLayout.class);
    view2131230857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBillCode = null;
    target.btnTopLeft = null;

    view2131230857.setOnClickListener(null);
    view2131230857 = null;
  }
}
