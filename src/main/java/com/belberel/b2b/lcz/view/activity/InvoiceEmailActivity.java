/*
 * Edits the email address of an invoice. initData fills the field from an InvoiceInfoBean passed
 * in the extras under "invoiceAddress" and creates the presenter. A save click validates the
 * trimmed text and hands it to InvoicePresenter.saveInvoiceEmail. The editSuccess callback returns
 * RESULT_OK to the caller and closes the screen, while showError reports failures as a toast.
 */
package com.belberel.b2b.lcz.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.model.InvoiceInfoBean;
import com.belberel.b2b.lcz.presenter.InvoicePresenter;
import com.belberel.b2b.lcz.utils.StringUtils;
import com.belberel.b2b.lcz.view.view_inter.InvoiceView;

import java.util.List;

public class InvoiceEmailActivity extends BaseEasyActivity implements InvoiceView {

    @BindView(R.id.btn_top_left)
    LinearLayout btnTopLeft;
    @BindView(R.id.et_receive_email)
    EditText etReceiveEmail;

    InvoicePresenter mPresenter;

    private InvoiceInfoBean mInvoiceInfoBean;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_invoice_email;
    }

    @Override
    protected void initView() {
        setTitleName("邮箱地址");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mInvoiceInfoBean = (InvoiceInfoBean) bundle.getSerializable("invoiceAddress");
            etReceiveEmail.setText(mInvoiceInfoBean.getEmailAddress());
        }
        mPresenter = new InvoicePresenter(this);
    }

    @OnClick({R.id.btn_top_left, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.btn_save:
                // Without a bean, for example when the screen opens with no extras, invoice id 0
                // is sent.
                int invoiceId = mInvoiceInfoBean == null ? 0 : mInvoiceInfoBean.getId();
                // The 50-character limit is tested before the format check, so an over-long
                // address gets the length message even if it is well formed; both checks and the
                // saved value use the trimmed text.
                if (etReceiveEmail.getText().toString().trim().length()>50){
                    showToast("邮箱名长度不能超过50");
                }else if (StringUtils.checkEmail(etReceiveEmail.getText().toString().trim())) {
                    mPresenter.saveInvoiceEmail(invoiceId, etReceiveEmail.getText().toString().trim());
                } else {
                    showToast("请输入正确的邮箱格式");
                }
                break;
        }
    }

    @Override
    public void editSuccess() {
        showToast("保存成功");
        // RESULT_OK tells the launching activity that the address was saved.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showPicker(List dataList) {

    }

    @Override
    public void showError(Object resultCode) {
        // Whatever object arrives as the result code is shown through its toString.
        showToast(resultCode.toString());
    }

    @Override
    public void updateUI(Object data) {

    }

    @Override
    public void errorConnect(Exception e) {

    }
}
