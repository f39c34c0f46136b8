package com.belberel.b2b.lcz.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class PayStatusFragment_ViewBinding<T extends PayStatusFragment> implements Unbinder {
  /**
   * Cleared by unbind; a null here makes a repeated unbind throw IllegalStateException.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the listeners from these views.
   */
  private View tvContinueView;

  private View tvOrderInfoView;

  private View tvCallView;

  /**
   * Must be called on the main thread; findRequiredView throws when an id is missing from the
   * root, and castView or findRequiredViewAsType throws when the view has another type, quoting
   * the description string.
   */
  @UiThread
  public PayStatusFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_continue, "field 'tvContinue' and method 'onClick'");
    target.tvContinue = Utils.castView(view, R.id.tv_continue, "field 'tvContinue'", TextView.class);
    tvContinueView = view;
    // Each listener captures target, so until unbind the views keep the fragment reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_info, "field 'tvOrderInfo' and method 'onClick'");
    target.tvOrderInfo = Utils.castView(view, R.id.tv_order_info, "field 'tvOrderInfo'", TextView.class);
    tvOrderInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnTopLeft = Utils.findRequiredViewAsType(source, R.id.btn_top_left, "field 'btnTopLeft'", LinearLayout.class);
    target.centreViewText = Utils.findRequiredViewAsType(source, R.id.centre_view_text, "field 'centreViewText'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // tv_call is both stored and clickable here, since this fragment hides it for type 1004.
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'onClick'");
    target.tvCall = Utils.castView(view, R.id.tv_call, "field 'tvCall'", TextView.class);
    tvCallView = view;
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

    target.tvContinue = null;
    target.tvOrderInfo = null;
    target.btnTopLeft = null;
    target.centreViewText = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.ivIcon = null;
    target.tvHint = null;
    target.tvCall = null;

    // Listeners are removed before the view references are dropped, breaking the link from the
    // views back to the fragment.
    tvContinueView.setOnClickListener(null);
    tvContinueView = null;
    tvOrderInfoView.setOnClickListener(null);
    tvOrderInfoView = null;
    tvCallView.setOnClickListener(null);
    tvCallView = null;

    this.target = null;
  }
}
