/*
 * Binds views of the activity's layout to fields of a BillDetailActivity (or subclass) instance
 * and routes clicks on six of those views to the target's onClick method. The constructor looks up
 * every view by resource id inside the given source view and casts it to the field's declared
 * type, failing with the quoted description if a view is missing or of the wrong type. The six
 * clickable views are also kept in private fields so unbind can detach their listeners after
 * clearing the target's fields. unbind works only once per binding instance; a second call throws
 * because target has already been cleared.
 */
package com.belberel.b2b.lcz.rxjava.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class BillDetailActivity_ViewBinding<T extends BillDetailActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled as the last step of unbind, so a null value marks a binding
   * that has already been cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's listener; the next four fields follow the same
   * pattern for their views.
   */
  private View btnAddCartClickView;

  private View rightViewTextClickView;

  private View tvCardClickView;

  private View btnTopLeftClickView;

  private View llLimitClickView;

  /**
   * The only reference this class keeps to the btn_to_order view, since no field on the target
   * receives it.
   */
  private View btnToOrderClickView;

  /**
   * source is the root searched for every id and must contain all of them, because each lookup is
   * required and throws on a miss.
   */
  @UiThread
  public BillDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a target field and a click listener, so the same View
    // object gets both.
    View view;
    target.leftViewText = Utils.findRequiredViewAsType(source, R.id.left_view_text, "field 'leftViewText'", TextView.class);
    target.centreViewText = Utils.findRequiredViewAsType(source, R.id.centre_view_text, "field 'centreViewText'", TextView.class);
    target.activityBillDetail = Utils.findRequiredViewAsType(source, R.id.activity_bill_detail, "field 'activityBillDetail'", LinearLayout.class);
    // Lookup and cast are split here, unlike the single-call lookups, so the uncast view can be
    // stored and given a listener; the description names both the field and the method so a
    // failure says which binding broke.
    view = Utils.findRequiredView(source, R.id.btn_add_cart, "field 'btnAddCart' and method 'onClick'");
    target.btnAddCart = Utils.castView(view, R.id.btn_add_cart, "field 'btnAddCart'", Button.class);
    btnAddCartClickView = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the main thread has
    // handled the previous one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class forwards to this same target.onClick, so the activity must
        // tell the views apart by the id of p0.
        target.onClick(p0);
      }
    });
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    target.rlTitleBack = Utils.findRequiredViewAsType(source, R.id.rl_title_back, "field 'rlTitleBack'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.right_view_text, "field 'rightViewText' and method 'onClick'");
    target.rightViewText = Utils.castView(view, R.id.right_view_text, "field 'rightViewText'", TextView.class);
    rightViewTextClickView = view;
    // Same forwarding as the add-to-cart button; rightViewText is cast to TextView, so it needs no
    // button type to be clickable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBillAmount = Utils.findRequiredViewAsType(source, R.id.tv_bill_amount, "field 'tvBillAmount'", TextView.class);
    target.tvAcceptor = Utils.findRequiredViewAsType(source, R.id.tv_acceptor, "field 'tvAcceptor'", TextView.class);
    target.ll_out_ten = Utils.findRequiredViewAsType(source, R.id.ll_out_ten, "field 'll_out_ten'", LinearLayout.class);
    target.tvOutTen = Utils.findRequiredViewAsType(source, R.id.tv_out_ten, "field 'tvOutTen'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.tvEndDays = Utils.findRequiredViewAsType(source, R.id.tv_end_days, "field 'tvEndDays'", TextView.class);
    target.tvBankType = Utils.findRequiredViewAsType(source, R.id.tv_bank_type, "field 'tvBankType'", TextView.class);
    target.ll_annul_rate = Utils.findRequiredViewAsType(source, R.id.ll_annul_rate, "field 'll_annul_rate'", LinearLayout.class);
    target.tvAnnulRate = Utils.findRequiredViewAsType(source, R.id.tv_annul_rate, "field 'tvAnnulRate'", TextView.class);
    target.tvPayeeAmountHint = Utils.findRequiredViewAsType(source, R.id.tv_payee_amount_hint, "field 'tvPayeeAmountHint'", TextView.class);
    target.tvPayeeAmount = Utils.findRequiredViewAsType(source, R.id.tv_payee_amount, "field 'tvPayeeAmount'", TextView.class);
    target.tvEndorseCount = Utils.findRequiredViewAsType(source, R.id.tv_endorse_count, "field 'tvEndorseCount'", TextView.class);
    // The card text view is another click source routed to the shared onClick.
    view = Utils.findRequiredView(source, R.id.tv_card, "field 'tvCard' and method 'onClick'");
    target.tvCard = Utils.castView(view, R.id.tv_card, "field 'tvCard'", TextView.class);
    tvCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onClick'");
    // Cast to LinearLayout, so the layout must declare btn_top_left as a LinearLayout or the cast
    // fails despite the button-like id.
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", LinearLayout.class);
    btnTopLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIsFlow = Utils.findRequiredViewAsType(source, R.id.tv_isFlow, "field 'tvIsFlow'", TextView.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.ivBackLeft = Utils.findRequiredViewAsType(source, R.id.iv_back_left, "field 'ivBackLeft'", ImageView.class);
    target.llFlaw = Utils.findRequiredViewAsType(source, R.id.ll_flaw, "field 'llFlaw'", LinearLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvPromise = Utils.findRequiredViewAsType(source, R.id.tv_promise, "field 'tvPromise'", TextView.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    target.llPublishTime = Utils.findRequiredViewAsType(source, R.id.ll_publish_time, "field 'llPublishTime'", LinearLayout.class);
    target.llBillCity = Utils.findRequiredViewAsType(source, R.id.ll_bill_city, "field 'llBillCity'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.llHint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'llHint'", LinearLayout.class);
    target.llEnddays = Utils.findRequiredViewAsType(source, R.id.ll_enddays, "field 'llEnddays'", LinearLayout.class);
    // The ll_limit container is clickable as a whole; the timer text views bound after it are
    // plain fields with no listeners.
    view = Utils.findRequiredView(source, R.id.ll_limit, "field 'll_limit' and method 'onClick'");
    target.ll_limit = Utils.castView(view, R.id.ll_limit, "field 'll_limit'", LinearLayout.class);
    llLimitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_limit_statu = Utils.findRequiredViewAsType(source, R.id.tv_limit_statu, "field 'tv_limit_statu'", TextView.class);
    target.ll_limit_timecount = Utils.findRequiredViewAsType(source, R.id.ll_limit_timecount, "field 'll_limit_timecount'", LinearLayout.class);
    target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
    target.tv_dian_left = Utils.findRequiredViewAsType(source, R.id.tv_dian_left, "field 'tv_dian_left'", TextView.class);
    target.tv_minute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tv_minute'", TextView.class);
    target.tv_dian_right = Utils.findRequiredViewAsType(source, R.id.tv_dian_right, "field 'tv_dian_right'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    target.tv_limit_statu_right = Utils.findRequiredViewAsType(source, R.id.tv_limit_statu_right, "field 'tv_limit_statu_right'", TextView.class);
    // Bound for its click only, so the description mentions just the method and no target field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.btn_to_order, "method 'onClick'");
    btnToOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Undoes the constructor in two phases: first nulls every target field, then removes each stored
   * listener; subclasses overriding it must call super because of CallSuper.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call, or one after the constructor failed before setting target, stops here
    // instead of hitting the null click-view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftViewText = null;
    target.centreViewText = null;
    target.activityBillDetail = null;
    target.btnAddCart = null;
    target.llBtn = null;
    target.rlTitleBack = null;
    target.rightViewText = null;
    target.tvBillAmount = null;
    target.tvAcceptor = null;
    target.ll_out_ten = null;
    target.tvOutTen = null;
    target.tvEndDate = null;
    target.tvEndDays = null;
    target.tvBankType = null;
    target.ll_annul_rate = null;
    target.tvAnnulRate = null;
    target.tvPayeeAmountHint = null;
    target.tvPayeeAmount = null;
    target.tvEndorseCount = null;
    target.tvCard = null;
    target.btnTopLeft = null;
    target.tvIsFlow = null;
    target.llStatus = null;
    target.tvStatus = null;
    target.ivBackLeft = null;
    target.llFlaw = null;
    target.tvCity = null;
    target.tvPromise = null;
    target.tvPublishTime = null;
    target.llPublishTime = null;
    target.llBillCity = null;
    target.ivIcon = null;
    target.llHint = null;
    target.llEnddays = null;
    target.ll_limit = null;
    target.tv_limit_statu = null;
    target.ll_limit_timecount = null;
    target.tv_hour = null;
    target.tv_dian_left = null;
    target.tv_minute = null;
    target.tv_dian_right = null;
    target.tv_second = null;
    target.tv_limit_statu_right = null;

    // The anonymous listeners capture target, so clearing them keeps the views from holding the
    // activity after unbind; each stored view is then nulled.
    btnAddCartClickView.setOnClickListener(null);
    btnAddCartClickView = null;
    rightViewTextClickView.setOnClickListener(null);
    rightViewTextClickView = null;
    tvCardClickView.setOnClickListener(null);
    tvCardClickView = null;
    btnTopLeftClickView.setOnClickListener(null);
    btnTopLeftClickView = null;
    llLimitClickView.setOnClickListener(null);
    llLimitClickView = null;
    btnToOrderClickView.setOnClickListener(null);
    btnToOrderClickView = null;

    // Cleared last so the null check at the top of unbind catches any later call.
    this.target = null;
  }
}
