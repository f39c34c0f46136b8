/*
 * Shows a certification-under-review screen whose close button finishes it and whose contact text
 * dials the service phone number from resources. finish is overridden to play a slide-out-bottom
 * exit, so every finish call on this screen, including the close button, leaves downward.
 */
package com.belberel.b2b.lcz.view.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.utils.CommonUtil;

public class CertifyingActivity extends BaseEasyActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_certifying;
    }

    @Override
    protected void initView() {
        setTitleName("认证审核中");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.iv_close, R.id.tv_contact})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_contact:
                CommonUtil.toCall(CertifyingActivity.this, getResources().getString(R.string.service_phone));
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish to apply to this exit; 0 gives the screen underneath no entry
        // animation.
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }
}
