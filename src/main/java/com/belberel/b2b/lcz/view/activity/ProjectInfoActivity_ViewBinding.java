/*
 * Connects ProjectInfoActivity's bound view fields and its onClick handler to the views under a
 * given layout root. The constructor finds each required view by id and stores it in the target's
 * field. For the five clickable ids it also sets a DebouncingOnClickListener that forwards to
 * target.onClick, and keeps the view in a private field. unbind undoes this: it nulls every bound
 * field, removes those listeners and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.widget.PictureProgressBar;

public class ProjectInfoActivity_ViewBinding<T extends ProjectInfoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as "already cleared".
   */
  protected T target;

  /**
   * This and the next four fields keep the clickable views, so unbind can remove their listeners
   * after the target's fields are nulled.
   */
  private View view2131231304;

  private View view2131231303;

  private View view2131231294;

  private View view2131230824;

  private View view2131230857;

  @UiThread
  public ProjectInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, so the same instance is both cast into the
    // field and given the listener.
    View view;
    // findRequiredViewAsType throws if the id is absent from the source layout or the view is not
    // of the given class, and the quoted field name appears in the message.
    target.productAnnualizedRate = Utils.findRequiredViewAsType(source, R.id.product_annualizedRate, "field 'productAnnualizedRate'", TextView.class);
    target.productTotalQuota = Utils.findRequiredViewAsType(source, R.id.product_totalQuota, "field 'productTotalQuota'", TextView.class);
    target.productRemainQuota = Utils.findRequiredViewAsType(source, R.id.product_remainQuota, "field 'productRemainQuota'", TextView.class);
    target.pictureProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'pictureProgressBar'", PictureProgressBar.class);
    target.productMininvestment = Utils.findRequiredViewAsType(source, R.id.product_mininvestment, "field 'productMininvestment'", TextView.class);
    target.productStartDateOfSale = Utils.findRequiredViewAsType(source, R.id.product_startDateOfSale, "field 'productStartDateOfSale'", TextView.class);
    target.productDuedateofsale = Utils.findRequiredViewAsType(source, R.id.product_duedateofsale, "field 'productDuedateofsale'", TextView.class);
    target.productStreturn = Utils.findRequiredViewAsType(source, R.id.product_streturn, "field 'productStreturn'", TextView.class);
    target.productTypeofredeemreceive = Utils.findRequiredViewAsType(source, R.id.product_typeofredeemreceive, "field 'productTypeofredeemreceive'", TextView.class);
    target.productDescription = Utils.findRequiredViewAsType(source, R.id.product_description, "field 'productDescription'", TextView.class);
    // The view is fetched untyped first, then cast into the field. The quoted text names both the
    // field and the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.product_scan, "field 'productScan' and method 'onClick'");
    target.productScan = Utils.castView(view, R.id.product_scan, "field 'productScan'", LinearLayout.class);
    view2131231304 = view;
    // The debouncing listener drops taps that arrive while a previous click is still being
    // handled, so rapid taps do not run onClick repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_safe, "field 'productSafe' and method 'onClick'");
    target.productSafe = Utils.castView(view, R.id.product_safe, "field 'productSafe'", LinearLayout.class);
    view2131231303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_about, "field 'productAbout' and method 'onClick'");
    target.productAbout = Utils.castView(view, R.id.product_about, "field 'productAbout'", LinearLayout.class);
    view2131231294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", LinearLayout.class);
    view2131230824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain display and container views get no listener, so they need no retained reference.
    target.textBuyTime = Utils.findRequiredViewAsType(source, R.id.btn_buy_time, "field 'textBuyTime'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.scrrollUp = Utils.findRequiredViewAsType(source, R.id.scrroll_up, "field 'scrrollUp'", ScrollView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.llUrl = Utils.findRequiredViewAsType(source, R.id.ll_url, "field 'llUrl'", LinearLayout.class);
    target.etMoneyBuy = Utils.findRequiredViewAsType(source, R.id.et_money_buy, "field 'etMoneyBuy'", EditText.class);
    target.rlTitleBack = Utils.findRequiredViewAsType(source, R.id.rl_title_back, "field 'rlTitleBack'", RelativeLayout.class);
    // btn_top_left has no field on the target, only the click handler, so its view is kept here
    // only for unbind.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onClick'");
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
    // Guards against a second unbind, which would otherwise null fields on a target no longer
    // held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productAnnualizedRate = null;
    target.productTotalQuota = null;
    target.productRemainQuota = null;
    target.pictureProgressBar = null;
    target.productMininvestment = null;
    target.productStartDateOfSale = null;
    target.productDuedateofsale = null;
    target.productStreturn = null;
    target.productTypeofredeemreceive = null;
    target.productDescription = null;
    target.productScan = null;
    target.productSafe = null;
    target.productAbout = null;
    target.btnBuy = null;
    target.textBuyTime = null;
    target.tvBuy = null;
    target.scrrollUp = null;
    target.rlBottom = null;
    target.root = null;
    target.llUrl = null;
    target.etMoneyBuy = null;
    target.rlTitleBack = null;

    // Listeners are removed through the retained views because the target's fields were already
    // set to null above; dropping the references afterwards lets the views be collected.
    view2131231304.setOnClickListener(null);
    view2131231304 = null;
    view2131231303.setOnClickListener(null);
    view2131231303 = null;
    view2131231294.setOnClickListener(null);
    view2131231294 = null;
    view2131230824.setOnClickListener(null);
    view2131230824 = null;
    view2131230857.setOnClickListener(null);
    view2131230857 = null;

    // Clearing the target last marks the bindings as released, so the guard above throws on any
    // later call.
    this.target = null;
  }
}
