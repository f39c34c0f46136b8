/*
 * Connects AppointRongziActivity to its layout. The constructor finds each bound view in the
 * source view, assigns it to the matching field of the target, and routes clicks on five views to
 * target.onClick, which branches on the view id. The five clickable views are also kept in fields
 * of this class so that unbind can remove their listeners. unbind clears every field and listener
 * and can run only once; a second call throws IllegalStateException.
 */
package com.belberel.b2b.lcz.rxjava.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class AppointRongziActivity_ViewBinding<T extends AppointRongziActivity> implements Unbinder {
  /**
   * Becomes null in unbind, which marks the binding as already cleared.
   */
  protected T target;

  /**
   * Kept apart from the target's fields so its listener can still be removed in unbind after those
   * fields are cleared.
   */
  private View btnTopLeftClickView;

  private View tvCityClickView;

  private View tvGetCodeClickView;

  private View tvConfirmClickView;

  private View tvContactClickView;

  @UiThread
  public AppointRongziActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception whose message names the field when the id is
    // missing or the view has the wrong type.
    target.ivBackLeft = Utils.findRequiredViewAsType(source, R.id.iv_back_left, "field 'ivBackLeft'", ImageView.class);
    target.leftViewText = Utils.findRequiredViewAsType(source, R.id.left_view_text, "field 'leftViewText'", TextView.class);
    // Finding and casting in two steps lets the same View be both stored in the field and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onClick'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", LinearLayout.class);
    btnTopLeftClickView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run its posted
    // re-enable, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same target.onClick, and the activity chooses the action by
        // view id.
        target.onClick(p0);
      }
    });
    target.centreViewText = Utils.findRequiredViewAsType(source, R.id.centre_view_text, "field 'centreViewText'", TextView.class);
    target.rightViewText = Utils.findRequiredViewAsType(source, R.id.right_view_text, "field 'rightViewText'", TextView.class);
    target.rlTitleBack = Utils.findRequiredViewAsType(source, R.id.rl_title_back, "field 'rlTitleBack'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClick'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tvContact' and method 'onClick'");
    target.tvContact = Utils.castView(view, R.id.tv_contact, "field 'tvContact'", TextView.class);
    tvContactClickView = view;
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
    // A second unbind fails here instead of dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the target's view fields so the activity no longer holds the views.
    target.ivBackLeft = null;
    target.leftViewText = null;
    target.btnTopLeft = null;
    target.centreViewText = null;
    target.rightViewText = null;
    target.rlTitleBack = null;
    target.tvCity = null;
    target.etPhoneNumber = null;
    target.etVerifyCode = null;
    target.tvGetCode = null;
    target.tvConfirm = null;
    target.tvContact = null;

    // Removes each listener so the views no longer point back to the target through it.
    btnTopLeftClickView.setOnClickListener(null);
    btnTopLeftClickView = null;
    tvCityClickView.setOnClickListener(null);
    tvCityClickView = null;
    tvGetCodeClickView.setOnClickListener(null);
    tvGetCodeClickView = null;
    tvConfirmClickView.setOnClickListener(null);
    tvConfirmClickView = null;
    tvContactClickView.setOnClickListener(null);
    tvContactClickView = null;

    this.target = null;
  }
}
