/*
 * Shows a static page under a fixed title; it loads no data and closes when the top-left button is
 * tapped.
 */
package com.belberel.b2b.lcz.view.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;

public class LearnZXAccountActivity extends BaseEasyActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_learn_zxaccount;
    }

    @Override
    protected void initView() {
        setTitleName("了解实名电子银行账户");
    }

    /**
     * Left empty because the page fetches nothing.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.btn_top_left)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            default:
                break;
        }
    }
}
