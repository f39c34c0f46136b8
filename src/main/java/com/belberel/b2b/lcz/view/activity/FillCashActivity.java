/*
 * Shows the bank account to pay into for a cash top-up. initData creates a UIShowPresenter for
 * this view and requests the account. The presenter answers through updateUI, which fills four
 * text views, or through showError, which shows the message as a toast. retryClick repeats the
 * same request. Both the title-bar back button and the hardware back key set RESULT_OK before
 * finishing, so the caller receives OK however the screen is left.
 */
package com.belberel.b2b.lcz.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseTitleActivity;
import com.belberel.b2b.lcz.model.CashAccountBean;
import com.belberel.b2b.lcz.presenter.UIShowPresenter;
import com.belberel.b2b.lcz.view.view_inter.UIShowView;

public class FillCashActivity extends BaseTitleActivity implements UIShowView {

  @BindView(R.id.tv_account_name)
  TextView tvAccountName;
  @BindView(R.id.tv_bank_number)
  TextView tvBankNumber;
  @BindView(R.id.tv_bank_name)
  TextView tvBankName;
  @BindView(R.id.tv_bankCnps)
  TextView tvBankCnps;

  UIShowPresenter mPresenter;

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_fill_cash;
  }

  @Override
  protected void retryClick() {
    mPresenter.getCashAccount();
  }

  @Override
  protected void initView() {
    setTitleName("充值现金");
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    mPresenter = new UIShowPresenter(this);
    mPresenter.getCashAccount();
  }

  @Override
  @OnClick({ R.id.btn_top_left })
  public void onClick(View view) {
    setResult(RESULT_OK);
    finish();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Returning true consumes the key-down event, so the default back handling is skipped.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      setResult(RESULT_OK);
      finish();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void updateUI(Object pData) {
    // Any other object type throws ClassCastException on the cast below.
    showContent();
    // getCashAccount hands a CashAccountBean.CashAccount, which holds the top-up account.
    CashAccountBean.CashAccount cashAccount = (CashAccountBean.CashAccount) pData;
    tvAccountName.setText(cashAccount.getAccountName());
    tvBankNumber.setText(cashAccount.getBankNumber());
    tvBankName.setText(cashAccount.getBankName());
    tvBankCnps.setText(cashAccount.getBankCnps());
  }

  @Override
  public void showError(Object pData) {
    showToast(pData.toString());
  }

  /**
   * Connection failures produce no message from this screen.
   */
  @Override
  public void errorConnect(Exception pE) {

  }
}
