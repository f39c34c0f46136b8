/*
 * Binds the registration screen's views to fields on the target activity and sends taps on seven
 * of them to the activity's single onClick method. The constructor looks up each view by id inside
 * the source view and casts it where the field needs a specific widget type. Views that get a
 * click handler are also kept in private fields, so unbind can detach their listeners later.
 * unbind clears every target field, removes the listeners and drops the target, and a second call
 * throws. Both run on the UI thread.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

/**
 * The generic bound lets the binding fill the fields of RegisteredActivity or of any subclass;
 * target is held only until unbind.
 */
public class RegisteredActivity_ViewBinding<T extends RegisteredActivity> implements Unbinder {
  protected T target;

  /**
   * The click-bound views are stored here as well as on the target, so unbind can reach them even
   * when the activity has no field for them (iv_close, tv_have_account).
   */
  private View tvGetCodeView;

  private View yanLoginView;

  private View loginView;

  private View tvContractView;

  private View ivVerifyImgView;

  private View ivCloseView;

  private View tvHaveAccountView;

  @UiThread
  public RegisteredActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step; the description string names the
    // field in the error reported when the id is absent or the widget has another type.
    target.pageLogin = Utils.findRequiredViewAsType(source, R.id.page_login, "field 'pageLogin'", ImageView.class);
    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'inputPhone'", EditText.class);
    target.codeLogin = Utils.findRequiredViewAsType(source, R.id.code_login, "field 'codeLogin'", ImageView.class);
    target.inputCode = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'inputCode'", EditText.class);
    // Where a view also gets a click handler, lookup and cast are split so that the raw View can
    // be kept in tvGetCodeView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // The debouncing listener suppresses repeated clicks in quick succession. Each handler
    // forwards to the same target.onClick, so the activity must tell the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.codeLly = Utils.findRequiredViewAsType(source, R.id.code_lly, "field 'codeLly'", LinearLayout.class);
    target.pwdLogin = Utils.findRequiredViewAsType(source, R.id.pwd_login, "field 'pwdLogin'", ImageView.class);
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'inputPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.yan_login, "field 'yanLogin' and method 'onClick'");
    target.yanLogin = Utils.castView(view, R.id.yan_login, "field 'yanLogin'", ImageView.class);
    yanLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pwdLly = Utils.findRequiredViewAsType(source, R.id.pwd_lly, "field 'pwdLly'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contract, "field 'tvContract' and method 'onClick'");
    target.tvContract = Utils.castView(view, R.id.tv_contract, "field 'tvContract'", TextView.class);
    tvContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etVerifyImg = Utils.findRequiredViewAsType(source, R.id.et_verify_img, "field 'etVerifyImg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_verify_img, "field 'ivVerifyImg' and method 'onClick'");
    target.ivVerifyImg = Utils.castView(view, R.id.iv_verify_img, "field 'ivVerifyImg'", ImageView.class);
    ivVerifyImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_close and tv_have_account have no field on the activity, so only the listener is bound,
    // and the description mentions just the method.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_have_account, "method 'onClick'");
    tvHaveAccountView = view;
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
    // unbind works once: after the first call target is null, so a second call fails here instead
    // of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pageLogin = null;
    target.inputPhone = null;
    target.codeLogin = null;
    target.inputCode = null;
    target.tvGetCode = null;
    target.codeLly = null;
    target.pwdLogin = null;
    target.inputPassword = null;
    target.yanLogin = null;
    target.pwdLly = null;
    target.login = null;
    target.tvContract = null;
    target.etVerifyImg = null;
    target.ivVerifyImg = null;

    // The listeners are detached before the references are dropped, because each anonymous
    // listener captures target and would otherwise keep the activity reachable through its view.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    yanLoginView.setOnClickListener(null);
    yanLoginView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    tvContractView.setOnClickListener(null);
    tvContractView = null;
    ivVerifyImgView.setOnClickListener(null);
    ivVerifyImgView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvHaveAccountView.setOnClickListener(null);
    tvHaveAccountView = null;

    // Cleared last, because this null is the marker checked at the top of unbind.
    this.target = null;
  }
}
