package com.belberel.b2b.lcz.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.MainApplication;
import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyFragment;
import com.belberel.b2b.lcz.rxjava.activity.ElecOrderInfoActivity;
import com.belberel.b2b.lcz.utils.CommonUtil;
import com.belberel.b2b.lcz.utils.Constant;
import com.belberel.b2b.lcz.view.activity.Main2Activity;

public class PayStatusFragment extends BaseEasyFragment {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.btn_top_left)
    LinearLayout btnTopLeft;
    @BindView(R.id.centre_view_text)
    TextView centreViewText;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_continue)
    TextView tvContinue;
    @BindView(R.id.tv_order_info)
    TextView tvOrderInfo;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_call)
    TextView tvCall;
    private int orderId;
    private int type;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_pay_status;
    }

    @Override
    protected void initData() {
        // getArguments() must be non-null; absent keys read as 0.
        orderId = getArguments().getInt("orderId");
        btnTopLeft.setVisibility(View.GONE);
        centreViewText.setText("付款结果");
        type = getArguments().getInt("type");
        // Type 1001 and ORDER_OVERTIME share the cancelled texts; a type matching no branch, such
        // as the 0 read for a missing key, keeps the layout's icon and texts.
        if (type == 1001 || type == Constant.ORDER_OVERTIME) {
            ivIcon.setImageResource(R.drawable.certifying);
            tvTitle.setText("订单已取消");
            tvContent.setText("未在规定时间内完成付款，订单已超时取消，\n下次请及时完成付款。");
        } else if (type == 1003) {
            ivIcon.setImageResource(R.drawable.result_success);
            tvTitle.setText("您已经完成付款");
            tvContent.setText("无需重复付款");
        } else if (type == 1004) {
            ivIcon.setImageResource(R.drawable.certifying);
            tvTitle.setText("订单状态已改变");
            tvContent.setText("请查询最新状态");
            // Continue, hint and call are hidden for this type, while order info stays shown.
            tvContinue.setVisibility(View.GONE);
            tvHint.setVisibility(View.GONE);
            tvCall.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_continue, R.id.tv_order_info, R.id.tv_call})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_continue:
                // Type 1004 opens the order detail instead of broadcasting; both paths then call
                // exitToBillMall.
                if (type == 1004) {
                    Bundle bundle = new Bundle();
                    // The id travels as a decimal string under "id", e.g. 7 becomes "7".
                    bundle.putString("id", orderId + "");
                    openActivity(ElecOrderInfoActivity.class, bundle);
                } else {
                    Intent intent = new Intent(Main2Activity.STORE_ACTION);
                    // Sent through LocalBroadcastManager, so only receivers registered in this
                    // process for STORE_ACTION get it.
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                }
                MainApplication.getInstance().exitToBillMall();

                break;
            case R.id.tv_order_info:
                Bundle bundle = new Bundle();
                bundle.putString("id", orderId + "");
                openActivity(ElecOrderInfoActivity.class, bundle);
                // Finishing the host after starting the detail keeps Back from returning to this
                // status screen.
                getActivity().finish();
                break;
            case R.id.tv_call:
                CommonUtil.toCall(getContext(), "400-000-0000");
                break;
        }
    }

}
