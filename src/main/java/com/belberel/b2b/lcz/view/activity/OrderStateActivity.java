/*
 * Shows the outcome of an order submission: the launching intent's int extra "order" picks between
 * the all-submitted text (0) and the partial-success text. In the partial case the serializable
 * "result" list of ResultBean supplies the names of the cities whose orders failed. A back button
 * and a link to SearchOrderActivity complete the screen, and analytics page tracking runs only for
 * the all-submitted case.
 */
package com.belberel.b2b.lcz.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.model.ResultBean;

import java.util.List;

public class OrderStateActivity extends BaseEasyActivity {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_commit_hint)
    TextView tvCommitHint;
    @BindView(R.id.tv_part)
    TextView tvPart;
    @BindView(R.id.btn_top_left)
    LinearLayout btnTopLeft;
    @BindView(R.id.tv_order_manage)
    TextView tvOrderManage;
    String orderId;
    /**
     * Reused for the SearchOrderActivity launch and cleared before each use, so no earlier extras
     * travel along.
     */
    Bundle bundle;
    @Override
    protected void initData(Bundle savedInstanceState) {
        bundle = new Bundle();
        Intent intent = getIntent();
        // Any non-zero value is treated as partial success.
        if (intent.getExtras().getInt("order") == 0) {
            tvCommitHint.setText("订单全部提交成功");
        } else {
            tvCommitHint.setText("部分订单提交成功");
            tvPart.setVisibility(View.VISIBLE);
            List<ResultBean> bean = (List<ResultBean>) intent.getExtras().getSerializable("result");
            StringBuilder sb = new StringBuilder();
            sb.append("其中");
            // list the cities whose orders failed, separated by "、"
            for (ResultBean b : bean) {
                if (b.isResult() == false) {
                    sb.append(b.getCityName() + "、");
                }
            }
            // Cuts the last character, which is the trailing "、" after the final city, then
            // appends the part_success string; failed cities A and B give "其中A、B" followed by that
            // text.
            String s = sb.substring(0, sb.length() - 1) + getResources().getString(R.string.part_success);
            tvPart.setText(s);
        }
        setTitleName("交易结果");
        setTitleStyle("返回", "");
    }

    @OnClick({R.id.btn_top_left, R.id.tv_order_manage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.tv_order_manage:
                // Cleared so SearchOrderActivity opens with no extras; finish() then removes this
                // result screen from the back stack.
                bundle.clear();
                openActivity(SearchOrderActivity.class,bundle);
                finish();
                break;
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_state;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracking pairs with onPause, which checks the same extra, so each onPageStart/onResume
        // here has a matching onPageEnd/onPause.
        if (getIntent().getExtras().getInt("order") == 0) {
            MobclickAgent.onPageStart(getClass().getSimpleName());
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (getIntent().getExtras().getInt("order") == 0) {
            MobclickAgent.onPageEnd(getClass().getSimpleName());
            MobclickAgent.onPause(this);
        }
    }
}
