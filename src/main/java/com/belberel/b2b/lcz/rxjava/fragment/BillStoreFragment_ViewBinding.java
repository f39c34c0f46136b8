/*
 * Connects a BillStoreFragment to the views of its layout and sends clicks on three of those views
 * to the fragment's onClick. unbind undoes both steps. The constructor finds each id under the
 * given root view. A required view that is missing, or of the wrong type, makes the lookup throw
 * with the quoted field description. The three click sources are kept in fields so that unbind can
 * detach their listeners later. unbind may run only once: after the first call the target is null
 * and a second call throws.
 */
package com.belberel.b2b.lcz.rxjava.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mercury.xrecyclerview.XRecyclerView;
import com.belberel.b2b.lcz.R;

public class BillStoreFragment_ViewBinding<T extends BillStoreFragment> implements Unbinder {
	/**
	 * Fragment whose fields this object fills. It is set to null at the end of unbind, which is
	 * how a repeated unbind is detected.
	 */
	protected T target;

	/**
	 * Holds the tv_sort view only so that unbind can remove the listener attached to it.
	 */
	private View view2131231757;

	private View view2131231142;

	private View view2131231628;

	@UiThread
	public BillStoreFragment_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
		target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", XRecyclerView.class);
		target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
		// tv_sort is both a field and a click source. It is found once as a plain View, then cast
		// for the field, and that same instance gets the listener.
		view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onClick'");
		target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
		view2131231757 = view;
		// Clicks arrive through ButterKnife's debouncing listener, so a burst of rapid taps does
		// not all reach onClick.
		view.setOnClickListener(new DebouncingOnClickListener() {@Override
		public void doClick(View p0) {
			target.onClick(p0);
		}});
		target.rlIcon = Utils.findRequiredViewAsType(source, R.id.rl_icon, "field 'rlIcon'", RelativeLayout.class);
		target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
		target.ll_find_bill_top_sort = Utils.findRequiredViewAsType(source, R.id.ll_find_bill_top, "field 'll_find_bill_top_sort'", LinearLayout.class);
		// iv_shopping has no field in the fragment, only the click handler, so its view is held
		// only by this binding.
		view = Utils.findRequiredView(source, R.id.iv_shopping, "method 'onClick'");
		view2131231142 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_filtrate, "method 'onClick'");
		view2131231628 = view;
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
		// A second unbind finds target already null and fails here instead of dereferencing
		// cleared views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.swr = null;
		target.rvBill = null;
		target.tvCount = null;
		target.tvSort = null;
		target.rlIcon = null;
		target.rlEmpty = null;
		target.ll_find_bill_top_sort = null;

		// Each listener is removed before its reference is dropped, so the anonymous listener
		// stops keeping the fragment reachable through the view.
		view2131231757.setOnClickListener(null);
		view2131231757 = null;
		view2131231142.setOnClickListener(null);
		view2131231142 = null;
		view2131231628.setOnClickListener(null);
		view2131231628 = null;

		this.target = null;
	}
}
