/*
 * Binds the OrderPayFragment layout's text, image and row views to the fragment's fields and sends
 * clicks on seven views to its one onClick method. The constructor resolves each view from the
 * source tree and writes it to the target. For each clickable view it also keeps a reference of
 * its own so unbind can remove the listener; the back button is kept only there, with no field on
 * the target. Call unbind once on the UI thread: it nulls the 23 target fields, detaches the seven
 * listeners and then forgets the target, and a second call throws.
 */
package com.belberel.b2b.lcz.rxjava.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

/**
 * Typed on T so subclasses of OrderPayFragment can reuse this binder; the fields it writes must be
 * reachable from this package.
 */
public class OrderPayFragment_ViewBinding<T extends OrderPayFragment> implements Unbinder
{
  /**
   * Non-null from construction until the end of unbind; a null here marks the bindings as cleared.
   */
  protected T target;
  /**
   * Seven views holding click listeners, kept here because unbind must reach each one, including
   * the back button that has no target field.
   */
  private View view2131231582;
  private View view2131231679;
  private View view2131231336;
  private View view2131231365;
  private View view2131231740;
  private View view2131231736;
  private View view2131230857;
  
  @UiThread
  public OrderPayFragment_ViewBinding(final T target, View source)
  {
    this.target = target;
    View view;
    // Each required lookup throws, naming the quoted field, if the layout lacks the id or the view
    // is of another class, so a mismatch fails as soon as the view is bound.
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tvPayeeAmount = Utils.findRequiredViewAsType(source, R.id.tv_payee_amount, "field 'tvPayeeAmount'", TextView.class);
    target.tv_cut_amount = Utils.findRequiredViewAsType(source, R.id.tv_cut_amount, "field 'tv_cut_amount'", TextView.class);
    // tvConfirm is both stored and clickable, so one lookup feeds the cast field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131231582 = view;
    // The debouncing listener ignores further clicks on any view using it until a runnable posted
    // by the first click has run, so a quick double tap on confirm reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        // Every listener here forwards to the same onClick with the clicked view, which is what
        // tells confirm, open, the two pay rows, refresh, recharge and back apart.
        target.onClick(v);
      }
    });
    target.ivIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_icon1, "field 'ivIcon1'", ImageView.class);
    target.tvTop1 = Utils.findRequiredViewAsType(source, R.id.tv_top1, "field 'tvTop1'", TextView.class);
    target.tvBottom1 = Utils.findRequiredViewAsType(source, R.id.tv_bottom1, "field 'tvBottom1'", TextView.class);
    target.tv_balance_tips = Utils.findRequiredViewAsType(source, R.id.tv_balance_tips, "field 'tv_balance_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tv_open' and method 'onClick'");
    target.tv_open = Utils.castView(view, R.id.tv_open, "field 'tv_open'", TextView.class);
    view2131231679 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    target.ivSelect1 = Utils.findRequiredViewAsType(source, R.id.iv_select1, "field 'ivSelect1'", ImageView.class);
    // The balance-pay row itself, a RelativeLayout, takes the click, not one of its child views.
    view = Utils.findRequiredView(source, R.id.rl_balance_pay, "field 'rlBalancePay' and method 'onClick'");
    target.rlBalancePay = Utils.castView(view, R.id.rl_balance_pay, "field 'rlBalancePay'", RelativeLayout.class);
    view2131231336 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    // rl_bg_no_auth and rl_recharge are only stored and get no listener, so unbind just nulls
    // them.
    target.rl_bg_no_auth = Utils.findRequiredViewAsType(source, R.id.rl_bg_no_auth, "field 'rl_bg_no_auth'", RelativeLayout.class);
    target.rl_recharge = Utils.findRequiredViewAsType(source, R.id.rl_recharge, "field 'rl_recharge'", RelativeLayout.class);
    target.ivIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_icon2, "field 'ivIcon2'", ImageView.class);
    target.tvTop2 = Utils.findRequiredViewAsType(source, R.id.tv_top2, "field 'tvTop2'", TextView.class);
    target.tvBottom2 = Utils.findRequiredViewAsType(source, R.id.tv_bottom2, "field 'tvBottom2'", TextView.class);
    target.ivSelect2 = Utils.findRequiredViewAsType(source, R.id.iv_select2, "field 'ivSelect2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_offline_pay, "field 'rlOfflinePay' and method 'onClick'");
    target.rlOfflinePay = Utils.castView(view, R.id.rl_offline_pay, "field 'rlOfflinePay'", RelativeLayout.class);
    view2131231365 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    view2131231740 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onClick'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    view2131231736 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    // The back button is looked up only for its listener, so the description mentions the method
    // alone.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onClick'");
    view2131230857 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    // Guards against a second unbind; otherwise the view fields below, already null, would throw a
    // NullPointerException.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the fields stops the fragment from holding the discarded views; any later read of
    // them gets null.
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.tv_time = null;
    target.tvPayeeAmount = null;
    target.tv_cut_amount = null;
    target.tvConfirm = null;
    target.ivIcon1 = null;
    target.tvTop1 = null;
    target.tvBottom1 = null;
    target.tv_balance_tips = null;
    target.tv_open = null;
    target.ivSelect1 = null;
    target.rlBalancePay = null;
    target.rl_bg_no_auth = null;
    target.rl_recharge = null;
    target.ivIcon2 = null;
    target.tvTop2 = null;
    target.tvBottom2 = null;
    target.ivSelect2 = null;
    target.rlOfflinePay = null;
    target.tvRefresh = null;
    target.tvRecharge = null;
    // Each listener captures target, so removing it from its view lets the fragment be released
    // even if the view lives on.
    this.view2131231582.setOnClickListener(null);
    this.view2131231582 = null;
    this.view2131231679.setOnClickListener(null);
    this.view2131231679 = null;
    this.view2131231336.setOnClickListener(null);
    this.view2131231336 = null;
    this.view2131231365.setOnClickListener(null);
    this.view2131231365 = null;
    this.view2131231740.setOnClickListener(null);
    this.view2131231740 = null;
    this.view2131231736.setOnClickListener(null);
    this.view2131231736 = null;
    this.view2131230857.setOnClickListener(null);
    this.view2131230857 = null;
    // Cleared last so the guard above fires on any later call.
    this.target = null;
  }
}
