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

public class PayResultFragment_ViewBinding<T extends PayResultFragment> implements Unbinder {
  /**
   * Null after unbind; that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View tvContinueView;

  private View tvOrderInfoView;

  private View ivBargainView;

  private View tvCallView;

  /**
   * Must run on the main thread; findRequiredView throws when an id is missing, and castView
   * throws on a wrong view type, each naming the field or method from the description string.
   */
  @UiThread
  public PayResultFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_continue, "field 'tvContinue' and method 'onClick'");
    target.tvContinue = Utils.castView(view, R.id.tv_continue, "field 'tvContinue'", TextView.class);
    tvContinueView = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // re-enabled on the main thread, so a quick double tap reaches onClick once.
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
    view = Utils.findRequiredView(source, R.id.iv_bargain, "field 'iv_bargain' and method 'onClick'");
    target.iv_bargain = Utils.castView(view, R.id.iv_bargain, "field 'iv_bargain'", ImageView.class);
    ivBargainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_call has no field in the fragment, so only its listener is wired.
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'onClick'");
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
    target.iv_bargain = null;

    // Listeners are cleared before the references are dropped, since each anonymous listener holds
    // the fragment.
    tvContinueView.setOnClickListener(null);
    tvContinueView = null;
    tvOrderInfoView.setOnClickListener(null);
    tvOrderInfoView = null;
    ivBargainView.setOnClickListener(null);
    ivBargainView = null;
    tvCallView.setOnClickListener(null);
    tvCallView = null;

    this.target = null;
  }
}
