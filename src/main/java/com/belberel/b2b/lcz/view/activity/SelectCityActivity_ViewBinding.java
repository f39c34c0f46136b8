/*
 * Connects the back button and the hint text of SelectCityActivity to its onClick through
 * debouncing click listeners, keeping both views so unbind can remove the listeners; a second
 * unbind throws IllegalStateException because the target is already cleared.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class SelectCityActivity_ViewBinding<T extends SelectCityActivity> implements Unbinder {
	protected T target;

	private View view2131230857;
	private View view2131231640;

	@UiThread
	public SelectCityActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// Neither view is stored on the activity, so findRequiredView is used without a type
		// check; it throws IllegalStateException when the id is missing from source.
		view = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onClick'");
		view2131230857 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_hint, "method 'onClick'");
		view2131231640 = view;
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
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		view2131230857.setOnClickListener(null);
		view2131230857 = null;
		view2131231640.setOnClickListener(null);
		view2131231640 = null;

		this.target = null;
	}
}
