/*
 * Connects a FindBillActivity to its layout: each required view is found by id and written into
 * the target's field, and the back, sort, cart and filter views get debouncing listeners that call
 * target.onClick. The click views are also kept in private fields so unbind can remove their
 * listeners after nulling the target's fields. unbind works once; after that target is null and a
 * second call throws.
 */
package com.belberel.b2b.lcz.rxjava.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mercury.xrecyclerview.XRecyclerView;
import com.belberel.b2b.lcz.R;

/**
 * Binds the views of a FindBillActivity and routes the back, sort, cart and filter clicks to
 * target.onClick.
 */
public class FindBillActivity_ViewBinding<T extends FindBillActivity> implements Unbinder {
  /**
   * Null once unbind has run.
   */
  protected T target;

  private View viewBtnTopLeft;

  private View viewTvSort;

  private View viewIvShopping;

  private View viewTvFiltrate;

  @UiThread
  public FindBillActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindBillActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // btn_top_left is both a field, cast to LinearLayout, and a click target, so a single lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onClick'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", LinearLayout.class);
    viewBtnTopLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rightViewText = Utils.findRequiredViewAsType(source, R.id.right_view_text, "field 'rightViewText'", TextView.class);
    // rvBill must be an XRecyclerView in the layout; a plain RecyclerView with this id fails the
    // type check.
    target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", XRecyclerView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onClick'");
    target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
    viewTvSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shopping, "field 'ivShopping' and method 'onClick'");
    target.ivShopping = Utils.castView(view, R.id.iv_shopping, "field 'ivShopping'", ImageView.class);
    viewIvShopping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlIcon = Utils.findRequiredViewAsType(source, R.id.rl_icon, "field 'rlIcon'", RelativeLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    // The field ll_find_bill_top_sort takes the view whose id is ll_find_bill_top.
    target.ll_find_bill_top_sort = Utils.findRequiredViewAsType(source, R.id.ll_find_bill_top, "field 'll_find_bill_top_sort'", LinearLayout.class);
    // tv_filtrate only gets a listener; it has no field in the activity, so only the private view
    // reference is kept.
    view = Utils.findRequiredView(source, R.id.tv_filtrate, "method 'onClick'");
    viewTvFiltrate = view;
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
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnTopLeft = null;
    target.rightViewText = null;
    target.rvBill = null;
    target.rlRoot = null;
    target.tvCount = null;
    target.tvSort = null;
    target.ivShopping = null;
    target.rlIcon = null;
    target.rlEmpty = null;
    target.ll_find_bill_top_sort = null;

    // Listeners come off the kept views so none of them still holds the target.
    viewBtnTopLeft.setOnClickListener(null);
    viewBtnTopLeft = null;
    viewTvSort.setOnClickListener(null);
    viewTvSort = null;
    viewIvShopping.setOnClickListener(null);
    viewIvShopping = null;
    viewTvFiltrate.setOnClickListener(null);
    viewTvFiltrate = null;

    this.target = null;
  }
}
