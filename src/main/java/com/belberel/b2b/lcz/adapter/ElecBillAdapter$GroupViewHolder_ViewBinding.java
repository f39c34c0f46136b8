/*
 * Binds the group checkbox and title of an ElecBillAdapter.GroupViewHolder to views in a group
 * header row, and nulls them again on unbind. Both lookups throw if the id is missing or the view
 * is not the expected type. unbind works once; a later call throws.
 */
package com.belberel.b2b.lcz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class ElecBillAdapter$GroupViewHolder_ViewBinding<T extends ElecBillAdapter.GroupViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ElecBillAdapter$GroupViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.checkboxGroup = Utils.findRequiredViewAsType(source, R.id.checkbox_group, "field 'checkboxGroup'", CheckBox.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this catches a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkboxGroup = null;
    target.tvGroup = null;

    this.target = null;
  }
}
