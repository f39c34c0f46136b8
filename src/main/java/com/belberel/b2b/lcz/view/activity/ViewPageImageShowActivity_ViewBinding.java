/*
 * Binds ViewPageImageShowActivity's pager, page label and delete button from its layout, and sends
 * clicks on the delete button and the back area to the activity's onClick. The constructor keeps
 * both clicked views so unbind can remove their listeners. unbind then nulls the three fields and
 * target, so a second call throws IllegalStateException.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class ViewPageImageShowActivity_ViewBinding<T extends ViewPageImageShowActivity> implements Unbinder {
  protected T target;

  private View view2131231277;

  private View view2131230802;

  @UiThread
  public ViewPageImageShowActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewpage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewpage'", ViewPager.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    // Every lookup is required, so a layout missing any of the four ids fails here.
    view = Utils.findRequiredView(source, R.id.orcr_delete_img, "field 'orcrDeleteImg' and method 'onClick'");
    target.orcrDeleteImg = Utils.castView(view, R.id.orcr_delete_img, "field 'orcrDeleteImg'", TextView.class);
    view2131231277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The back area has no activity field, so this stored reference is the only handle used to
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.back_lly, "method 'onClick'");
    view2131230802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpage = null;
    target.backTv = null;
    target.orcrDeleteImg = null;

    view2131231277.setOnClickListener(null);
    view2131231277 = null;
    view2131230802.setOnClickListener(null);
    view2131230802 = null;

    this.target = null;
  }
}
