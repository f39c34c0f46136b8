/*
 * Shows one product's details and lets a logged-in user submit a purchase amount. initData asks
 * ProInfoPresenter for the product named by the "productId" intent extra, and the presenter
 * answers through updateUI, showError or errorConnect. updateUI stores the ProductsBean that the
 * click handlers and commitPurchase later read. A buy click posts a purchase map. commitPurchase
 * then opens SubmitPurchaseActivity under REQUSTER_PURCHASE, and onActivityResult passes that
 * screen's "continue" flag back to this screen's caller. The activity also watches the amount
 * field and clears a lone leading zero.
 */
package com.belberel.b2b.lcz.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseTitleActivity;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.BankAccountBean;
import com.belberel.b2b.lcz.model.ErrorBean;
import com.belberel.b2b.lcz.model.ProductsBean;
import com.belberel.b2b.lcz.presenter.ProInfoPresenter;
import com.belberel.b2b.lcz.utils.ColorUtil;
import com.belberel.b2b.lcz.utils.DateUtils;
import com.belberel.b2b.lcz.utils.DialogUtil;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;
import com.belberel.b2b.lcz.view.view_inter.ProInfoView;
import com.belberel.b2b.lcz.widget.PictureProgressBar;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 产品info界面
 */
public class ProjectInfoActivity extends BaseTitleActivity implements ProInfoView, TextWatcher {

    /**
     * Request code for the SubmitPurchaseActivity launch in commitPurchase; onActivityResult acts
     * only on results that carry this code.
     */
    public static final int REQUSTER_PURCHASE = 0;
    @BindView(R.id.product_annualizedRate)
    TextView productAnnualizedRate;
    @BindView(R.id.product_totalQuota)
    TextView productTotalQuota;
    @BindView(R.id.product_remainQuota)
    TextView productRemainQuota;
    @BindView(R.id.progress)
    PictureProgressBar pictureProgressBar;
    @BindView(R.id.product_mininvestment)
    TextView productMininvestment;
    @BindView(R.id.product_startDateOfSale)
    TextView productStartDateOfSale;
    @BindView(R.id.product_duedateofsale)
    TextView productDuedateofsale;
    @BindView(R.id.product_streturn)
    TextView productStreturn;
    @BindView(R.id.product_typeofredeemreceive)
    TextView productTypeofredeemreceive;
    @BindView(R.id.product_description)
    TextView productDescription;
    @BindView(R.id.product_scan)
    LinearLayout productScan;
    @BindView(R.id.product_safe)
    LinearLayout productSafe;
    @BindView(R.id.product_about)
    LinearLayout productAbout;
    @BindView(R.id.btn_buy)
    LinearLayout btnBuy;
    @BindView(R.id.btn_buy_time)
    TextView textBuyTime;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.scrroll_up)
    ScrollView scrrollUp;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.ll_url)
    LinearLayout llUrl;
    @BindView(R.id.et_money_buy)
    EditText etMoneyBuy;
    @BindView(R.id.rl_title_back)
    RelativeLayout rlTitleBack;
    private ProInfoPresenter mPresenter;
    /**
     * Assigned in updateUI and null until the detail request succeeds, which is why onClick checks
     * it before building a purchase or a document link.
     */
    private ProductsBean productsBean;

    @Override
    protected void retryClick() {
        // Repeats the detail request from initData with the same intent extra, so a retry reloads
        // the same product.
        mPresenter.getProductDetail(getIntent().getStringExtra("productId"));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_projectinfo;
    }

    @Override
    protected void initView() {
        setTitleStyle("返回", null);
        setTitleName("承信活期");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Each presenter callback (updateUI, showError, errorConnect) dismisses this dialog, so it
        // stays up until the first answer arrives.
        progressDialog.show();

        //监听
        etMoneyBuy.addTextChangedListener(this);

        // The presenter must exist before any callback, retry or click reaches mPresenter, so it
        // is created here, before the first request.
        mPresenter = new ProInfoPresenter(this);
        mPresenter.getProductDetail(getIntent().getStringExtra("productId"));
    }

    @Override
    public void updateUI(Object object) {
        dismissDialog();
        showContent();
        if (object != null) {
            productsBean = (ProductsBean) object;
            String startTimeOfDay;
            String endTimeOfDay;
            String startDateOfSale = productsBean.getStartDateOfSale();//销售生效日期
            String dueDateOfSale = productsBean.getDueDateOfSale();//销售到期日期

            // The sale due date decides the button state. If it parses to a moment after now, the
            // button is enabled and shows the daily start–end window. Otherwise the button is
            // disabled, greyed and its time text hidden.
            if (DateUtils.str2Long(dueDateOfSale) - System.currentTimeMillis() > 0) {
                tvBuy.setText("立即申购");
                startTimeOfDay = productsBean.getValidTimeRangePerDay().getStartTimeOfDay();
                endTimeOfDay = productsBean.getValidTimeRangePerDay().getEndTimeOfDay();
                textBuyTime.setText(startTimeOfDay + "—" + endTimeOfDay);
                btnBuy.setEnabled(true);
            } else {
                tvBuy.setText("已结束");
                textBuyTime.setVisibility(View.GONE);
                btnBuy.setEnabled(false);
                btnBuy.setBackgroundColor(getResources().getColor(R.color
                    .background_color));
            }

            // The number of document links decides which rows under llUrl show. 0 hides the whole
            // block, 1 keeps only the scan row, 2 hides the about row and 3 shows all three. Any
            // other size leaves visibility as the layout set it.
            switch (productsBean.getUrlList().size()) {
                case 0:
                    llUrl.setVisibility(View.GONE);
                    break;
                case 1:
                    llUrl.setVisibility(View.VISIBLE);
                    productSafe.setVisibility(View.GONE);
                    productAbout.setVisibility(View.GONE);
                    break;
                case 2:
                    llUrl.setVisibility(View.VISIBLE);
                    productAbout.setVisibility(View.GONE);
                    break;
                case 3:
                    llUrl.setVisibility(View.VISIBLE);
                    break;
            }
            String value = PreciseComputeUtil.moneyFormat(productsBean
                .getAnnualizedRateOfReturn()) + "%";
            SpannableString s = new SpannableString(value);
            // The number part is sized at 30 dip and the final character, the appended "%", at 18
            // dip. For "5.20%" the span covers indexes 0 to 3 at 30 and index 4 at 18.
            s.setSpan(new AbsoluteSizeSpan(30, true), 0, s.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new AbsoluteSizeSpan(18, true), s.length() - 1, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            productAnnualizedRate.setText(s);//年化收益
            productTotalQuota.setText(PreciseComputeUtil.moneyFormat(productsBean.getTotalQuota()));//总额度
            productRemainQuota.setText(PreciseComputeUtil.moneyFormat(productsBean.getRemainQuota()));//剩余额度
            productMininvestment.setText(PreciseComputeUtil.moneyFormat(productsBean
                .getMinInvestment()) + "元");//起投金额

            productStartDateOfSale.setText(DateUtils.formatStr(startDateOfSale));//销售生效日期
            //销售到期日
            productDuedateofsale.setText(DateUtils.formatStr(dueDateOfSale));
            //申购后开始计息的日期
            productStreturn.setText("申购成功后的T+" + productsBean.getStartDateTypeOfReturn()
                + "日开始计算收益");
            //给赎回信息设置文本
            productTypeofredeemreceive.setText("随时赎回，到账时间根据产品信息而定。");

            //给产品介绍文本控件赋值
            productDescription.setText(Html.fromHtml(productsBean.getDescription()));
            // Remaining quota divided by total quota (called with 2), then multiplied by 100. v is
            // 100 minus the truncated integer of that. For a remaining quota of 2500 and a total
            // of 10000: 0.25 → 25 → v = 75.
            BigDecimal bigBefore = PreciseComputeUtil.div(PreciseComputeUtil
                .money2BD(productsBean.getRemainQuota()), PreciseComputeUtil.money2BD(productsBean
                .getTotalQuota()), 2);
            BigDecimal bigAfter = PreciseComputeUtil.money2BD("100");
            BigDecimal caculate = bigBefore.multiply(bigAfter);
            int v = 100 - caculate.intValue();
            // Returning here skips only the progress bar and its colour; every text field above is
            // already filled.
            if (v < 0) {
                return;//防止余额大于总金额判断不准确出现总值为负数
            }
            pictureProgressBar.setProgress(v);
            GradientDrawable drawable = pictureProgressBar.getDrawable();
            // The fraction v / 100 (0.75 for v = 75) goes to ColorUtil.caculateColor with the two
            // ARGB strings, and the returned string is parsed into the bar's fill colour.
            drawable.setColor(Color.parseColor(ColorUtil.caculateColor("#FFFAD961", "#FFFF5C8F", v /
                (float) 100)));
        }
    }

    @Override
    public void showError(Object data) {
        dismissDialog();
        ErrorBean errorBean = (ErrorBean) data;
        // Code 2002 offers a top-up that asks the presenter for bank info, answered in
        // updateBankInfo. Code 2003 offers to open OpenBankAccountActivity. For every other code,
        // 0 included, only the toast below appears, and that toast shows after the dialogs too.
        if (errorBean.getErrorcode() != 0) {
            switch (errorBean.getErrorcode()) {
                case 2002:
                    DialogUtil.showDialog(this, true, null,
                        "账户余额不足，请先充值", "充值", null, new Runnable() {
                            @Override
                            public void run() {
                                // The true argument is passed straight to the presenter; the
                                // result returns through updateBankInfo.
                                mPresenter.getBankInfo(true);
                            }
                        });
                    break;
                case 2003:
                    DialogUtil.showDialog(this, true, "提示", "您还未开通银行账户", "开通",
                        null, new Runnable() {
                            @Override
                            public void run() {
                                openActivityResult(OpenBankAccountActivity.class);
                            }
                        });
                    break;
                default:
                    break;
            }
        }
        showToast(errorBean.getMsg());
    }

    private void showDialog(String str) {
        DialogUtil.showDialog(this, true, "提示", str, "充值", null, new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void errorConnect(Exception e) {
        dismissDialog();
        showToast(getResources().getString(R.string.error_connect));
    }

    @Override
    @OnClick({R.id.product_scan, R.id.product_safe, R.id.product_about, R.id.btn_buy, R.id
            .btn_top_left})
    public void onClick(View view) {
        // One Bundle serves every branch; each link branch clears it before putting its title and
        // url.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btn_top_left://返回
                hideKeyboard();
                finish();
                break;
            // The three document rows use url list entries 0, 1 and 2 in order, matching the row
            // visibility chosen in updateUI.
            case R.id.product_scan://风险告知书
                if (productsBean != null && productsBean.getUrlList() != null && productsBean
                    .getUrlList().size() > 0) {
                    bundle.clear();
                    bundle.putString("title", productsBean.getUrlList().get(0).getUrlName());
                    bundle.putString("url", productsBean.getUrlList().get(0).getUrlLink());
                    openActivity(ContractActivity.class, bundle);
                }
                break;
            case R.id.product_safe://风险承受能力调查报告
                if (productsBean != null && productsBean.getUrlList() != null && productsBean
                    .getUrlList().size() > 0) {
                    bundle.clear();
                    bundle.putString("title", productsBean.getUrlList().get(1).getUrlName());
                    bundle.putString("url", productsBean.getUrlList().get(1).getUrlLink());
                    openActivity(ContractActivity.class, bundle);
                }
                break;
            case R.id.product_about://平台产品募集及资金监管协议
                if (productsBean != null && productsBean.getUrlList() != null && productsBean
                    .getUrlList().size() > 0) {
                    bundle.clear();
                    bundle.putString("title", productsBean.getUrlList().get(2).getUrlName());
                    bundle.putString("url", productsBean.getUrlList().get(2).getUrlLink());
                    openActivity(ContractActivity.class, bundle);
                }
                break;
            case R.id.btn_buy://申购
                // Login is checked before anything else. A logged-out user gets a toast and
                // LoginActivity, and the amount field is not read.
                if (UserInfoSaver.isLogin()) {
                    if (productsBean == null)
                        break;
                    if (!TextUtils.isEmpty(etMoneyBuy.getText().toString().trim())) {
                        progressDialog.show();
                        // Every value is sent as a string. The amount is the trimmed field text,
                        // checked only for being non-empty, and productType is turned into a
                        // string by concatenation.
                        Map map = new HashMap();
                        map.put("amount", etMoneyBuy.getText().toString().trim());
                        map.put("productId", productsBean.getId());
                        map.put("productType", productsBean.getProductType() + "");
                        map.put("userId", UserInfoSaver.getUserId());
                        mPresenter.postPurchase(map);
                    } else {
                        showToast("请输入申购金额");
                    }
                } else {
                    showToast("您还未登录，请先登录");
                    openActivity(LoginActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The purchase result gets the product name and annualized rate from productsBean before it is
     * sent as "bean". It launches under REQUSTER_PURCHASE so the result comes back to
     * onActivityResult.
     */
    @Override
    public void commitPurchase(Object object) {
        dismissDialog();
        if (object != null) {
            ProductsBean dataBean = (ProductsBean) object;
            dataBean.setProductName(productsBean.getProductName());
            dataBean.setAnnualizedRateOfReturn(productsBean.getAnnualizedRateOfReturn());//将年化收益加给下一个页面
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", dataBean);
            openActivityResult(SubmitPurchaseActivity.class, bundle, REQUSTER_PURCHASE);
        }

    }

    /**
     * If the account is open, the first entry of the bank list is passed as "banks" to
     * ShoukuanActivity. Otherwise OpenBankAccountActivity is started.
     */
    @Override
    public void updateBankInfo(Object object) {
        BankAccountBean bankAccountBean = (BankAccountBean) object;
        Bundle bundle = new Bundle();
        if (bankAccountBean.isOpen()) {
            bundle.clear();
            bundle.putSerializable("banks", (Serializable) bankAccountBean.getBankList().get(0));
            openActivityResult(ShoukuanActivity.class, bundle);
        } else {
            bundle.clear();
            bundle.putString("bankId", "99");
            openActivityResult(OpenBankAccountActivity.class);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the purchase request closes this screen, passing on the "continue"
        // flag, which defaults to false when absent.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUSTER_PURCHASE) {
            Intent intent = new Intent();
            intent.putExtra("continue", data.getBooleanExtra("continue", false));//如果继续操作待确认订单就返回true，否则false
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text that is exactly "0" is cleared at once, so the amount cannot begin with zero. For
        // example, typing "0" or deleting the "1" from "10" both leave an empty field.
        if (s.toString().length() == 1 && s.toString().equals("0"))
            s.clear();
    }
}
