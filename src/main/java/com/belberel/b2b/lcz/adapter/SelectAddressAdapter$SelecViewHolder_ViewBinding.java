/*
 * Connects the five address-row TextViews of a SelectAddressAdapter.SelecViewHolder to the views
 * found by id under the item root, and releases them again. Binding throws if any required view is
 * absent or is not a TextView. unbind nulls the fields and the target, so a repeated call throws.
 */
package com.belberel.b2b.lcz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class SelectAddressAdapter$SelecViewHolder_ViewBinding<T extends SelectAddressAdapter.SelecViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SelectAddressAdapter$SelecViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    target.tvLinkman = Utils.findRequiredViewAsType(source, R.id.tv_linkman, "field 'tvLinkman'", TextView.class);
    target.tvTelephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tvTelephone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCompany = null;
    target.tvDefault = null;
    target.tvLinkman = null;
    target.tvTelephone = null;
    target.tvAddress = null;

    this.target = null;
  }
}
