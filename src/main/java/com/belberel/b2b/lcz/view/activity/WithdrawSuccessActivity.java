/*
 * Shows the result screen that WithdrawActivity opens after a successful trade; its one action is
 * the button that closes it.
 */
package com.belberel.b2b.lcz.view.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;

/**
 * 提现成功界面
 */
public class WithdrawSuccessActivity extends BaseEasyActivity {
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_withdraw_success;
    }

    @Override
    protected void initView() {
        setTitleName("交易结果");
        setTitleImg(-1, false, -1, false);
    }

    /**
     * No data is loaded for this screen.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.btn_back_to_cash)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back_to_cash:
                finish();
                break;
        }
    }
}
