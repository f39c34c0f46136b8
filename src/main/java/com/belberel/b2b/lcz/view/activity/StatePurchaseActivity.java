/*
 * Shows a purchase success screen with three buttons. Back only closes it. Continue returns a
 * result of -1 (RESULT_OK) with "continue" set to true. Check returns the same result with
 * "continue" false, opens the user financial screen and closes.
 */
package com.belberel.b2b.lcz.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;

public class StatePurchaseActivity extends BaseEasyActivity   {

    @BindView(R.id.btn_top_left)
    LinearLayout btnTopLeft;
    @BindView(R.id.btn_continue)
    TextView btnContinue;
    @BindView(R.id.btn_check)
    TextView btnCheck;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_purchase_state;
    }

    @Override
    protected void initView() {
        setTitleName("理财申购成功");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.btn_top_left,R.id.btn_continue,R.id.btn_check})
    public void onClick(View v) {
        // The intent only carries result data; it is never started as an activity.
        Intent intent = new Intent(StatePurchaseActivity.this,SubmitPurchaseActivity.class);
        switch (v.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.btn_continue:
                intent.putExtra("continue",true);
                setResult(-1,intent);
                finish();
                break;
            case R.id.btn_check:
                intent.putExtra("continue",false);
                setResult(-1,intent);
                // The result is set before finish, so the caller receives it after the new screen
                // opens and this one closes.
                openActivity(UserFinancialActivity.class);
                finish();
                break;
        }
    }

}
