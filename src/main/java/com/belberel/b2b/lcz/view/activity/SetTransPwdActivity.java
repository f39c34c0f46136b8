/*
 * Reads the verify code once in initData and checks the two entries locally in submit. Only when
 * they pass are the password, the stored user id and token, and that code handed to
 * FindTransPresenter, which answers through the FindTransView callbacks. updateBack ends the
 * screen with RESULT_DONE. showError and errorConnect only close the progress dialog and show a
 * toast, leaving the fields filled for another try. The image-code and SMS-code callbacks are
 * empty because this screen calls only secondBackPwd.
 */
package com.belberel.b2b.lcz.view.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.presenter.FindTransPresenter;
import com.belberel.b2b.lcz.view.view_inter.FindTransView;

/**
 * Second step of resetting a forgotten trade password: takes the new six-digit password twice
 * and sends it with the SMS code that FindTransPwdActivity passed as "verify". Success ends with
 * result code 2.
 */
public class SetTransPwdActivity extends BaseEasyActivity implements FindTransView {

    /**
     * Result code FindTransPwdActivity waits for.
     */
    public static final int RESULT_DONE = 2;

    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;

    private FindTransPresenter mPresenter;
    /**
     * The SMS code checked on the previous step.
     */
    private String verifyCode;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_set_trans_pwd;
    }

    @Override
    protected void initView() {
        setTitleStyle(null, null);
        setTitleName("设置交易密码");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        verifyCode = getIntent().getStringExtra("verify");
        // A missing extra becomes an empty string, so secondBackPwd never receives null for the
        // code.
        if (verifyCode == null) {
            verifyCode = "";
        }
        mPresenter = new FindTransPresenter(this);
    }

    @OnClick({R.id.btn_top_left, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.tv_confirm:
                submit();
                break;
        }
    }

    private void submit() {
        // trim drops surrounding spaces, so " 123456 " is checked and sent as "123456".
        String pwd = etNewPwd.getText().toString().trim();
        String confirm = etConfirmPwd.getText().toString().trim();
        // The checks run in order and stop at the first failure, so only one toast appears. For
        // example, "12345" typed twice fails the six-digit rule before the match check is reached.
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入新交易密码");
        } else if (TextUtils.isEmpty(confirm)) {
            showToast("请再次输入交易密码");
        } else if (!pwd.matches("\\d{6}") || !confirm.matches("\\d{6}")) {
            showToast("交易密码必须为6位数字");
        } else if (!pwd.equals(confirm)) {
            showToast("两次输入密码不一致");
        } else {
            hideKeyboard();
            // Shown before the request; updateBack, showError and errorConnect each dismiss it.
            progressDialog.show();
            // This call takes the new trade password as typed, as the certification does.
            mPresenter.secondBackPwd(UserInfoSaver.getUserId(), UserInfoSaver.getToken(), pwd, verifyCode);
        }
    }

    @Override
    public void updateBack(Object bean) {
        dismissDialog();
        showToast("交易密码设置成功");
        // The caller checks for RESULT_DONE, not RESULT_OK, to know the reset finished.
        setResult(RESULT_DONE);
        finish();
    }

    @Override
    public void showError(Object msg) {
        dismissDialog();
        // msg may be any object. Its toString is shown, or a fixed failure text when it is null.
        showToast(msg == null ? "交易密码设置失败" : msg.toString());
    }

    @Override
    public void updateImgCode(Bitmap bitmap) {

    }

    @Override
    public void updateCode(Object bean) {

    }

    @Override
    public void errorConnect(Exception e) {
        dismissDialog();
        showToast(getResources().getString(R.string.error_connect));
    }
}
