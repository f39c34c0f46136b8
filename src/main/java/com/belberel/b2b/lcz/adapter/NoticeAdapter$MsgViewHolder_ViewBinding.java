/*
 * Looks up the read-flag icon, title and creation-time views of a notice row by id and stores them
 * in the holder, nulling them again on unbind.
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

public class NoticeAdapter$MsgViewHolder_ViewBinding<T extends NoticeAdapter.MsgViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeAdapter$MsgViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, naming the field in the
    // message.
    target.ivReadflag = Utils.findRequiredViewAsType(source, R.id.iv_readflag, "field 'ivReadflag'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCreatetime = Utils.findRequiredViewAsType(source, R.id.tv_createtime, "field 'tvCreatetime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivReadflag = null;
    target.tvTitle = null;
    target.tvCreatetime = null;

    this.target = null;
  }
}
