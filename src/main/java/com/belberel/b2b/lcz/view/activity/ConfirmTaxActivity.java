/*
 * Shows a tax payment confirmation screen and pays the tax through ConfirmTaxPresenter. initData
 * reads an InvoiceTaxBean and a pid from the launching intent, fills in the amounts with a ￥
 * prefix and a masked account number, and keeps the balance in balanceAmount. Next compares that
 * balance with the tax amount. If it is enough, a password keyboard pops up; otherwise a dialog
 * offers a recharge. The presenter reports back through the ConfirmTaxView callbacks, which
 * refresh the balance, open the result page or show an error. Returning from the recharge screen
 * with RESULT_OK queries the balance again.
 */
package com.belberel.b2b.lcz.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseTitleActivity;
import com.belberel.b2b.lcz.model.InvoiceTaxBean;
import com.belberel.b2b.lcz.presenter.ConfirmTaxPresenter;
import com.belberel.b2b.lcz.utils.DialogUtil;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;
import com.belberel.b2b.lcz.utils.StringUtils;
import com.belberel.b2b.lcz.view.view_inter.ConfirmTaxView;
import com.belberel.b2b.lcz.widget.paykeyboard.OnPasswordInputFinish;
import com.belberel.b2b.lcz.widget.paykeyboard.PopEnterPassword;

import java.math.BigDecimal;

/**
 * 确认税费页
 */
public class ConfirmTaxActivity extends BaseTitleActivity implements ConfirmTaxView {

    @BindView(R.id.tv_orderNo)
    TextView tvOrderNo;
    @BindView(R.id.tv_bill_amount)
    TextView tvBillAmount;
    @BindView(R.id.tv_payee_amount)
    TextView tvPayeeAmount;
    @BindView(R.id.tv_invoice_amount)
    TextView tvInvoiceAmount;
    @BindView(R.id.tv_zhongxin_account)
    TextView tvZhongxinAccount;
    @BindView(R.id.tv_account_balance)
    TextView tvAccountBalance;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.tv_refresh_blance)
    TextView tvRefreshBlance;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_tax_rate)
    TextView tvTaxRate;
    /**
     * Starts as the bean's balance and is replaced by each updateUI call. It stays null if no
     * extras arrived, and then Next does nothing.
     */
    private BigDecimal balanceAmount;
    ConfirmTaxPresenter mPresenter;
    InvoiceTaxBean mInvoiceTaxBean;
    /**
     * Read from the extras under "pid", defaulting to an empty string. It is sent to payTax and
     * passed on to the result page.
     */
    private String pid;
    private String orderNo;

    /**
     * Relies on mPresenter, which initData creates.
     */
    @Override
    protected void retryClick() {
        mPresenter.queryZXBalance();
    }

    @Override
    protected void initView() {
        setTitleName("确认税费");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Every following line dereferences this bean, so any extras given here must carry it
            // under "taxinfo".
            mInvoiceTaxBean = (InvoiceTaxBean) bundle.getSerializable("taxinfo");
            tvOrderNo.setText(mInvoiceTaxBean.getRaiseOdreNo());
            tvBillAmount.setText("￥" + PreciseComputeUtil.moneyFormat(mInvoiceTaxBean.getTotalBillAmt() + ""));
            tvPayeeAmount.setText("￥" + PreciseComputeUtil.moneyFormat(mInvoiceTaxBean.getTotalFinancialAmt() + ""));
            tvInvoiceAmount.setText("￥" + PreciseComputeUtil.moneyFormat(mInvoiceTaxBean.getTaxAmt() + ""));
            // The rate is multiplied by 100 for display. For example, a BigDecimal rate of 0.06
            // times 100 gives 6.00, shown as "6.00%。" after the string resource.
            tvTaxRate.setText(getResources().getString(R.string.bukai_invoice) + mInvoiceTaxBean.getTaxRate().multiply(new BigDecimal(100)) + "%。");

            String zhongXinNo = mInvoiceTaxBean.getAccountNo();
            tvZhongxinAccount.setText(StringUtils.replaceWithStar(mInvoiceTaxBean.getAccountNo()));
            // Only the first display. updateUI later overwrites both this text and balanceAmount.
            tvAccountBalance.setText("￥" + PreciseComputeUtil.moneyFormat(mInvoiceTaxBean.getBalanceAmt() + ""));

            balanceAmount = mInvoiceTaxBean.getBalanceAmt();
            orderNo = mInvoiceTaxBean.getRaiseOdreNo();
            pid = bundle.getString("pid", "");
        }

        // Created whether or not extras exist, so retry, refresh and the password callback always
        // have a presenter.
        mPresenter = new ConfirmTaxPresenter(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_confirm_tax;
    }

    @Override
    @OnClick({R.id.tv_deposit, R.id.tv_refresh_blance, R.id.tv_next, R.id.btn_top_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.tv_deposit:// 充值
                // Opened for a result so that onActivityResult can refresh the balance after a
                // successful recharge.
                openActivityResult(FillCashActivity.class);
                break;
            case R.id.tv_refresh_blance:// 刷新余额
                mPresenter.queryZXBalance();
                break;
            case R.id.tv_next:// 下一步
                // Without the bean or a balance no comparison is possible, so the click is
                // ignored.
                if (mInvoiceTaxBean != null && balanceAmount != null) {
                    // Equality counts as enough: a balance of 100.00 with a tax of 100.00 leaves
                    // 0, which is >= 0, so the keyboard opens.
                    if (balanceAmount.subtract(mInvoiceTaxBean.getTaxAmt()).compareTo(BigDecimal.ZERO) >= 0) {
                        // 余额足够支付税费->输入交易密码
                        showPayKeyboard();
                    } else {
                        // The confirm button runs the Runnable that opens the recharge screen for
                        // a result. Cancel has no action.
                        DialogUtil.showDialog(this, true, null, "很抱歉，您的中信账户余额不足， 无法完成支付，请先充值。", ContextCompat.getColor(this, R.color.main_color), ContextCompat.getColor(this, R.color.title_color), "立即充值", "取消", true, new Runnable() {
                            @Override
                            public void run() {
                                openActivityResult(FillCashActivity.class);
                            }
                        }, null);
                    }
                }
                break;
        }
    }

    /**
     * 显示支付密码键盘
     */
    private void showPayKeyboard() {
        final PopEnterPassword pop = new PopEnterPassword(this);
        // This layout is inflated only as an anchor for showAtLocation and is never attached to
        // the screen.
        View view = View.inflate(this, R.layout.activity_confirm_rongzi, null);
        pop.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        pop.getPwdView().setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish(String password) {
                // The popup is closed first. Only the SHA hash from StringUtils.encryptSHA is
                // sent, never the raw password. The progress dialog shown afterwards is closed by
                // paySuccess, errorConnect or showError.
                pop.dismiss();
                mPresenter.payTax(pid, StringUtils.encryptSHA(password));
                progressDialog.show();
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
                // The popup stays open while the password recovery screen is shown.
                openActivity(FindTransPwdActivity.class);
            }
        });
    }

    @Override
    public void errorConnect(Exception e) {
        dismissDialog();
        showToast(getResources().getString(R.string.error_connect));
    }

    @Override
    public void paySuccess() {
        dismissDialog();
        // The result page shows the order and leads back to it by pid and orderNo.
        Bundle bundle = new Bundle();
        bundle.putString("pid", pid);
        bundle.putString("orderNo", orderNo);
        openActivity(PayTaxResultActivity.class, bundle);
    }

    @Override
    public void updateUI(Object object) {
        String balance = object.toString();
        // The presenter's object is parsed from its text and rounded to two decimals, half up. For
        // example, "12.345" becomes 12.35.
        balanceAmount = new BigDecimal(balance).setScale(2, BigDecimal.ROUND_HALF_UP);//账户余额
        tvAccountBalance.setText("￥" + PreciseComputeUtil.moneyFormat(balanceAmount.toString()));
    }

    @Override
    public void showError(Object object) {
        dismissDialog();
        showToast(object.toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code qualifies; only the result code is checked.
        if (resultCode == Activity.RESULT_OK) {
            mPresenter.queryZXBalance();
        }
    }
}
