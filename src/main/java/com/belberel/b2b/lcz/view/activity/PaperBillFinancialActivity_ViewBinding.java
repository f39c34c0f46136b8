/*
 * Butter Knife view binding for PaperBillFinancialActivity: the constructor finds each required
 * view in source, assigns it to the matching activity field and attaches debounced click listeners
 * to the back button, the right title text and the financing button, each forwarding to the
 * activity's onClick. References to those three clickable views are kept so unbind() can clear
 * their listeners after nulling all thirteen fields; the target is dropped last, and a second
 * unbind() throws.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.widget.recyclerload.HaoRecyclerView;

public class PaperBillFinancialActivity_ViewBinding<T extends PaperBillFinancialActivity> implements Unbinder {
  protected T target;

  private View btnTopLeftViewRef;
  private View rightViewTextViewRef;
  private View btnRongziViewRef;

  @UiThread
  public PaperBillFinancialActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views without a click handler are fetched and typed in one call; a missing id or a wrong
    // view type throws with the field name in the message.
    target.ivBackLeft = Utils.findRequiredViewAsType(source, R.id.iv_back_left, "field 'ivBackLeft'", ImageView.class);
    target.leftViewText = Utils.findRequiredViewAsType(source, R.id.left_view_text, "field 'leftViewText'", TextView.class);
    // Clickable views go through findRequiredView and then castView, so the same untyped View can
    // be kept in btnTopLeftViewRef for unbind.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onClick'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", LinearLayout.class);
    btnTopLeftViewRef = view;
    // Each clickable view forwards to the one onClick, which switches on the id; the debounce
    // ignores repeats before the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.centreViewText = Utils.findRequiredViewAsType(source, R.id.centre_view_text, "field 'centreViewText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_view_text, "field 'rightViewText' and method 'onClick'");
    target.rightViewText = Utils.castView(view, R.id.right_view_text, "field 'rightViewText'", TextView.class);
    rightViewTextViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlTitleBack = Utils.findRequiredViewAsType(source, R.id.rl_title_back, "field 'rlTitleBack'", RelativeLayout.class);
    target.tvBillAmount = Utils.findRequiredViewAsType(source, R.id.tv_bill_amount, "field 'tvBillAmount'", TextView.class);
    target.tvBillNumber = Utils.findRequiredViewAsType(source, R.id.tv_bill_number, "field 'tvBillNumber'", TextView.class);
    // Typed as HaoRecyclerView so the activity can call its load-more and item-click methods
    // directly.
    target.rvBillFinancial = Utils.findRequiredViewAsType(source, R.id.rv_bill_financial, "field 'rvBillFinancial'", HaoRecyclerView.class);
    target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_rongzi, "field 'btnRongzi' and method 'onClick'");
    target.btnRongzi = Utils.castView(view, R.id.btn_rongzi, "field 'btnRongzi'", Button.class);
    btnRongziViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise find the view references already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBackLeft = null;
    target.leftViewText = null;
    target.btnTopLeft = null;
    target.centreViewText = null;
    target.rightViewText = null;
    target.rlTitleBack = null;
    target.tvBillAmount = null;
    target.tvBillNumber = null;
    target.rvBillFinancial = null;
    target.swr = null;
    target.btnRongzi = null;
    target.appBarLayout = null;
    target.llEmpty = null;

    // Listeners are removed so the views no longer hold the inner classes that reference the
    // activity.
    btnTopLeftViewRef.setOnClickListener(null);
    btnTopLeftViewRef = null;
    rightViewTextViewRef.setOnClickListener(null);
    rightViewTextViewRef = null;
    btnRongziViewRef.setOnClickListener(null);
    btnRongziViewRef = null;

    // Cleared last so the null check above marks the binding as released.
    this.target = null;
  }
}
