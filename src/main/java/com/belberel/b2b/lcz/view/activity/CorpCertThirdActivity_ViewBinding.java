/*
 * Binds three views of a CorpCertThirdActivity into its fields and sends clicks on the top-left
 * and OK buttons to its onClick. Those two buttons have no activity fields. Their views are held
 * here only so that unbind can detach the listeners before releasing the activity.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class CorpCertThirdActivity_ViewBinding<T extends CorpCertThirdActivity> implements Unbinder {
  protected T target;

  private View view2131230857;

  private View view2131230841;

  @UiThread
  public CorpCertThirdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // viewLine stays a plain View because only its scale is animated.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvFourth = Utils.findRequiredViewAsType(source, R.id.tv_fourth, "field 'tvFourth'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    // A missing id throws right away, and the description names the onClick method as the binding
    // that failed.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onClick'");
    view2131230857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    view2131230841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of touching listeners that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewLine = null;
    target.tvFourth = null;
    target.text = null;

    view2131230857.setOnClickListener(null);
    view2131230857 = null;
    view2131230841.setOnClickListener(null);
    view2131230841 = null;

    this.target = null;
  }
}
