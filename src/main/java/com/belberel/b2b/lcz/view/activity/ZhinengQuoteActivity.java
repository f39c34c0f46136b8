package com.belberel.b2b.lcz.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.rxjava.fragment.ZhinengElecFragment;

/**
 * Screen that hosts a ZhinengElecFragment in fl_content under a fixed title; the top-left button
 * closes it.
 */
public class ZhinengQuoteActivity extends BaseEasyActivity {
    @BindView(R.id.btn_top_left)
    LinearLayout btnTopLeft;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_zhineng_quote;
    }

    @Override
    protected void initView() {
        setTitleName("智能报价");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ZhinengElecFragment fragment = new ZhinengElecFragment();
        // replace rather than add, so a repeated initData call leaves one fragment in the
        // container, not a stack of them.
        ft.replace(R.id.fl_content, fragment);
        ft.commit();
    }

    @OnClick({R.id.btn_top_left})
    public void onClick() {
        finish();
    }
}
