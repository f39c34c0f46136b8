/*
 * Shows the user's available and frozen cash balances and offers withdraw, recharge, and links to
 * history, cash flow and an account explainer page. Data comes through CashAccountPresenter: the
 * activity makes requests, and the presenter answers through the CashAccountView callbacks
 * updateUI, showRechargeDialog, showError or errorConnect. Each callback stops the
 * SwipeRefreshLayout spinner that the request started. Balances are fetched again on every resume,
 * on swipe, on retry and when the recharge dialog closes.
 */
package com.belberel.b2b.lcz.view.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseTitleActivity;
import com.belberel.b2b.lcz.model.CashAccountInfo;
import com.belberel.b2b.lcz.model.CashUserAccountBean;
import com.belberel.b2b.lcz.presenter.CashAccountPresenter;
import com.belberel.b2b.lcz.utils.CommonUtil;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;
import com.belberel.b2b.lcz.utils.PropertiesUtil;
import com.belberel.b2b.lcz.view.view_inter.CashAccountView;

public class CashAccountActivity extends BaseTitleActivity implements CashAccountView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_avaliable_fee)
    TextView tv_avaliable_fee;
    @BindView(R.id.tv_frozen_fee)
    TextView tv_frozen_fee;
    @BindView(R.id.swr)
    SwipeRefreshLayout swr;
    /**
     * Created in initData and used by every later request.
     */
    CashAccountPresenter mPresenter;

    /**
     * Both hold the formatted amounts shown on screen and stay null until the first non-null
     * updateUI.
     */
    private String availbleFee;
    private String frozenFee;

    @Override
    protected void retryClick() {
        mPresenter.getCashAccount();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_cash_account;
    }

    @Override
    protected void initView() {
        setTitleStyle("返回", null);
        setTitleName("现金资产");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        swr.setColorSchemeResources(R.color.main_color);
        swr.setOnRefreshListener(this);
        mPresenter = new CashAccountPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The spinner is turned on here and turned off by whichever presenter callback answers the
        // request.
        mPresenter.getCashAccount();
        swr.setRefreshing(true);
    }

    @Override
    @OnClick({R.id.btn_top_left, R.id.btn_withdraw, R.id.btn_recharge, R.id.tv_detail, R.id.tv_cash_history, R.id.tv_cash_flow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.btn_withdraw:
                // availbleFee is empty only before balances have loaded, so withdraw is blocked
                // until the first successful update.
                if (TextUtils.isEmpty(availbleFee)) {
                    showToast("您当前没有可提现余额");
                    return;
                }
                openActivity(WithdrawActivity.class);
                break;
            case R.id.btn_recharge:
                // The dialog is not shown here; the presenter returns the account details through
                // showRechargeDialog(Object).
                mPresenter.queryBalanceAccount();
                swr.setRefreshing(true);
                break;
            case R.id.tv_detail:
                Bundle bundle = new Bundle();
                bundle.putString("title", "了解独立资金账户");
                // The explainer page URL is read from the "account.url" property and opened in
                // ContractActivity.
                bundle.putString("url", PropertiesUtil.getInstance().getStringValue("account.url"));
                openActivity(ContractActivity.class, bundle);
                break;
            case R.id.tv_cash_history:
                openActivity(CashFlowHistoryActivity.class);
                break;
            case R.id.tv_cash_flow:
                openActivity(CashDetailActivity.class);
                break;
        }
    }

    @Override
    public void updateUI(Object object) {
        // A null result leaves the previous balances on screen; only the spinner stops.
        if (object != null) {
            showContent();
            CashUserAccountBean cashUserAccountBean = (CashUserAccountBean) object;
            // The amount is turned into a string by concatenation before formatting, so
            // moneyFormat receives its text form.
            availbleFee = PreciseComputeUtil.moneyFormat(cashUserAccountBean.getAvailableFee() + "");
            tv_avaliable_fee.setText(availbleFee);
            frozenFee = PreciseComputeUtil.moneyFormat(cashUserAccountBean.getFrozenFee() + "");
            tv_frozen_fee.setText(frozenFee);
        }
        swr.setRefreshing(false);
    }

    private void showRechargeDialog(CashAccountInfo cashAccountInfo) {
        // The dialog is pinned to the bottom with its own animation. setLayout runs after
        // setContentView so the window spans the full width.
        Dialog dialog = new Dialog(this, R.style.dialogActivity);
        View view = View.inflate(this, R.layout.dialog_recharge, null);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        dialog.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_bank_acc_name = view.findViewById(R.id.tv_bank_acc_name);
        TextView tv_bank_acc_number = view.findViewById(R.id.tv_bank_acc_number);
        TextView tv_bank_name = view.findViewById(R.id.tv_bank_name);
        TextView tv_bank_number = view.findViewById(R.id.tv_bank_number);
        CashAccountInfo.DataBean data = cashAccountInfo.getData();
        tv_bank_acc_name.setText(data.getAccountName());
        // Inserts a space after every 4 characters except at the end: "1234567890" becomes "1234
        // 5678 90" and "12345678" becomes "1234 5678".
        tv_bank_acc_number.setText(data.getAccountNo().replaceAll(".{4}(?!$)", "$0 "));
        tv_bank_name.setText(data.getBankName());
        tv_bank_number.setText(data.getCnaps());
        dialog.show();

        view.findViewById(R.id.tv_bank_acc_name_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clipToBoard(tv_bank_acc_name.getText().toString());
            }
        });
        view.findViewById(R.id.tv_bank_acc_number_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the display spaces so the copied number matches the raw account number.
                clipToBoard(tv_bank_acc_number.getText().toString().replaceAll(" ", ""));
            }
        });
        view.findViewById(R.id.tv_bank_name_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clipToBoard(tv_bank_name.getText().toString());
            }
        });
        view.findViewById(R.id.tv_bank_number_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clipToBoard(tv_bank_number.getText().toString());
            }
        });
        view.findViewById(R.id.tv_clip_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies all four details in one labelled block, one per line, with the account
                // number unspaced.
                clipToBoard("账户名称:" + tv_bank_acc_name.getText().toString()
                        + "\n银行账户:" + tv_bank_acc_number.getText().toString().replaceAll(" ", "")
                        + "\n开户银行:" + tv_bank_name.getText().toString()
                        + "\n开户行联行号:" + tv_bank_number.getText().toString());
            }
        });
        view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tvCall = view.findViewById(R.id.tv_call);
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the first four characters of the label and dials the rest, so the label
                // must carry a four-character prefix before the number.
                CommonUtil.toCall(CashAccountActivity.this, tvCall.getText().toString().substring(4));
            }
        });
        // Closing the dialog in any way triggers a fresh balance fetch.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                swr.setRefreshing(true);
                mPresenter.getCashAccount();
            }
        });
    }

    /**
     * The toast appears even when no clipboard service is returned.
     */
    private void clipToBoard(String content) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, content));//保存信息
        }
        showToast("复制成功");
    }

    @Override
    public void showError(Object object) {
        swr.setRefreshing(false);
        showToast(object.toString());
    }

    @Override
    public void errorConnect(Exception e) {
        swr.setRefreshing(false);
        showToast(e.getMessage());
    }

    @Override
    public void showRechargeDialog(Object object) {
        swr.setRefreshing(false);
        showRechargeDialog((CashAccountInfo) object);
    }

    @Override
    public void onRefresh() {
        // SwipeRefreshLayout shows its own spinner for a swipe, so only the fetch is needed;
        // updateUI or an error callback stops it.
        mPresenter.getCashAccount();
    }

}
