/*
 * Lets the user open a bank account by turning on a switch. Turning the switch on shows the
 * progress dialog and asks UIShowPresenter to open the account. The presenter answers through
 * updateUI, showError or errorConnect, and each of these first dismisses the dialog. On success,
 * the returned account data goes to ShoukuanActivity under "banks" and this screen closes. On a
 * reported error, the switch is turned back off and the message is shown.
 */
package com.belberel.b2b.lcz.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.model.BankAccountBean;
import com.belberel.b2b.lcz.model.ErrorBean;
import com.belberel.b2b.lcz.presenter.UIShowPresenter;
import com.belberel.b2b.lcz.view.view_inter.UIShowView;
import com.belberel.b2b.lcz.widget.switchbutton.SwitchButton;

public class OpenBankAccountActivity extends BaseEasyActivity implements UIShowView {

    @BindView(R.id.iv_back_left)
    ImageView ivBackLeft;
    @BindView(R.id.left_view_text)
    TextView leftViewText;
    @BindView(R.id.btn_top_left)
    LinearLayout btnTopLeft;
    @BindView(R.id.centre_view_text)
    TextView centreViewText;
    @BindView(R.id.right_view_text)
    TextView rightViewText;
    @BindView(R.id.rl_title_back)
    RelativeLayout rlTitleBack;
    @BindView(R.id.sbt)
    SwitchButton sbt;

    /**
     * Created with this activity as its view, so its results arrive in the three callbacks below.
     */
    UIShowPresenter mPresenter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_openbankaccount;
    }

    @Override
    protected void initView() {
        super.setTitleName("开通中信账户");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter = new UIShowPresenter(this);
        sbt.setBackColorRes(R.color.switch_bt_select);
    }

    @OnClick({R.id.btn_top_left, R.id.sbt})
    public void onClick(View v) {
        // The back button case only closes the screen; it sends no request.
        switch (v.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.sbt:
                // A request is sent only when the switch reads as checked. A tap that leaves it
                // unchecked does nothing.
                if (sbt.isChecked()) {
                    progressDialog.show();
                    mPresenter.openBankAccount();
                }
                break;
        }
    }

    @Override
    public void errorConnect(Exception e) {
        // A connection failure only hides the dialog; the switch stays checked.
        dismissDialog();
    }

    @Override
    public void updateUI(Object data) {
        dismissDialog();

        // The cast expects the presenter to pass a BankAccountBean on success; any other type
        // would throw ClassCastException here.
        BankAccountBean bean = (BankAccountBean) data;
        Bundle b = new Bundle();
        b.putSerializable("banks", bean);

        openActivity(ShoukuanActivity.class, b);
        // Finishing after the start means that going back from ShoukuanActivity does not return to
        // this screen.
        finish();
    }

    @Override
    public void showError(Object data) {
        dismissDialog();
        ErrorBean errorBean = (ErrorBean) data;
        // Unchecking the switch lets the user try again by turning it on once more.
        sbt.setChecked(false);
        showToast(errorBean.getMsg());


    }
}
