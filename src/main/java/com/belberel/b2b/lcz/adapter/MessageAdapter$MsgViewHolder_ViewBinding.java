/*
 * Binds the read-flag icon, title and creation-time views of a message row into the holder's
 * fields, and sets them back to null on unbind.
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

public class MessageAdapter$MsgViewHolder_ViewBinding<T extends MessageAdapter.MsgViewHolder> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already gone
   * and a further unbind throws.
   */
  protected T target;

  @UiThread
  public MessageAdapter$MsgViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view is not of the given class.
    target.ivReadflag = Utils.findRequiredViewAsType(source, R.id.iv_readflag, "field 'ivReadflag'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCreatetime = Utils.findRequiredViewAsType(source, R.id.tv_createtime, "field 'tvCreatetime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivReadflag = null;
    target.tvTitle = null;
    target.tvCreatetime = null;

    this.target = null;
  }
}
