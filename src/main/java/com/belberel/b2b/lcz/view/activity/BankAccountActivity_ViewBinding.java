/*
 * Wires BankAccountActivity's views from the source layout into the activity's fields. The
 * constructor looks up each required view, casts it to the field's type and assigns it. Clicks on
 * the top-left button and on the add-account row go to the activity's onClick through debouncing
 * listeners. unbind reverses all of this, clearing the view fields and both listeners, and may run
 * only once per binding.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class BankAccountActivity_ViewBinding<T extends BankAccountActivity> implements Unbinder {
  /**
   * Held until unbind and set to null there, which is how unbind detects a second call.
   */
  protected T target;

  /**
   * The top-left button view, kept so unbind can still detach its click listener after the
   * activity's own field is cleared.
   */
  private View view2131230857;

  /**
   * The add-account row view, which has no field on the activity, so this reference is the only
   * way unbind can reach its listener.
   */
  private View view2131231168;

  @UiThread
  public BankAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvBank = Utils.findRequiredViewAsType(source, R.id.rv_bank, "field 'rvBank'", RecyclerView.class);
    target.ivBackLeft = Utils.findRequiredViewAsType(source, R.id.iv_back_left, "field 'ivBackLeft'", ImageView.class);
    target.leftViewText = Utils.findRequiredViewAsType(source, R.id.left_view_text, "field 'leftViewText'", TextView.class);
    // Found as a plain View first because the same view both fills a field and takes a click
    // listener; castView then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onClick'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", LinearLayout.class);
    view2131230857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centreViewText = Utils.findRequiredViewAsType(source, R.id.centre_view_text, "field 'centreViewText'", TextView.class);
    target.rightViewText = Utils.findRequiredViewAsType(source, R.id.right_view_text, "field 'rightViewText'", TextView.class);
    target.rlTitleBack = Utils.findRequiredViewAsType(source, R.id.rl_title_back, "field 'rlTitleBack'", RelativeLayout.class);
    target.rlEmptyContent = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmptyContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_add_account, "method 'onClick'");
    view2131231168 = view;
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
    // A second unbind call throws here instead of failing later on the already-cleared view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBank = null;
    target.ivBackLeft = null;
    target.leftViewText = null;
    target.btnTopLeft = null;
    target.centreViewText = null;
    target.rightViewText = null;
    target.rlTitleBack = null;
    target.rlEmptyContent = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the
    // released views no longer hold it.
    view2131230857.setOnClickListener(null);
    view2131230857 = null;
    view2131231168.setOnClickListener(null);
    view2131231168 = null;
  }
}
