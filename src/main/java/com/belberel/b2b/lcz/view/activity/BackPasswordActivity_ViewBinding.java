/*
 * Connects BackPasswordActivity's annotated fields and its click handler to the views under a
 * given root view. The constructor looks up each required view by id and casts it to the field's
 * type. For each of the five clickable views it installs a debouncing listener that forwards to
 * target.onClick. unbind later nulls the fields, removes those listeners and drops the target, so
 * it can succeed only once.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class BackPasswordActivity_ViewBinding<T extends BackPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * References to the views that received listeners, kept so unbind can detach them.
   */
  private View view2131231106;

  private View view2131231823;

  private View view2131231255;

  private View view2131230801;

  private View view2131231144;

  @UiThread
  public BackPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type, using the quoted
    // description in the message.
    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'inputPhone'", EditText.class);
    target.inputCode = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'inputCode'", EditText.class);
    // backCode is both a field and a click source, so it is found once as a plain View, cast for
    // the field, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.back_code, "field 'backCode' and method 'onClick'");
    target.backCode = Utils.castView(view, R.id.back_code, "field 'backCode'", TextView.class);
    view2131230801 = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before calling doClick,
    // which routes every bound view to the single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etVerifyImg = Utils.findRequiredViewAsType(source, R.id.et_verify_img, "field 'etVerifyImg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_verify_img, "field 'ivVerifyImg' and method 'onClick'");
    target.ivVerifyImg = Utils.castView(view, R.id.iv_verify_img, "field 'ivVerifyImg'", ImageView.class);
    view2131231144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'inputPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.yan_login, "field 'yanLogin' and method 'onClick'");
    target.yanLogin = Utils.castView(view, R.id.yan_login, "field 'yanLogin'", ImageView.class);
    view2131231823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back arrow and the next button get a listener but no field, so they are held only in
    // these view references.
    view = Utils.findRequiredView(source, R.id.iv_back_left, "method 'onClick'");
    view2131231106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextButton, "method 'onClick'");
    view2131231255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inputPhone = null;
    target.inputCode = null;
    target.backCode = null;
    target.etVerifyImg = null;
    target.ivVerifyImg = null;
    target.inputPassword = null;
    target.yanLogin = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    view2131230801.setOnClickListener(null);
    view2131230801 = null;
    view2131231144.setOnClickListener(null);
    view2131231144 = null;
    view2131231823.setOnClickListener(null);
    view2131231823 = null;
    view2131231106.setOnClickListener(null);
    view2131231106 = null;
    view2131231255.setOnClickListener(null);
    view2131231255 = null;

    this.target = null;
  }
}
