/*
 * Reads one serializable extra, resolves it to a single BankBean and copies that bean's fields
 * into the text views. With no usable bean it shows a toast and leaves the fields as the layout
 * has them. Only the BankAccountBean form can show the balance row, and only when its amount is
 * not null. Back is the only action, and it simply finishes.
 */
package com.belberel.b2b.lcz.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.model.BankAccountBean;
import com.belberel.b2b.lcz.model.BankBean;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;

import java.io.Serializable;

/**
 * 收款账户: the bank account of the wealth-product account, into which the user transfers money to
 * top it up. The extra "banks" is either the whole BankAccountBean (OpenBankAccountActivity, right
 * after opening; its balance is shown too) or one BankBean of its bank list (ProjectInfoActivity).
 * The screen sets no result: ProjectInfoActivity opens it with request code 0, the same code its
 * purchase result uses, so an OK result would be taken for a purchase.
 */
public class ShoukuanActivity extends BaseEasyActivity {

    @BindView(R.id.ll_balance)
    LinearLayout llBalance;
    @BindView(R.id.tv_account_amount)
    TextView tvAccountAmount;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_bank_number)
    TextView tvBankNumber;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_bank_sub_name)
    TextView tvBankSubName;
    @BindView(R.id.tv_cnaps)
    TextView tvCnaps;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_shoukuan;
    }

    @Override
    protected void initView() {
        setTitleName("收款账户");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Serializable banks = getIntent().getSerializableExtra("banks");
        BankBean bank = null;
        // instanceof is false for null, so a missing extra goes past both branches and leaves bank
        // null.
        if (banks instanceof BankAccountBean) {
            BankAccountBean account = (BankAccountBean) banks;
            if (account.getAccountAmount() != null) {
                // This is the only place the balance row is made visible.
                llBalance.setVisibility(View.VISIBLE);
                tvAccountAmount.setText("￥" + PreciseComputeUtil.moneyFormat(account.getAccountAmount()));
            }
            // Only the first bank in the list is shown; a null or empty list leaves bank null.
            if (account.getBankList() != null && !account.getBankList().isEmpty()) {
                bank = account.getBankList().get(0);
            }
        } else if (banks instanceof BankBean) {
            bank = (BankBean) banks;
        }
        // Reached both by an unknown extra type and by an account that has no banks.
        if (bank == null) {
            showToast("未获取到账户信息");
            return;
        }
        tvCompanyName.setText(bank.getCompanyName());
        // Shown in groups of four, e.g. "6222020200112233" as "6222 0202 0011 2233".
        tvBankNumber.setText(bank.getBankNumber() == null ? "" : bank.getBankNumber().replaceAll(".{4}(?!$)", "$0 "));
        // Null name, sub-name and CNAPS values are passed to setText as they are.
        tvBankName.setText(bank.getBankName());
        tvBankSubName.setText(bank.getBankSubName());
        tvCnaps.setText(bank.getCnaps());
    }

    @OnClick(R.id.btn_top_left)
    public void onClick(View view) {
        finish();
    }
}
