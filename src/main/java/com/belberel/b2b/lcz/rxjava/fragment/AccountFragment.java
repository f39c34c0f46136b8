/*
 * Shows the signed-in user's account page: name, company certification state, cash and e-bill
 * totals, order counts, and prompts to open an account or set a transaction password. Requests go
 * through the injected AccountPagePresenter, and results come back through the AccountPageView
 * callbacks, which write into ButterKnife-bound views. Loading is lazy: the first request waits
 * until the view exists and the page is visible. Later refreshes come from pull-to-refresh,
 * onResume and a local broadcast. The ownerCash from the last updateAccount decides where
 * certification-dependent taps go, and dialogList lets the two prompt dialogs be shown in order
 * and dismissed from the callbacks.
 */
package com.belberel.b2b.lcz.rxjava.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.AccountInfoBean;
import com.belberel.b2b.lcz.model.UserInfoBean;
import com.belberel.b2b.lcz.rxjava.base.RxEasyFragment;
import com.belberel.b2b.lcz.rxjava.presenter.AccountPagePresenter;
import com.belberel.b2b.lcz.rxjava.view.AccountPageView;
import com.belberel.b2b.lcz.utils.CommonUtil;
import com.belberel.b2b.lcz.utils.DialogUtil;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;
import com.belberel.b2b.lcz.utils.StringUtils;
import com.belberel.b2b.lcz.view.activity.CashAccountActivity;
import com.belberel.b2b.lcz.view.activity.CertifyingActivity;
import com.belberel.b2b.lcz.view.activity.CorpCertFirstActivity;
import com.belberel.b2b.lcz.view.activity.CustomerServiceActivity;
import com.belberel.b2b.lcz.view.activity.ElecBillFinanceActivity;
import com.belberel.b2b.lcz.view.activity.SearchOrderActivity;
import com.belberel.b2b.lcz.view.activity.UserSetActivity;

import java.math.BigDecimal;

/**
 * Acts as its own pull-to-refresh listener; initData registers it on swr.
 */
public class AccountFragment extends RxEasyFragment<AccountPagePresenter> implements AccountPageView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.ll_verify)
    LinearLayout ll_verify;
    @BindView(R.id.tv_verify)
    TextView tv_verify;
    @BindView(R.id.tv_verify_description)
    TextView tv_verify_description;
    @BindView(R.id.btn_verify)
    Button btn_verify;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;
    @BindView(R.id.tv_cash_total)
    TextView tv_cash_total;
    @BindView(R.id.tv_eBill_total)
    TextView tv_eBill_total;

    @BindView(R.id.swr)
    SwipeRefreshLayout swr;

    @BindView(R.id.tv_point_pay)
    TextView tv_point_pay;
    @BindView(R.id.tv_point_wait)
    TextView tv_point_wait;
    @BindView(R.id.tv_point_sign)
    TextView tv_point_sign;

    /**
     * Last account response; updateAccount reads its isExistZXAcc and isPayPwdFlag flags to decide
     * which prompts to show.
     */
    private AccountInfoBean infoBean;

    @BindView(R.id.ll_total)
    LinearLayout ll_total;

    /**
     * isViewCreated, isVisibleToUser and isDataLoaded together gate tryLoadData so the first
     * request runs once, only after both the view exists and the page is visible.
     */
    private boolean isViewCreated;
    private boolean isVisibleToUser;
    private boolean isDataLoaded;//是否已请求数据

    /**
     * ACCOUNT and SETPWD are the keys under which the two prompt dialogs are stored in dialogList.
     */
    private static final int ACCOUNT = 0;
    private static final int SETPWD = 1;

    /**
     * Holds the most recently created dialog for each key; setTransPwdSuccess and
     * showSetPayPwdDialog look dialogs up here.
     */
    private SparseArray<Dialog> dialogList = new SparseArray<>();

    private Dialog accountDialog;

    private Dialog setPwddialog;

    /**
     * Public action string; a local broadcast with this action reaches mReceiver and reloads both
     * the account info and the order counts.
     */
    public static final String RERESH_ACTION = "com.belberel.b2b.lcz.account.refesh";

    //下拉刷新监听
    @Override
    public void onRefresh() {
        // The spinner is switched off only by updateAccount, errorConnect and showError;
        // updateOrderCount leaves it as it is.
        swr.setRefreshing(true);
        // Both requests use the stored user id and token; the account info and the order counts
        // arrive through separate callbacks.
        mPresenter.getAccountInfo(UserInfoSaver.getUserId(), UserInfoSaver.getToken());
        mPresenter.getCountData(UserInfoSaver.getUserId(), UserInfoSaver.getToken());
    }

    @Override
    protected void initInject() {
        // Passes this fragment to the inject(AccountFragment) overload so Dagger fills its
        // injected members.
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initData() {
        //注册本地广播监听刷新
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(RERESH_ACTION);
        // Paired with the unregister in onDestroyView, so the receiver lives only while the view
        // does.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mReceiver, mFilter);

        setTitleName("账户中心");
        setTitleStyle(R.drawable.icon_account, R.drawable.icon_setting);

        swr.setColorSchemeResources(R.color.main_color);
        swr.setOnRefreshListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can arrive before the view exists, which is why tryLoadData also checks
        // isViewCreated.
        this.isVisibleToUser = isVisibleToUser;
        tryLoadData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Second trigger for the lazy load: whichever of this and setUserVisibleHint comes last
        // finds both flags true.
        this.isViewCreated = true;
        tryLoadData();
    }

    /**
     * 请求数据
     */
    public void tryLoadData() {
        // Once isDataLoaded is true this path never requests again; later reloads go through
        // onRefresh, onResume or the broadcast.
        if (isViewCreated && isVisibleToUser && !isDataLoaded) {
            if (UserInfoSaver.isLogin()) {
                mPresenter.getAccountInfo(UserInfoSaver.getUserId(), UserInfoSaver.getToken());
                mPresenter.getCountData(UserInfoSaver.getUserId(), UserInfoSaver.getToken());

                // Set only after a logged-in request, so a user who is not logged in gets another
                // attempt on the next visibility change.
                isDataLoaded = true;
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_account;
    }

    //网络连接错误
    @Override
    public void errorConnect(Exception e) {
        // Also stops the pull-to-refresh spinner, so a failed refresh does not leave it spinning.
        swr.setRefreshing(false);
        dismissDialog();
        showToast(getResources().getString(R.string.error_connect));
    }

    //错误反馈
    @Override
    public void showError(String msg) {
        dismissDialog();
        swr.setRefreshing(false);
        showToast(msg);
    }

    @Override
    public void updateAccount(Object data) {
        swr.setRefreshing(false);
        // The presenter must pass an AccountInfoBean here; any other type makes this cast throw
        // ClassCastException.
        infoBean = (AccountInfoBean) data;
        ownerCash = infoBean.getOwnerCash();

        // The state is saved before the views are updated, so it is stored even if a later step
        // throws.
        UserInfoSaver.saveUserState(ownerCash.getUseState());   //存储当前用户状态

        tv_name.setText(ownerCash.getName());
        // The company name is hidden by default; only state "0" makes it visible again.
        tv_company.setVisibility(View.GONE);
        // A state outside "0" to "3" matches no case and leaves the badge and panels as the
        // previous response set them; a null state makes the string switch throw
        // NullPointerException.
        switch (ownerCash.getUseState()) {
            case "0":
                tv_verify.setText("已认证");
                tv_verify.setBackgroundResource(R.drawable.btn_circler_green_10dp);
                tv_company.setVisibility(View.VISIBLE);
                tv_company.setText(ownerCash.getCompanyName());
                ll_verify.setVisibility(View.GONE);
                ll_total.setVisibility(View.VISIBLE);
                break;
            case "1":
                tv_verify.setText("未认证");
                tv_verify.setBackgroundResource(R.drawable.btn_circler_red_10dp);
                ll_verify.setVisibility(View.VISIBLE);
                tv_verify_description.setText(R.string.not_verify);
                btn_verify.setVisibility(View.VISIBLE);
                btn_verify.setText(R.string.btn_not_verify);
                ll_total.setVisibility(View.GONE);
                break;
            case "2":
                tv_verify.setText("认证审核中");
                tv_verify.setBackgroundResource(R.drawable.btn_circler_orange_10dp);
                ll_verify.setVisibility(View.VISIBLE);
                tv_verify_description.setText(R.string.verifing);
                btn_verify.setVisibility(View.GONE);
                ll_total.setVisibility(View.GONE);
                break;
            case "3":
                tv_verify.setText("认证失败");
                tv_verify.setBackgroundResource(R.drawable.btn_circler_red_10dp);
                ll_verify.setVisibility(View.VISIBLE);
                tv_verify_description.setText(R.string.verify_again);
                btn_verify.setVisibility(View.VISIBLE);
                btn_verify.setText(R.string.btn_verify_again);
                ll_total.setVisibility(View.GONE);
                break;
        }

        // Summed as BigDecimal to avoid binary rounding, e.g. "100.50" plus "20.25" gives 120.75;
        // a string that is not a decimal number makes the constructor throw NumberFormatException.
        BigDecimal totalMoney = new BigDecimal(ownerCash.getCashAcconut()).add(new BigDecimal(ownerCash.getEbillTotal()));
        tv_total_money.setText(PreciseComputeUtil.moneyFormat(String.valueOf(totalMoney)));
        tv_cash_total.setText(getSpan("￥" + PreciseComputeUtil.moneyFormat(ownerCash.getCashAcconut())));
        tv_eBill_total.setText(getSpan("￥" + PreciseComputeUtil.moneyFormat(ownerCash.getEbillTotal())));

        //未开通中信账户，弹窗提示
        if (!infoBean.isExistZXAcc()) {
            showAccountTipDialog();
        }

        //是否需要设置交易密码
        if (!infoBean.isPayPwdFlag()) {
            showSetPayPwdDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes while visible and logged in; it shows the
        // spinner, unlike the broadcast path.
        if (isVisibleToUser && UserInfoSaver.isLogin())
            onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);
        }
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads quietly without touching the spinner; errors still arrive through
            // errorConnect or showError.
            mPresenter.getAccountInfo(UserInfoSaver.getUserId(), UserInfoSaver.getToken());
            mPresenter.getCountData(UserInfoSaver.getUserId(), UserInfoSaver.getToken());
        }
    };

    /**
     * 签到成功
     *
     * @param integralStr
     */
    @Override
    public void signSuccess(String integralStr) {
        String content = "奖励您\t" + integralStr + "\t积分";
        SpannableString spanStr = new SpannableString(content);
        // Builds three spans around the first occurrence of the points text: for "5" the content
        // is "奖励您\t5\t积分", the points sit at index 4 to 5 in style1, and 0 to 4 and 5 to the end
        // get style0.
        spanStr.setSpan(new TextAppearanceSpan(getContext(), R.style.style0), 0, content.indexOf(integralStr), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spanStr.setSpan(new TextAppearanceSpan(getContext(), R.style.style1), content.indexOf(integralStr), content.indexOf(integralStr) + integralStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spanStr.setSpan(new TextAppearanceSpan(getContext(), R.style.style0), content.indexOf(integralStr) + integralStr.length(), content.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        DialogUtil.showDialog(getContext(), false, "签到成功!", spanStr, getResources().getColor(R.color.main_color), 0, "确认", null, true, R.drawable.success, null, null);
    }

    /**
     * 交易密码设置成功
     */
    @Override
    public void setTransPwdSuccess() {
        showToast("已成功设置交易密码");
        // The password dialog cannot be cancelled by the user, so this success callback is what
        // closes it.
        Dialog dialog = dialogList.get(SETPWD);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 显示联系方式
     */
    @Override
    public void showDialog(UserInfoBean.InfoMessage bean) {
        final Dialog dialog = new Dialog(getContext(), R.style.dialog_version_style);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_user_center, null);
        dialog.setContentView(view);

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The phone number is always written, while the email text is replaced only when
        // non-empty, so an empty email keeps the layout's own text.
        TextView tv_telephone = view.findViewById(R.id.tv_telephone);
        TextView tv_email = view.findViewById(R.id.tv_email);
        tv_telephone.setText(bean.getCellPhone());
        if (!TextUtils.isEmpty(bean.getMail())) {
            tv_email.setText(bean.getMail());
        }
        dialog.show();
    }

    @Override
    public void updateOrderCount(int pay, int wait, int sign) {
        // Each badge is capped: 150 shows "99+", 42 shows "42", and zero or a negative count shows
        // "0".
        if (pay > 0) {
            if (pay > 99) {
                tv_point_pay.setText("99+");
            } else {
                tv_point_pay.setText("" + pay);
            }
        } else {
            tv_point_pay.setText("0");
        }

        if (wait > 0) {
            if (wait > 99) {
                tv_point_wait.setText("99+");
            } else {
                tv_point_wait.setText("" + wait);
            }
        } else {
            tv_point_wait.setText("0");
        }

        if (sign > 0) {
            if (sign > 99) {
                tv_point_sign.setText("99+");
            } else {
                tv_point_sign.setText("" + sign);
            }
        } else {
            tv_point_sign.setText("0");
        }
    }

    /**
     * 未开通中信账户，弹窗提示
     */
    private void showAccountTipDialog() {
        // Repeated refreshes from resume, pull or broadcast would otherwise stack several copies
        // of this prompt.
        if (accountDialog != null && accountDialog.isShowing()) {
            return;
        }

        // A fresh dialog replaces the old reference and the ACCOUNT entry in dialogList, so later
        // lookups see this instance.
        accountDialog = new Dialog(getContext(), R.style.dialog_version_style);
        View view = View.inflate(getContext(), R.layout.dialog_account_notzx, null);
        accountDialog.setContentView(view);

        //设置宽度
        accountDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //添加到dialog列表，主要用于控制显示隐藏
        dialogList.put(ACCOUNT, accountDialog);
        // The dialog is shown before its click listeners and text are set up; they are attached to
        // the same inflated view, so they still take effect.
        accountDialog.show();

        TextView tvContent = view.findViewById(R.id.tv_content);

        //取消
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountDialog.dismiss();
            }
        });

        //确认
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountDialog.dismiss();
                // The progress dialog is shown before the request so the user sees activity while
                // the account is being opened.
                progressDialog.show();
                mPresenter.openZXAcc(UserInfoSaver.getUserId(), UserInfoSaver.getToken());
            }
        });

        // 设置电话高亮显示
        SpannableString spannedStr = new SpannableString("免费客服热线:\b400-555-0100");
        ClickableSpan spanTel = new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.main_color));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                CommonUtil.toCall(getContext(), "400-555-0100");
            }
        };
        // The first seven characters are the label and its colon, which get the minor colour;
        // everything after them becomes the clickable span.
        spannedStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.minor_color)), 0, 7, 0x11);
        spannedStr.setSpan(spanTel, 7, spannedStr.length(), 0x11);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spannedStr);
    }

    /**
     * 需要设置交易密码时，弹窗设置
     */
    private void showSetPayPwdDialog() {
        if (setPwddialog != null && setPwddialog.isShowing()) {
            return;
        }

        setPwddialog = new Dialog(getContext(), R.style.dialog_version_style);
        View view = View.inflate(getContext(), R.layout.dialog_set_transpwd, null);
        setPwddialog.setContentView(view);

        //设置宽度
        setPwddialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Back presses and outside touches cannot close it, so it stays until setTransPwdSuccess
        // dismisses it.
        setPwddialog.setCancelable(false);

        final EditText etPayPwd = view.findViewById(R.id.et_pay_pwd);
        final EditText etConfirmPwd = view.findViewById(R.id.et_confirm_pwd);

        //确认
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: first field empty, second field empty, either length not 6,
                // then mismatch; only a pair of equal 6-character entries reaches the request.
                if (TextUtils.isEmpty(etPayPwd.getText())) {
                    showToast("请输入交易密码");
                } else if (TextUtils.isEmpty(etConfirmPwd.getText())) {
                    showToast("请再次输入交易密码");
                } else if (etPayPwd.getText().length() != 6 || etConfirmPwd.getText().length() != 6) {
                    showToast("交易密码必须为6位");
                } else {
                    if (!etPayPwd.getText().toString().equals(etConfirmPwd.getText().toString())) {
                        showToast("两次输入密码不一致");
                    } else {
                        //SHA加密
                        String payPwd = StringUtils.encryptSHA(etPayPwd.getText().toString());
                        String confirmPwd = StringUtils.encryptSHA(etConfirmPwd.getText().toString());
                        mPresenter.setTransPwd(payPwd, confirmPwd);
                    }
                }
            }
        });

        // Stored under SETPWD before showing so setTransPwdSuccess can find and dismiss it.
        dialogList.put(SETPWD, setPwddialog);

        // If the account prompt is on screen, this one waits for its dismissal, so the two dialogs
        // never overlap.
        Dialog dialog = dialogList.get(ACCOUNT);
        if (dialog != null) {
            if (!dialog.isShowing()) {
                setPwddialog.show();
            } else {
                // This replaces any dismiss listener already on the account dialog.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        setPwddialog.show();
                    }
                });
            }
        } else {
            setPwddialog.show();
        }
    }

    /**
     * Owner data from the last updateAccount; null until the first response, and the click
     * handlers check it before routing.
     */
    AccountInfoBean.OwnerCash ownerCash;

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.rl_all_order, R.id.btn_verify, R.id.ll_pay_order, R.id.ll_wiat_order, R.id.ll_sign_order, R.id.rl_eBill_total,
            R.id.iv_right, R.id.rl_custom_service, R.id.rl_cash_total, R.id.tv_verify, R.id.iv_back_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_all_order:
                openActivity(SearchOrderActivity.class);
                break;
            case R.id.ll_pay_order: {
                Bundle bundle = new Bundle();
                // sortId selects the list SearchOrderActivity opens with: 1 for the pay badge row,
                // 2 for the wait row and 3 for the sign row.
                bundle.putInt("sortId", 1);
                openActivity(SearchOrderActivity.class, bundle);
            }
            break;
            case R.id.ll_wiat_order: {
                Bundle bundle = new Bundle();
                bundle.putInt("sortId", 2);
                openActivity(SearchOrderActivity.class, bundle);
            }
            break;
            case R.id.ll_sign_order: {
                Bundle bundle = new Bundle();
                bundle.putInt("sortId", 3);
                openActivity(SearchOrderActivity.class, bundle);
            }
            break;
            case R.id.btn_verify:
                openActivity(CorpCertFirstActivity.class);
                // The certification screen slides in from the bottom while this screen stays in
                // place.
                getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
                break;
            case R.id.tv_verify:
                // Before the first account response there is no state to route on, so the tap is
                // ignored.
                if (ownerCash == null) {
                    break;
                }
                // State "0" does nothing, "1" and "3" open certification with the bottom slide-in,
                // and "2" opens the in-progress screen.
                switch (ownerCash.getUseState()) {
                    case "0":
                        break;
                    case "1":
                        openActivity(CorpCertFirstActivity.class);
                        getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
                        break;
                    case "2":
                        openActivity(CertifyingActivity.class);
                        break;
                    case "3":
                        openActivity(CorpCertFirstActivity.class);
                        getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
                        break;
                }
                break;
            case R.id.rl_cash_total:
                openActivityForStatus(CashAccountActivity.class);
                break;
            case R.id.rl_eBill_total:
                openActivityForStatus(ElecBillFinanceActivity.class);
                break;
            case R.id.iv_right:
                openActivityResult(UserSetActivity.class);
                break;
            case R.id.iv_back_left:
                // Requests user info from the presenter; no result is handled directly here.
                mPresenter.getUserInfo(UserInfoSaver.getUserId(), UserInfoSaver.getToken());
                break;
            case R.id.rl_custom_service:
                openActivity(CustomerServiceActivity.class);
                break;
        }
    }

    /**
     * 判断企业状态：0(已认证)、1(未认证)、2(认证审核中)、3(认证失败)
     */
    private void openActivityForStatus(Class targetActivity) {
        // States "1" and "3" prompt with a dialog whose confirm action opens certification, "2"
        // opens the in-progress screen, and any other state opens the target; with no data yet
        // nothing happens.
        if (ownerCash != null) {
            if (ownerCash.getUseState().equals("1") || ownerCash.getUseState().equals("3")) {
                DialogUtil.showDialog(getContext(), true, "提示", "您的企业还未认证,认证通过后才能使用此功能,是否立即认证?", "立即认证", null, new Runnable() {
                    @Override
                    public void run() {
                        openActivity(CorpCertFirstActivity.class);
                    }
                });
            } else if (ownerCash.getUseState().equals("2")) {
                openActivity(CertifyingActivity.class);
            } else {
                openActivity(targetActivity);
            }
        }
    }

    /**
     * Same routing as the single-argument overload, but the bundle is passed on only when the
     * target screen is opened.
     */
    private void openActivityForStatus(Class targetActivity, Bundle bundle) {
        if (ownerCash != null) {
            if (ownerCash.getUseState().equals("1") || ownerCash.getUseState().equals("3")) {
                DialogUtil.showDialog(getContext(), true, "提示", "您的企业还未认证,认证通过后才能使用此功能,是否立即认证?", "立即认证", null, new Runnable() {
                    @Override
                    public void run() {
                        openActivity(CorpCertFirstActivity.class);
                    }
                });
            } else if (ownerCash.getUseState().equals("2")) {
                openActivity(CertifyingActivity.class);
            } else {
                openActivity(targetActivity, bundle);
            }
        }
    }

    //￥符号之后的金额设置字号
    private SpannableString getSpan(String str) {
        // The span starts at index 1, so for "￥1,234.00" the yen sign keeps its size and only the
        // amount is resized.
        return StringUtils.getSizeSpan(str, 1, str.length(), 12, 18);
    }

    //自定义span大小
    private SpannableString getSpanSize(String str, int start, int end) {
        // start and end are passed as getSizeSpan's last two arguments, the same positions where
        // getSpan passes 12 and 18; the span range stays 1 to the string's length.
        return StringUtils.getSizeSpan(str, 1, str.length(), start, end);
    }
}
