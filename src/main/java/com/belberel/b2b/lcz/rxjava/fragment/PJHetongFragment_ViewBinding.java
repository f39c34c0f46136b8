/*
 * Attaches a debounced click listener to the back button that calls the fragment's onViewClicked,
 * and removes it again in unbind; no view is written to the fragment, so unbind only clears the
 * listener and the target.
 */
package com.belberel.b2b.lcz.rxjava.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class PJHetongFragment_ViewBinding<T extends PJHetongFragment> implements Unbinder
{
  protected T target;
  private View view2131230857;
  
  @UiThread
  public PJHetongFragment_ViewBinding(final T target, View source)
  {
    this.target = target;
    // The source parameter is reused to hold the found button; the lookup throws if the layout has
    // no such view.
    source = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onViewClicked'");
    view2131230857 = source;
    source.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked();
      }
    });
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    view2131230857.setOnClickListener(null);
    view2131230857 = null;
    target = null;
  }
}
