/*
 * Contact screen whose four click targets all go through one onClick. Two of them copy a fixed
 * text to the clipboard and then open an app through SharedHelper.openWXAPP. One starts a phone
 * call through CommonUtil.toCall, and one closes the screen.
 */
package com.belberel.b2b.lcz.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.swxapi.SharedHelper;
import com.belberel.b2b.lcz.utils.CommonUtil;

/**
 * 功能：客服中心
 */

public class CustomerServiceActivity extends BaseEasyActivity {


    @BindView(R.id.rl_title_back)
    RelativeLayout rlTitleBack;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_customer_service;
    }

    @Override
    protected void initView() {
        setTitleName("客服中心");
    }

    @Override
    protected void initData(Bundle bundle) {
    }

    /**
     * Any view id not listed in the switch is ignored.
     */
    @OnClick({R.id.btn_top_left,R.id.rl_call,R.id.rl_wx_public,R.id.rl_wx_small})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_wx_public:
                clipToBoard("examplepay", "微信公众号");
                SharedHelper.openWXAPP(this);
                break;
            case R.id.rl_wx_small:
                clipToBoard("示例服务", "微信小程序");
                SharedHelper.openWXAPP(this);
                break;
            case R.id.rl_call:
                CommonUtil.toCall(this, "400-000-0000");
                break;
            case R.id.btn_top_left:
                finish();
                break;
        }
    }

    /**
     * 复制内容到剪贴板
     *
     * @param content
     * @param tag
     */
    private void clipToBoard(String content, String tag) {
        // If the clipboard service is unavailable, the copy is skipped but the toast below still
        // reports success.
        ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (manager != null) {
            // The clip gets a null label. The tag argument only labels the toast message.
            ClipData clipData = ClipData.newPlainText(null, content);
            manager.setPrimaryClip(clipData);
        }
        showToast(tag + "已复制到剪贴板");
    }

}
