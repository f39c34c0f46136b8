/*
 * Assigns Main2Activity's rgTab from the layout, throwing if rg_tab is missing or is not a
 * RadioGroup. It binds no clicks, since the tab listener is set in initView. unbind clears the
 * field and target, so it can run once.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

/**
 * Binds the tab bar.
 */
public class Main2Activity_ViewBinding<T extends Main2Activity> implements Unbinder {
  protected T target;

  @UiThread
  public Main2Activity_ViewBinding(T target, View source) {
    this.target = target;

    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rgTab = null;

    this.target = null;
  }
}
