/*
 * Wires the five view fields of a ProductlistAdapter.ViewHolder to the views of one inflated item
 * layout, and clears them later. The constructor looks up each view by id under source and assigns
 * it to target, throwing if a required view is missing or has the wrong type. unbind nulls the
 * same fields and drops the target, so each binding can be released only once.
 */
package com.belberel.b2b.lcz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.widget.PictureProgressBar;

public class ProductlistAdapter$ViewHolder_ViewBinding<T extends ProductlistAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProductlistAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.productAnnualizedRate = Utils.findRequiredViewAsType(source, R.id.product_annualizedRate, "field 'productAnnualizedRate'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", PictureProgressBar.class);
    target.productTotalQuota = Utils.findRequiredViewAsType(source, R.id.product_totalQuota, "field 'productTotalQuota'", TextView.class);
    target.productRemainQuota = Utils.findRequiredViewAsType(source, R.id.product_remainQuota, "field 'productRemainQuota'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productName = null;
    target.productAnnualizedRate = null;
    target.progress = null;
    target.productTotalQuota = null;
    target.productRemainQuota = null;

    this.target = null;
  }
}
