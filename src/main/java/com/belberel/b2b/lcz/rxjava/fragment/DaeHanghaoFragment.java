/*
 * Runs a search screen that looks banks up by name or number through ListPresenter and shows the
 * paged results in a HaoRecyclerView. A query can start from the search button, the keyboard's
 * search action or a pull to refresh. Each of these always requests page 1 with Constant.REFRESH.
 * Scrolling to the end asks for the following page with Constant.MORE. The presenter answers
 * through refresh, load, showEmpty or showError, and these switch between the tips panel, the
 * result list and the empty panel. Tapping a row opens BankDetailActivity with that row's bean.
 */
package com.belberel.b2b.lcz.rxjava.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.adapter.DaeHanghaoAdapter;
import com.belberel.b2b.lcz.model.DaeHanghaoBean;
import com.belberel.b2b.lcz.rxjava.base.RxEasyFragment;
import com.belberel.b2b.lcz.rxjava.presenter.ListPresenter;
import com.belberel.b2b.lcz.rxjava.view.ListDataView;
import com.belberel.b2b.lcz.utils.Constant;
import com.belberel.b2b.lcz.view.activity.BankDetailActivity;
import com.belberel.b2b.lcz.widget.recyclerload.HaoRecyclerView;
import com.belberel.b2b.lcz.widget.recyclerload.OnLoadMoreListener;

import java.util.List;

public class DaeHanghaoFragment extends RxEasyFragment<ListPresenter> implements TextView.OnEditorActionListener, ListDataView
		, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener
		, AdapterView.OnItemClickListener, TextWatcher {

	@BindView(R.id.iv_back_left)
	ImageView ivBackLeft;
	@BindView(R.id.left_view_text)
	TextView leftViewText;
	@BindView(R.id.btn_top_left)
	LinearLayout btnTopLeft;
	@BindView(R.id.centre_view_text)
	TextView centreViewText;
	@BindView(R.id.right_view_text)
	TextView rightViewText;
	@BindView(R.id.rl_title_back)
	RelativeLayout rlTitleBack;
	@BindView(R.id.et_card)
	EditText etCard;
	@BindView(R.id.rl_tips)
	RelativeLayout rl_tips;
	@BindView(R.id.tv_tips)
	TextView tv_tips;
	@BindView(R.id.rv_content)
	HaoRecyclerView rvContent;
	@BindView(R.id.swr)
	SwipeRefreshLayout swr;

	DaeHanghaoAdapter mAdapter;

	@BindView(R.id.iv_empty)
	ImageView ivEmpty;
	@BindView(R.id.tv_empty_notify)
	TextView tvEmptyNotify;
	@BindView(R.id.rl_empty)
	RelativeLayout rlEmpty;

	/**
	 * One-based page number of the most recent request. Every new search or refresh resets it to
	 * 1, and each load-more raises it first. For example, after a search and two load-mores it is
	 * 3.
	 */
	private int page = 1;
	/**
	 * Page size sent with every request: 10 rows per page.
	 */
	private static final int perPage = 10;

	@Override
	protected int getContentLayoutId() {
		return R.layout.fragment_daehanghao_query;
	}

	@Override
	protected void initData() {
		setTitleName("大额行号查询");

		// The first four characters get title_color. Everything from index 4 to the end of the
		// text gets minor_color.
		SpannableString ss = new SpannableString("大额行号\b是一个地区银行的唯一识别标志，由12位组成：3位银行代码+4位城市代码+4位银行编号+1位校验位。");
		ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.title_color)),0,4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.minor_color)),4,ss.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		tv_tips.setText(ss);

		tvEmptyNotify.setText("没有搜索到相应结果");
		ivEmpty.setImageResource(R.drawable.search_empty);

		swr.setColorSchemeResources(R.color.main_color);
		swr.setOnRefreshListener(this);
		etCard.setOnEditorActionListener(this);
		etCard.addTextChangedListener(this);
		rvContent.setOnLoadMoreListener(this);
		rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
		mAdapter = new DaeHanghaoAdapter(getActivity());
		rvContent.setAdapter(mAdapter);
	}

	@OnClick({R.id.btn_top_left, R.id.iv_query})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_top_left:
				getActivity().finish();
				break;
			case R.id.iv_query:
				// Input shorter than 2 characters after trimming only shows a toast and sends no
				// request.
				if (etCard.getText().toString().trim().length() < 2) {
					showToast("请至少输入2个汉字或者2位数字");
				} else {
					page = 1;
					// All spaces are removed before sending, but the length check above counts
					// inner spaces. For example, "1 2" passes the check and is searched as "12".
					String number = etCard.getText().toString().replaceAll(" ", "");
					mPresenter.getBankByName(number, String.valueOf(page), String.valueOf(perPage), Constant.REFRESH);
					hideKeyboard();
				}
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		rvContent.setOnItemClickListener(this);
	}

	@Override
	public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
		if (i == EditorInfo.IME_ACTION_SEARCH) {
			if (etCard.getText().toString().trim().length() < 2) {
				showToast("请至少输入2个汉字或者2位数字");
			} else {
				page = 1;
				String number = etCard.getText().toString().replaceAll(" ", "");
				mPresenter.getBankByName(number, String.valueOf(page), String.valueOf(perPage), Constant.REFRESH);
				hideKeyboard();
			}
		}
		return true;
	}

	@Override
	public void errorConnect(Exception e) {
	}

	@Override
	public void refresh(List data) {
		// An empty result hides both the tips and the list and shows the empty panel instead.
		if (data.size() == 0) {
			showEmpty();
		} else {
			// The list becomes visible, and the other two panels are hidden, only when it was not
			// already showing.
			if (swr.getVisibility() != View.VISIBLE) {
				swr.setVisibility(View.VISIBLE);
				rl_tips.setVisibility(View.GONE);
				rlEmpty.setVisibility(View.GONE);
			}

			// Stops the swipe spinner and the list's own refresh indicator, then replaces the
			// adapter's rows with this page.
			swr.setRefreshing(false);
			rvContent.refreshComplete();
			mAdapter.setData(data);
		}
	}

	@Override
	public void showEmpty() {
		rl_tips.setVisibility(View.GONE);
		swr.setVisibility(View.GONE);
		rlEmpty.setVisibility(View.VISIBLE);
	}

	@Override
	public void onRefresh() {
		page = 1;
		String number = etCard.getText().toString().replaceAll(" ", "");
		mPresenter.getBankByName(number, String.valueOf(page), String.valueOf(perPage), Constant.REFRESH);

		// Load-more is switched off on the list whenever a pull to refresh starts.
		rvContent.setCanloadMore(false);
	}

	@Override
	public void onLoadMore() {
		// Raising page before the call makes the request ask for the page after the last one
		// shown.
		page++;
		String number = etCard.getText().toString().replaceAll(" ", "");
		mPresenter.getBankByName(number, String.valueOf(page), String.valueOf(perPage), Constant.MORE);
	}

	@Override
	public void load(List data) {
		// A non-empty page is appended to the adapter. An empty one tells the list there is
		// nothing more to load.
		if (data.size() > 0) {
			mAdapter.addData(data);
			rvContent.loadMoreComplete();
		} else {
			rvContent.loadMoreEnd();
		}
	}

	@Override
	public void showError(String msg) {
		showToast(msg);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// The click position i is used directly as the adapter index.
		DaeHanghaoBean.ContentBean bean = mAdapter.getItem(i);
		Bundle bundle = new Bundle();
		bundle.putSerializable("detail", bean);
		openActivity(BankDetailActivity.class, bundle);
	}

	@Override
	protected void initInject() {
		getFragmentComponent().inject(this);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Once the input drops below 2 trimmed characters, the results are hidden and the tips
		// panel is shown again.
		if (s.toString().trim().length() < 2) {
			swr.setVisibility(View.GONE);
			rl_tips.setVisibility(View.VISIBLE);
		}
	}
}
