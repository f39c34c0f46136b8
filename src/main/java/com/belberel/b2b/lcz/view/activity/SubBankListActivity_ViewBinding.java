/*
 * Assigns SubBankListActivity's five view fields from its layout and sends clicks on the back
 * button to onClick. unbind clears those fields and that listener. Each lookup fails if the id is
 * missing or the view has another type.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class SubBankListActivity_ViewBinding<T extends SubBankListActivity> implements Unbinder {
  protected T target;

  private View view2131230857;

  @UiThread
  public SubBankListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'etBankName'", EditText.class);
    target.rvSubbank = Utils.findRequiredViewAsType(source, R.id.rv_subbank, "field 'rvSubbank'", RecyclerView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmptyNotify = Utils.findRequiredViewAsType(source, R.id.tv_empty_notify, "field 'tvEmptyNotify'", TextView.class);
    // The back button has no field in the activity, so only the view is looked up and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onClick'");
    view2131230857 = view;
    // Debounced so a rapid second tap does not call onClick again before the first is handled.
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
    // Calling unbind twice fails here because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.etBankName = null;
    target.rvSubbank = null;
    target.rlEmpty = null;
    target.ivEmpty = null;
    target.tvEmptyNotify = null;

    // Removing the listener drops its reference to the activity after unbind.
    view2131230857.setOnClickListener(null);
    view2131230857 = null;

    this.target = null;
  }
}
