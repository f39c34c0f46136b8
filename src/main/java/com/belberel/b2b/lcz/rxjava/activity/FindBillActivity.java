/*
 * Shows the bill list screen: a paged, filterable and sortable list where activity bills come
 * first and normal bills follow. refreshList reads the filters saved in a per-user preferences
 * file, then asks BillListPresenter for page 1 and ActivityBillPresenter for the activity list.
 * The two replies arrive separately in updateBillList and addActivityBillList, and each one merges
 * the latest copy of both lists into the adapter. Sort options come from SelectBillPresenter
 * through updateUI, which builds the popup; picking an option sets ord and refreshes. Scrolling
 * hides the cart icon, which comes back 800 ms after the list goes idle.
 */
package com.belberel.b2b.lcz.rxjava.activity;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mercury.xrecyclerview.XRecyclerView;
import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.adapter.BillIndexAdapter;
import com.belberel.b2b.lcz.adapter.SortListAdapter;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.BillInfoBean;
import com.belberel.b2b.lcz.model.CartBean;
import com.belberel.b2b.lcz.model.ConditionBean;
import com.belberel.b2b.lcz.presenter.SelectBillPresenter;
import com.belberel.b2b.lcz.rxjava.base.RxTitleActivity;
import com.belberel.b2b.lcz.rxjava.presenter.ActivityBillPresenter;
import com.belberel.b2b.lcz.rxjava.presenter.BillListPresenter;
import com.belberel.b2b.lcz.rxjava.view.ActivityBillListView;
import com.belberel.b2b.lcz.rxjava.view.BillListView;
import com.belberel.b2b.lcz.utils.Constant;
import com.belberel.b2b.lcz.utils.DialogUtil;
import com.belberel.b2b.lcz.utils.SharedPrefsUtil;
import com.belberel.b2b.lcz.view.activity.CertifyingActivity;
import com.belberel.b2b.lcz.view.activity.CorpCertFirstActivity;
import com.belberel.b2b.lcz.view.activity.LoginActivity;
import com.belberel.b2b.lcz.view.activity.SelectBillActivity;
import com.belberel.b2b.lcz.view.activity.ShopCartActivity;
import com.belberel.b2b.lcz.view.view_inter.SelectBillView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 找票
 */
public class FindBillActivity extends RxTitleActivity<BillListPresenter> implements BillListView,
		ActivityBillListView, XRecyclerView.LoadingListener, SelectBillView {
	/**
	 * Action for a local broadcast; any receipt runs refreshList through mReceiver, which initData
	 * registers and onDestroy unregisters.
	 */
	public static final String RERESH_ACTION = "com.belberel.b2b.lcz.findbill.refesh";
	public static final String TAG = "FindBillActivity";
	@BindView(R.id.btn_top_left)
	LinearLayout btnTopLeft;
	@BindView(R.id.right_view_text)
	TextView rightViewText;
	@BindView(R.id.rv_bill)
	XRecyclerView rvBill;
	BillIndexAdapter mIndexAdapter;
	@BindView(R.id.rl_root)
	RelativeLayout rlRoot;
	@BindView(R.id.tv_count)
	TextView tvCount;
	@BindView(R.id.tv_sort)
	TextView tvSort;
	@BindView(R.id.iv_shopping)
	ImageView ivShopping;
	@BindView(R.id.rl_icon)
	RelativeLayout rlIcon;
	@Inject
	protected ActivityBillPresenter mActivityBillListPresenter;

	@BindView(R.id.rl_empty)
	RelativeLayout rlEmpty;
	@BindView(R.id.ll_find_bill_top)
	LinearLayout ll_find_bill_top_sort;//置顶的排序
	private TextView tvHeaderSort;//头部的排序

	/**
	 * Kept from the last page-1 reply so that addActivityBillList can append it after the activity
	 * bills when the activity list arrives second.
	 */
	private List<CartBean> normalBilllist = new ArrayList<>();
	/**
	 * Latest activity list; updateBillList places it ahead of normalBilllist when the normal page
	 * arrives second.
	 */
	private List<CartBean> activityBillList = new ArrayList<CartBean>();
	/**
	 * Page number of the last page actually received: refreshList resets it to 1, onLoadMore
	 * requests listPage + 1, and addBillList increments it only on arrival.
	 */
	private int listPage = 1;//列表页数
	private String bankTypeId;//银行类型
	private String expireDaysId;//到期天数
	private String billAmountId;//票面金额
	private String accepter;//承兑人
	private String flaw; // 瑕疵类型Id
	/**
	 * Sort id passed to getBillList; stays 0 until an option is chosen in the popup built by
	 * updateUI.
	 */
	private int ord = 0; //排序
	private String annualRate; // 年利率
	private String charge; // 手续费
	private PopupWindow popupWindow;
	private SortListAdapter sortListAdapter;
	private Animator inAnimation;
	private Animator outAnimation;
	/**
	 * True while the cart icon is on screen: the out animation sets it false when it starts, the
	 * in animation sets it true when it ends.
	 */
	private boolean isShowed = true;
	boolean isScrolling;
	private Handler mHandler = new Handler();
	private boolean isBottom;
	/**
	 * Rechecks isShowed when it runs, so a delayed post does not replay the in animation on an
	 * icon that is already shown.
	 */
	private Runnable animationInTask = new Runnable() {
		@Override
		public void run() {
			if (!isShowed) {
				inAnimation.start();
			}
		}
	};
	private SelectBillPresenter selectBillPresenter;

	/**
	 * Created in the constructor rather than injected, so it exists before initData calls
	 * getConditions on it.
	 */
	public FindBillActivity() {
		selectBillPresenter = new SelectBillPresenter(this);
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_findbill;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (mActivityBillListPresenter != null) {
			// Registers this activity to receive ActivityBillListView callbacks such as
			// addActivityBillList.
			mActivityBillListPresenter.attachView(this);
		}
	}

	@Override
	protected void retryClick() {
		refreshList();
	}

	@Override
	protected void initView() {
		setTitleStyle("返回", "");
		setTitleName("票据商城");
	}

	@Override
	protected void initData(Bundle saveInstanceState) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(RERESH_ACTION);
		LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);

		// Dismissed by updateBillList, showEmpty, showError or errorConnect, whichever reply comes
		// first.
		progressDialog.show();
		setEmptyResource(rlEmpty, R.drawable.bill_empty, "没有合适的票据");
		// 1.设置布局管理器
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		rvBill.setLayoutManager(linearLayoutManager);
		// 2.设置适配器
		mIndexAdapter = new BillIndexAdapter(this);
		mIndexAdapter.setmActivityBillPresenter(mActivityBillListPresenter);

		// The reply arrives in updateUI, which builds popupWindow; until then a tap on the sort
		// label returns early.
		selectBillPresenter.getConditions();

		rvBill.setAdapter(mIndexAdapter);
		rvBill.setLoadingListener(this);
		addHeaderView();

		// Clears this user's saved filters, so each opening starts unfiltered and refreshList
		// reads the defaults "0" and "".
		SharedPrefsUtil.clear("selectbill_" + UserInfoSaver.getUserId());
		refreshList();

		outAnimation = AnimatorInflater.loadAnimator(this, R.animator.shopping_car_go_out);
		outAnimation.setTarget(rlIcon);
		outAnimation.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				// Cleared at the start rather than the end, so a scroll during the slide-out does
				// not start it again.
				isShowed = false;
			}

			@Override
			public void onAnimationEnd(Animator animation) {

			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});

		inAnimation = AnimatorInflater.loadAnimator(this, R.animator.shopping_car_come_in);
		inAnimation.setTarget(rlIcon);
		inAnimation.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				isScrolling = false;
				isShowed = true;
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});

		rvBill.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
				Log.i(TAG, "lastVisibleItemPosition: " + layoutManager.findLastVisibleItemPosition()
						+ "childCount: " + layoutManager.getChildCount()
						+ "itemCount: " + layoutManager.getItemCount());

				// Idle state: replaces any pending return with a new one 800 ms out. Any other
				// state: drops the pending return, stops a running slide-in and hides the icon if
				// it is shown. For example, drag, stop, then drag again within 0.8 s: the icon
				// stays hidden.
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					if (!isShowed) {
						mHandler.removeCallbacks(animationInTask);
						mHandler.postDelayed(animationInTask, 800);
					}
				} else {
					mHandler.removeCallbacks(animationInTask);
					inAnimation.cancel();
					if (isShowed) {
						outAnimation.start();
					}
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// The pinned sort bar is visible only when the first fully visible position is 2
				// or more; positions 0 and 1, and -1 when no row is fully visible, leave it
				// invisible.
				if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() > 0
						&& linearLayoutManager.findFirstCompletelyVisibleItemPosition() != 1) {
					ll_find_bill_top_sort.setVisibility(View.VISIBLE);
				} else {
					ll_find_bill_top_sort.setVisibility(View.INVISIBLE);
				}
			}
		});
	}

	private void addHeaderView() {
		View view = LayoutInflater.from(this).inflate(R.layout.view_findbill_top_sort, null);
		tvHeaderSort = (TextView) view.findViewById(R.id.tv_sort);
		tvHeaderSort.setOnClickListener(this);
		view.findViewById(R.id.tv_filtrate).setOnClickListener(this);
		view.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		rvBill.addHeaderView(view);
	}

	/**
	 * 刷新列表
	 */
	private void refreshList() {
		// Starts again from page 1 and reloads every filter, falling back to "0" for id filters
		// and "" for text filters.
		listPage = 1;
		String mCurrentFile = "selectbill_" + UserInfoSaver.getUserId();
		bankTypeId = SharedPrefsUtil.getValue(mCurrentFile, "bankType", "0");
		billAmountId = SharedPrefsUtil.getValue(mCurrentFile, "billAmount", "0");
		expireDaysId = SharedPrefsUtil.getValue(mCurrentFile, "expireDays", "0");
		flaw = SharedPrefsUtil.getValue(mCurrentFile, "flaw", "0");
		annualRate = SharedPrefsUtil.getValue(mCurrentFile, "annualRate", "");
		charge = SharedPrefsUtil.getValue(mCurrentFile, "charge", "");
		accepter = SharedPrefsUtil.getValue(mCurrentFile,"accepter","");
		// Both requests are sent together and their replies can arrive in either order, so both
		// handlers merge the two lists.
		mPresenter.getBillList(bankTypeId, billAmountId, expireDaysId,
				"2", flaw, annualRate, charge, accepter, listPage, ord);
		mActivityBillListPresenter.getActivityBillList();
	}

	@Override
	public void updateBillList(Object list) {
		showContent();
		dismissDialog();
		rlEmpty.setVisibility(View.INVISIBLE);

		rvBill.refreshComplete();
		rvBill.setLoadingMoreEnabled(true);
		// The argument must be a BillInfoBean, or the cast throws.
		normalBilllist = ((BillInfoBean) list).getContent();

		List<CartBean> list1 = new ArrayList<>();
		// setActivity tells the adapter how many leading rows are activity bills, or -1 when there
		// are none. For example, 3 activity bills and 10 normal ones give setActivity(3) and 13
		// rows.
		if (activityBillList.size() > 0) {
			list1.addAll(activityBillList);
			mIndexAdapter.setActivity(activityBillList.size());
		} else {
			mIndexAdapter.setActivity(-1);
		}

		// The empty view appears only when both lists are empty; one empty list alone still fills
		// the adapter.
		if (activityBillList.size() == 0 && normalBilllist.size() == 0) {
			showEmpty();
			return;
		}
		list1.addAll(normalBilllist);
		mIndexAdapter.setData(list1);
		rvBill.scrollToPosition(0);
	}

	@Override
	public void addBillList(Object list) {
		// Counts only pages that have arrived, so a failed load-more request asks for the same
		// page again.
		listPage++;
		rvBill.loadMoreComplete();
		BillInfoBean bean = (BillInfoBean) list;
		mIndexAdapter.addData(bean.getContent());
	}

	@Override
	public void showEmpty() {
		dismissDialog();
		// Empties the adapter and turns off load-more until the next successful updateBillList
		// turns it back on.
		mIndexAdapter.clear();
		mIndexAdapter.release();
		rvBill.refreshComplete();
		rvBill.setLoadingMoreEnabled(false);
		rlEmpty.setVisibility(View.VISIBLE);
	}

	@Override
	public void addActivityBillList(List list) {
		activityBillList = list;
		int i = 0;
		List<CartBean> list1 = new ArrayList<>();
		// Smallest remaining time, where -1 means none. Entries of -1 are skipped once min holds a
		// real value. Trace [-1, 50, 20]: min starts at -1, becomes 50 at i=1, then 20 at i=2.
		long min = -1;
		int size = list.size();
		if (size > 0) {
			min = ((CartBean) list.get(0)).getLimitRemainingTime();
			for (i = 1; i < list.size(); i++) {
				long remaining = ((CartBean) list.get(i)).getLimitRemainingTime();
				//判断是否有未开始的
				if (min == -1) {
					min = remaining;
				}

				if (remaining == -1) {
					continue;
				}

				if (remaining < min) {
					min = remaining;
				}
			}

			//秒杀中或支付中，则不显示倒计时
			for (i = 0; i < list.size(); i++) {
				// If any entry is SECKILLING or PAYING, min becomes 0, which overrides the
				// computed countdown.
				switch (((CartBean) list.get(i)).getLimitStatus()) {
					case "SECKILLING":
					case "PAYING":
						min = 0;
						break;
				}
			}

			list1.addAll(activityBillList);
			mIndexAdapter.setActivity(list.size());
		} else {
			mIndexAdapter.setActivity(-1);
		}
		// Also runs when the list is empty, passing -1.
		mIndexAdapter.setRemainingTime(min);
		if (size == 0 && normalBilllist.size() == 0) {
			showEmpty();
			return;
		}
		list1.addAll(normalBilllist);
		mIndexAdapter.setData(list1);
		rvBill.scrollToPosition(0);
	}

	@Override
	public void refreshBillList() {
		refreshList();
	}

	@Override
	public void endLoad() {
		isBottom = true;
		// Tells the list view that no further pages exist, so load-more stops.
		rvBill.setNoMore(true);
	}

	@Override
	public void showError(String msg) {
		dismissDialog();
		rvBill.refreshComplete();
		showToast(msg);
	}

	@Override
	public void updateCartCount(int count) {
		// A count of 0 hides the badge; a count of 150 shows "99+".
		if (count > 0) {
			tvCount.setVisibility(View.VISIBLE);
		} else {
			tvCount.setVisibility(View.GONE);
		}

		if (count > 99) {
			tvCount.setText("99+");
		} else {
			tvCount.setText(String.valueOf(count));
		}
	}

	@Override
	public void verifyUser(final String type) {
		// Type "4" opens the cart directly. "0" or "1" prompts for certification and confirming
		// leads to CorpCertFirstActivity. "2" or "3" shows the review notice and leads to
		// CertifyingActivity. Any other value shows a dialog with empty texts whose confirm opens
		// CorpCertFirstActivity.
		if ("4".equals(type)) {
			openActivity(ShopCartActivity.class);
			return;
		}

		String title = "", message = "";
		switch (type) {
			case "0":
			case "1":
				title = "立即认证";
				message = "您的企业还未认证，认证通过后才能使用此功能，是否立即认证？";
				break;
			case "2":
			case "3":
				title = "审核中";
				message = "您的企业认证正在审核中,审核通过后可以使用此功能";
				break;
		}
		DialogUtil.showDialog(this, true, "提示", message, title, null, new
				Runnable() {
					@Override
					public void run() {
						if ("2".equals(type) || "3".equals(type)) {
							openActivity(CertifyingActivity.class);
						} else {
							openActivity(CorpCertFirstActivity.class);
						}
					}
				});
	}

	@Override
	public void generateOrder(Object order) {

	}

	@Override
	public void obsolete() {

	}

	@Override
	public void refresh(List list) {

	}

	@Override
	public void showError(Object msg) {

	}

	@Override
	public void errorConnect(Exception e) {
		dismissDialog();
		rvBill.refreshComplete();
		showToast(getResources().getString(R.string.error_connect));
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh clears isBottom, reloads page 1 with both lists, and also refreshes the
		// cart badge.
		isBottom = false;
		refreshList();
		mPresenter.getCartCount();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the badge every time the screen comes back to the front, for example after
		// returning from the cart.
		mPresenter.getCartCount();
	}

	@Override
	public void onLoadMore() {
		// The next page is asked for with the filters and ord kept from the last refreshList;
		// listPage advances only once that page arrives in addBillList.
		mPresenter.getBillList(bankTypeId, billAmountId, expireDaysId,
				"2", flaw, annualRate, charge, accepter, listPage + 1, ord);
	}

	@Override
	@OnClick({R.id.tv_sort, R.id.iv_shopping, R.id.btn_top_left, R.id.tv_filtrate})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_top_left:
				finish();
				break;
			case R.id.iv_shopping:
				// Logged-in users get a user-state check from the presenter; others are sent to
				// the login screen.
				if (UserInfoSaver.isLogin()) {
					mPresenter.checkUserState();
				} else {
					showToast("您还未登录，请先登录");
					openActivity(LoginActivity.class);
				}
				break;
			case R.id.tv_sort:
				// Stays null until updateUI has received the sort conditions.
				if (popupWindow == null) {
					return;
				}
				// Switches both labels to the up arrow while the popup is open; onDismiss switches
				// them back.
				Drawable rightDrawable = getResources().getDrawable(R.drawable.sort_up);
				rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
						rightDrawable.getMinimumHeight());
				tvHeaderSort.setCompoundDrawables(null, null, rightDrawable, null);
				tvSort.setCompoundDrawables(null, null, rightDrawable, null);
				popupWindow.showAsDropDown(tvSort);
				break;
			case R.id.tv_filtrate:
				// The filter screen's result is handled in onActivityResult.
				openActivityResult(SelectBillActivity.class);
				break;
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();

		if (mReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
		}

		if (mActivityBillListPresenter != null) {
			mActivityBillListPresenter.detachView();
		}
		mIndexAdapter.release();
	}

	//广播
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			refreshList();
		}
	};


	@Override
	protected void initInject() {
		getActivityComponent().inject(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Checks the result code, not the request code; Constant.SELECT_BILL makes refreshList
		// reread the saved filters.
		if (resultCode == Constant.SELECT_BILL) {
			refreshList();
		}
	}

	@Override
	public void updateUI(Object data) {
		final ConditionBean bean = (ConditionBean) data;
		// The first condition gives the starting label, so an empty condition list throws here.
		tvSort.setText(bean.getOrdConditions().get(0).getName());
		tvHeaderSort.setText(bean.getOrdConditions().get(0).getName());
		ListView listView = new ListView(this);
		listView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		listView.setDivider(null);
		sortListAdapter = new SortListAdapter(this, bean.getOrdConditions());
		listView.setAdapter(sortListAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				sortListAdapter.setSelectedPosition(position);
				popupWindow.dismiss();
				tvSort.setText(bean.getOrdConditions().get(position).getName());
				tvHeaderSort.setText(bean.getOrdConditions().get(position).getName());
				// Stores the chosen sort id, then refreshList reloads page 1 in that order.
				ord = bean.getOrdConditions().get(position).getId();
				refreshList();
			}
		});

		popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
				.LayoutParams.WRAP_CONTENT);
		// Focusable and outside-touchable, so a tap outside closes the popup and triggers
		// onDismiss.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(R.style.popupwindow_anim_style);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				Drawable rightDrawable = getResources().getDrawable(R.drawable.sort);
				rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
						rightDrawable.getMinimumHeight());
				tvHeaderSort.setCompoundDrawables(null, null, rightDrawable, null);
				tvSort.setCompoundDrawables(null, null, rightDrawable, null);
			}
		});
	}

}
