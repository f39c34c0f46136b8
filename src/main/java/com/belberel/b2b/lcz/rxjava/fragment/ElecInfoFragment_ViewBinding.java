/*
 * Connects only the btn_top_left view of an ElecInfoFragment, sending its clicks to onViewClicked
 * through a debouncing listener. No fields are filled. unbind detaches that one listener and
 * clears the target.
 */
package com.belberel.b2b.lcz.rxjava.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class ElecInfoFragment_ViewBinding<T extends ElecInfoFragment> implements Unbinder {
	protected T target;

	private View view2131230857;

	@UiThread
	public ElecInfoFragment_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onViewClicked'");
		view2131230857 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// A repeated unbind throws, because the first call set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// The listener is removed before the reference is cleared, so the view stops holding the
		// fragment.
		view2131230857.setOnClickListener(null);
		view2131230857 = null;

		this.target = null;
	}
}
