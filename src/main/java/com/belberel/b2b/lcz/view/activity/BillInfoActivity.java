/*
 * Shows the details of one bill picked by the "id" extra of the launching intent. execute shows
 * the progress dialog and asks UIShowPresenter for the bill using the saved token and that id. The
 * presenter answers through the UIShowView callbacks: updateUI fills the views, while showError
 * and errorConnect close the dialog and show a toast. retryClick sends the same request again.
 */
package com.belberel.b2b.lcz.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseTitleActivity;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.QuoteBean;
import com.belberel.b2b.lcz.presenter.UIShowPresenter;
import com.belberel.b2b.lcz.utils.DateUtils;
import com.belberel.b2b.lcz.utils.LoadImageUtil;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;
import com.belberel.b2b.lcz.view.view_inter.UIShowView;

import java.util.HashMap;
import java.util.Map;

public class BillInfoActivity extends BaseTitleActivity implements UIShowView {

    @BindView(R.id.image)
    ImageView quoteImg;
    @BindView(R.id.tv_bill_money)
    TextView tvBillMoney;
    @BindView(R.id.tv_bank_type)
    TextView tvBankType;
    @BindView(R.id.tv_end_days)
    TextView tvEndDays;
    @BindView(R.id.tv_bill_number)
    TextView tvBillNumber;
    @BindView(R.id.tv_bill_invoice)
    TextView tvBillInvoice;
    @BindView(R.id.tv_bill_price)
    TextView tvBillPrice;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_invalid)
    LinearLayout llInvalid;
    /**
     * Created in initData before the first request; execute, and so retryClick, depend on it being
     * set.
     */
    UIShowPresenter mPresenter;

    @Override
    protected void retryClick() {
        execute();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_quoteinfo;
    }

    @Override
    protected void initView() {
        setTitleStyle("返回", null);
        setTitleName("票据详情");

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter = new UIShowPresenter(this);
        execute();
    }

    private void execute() {
        progressDialog.show();
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        progressDialog.show();
        // The request carries the session token and the id; when the extra is missing, id + ""
        // sends the text "null".
        Map<String, String> map = new HashMap();
        map.put("token", UserInfoSaver.getToken());
        map.put("id", id + "");
        mPresenter.getInfo(map);

    }

    @OnClick({R.id.btn_top_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_top_left:
                finish();
                break;

        }
    }

    @Override
    public void updateUI(Object date) {
        showContent();
        dismissDialog();

        // The presenter's result must be a QuoteBean, or this cast throws ClassCastException.
        QuoteBean mQuoteBean = (QuoteBean) date;
        // Removes every run of space characters from the image address before loading, so "a
        // b.jpg" becomes "ab.jpg"; tabs and other whitespace stay.
        String url = mQuoteBean.getBillImage().replaceAll(" +", "");
        LoadImageUtil.getInstance().displayImage(url, quoteImg);

        // Statuses 1 and 2 fill the bill fields, status 3 swaps the content panel for the invalid
        // panel, and any other status leaves the layout as inflated with the fields unfilled.
        if (mQuoteBean.getOrderStatus() == 1 || mQuoteBean.getOrderStatus() == 2) {
            tvBillNumber.setText(mQuoteBean.getBillCode());
            tvBankType.setText(mQuoteBean.getBankName());

            // small currency sign followed by a large amount
            String money = "￥" + PreciseComputeUtil.moneyFormat(mQuoteBean.getBillMoney());
            SpannableStringBuilder moneyspan = new SpannableStringBuilder(money);
            // The true flag makes the sizes dip values. For a formatted amount "100.00" the text
            // is "￥100.00": the sign at [0,1) gets 14 and [1,7) gets 32. Inclusive-exclusive means
            // text inserted at a span's start takes that span's size.
            moneyspan.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            moneyspan.setSpan(new AbsoluteSizeSpan(32, true), 1, money.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvBillMoney.setText(moneyspan);
            tvEndDays.setText(DateUtils.formatStr(mQuoteBean.getEndDate()));
            // The price is the sum of the discount and invoice amounts from
            // PreciseComputeUtil.add, turned into a string so moneyFormat can format it.
            tvBillPrice.setText("￥" + PreciseComputeUtil.moneyFormat("" + PreciseComputeUtil.add(mQuoteBean.getDisscountMoneyMd(), mQuoteBean.getInvoiceAmountMd())));
            // This field shows the discount amount on its own.
            tvBillInvoice.setText("￥" + PreciseComputeUtil.moneyFormat("" + mQuoteBean.getDisscountMoneyMd()));
        } else if (mQuoteBean.getOrderStatus() == 3) {
            llInvalid.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);

        }

    }

    @Override
    public void showError(Object date) {
        dismissDialog();
        showToast(date.toString());

    }

    @Override
    public void errorConnect(Exception e) {
        dismissDialog();
        showToast(getResources().getString(R.string.error_connect));
    }
}
