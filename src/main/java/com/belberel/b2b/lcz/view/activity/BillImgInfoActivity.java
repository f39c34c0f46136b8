/*
 * Loads and shows one bill's details. The "img" intent extra, default 0, is passed to
 * UIShowPresenter.getDetail from initData and again from retryClick. updateUI expects a
 * BillFinancialBean.BillDetailInfo. It loads the bill image, formats the money fields with a yuan
 * sign through PreciseComputeUtil and maps the numeric bank type to a label. It also hides the
 * issue-date row when that date is empty. Errors are shown as toasts.
 */
package com.belberel.b2b.lcz.view.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseTitleActivity;
import com.belberel.b2b.lcz.model.BillFinancialBean;
import com.belberel.b2b.lcz.presenter.UIShowPresenter;
import com.belberel.b2b.lcz.utils.DateUtils;
import com.belberel.b2b.lcz.utils.LoadImageUtil;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;
import com.belberel.b2b.lcz.view.view_inter.UIShowView;

public class BillImgInfoActivity extends BaseTitleActivity implements UIShowView{

    @BindView(R.id.left_view_text)
    TextView leftViewText;
    @BindView(R.id.btn_top_left)
    LinearLayout btnTopLeft;
    @BindView(R.id.centre_view_text)
    TextView centreViewText;
    @BindView(R.id.iv_back_left)
    ImageView ivBackLeft;
    @BindView(R.id.right_view_text)
    TextView rightViewText;
    @BindView(R.id.rl_title_back)
    RelativeLayout rlTitleBack;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tv_bill_number)
    TextView tvBillNumber;
    @BindView(R.id.tv_bill_money)
    TextView tvBillMoney;
    @BindView(R.id.tv_flaw)
    TextView tvFlaw;
    @BindView(R.id.tv_adjustment)
    TextView tvAdjustment;
    @BindView(R.id.tv_kp_title)
    TextView tvKpTitle;
    @BindView(R.id.tv_kp_date)
    TextView tvKpDate;
    @BindView(R.id.tv_bank_type)
    TextView tvBankType;
    @BindView(R.id.tv_end_days)
    TextView tvEndDays;
    @BindView(R.id.tv_bill_invoice)
    TextView tvBillInvoice;
    @BindView(R.id.tv_bill_price)
    TextView tvBillPrice;

    UIShowPresenter mPresenter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bill_imginfo;
    }

    @Override
    protected void retryClick() {
        // Reads the extra again instead of caching it, so a retry requests the same bill as the
        // first load; getExtras must not be null here.
        Bundle extras = getIntent().getExtras();
        int img = extras.getInt("img", 0);
        mPresenter.getDetail(img);
    }

    @Override
    protected void initView() {
        setTitleName("票据详情");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Created before the first request; retryClick reuses this same instance.
        mPresenter = new UIShowPresenter(this);

        Bundle extras = getIntent().getExtras();
        int img = extras.getInt("img", 0);
        mPresenter.getDetail(img);
    }

    @Override
    @OnClick(R.id.btn_top_left)
    public void onClick(View v) {
        // Any click routed here finishes the screen, with no check of the view id.
        finish();
    }

    @Override
    public void updateUI(Object bean) {

        // The cast throws if any other type is passed in.
        BillFinancialBean.BillDetailInfo billInfo = (BillFinancialBean.BillDetailInfo) bean;

        showContent();

        LoadImageUtil.getInstance().displayImagePathConfig(billInfo.getBillImage(), image);

        //票据号
        tvBillNumber.setText(billInfo.getBillcode());

        //票面金额
        String price = "￥" + PreciseComputeUtil.moneyFormat(billInfo.getBillMoney() + "");

        // The currency sign sits at index 0, so the two spans split at 1: the sign is drawn at
        // 14dip and the amount at 32dip. For example, a 9-character string gets the small span
        // over 0..1 and the large span over 1..9.
        StringBuilder bill_money = new StringBuilder(price);

        SpannableStringBuilder spannable = new SpannableStringBuilder(bill_money);
        //设置字体大小
        AbsoluteSizeSpan prizeSpan = new AbsoluteSizeSpan(14, true);
        spannable.setSpan(prizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置字体大小
        AbsoluteSizeSpan moneySpan = new AbsoluteSizeSpan(32, true);
        spannable.setSpan(moneySpan, 1, bill_money.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tvBillMoney.setText(spannable);

        //瑕疵罚款
        tvFlaw.setText("￥" + PreciseComputeUtil.moneyFormat(billInfo.getFlaw() + ""));

        //调账
        tvAdjustment.setText("￥" + PreciseComputeUtil.moneyFormat(billInfo.getAdjustment() + ""));

        // TextUtils.isEmpty also covers null, and in either case both the title and the value are
        // hidden so the row disappears instead of showing blank.
        if (TextUtils.isEmpty(billInfo.getKpDate())) {
            tvKpTitle.setVisibility(View.GONE);
            tvKpDate.setVisibility(View.GONE);
        } else {
            tvKpTitle.setVisibility(View.VISIBLE);
            tvKpDate.setVisibility(View.VISIBLE);
            tvKpDate.setText(billInfo.getKpDate());
        }

        //银行
        switch (billInfo.getBankType()) {
            // Codes 1 to 5 each set a fixed label; any other code matches no case and leaves the
            // view's existing text unchanged.
            case 1:
                tvBankType.setText("国股银行");
                break;
            case 2:
                tvBankType.setText("城商银行");
                break;
            case 3:
                tvBankType.setText("农商外资");
                break;
            case 4:
                tvBankType.setText("农合农信");
                break;
            case 5:
                tvBankType.setText("村镇银行");
                break;
        }

        //天数
        tvEndDays.setText(DateUtils.format(billInfo.getEndDate()));

        //发票保障
        tvBillInvoice.setText("￥" + PreciseComputeUtil.moneyFormat(PreciseComputeUtil.sub(billInfo.getDisscountMoney(), billInfo.getInvoiceAmount()) + ""));

        //入账价款
        tvBillPrice.setText("￥" + PreciseComputeUtil.moneyFormat(billInfo.getDisscountMoney() + ""));
    }

    /**
     * error must be non-null, since its toString text is what the toast shows.
     */
    @Override
    public void showError(Object error) {
        showToast(error.toString());
    }

    /**
     * The exception's details are not shown; the user sees only the generic connection-error
     * string.
     */
    @Override
    public void errorConnect(Exception e) {
        showToast(getResources().getString(R.string.error_connect));
    }
}
