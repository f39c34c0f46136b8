/*
 * Finds StatePurchaseActivity's three buttons, stores them in the activity's fields, and sends
 * their clicks through a debouncing listener to the activity's onClick. unbind reverses this and
 * works only once.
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

public class StatePurchaseActivity_ViewBinding<T extends StatePurchaseActivity> implements Unbinder {
  protected T target;

  /**
   * Each bound view is also kept here so unbind can remove its listener after the activity's
   * fields are cleared.
   */
  private View view2131230857;

  private View view2131230833;

  private View view2131230829;

  @UiThread
  public StatePurchaseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The described field and method appear in the error if the view is missing. castView then
    // checks that the found view is a LinearLayout before storing it.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onClick'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", LinearLayout.class);
    view2131230857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onClick'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", TextView.class);
    view2131230833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check, "field 'btnCheck' and method 'onClick'");
    target.btnCheck = Utils.castView(view, R.id.btn_check, "field 'btnCheck'", TextView.class);
    view2131230829 = view;
    // All three listeners forward the clicked view, so onClick tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of this method, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnTopLeft = null;
    target.btnContinue = null;
    target.btnCheck = null;

    // Listeners are detached so the views no longer call back into the activity after unbinding.
    view2131230857.setOnClickListener(null);
    view2131230857 = null;
    view2131230833.setOnClickListener(null);
    view2131230833 = null;
    view2131230829.setOnClickListener(null);
    view2131230829 = null;

    this.target = null;
  }
}
