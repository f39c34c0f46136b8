/*
 * Fills the check box and title fields of a PaperBillAdapter.GroupViewHolder from an inflated
 * header row. unbind clears both fields and the holder reference, so calling it twice throws
 * IllegalStateException.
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

public class PaperBillAdapter$GroupViewHolder_ViewBinding<T extends PaperBillAdapter.GroupViewHolder> implements Unbinder {
   protected T target;

   @UiThread
   public PaperBillAdapter$GroupViewHolder_ViewBinding(T target, View source) {
      this.target = target;
      // Both ids must exist in the header row with these view types, or the lookup throws.
      target.checkboxGroup = Utils.findRequiredViewAsType(source, R.id.checkbox_group, "field 'checkboxGroup'", CheckBox.class);
      target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.checkboxGroup = null;
      target.tvGroup = null;
      this.target = null;
   }
}
