/*
 * Connects the annotated fields of FindTransPwdActivity to views found under the given source
 * view. It routes clicks on the get-code, next, verify-image and close views to the activity's
 * onClick through DebouncingOnClickListener. The four clickable views are kept in fields so that
 * unbind can detach their listeners. unbind nulls every bound field and the target, and a second
 * call throws IllegalStateException.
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

public class FindTransPwdActivity_ViewBinding<T extends FindTransPwdActivity> implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Holds the tv_get_code view so that unbind can remove its click listener; the next three fields
   * do the same for tv_next, iv_verify_img and iv_close.
   */
  private View view2131231637;

  private View view2131231675;

  private View view2131231144;

  private View view2131231111;

  @UiThread
  public FindTransPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is missing from the
    // source or has the wrong type, so the layout must contain every one of these views.
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view2131231637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etLicense = Utils.findRequiredViewAsType(source, R.id.et_license, "field 'etLicense'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view2131231675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etVerifyImg = Utils.findRequiredViewAsType(source, R.id.et_verify_img, "field 'etVerifyImg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_verify_img, "field 'ivVerifyImg' and method 'onClick'");
    target.ivVerifyImg = Utils.castView(view, R.id.iv_verify_img, "field 'ivVerifyImg'", ImageView.class);
    view2131231144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llVerifyImg = Utils.findRequiredViewAsType(source, R.id.ll_verify_img, "field 'llVerifyImg'", LinearLayout.class);
    target.llVerifyCode = Utils.findRequiredViewAsType(source, R.id.ll_verify_code, "field 'llVerifyCode'", LinearLayout.class);
    // iv_close has no matching field in the activity; it is wired for clicks only and held here
    // just for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view2131231111 = view;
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
    // A second unbind stops here instead of reaching the click-view fields, which were already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvPhoneNumber = null;
    target.llPhone = null;
    target.etVerifyCode = null;
    target.tvGetCode = null;
    target.etLicense = null;
    target.tvNext = null;
    target.etVerifyImg = null;
    target.ivVerifyImg = null;
    target.llVerifyImg = null;
    target.llVerifyCode = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // activity.
    view2131231637.setOnClickListener(null);
    view2131231637 = null;
    view2131231675.setOnClickListener(null);
    view2131231675 = null;
    view2131231144.setOnClickListener(null);
    view2131231144 = null;
    view2131231111.setOnClickListener(null);
    view2131231111 = null;

    this.target = null;
  }
}
