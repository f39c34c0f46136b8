/*
 * Wires a HelpContentFragment's title and content TextViews from the given root view into the
 * fragment's fields, and clears them again in unbind(), which may run only once per binding.
 */
package com.belberel.b2b.lcz.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class HelpContentFragment_ViewBinding<T extends HelpContentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HelpContentFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups throw, naming the field, when the id is missing or is not a TextView, so the
    // layout must contain both ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvContent = null;

    this.target = null;
  }
}
