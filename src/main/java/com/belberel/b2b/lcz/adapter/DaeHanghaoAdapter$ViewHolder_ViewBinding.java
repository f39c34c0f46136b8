/*
 * Binds the two bank TextViews of a DaeHanghaoAdapter.ViewHolder to views in an inflated row, and
 * releases them later. Each view is looked up by id, and the lookup throws if the view is missing
 * or has the wrong type.
 */
package com.belberel.b2b.lcz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class DaeHanghaoAdapter$ViewHolder_ViewBinding<T extends DaeHanghaoAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DaeHanghaoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'tvBankNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once. Because target is nulled at the end, a second call throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBankName = null;
    target.tvBankNumber = null;

    this.target = null;
  }
}
