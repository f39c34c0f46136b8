/*
 * Shows one financing order: each resume reads pid and orderNo from the launching intent and asks
 * UIShowPresenter for the detail, which comes back through updateUI or showError. updateUI fills
 * the header from the first OrderDetail, hands the whole list to the inner RongziAdapter for one
 * row per bill, and switches between the invoice summary block and the open-invoice entry. Clicks
 * reuse the shared bundle field to pass pid, orderNo or a bill id on to the circulation, invoice
 * info, apply-invoice and bill image screens.
 */
package com.belberel.b2b.lcz.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseRecylerAdapter;
import com.belberel.b2b.lcz.base.BaseTitleActivity;
import com.belberel.b2b.lcz.model.InvoiceInfoBean;
import com.belberel.b2b.lcz.model.OrderDetailBean;
import com.belberel.b2b.lcz.presenter.UIShowPresenter;
import com.belberel.b2b.lcz.utils.Constant;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;
import com.belberel.b2b.lcz.view.view_inter.UIShowView;

import java.math.BigDecimal;
import java.util.List;

/**
 * 融资订单详情
 */

public class RongziInfoActivity extends BaseTitleActivity implements UIShowView {
    public static final String TAG = "RongziInfoActivity";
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
    @BindView(R.id.tv_orderNo)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_createtime)
    TextView tvCreatetime;
    @BindView(R.id.tv_bill_number)
    TextView tvBillNumber;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_actual_money)
    TextView tvActualMoney;
    @BindView(R.id.tv_bill_money)
    TextView tvBillMoney;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_invoice_rate)
    TextView tvInvoiceRate;
    @BindView(R.id.tv_invoice_info)
    TextView tvInvoiceInfo;
    @BindView(R.id.ll_invoice)
    LinearLayout llInvoice;
    @BindView(R.id.tv_open_invoice)
    TextView tvOpenInvoice;
    @BindView(R.id.rl_invoice)
    RelativeLayout rlInvoice;
    /**
     * Created in initData; getData calls it, so it must be set before the first onResume or retry.
     */
    private UIShowPresenter mPresenter;
    private String pid;
    /**
     * Starts as the intent value and is replaced by the raise order number in updateUI, so once
     * the detail has loaded the circulation screen receives the number the server returned.
     */
    private String orderNo;
    RongziAdapter mRongziAdapter;
    /**
     * One bundle shared by every navigation in this class, including the adapter's row clicks;
     * each user clears it first so keys left from an earlier screen are not passed on.
     */
    Bundle bundle;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_rongzi_info;
    }

    @Override
    protected void retryClick() {
        getData();
    }

    @Override
    protected void initView() {
        setTitleStyle("返回", "订单流转");
        setTitleName("融资订单详情");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        bundle = new Bundle();
        mPresenter = new UIShowPresenter(this);
        mRongziAdapter = new RongziAdapter(RongziInfoActivity.this);
        // Turns off the list's own nested scrolling so it does not scroll separately inside its
        // parent layout.
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(new LinearLayoutManager(RongziInfoActivity.this));
        rv.setAdapter(mRongziAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the status and invoice block are refreshed after coming back
        // from screens such as ApplyInvoiceActivity.
        getData();
    }

    private void getData() {
        // Dereferences getExtras() directly, so the activity must be started with extras; a
        // missing key yields the empty string, which is still sent to rongziDetail.
        pid = getIntent().getExtras().getString("pid", "");
        orderNo = getIntent().getExtras().getString("orderNo", "");
        Log.i(TAG, "pid: " + pid + " orderNo:" + orderNo);
        mPresenter.rongziDetail(pid, orderNo);
    }

    @Override
    @OnClick({R.id.btn_top_left, R.id.right_view_text, R.id.ll_invoice, R.id.tv_open_invoice})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.right_view_text:
                bundle.clear();
                bundle.putString("orderNo", orderNo);
                bundle.putString("from", "rongzi");
                openActivity(CirculationActivity.class, bundle);
                break;
            case R.id.ll_invoice:
                bundle.clear();
                bundle.putString("pid", pid);
                openActivity(InvoiceInfoActivity.class, bundle);
                break;
            case R.id.tv_open_invoice:
                openInvoice();
                break;
        }
    }

    private void openInvoice() {
        // Builds a dialog pinned to the bottom of the screen at full width and content height;
        // each of its three buttons dismisses it before doing anything else.
        final Dialog dialog = new Dialog(this, R.style.commonDialog);
        View view = View.inflate(this, R.layout.dialog_open_invoice, null);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        dialog.setContentView(view);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        //电子发票
        view.findViewById(R.id.tv_elec_invoice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Bundle bundle = new Bundle();
                // Both invoice choices send the same keys and differ only in invoiceType, and the
                // apply screen is opened for a result.
                bundle.putBoolean("isSupply", true);
                bundle.putString("pid", pid);
                bundle.putInt("invoiceType", Constant.ELEC_INVOICE);
                openActivityResult(ApplyInvoiceActivity.class, bundle);
            }
        });
        //纸质发票
        view.findViewById(R.id.tv_paper_invoice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isSupply", true);
                bundle.putString("pid", pid);
                bundle.putInt("invoiceType", Constant.PAPER_INVOICE);
                openActivityResult(ApplyInvoiceActivity.class, bundle);
            }
        });
        //取消
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void updateUI(Object content) {
        // Expects content to be an OrderDetailBean holding at least one OrderDetail: the adapter
        // gets the full list, but the header, status, totals and tax rate all come from element 0.
        showContent();
        OrderDetailBean bean = (OrderDetailBean) content;
        mRongziAdapter.setData(bean.getOrderDetail());
        List<OrderDetailBean.OrderDetail> orderDetails = bean.getOrderDetail();
        OrderDetailBean.OrderDetail detail = orderDetails.get(0);
        orderNo = detail.getRaiseOrderNo();
        tvOrderNo.setText(detail.getRaiseOrderNo());
        tvCreatetime.setText(detail.getRaiseTime());
        // The status checks are separate ifs covering 1 to 10, and each value matches at most one;
        // any other value sets no branch and leaves the label's previous text and colour.
        if (detail.getStatus() == 1 || detail.getStatus() == 2 || detail.getStatus() == 5) {
            //融资中
            tvOrderStatus.setText("融资中");
            tvOrderStatus.setTextColor(ContextCompat.getColor(this, R.color.hint_color));
        }
        if (detail.getStatus() == 7 || detail.getStatus() == 10) {
            //已融资
            tvOrderStatus.setText("已融资");
            tvOrderStatus.setTextColor(ContextCompat.getColor(this, R.color.done_color));
        }
        if (detail.getStatus() == 3 || detail.getStatus() == 6) {
            //已驳回
            tvOrderStatus.setText("已驳回");
            tvOrderStatus.setTextColor(ContextCompat.getColor(this, R.color.warn_color));
        }
        if (detail.getStatus() == 4) {
            //已取消
            tvOrderStatus.setText("已取消");
            tvOrderStatus.setTextColor(ContextCompat.getColor(this, R.color.minorlow_color));
        }
        if (detail.getStatus() == 8) {
            //退票中
            tvOrderStatus.setText("退票中");
            tvOrderStatus.setTextColor(ContextCompat.getColor(this, R.color.warn_color));
        }
        if (detail.getStatus() == 9) {
            //已退票
            tvOrderStatus.setText("已退票");
            tvOrderStatus.setTextColor(ContextCompat.getColor(this, R.color.minorlow_color));
        }
        tvBillNumber.setText(detail.getTotalBillCount() + "张");
        tvAccount.setText(detail.getPayeeBankName());
        // The paid amount is built from paymentMoney and totalInvoiceAmount through
        // PreciseComputeUtil.sub, while the bill total below uses totalMoney alone; both are
        // formatted with moneyFormat and prefixed with the yuan sign.
        tvActualMoney.setText("￥" + PreciseComputeUtil.moneyFormat(PreciseComputeUtil.sub(detail.getPaymentMoney(), detail.getTotalInvoiceAmount()).toString()));
        tvBillMoney.setText("￥" + PreciseComputeUtil.moneyFormat(detail.getTotalMoney().toString()));
        if (bean.getInvoiceInfo() != null) {
            rlInvoice.setVisibility(View.GONE);
            llInvoice.setVisibility(View.VISIBLE);
            InvoiceInfoBean invoiceInfoBean = bean.getInvoiceInfo().get(0);
            // A BigDecimal rate of 0.06 multiplied by 100 keeps scale 2 and gives 6.00, so the
            // text reads 税率6.00%; the rate comes from the first order detail, not from the invoice
            // bean.
            tvInvoiceRate.setText("税率" + bean.getOrderDetail().get(0).getInvoiceRate().multiply(new BigDecimal(100)) + "%");
            // Only the first invoice entry is shown: type "1" is labelled paper and "2"
            // electronic, and any other type leaves tvInvoiceInfo unchanged.
            if ("1".equals(invoiceInfoBean.getInvoiceType())) {
                tvInvoiceInfo.setText("纸质(" + invoiceInfoBean.getInvoiceContent() + "-" + invoiceInfoBean.getInvoiceName() + ")");
            } else if ("2".equals(invoiceInfoBean.getInvoiceType())) {
                tvInvoiceInfo.setText("电子(" + invoiceInfoBean.getInvoiceContent() + "-" + invoiceInfoBean.getInvoiceName() + ")");
            }
        } else {
            // With no invoice info, the open-invoice entry appears only when fillUpFlag is set,
            // and the summary block stays hidden.
            rlInvoice.setVisibility(bean.isFillUpFlag() ? View.VISIBLE : View.GONE);
            llInvoice.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(Object str) {
        // Shows str's toString as a toast, so str must not be null.
        showToast(str.toString());
    }

    @Override
    public void errorConnect(Exception e) {

    }

    /**
     * Declared as an inner class so it can reach the activity's shared bundle and openActivity; it
     * relies on mInflater and on mData, which BaseRecylerAdapter holds and updateUI fills through
     * setData.
     */
    public class RongziAdapter extends BaseRecylerAdapter {

        public RongziAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = mInflater.inflate(R.layout.item_rongzi_info, parent, false);
            return new RongziViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RongziViewHolder rongziHolder = (RongziViewHolder) holder;
            // Every mData item is cast to OrderDetail, so setData must only receive OrderDetail
            // lists.
            final OrderDetailBean.OrderDetail bean = (OrderDetailBean.OrderDetail) mData.get(position);
            rongziHolder.tvBillAmount.setText("票据金额:\b" + "￥" + PreciseComputeUtil.moneyFormat(bean.getBillAmount() + ""));
            rongziHolder.tvEndDays.setText("计息天数:\b" + bean.getDayAmount());
            // The price shown is derived from the row's disscountMoney and invoiceAmount through
            // PreciseComputeUtil.sub and then moneyFormat.
            String str = "￥" + PreciseComputeUtil.moneyFormat(PreciseComputeUtil.sub(bean.getDisscountMoney(), bean.getInvoiceAmount()) + "");
            SpannableString spannableString = new SpannableString(str);
            // The first character, the currency sign, gets 14dp and indexes 1 up to length get
            // 28dp; for a nine-character string that is index 0 small and indexes 1 to 8 large,
            // with each span's end index excluded.
            spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(28, true), 1, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            rongziHolder.tvBillPrice.setText(spannableString);
            //融资中、已融资用 main_color,其余用 minorlow_color
            if (bean.getStatus() == 1 || bean.getStatus() == 2 || bean.getStatus() == 5 ||
                    bean.getStatus() == 7 || bean.getStatus() == 10) {
                rongziHolder.tvBillAmount.setTextColor(ContextCompat.getColor(RongziInfoActivity.this, R.color.main_color));
                rongziHolder.tvEndDays.setTextColor(ContextCompat.getColor(RongziInfoActivity.this, R.color.main_color));
                rongziHolder.tvBillPrice.setTextColor(ContextCompat.getColor(RongziInfoActivity.this, R.color.main_color));
            } else {
                rongziHolder.tvBillAmount.setTextColor(ContextCompat.getColor(RongziInfoActivity.this, R.color.minorlow_color));
                rongziHolder.tvEndDays.setTextColor(ContextCompat.getColor(RongziInfoActivity.this, R.color.minorlow_color));
                rongziHolder.tvBillPrice.setTextColor(ContextCompat.getColor(RongziInfoActivity.this, R.color.minorlow_color));
            }
            //融资中,已融资才可点击查看
            if (bean.getStatus() == 1 || bean.getStatus() == 2 || bean.getStatus() == 5 ||
                    bean.getStatus() == 7 || bean.getStatus() == 10) {
                // The click sends the row's billId under the key "img" to RongziImgInfoActivity
                // through the activity's shared bundle.
                rongziHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bundle.clear();
                        bundle.putInt("img", bean.getBillId());
                        openActivity(RongziImgInfoActivity.class, bundle);
                    }
                });
            }
        }

        /**
         * The constructor's ButterKnife.bind call fills the three TextViews by id from the
         * inflated item_rongzi_info row.
         */
        class RongziViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_bill_amount)
            TextView tvBillAmount;
            @BindView(R.id.tv_end_days)
            TextView tvEndDays;
            @BindView(R.id.tv_bill_price)
            TextView tvBillPrice;

            RongziViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
