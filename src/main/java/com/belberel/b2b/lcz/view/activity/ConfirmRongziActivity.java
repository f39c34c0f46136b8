/*
 * Lists the bills chosen for financing, settles the receiving account and the invoice wish, and
 * submits them with the trade password through ConfRongziPresenter. initData reads the extras and
 * shows the totals, then makes two presenter calls. getRongzi is answered in updateUI.
 * checkCustomerType is answered in isAgentUser or notAgentUser, and notAgentUser in turn asks
 * getId, answered in getResult or bankEmpty. An invoice choice goes from the radio group to
 * ApplyInvoiceActivity and back through onActivityResult, which realigns the radio and redraws the
 * amount. Confirm needs a bankId and then the password popup, which calls confirmRongzi and ends
 * in success or showError.
 */
package com.belberel.b2b.lcz.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.base.BaseRecylerAdapter;
import com.belberel.b2b.lcz.model.BankBean;
import com.belberel.b2b.lcz.model.BillListBean;
import com.belberel.b2b.lcz.model.BindBankBean;
import com.belberel.b2b.lcz.presenter.ConfRongziPresenter;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;
import com.belberel.b2b.lcz.utils.StringUtils;
import com.belberel.b2b.lcz.view.view_inter.ConfRongziView;
import com.belberel.b2b.lcz.widget.paykeyboard.OnPasswordInputFinish;
import com.belberel.b2b.lcz.widget.paykeyboard.PopEnterPassword;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认融资: confirms the financing of the paper bills chosen in HaveBillActivity (extras ids,
 * raiseType, number, money, actual, notax). It lists the bills, takes the receiving account (fixed
 * for an agent user, otherwise the default bound account or one picked in SelectAccountActivity)
 * and the invoice wish (none, or an e-/paper invoice filled in ApplyInvoiceActivity), and submits
 * with the trade password. Without an invoice the amount received is "notax", with one "actual"
 * (the invoice amount deducted).
 */
public class ConfirmRongziActivity extends BaseEasyActivity implements ConfRongziView {

    /**
     * Both requests return through onActivityResult, where these codes decide whether the reply is
     * read as an account or as an invoice.
     */
    private static final int REQUEST_ACCOUNT = 1;
    private static final int REQUEST_INVOICE = 2;
    /**
     * Result code ApplyInvoiceActivity always leaves with.
     */
    private static final int RESULT_INVOICE = 101;
    /**
     * Invoice types as ApplyInvoiceActivity uses them.
     */
    private static final int INVOICE_ELEC = 200;
    private static final int INVOICE_PAPER = 201;

    @BindView(R.id.tv_bill_number)
    TextView tvBillNumber;
    @BindView(R.id.tv_bill_money)
    TextView tvBillMoney;
    @BindView(R.id.tv_receive_money)
    TextView tvReceiveMoney;
    @BindView(R.id.rv_bill)
    RecyclerView rvBill;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.tv_account_number)
    TextView tvAccountNumber;
    @BindView(R.id.tv_account_change)
    TextView tvAccountChange;
    @BindView(R.id.rg_invoice)
    RadioGroup rgInvoice;
    @BindView(R.id.tv_invoice_info)
    TextView tvInvoiceInfo;

    private ConfRongziPresenter mPresenter;
    private BillAdapter mAdapter;

    /**
     * Kept exactly as the intent delivered them. Only money is converted, to a decimal string at
     * submission; actual and notax are only shown, and ids and raiseType go to the presenter
     * unchanged.
     */
    private String ids;
    private String raiseType;
    private String money;
    private String actual;
    private String notax;
    /**
     * bankCardId of the receiving account; empty until one is known.
     */
    private String bankId = "";
    /**
     * An agent user finances to the account the server names and cannot change it.
     */
    private boolean agentUser;
    /**
     * 0 for no invoice, else INVOICE_ELEC or INVOICE_PAPER once ApplyInvoiceActivity confirmed it.
     */
    private int invoiceType;
    private String invoiceName = "";
    private String taxNo = "";

    /**
     * Choosing no invoice takes effect at once. Choosing an electronic or paper invoice does not
     * change invoiceType here; it only opens ApplyInvoiceActivity, and the type is adopted when
     * that screen returns a title.
     */
    private final RadioGroup.OnCheckedChangeListener mInvoiceListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_no_invoice:
                    invoiceType = 0;
                    invoiceName = "";
                    taxNo = "";
                    showInvoice();
                    break;
                case R.id.rb_elec_invoice:
                    applyInvoice(INVOICE_ELEC);
                    break;
                case R.id.rb_paper_invoice:
                    applyInvoice(INVOICE_PAPER);
                    break;
            }
        }
    };

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_rongzi_confirm;
    }

    @Override
    protected void initView() {
        setTitleName("确认融资");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        ids = intent.getStringExtra("ids");
        raiseType = intent.getStringExtra("raiseType");
        money = intent.getStringExtra("money");
        actual = intent.getStringExtra("actual");
        notax = intent.getStringExtra("notax");
        tvBillNumber.setText("融资票据：" + intent.getStringExtra("number") + "张");
        tvBillMoney.setText("票面总额：￥" + money);
        // invoiceType is still 0 here, so the received amount starts as notax and the invoice text
        // is hidden.
        showInvoice();

        mAdapter = new BillAdapter(this);
        rvBill.setLayoutManager(new LinearLayoutManager(this));
        rvBill.setNestedScrollingEnabled(false);
        rvBill.setAdapter(mAdapter);
        rgInvoice.setOnCheckedChangeListener(mInvoiceListener);

        mPresenter = new ConfRongziPresenter(this);
        // One dialog covers both startup calls; updateUI, showError and errorConnect dismiss it.
        progressDialog.show();
        mPresenter.getRongzi(ids, raiseType);
        mPresenter.checkCustomerType();
    }

    @OnClick({R.id.btn_top_left, R.id.ll_account, R.id.tv_invoice_info, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.ll_account:
                // An agent user's account comes from isAgentUser and cannot be changed, so tapping
                // the row does nothing.
                if (!agentUser) {
                    openActivityResult(SelectAccountActivity.class, null, REQUEST_ACCOUNT);
                }
                break;
            case R.id.tv_invoice_info:
                // Edits the invoice already chosen.
                applyInvoice(invoiceType);
                break;
            case R.id.tv_confirm:
                // bankId stays empty until showAccount has run with a non-null card id, so
                // confirming before any account is known only shows a toast.
                if (TextUtils.isEmpty(bankId)) {
                    showToast("请选择收款账户");
                } else {
                    showPayKeyboard();
                }
                break;
        }
    }

    /**
     * Sends the type to be filled in (INVOICE_ELEC or INVOICE_PAPER); the reply arrives in
     * onActivityResult under REQUEST_INVOICE. tv_invoice_info is visible only while invoiceType is
     * non-zero, so editing always passes one of the two.
     */
    private void applyInvoice(int type) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSupply", false);
        bundle.putInt("invoiceType", type);
        openActivityResult(ApplyInvoiceActivity.class, bundle, REQUEST_INVOICE);
    }

    /**
     * Shows the invoice chosen and the amount received that goes with it.
     */
    private void showInvoice() {
        if (invoiceType == 0) {
            tvInvoiceInfo.setVisibility(View.GONE);
            tvReceiveMoney.setText("实收金额：￥" + notax);
        } else {
            tvInvoiceInfo.setVisibility(View.VISIBLE);
            tvInvoiceInfo.setText("发票抬头：" + invoiceName + "\n纳税人识别号：" + taxNo);
            tvReceiveMoney.setText("实收金额：￥" + actual);
        }
    }

    /**
     * Checks the radio button of the current invoice type without treating it as a new choice.
     */
    private void checkInvoiceRadio() {
        // Detached first because check() would otherwise fire onCheckedChanged, reopening
        // ApplyInvoiceActivity for an invoice button or wiping the title for no invoice.
        rgInvoice.setOnCheckedChangeListener(null);
        if (invoiceType == INVOICE_ELEC) {
            rgInvoice.check(R.id.rb_elec_invoice);
        } else if (invoiceType == INVOICE_PAPER) {
            rgInvoice.check(R.id.rb_paper_invoice);
        } else {
            rgInvoice.check(R.id.rb_no_invoice);
        }
        rgInvoice.setOnCheckedChangeListener(mInvoiceListener);
    }

    private void showAccount(BankBean bank) {
        // A missing card id maps to "", which keeps confirm blocked rather than submitting a null
        // id.
        bankId = bank.getBankCardId() == null ? "" : bank.getBankCardId();
        // The sub-branch name is appended after a space only when present; a null sub-name shows
        // the bank name alone.
        tvAccountName.setText(bank.getBankName() + (bank.getBankSubName() == null ? "" : " " + bank.getBankSubName()));
        tvAccountNumber.setText("尾号" + StringUtils.getLastFour(bank.getBankNumber()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An account reply counts only with RESULT_OK and a non-null "bank" extra; anything else
        // leaves the shown account as it was.
        if (requestCode == REQUEST_ACCOUNT && resultCode == RESULT_OK && data != null) {
            BankBean bank = (BankBean) data.getSerializableExtra("bank");
            if (bank != null) {
                showAccount(bank);
            }
        } else if (requestCode == REQUEST_INVOICE) {
            // A confirmed invoice comes with its title; leaving by back brings no data, and the
            // choice made before stays.
            if (resultCode == RESULT_INVOICE && data != null && data.getStringExtra("invoiceName") != null) {
                // Falls back to the current type if the reply carries none.
                invoiceType = data.getIntExtra("invoiceType", invoiceType);
                invoiceName = data.getStringExtra("invoiceName");
                taxNo = data.getStringExtra("taxNo");
            }
            // Runs on every invoice reply, because the radio has already moved to the button
            // tapped. Example: the type is 0, the user taps paper and backs out; the radio returns
            // to no invoice and the amount stays notax.
            checkInvoiceRadio();
            showInvoice();
        }
    }

    private void showPayKeyboard() {
        final PopEnterPassword pop = new PopEnterPassword(this);
        // Shown at the bottom of the window, over the whole screen.
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        pop.getPwdView().setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish(String password) {
                pop.dismiss();
                progressDialog.show();
                // Invoice type as the server takes it: "1" paper, "2" electronic (as in the
                // supplementary invoice request); flag "1" when an invoice is wanted.
                String iType = invoiceType == INVOICE_PAPER ? "1" : invoiceType == INVOICE_ELEC ? "2" : "";
                // The password is hashed with encryptSHA before it reaches the presenter. Only the
                // face total is sent, not actual or notax. The name and tax number are "" when no
                // invoice is chosen.
                mPresenter.confirmRongzi(ids, raiseType, StringUtils.encryptSHA(password),
                        PreciseComputeUtil.strMoney2StrDecimal(money), bankId, iType, invoiceName, taxNo,
                        invoiceType == 0 ? "0" : "1");
            }
        });
        pop.getPwdView().getTvCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        pop.getPwdView().getTvForget().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is left open behind FindTransPwdActivity.
                openActivity(FindTransPwdActivity.class);
            }
        });
    }

    /**
     * The bills to be financed, as the server confirms them, grouped by order.
     */
    @Override
    public void updateUI(List bankList) {
        // Closes the dialog opened in initData even when the list is null.
        dismissDialog();
        if (bankList == null) {
            return;
        }
        List<BillListBean.BillDetailBean> bills = new ArrayList<>();
        // Each element is cast to BillListBean and its details are appended in order, skipping
        // null lists. Example: two orders with 2 and 3 bills give 5 rows.
        for (Object group : bankList) {
            List<BillListBean.BillDetailBean> details = ((BillListBean) group).getBillDetail();
            if (details != null) {
                bills.addAll(details);
            }
        }
        mAdapter.setData(bills);
    }

    @Override
    public void isAgentUser(Object bank) {
        // The server-named account is shown and the change hint hidden; onClick reads agentUser to
        // ignore taps on the row.
        agentUser = true;
        tvAccountChange.setVisibility(View.GONE);
        showAccount((BankBean) bank);
    }

    @Override
    public void notAgentUser() {
        agentUser = false;
        tvAccountChange.setVisibility(View.VISIBLE);
        // Loads the bound accounts; the reply comes to getResult, or to bankEmpty when there are
        // none.
        mPresenter.getId();
    }

    /**
     * The bound accounts: the default one (flag "1"), else the first, is preselected.
     */
    @Override
    public void getResult(Object result) {
        List<BankBean> banks = ((BindBankBean) result).getBanks();
        // Starts from the first account so that one is used when none has flag "1"; the loop stops
        // at the first flagged account.
        BankBean chosen = banks.get(0);
        for (BankBean bank : banks) {
            if ("1".equals(bank.getFlag())) {
                chosen = bank;
                break;
            }
        }
        showAccount(chosen);
    }

    /**
     * No bound account: the row keeps its hint and the user picks one in SelectAccountActivity.
     */
    @Override
    public void bankEmpty(Object bankOrderProfitBean) {
    }

    @Override
    public void success(Object result) {
        dismissDialog();
        showToast("融资申请已提交");
        // The bills are no longer free: the held-bills list reloads.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(HaveBillActivity.RERESH_ACTION));
        // The confirmation closes after opening the order list, so back does not return to an
        // application already submitted.
        openActivity(RaiseOrderActivity.class);
        finish();
    }

    @Override
    public void showError(Object error) {
        dismissDialog();
        // String.valueOf turns a null message into the text "null" instead of failing.
        showToast(String.valueOf(error));
    }

    @Override
    public void errorConnect(Exception e) {
        dismissDialog();
        showToast(getResources().getString(R.string.error_connect));
    }

    /**
     * One row per bill: number, face amount, due date and acceptor bank type.
     */
    private class BillAdapter extends BaseRecylerAdapter<BillListBean.BillDetailBean> {

        BillAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BillViewHolder(mInflater.inflate(R.layout.item_rongzi_confirm_bill, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // mData and mInflater come from BaseRecylerAdapter; mData holds the list passed to
            // setData in updateUI.
            BillListBean.BillDetailBean bean = mData.get(position);
            BillViewHolder viewHolder = (BillViewHolder) holder;
            viewHolder.tvBillCode.setText("票号\t" + bean.getBillcode());
            // The amount is made into a string and formatted by moneyFormat before the currency
            // sign is prefixed.
            viewHolder.tvBillAmount.setText("票面金额：￥" + PreciseComputeUtil.moneyFormat("" + bean.getBillMoney()));
            viewHolder.tvEndDate.setText("到期日：" + bean.getEndDate());
            viewHolder.tvBankType.setText(bean.getBankTypeName());
        }

        class BillViewHolder extends RecyclerView.ViewHolder {
            TextView tvBillCode;
            TextView tvBillAmount;
            TextView tvEndDate;
            TextView tvBankType;

            BillViewHolder(View itemView) {
                super(itemView);
                tvBillCode = (TextView) itemView.findViewById(R.id.tv_bill_code);
                tvBillAmount = (TextView) itemView.findViewById(R.id.tv_bill_amount);
                tvEndDate = (TextView) itemView.findViewById(R.id.tv_end_date);
                tvBankType = (TextView) itemView.findViewById(R.id.tv_bank_type);
            }
        }
    }
}
