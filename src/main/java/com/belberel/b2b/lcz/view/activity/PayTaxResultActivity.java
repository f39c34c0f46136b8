/*
 * Result screen of a tax payment that shows the order number and, on its button, the title back
 * button or the hardware back key, always returns to RongziInfoActivity through backToOrder. It
 * never just finishes back to the screen below it.
 */
package com.belberel.b2b.lcz.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;

/**
 * 税费支付结果页: shown after the supplementary-invoice tax has been paid, with the order it was
 * paid for (extras pid and orderNo). Leaving it, by the button or by back, returns to that
 * financing order (RongziInfoActivity, which reloads itself on resume) and closes the invoice and
 * tax screens still above it, since the tax is already paid.
 */
public class PayTaxResultActivity extends BaseEasyActivity {

    @BindView(R.id.tv_orderNo)
    TextView tvOrderNo;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_pay_tax_result;
    }

    @Override
    protected void initView() {
        setTitleName("支付结果");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // orderNo is read straight from the extras; the pid extra is not used here and is only
        // passed on in backToOrder.
        tvOrderNo.setText("订单号：" + getIntent().getStringExtra("orderNo"));
    }

    @OnClick({R.id.btn_top_left, R.id.tv_back_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
            case R.id.tv_back_order:
                backToOrder();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backToOrder();
            // Returning true consumes back, so the default finish does not run and the order
            // screen is brought forward instead.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The only way here is RongziInfoActivity -> ApplyInvoiceActivity -> ConfirmTaxActivity, so the
     * order screen is below in the task: CLEAR_TOP with SINGLE_TOP brings that same instance (with
     * its pid/orderNo extras) back to the top; the extras sent along open the order should it be
     * gone.
     */
    private void backToOrder() {
        Intent intent = new Intent(this, RongziInfoActivity.class);
        // Copies every extra of this screen, pid and orderNo included, onto the new intent.
        intent.putExtras(getIntent());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // This screen is closed as well once the order screen has been started.
        finish();
    }
}
