/*
 * Shows a payment result page with the top-left back button hidden, and reads the order id from
 * the fragment arguments. Three buttons act through onClick: one broadcasts a store action and
 * exits to the bill mall, one opens the order detail screen, and one places a call to customer
 * service through CommonUtil.
 */
package com.belberel.b2b.lcz.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.MainApplication;
import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyFragment;
import com.belberel.b2b.lcz.rxjava.activity.ElecOrderInfoActivity;
import com.belberel.b2b.lcz.utils.CommonUtil;
import com.belberel.b2b.lcz.view.activity.Main2Activity;

public class PayOverTimeFragment extends BaseEasyFragment {

    @BindView(R.id.btn_top_left)
    LinearLayout btnTopLeft;
    @BindView(R.id.tv_continue)
    TextView tvContinue;
    @BindView(R.id.tv_order_info)
    TextView tvOrderInfo;
    private int orderId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_order_overtime;
    }

    @Override
    protected void initData() {
        setTitleName("付款结果");
        btnTopLeft.setVisibility(View.GONE);
        // Requires non-null arguments; a missing "orderId" key yields 0.
        orderId = getArguments().getInt("orderId");
    }

    @OnClick({R.id.tv_continue, R.id.tv_order_info, R.id.tv_call})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_continue: // 返回票据商城
                Intent intent = new Intent(Main2Activity.STORE_ACTION);
                LocalBroadcastManager broadcast = LocalBroadcastManager.getInstance(getContext());
                // The local broadcast is sent before exitToBillMall so that receivers registered
                // for Main2Activity.STORE_ACTION get it first.
                broadcast.sendBroadcast(intent);
                MainApplication.getInstance().exitToBillMall();
                break;
            case R.id.tv_order_info: // 查看订单详情
                Bundle bundle = new Bundle();
                // The detail screen expects the id as a string, so the int is converted by
                // concatenation.
                bundle.putString("id", "" + orderId);
                openActivity(ElecOrderInfoActivity.class, bundle);
                break;
            case R.id.tv_call: // 联系客服
                CommonUtil.toCall(getContext(), "400-000-0000");
                break;
        }
    }
}
