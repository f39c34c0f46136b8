/*
 * Shows one e-bill order and lets the user act on it. initData reads the extras, builds a
 * VoucherGrid whose upload and delete callbacks go to the presenter, and starts loadOrder. The
 * presenter answers through updateInfo, which redraws every field and sets the buttons, the
 * countdown and the voucher grid. uploadSuccess and deleteSuccess then change the vouchers list
 * and the grid together, keeping them index for index. The shared fields id, state and vouchers
 * link these steps, and state stays null until the first successful load, which decides whether a
 * connection error shows the retry page.
 */
package com.belberel.b2b.lcz.rxjava.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.adapter.VoucherGrid;
import com.belberel.b2b.lcz.model.ElecOrderInfoBean;
import com.belberel.b2b.lcz.model.UploadResultBean;
import com.belberel.b2b.lcz.rxjava.base.RxTitleActivity;
import com.belberel.b2b.lcz.rxjava.presenter.ElecOrderInfoPresenter;
import com.belberel.b2b.lcz.rxjava.view.ElecOrderInfoView;
import com.belberel.b2b.lcz.utils.DateUtils;
import com.belberel.b2b.lcz.utils.DialogUtil;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;
import com.belberel.b2b.lcz.view.activity.ElecBillListActivity;
import com.belberel.b2b.lcz.view.activity.SearchOrderActivity;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 电票订单详情: status, amounts, the receiving account and the payment vouchers of one e-bill
 * order (extra "id", String; optional "orderKind"). An unpaid order can be paid or cancelled;
 * while an offline payment is being checked, vouchers can be added and removed. The bills open in
 * ElecBillListActivity.
 */
public class ElecOrderInfoActivity extends RxTitleActivity<ElecOrderInfoPresenter> implements ElecOrderInfoView {

    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_left_time)
    TextView tvLeftTime;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_bill_amount)
    TextView tvBillAmount;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.tv_bill_count)
    TextView tvBillCount;
    @BindView(R.id.tv_receive_account_name)
    TextView tvReceiveAccountName;
    @BindView(R.id.tv_receive_bank_name)
    TextView tvReceiveBankName;
    @BindView(R.id.tv_receive_bank_no)
    TextView tvReceiveBankNo;
    @BindView(R.id.ll_voucher)
    LinearLayout llVoucher;
    @BindView(R.id.rv_voucher)
    RecyclerView rvVoucher;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_pay)
    TextView tvPay;

    /**
     * Order id from extra "id", kept as a String and sent unchanged to every presenter call; it is
     * parsed to an int only when opening payment, and stays null if the extras are missing.
     */
    private String id;
    /**
     * Only compared with "REQUIREMENT" to hide the pay button; null when the extra is not passed,
     * which keeps the button visible for unpaid orders.
     */
    private String orderKind;
    /**
     * State code from the last updateInfo; null until a load succeeds, which errorConnect reads to
     * choose between a toast alone and the retry page.
     */
    private String state;
    private VoucherGrid voucherGrid;
    /**
     * Vouchers of the order, in the same order as the photos in the grid.
     */
    private List<UploadResultBean> vouchers = new ArrayList<>();
    /**
     * The running payment countdown, or null; startTimer cancels any old one before creating
     * another, so at most one ticks at a time.
     */
    private CountDownTimer timer;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_elec_order_info;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        setTitleName("订单详情");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
            orderKind = bundle.getString("orderKind");
        }
        // The grid only reports picked files and delete taps; the presenter does the network work,
        // and the result comes back through uploadSuccess or deleteSuccess, which alone change the
        // list and the grid.
        voucherGrid = new VoucherGrid(this, llVoucher, rvVoucher) {
            @Override
            protected void upload(File file) {
                progressDialog.show();
                mPresenter.uploadVoucher(file, id);
            }

            @Override
            protected void delete(int position) {
                progressDialog.show();
                // position indexes both the grid and vouchers, which are kept in step; the
                // presenter hands it back in deleteSuccess so the same entry is removed once the
                // server confirms.
                mPresenter.deleteVoucher(id, voucherPath(vouchers.get(position)), position);
            }
        };
        loadOrder();
    }

    private void loadOrder() {
        // The dialog shown here is closed by whichever answer comes back: updateInfo, showError or
        // errorConnect.
        progressDialog.show();
        mPresenter.getElecOrderInfo(id);
    }

    /**
     * Back from payment, the bill list or elsewhere: the order may have changed.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Unlike loadOrder, no progress dialog is shown, so the refresh runs behind the content
        // already on screen.
        mPresenter.getElecOrderInfo(id);
    }

    @Override
    protected void retryClick() {
        // Leaves the retry page before loading again; if that load fails too, errorConnect shows
        // it again because state is still null.
        showContent();
        loadOrder();
    }

    @Override
    @OnClick({R.id.btn_top_left, R.id.ll_bill_list, R.id.tv_cancel, R.id.tv_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.ll_bill_list:
                Bundle bundle = new Bundle();
                bundle.putString("orderId", id);
                // Bills can only be taken out of an order that is still unpaid.
                bundle.putInt("status", "INIT".equals(state) ? 0 : 8);
                openActivity(ElecBillListActivity.class, bundle);
                break;
            case R.id.tv_cancel:
                // The Runnable is the confirm action, so cancelOrder is sent only after the user
                // agrees; cancelSuccess or an error then closes the progress dialog.
                DialogUtil.showDialog(this, true, "提示", "是否取消订单", null, new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.show();
                        mPresenter.cancelOrder(id);
                    }
                });
                break;
            case R.id.tv_pay:
                try {
                    Bundle payBundle = new Bundle();
                    // OrderPayActivity reads "id" as an int; a null or non-numeric id makes
                    // parseInt throw NumberFormatException, caught below, so only a toast appears.
                    payBundle.putInt("id", Integer.parseInt(id));
                    openActivity(OrderPayActivity.class, payBundle);
                } catch (NumberFormatException e) {
                    showToast("订单号有误");
                }
                break;
        }
    }

    @Override
    public void updateInfo(ElecOrderInfoBean info) {
        dismissDialog();
        showContent();
        state = info.getState();
        tvOrderStatus.setText(stateText(state));
        if (TextUtils.isEmpty(info.getReason())) {
            tvReason.setVisibility(View.GONE);
        } else {
            tvReason.setVisibility(View.VISIBLE);
            tvReason.setText(info.getReason());
        }
        tvOrderNo.setText("订单号：" + (info.getOrderNo() == null ? "" : info.getOrderNo()));
        // orderTime is numeric; 0 or less is treated as absent and shows an empty time instead of
        // a converted date.
        tvOrderTime.setText("下单时间：" + (info.getOrderTime() > 0 ? DateUtils.long2StrHMS(info.getOrderTime()) : ""));
        // toPlainString keeps moneyFormat from seeing exponent notation, for example 1E+4 becomes
        // "10000"; a null amount is passed on as null.
        tvBillAmount.setText("票面总额：\uFFE5" + PreciseComputeUtil.moneyFormat(toText(info.getTotalBillAmount())));
        tvPayAmount.setText("应付金额：\uFFE5" + PreciseComputeUtil.moneyFormat(toText(info.getTotalPayAmount())));
        tvBillCount.setText("共" + info.getBillCount() + "张");
        tvReceiveAccountName.setText("账户名称：" + (info.getReceiveAccountName() == null ? "" : info.getReceiveAccountName()));
        tvReceiveBankName.setText("开户银行：" + info.getReceiveBankName());
        tvReceiveBankNo.setText("银行账号：" + (info.getReceiveBankNo() == null ? "" : info.getReceiveBankNo()));

        boolean unpaid = "INIT".equals(state);
        // The button row appears only for INIT; inside it, pay is also hidden for REQUIREMENT
        // orders, leaving just cancel.
        llBtn.setVisibility(unpaid ? View.VISIBLE : View.GONE);
        tvPay.setVisibility(unpaid && !"REQUIREMENT".equals(orderKind) ? View.VISIBLE : View.GONE);
        // The countdown runs only for unpaid orders that have leftSeconds; every other case passes
        // 0, which hides the time and stops a timer left from an earlier state.
        startTimer(unpaid && info.getLeftSeconds() != null ? info.getLeftSeconds() : 0);

        // The list is rebuilt from scratch, and urls is filled in the same loop, so index i in
        // vouchers matches photo i in the grid.
        vouchers.clear();
        List<String> urls = new ArrayList<>();
        if (info.getImgPaths() != null) {
            for (UploadResultBean voucher : info.getImgPaths()) {
                vouchers.add(voucher);
                urls.add(voucherUrl(voucher));
            }
        }
        // Vouchers belong to an offline payment; they can be changed while it is being checked.
        boolean editable = "PENDING".equals(state) && info.getAction() != null
                && info.getAction().toLowerCase(Locale.US).contains("offline");
        // editable is true only for PENDING with an action containing "offline" in any case; for
        // example "OFFLINE_PAY" matches, while a null action does not.
        voucherGrid.setVouchers(urls, editable);
    }

    /**
     * Restarts the countdown from the given seconds; 0 or less only hides the time view.
     */
    private void startTimer(int seconds) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (seconds <= 0) {
            tvLeftTime.setVisibility(View.GONE);
            return;
        }
        tvLeftTime.setVisibility(View.VISIBLE);
        // seconds * 1000L is computed as a long, so a large second count can't overflow int;
        // onTick runs about once a second.
        timer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long left = millisUntilFinished / 1000;
                // For example, 3725 seconds left gives 3725/3600 = 1 h, 3725%3600/60 = 2 min and
                // 3725%60 = 5 s, shown as 01:02:05; Locale.US keeps the digits ASCII.
                tvLeftTime.setText(String.format(Locale.US, "剩余付款时间 %02d:%02d:%02d", left / 3600, left % 3600 / 60, left % 60));
            }

            @Override
            public void onFinish() {
                // The time line is hidden first, and the reload below then redraws the page with
                // whatever state the server now reports.
                tvLeftTime.setVisibility(View.GONE);
                // The order is closed by the server once the time is up.
                mPresenter.getElecOrderInfo(id);
            }
        };
        timer.start();
    }

    /**
     * Unknown codes are shown raw and null becomes empty, so a state not listed here still appears
     * on screen.
     */
    private static String stateText(String state) {
        if ("INIT".equals(state)) {
            return "待付款";
        } else if ("PENDING".equals(state)) {
            return "待完成";
        } else if ("WAITREC".equals(state)) {
            return "票据待签收";
        } else if ("SUCCESS".equals(state)) {
            return "已完成";
        } else if ("CLOSED".equals(state)) {
            return "已取消";
        }
        return state == null ? "" : state;
    }

    /**
     * Null stays null instead of becoming the text "null".
     */
    private static String toText(BigDecimal amount) {
        return amount == null ? null : amount.toPlainString();
    }

    /**
     * Address to display: downloadUrl first, then ftpUrl, then returnUrl; empty strings count as
     * missing, so a voucher with only a returnUrl still shows.
     */
    private static String voucherUrl(UploadResultBean voucher) {
        if (!TextUtils.isEmpty(voucher.getDownloadUrl())) {
            return voucher.getDownloadUrl();
        }
        return TextUtils.isEmpty(voucher.getFtpUrl()) ? voucher.getReturnUrl() : voucher.getFtpUrl();
    }

    /**
     * The path the voucher was saved under, which is also the one to delete it by.
     */
    private static String voucherPath(UploadResultBean voucher) {
        // Tried in the reverse order of voucherUrl: returnUrl, then ftpUrl, then downloadUrl,
        // again treating empty strings as missing.
        if (!TextUtils.isEmpty(voucher.getReturnUrl())) {
            return voucher.getReturnUrl();
        }
        return TextUtils.isEmpty(voucher.getFtpUrl()) ? voucher.getDownloadUrl() : voucher.getFtpUrl();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to the grid; which request codes it acts on is decided inside
        // VoucherGrid.
        voucherGrid.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void uploadSuccess(UploadResultBean bean) {
        dismissDialog();
        // Appended to vouchers before the grid adds its photo, so both get the same index for a
        // later delete.
        vouchers.add(bean);
        voucherGrid.addPhoto(voucherUrl(bean));
    }

    @Override
    public void deleteSuccess(int position) {
        dismissDialog();
        // The bounds check ignores a stale position, for example one from before a reload
        // shortened the list while the delete was in flight.
        if (position >= 0 && position < vouchers.size()) {
            vouchers.remove(position);
            voucherGrid.removePhoto(position);
        }
    }

    /**
     * The cancelled order's bills go back on sale, so the mall and the order list reload.
     */
    @Override
    public void cancelSuccess() {
        dismissDialog();
        showToast("订单已取消");
        EventBus.getDefault().post(new SearchOrderActivity.RefreshEvent());
        // The order search list is told through EventBus and FindBillActivity through a local
        // broadcast; loadOrder then redraws this page with the new state.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(FindBillActivity.RERESH_ACTION));
        loadOrder();
    }

    @Override
    public void showError(String s) {
        dismissDialog();
        showToast(s);
    }

    @Override
    public void errorConnect(Exception e) {
        dismissDialog();
        showToast(getResources().getString(R.string.error_connect));
        // Once content has been shown, a failed refresh keeps it on screen with just a toast.
        if (state == null) {
            showRetry();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a later onFinish from calling the presenter after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
