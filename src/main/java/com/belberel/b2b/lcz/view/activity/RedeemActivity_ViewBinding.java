/*
 * Connects RedeemActivity's annotated fields to views found in the layout and routes clicks on the
 * back button, the fill-all text and the submit button to the activity's onClick. The constructor
 * looks up each required view by id and fails with the quoted field description if a view is
 * missing or has the wrong type. It also keeps the three clickable views so unbind can detach
 * their listeners. unbind clears every field the constructor set and can run only once.
 */
package com.belberel.b2b.lcz.view.activity;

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
import com.belberel.b2b.lcz.widget.DeleteEditText;

public class RedeemActivity_ViewBinding<T extends RedeemActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are kept here because unbind nulls the target's fields before it removes
   * the listeners.
   */
  private View btnTopLeftView;

  private View tvRedeemAllView;

  private View btnRedeemReplyView;

  @UiThread
  public RedeemActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivBackLeft = Utils.findRequiredViewAsType(source, R.id.iv_back_left, "field 'ivBackLeft'", ImageView.class);
    target.leftViewText = Utils.findRequiredViewAsType(source, R.id.left_view_text, "field 'leftViewText'", TextView.class);
    // For clickable views the plain View is found first, so the same instance gets both the typed
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onClick'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", LinearLayout.class);
    btnTopLeftView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks before forwarding to onClick, so a
    // quick double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centreViewText = Utils.findRequiredViewAsType(source, R.id.centre_view_text, "field 'centreViewText'", TextView.class);
    target.rightViewText = Utils.findRequiredViewAsType(source, R.id.right_view_text, "field 'rightViewText'", TextView.class);
    target.rlTitleBack = Utils.findRequiredViewAsType(source, R.id.rl_title_back, "field 'rlTitleBack'", RelativeLayout.class);
    target.etRedeemMoney = Utils.findRequiredViewAsType(source, R.id.et_redeem_money, "field 'etRedeemMoney'", DeleteEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_redeem_all, "field 'tvRedeemAll' and method 'onClick'");
    target.tvRedeemAll = Utils.castView(view, R.id.tv_redeem_all, "field 'tvRedeemAll'", TextView.class);
    tvRedeemAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_redeem_reply, "field 'btnRedeemReply' and method 'onClick'");
    target.btnRedeemReply = Utils.castView(view, R.id.btn_redeem_reply, "field 'btnRedeemReply'", Button.class);
    btnRedeemReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRedeemMoney = Utils.findRequiredViewAsType(source, R.id.tv_redeem_money, "field 'tvRedeemMoney'", TextView.class);
    target.tvHtml = Utils.findRequiredViewAsType(source, R.id.tv_html, "field 'tvHtml'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBackLeft = null;
    target.leftViewText = null;
    target.btnTopLeft = null;
    target.centreViewText = null;
    target.rightViewText = null;
    target.rlTitleBack = null;
    target.etRedeemMoney = null;
    target.tvRedeemAll = null;
    target.btnRedeemReply = null;
    target.tvRedeemMoney = null;
    target.tvHtml = null;

    // Removing the listeners stops the views from holding references back to the activity.
    btnTopLeftView.setOnClickListener(null);
    btnTopLeftView = null;
    tvRedeemAllView.setOnClickListener(null);
    tvRedeemAllView = null;
    btnRedeemReplyView.setOnClickListener(null);
    btnRedeemReplyView = null;

    this.target = null;
  }
}
