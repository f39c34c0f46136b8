/*
 * Shows the bill code from the "billCode" extra with a space inserted after its eighth character,
 * and closes when the top-left button is tapped.
 */
package com.belberel.b2b.lcz.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;

public class BillCardActivity extends BaseEasyActivity{


    @BindView(R.id.tv_bill_code)
    TextView tvBillCode;

    @BindView(R.id.btn_top_left)
    LinearLayout btnTopLeft;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bill_card;
    }

    @Override
    protected void initView() {
        setTitleStyle("返回", "");
        setTitleName("拒付保障卡");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        // Any failure here, such as missing extras, a missing billCode or a code shorter than
        // eight characters, shows the connection-error toast and leaves the code text unset.
        try {
            //在第8位后插入空格分组显示
            StringBuilder builder = new StringBuilder(extras.getString("billCode"));
            // A 16-character code shows as its first 8 characters, a space, then the other 8; a
            // code of exactly 8 characters gets a trailing space.
            builder = builder.insert(8, " ");
            tvBillCode.setText(builder);
        } catch (Exception e) {
            showToast(getResources().getString(R.string.error_connect));
        }
    }

    @OnClick(R.id.btn_top_left)
    public void onClick(View view) {
        finish();
    }
}
