/*
 * Shows the receiving account details. On start it shows the progress dialog and asks
 * BillEmergencyPresenter for the receive account list, and the presenter answers through the
 * UIShowView callbacks. updateUI fills the four text views from the response's FpSystemEntity,
 * showError shows the message from an ErrorBean, and errorConnect only closes the dialog. Retry
 * repeats the same query.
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
import com.belberel.b2b.lcz.model.ErrorBean;
import com.belberel.b2b.lcz.model.ReceiveAccountBean;
import com.belberel.b2b.lcz.presenter.BillEmergencyPresenter;
import com.belberel.b2b.lcz.view.view_inter.UIShowView;

/**
 * 银承库收款账户
 */
public class YckShoukuanActivity extends BaseTitleActivity implements UIShowView {

    @BindView(R.id.btn_top_left)
    LinearLayout btnTopLeft;
    @BindView(R.id.receive_cnps)
    TextView receiveCnps;
    @BindView(R.id.receive_account)
    TextView receiveAccount;
    @BindView(R.id.receive_bank)
    TextView receiveBank;
    @BindView(R.id.receive_name)
    TextView receiveName;

    /**
     * Created in initData, so retryClick depends on initData having run first.
     */
    private BillEmergencyPresenter mPresenter;

    @Override
    protected void retryClick() {
        mPresenter.queryReAccountList();
    }

    @Override
    protected void initView() {
        setTitleName("银承库收款账户");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        progressDialog.show();
        // The dialog is shown before the request starts, so any of the three callbacks can close
        // it.
        mPresenter = new BillEmergencyPresenter(this);
        mPresenter.queryReAccountList();
    }

    @OnClick(R.id.btn_top_left)
    @Override
    public void onClick(View view) {
        // The back button is the only click target bound here, so every click closes the screen.
        finish();
    }

    @Override
    public void updateUI(Object data) {
        showContent();
        dismissDialog();
        ReceiveAccountBean receiveAccountBean = (ReceiveAccountBean) data;
        // If the response has no FpSystemEntity, the four fields keep their layout text, while the
        // dialog is still closed and the content shown.
        if (receiveAccountBean.getFpSystemEntity() != null) {
            receiveCnps.setText(receiveAccountBean.getFpSystemEntity().getCnps());
            receiveAccount.setText(receiveAccountBean.getFpSystemEntity().getReceiveAccount());
            receiveBank.setText(receiveAccountBean.getFpSystemEntity().getReceiveBank());
            receiveName.setText(receiveAccountBean.getFpSystemEntity().getReceiveName());
        }
    }

    @Override
    public void showError(Object error) {
        dismissDialog();
        // Here errors must be ErrorBean instances, and the toast shows their message text.
        ErrorBean errorBean = (ErrorBean) error;
        showToast(errorBean.getMsg());
    }

    @Override
    public void errorConnect(Exception e) {
        dismissDialog();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_receive_account;
    }
}
