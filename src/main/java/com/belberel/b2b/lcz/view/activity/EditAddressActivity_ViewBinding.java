/*
 * Binds the edit-address screen's views into EditAddressActivity's fields through ButterKnife and
 * sends clicks from four of those views to the activity's onClick. The constructor looks up each
 * view in source, assigns it to the target, and keeps each clickable view in a view2131… field so
 * unbind can detach its listener later. unbind reverses all of this and works only once: a second
 * call finds target null and throws.
 */
package com.belberel.b2b.lcz.view.activity;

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
import com.belberel.b2b.lcz.widget.switchbutton.SwitchButton;

public class EditAddressActivity_ViewBinding<T extends EditAddressActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; unbind uses its null value to detect a repeated
   * call.
   */
  protected T target;

  /**
   * These four fields each hold a view that gets a click listener in the constructor, so unbind
   * can remove that listener again.
   */
  private View view2131230857;

  private View view2131231331;

  private View view2131231223;

  private View view2131231749;

  @UiThread
  public EditAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, so a layout change fails here instead of leaving a null field.
    target.ivBackLeft = Utils.findRequiredViewAsType(source, R.id.iv_back_left, "field 'ivBackLeft'", ImageView.class);
    target.leftViewText = Utils.findRequiredViewAsType(source, R.id.left_view_text, "field 'leftViewText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onClick'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", LinearLayout.class);
    view2131230857 = view;
    // The debouncing listener drops a tap that comes too soon after another one, then forwards to
    // the activity's single onClick, which has to switch on the view id to tell the four sources
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centreViewText = Utils.findRequiredViewAsType(source, R.id.centre_view_text, "field 'centreViewText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_view_text, "field 'rightViewText' and method 'onClick'");
    target.rightViewText = Utils.castView(view, R.id.right_view_text, "field 'rightViewText'", TextView.class);
    view2131231331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTitleBack = Utils.findRequiredViewAsType(source, R.id.rl_title_back, "field 'rlTitleBack'", RelativeLayout.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    target.etLinkman = Utils.findRequiredViewAsType(source, R.id.et_linkman, "field 'etLinkman'", EditText.class);
    target.etTelephone = Utils.findRequiredViewAsType(source, R.id.et_telephone, "field 'etTelephone'", EditText.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_city, "field 'llSelectCity' and method 'onClick'");
    target.llSelectCity = Utils.castView(view, R.id.ll_select_city, "field 'llSelectCity'", LinearLayout.class);
    view2131231223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.btnDefault = Utils.findRequiredViewAsType(source, R.id.btn_default, "field 'btnDefault'", SwitchButton.class);
    // tv_save has no field in the activity; only its click is bound, so this view is kept only to
    // clear its listener later.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    view2131231749 = view;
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
    // Reading the field into a local first lets the null check reject a second unbind with an
    // IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBackLeft = null;
    target.leftViewText = null;
    target.btnTopLeft = null;
    target.centreViewText = null;
    target.rightViewText = null;
    target.rlTitleBack = null;
    target.etCompany = null;
    target.etLinkman = null;
    target.etTelephone = null;
    target.tvCity = null;
    target.llSelectCity = null;
    target.etAddress = null;
    target.btnDefault = null;

    // Listeners are cleared before the references are dropped, so the views stop holding the
    // anonymous listeners, which capture the activity.
    view2131230857.setOnClickListener(null);
    view2131230857 = null;
    view2131231331.setOnClickListener(null);
    view2131231331 = null;
    view2131231223.setOnClickListener(null);
    view2131231223 = null;
    view2131231749.setOnClickListener(null);
    view2131231749 = null;

    // Clearing target last marks the binding as used up.
    this.target = null;
  }
}
