/*
 * Loads one paper-bill order through OrderInfoPresenter and shows it; every presenter answer comes
 * back through updateUI, refreshOrder, showError or errorConnect. Uploading, deleting and
 * submitting vouchers only send requests, and the screen then reloads the order and rebuilds
 * voucherPaths and the grid from the server's answer, so local state always follows the last
 * response. The parsed status drives the status label, whether the grid can be edited and whether
 * submit is shown.
 */
package com.belberel.b2b.lcz.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.adapter.VoucherGrid;
import com.belberel.b2b.lcz.base.BaseTitleActivity;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.OrderBean;
import com.belberel.b2b.lcz.presenter.OrderInfoPresenter;
import com.belberel.b2b.lcz.utils.DialogUtil;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;
import com.belberel.b2b.lcz.view.view_inter.OrderInfoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 纸票订单详情: status and amounts of one paper-bill order (extra "id", String), its bills (opened
 * in BillListActivity) and its payment vouchers. While the order is still open, vouchers can be
 * uploaded and removed and then submitted with the order's confirm button.
 */
public class PaperOrderInfoActivity extends BaseTitleActivity implements OrderInfoView<OrderBean> {

    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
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
    @BindView(R.id.ll_voucher)
    LinearLayout llVoucher;
    @BindView(R.id.rv_voucher)
    RecyclerView rvVoucher;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private OrderInfoPresenter mPresenter;
    private VoucherGrid voucherGrid;
    /**
     * Null when the extras are missing; it is still sent to the presenter as is.
     */
    private String id;
    /**
     * Null until the first successful load; errorConnect uses that to decide whether the retry
     * view is needed.
     */
    private OrderBean order;
    /**
     * Server paths of the vouchers, in the same order as the photos in the grid.
     */
    private List<String> voucherPaths = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_paper_order_info;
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
        }
        mPresenter = new OrderInfoPresenter(this);
        // The grid only hands over a picked file or a position; the list it shows is replaced from
        // the next orderInfo answer rather than changed here.
        voucherGrid = new VoucherGrid(this, llVoucher, rvVoucher) {
            @Override
            protected void upload(File file) {
                progressDialog.show();
                mPresenter.uploadImage(id, file);
            }

            @Override
            protected void delete(int position) {
                progressDialog.show();
                // The position is turned into a server path through voucherPaths, which is why
                // that list has to match the grid's order.
                mPresenter.delete(id, voucherPaths.get(position));
            }
        };
        loadOrder();
    }

    private void loadOrder() {
        // The dialog stays up until updateUI, showError or errorConnect dismisses it.
        progressDialog.show();
        mPresenter.orderInfo(id, UserInfoSaver.getUserId(), UserInfoSaver.getToken());
    }

    /**
     * Back from the bill list (a bill may have been removed) or elsewhere: reload.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads without a progress dialog, so the current content stays visible while the
        // request runs.
        mPresenter.orderInfo(id, UserInfoSaver.getUserId(), UserInfoSaver.getToken());
    }

    @Override
    protected void retryClick() {
        // showContent comes first so the retry view is gone before the new request starts.
        showContent();
        loadOrder();
    }

    @Override
    @OnClick({R.id.btn_top_left, R.id.ll_bill_list, R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.ll_bill_list:
                Bundle bundle = new Bundle();
                bundle.putString("orderId", id);
                // The bill list gets the parsed status, -1 when the order has not loaded or its
                // status is not a number.
                bundle.putInt("status", statusCode());
                openActivity(BillListActivity.class, bundle);
                break;
            case R.id.tv_submit:
                // At least one uploaded voucher is required before the confirm dialog opens.
                if (voucherPaths.isEmpty()) {
                    showToast("请先上传付款凭证");
                    return;
                }
                DialogUtil.showDialog(this, true, "提示", "确认提交付款凭证？", null, new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.show();
                        // Before the first load order is null, and an empty address id is sent
                        // then.
                        mPresenter.requestbtn(id, order == null ? "" : order.getAddressId(), UserInfoSaver.getUserId());
                    }
                });
                break;
        }
    }

    /**
     * Numeric order status; -1 when it is missing or not a number.
     */
    private int statusCode() {
        if (order == null || order.getStatus() == null) {
            return -1;
        }
        try {
            // Surrounding spaces are tolerated: " 8 " parses to 8.
            return Integer.parseInt(order.getStatus().trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Statuses 4 and 9, -1 and any other value give an empty label; for example 8 gives 已完成.
     */
    private static String statusText(int status) {
        switch (status) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
            case 7:
                return "待完成";
            case 8:
                return "已完成";
            case 10:
                return "已取消";
            case 11:
                return "已退款";
            default:
                return "";
        }
    }

    /**
     * Vouchers can be changed and submitted only while the order can still be cancelled, the
     * same statuses for which the order list offers cancelling.
     */
    private static boolean isOpen(int status) {
        // Example: 0 to 3, 5 and 6 are open; 4, 7 and 8 are not, so an order labelled 待完成 with
        // status 7 has a read-only grid and no submit.
        return status >= 0 && status <= 6 && status != 4;
    }

    @Override
    public void updateUI(OrderBean bean) {
        dismissDialog();
        showContent();
        // A null answer leaves whatever was shown before, but the dialog is still dismissed.
        if (bean == null) {
            return;
        }
        order = bean;
        int status = statusCode();
        tvOrderStatus.setText(statusText(status));
        tvOrderNo.setText("订单号：" + nonNull(bean.getOrderNo()));
        tvOrderTime.setText("下单时间：" + nonNull(bean.getCreateTime()));
        tvBillAmount.setText("票面总额：\uFFE5" + PreciseComputeUtil.moneyFormat(bean.getBillAmount()));
        tvPayAmount.setText("应付金额：\uFFE5" + PreciseComputeUtil.moneyFormat(bean.getPayAmount()));
        tvBillCount.setText("共" + nonNull(bean.getSumBillCount()) + "张");

        // Cleared and refilled so that a voucher removed on the server also leaves this list.
        voucherPaths.clear();
        if (bean.getImgPaths() != null) {
            voucherPaths.addAll(bean.getImgPaths());
        }
        boolean open = isOpen(status);
        // The grid gets its own copy, so the clear above on a later load does not change the list
        // it holds.
        voucherGrid.setVouchers(new ArrayList<>(voucherPaths), open);
        tvSubmit.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to voucherGrid, whatever its requestCode.
        voucherGrid.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * An upload, delete or submit went through: show the order as it is now.
     */
    @Override
    public void refreshOrder() {
        // No dialog is shown here; the one opened by upload, delete or submit stays up until
        // updateUI or an error dismisses it.
        mPresenter.orderInfo(id, UserInfoSaver.getUserId(), UserInfoSaver.getToken());
    }

    @Override
    public void showError(String msg) {
        // Only a toast; the current order and voucher list stay on screen.
        dismissDialog();
        showToast(msg);
    }

    @Override
    public void errorConnect(Exception e) {
        dismissDialog();
        showToast(getResources().getString(R.string.error_connect));
        // The retry view appears only when nothing has loaded yet; otherwise the last loaded order
        // stays shown.
        if (order == null) {
            showRetry();
        }
    }
}
