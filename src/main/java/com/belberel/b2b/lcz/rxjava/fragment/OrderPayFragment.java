/*
 * Drives the payment-method screen for one order. It reads the order from its arguments, picks
 * balance payment or offline transfer from the user's verification state and promotion type, and
 * runs a per-second countdown that opens an overtime status page if it ends while the screen is
 * resumed. Confirm first asks the presenter to validate the order. The presenter answers through
 * the view callbacks (orderValid, payError, paySuccess, getServiceTime, refreshBalance,
 * getRechargeAccountInfo), which either continue to goToPay or open dialogs and result fragments.
 * orderType and needCheck are the shared state: orderType picks the route in goToPay, and
 * needCheck switches payment to the repeat variants once the user picks pay again in the order
 * payment dialog.
 */
package com.belberel.b2b.lcz.rxjava.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.model.ElecOrderResultBean;
import com.belberel.b2b.lcz.model.PayResultBean;
import com.belberel.b2b.lcz.model.ReceiveBankInfo;
import com.belberel.b2b.lcz.model.RechargeAccountInfo;
import com.belberel.b2b.lcz.model.RefreshAmountBean;
import com.belberel.b2b.lcz.model.UploadResultBean;
import com.belberel.b2b.lcz.rxjava.base.RxEasyFragment;
import com.belberel.b2b.lcz.rxjava.presenter.OrderPayPresenter;
import com.belberel.b2b.lcz.rxjava.view.BalanceOrderPayView;
import com.belberel.b2b.lcz.utils.CommonUtil;
import com.belberel.b2b.lcz.utils.Constant;
import com.belberel.b2b.lcz.utils.DialogUtil;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;
import com.belberel.b2b.lcz.utils.StringUtils;
import com.belberel.b2b.lcz.view.activity.BankAccountActivity;
import com.belberel.b2b.lcz.view.activity.CorpCertFirstActivity;
import com.belberel.b2b.lcz.view.activity.FindTransPwdActivity;
import com.belberel.b2b.lcz.view.activity.OfflinePayActivity;
import com.belberel.b2b.lcz.view.activity.SearchOrderActivity;
import com.belberel.b2b.lcz.view.fragment.PayResultFragment;
import com.belberel.b2b.lcz.view.fragment.PayStatusFragment;
import com.belberel.b2b.lcz.widget.paykeyboard.OnPasswordInputFinish;
import com.belberel.b2b.lcz.widget.paykeyboard.PopEnterPassword;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the presenter's view interface over six model types. The presenter is injected in
 * initInject and reached through mPresenter. progressDialog is shown before each presenter request
 * and hidden by dismissDialog in the matching callback.
 */
public class OrderPayFragment extends RxEasyFragment<OrderPayPresenter> implements BalanceOrderPayView<ElecOrderResultBean, ReceiveBankInfo, UploadResultBean, PayResultBean, RefreshAmountBean, RechargeAccountInfo> {

    /**
     * Values of orderType: BALANCE makes goToPay open the password popup and OFFLINE makes it
     * check the service time first. initData may also set -1 when neither method is usable, which
     * makes goToPay only ask the user to choose.
     */
    private static final int BALANCE = 100;
    private static final int OFFLINE = 101;
    /**
     * Request code for BankAccountActivity, started from the 1007 error dialog; onActivityResult
     * matches it to send the newly chosen bank id to the presenter.
     */
    private static final int UPDATE_ACCOUNT = 102; //更新账户信息

    @BindView(R.id.iv_select1)
    ImageView ivSelect1;
    @BindView(R.id.tv_top1)
    TextView tvTop1;
    @BindView(R.id.tv_bottom1)
    TextView tvBottom1;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.rl_balance_pay)
    RelativeLayout rlBalancePay;
    @BindView(R.id.iv_select2)
    ImageView ivSelect2;
    @BindView(R.id.tv_top2)
    TextView tvTop2;
    @BindView(R.id.tv_bottom2)
    TextView tvBottom2;
    @BindView(R.id.rl_offline_pay)
    RelativeLayout rlOfflinePay;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.iv_icon1)
    ImageView ivIcon1;
    @BindView(R.id.iv_icon2)
    ImageView ivIcon2;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_open)
    TextView tv_open;
    @BindView(R.id.tv_payee_amount)
    TextView tvPayeeAmount;
    /**
     * Starts as BALANCE and is changed by initData and the two option tap handlers; only goToPay
     * reads it.
     */
    private int orderType = BALANCE;
    /**
     * Read with a default of false, so it is false when the argument key is absent; true enables
     * the user-state switch in initData that may show verification dialogs.
     */
    private Boolean isRefresh;
    /**
     * Stays true until the user taps pay again in the order payment dialog. After that, confirm
     * skips orderValid, and balancePay and offlinePay send the repeat marker.
     */
    private boolean needCheck = true;
    private ElecOrderResultBean bean;
    private int orderId;
    /**
     * payId identifies the payment for payOrder, while orderId is used for validation, the finish
     * query, bank updates and the result screens.
     */
    private int payId;
    private String ebankType = "";
    /**
     * Set in onResume and cleared in onPause, so the countdown's completion only swaps in the
     * overtime page while the fragment is in the foreground.
     */
    private boolean isCounting;
    @BindView(R.id.tv_balance_tips)
    TextView tv_balance_tips;  //放在余额支付方式里面的小提示

    @BindView(R.id.rl_recharge)
    RelativeLayout rl_recharge;  //充值RelativeLayout
    @BindView(R.id.rl_bg_no_auth)
    RelativeLayout rl_bg_no_auth; //没有认证的时候变灰的背景

    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_cut_amount)
    TextView tv_cut_amount;  //降价的文字

    @BindView(R.id.tv_hour)
    TextView tvHour; //小时固定显示为00

    /**
     * Holds the countdown subscription so onDestroyView can stop it.
     */
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_orderpay;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    /**
     * Builds the screen from the serialized order bean and starts the countdown; it reads the
     * bound views throughout, so the layout must already be bound.
     */
    @Override
    protected void initData() {
        setTitleName("选择付款方式");
        isRefresh = getArguments().getBoolean("isRefresh", false);
        bean = (ElecOrderResultBean) getArguments().getSerializable("result");
        // Without a result bean the layout stays as inflated, no handler state is filled in and no
        // countdown starts.
        if (bean == null) return;
        orderId = bean.getOrderId();
        payId = bean.getPayId();
        ebankType = bean.geteBankType();
        //判断是否是降价卖出的单子,是显示原价
        if (bean.getIsSalesPromotion() && bean.getSalesPromotionType().equals("PAY_LESS_AND_GET_MORE")) {
            tv_cut_amount.setVisibility(View.VISIBLE);
            String cutAmount = "\uFFE5" + PreciseComputeUtil.moneyFormat("" + bean.getOrderAmount());
            tv_cut_amount.setText(cutAmount);  //设置原价文字的内容
            tv_cut_amount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //加中划线，抗锯齿
            //设置支付金额
            SpannableString spannableString = new SpannableString("\uFFE5" + PreciseComputeUtil.moneyFormat("" + bean.getOrderAmount().subtract(bean.getCountGenlisAmount())));
            // Index 0 holds the single currency sign, so it gets the 12dip span, and the digits
            // from index 1 to the end get 30dip.
            spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); // 第二个参数boolean dip，如果为true，表示前面的字体大小单位为dip，否则为像素
            spannableString.setSpan(new AbsoluteSizeSpan(30, true), 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvPayeeAmount.setText(spannableString);
            showJLBillDialog(bean);
        } else {
            //原先的状态处理
            SpannableString s = new SpannableString("\uFFE5" + PreciseComputeUtil.moneyFormat("" + bean.getOrderAmount()));
            s.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); // 第二个参数boolean dip，如果为true，表示前面的字体大小单位为dip，否则为像素
            s.setSpan(new AbsoluteSizeSpan(30, true), 1, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvPayeeAmount.setText(s);
        }
        tvBottom1.setText("现金账户余额:\b￥" + PreciseComputeUtil.moneyFormat("" + bean.getBalanceAmount()));
        // A false payment flag hides the offline option; the verification block below tests that
        // visibility before pre-selecting offline.
        if (!bean.getPaymentFlag()) rlOfflinePay.setVisibility(View.GONE);
        // Only on a refresh entry: state 0 re-selects balance and restores the enabled look,
        // states 1 and 3 offer to open enterprise verification, and state 2 only informs. Any
        // other value changes nothing here.
        if (isRefresh) {
            switch (bean.getUserState()) {
                case "0":
                    tv_balance_tips.setVisibility(View.GONE); // 隐藏小提示
                    tv_open.setVisibility(View.GONE); //隐藏充值蓝色背景
                    tvBottom1.setVisibility(View.VISIBLE);
                    ivSelect1.setVisibility(View.VISIBLE);
                    rl_recharge.setVisibility(View.VISIBLE);
                    rlBalancePay.setBackgroundResource(R.drawable.bg_blue_radius2);
                    tvTop1.setTextColor(getResources().getColor(R.color.minor_hint));
                    tvBottom1.setTextColor(getResources().getColor(R.color.minor_hint));
                    ivSelect1.setImageResource(R.drawable.check_pre);
                    rl_bg_no_auth.setAlpha(1f);
                    rlOfflinePay.setBackgroundResource(R.drawable.bg_border_radius2);
                    tvTop2.setTextColor(getResources().getColor(R.color.title_color));
                    tvBottom2.setTextColor(getResources().getColor(R.color.minor_color));
                    ivSelect2.setImageResource(R.drawable.check_none);
                    orderType = BALANCE;
                    break;
                case "1":
                    //未认证的,点击线上付款的处理
                    DialogUtil.showDialog(getContext(), true, "提示", "您的企业还未认证,认证通过后才能使用此功能,是否立即认证?", "立即认证", null, new Runnable() {
                        @Override
                        public void run() {
                            //跳转到企业认证界面
                            openActivity(CorpCertFirstActivity.class);
                        }
                    });
                    break;
                case "2": //认证中

                    DialogUtil.showDialog(getContext(), false, "提示", "您的账号正在认证中，认证通过后才可使用余额支付", "知道了", null, null);
                    break;
                case "3":
                    //未填写的
                    DialogUtil.showDialog(getContext(), true, "提示", "您的企业还未认证,认证通过后才能使用此功能,是否立即认证?", "立即认证", null, new Runnable() {
                        @Override
                        public void run() {
                            //跳转到企业认证界面
                            openActivity(CorpCertFirstActivity.class);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
        // Runs on every entry. For any state other than 0 or 4, the balance option is greyed out
        // and its selector hidden, and offline is pre-selected if still visible; otherwise
        // orderType becomes -1. Example: state 2 with payment flag false gives -1, so confirm ends
        // in the choose-method toast.
        if (!bean.getUserState().equals("0") && !bean.getUserState().equals("4")) {
            //不为认证通过的用户
            tv_balance_tips.setVisibility(View.VISIBLE); // 显示小提示
            tv_open.setVisibility(View.VISIBLE);  //显示充值蓝色背景
            tvBottom1.setVisibility(View.GONE);
            ivSelect1.setVisibility(View.GONE);
            rl_recharge.setVisibility(View.GONE);
            rlBalancePay.setBackgroundResource(R.drawable.bg_no_auth_radius2);
            rl_bg_no_auth.setAlpha(0.5f);
            if (rlOfflinePay.getVisibility() == View.VISIBLE) {
                // 如果可以线下支付（设置允许支付方式），设置为选中线下支付状态
                rlOfflinePay.setBackgroundResource(R.drawable.bg_blue_radius2);
                tvTop2.setTextColor(getResources().getColor(R.color.minor_hint));
                tvBottom2.setTextColor(getResources().getColor(R.color.minor_hint));
                ivSelect2.setImageResource(R.drawable.check_pre);
                orderType = OFFLINE;
            } else {
                orderType = -1;
            }
        }
        //如果是限时折扣销售则需要隐藏线下支付
        if (bean.getIsSalesPromotion() && bean.getSalesPromotionType().equals("LIMITED_TIME_DISCOUNT_SALES")) {
            tv_time.setText("请在5分钟内完成付款");
            rlOfflinePay.setVisibility(View.GONE);
        }
        // The countdown updates only minutes and seconds, so the hour field is set once here.
        tvHour.setText("00");
        final int time = bean.getSeconds();
        // intervalRange emits 0 through time, one per second starting at once, so the display runs
        // from the full remaining time down to 00:00 in time + 1 ticks and then completes.
        // Example: 125 seconds shows 02:05 first and 00:00 last.
        Disposable subscribe = Flowable
                .intervalRange(0, time + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Remaining time is time - aLong; with time 125 and aLong 60 that is 65,
                        // giving 5 seconds and 1 minute, shown as 01:05.
                        long seconds = (time - aLong) % 60;
                        long minutes = (time - aLong) / 60;
                        String se = seconds + "";
                        // seconds / 10 is zero for 0 to 9, so those values get a leading zero.
                        if (seconds / 10 <= 0) {
                            se = "0" + se;
                        }
                        String mi = minutes + "";
                        if (minutes < 10) {
                            mi = "0" + mi;
                        }
                        tvSecond.setText(se);
                        tvMinute.setText(mi);
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Completion runs once, after the 00:00 tick; the refresh event below is
                        // posted whether or not the page is resumed.
                        if (isCounting) {
                            showToast("订单已超时");
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            PayStatusFragment fragment = new PayStatusFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("orderId", orderId);
                            bundle.putInt("type", Constant.ORDER_OVERTIME);
                            fragment.setArguments(bundle);
                            // Replaces the activity's root content view, so the status page covers
                            // the whole screen rather than this fragment's container.
                            transaction.replace(android.R.id.content, fragment);
                            transaction.commit();
                        }
                        //刷新订单数据
                        EventBus.getDefault().post(new SearchOrderActivity.RefreshEvent());
                    }
                })
                .subscribe();
        mCompositeDisposable.add(subscribe);
    }

    @Override
    public void onResume() {
        super.onResume();
        isCounting = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isCounting = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes the countdown but leaves the composite usable, so a new subscription can
        // be added when the view is built again.
        mCompositeDisposable.clear();
    }

    /**
     * Handles every tap bound by ButterKnife. Each presenter call is preceded by
     * progressDialog.show(), and the matching view callback dismisses it.
     */
    @OnClick({R.id.btn_top_left, R.id.rl_balance_pay, R.id.rl_offline_pay, R.id.tv_refresh, R.id.tv_confirm, R.id.tv_open, R.id.tv_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                getActivity().finish();
                break;

            case R.id.rl_balance_pay:
                // Only verified users (state 0 or 4) can select balance; for others the tap does
                // nothing, matching the greyed look set in initData.
                if (bean.getUserState().equals("0") || bean.getUserState().equals("4")) {
                    //设置余额支付被选中
                    rlBalancePay.setBackgroundResource(R.drawable.bg_blue_radius2);
                    tvTop1.setTextColor(getResources().getColor(R.color.minor_hint));
                    tvBottom1.setTextColor(getResources().getColor(R.color.minor_hint));
                    ivSelect1.setImageResource(R.drawable.check_pre);
                    //设置线下转账选项为未选中
                    rlOfflinePay.setBackgroundResource(R.drawable.bg_border_radius2);
                    tvTop2.setTextColor(getResources().getColor(R.color.title_color));
                    tvBottom2.setTextColor(getResources().getColor(R.color.minor_color));
                    ivSelect2.setImageResource(R.drawable.check_none);
                    orderType = BALANCE;
                }
                break;

            // Offline selection has no state check; the row can be tapped only when initData left
            // it visible.
            case R.id.rl_offline_pay:
                //设置余额支付为未选中
                rlBalancePay.setBackgroundResource(R.drawable.bg_border_radius2);
                tvTop1.setTextColor(getResources().getColor(R.color.title_color));
                tvBottom1.setTextColor(getResources().getColor(R.color.minor_color));
                ivSelect1.setImageResource(R.drawable.check_none);
                //设置线下支付为选中状态
                rlOfflinePay.setBackgroundResource(R.drawable.bg_blue_radius2);
                tvTop2.setTextColor(getResources().getColor(R.color.minor_hint));
                tvBottom2.setTextColor(getResources().getColor(R.color.minor_hint));
                ivSelect2.setImageResource(R.drawable.check_pre);
                orderType = OFFLINE;
                break;
            case R.id.tv_confirm:
                // The first confirm validates the order through the presenter, and the answer
                // arrives in orderValid. Once the user has chosen pay again, validation is skipped
                // and payment starts directly.
                if (needCheck) {
                    progressDialog.show();
                    mPresenter.orderValid(String.valueOf(orderId));
                } else {
                    goToPay();
                }
                break;
            case R.id.tv_open:
                // Posts this class's own RefreshEvent, not the SearchOrderActivity one used after
                // payment outcomes.
                EventBus.getDefault().post(new RefreshEvent());
                break;
            case R.id.tv_recharge:
                progressDialog.show();
                mPresenter.getRechargeAccountInfo();
                break;
            case R.id.tv_refresh:
                progressDialog.show();
                mPresenter.refreshAmount();
                break;
        }
    }

    /**
     * Offline payment asks the presenter for server time first; getServiceTime receives it and
     * decides whether the review-time notice is needed.
     */
    private void checkTime() {
        mPresenter.selectNewDate();
    }

    /**
     * orderType picks the route: BALANCE opens the password popup, OFFLINE goes through checkTime,
     * and -1 only shows a toast.
     */
    private void goToPay() {
        if (orderType == BALANCE) {
            balancePay();
        } else if (orderType == OFFLINE) {
            checkTime();
        } else {
            showToast("请选择付款方式");
        }
    }

    @Override
    public void updateStatus(ElecOrderResultBean bean) {

    }

    /**
     * Only hides the progress dialog; no message is shown for the failure here.
     */
    @Override
    public void errorConnect(Exception e) {
        dismissDialog();
    }

    @Override
    public void showError(String message) {
        dismissDialog();
        showToast(message);
    }

    @Override
    public void uploadSuccess(UploadResultBean bean) {

    }

    /**
     * Puts PayResultFragment in fl_content with type 1 and the bargain flag and code from the
     * response; bean.data is read without a null check, so it must be present.
     */
    @Override
    public void paySuccess(PayResultBean bean) {
        dismissDialog();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        PayResultFragment fragment = new PayResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderId", orderId);
        bundle.putInt("type", 1);
        bundle.putBoolean(Constant.BARGAIN_FLAG, bean.data.isBargainFlag());
        bundle.putString(Constant.BARGAIN_CODE, bean.data.getBargainingCode());
        fragment.setArguments(bundle);
        transaction.replace(R.id.fl_content, fragment);
        transaction.commit();
        //通知列表刷新订单数据
        EventBus.getDefault().post(new SearchOrderActivity.RefreshEvent());
    }

    /**
     * Handles payment failures and any orderValid status other than 0 and -1. Code 1005 opens the
     * order payment dialog and 1007 offers to choose another receiving account. Any other code
     * becomes the type of a full-screen PayStatusFragment.
     */
    @Override
    public void payError(int errorCode, String updateTime) {
        dismissDialog();
        if (errorCode == 1005) {
            showOrderPaymentDialog();
        } else if (errorCode == 1007) {
            DialogUtil.showDialog(getContext(), false, "提示", "账号认证企业名称与收票账户名称不一致无法提交订单", "重新选择", null, new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = new Bundle();
                    bundle.putInt("update", Constant.UPDATE_ACCOUNT);
                    // Started for result with UPDATE_ACCOUNT so onActivityResult can pick up the
                    // chosen bank id.
                    openActivityResult(BankAccountActivity.class, bundle, UPDATE_ACCOUNT);
                }
            });
        } else {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            PayStatusFragment fragment2 = new PayStatusFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("orderId", orderId);
            bundle.putInt("type", errorCode);
            fragment2.setArguments(bundle);
            transaction.replace(android.R.id.content, fragment2);
            transaction.commit();
            //通知列表刷新订单数据
            EventBus.getDefault().post(new SearchOrderActivity.RefreshEvent());
        }
    }

    @Override
    public void refreshBalance(RefreshAmountBean bean) {
        dismissDialog();
        // A null response only hides the progress dialog and keeps the old balance text.
        if (null != bean) {
            //设置信息
            tvBottom1.setText("现金账户余额:\b￥" + PreciseComputeUtil.moneyFormat("" + bean.getData().getBalanceAmount()));
        }
    }

    @Override
    public void getRechargeAccountInfo(RechargeAccountInfo bean) {
        dismissDialog();
        if (null != bean) {
            //弹窗显示
            showRechargeDialog(bean);
        }
    }

    /**
     * Compares only the time of day of the server timestamp, because year, month and day are set
     * the same on all four calendars. For example, 08:30 is after 08:15 and before 09:00, and
     * 17:00 is after 16:45, so both show the notice; 12:00 and 07:50 go straight to offlinePay.
     */
    @Override
    public void getServiceTime(Long time) {
        Calendar validTime = Calendar.getInstance();
        validTime.set(Calendar.YEAR, 0);
        validTime.set(Calendar.MONTH, 0);
        validTime.set(Calendar.DAY_OF_MONTH, 0);
        validTime.set(Calendar.HOUR_OF_DAY, 8);
        validTime.set(Calendar.MINUTE, 15);
        Calendar validTime2 = Calendar.getInstance();
        validTime2.set(Calendar.YEAR, 0);
        validTime2.set(Calendar.MONTH, 0);
        validTime2.set(Calendar.DAY_OF_MONTH, 0);
        validTime2.set(Calendar.HOUR_OF_DAY, 9);
        validTime2.set(Calendar.MINUTE, 0);
        Calendar validTime3 = Calendar.getInstance();
        validTime3.set(Calendar.YEAR, 0);
        validTime3.set(Calendar.MONTH, 0);
        validTime3.set(Calendar.DAY_OF_MONTH, 0);
        validTime3.set(Calendar.HOUR_OF_DAY, 16);
        validTime3.set(Calendar.MINUTE, 45);
        Date date = new Date(time);
        Calendar currentTime = Calendar.getInstance();
        currentTime.setTime(date);
        currentTime.set(Calendar.YEAR, 0);
        currentTime.set(Calendar.MONTH, 0);
        currentTime.set(Calendar.DAY_OF_MONTH, 0);
        currentTime.set(Calendar.HOUR_OF_DAY, currentTime.get(Calendar.HOUR_OF_DAY));
        currentTime.set(Calendar.MINUTE, currentTime.get(Calendar.MINUTE));
        if (currentTime.after(validTime) && (currentTime.before(validTime2) || currentTime.after(validTime3))) {
            //弹框提示线下付款的审核时间
            showTimeTipDialog();
        } else {
            offlinePay();
        }
    }

    /**
     * Notice about offline review times: the left button only closes it, while the right button
     * closes it and continues to offlinePay.
     */
    private void showTimeTipDialog() {
        final Dialog dialog = new Dialog(getContext(), R.style.dialog_version_style);
        View dialogView = View.inflate(getContext(), R.layout.dialog_offline_timecheck, null);
        dialog.setContentView(dialogView);
        Window dialogWindow = dialog.getWindow();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the screen width and
        // fits its content height.
        dialogWindow.setLayout(-1, -2);
        dialog.show();
        TextView tvTop = (TextView) dialogView.findViewById(R.id.tv_top);
        TextView tvBottom = (TextView) dialogView.findViewById(R.id.tv_bottom);
        SpannableString topNotice = new SpannableString("工作日8:15~9:00\b提交的线下付款将在当日9点审核。");
        // The first 12 characters are the three-character weekday word plus the 8:15~9:00 range (3
        // + 4 + 1 + 4); they get the title color and the rest uses the minor color.
        topNotice.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.title_color)), 0, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        topNotice.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.minor_color)), 12, topNotice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTop.setText(topNotice);
        SpannableString bottomNotice = new SpannableString("工作日\b17:15\b之后\b提交的线下付款将最晚在次日（工作日）10点前审核通过。");
        // Here the highlighted prefix is 13 characters: the three-character weekday word, the
        // five-character time, three separator characters and the two characters after the time (3
        // + 5 + 3 + 2).
        bottomNotice.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.title_color)), 0, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        bottomNotice.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.minor_color)), 13, bottomNotice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvBottom.setText(bottomNotice);
        dialogView.findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                offlinePay();
            }
        });
    }

    /**
     * Bottom-anchored dialog with the recharge account details; each copy button puts one field on
     * the clipboard, and the close icon dismisses it.
     */
    private void showRechargeDialog(RechargeAccountInfo bean) {
        final Dialog dialog = new Dialog(getActivity(), R.style.dialogActivity);
        View dialogView = View.inflate(getActivity(), R.layout.dialog_recharge, null);
        final Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        dialog.setContentView(dialogView);
        dialogWindow.setLayout(-1, -2);
        // Every dismissal triggers a balance refresh, whatever closed the dialog, so a transfer
        // made meanwhile can show up in tvBottom1 through refreshBalance.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface di) {
                progressDialog.show();
                mPresenter.refreshAmount();
            }
        });
        final TextView tv_bank_acc_name = (TextView) dialogView.findViewById(R.id.tv_bank_acc_name);
        final TextView tv_bank_acc_number = (TextView) dialogView.findViewById(R.id.tv_bank_acc_number);
        final TextView tv_bank_name = (TextView) dialogView.findViewById(R.id.tv_bank_name);
        final TextView tv_bank_number = (TextView) dialogView.findViewById(R.id.tv_bank_number);
        RechargeAccountInfo.DataBean data = bean.getData();
        tv_bank_acc_name.setText(data.getAccountName());
        // Inserts a space after each group of four characters that is not at the end, e.g.
        // 1234567890 becomes 1234 5678 90; the copy handlers strip these spaces again.
        tv_bank_acc_number.setText(data.getAccountNo().replaceAll(".{4}(?!$)", "$0 "));  //账户格式化
        tv_bank_name.setText(data.getBankName());
        tv_bank_number.setText(data.getCnaps());
        dialog.show();
        dialogView.findViewById(R.id.tv_bank_acc_name_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clipToBoard(tv_bank_acc_name.getText().toString());
            }
        });
        dialogView.findViewById(R.id.tv_bank_acc_number_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clipToBoard(tv_bank_acc_number.getText().toString().replaceAll(" ", ""));
            }
        });
        dialogView.findViewById(R.id.tv_bank_name_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clipToBoard(tv_bank_name.getText().toString());
            }
        });
        dialogView.findViewById(R.id.tv_bank_number_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clipToBoard(tv_bank_number.getText().toString());
            }
        });
        // Copies all four fields as labelled lines, with the account number unspaced.
        dialogView.findViewById(R.id.tv_clip_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sb = "账户名称:" + tv_bank_acc_name.getText().toString() +
                        "\n" + "银行账户:" + tv_bank_acc_number.getText().toString().replaceAll(" ", "") +
                        "\n" + "开户银行:" + tv_bank_name.getText().toString() +
                        "\n" + "开户行联行号:" + tv_bank_number.getText().toString();
                clipToBoard(sb);
            }
        });
        dialogView.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final TextView tvCall = (TextView) dialogView.findViewById(R.id.tv_call);
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Drops the first four characters of the label before dialling, so the label must
                // be at least four characters long or substring throws.
                CommonUtil.toCall(getActivity(), tvCall.getText().toString().substring(4));
            }
        });
    }

    //复制文本到剪切板
    private void clipToBoard(String text) {
        ClipboardManager clip = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clip != null) {
            clip.setPrimaryClip(ClipData.newPlainText(null, text));
        }
        showToast("复制成功");
    }

    /**
     * Status 0 continues with the selected method. -1 means an earlier payment is unfinished and
     * leads through showNotFinishPaymentDialog to the order payment dialog. Any other status is
     * passed to payError as an error code.
     */
    @Override
    public void orderValid(int status, String updateTime) {
        dismissDialog();
        if (status == 0) {
            goToPay();
        } else if (-1 == status) {
            showNotFinishPaymentDialog();
        } else {
            payError(status, updateTime);
        }
    }

    @Override
    public void updateAccountInfo(ReceiveBankInfo bean) {

    }

    /**
     * Explains that an earlier payment is unfinished; its OK button closes it and opens
     * showOrderPaymentDialog, where the user picks pay again or query.
     */
    private void showNotFinishPaymentDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog_version_style);
        View dialogView = View.inflate(getActivity(), R.layout.dialog_not_finish_payment, null);
        dialog.setContentView(dialogView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout(-1, -2);
        if (!dialog.isShowing()) {
            dialog.show();
        } else {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface di) {
                    dialog.show();
                }
            });
        }
        dialogView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showOrderPaymentDialog();
            }
        });

    }

    /**
     * Pay again sets needCheck to false before goToPay, so this and later payments use the repeat
     * variants and confirm skips validation. Query asks the presenter to finish the query for this
     * order. Cancel only closes the dialog.
     */
    private void showOrderPaymentDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog_version_style);
        View dialogView = View.inflate(getActivity(), R.layout.dialog_order_payment, null);
        dialog.setContentView(dialogView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout(-1, -2);
        if (!dialog.isShowing()) {
            dialog.show();
        } else {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface di) {
                    dialog.show();
                }
            });
        }
        dialogView.findViewById(R.id.btn_re_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                needCheck = false;
                goToPay();
            }
        });
        dialogView.findViewById(R.id.btn_search_result).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mPresenter.finishQuery(String.valueOf(orderId));
            }
        });
        dialogView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    //显示降价弹窗
    private void showJLBillDialog(ElecOrderResultBean bean) {
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog_version_style);
        View dialogView = View.inflate(getActivity(), R.layout.dialog_jianlou_bill, null);
        dialog.setContentView(dialogView);
        Window dialogWindow = dialog.getWindow();
        // Wraps both width and height, unlike the other dialogs here, which span the screen width.
        dialogWindow.setLayout(-2, -2);
        if (!dialog.isShowing()) {
            dialog.show();
        } else {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface di) {
                    dialog.show();
                }
            });
        }
        TextView tv_amount = (TextView) dialogView.findViewById(R.id.tv_amount);
        tv_amount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //加中划线，抗锯齿
        tv_amount.setText(" 原价" + "\b" + "￥" + PreciseComputeUtil.moneyFormat("" + bean.getOrderAmount()) + "\b");
        TextView tv_cut_amount = (TextView) dialogView.findViewById(R.id.tv_cut_amount);
        tv_cut_amount.setText("￥" + PreciseComputeUtil.moneyFormat("" + bean.getOrderAmount().subtract(bean.getCountGenlisAmount())));//逻辑是原价减去砍的价
        dialogView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * OfflinePayActivity gets the order id and bank type; the repeat flag is added only after the
     * user chose pay again.
     */
    private void offlinePay() {
        Bundle bundle = new Bundle();
        bundle.putInt("orderId", orderId);
        bundle.putString("ebankType", ebankType);
        if (!needCheck) {
            bundle.putBoolean("repeat", true);
        }
        // onActivityResult reopens the order payment dialog when any started activity returns
        // result code 1005.
        openActivityResult(OfflinePayActivity.class, bundle);
    }

    /**
     * Opens the password keyboard popup. Finishing input closes it and calls payOrder with payId,
     * the encryptSHA result of the password and the bank type; the answer comes back in paySuccess
     * or payError.
     */
    private void balancePay() {
        final PopEnterPassword pop = new PopEnterPassword(getActivity());
        View rootView = View.inflate(getContext(), R.layout.activity_submitpurchase, null);
        pop.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        pop.getPwdView().setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish(String password) {
                pop.dismiss();
                progressDialog.show();
                // needCheck false means the user chose pay again, so the extra repeat argument is
                // sent.
                if (needCheck) {
                    mPresenter.payOrder("balance", payId, null, StringUtils.encryptSHA(password), ebankType);
                } else {
                    mPresenter.payOrder("balance", payId, null, StringUtils.encryptSHA(password), ebankType, "repeat");
                }
            }
        });
        pop.getPwdView().getTvCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        // Forgot password closes the popup and opens the transaction password recovery screen.
        pop.getPwdView().getTvForget().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                openActivity(FindTransPwdActivity.class);
            }
        });
    }

    /**
     * The two checks are independent. An account update needs both the UPDATE_ACCOUNT request code
     * and RESULT_OK, while result code 1005 reopens the order payment dialog for any request.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UPDATE_ACCOUNT && resultCode == Activity.RESULT_OK) {
            //更新账户信息
            String bankId = data.getStringExtra("bankId");
            mPresenter.updateBank(orderId, Integer.parseInt(bankId));
        }
        if (resultCode == 1005) {
            showOrderPaymentDialog();
        }
    }

    /**
     * Empty marker event posted on the tv_open tap; subscribers react to its type alone.
     */
    public static class RefreshEvent {
    }
}
