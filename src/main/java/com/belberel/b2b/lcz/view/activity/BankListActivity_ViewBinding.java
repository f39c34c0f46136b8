/*
 * Binds BankListActivity's title, search box, list, empty-state and index-bar views from the
 * source layout into the activity's fields. Clicks on the top-left button go to the activity's
 * onClick through a debouncing listener. unbind nulls every bound field and detaches that
 * listener, and throws if the binding was already cleared.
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
import com.belberel.b2b.lcz.widget.IndexBar.IndexBar;

public class BankListActivity_ViewBinding<T extends BankListActivity> implements Unbinder {
  protected T target;

  /**
   * Only the top-left button is kept here because it is the one view given a click listener, and
   * unbind needs it to remove that listener.
   */
  private View view2131230857;

  @UiThread
  public BankListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.leftViewText = Utils.findRequiredViewAsType(source, R.id.left_view_text, "field 'leftViewText'", TextView.class);
    target.centreViewText = Utils.findRequiredViewAsType(source, R.id.centre_view_text, "field 'centreViewText'", TextView.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'etBankName'", EditText.class);
    target.rvBank = Utils.findRequiredViewAsType(source, R.id.rv_bank, "field 'rvBank'", RecyclerView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmptyNotify = Utils.findRequiredViewAsType(source, R.id.tv_empty_notify, "field 'tvEmptyNotify'", TextView.class);
    // The lookup throws, naming the field, if the layout lacks this id or the view is not an
    // IndexBar, so layout and field types must stay in step.
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.tv_sideBar_Hint = Utils.findRequiredViewAsType(source, R.id.tv_sideBar_Hint, "field 'tv_sideBar_Hint'", TextView.class);
    // Found only for its click; the activity has no field for this button, so nothing is assigned
    // to it.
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
    // Fails on a second call because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftViewText = null;
    target.centreViewText = null;
    target.etBankName = null;
    target.rvBank = null;
    target.rlEmpty = null;
    target.ivEmpty = null;
    target.tvEmptyNotify = null;
    target.indexBar = null;
    target.tv_sideBar_Hint = null;

    view2131230857.setOnClickListener(null);
    view2131230857 = null;
  }
}
