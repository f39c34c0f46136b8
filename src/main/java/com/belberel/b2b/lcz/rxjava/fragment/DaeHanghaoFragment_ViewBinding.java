/*
 * Connects a DaeHanghaoFragment to the views of its search layout and sends clicks on the back
 * button and the search icon to the fragment's single onClick. onClick tells the two apart by view
 * id. The constructor looks up every required id under the root view and throws, quoting the
 * field, if one is missing or has the wrong type. unbind clears every field, detaches both
 * listeners and may run only once.
 */
package com.belberel.b2b.lcz.rxjava.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.widget.recyclerload.HaoRecyclerView;

public class DaeHanghaoFragment_ViewBinding<T extends DaeHanghaoFragment> implements Unbinder {
	protected T target;

	/**
	 * Holds the btn_top_left view so that unbind can detach its click listener.
	 */
	private View view2131230857;

	/**
	 * Holds the iv_query view. The fragment keeps no field for it, so this is its only reference
	 * here.
	 */
	private View view2131231130;

	@UiThread
	public DaeHanghaoFragment_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.ivBackLeft = Utils.findRequiredViewAsType(source, R.id.iv_back_left, "field 'ivBackLeft'", ImageView.class);
		target.leftViewText = Utils.findRequiredViewAsType(source, R.id.left_view_text, "field 'leftViewText'", TextView.class);
		// btn_top_left is both a field and a click target. One lookup serves both the cast field
		// and the listener.
		view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onClick'");
		target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", LinearLayout.class);
		view2131230857 = view;
		// Clicks pass through ButterKnife's debouncing listener before reaching onClick, which
		// then sees the back-button id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.centreViewText = Utils.findRequiredViewAsType(source, R.id.centre_view_text, "field 'centreViewText'", TextView.class);
		target.rightViewText = Utils.findRequiredViewAsType(source, R.id.right_view_text, "field 'rightViewText'", TextView.class);
		target.rlTitleBack = Utils.findRequiredViewAsType(source, R.id.rl_title_back, "field 'rlTitleBack'", RelativeLayout.class);
		target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
		target.rl_tips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'rl_tips'", RelativeLayout.class);
		target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
		target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", HaoRecyclerView.class);
		target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
		target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
		target.tvEmptyNotify = Utils.findRequiredViewAsType(source, R.id.tv_empty_notify, "field 'tvEmptyNotify'", TextView.class);
		target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.iv_query, "method 'onClick'");
		view2131231130 = view;
		// The search icon's clicks reach the same onClick, which branches on iv_query.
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
		// Fails on a repeated unbind because target was already set to null by the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.ivBackLeft = null;
		target.leftViewText = null;
		target.btnTopLeft = null;
		target.centreViewText = null;
		target.rightViewText = null;
		target.rlTitleBack = null;
		target.etCard = null;
		target.rl_tips = null;
		target.tv_tips = null;
		target.rvContent = null;
		target.swr = null;
		target.ivEmpty = null;
		target.tvEmptyNotify = null;
		target.rlEmpty = null;

		// Listeners are removed before the view references are dropped, so the views no longer
		// hold the fragment.
		view2131230857.setOnClickListener(null);
		view2131230857 = null;
		view2131231130.setOnClickListener(null);
		view2131231130 = null;

		this.target = null;
	}
}
