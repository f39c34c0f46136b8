/*
 * Shows the invoice details of one order. getData reads the order id from the launching intent's
 * extras and hands it to UIShowPresenter.getOrderInvoice. updateUI takes the result as an
 * InvoiceInfoBean and fills the views, switching between a paper section and an electronic
 * section. It also records isElec and invoiceImage, which onClick later reads to choose the hint
 * dialog text and to decide whether the invoice image screen may open. A retry reruns the same
 * fetch.
 */
package com.belberel.b2b.lcz.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseTitleActivity;
import com.belberel.b2b.lcz.model.InvoiceInfoBean;
import com.belberel.b2b.lcz.presenter.UIShowPresenter;
import com.belberel.b2b.lcz.utils.DialogUtil;
import com.belberel.b2b.lcz.view.view_inter.UIShowView;

public class InvoiceInfoActivity extends BaseTitleActivity implements UIShowView {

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
    @BindView(R.id.tv_express_status)
    TextView tvExpressStatus;
    @BindView(R.id.tv_express_info)
    TextView tvExpressInfo;
    @BindView(R.id.tv_invoice_name)
    TextView tvInvoiceName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_receive_name)
    TextView tvReceiveName;
    @BindView(R.id.tv_receive_phone)
    TextView tvReceivePhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_elec_invoice)
    LinearLayout llElecInvoice;
    @BindView(R.id.ll_paper_invoice)
    LinearLayout llPaperInvoice;
    @BindView(R.id.tv_receive_email)
    TextView tvReceiveEmail;
    @BindView(R.id.tv_invoice_type)
    TextView tvInvoiceType;
    @BindView(R.id.tv_invoice_content)
    TextView tvInvoiceContent;
    @BindView(R.id.tv_query_elec)
    TextView tvQueryElec;
    @BindView(R.id.iv_hint)
    ImageView ivHint;
    /**
     * Created in initData with this activity as its view; getData dereferences it, so initData
     * must run before any retry.
     */
    UIShowPresenter mPresenter;
    /**
     * Set only in the electronic SENDED branch of updateUI; until then it is null and a tap on the
     * query link does nothing.
     */
    private String invoiceImage;
    /**
     * False until updateUI sees an electronic invoice, so a hint tap before any data arrives shows
     * the paper text.
     */
    private boolean isElec;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_invoice_info;
    }

    @Override
    protected void retryClick() {
        // Repeats the whole fetch, reading the order id from the intent again.
        getData();
    }

    @Override
    protected void initView() {
        setTitleName("开票信息");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter = new UIShowPresenter(this);
        getData();
    }

    private void getData() {
        // An activity started without extras sends an empty id. If extras exist but lack the key,
        // getString yields null instead, and either value is passed on unchanged.
        String pid = "";
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pid = bundle.getString("pid");
        }
        mPresenter.getOrderInvoice(pid);
    }

    @Override
    @OnClick({R.id.btn_top_left, R.id.iv_hint, R.id.tv_query_elec})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.iv_hint:
                if (isElec) {
                    // Electronic invoices get a single message; the else branch shows a title plus
                    // a second line for paper invoices.
                    DialogUtil.showDialog(this, false, "发票将在您的订单完成后开具，请注意查看邮箱。", null, "知道了", null, null);
                } else
                    DialogUtil.showDialog(this, false, "发票将在您的订单完成后开具和寄出,视距离远近不同可能需要1-3天。", "如有特殊情况请联系您的业务员或者拨打示例平台客服电话 400-000-0000 ，我们竭诚为您服务。", "知道了", null, null);
                break;
            case R.id.tv_query_elec:
                // Ignores taps before an image address has been stored; an empty or null value
                // leaves the screen as it is.
                if (!TextUtils.isEmpty(invoiceImage)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("invoiceImage", invoiceImage);
                    openActivity(InvoiceImageActivity.class, bundle);
                }
                break;
        }
    }

    @Override
    public void errorConnect(Exception error) {
        showToast(getResources().getString(R.string.error_connect));
    }

    @Override
    public void updateUI(Object data) {
        showContent();
        // The cast throws ClassCastException if data is any other type.
        InvoiceInfoBean bean = (InvoiceInfoBean) data;
        tvInvoiceName.setText(bean.getInvoiceName());
        tvNumber.setText(bean.getTaxNo());
        tvInvoiceContent.setText(bean.getInvoiceContent());
        // Type 1 is paper and 2 is electronic; any other value leaves both sections and the type
        // label as the layout or an earlier load left them.
        if ("1".equals(bean.getInvoiceType())) {        //纸质
            isElec = false;
            llPaperInvoice.setVisibility(View.VISIBLE);
            llElecInvoice.setVisibility(View.GONE);
            tvInvoiceType.setText("纸质增值税普通发票");
            tvReceiveName.setText(bean.getReceiveName());
            tvReceivePhone.setText(bean.getReceivePhone());
            // Joins the parts with tabs, so A, B and C become "A\tB\tC"; string concatenation
            // writes a null part as the word null.
            tvAddress.setText(bean.getProvince() + "\t" + bean.getCity() + "\t" + bean.getDetailAddress());
            // Only APPLY and SENDED change the status text; any other value keeps the previous
            // text.
            if ("APPLY".equals(bean.getExpressStatus()))
                tvExpressStatus.setText("已申请");
            else if ("SENDED".equals(bean.getExpressStatus()))
                tvExpressStatus.setText("已寄出");
        } else if ("2".equals(bean.getInvoiceType())) { //电子
            isElec = true;
            llPaperInvoice.setVisibility(View.GONE);
            llElecInvoice.setVisibility(View.VISIBLE);
            tvInvoiceType.setText("电子增值税普通发票");
            tvReceiveEmail.setText(bean.getInvoiceEmail());
            // While the invoice is only applied for, the hint icon shows. Once it is SENDED, the
            // query link replaces the hint and the image address is stored.
            if ("APPLY".equals(bean.getExpressStatus())) {
                tvExpressStatus.setText("已申请");
                ivHint.setVisibility(View.VISIBLE);
                tvQueryElec.setVisibility(View.GONE);
            } else if ("SENDED".equals(bean.getExpressStatus())) {
                tvExpressStatus.setText("已发送");
                ivHint.setVisibility(View.GONE);
                tvQueryElec.setVisibility(View.VISIBLE);
                invoiceImage = bean.getInvoiceImage();
            }
        }
        // Runs for both invoice types; an unknown express type leaves the text untouched. A
        // backspace character separates the courier label from the tracking number.
        if ("SF".equals(bean.getExpressType()))
            tvExpressInfo.setText("顺丰快递:\b" + bean.getExpressNo());//物流信息（物流公司 + 单号）
        else if ("EMS".equals(bean.getExpressType()))
            tvExpressInfo.setText("EMS:\b" + bean.getExpressNo());
    }

    @Override
    public void showError(Object error) {
        showToast(error.toString());
    }
}
