/*
 * Drives the offline-transfer payment screen through OrderPayPresenter. initData reads the
 * arguments and calls loadOrder; updateStatus then sets payId, the amount and a one-second
 * countdown, and asks for the server time, which getServiceTime turns into a deadline.
 * updateAccountInfo fills the payee fields. Each picked image is uploaded at once, and its server
 * path is kept in voucherPaths beside the adapter's photo. submit sends the joined paths with
 * payId. Every outcome leaves the page: success finishes the activity, while codes 1001-1004 and
 * the end of the countdown swap in PayStatusFragment, and EventBus events tell order lists to
 * reload.
 */
package com.belberel.b2b.lcz.rxjava.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.adapter.VoucherAdapter;
import com.belberel.b2b.lcz.model.ElecOrderResultBean;
import com.belberel.b2b.lcz.model.PayResultBean;
import com.belberel.b2b.lcz.model.ReceiveBankInfo;
import com.belberel.b2b.lcz.model.RechargeAccountInfo;
import com.belberel.b2b.lcz.model.RefreshAmountBean;
import com.belberel.b2b.lcz.model.UploadResultBean;
import com.belberel.b2b.lcz.rxjava.base.RxWorkFragment;
import com.belberel.b2b.lcz.rxjava.presenter.OrderPayPresenter;
import com.belberel.b2b.lcz.rxjava.view.BalanceOrderPayView;
import com.belberel.b2b.lcz.utils.Constant;
import com.belberel.b2b.lcz.utils.DateUtils;
import com.belberel.b2b.lcz.utils.DialogUtil;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;
import com.belberel.b2b.lcz.utils.VoucherImageUtil;
import com.belberel.b2b.lcz.view.activity.SearchOrderActivity;
import com.belberel.b2b.lcz.view.fragment.PayStatusFragment;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 线下转账付款: shows the time left to pay the order, the amount and the payee account (with copy
 * buttons), collects the transfer vouchers (uploaded one by one) and submits them as the offline
 * payment of the order. Arguments: orderId (int), ebankType (String), repeat (boolean: a repeated
 * payment, sent as operation "repeat"). Pull down reloads the order and the account.
 */
public class OfflinePayFragment extends RxWorkFragment<OrderPayPresenter> implements BalanceOrderPayView<ElecOrderResultBean, ReceiveBankInfo, UploadResultBean, PayResultBean, RefreshAmountBean, RechargeAccountInfo>, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Request code for the image picker, matched again in onActivityResult.
     */
    private static final int PICK_IMAGE = 201;
    private static final int MAX_VOUCHER = 3;
    /**
     * Payment action sent with the vouchers; the balance payment sends "balance".
     */
    private static final String ACTION_OFFLINE = "offline";

    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_payee_amount)
    TextView tvPayeeAmount;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.tv_bank_acc_name_copy)
    TextView tv_bank_acc_name_copy;
    @BindView(R.id.tv_bank_acc_number_copy)
    TextView tv_bank_acc_number_copy;
    @BindView(R.id.tv_bank_name_copy)
    TextView tv_bank_name_copy;
    @BindView(R.id.tv_bank_number_copy)
    TextView tv_bank_number_copy;
    @BindView(R.id.tv_account_number)
    TextView tvAccountNumber;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_bank_cnps)
    TextView tvBankCnps;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.swr)
    SwipeRefreshLayout swr;
    @BindView(R.id.tv_tips)
    TextView tv_tips;

    private int orderId;
    /**
     * Starts from the arguments, then updateStatus replaces it with the order's own type whenever
     * that type is non-empty. The value is sent with the payment.
     */
    private String ebankType = "";
    private boolean repeat;
    /**
     * Payment id of the loaded order; 0 until the order has been loaded.
     */
    private int payId;
    /**
     * Seconds left to pay, as reported by the last order load. getServiceTime adds this value to
     * the server time to build the deadline text.
     */
    private int seconds;
    private VoucherAdapter mAdapter;
    /**
     * Server paths of the uploaded vouchers, in the same order as the photos in the adapter.
     */
    private List<String> voucherPaths = new ArrayList<>();
    /**
     * The running countdown subscription. Each order load replaces it, and onDestroy disposes it.
     */
    private Disposable countdown;
    /**
     * True only while this page is in front, so a time-out shows its result page only then.
     */
    private boolean isCounting;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_offline_pay;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initData() {
        setTitleName("线下转账");
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments, orderId stays 0 and repeat stays false.
            orderId = args.getInt("orderId");
            ebankType = args.getString("ebankType");
            repeat = args.getBoolean("repeat", false);
        }
        swr.setColorSchemeResources(R.color.main_color);
        swr.setOnRefreshListener(this);
        mAdapter = new VoucherAdapter(mActivity, MAX_VOUCHER);
        mAdapter.setEditable(true);
        mAdapter.setOnVoucherListener(new VoucherAdapter.OnVoucherListener() {
            @Override
            public void onAdd() {
                // The picked image comes back in onActivityResult under PICK_IMAGE.
                startActivityForResult(VoucherImageUtil.pickImageIntent(), PICK_IMAGE);
            }

            @Override
            public void onDelete(final int position) {
                DialogUtil.showDialog(mActivity, true, "提示", "确定删除这张凭证吗？", null, new Runnable() {
                    @Override
                    public void run() {
                        // The voucher is only attached to the order on submit, so removing it
                        // from the list is enough.
                        voucherPaths.remove(position);
                        // Both lists drop the same index, which keeps voucherPaths aligned with
                        // the adapter's photos; submit relies on that order.
                        mAdapter.removePhoto(position);
                    }
                });
            }
        });
        // Four photo cells per row.
        rvPhoto.setLayoutManager(new GridLayoutManager(mActivity, 4));
        rvPhoto.setNestedScrollingEnabled(false);
        rvPhoto.setAdapter(mAdapter);
        // Dismissed by updateStatus, showError or errorConnect, whichever answers the load.
        progressDialog.show();
        loadOrder();
    }

    private void loadOrder() {
        // The single entry point for the first load, pull-down refresh and retry. The reply
        // arrives in updateStatus, or in showError or errorConnect on failure.
        mPresenter.getElecPayInfo(orderId);
    }

    @Override
    public void onRefresh() {
        loadOrder();
    }

    @Override
    protected void retryClick() {
        // showContent replaces the error state before the reload starts.
        showContent();
        progressDialog.show();
        loadOrder();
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
    public void onDestroy() {
        if (countdown != null) {
            // Without this, the timer would keep running after the page is gone, and on completion
            // it would still post a refresh event and try to swap in the status page.
            countdown.dispose();
        }
        super.onDestroy();
    }

    @OnClick({R.id.btn_top_left, R.id.tv_bank_acc_name_copy, R.id.tv_bank_acc_number_copy, R.id.tv_bank_name_copy, R.id.tv_bank_number_copy, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                mActivity.finish();
                break;
            case R.id.tv_bank_acc_name_copy:
                clipToBoard(tvAccountName.getText().toString());
                break;
            case R.id.tv_bank_acc_number_copy:
                // Copies only the digits, because updateAccountInfo inserts a space after every
                // four characters for display.
                clipToBoard(tvAccountNumber.getText().toString().replaceAll(" ", ""));
                break;
            case R.id.tv_bank_name_copy:
                clipToBoard(tvBankName.getText().toString());
                break;
            case R.id.tv_bank_number_copy:
                clipToBoard(tvBankCnps.getText().toString());
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // payId is still 0 until updateStatus has run, so nothing can be submitted before the
        // order is loaded.
        if (payId == 0) {
            showToast("订单信息加载中，请稍后");
            return;
        }
        if (voucherPaths.isEmpty()) {
            showToast("请上传付款凭证");
            return;
        }
        progressDialog.show();
        // For example, the paths a and b are joined as "a,b".
        String paths = TextUtils.join(",", voucherPaths);
        if (repeat) {
            // A repeated payment passes a sixth argument, "repeat"; all other arguments are the
            // same as the normal call.
            mPresenter.payOrder(ACTION_OFFLINE, payId, paths, null, ebankType, "repeat");
        } else {
            mPresenter.payOrder(ACTION_OFFLINE, payId, paths, null, ebankType);
        }
    }

    private void clipToBoard(String text) {
        // Nothing is copied and no toast appears while a field is still empty, for example before
        // the account has loaded.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ClipboardManager clip = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clip != null) {
            clip.setPrimaryClip(ClipData.newPlainText(null, text));
        }
        showToast("复制成功");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one that returns no data, is ignored.
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            File file = VoucherImageUtil.toUploadFile(mActivity, data.getData());
            // toUploadFile gives null when the image cannot be turned into a file; the user is
            // asked to choose again.
            if (file == null) {
                showToast("图片读取失败，请重新选择");
                return;
            }
            progressDialog.show();
            // The reply arrives in uploadSuccess, which dismisses the dialog.
            mPresenter.uploadVoucher(file);
        }
    }

    /**
     * The loaded order: amount to transfer and the time left; the payee account follows through
     * updateAccountInfo, and the server time for the deadline through getServiceTime.
     */
    @Override
    public void updateStatus(ElecOrderResultBean bean) {
        // This clears the progress dialog and the refresh spinner together, because both the first
        // load and pull-down end here.
        dismissDialog();
        swr.setRefreshing(false);
        showContent();
        payId = bean.getPayId();
        if (!TextUtils.isEmpty(bean.geteBankType())) {
            ebankType = bean.geteBankType();
        }
        BigDecimal amount = bean.getOrderAmount();
        // A "pay less" promotion lowers the amount to transfer by the discount.
        if (amount != null && bean.getIsSalesPromotion() && "PAY_LESS_AND_GET_MORE".equals(bean.getSalesPromotionType())
                && bean.getCountGenlisAmount() != null) {
            // For example, an order amount of 1000.00 with a discount of 50.00 shows 950.00 to
            // transfer. The discount applies only when both values are present and the promotion
            // type matches.
            amount = amount.subtract(bean.getCountGenlisAmount());
        }
        // A missing order amount passes null to moneyFormat rather than failing here.
        tvPayeeAmount.setText("\uFFE5" + PreciseComputeUtil.moneyFormat(amount == null ? null : amount.toPlainString()));
        seconds = bean.getSeconds();
        // Every load restarts the countdown from the server's figure, so a refresh corrects any
        // drift.
        startCountdown(seconds);
        // The reply arrives in getServiceTime, which uses the seconds stored above.
        mPresenter.selectNewDate();
    }

    private void startCountdown(final int time) {
        if (countdown != null) {
            countdown.dispose();
        }
        countdown = Flowable
                .intervalRange(0, time + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        showLeftTime(time - aLong);
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // While the page is in the background, no result page opens, but the order
                        // lists are still told to reload.
                        if (isCounting) {
                            showToast("订单已超时");
                            showPayStatus(Constant.ORDER_OVERTIME);
                        }
                        EventBus.getDefault().post(new SearchOrderActivity.RefreshEvent());
                    }
                })
                .subscribe();
    }

    private void showLeftTime(long left) {
        // For example, 3725 seconds shows 01 hours, 02 minutes and 05 seconds: 3725/3600 is 1,
        // 3725%3600 is 125, 125/60 is 2, and 3725%60 is 5.
        tvHour.setText(String.format(Locale.US, "%02d", left / 3600));
        tvMinute.setText(String.format(Locale.US, "%02d", left % 3600 / 60));
        tvSecond.setText(String.format(Locale.US, "%02d", left % 60));
    }

    /**
     * Replaces the whole page by the payment status page for the given code (1001/1002 timed out,
     * 1003 already paid, 1004 order changed).
     */
    private void showPayStatus(int type) {
        if (getActivity() == null) {
            // A detached fragment has no activity to replace content in, so the call does nothing.
            return;
        }
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        PayStatusFragment fragment = new PayStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderId", orderId);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        // Replacing the activity's root content container covers the whole screen, this fragment
        // included.
        transaction.replace(android.R.id.content, fragment);
        // Unlike commit, this does not throw if the activity has already saved its state, for
        // example when a late reply arrives.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void getServiceTime(Long time) {
        // Multiplying by 1000L keeps the sum in long. For example, a server time plus 7200 seconds
        // shows a deadline two hours later. The value uses seconds from the load, not what the
        // countdown has left.
        String deadline = DateUtils.customLong2Str(time + seconds * 1000L, "yyyy-MM-dd HH:mm");
        tv_tips.setText("请于" + deadline + "前完成转账并上传付款凭证，\n逾期订单将自动取消");
    }

    @Override
    public void updateAccountInfo(ReceiveBankInfo bean) {
        swr.setRefreshing(false);
        // An empty reply leaves the payee fields as they were.
        if (bean == null || bean.getData() == null) {
            return;
        }
        ReceiveBankInfo.DataBean data = bean.getData();
        tvAccountName.setText(data.getAccountName());
        String accountNo = data.getAccountNo() == null ? "" : data.getAccountNo();
        // Groups the digits by four for reading; the copy button strips the spaces again.
        tvAccountNumber.setText(accountNo.replaceAll(".{4}(?!$)", "$0 "));
        tvBankName.setText(data.getBankName());
        tvBankCnps.setText(data.getCnaps());
    }

    @Override
    public void uploadSuccess(UploadResultBean bean) {
        dismissDialog();
        if (bean == null) {
            return;
        }
        // The path kept for submission prefers returnUrl and falls back to ftpUrl. An upload with
        // neither is treated as failed, and nothing is added.
        String path = TextUtils.isEmpty(bean.getReturnUrl()) ? bean.getFtpUrl() : bean.getReturnUrl();
        if (TextUtils.isEmpty(path)) {
            showToast("上传失败，请重试");
            return;
        }
        // The shown image prefers downloadUrl, then ftpUrl, and finally the stored path itself.
        String url = TextUtils.isEmpty(bean.getDownloadUrl()) ? bean.getFtpUrl() : bean.getDownloadUrl();
        // Both lists are added to together so their indices stay paired for deletion and
        // submission.
        voucherPaths.add(path);
        mAdapter.addPhoto(TextUtils.isEmpty(url) ? path : url);
    }

    /**
     * The vouchers are in: the order lists refresh, the payment pages close.
     */
    @Override
    public void paySuccess(PayResultBean bean) {
        dismissDialog();
        showToast("提交成功，请等待平台审核");
        EventBus.getDefault().post(new FinishEvent());
        // Tells the opening screen that the payment went through.
        mActivity.setResult(Activity.RESULT_OK);
        mActivity.finish();
    }

    /**
     * 1005: a payment is already in progress; the payment page asks what to do when it gets this
     * code back as result. 1001-1004 show the status page; other codes show the message.
     */
    @Override
    public void payError(int errorCode, String msg) {
        dismissDialog();
        if (errorCode == 1005) {
            mActivity.setResult(1005);
            mActivity.finish();
        } else if (errorCode >= 1001 && errorCode <= 1004) {
            showPayStatus(errorCode);
            // After the status page replaces this one, the order lists are told to reload, because
            // the order's state has changed.
            EventBus.getDefault().post(new SearchOrderActivity.RefreshEvent());
        } else {
            showToast(msg);
        }
    }

    @Override
    public void refreshBalance(RefreshAmountBean info) {
        // Not used by the offline payment.
    }

    @Override
    public void orderValid(int code, String msg) {
        // Not used by the offline payment.
    }

    @Override
    public void getRechargeAccountInfo(RechargeAccountInfo info) {
        // Not used by the offline payment.
    }

    @Override
    public void showError(String s) {
        // Any failed request ends here. This clears both the progress dialog and the refresh
        // spinner, whichever one is showing.
        dismissDialog();
        swr.setRefreshing(false);
        showToast(s);
    }

    @Override
    public void errorConnect(Exception e) {
        dismissDialog();
        swr.setRefreshing(false);
        showToast(getResources().getString(R.string.error_connect));
    }

    /**
     * Posted when the offline payment has been submitted; order lists reload on it.
     */
    public static class FinishEvent {
    }
}
