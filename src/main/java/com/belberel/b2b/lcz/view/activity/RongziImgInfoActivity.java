/*
 * Shows the details of one financing bill. initData creates a UIShowPresenter and asks it for
 * details, using the int extra "img" as the index. The presenter answers through the UIShowView
 * callbacks. updateUI fills in the image, the bill number, three money amounts, a bank-type label
 * and the end date, while showError and errorConnect show toasts. retryClick repeats the same
 * request, and the views are filled in by the matching ViewBinding class.
 */
package com.belberel.b2b.lcz.view.activity;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.belberel.b2b.lcz.utils.LoadImageUtil;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;
import com.belberel.b2b.lcz.view.view_inter.UIShowView;

public class RongziImgInfoActivity extends BaseTitleActivity implements UIShowView {

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tv_bill_money)
    TextView tvBillMoney;
    @BindView(R.id.tv_flaw)
    TextView tvFlaw;
    @BindView(R.id.tv_adjustment)
    TextView tvAdjustment;
    @BindView(R.id.tv_bank_type)
    TextView tvBankType;
    @BindView(R.id.tv_end_days)
    TextView tvEndDays;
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
    @BindView(R.id.tv_bill_number)
    TextView tvBillNumber;

    /**
     * Created in initData; retryClick calls through it, so a retry before initData would hit a
     * null presenter.
     */
    UIShowPresenter mPresenter;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_rongzi_imginfo;
    }

    @Override
    protected void retryClick() {
        // getExtras() returns null when the intent carries no extras, so the launcher must always
        // supply a bundle; a bundle without "img" falls back to index 0.
        int imgIndex = getIntent().getExtras().getInt("img", 0);
        mPresenter.getDetail( imgIndex);
    }

    @Override
    protected void initView() {
        setTitleName("票据详情");

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter = new UIShowPresenter(this);
        int imgIndex = getIntent().getExtras().getInt("img", 0);
        mPresenter.getDetail( imgIndex);
    }

    @Override
    @OnClick(R.id.btn_top_left)
    public void onClick(View view) {
        finish();
    }



    @Override
    public void updateUI(Object data) {
        // The presenter must pass a BillDetailInfo or null; any other type throws
        // ClassCastException here, before the null check.
        BillFinancialBean.BillDetailInfo rd = (BillFinancialBean.BillDetailInfo) data;
        if (rd != null) {
            LoadImageUtil.getInstance().displayImagePathConfig(rd.getBillImage(),image);
            tvBillNumber.setText(rd.getBillcode());
           // The currency sign is put first so that it sits alone at index 0, which the two spans
           // below rely on.
           String  str= "￥"+ PreciseComputeUtil.moneyFormat(rd.getBillMoney()+"");
            SpannableStringBuilder builder = new SpannableStringBuilder(str);
            // With the second argument true the sizes are in dip. For a 10-character str, the 14
            // span covers [0,1) (the sign) and the 32 span covers [1,10) (the formatted amount).
            AbsoluteSizeSpan sizeOne = new AbsoluteSizeSpan(14,true);
            AbsoluteSizeSpan sizeOther = new AbsoluteSizeSpan(32,true);
            builder.setSpan(sizeOne, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(sizeOther, 1, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvBillMoney.setText(builder);
            tvFlaw.setText("￥"+PreciseComputeUtil.moneyFormat(rd.getFlaw()+""));
            tvAdjustment.setText("￥"+PreciseComputeUtil.moneyFormat(rd.getAdjustment()+""));
            // Codes 1 to 5 each select a fixed label; any other code leaves tvBankType with
            // whatever text it already had.
            switch (rd.getBankType()){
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

            tvEndDays.setText(rd.getEndDate());

        }
    }

    @Override
    public void showError(Object errorMsg) {
        // errorMsg must not be null, since toString is called on it directly.
        showToast(errorMsg.toString());
    }


    @Override
    public void errorConnect(Exception e) {
        // The exception is not shown; every connection failure gets the same string resource.
        showToast(getResources().getString(R.string.error_connect));
    }
}
