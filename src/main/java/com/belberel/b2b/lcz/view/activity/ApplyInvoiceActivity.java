/*
 * Lets the user choose an electronic or paper invoice and shows the invoice title and tax number
 * loaded by ApplyInvoicePresenter. It also shows either the receiving email or the postal address,
 * depending on the chosen type. initData reads the type, the isSupply flag and pid from the
 * launching intent and asks the presenter for invoice info. The result arrives in updateUI, which
 * caches it in mInvoiceBean and renders through showInvoiceType; the type dialog re-renders from
 * that cache, and returns from the address and email screens re-fetch. confirm validates the form
 * and then either hands the choices back through setResult or submits through the presenter and
 * continues in nextStep.
 */
package com.belberel.b2b.lcz.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.InvoiceBean;
import com.belberel.b2b.lcz.model.InvoiceInfoBean;
import com.belberel.b2b.lcz.model.InvoiceTaxBean;
import com.belberel.b2b.lcz.presenter.ApplyInvoicePresenter;
import com.belberel.b2b.lcz.utils.Constant;
import com.belberel.b2b.lcz.utils.PropertiesUtil;
import com.belberel.b2b.lcz.view.view_inter.ApplyInvoiceView;

/**
 * 申请开票
 */

public class ApplyInvoiceActivity extends BaseEasyActivity implements ApplyInvoiceView {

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
    @BindView(R.id.tv_invoice_name)
    TextView tvInvoiceName;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.tv_receive_name)
    TextView tvReceiveName;
    @BindView(R.id.tv_receive_phone)
    TextView tvReceivePhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_have_address)
    LinearLayout llHaveAddress;
    @BindView(R.id.iv_edit_paper)
    ImageView ivEditPaper;
    @BindView(R.id.ll_no_address)
    LinearLayout llNoAddress;
    @BindView(R.id.tv_invoice_book)
    TextView tvInvoiceBook;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_invoice_type)
    TextView tvInvoiceType;
    @BindView(R.id.iv_edit_elec)
    ImageView ivEditElec;
    @BindView(R.id.tv_receive_email)
    TextView tvReceiveEmail;
    @BindView(R.id.ll_have_email)
    LinearLayout llHaveEmail;
    @BindView(R.id.ll_no_email)
    LinearLayout llNoEmail;
    @BindView(R.id.ll_elec_invoice)
    LinearLayout llElecInvoice;
    @BindView(R.id.ll_paper_invoice)
    LinearLayout llPaperInvoice;

    private int invoiceType; //发票类型: 200 电子, 201 纸质
    private String invoiceName; //发票抬头
    private boolean isSupply; //是否补开
    /**
     * Read from the intent only when isSupply is true, so in the other flow it stays null.
     */
    private String pid;
    /**
     * Last invoice info received in updateUI. It is null until the first response, which is why
     * the type dialog checks it before re-rendering.
     */
    private InvoiceBean mInvoiceBean;
    /**
     * Assigned only when a response carries an address object, so it keeps its earlier value if a
     * later response has none. confirm and the two edit screens read it.
     */
    private InvoiceInfoBean mInvoiceAddressBean; //发票地址

    ApplyInvoicePresenter mPresenter;

    @Override
    protected void initView() {
        setTitleName("申请开票");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Falls back to 0 when the extra is missing. That value matches neither type, so the label
        // is not set here and showInvoiceType renders nothing.
        invoiceType = getIntent().getExtras().getInt("invoiceType", 0);
        if (invoiceType == Constant.ELEC_INVOICE)
            tvInvoiceType.setText("电子增值税普通发票");
        else if (invoiceType == Constant.PAPER_INVOICE)
            tvInvoiceType.setText("纸质增值税普通发票");

        isSupply = getIntent().getExtras().getBoolean("isSupply");

        // In the supply flow the button submits and then moves on through nextStep. Otherwise it
        // finishes this screen with the result.
        tvConfirm.setText(isSupply ? "下一步" : "确认");

        if (isSupply)
            pid = getIntent().getExtras().getString("pid", "");

        mPresenter = new ApplyInvoicePresenter(this);
        // The response comes back through updateUI, or through showError or errorConnect on
        // failure.
        mPresenter.getInvoiceInfo();

        SpannableString sp = new SpannableString("点击阅读《申请开具普通发票确认书》");
        // Colors characters 0 to 3 black, which is the four-character prefix before the bracketed
        // title. With INCLUSIVE_EXCLUSIVE, text inserted at index 0 would also take the color, but
        // text inserted at index 4 would not.
        sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.black)), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvInvoiceBook.setText(sp);

    }

    @Override
    public void errorConnect(Exception e) {
        dismissDialog();
        showToast(getResources().getString(R.string.error_connect));
    }

    @Override
    public void updateUI(Object obj) {
        // Cast without a check, so whatever calls updateUI must pass an InvoiceBean.
        InvoiceBean invoiceBean = (InvoiceBean) obj;
        invoiceName = invoiceBean.getInvoiceTitle();
        tvInvoiceName.setText(invoiceBean.getInvoiceTitle());
        etNumber.setText(invoiceBean.getTaxNo());
        // Places the cursor after the loaded tax number, so typing continues at the end.
        etNumber.setSelection(etNumber.getText().length());

        mInvoiceBean = invoiceBean;

        //显示发票类型相关信息
        showInvoiceType(mInvoiceBean);

    }

    /**
     * Shows one of the two sections for the current invoiceType and, inside it, either the filled
     * view with its edit icon or the empty prompt. For example, a paper invoice whose address has
     * an empty detailAddress shows llNoAddress and hides the edit icon, but the address object is
     * still stored in mInvoiceAddressBean. Any other invoiceType value changes nothing.
     */
    private void showInvoiceType(InvoiceBean invoiceBean) {
        if (invoiceType == Constant.ELEC_INVOICE) {
            llPaperInvoice.setVisibility(View.GONE);
            llElecInvoice.setVisibility(View.VISIBLE);
            if (invoiceBean.getInvoiceAddress() != null) {

                if (!TextUtils.isEmpty(invoiceBean.getInvoiceAddress().getEmailAddress())) {
                    llHaveEmail.setVisibility(View.VISIBLE);
                    llNoEmail.setVisibility(View.GONE);
                    ivEditElec.setVisibility(View.VISIBLE);
                    tvReceiveEmail.setText(invoiceBean.getInvoiceAddress().getEmailAddress());
                } else {
                    llHaveEmail.setVisibility(View.GONE);
                    llNoEmail.setVisibility(View.VISIBLE);
                    ivEditElec.setVisibility(View.GONE);
                }

                // Stored even when the email is empty, so confirm cannot rely on this field alone
                // and also checks the displayed email text.
                mInvoiceAddressBean = invoiceBean.getInvoiceAddress();
            } else {
                llHaveEmail.setVisibility(View.GONE);
                llNoEmail.setVisibility(View.VISIBLE);
                ivEditElec.setVisibility(View.GONE);
            }
        } else if (invoiceType == Constant.PAPER_INVOICE) {
            llPaperInvoice.setVisibility(View.VISIBLE);
            llElecInvoice.setVisibility(View.GONE);
            if (invoiceBean.getInvoiceAddress() != null) {

                if (!TextUtils.isEmpty(invoiceBean.getInvoiceAddress().getDetailAddress())) {
                    llNoAddress.setVisibility(View.GONE);
                    llHaveAddress.setVisibility(View.VISIBLE);
                    ivEditPaper.setVisibility(View.VISIBLE);
                    InvoiceInfoBean address = invoiceBean.getInvoiceAddress();
                    tvReceiveName.setText(address.getReceiveName());
                    tvReceivePhone.setText(address.getReceivePhone());
                    // Province, city and detail are joined with tabs on one line. confirm later
                    // treats non-empty text here as proof that a paper address exists.
                    tvAddress.setText(address.getProvince() + "\t" + address.getCity() + "\t" + address.getDetailAddress());
                } else {
                    llNoAddress.setVisibility(View.VISIBLE);
                    llHaveAddress.setVisibility(View.GONE);
                    ivEditPaper.setVisibility(View.GONE);
                }

                mInvoiceAddressBean = invoiceBean.getInvoiceAddress();
            } else {
                llNoAddress.setVisibility(View.VISIBLE);
                llHaveAddress.setVisibility(View.GONE);
                ivEditPaper.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void showError(Object msg) {
        dismissDialog();
        showToast(msg.toString());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_apply_invoice;
    }

    /**
     * One handler serves all eight listed ids, and the binding class routes each of their clicks
     * here.
     */
    @OnClick({R.id.btn_top_left, R.id.tv_invoice_type, R.id.iv_edit_paper, R.id.ll_no_address, R.id.tv_invoice_book, R.id.tv_confirm,
            R.id.iv_edit_elec, R.id.ll_no_email})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left: //返回
                // Returns APPLY_INVOICE with no data intent. confirm returns the same code but
                // attaches extras.
                setResult(Constant.APPLY_INVOICE);
                finish();
                break;
            case R.id.tv_invoice_type: //选择发票类型
                showDialog();
                break;
            case R.id.iv_edit_paper:
            case R.id.ll_no_address:
                // Passes the current address for editing when one is known. onActivityResult
                // re-fetches when that screen returns RESULT_OK.
                if (mInvoiceAddressBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("invoiceAddress", mInvoiceAddressBean);
                    openActivityResult(InvoiceAddressActivity.class, bundle);
                } else
                    openActivityResult(InvoiceAddressActivity.class);
                break;
            case R.id.iv_edit_elec:
            case R.id.ll_no_email:
                if (mInvoiceAddressBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("invoiceAddress", mInvoiceAddressBean);
                    openActivityResult(InvoiceEmailActivity.class, bundle);
                } else
                    openActivityResult(InvoiceEmailActivity.class);
                break;
            case R.id.tv_invoice_book:
                Bundle bundle = new Bundle();
                bundle.putString("title", "申请开具普通发票确认书");
                bundle.putString("url", PropertiesUtil.getInstance().getStringValue("openinvoice.url"));
                openActivity(ContractActivity.class, bundle);
                break;
            case R.id.tv_confirm:
                confirm();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: tax number
     * length, invoice title, address object, then the contact field for the chosen type.
     */
    private void confirm() {
        //校验纳税人识别号是否是15位,18位,20位
        int taxNoLength = etNumber.getText().length();
        // Length is counted on the raw text. For example, 18 characters passes, while 17 or 19
        // fails.
        if (taxNoLength != 15 && taxNoLength != 18 && taxNoLength != 20) {
            showToast("纳税人识别号格式错误");
            return;
        }
        if (TextUtils.isEmpty(invoiceName)) {
            showToast("缺少发票抬头信息");
            return;
        } else if (mInvoiceAddressBean == null) {
            showToast("请先添加发票地址");
            return;
        } else if (!(invoiceType == Constant.ELEC_INVOICE && !TextUtils.isEmpty(tvReceiveEmail.getText())) && !(invoiceType == Constant.PAPER_INVOICE && !TextUtils.isEmpty(tvAddress.getText()))) {
            showToast("请先添加发票地址");
            return;
        }
        if (isSupply) {
            // Shown before the request. nextStep, showError and errorConnect each call
            // dismissDialog.
            progressDialog.show();
            // The last argument encodes the type: paper sends "1", and any other value sends "2".
            mPresenter.bukaiInvoice(UserInfoSaver.getUserId(), pid, invoiceName, etNumber.getText().toString().trim(), invoiceType == Constant.PAPER_INVOICE ? "1" : "2");

        } else {
            Intent intent = new Intent();
            intent.putExtra("invoiceName", invoiceName);
            intent.putExtra("taxNo", etNumber.getText().toString().trim());
            intent.putExtra("invoiceType", invoiceType);
            // Hands the title, the trimmed tax number and the type back to the caller instead of
            // submitting here.
            setResult(Constant.APPLY_INVOICE, intent);
            finish();
        }
    }

    /**
     * Opens a bottom-anchored, full-width dialog with electronic, paper and cancel options. Each
     * type option updates invoiceType and the label before re-rendering.
     */
    private void showDialog() {

        final Dialog dialog = new Dialog(this, R.style.commonDialog);
        View view = View.inflate(this, R.layout.dialog_open_invoice, null);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        dialog.setContentView(view);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        view.findViewById(R.id.tv_elec_invoice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                invoiceType = Constant.ELEC_INVOICE;
                tvInvoiceType.setText("电子增值税普通发票");
                if (mInvoiceBean != null)
                    showInvoiceType(mInvoiceBean);
                // Set again after showInvoiceType so the electronic section shows even when no
                // invoice info has arrived and showInvoiceType was skipped.
                llElecInvoice.setVisibility(View.VISIBLE);
                llPaperInvoice.setVisibility(View.GONE);
            }
        });

        view.findViewById(R.id.tv_paper_invoice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                invoiceType = Constant.PAPER_INVOICE;
                tvInvoiceType.setText("纸质增值税普通发票");
                if (mInvoiceBean != null)
                    showInvoiceType(mInvoiceBean);
                // As in the electronic branch, this keeps the paper section visible when
                // mInvoiceBean is still null.
                llElecInvoice.setVisibility(View.GONE);
                llPaperInvoice.setVisibility(View.VISIBLE);
            }
        });

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles back on key-down by finishing with the bare APPLY_INVOICE result. The event is
        // still passed to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            setResult(Constant.APPLY_INVOICE);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen returning RESULT_OK, whatever the requestCode, triggers a re-fetch. The
        // address or email edited there then reaches updateUI and showInvoiceType.
        if (resultCode == RESULT_OK) {
            mPresenter.getInvoiceInfo();
        }
    }

    @Override
    public void nextStep(Object obj) {
        // Ends the supply flow started in confirm. The tax info and pid move on to
        // ConfirmTaxActivity, and this screen is not finished.
        dismissDialog();
        InvoiceTaxBean taxBean = (InvoiceTaxBean) obj;
        Bundle bundle = new Bundle();
        bundle.putSerializable("taxinfo", taxBean);
        bundle.putSerializable("pid", pid);
        openActivity(ConfirmTaxActivity.class, bundle);
    }
}
