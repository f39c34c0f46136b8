/*
 * Shows one withdrawal record handed over in the starting Intent. initData reads the parcelable
 * stored under the key "bean" and fills the status, order number, time, amount and receiver rows,
 * and the back button closes the screen. Without a bean, the layout's own texts stay.
 */
package com.belberel.b2b.lcz.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseTitleActivity;
import com.belberel.b2b.lcz.model.CashFlowHistoryBean;
import com.belberel.b2b.lcz.utils.DateUtils;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;

import java.math.BigDecimal;

public class CashFlowDetailActivity extends BaseTitleActivity {

    @BindView(R.id.btn_top_left)
    LinearLayout btnTopLeft;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_receive_name)
    TextView tvReceiveName;
    @BindView(R.id.tv_receive_bank_name)
    TextView tvReceiveBankName;
    @BindView(R.id.tv_receive_number)
    TextView tvReceiveNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_cash_flow_detail;
    }

    /**
     * Left empty, since the data comes from the Intent and no request is made.
     */
    @Override
    protected void retryClick() {

    }

    @Override
    protected void initView() {
        setTitleName("提现详情");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The starting Intent must carry extras; a missing "bean" entry gives null and leaves the
        // views as laid out.
        Bundle bundle = getIntent().getExtras();
        CashFlowHistoryBean.ContentBean bean = bundle.getParcelable("bean");
        if(bean != null){
            // Each of the four known status texts sets its own color; any other value leaves
            // tvStatus as laid out, and a null one throws, as a String switch does.
            switch (bean.getOutStatus()){
                case "提现中":
                    tvStatus.setTextColor(getResources().getColor(R.color.pending_color));
                    tvStatus.setText("提现中");
                    break;
                case "银行处理中":
                    tvStatus.setTextColor(getResources().getColor(R.color.pending_color));
                    tvStatus.setText("银行处理中");
                    break;
                case "提现成功":
                    tvStatus.setTextColor(getResources().getColor(R.color.done_color));
                    tvStatus.setText("提现成功");
                    break;
                case "提现失败":
                    tvStatus.setTextColor(getResources().getColor(R.color.warn_color));
                    tvStatus.setText("提现失败");
                    break;
            }
            tvOrderNum.setText(bean.getOrderNo());
            tvOrderTime.setText(DateUtils.long2StrHMS(bean.getCreateTime()));
            // The amount passes through BigDecimal and its string form before moneyFormat, then is
            // shown after a currency sign.
            BigDecimal bigDecimal = new BigDecimal(bean.getOutAmount());
            String string = PreciseComputeUtil.moneyFormat(String.valueOf(bigDecimal));
            tvAmount.setText("￥" + string);
            tvReceiveName.setText(bean.getReceiveName());
            tvReceiveBankName.setText(bean.getReceiveBank());
            tvReceiveNumber.setText(bean.getReceiveAccount());
        }
    }

    /**
     * Bound only to the back button, so every click here finishes the activity.
     */
    @OnClick({R.id.btn_top_left})
    @Override
    public void onClick(View view) {
        finish();
    }
}
