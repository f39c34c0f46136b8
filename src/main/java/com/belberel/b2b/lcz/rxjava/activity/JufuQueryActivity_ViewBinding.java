/*
 * Connects a JufuQueryActivity to its layout: the card field and the result views are found by id
 * and stored in the target, and the back and query views get debouncing listeners that call
 * target.onClick. Those two views are kept privately so unbind can remove their listeners; a
 * second unbind throws.
 */
package com.belberel.b2b.lcz.rxjava.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

/**
 * Binds the card-number field and the result views of JufuQueryActivity, routing the back and
 * query clicks to target.onClick.
 */
public class JufuQueryActivity_ViewBinding<T extends JufuQueryActivity> implements Unbinder {
  protected T target;

  private View viewBack;

  private View viewQuery;

  @UiThread
  public JufuQueryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws if the id is missing or the view has another class.
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'etCardNumber'", EditText.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvResultMsg = Utils.findRequiredViewAsType(source, R.id.tv_result_msg, "field 'tvResultMsg'", TextView.class);
    // btn_top_left and tv_query have no field in the activity; only their listeners are set.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_query, "method 'onClick'");
    viewQuery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etCardNumber = null;
    target.llResult = null;
    target.tvCardNumber = null;
    target.tvResult = null;
    target.tvResultMsg = null;

    // Listeners come off the kept views so they no longer hold the target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewQuery.setOnClickListener(null);
    viewQuery = null;

    this.target = null;
  }
}
