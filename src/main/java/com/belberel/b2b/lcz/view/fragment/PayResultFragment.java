/*
 * Shows the outcome of a payment, filling the header and texts from the fragment arguments in
 * initData and, when a bargain flag is set, showing a bargain icon and opening the bargain screen
 * after a delay. Clicks go through one onClick switch to a store broadcast, the order detail, the
 * bargain screen or CommonUtil.toCall. A result from the bargain screen can hide the icon again in
 * onActivityResult.
 */
package com.belberel.b2b.lcz.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.belberel.b2b.lcz.rxjava.activity.BargainActivity;
import com.belberel.b2b.lcz.rxjava.activity.ElecOrderInfoActivity;
import com.belberel.b2b.lcz.utils.CommonUtil;
import com.belberel.b2b.lcz.utils.Constant;
import com.belberel.b2b.lcz.view.activity.Main2Activity;

public class PayResultFragment extends BaseEasyFragment {


    /**
     * Bound views stay package-private because the binding class assigns them directly; they are
     * null before binding and after unbind.
     */
    @BindView(R.id.btn_top_left)
    LinearLayout btnTopLeft;
    @BindView(R.id.centre_view_text)
    TextView centreViewText;
    @BindView(R.id.tv_continue)
    TextView tvContinue;
    @BindView(R.id.tv_order_info)
    TextView tvOrderInfo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_bargain)
    ImageView iv_bargain;
    private int orderId;
    private int type;
    private String bargainingCode;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_pay_result;
    }

    @Override
    protected void initData() {
        // getArguments() must be non-null here; a missing "orderId" or "type" key reads as 0.
        orderId = getArguments().getInt("orderId");
        btnTopLeft.setVisibility(View.GONE);
        centreViewText.setText("付款结果");
        type = getArguments().getInt("type");
        // Only type 1 replaces the title and content; any other value, including the 0 read for a
        // missing key, keeps the layout's texts.
        if (type == 1) {
            tvTitle.setText("余额支付成功");
            tvContent.setText("票据将背书至您的收票银行账\n户，请注意查收。");
        }
        // getBoolean returns false for a missing key, so the unboxing in the if below never
        // throws.
        Boolean bargainFlag = getArguments().getBoolean(Constant.BARGAIN_FLAG);
        bargainingCode = getArguments().getString(Constant.BARGAIN_CODE);

        // The 1200 ms delay runs even if the user leaves first; the Runnable then opens nothing
        // once this fragment is detached or its screen is finishing.
        if (bargainFlag) {
            iv_bargain.setVisibility(View.VISIBLE);
            // open the bargain page shortly after the result is shown
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (!isAdded() || getActivity().isFinishing()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString(Constant.BARGAIN_CODE, bargainingCode);
                    // The request code makes the outcome arrive in onActivityResult below.
                    openActivityResult(BargainActivity.class, bundle, Constant.BARGAIN_REQUEST_CODE);
                }
            }, 1200);
        }
    }

    @OnClick({R.id.tv_continue, R.id.tv_order_info, R.id.iv_bargain, R.id.tv_call})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_continue:
                Intent intent = new Intent(Main2Activity.STORE_ACTION);
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                MainApplication.getInstance().exitToBillMall();
                break;
            case R.id.tv_order_info:
                Bundle bundle = new Bundle();
                // The id travels as a decimal string under "id", e.g. 42 becomes "42"; finishing
                // the host afterwards keeps Back from returning to this screen.
                bundle.putString("id", orderId + "");
                openActivity(ElecOrderInfoActivity.class, bundle);
                getActivity().finish();
                break;
            case R.id.iv_bargain:
                // Without a bargain code the icon click does nothing.
                if (bargainingCode != null) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString(Constant.BARGAIN_CODE, bargainingCode);
                    openActivityResult(BargainActivity.class, bundle1, Constant.BARGAIN_REQUEST_CODE);
                }
                break;
            case R.id.tv_call:
                CommonUtil.toCall(getContext(), "400-000-0000");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The result code, not the request code, is compared with BARGAIN_REQUEST_CODE, so the
        // icon hides only when the bargain screen returns that value as its result code.
        if (requestCode != 0 && resultCode == Constant.BARGAIN_REQUEST_CODE) {
            iv_bargain.setVisibility(View.GONE);
        }
    }
}
