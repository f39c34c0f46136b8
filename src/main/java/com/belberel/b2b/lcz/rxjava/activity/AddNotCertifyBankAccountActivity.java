/*
 * Form screen for adding or editing a bank account; it hands the entered fields to
 * AddNotCertBankAccPresenter. The "type" extra sets the mode: "update" locks the company-name
 * field and hides the tips. An optional "bank_acc" BankBean pre-fills all four fields. Save checks
 * that each trimmed field is non-empty, shows the progress dialog and calls the presenter. The
 * presenter answers through updateUI, showError or errorConnect, and each of these dismisses the
 * dialog.
 */
package com.belberel.b2b.lcz.rxjava.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.model.BankBean;
import com.belberel.b2b.lcz.rxjava.base.RxEasyActivity;
import com.belberel.b2b.lcz.rxjava.presenter.AddNotCertBankAccPresenter;
import com.belberel.b2b.lcz.rxjava.view.CommonShowView;

public class AddNotCertifyBankAccountActivity extends RxEasyActivity<AddNotCertBankAccPresenter> implements CommonShowView {


    @BindView(R.id.et_company_name)
    EditText et_company_name;
    @BindView(R.id.et_payee_account)
    EditText et_payee_account;
    @BindView(R.id.et_cnaps)
    EditText et_cnaps;
    @BindView(R.id.et_payee_bank_name)
    EditText et_payee_bank_name;
    @BindView(R.id.tv_tips)
    TextView tv_tips;

    /**
     * The mode, "add" or "update", is read in initData and read again in confirm to choose the
     * presenter arguments.
     */
    private String type;
    /**
     * The record id sent with an update; it becomes an empty string when the extra is absent.
     */
    private String orderId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_not_certify_bank_account;
    }

    @Override
    protected void initView() {
        setTitleName("编辑收票银行账户");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        type = bundle.getString("type");
        // In update mode the account name can't be edited, and its text color is changed to mark
        // it as fixed.
        if (type.equals("update")) {
            et_company_name.setEnabled(false);
            et_company_name.setTextColor(getResources().getColor(R.color.title_color));
            tv_tips.setVisibility(View.GONE);
        }
        orderId = bundle.getString("orderId", "");
        // When the BankBean is absent, the fields stay empty, as for a new account.
        BankBean index = (BankBean) bundle.getSerializable("bank_acc");
        if (index != null) {
            et_company_name.setText(index.getCompanyName());
            et_payee_account.setText(index.getBankNumber());
            et_cnaps.setText(index.getCnaps());
            et_payee_bank_name.setText(index.getBankSubName());
        }

    }

    @Override
    protected void initInject() {
        // The injection fills mPresenter, which confirm uses, so it must run before any save
        // click.
        getActivityComponent().inject(this);
    }

    @Override
    public void errorConnect(Exception ex) {
        dismissDialog();
        showToast(ex.getMessage());
    }

    @Override
    public void showError(String error) {
        dismissDialog();
        showToast(error);
    }

    @OnClick({R.id.btn_top_left, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.btn_save:
                confirm();
                break;
        }
    }

    private void confirm() {
        String company_name = et_company_name.getText().toString().trim();
        String payee_account = et_payee_account.getText().toString().trim();
        String cnaps = et_cnaps.getText().toString().trim();
        String payee_bank_name = et_payee_bank_name.getText().toString().trim();
        // Fields are checked in on-screen order. Only the first empty one gets a toast, and no
        // request is sent.
        if (TextUtils.isEmpty(company_name)) {
            showToast("收票账户名称不能为空");
        } else if (TextUtils.isEmpty(payee_account)) {
            showToast("收票银行账号不能为空");
        } else if (TextUtils.isEmpty(cnaps)) {
            showToast("开户行行号不能为空");
        } else if (TextUtils.isEmpty(payee_bank_name)) {
            showToast("开户行名称不能为空");
        } else {
            progressDialog.show();
            if (type.equals("add")) {
                // A null id asks the presenter for a new account; update mode passes orderId
                // instead.
                mPresenter.saveBankAccount(null, company_name, payee_account, cnaps, payee_bank_name);
            } else if (type.equals("update")) {
                mPresenter.saveBankAccount(orderId, company_name, payee_account, cnaps, payee_bank_name);
            }
        }
    }

    /**
     * The success callback toasts the result's string form, then returns RESULT_OK and closes so
     * the caller can react.
     */
    @Override
    public void updateUI(Object object) {
        dismissDialog();
        showToast(object.toString());
        setResult(RESULT_OK);
        finish();
    }
}
