/*
 * Binds a GiftAdapter.ViewHolder. The constructor finds five views by id under the source view and
 * assigns them to the holder's fields. unbind sets those fields back to null and drops the holder,
 * so it works once per construction.
 */
package com.belberel.b2b.lcz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class GiftAdapter$ViewHolder_ViewBinding<T extends GiftAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GiftAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view of another class, raises an exception that names the quoted field.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.giftimg = Utils.findRequiredViewAsType(source, R.id.giftimg, "field 'giftimg'", ImageView.class);
    target.giftname = Utils.findRequiredViewAsType(source, R.id.giftname, "field 'giftname'", TextView.class);
    target.gifttime = Utils.findRequiredViewAsType(source, R.id.gifttime, "field 'gifttime'", TextView.class);
    target.gifttext = Utils.findRequiredViewAsType(source, R.id.gifttext, "field 'gifttext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv = null;
    target.giftimg = null;
    target.giftname = null;
    target.gifttime = null;
    target.gifttext = null;

    this.target = null;
  }
}
