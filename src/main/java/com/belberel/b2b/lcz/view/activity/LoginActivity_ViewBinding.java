/*
 * Connects LoginActivity's @BindView fields and its @OnClick method to the views of the given
 * layout root. The constructor finds each view by id, casts it to the field's type and stores it
 * in the target. For every clickable id, it attaches a ButterKnife DebouncingOnClickListener that
 * forwards to target.onClick, which suppresses rapid repeat taps. Each clickable view is also kept
 * in its own field so that unbind can later detach its listener. unbind nulls the target's fields
 * and then its own, so it can run only once per binding.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to detect a second call.
   */
  protected T target;

  private View view2131231637;

  private View view2131231129;

  private View view2131231633;

  private View view2131231111;

  private View view2131231465;

  private View view2131231464;

  private View view2131230840;

  private View view2131230847;

  private View view2131231760;

  private View view2131231588;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or the view is not of the
    // given class; the quoted text names the field in that failure message.
    target.tvPwdLogin = Utils.findRequiredViewAsType(source, R.id.tv_pwd_login, "field 'tvPwdLogin'", TextView.class);
    target.tvFastLogin = Utils.findRequiredViewAsType(source, R.id.tv_fast_login, "field 'tvFastLogin'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.etFastInput = Utils.findRequiredViewAsType(source, R.id.et_fast_input, "field 'etFastInput'", EditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    // Because tv_get_code is both a bound field and a click source, it is found once, then cast
    // into the field and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view2131231637 = view;
    // Every listener only forwards to target.onClick, where the switch on the view id picks the
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pwd, "field 'ivPwd' and method 'onClick'");
    target.ivPwd = Utils.castView(view, R.id.iv_pwd, "field 'ivPwd'", ImageView.class);
    view2131231129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgetPwd, "field 'tv_forgetPwd' and method 'onClick'");
    target.tv_forgetPwd = Utils.castView(view, R.id.tv_forgetPwd, "field 'tv_forgetPwd'", TextView.class);
    view2131231633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as plain View with no cast, since the activity declares these fields as View.
    target.passwordline = Utils.findRequiredView(source, R.id.passwordline, "field 'passwordline'");
    target.fastline = Utils.findRequiredView(source, R.id.fastline, "field 'fastline'");
    target.llPwdLogin = Utils.findRequiredViewAsType(source, R.id.ll_pwd_login, "field 'llPwdLogin'", LinearLayout.class);
    target.llFastLogin = Utils.findRequiredViewAsType(source, R.id.ll_fast_login, "field 'llFastLogin'", LinearLayout.class);
    // Views that have only a click handler and no field are found with a message that names just
    // the method.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view2131231111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_pwd_login, "method 'onClick'");
    view2131231465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_fast_login, "method 'onClick'");
    view2131231464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    view2131230840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    view2131230847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch_env, "method 'onClick'");
    view2131231760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contract, "method 'onClick'");
    view2131231588 = view;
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
    // A second call has no target left to clear, so it fails rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvPwdLogin = null;
    target.tvFastLogin = null;
    target.etInput = null;
    target.etFastInput = null;
    target.etVerifyCode = null;
    target.tvGetCode = null;
    target.etPwd = null;
    target.ivPwd = null;
    target.tv_forgetPwd = null;
    target.passwordline = null;
    target.fastline = null;
    target.llPwdLogin = null;
    target.llFastLogin = null;

    // Removing the listeners stops the views from holding the anonymous listeners, and through
    // them the activity, after unbinding.
    view2131231637.setOnClickListener(null);
    view2131231637 = null;
    view2131231129.setOnClickListener(null);
    view2131231129 = null;
    view2131231633.setOnClickListener(null);
    view2131231633 = null;
    view2131231111.setOnClickListener(null);
    view2131231111 = null;
    view2131231465.setOnClickListener(null);
    view2131231465 = null;
    view2131231464.setOnClickListener(null);
    view2131231464 = null;
    view2131230840.setOnClickListener(null);
    view2131230840 = null;
    view2131230847.setOnClickListener(null);
    view2131230847 = null;
    view2131231760.setOnClickListener(null);
    view2131231760 = null;
    view2131231588.setOnClickListener(null);
    view2131231588 = null;

    // Cleared last, after every use of target above, so that any later call to unbind hits the
    // check on entry.
    this.target = null;
  }
}
