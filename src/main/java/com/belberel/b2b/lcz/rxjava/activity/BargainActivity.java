/*
 * Drives the bargain-cashback screen: it loads the bargain status for the code passed in the
 * intent, shows either the bargain button row or the payee account form, saves the account through
 * the presenter and offers a share dialog. The presenter answers through the view callbacks
 * statuRefresh, saveRecAccountInfoSuccess, loadRecAccountInfo and cantEdit, and onClick both
 * starts those calls and handles the dialog's buttons. bargainStatusBean caches the last status so
 * later clicks can check whether an account is already saved, and checkEditStatu records that the
 * edit button was pressed, so a status refresh opens the form instead of keeping the button row.
 */
package com.belberel.b2b.lcz.rxjava.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.model.BargainRecAccountInfoBean;
import com.belberel.b2b.lcz.model.BargainStatusBean;
import com.belberel.b2b.lcz.rxjava.base.RxEasyActivity;
import com.belberel.b2b.lcz.rxjava.presenter.BargainPresenter;
import com.belberel.b2b.lcz.rxjava.view.BargainView;
import com.belberel.b2b.lcz.swxapi.SharedHelper;
import com.belberel.b2b.lcz.utils.Constant;
import com.belberel.b2b.lcz.utils.LengthControlTextWatcher;

/**
 * @FileName: com.belberel.b2b.lcz.rxjava.activity.BargainActivity.java
 * @description: 砍价返现页面
 */
public class BargainActivity extends RxEasyActivity<BargainPresenter> implements BargainView,
        View.OnClickListener {

	/**
	 * Built by showShareDialog; the chat, chat_circle and btn_cancel cases of onClick dismiss it,
	 * so they rely on it having been shown.
	 */
	private Dialog dialog;
	@BindView(R.id.tv_bargain_max)
	TextView tv_bargain_max;
	@BindView(R.id.btn_edit_account)
	Button btn_edit_account;
	@BindView(R.id.ll_bargain_btn)
	LinearLayout ll_bargain_btn;
	@BindView(R.id.ll_edit_account)
	LinearLayout ll_edit_account;
	@BindView(R.id.et_accountName)
	EditText et_accountName;
	@BindView(R.id.et_accountNo)
	EditText et_accountNo;
	@BindView(R.id.et_openBank)
	EditText et_openBank;
	@BindView(R.id.et_cnaps)
	EditText et_cnaps;
	@BindView(R.id.et_phone)
	EditText et_phone;

	/**
	 * Read from the intent extras, then sent with every status, save and account query and
	 * appended to the share link.
	 */
	private String bargainingCode;
	/**
	 * Set when the edit button is pressed and never reset here; from then on statuRefresh opens
	 * the form and a successful save skips the share dialog.
	 */
	private Boolean checkEditStatu = false;
	private BargainStatusBean bargainStatusBean;

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_bargain;
	}

	@Override
	protected void initInject() {
		getActivityComponent().inject(this);
	}

	@Override
	protected void initView() {
		setTitleName("砍价返现");

		et_accountName.addTextChangedListener(new LengthControlTextWatcher(this, et_accountName,50));
		et_accountNo.addTextChangedListener(new LengthControlTextWatcher(this, et_accountNo,30));
		et_openBank.addTextChangedListener(new LengthControlTextWatcher(this,et_openBank,50));
		et_cnaps.addTextChangedListener(new LengthControlTextWatcher(this,et_cnaps,30));
		et_phone.addTextChangedListener(new LengthControlTextWatcher(this,et_phone,11));
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The starting intent must carry extras holding BARGAIN_CODE; the status query below fills
		// the screen through statuRefresh.
		bargainingCode = getIntent().getExtras().getString(Constant.BARGAIN_CODE);

		mPresenter.queryBargainStatus(bargainingCode);
	}

	@Override
	public void errorConnect(Exception e) {
		e.printStackTrace();
	}

	@Override
	public void showError(String errorMsg) {
		showToast(errorMsg);
	}

	@Override
	@OnClick({R.id.btn_edit_account, R.id.btn_top_left, R.id.btn_bargain, R.id.btn_save})
	public void onClick(View view) {
		// Share thumbnail, decoded before the switch so that both share cases can pass it.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bargain_share_icon);
		switch (view.getId()) {
			case R.id.btn_edit_account :
				//编辑收款账户信息
				checkEditStatu = true;
				// The status is queried again instead of opening the form at once, so statuRefresh
				// can refuse editing when the order has moved on.
				mPresenter.queryBargainStatus(bargainingCode);
				break;

			case R.id.btn_bargain :
				//砍我一刀返现
				if (bargainStatusBean == null || !bargainStatusBean.getData().isBargainAccFlag()) {
					showToast("请先编辑收款账号信息");
					openEditView(true);
				}else {
					showShareDialog();
				}
				break;

			case R.id.btn_save :
				//保存收款账户信息
				String accountName = et_accountName.getText().toString();
				// Checks run in field order and stop at the first empty field; the et_cnaps value
				// is not checked and is sent even when empty.
				if (TextUtils.isEmpty(accountName)) {
					showToast("请输入账户名称");
					return;
				}
				String accountNo = et_accountNo.getText().toString();
				if (TextUtils.isEmpty(accountNo)) {
					showToast("请输入银行卡号");
					return;
				}
				String openBank = et_openBank.getText().toString();
				if (TextUtils.isEmpty(openBank)) {
					showToast("请输入开户支行名称");
					return;
				}
				String cnaps = et_cnaps.getText().toString();

				String phone = et_phone.getText().toString();
				if (TextUtils.isEmpty(phone)) {
					showToast("请输入手机号");
					return;
				}

				// On success the presenter calls back saveRecAccountInfoSuccess.
				mPresenter.saveRecAccountInfo(accountName, accountNo, openBank, cnaps, phone, bargainingCode);

				hideKeyboard();
				break;

			case R.id.btn_top_left :
				finish();
				break;

			// This case and the next two come from the share dialog's views, whose listener is
			// this activity, not from the @OnClick bindings.
			case R.id.chat :
				//分享给朋友
				dialog.dismiss();
				// The second argument is true here and false in the next case; the link is
				// BARGAIN_URL followed by the bargain code.
				SharedHelper.shareToWx(this, true, "票据变现、购买一站式服务平台，即刻前往购票，获取高额返现！", SharedHelper.BARGAIN_URL + bargainingCode, bitmap, "示例库商城购票砍价活动！");
				break;

			case R.id.chat_circle :
				//分享到朋友圈
				dialog.dismiss();
				SharedHelper.shareToWx(this, false, "票据变现、购买一站式服务平台，即刻前往购票，获取高额返现！", SharedHelper.BARGAIN_URL + bargainingCode, bitmap, "示例库商城购票砍价活动！");
				break;

			case R.id.btn_cancel :
				dialog.dismiss();
				break;

		}
	}

	/**
	 * 打开编辑收款账号view
	 * @param isOpen
	 */
	private void openEditView(boolean isOpen) {
		// Opening hides the bargain button row and shows the form; closing reverses both.
		if (isOpen) {
			ll_edit_account.setVisibility(View.VISIBLE);
			ll_bargain_btn.setVisibility(View.GONE);

			// Saved account details are fetched only when the status says an account exists; the
			// result arrives in loadRecAccountInfo.
			if (bargainStatusBean == null || !bargainStatusBean.getData().isBargainAccFlag()) {
				return;
			}

			mPresenter.getAccInfoBybargainingCode(bargainingCode);
		}else {
			ll_edit_account.setVisibility(View.GONE);
			ll_bargain_btn.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void statuRefresh(BargainStatusBean bargainStatusBean) {
		if (bargainStatusBean == null) return ;

		// The total is truncated to an int before display, so 88.9 shows as "88".
		tv_bargain_max.setText("" + bargainStatusBean.getData().getTotalBargainAmount().intValue());
		// Cached before the switch so onClick and openEditView see the new status.
		this.bargainStatusBean = bargainStatusBean;

		// A status string outside these cases matches nothing and leaves the views unchanged.
		switch (bargainStatusBean.getData().getBargainingStatus()) {
			case "INIT" :				//初始状态
			case "BARGAINING" :			//砍价中状态
			case "BARGAINED" :			//砍价到最少值状态
				// Open statuses keep the edit button visible; the form opens only when the edit
				// button started this query.
				openEditView(checkEditStatu);
				btn_edit_account.setVisibility(View.VISIBLE);
				break;
			case "WAITING" :			//订单提交状态

				if (checkEditStatu) {
					showToast("订单状态已改变，无法修改");
				}
				btn_edit_account.setVisibility(View.GONE);
				openEditView(false);
				break;

			case "FINISH" :				//订单完成状态
			case "CANCELED" :			//订单取消状态

				// Closed orders report BARGAIN_REQUEST_CODE as the result and close after 1200 ms,
				// leaving time for the toast to be read.
				setResult(Constant.BARGAIN_REQUEST_CODE);
				showToast("订单状态已改变，无法修改");
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						finish();
					}
				}, 1200);

				break;
		}
	}

	@Override
	public void saveRecAccountInfoSuccess() {
		// The saved flag is recorded only when a status was loaded earlier.
		if (bargainStatusBean != null) {
			// Marks the cached status as having an account, so a later bargain click goes straight
			// to sharing.
			bargainStatusBean.getData().setBargainAccFlag(true);
		}
		openEditView(false);
		// A first-time save leads straight to sharing; a save started by the edit button only
		// closes the form.
		if (!checkEditStatu) {
			showShareDialog();
		}
	}

	@Override
	public void loadRecAccountInfo(BargainRecAccountInfoBean data) {
		if (data == null) return ;

		BargainRecAccountInfoBean.AccountInfo.BargainAccountInfoBean accInfo = data.data.getBargainAccountInfo();

		if (accInfo == null) return ;

		// Each value replaces a field's text only when non-empty, so blank values from the server
		// keep what is already typed.
		String accountName = accInfo.getAccountName();
		if (!TextUtils.isEmpty(accountName)) {
			et_accountName.setText(accountName);
		}

		String accountNo = accInfo.getAccountNo();
		if (!TextUtils.isEmpty(accountNo)) {
			et_accountNo.setText(accountNo);
		}

		String openBank = accInfo.getOpenBank();
		if (!TextUtils.isEmpty(openBank)) {
			et_openBank.setText(openBank);
		}

		String cnaps = accInfo.getCnaps();
		if (!TextUtils.isEmpty(cnaps)) {
			et_cnaps.setText(cnaps);
		}

		String phone = accInfo.getPhone();
		if (!TextUtils.isEmpty(phone)) {
			et_phone.setText(phone);
		}
	}

	@Override
	public void cantEdit(int code, String errorMsg) {
		// Any refusal closes the form first; codes 1007 and 1009 also set the result and close
		// after 1200 ms, 1008 hides the edit button, and other codes only show the message.
		openEditView(false);

		switch (code) {
			case 1007 :
				setResult(Constant.BARGAIN_REQUEST_CODE);

				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						finish();
					}
				}, 1200);
				break;

			case 1008 :
				btn_edit_account.setVisibility(View.GONE);
				break;

			case 1009 :
				setResult(Constant.BARGAIN_REQUEST_CODE);

				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						finish();
					}
				}, 1200);
				break;
		}

		showToast(errorMsg);
	}

	/**
	 * 显示分享对话框
	 */
	private void showShareDialog() {
		// A new Dialog is built on every call, and the field keeps only the latest one.
		dialog = new Dialog(this, R.style.commonDialog);
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_bargain_share, null);
		Window window = dialog.getWindow();
		//设置dialog的位置
		window.setGravity(Gravity.BOTTOM);
		//设置进入，退出动画
		window.setWindowAnimations(R.style.dialogWindowAnim);
		//设置点击对话框之外任意地方对话框是否消失
		dialog.setCanceledOnTouchOutside(true);
		//对话框内容
		dialog.setContentView(view);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		dialog.show();

		LinearLayout chat = (LinearLayout) view.findViewById(R.id.chat);
		LinearLayout chat_circle = (LinearLayout) view.findViewById(R.id.chat_circle);
		TextView btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
		// These clicks are handled in onClick through this activity's View.OnClickListener
		// implementation.
		chat.setOnClickListener(this);
		chat_circle.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
	}
}
