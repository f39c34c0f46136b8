/*
 * Drives a password-recovery screen through three server round trips via BackPresenter: an image
 * captcha is fetched for the entered phone, an SMS code is requested once the phone is confirmed
 * as a known user, and a new password is submitted once the SMS code is accepted. Each presenter
 * callback (validationLoginName, validationCode, submitCode, updatePassword) starts the next step,
 * so the steps run only in that order. The send-code button depends on the captcha length and on a
 * 60-second countdown. That countdown is kept in the static field time, ticked once per second by
 * a Timer, and outlives a single instance of the screen.
 */
package com.belberel.b2b.lcz.view.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.model.LoginUserBean;
import com.belberel.b2b.lcz.presenter.BackPresenter;
import com.belberel.b2b.lcz.service.HttpCode;
import com.belberel.b2b.lcz.utils.Constant;
import com.belberel.b2b.lcz.utils.StringUtils;
import com.belberel.b2b.lcz.view.view_inter.BackViewInter;

import java.util.Timer;
import java.util.TimerTask;

public class BackPasswordActivity extends BaseEasyActivity implements BackViewInter, TextWatcher, View.OnFocusChangeListener {

    @BindView(R.id.input_phone)
    EditText inputPhone;
    @BindView(R.id.input_code)
    EditText inputCode;
    @BindView(R.id.back_code)
    TextView backCode;
    @BindView(R.id.et_verify_img)
    EditText etVerifyImg;
    @BindView(R.id.iv_verify_img)
    ImageView ivVerifyImg;
    @BindView(R.id.input_password)
    EditText inputPassword;
    @BindView(R.id.yan_login)
    ImageView yanLogin;
    private BackPresenter mPresenter;

    /**
     * Click counter for the eye icon: starting at 1, the first click makes it 2 (even) and shows
     * the password, and the next makes it 3 and hides it again.
     */
    private int count = 1;
    /**
     * Seconds left before another SMS code may be sent; it is static, so a newly created screen
     * still sees a countdown in progress, and 0 or below means no countdown.
     */
    private static int time;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_backpassword;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Typing in the captcha field switches the send-code button on or off, and focusing it
        // loads a captcha image for the phone number.
        etVerifyImg.addTextChangedListener(this);
        etVerifyImg.setOnFocusChangeListener(this);
        // Resumes the countdown display if a previous instance left seconds on the clock.
        if (time > 0) {
            countdownTime();
        }
        mPresenter = new BackPresenter(this);
    }

    /**
     * Refreshes the send-code label once a second from the shared time value but only reads it.
     * When time is 0 or less, it restores the label, re-enables the button only if the captcha has
     * at least 4 characters, and cancels its own timer.
     */
    private void countdownTime() {
        final Timer timer = new Timer();
        timer.schedule(new MyTask(new Runnable() {
            @Override
            public void run() {
                if (time <= 0) {
                    backCode.setText("获取验证码");
                    if (!TextUtils.isEmpty(etVerifyImg.getText()) && etVerifyImg.getText().length() >= 4) {
                        backCode.setEnabled(true);
                    }
                    timer.cancel();
                } else {
                    backCode.setText(time + "秒后重发");
                    backCode.setEnabled(false);
                }
            }
        }), 0, 1000);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The button needs a captcha of 4 or more characters and no running countdown; for
        // example, three characters, or time at 35, keep it disabled.
        if (s.length() >= 4 && time <= 0) {
            backCode.setEnabled(true);
        } else {
            backCode.setEnabled(false);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus triggers a request, and the number must pass StringUtils.isMobile, so
        // a partial number fetches nothing.
        if (!hasFocus) {
            return;
        }
        if (StringUtils.isMobile(inputPhone.getText().toString())) {
            mPresenter.getVerifyImgCode(inputPhone.getText().toString().trim(), Constant.VERIFY_FIND_LOGIN);
        }
    }


    @OnClick({R.id.iv_back_left, R.id.nextButton, R.id.back_code, R.id.iv_verify_img, R.id.yan_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yan_login:
                count++;
                if (count % 2 == 0) {
                    //如果点击一次，就设置为可见，并切换图片
                    yanLogin.setImageResource(R.drawable.show_password);
                    inputPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //反之隐藏密码，切换图片
                    yanLogin.setImageResource(R.drawable.hide_password);
                    inputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.iv_verify_img:
                // Tapping the image fetches a new captcha without the mobile-number check that the
                // focus path applies.
                mPresenter.getVerifyImgCode(inputPhone.getText().toString().trim(), Constant.VERIFY_FIND_LOGIN);
                break;
            case R.id.iv_back_left:
                finish();
                break;
            case R.id.back_code:
                // First step: check that the phone belongs to an account; the SMS request follows
                // in validationLoginName.
                String input = inputPhone.getText().toString().trim();
                if (!"".equals(input)) {
                    mPresenter.requestLoginName(input);
                } else {
                    showToast("手机号码不能为空");
                }
                break;
            case R.id.nextButton:
                // Only the phone and SMS code are checked here; the new password is checked later
                // in submitCode, after the server accepts the code.
                String inputtext = inputPhone.getText().toString().trim();
                String ciphertext = inputCode.getText().toString().trim();
                if ("".equals(inputtext)) {
                    showToast("手机号码不能为空");
                } else if ("".equals(ciphertext)) {
                    showToast("验证码不能为空");
                } else {
                    progressDialog.show();
                    mPresenter.requestSubmitCode(inputtext, ciphertext);
                }
                break;
        }
    }

    /**
     * Starts the resend countdown. The first tick runs at once and shows 60, and each tick then
     * decrements, so the 60th tick shows 1 and leaves time at 0, and the 61st restores the label
     * and cancels the timer.
     */
    private void getCode() {
        final Timer timer = new Timer();
        MyTask task = new MyTask(new Runnable() {
            @Override
            public void run() {
                if (time <= 0) {
                    backCode.setText("获取验证码");
                    if (!TextUtils.isEmpty(etVerifyImg.getText()) && etVerifyImg.getText().length() >= 4) {
                        backCode.setEnabled(true);
                    }
                    timer.cancel();
                } else {
                    backCode.setText(time + "秒后重发");
                    backCode.setEnabled(false);
                }
                // This also runs on the final tick after cancel, leaving time at -1, which every
                // <= 0 check treats like 0.
                time--;
            }
        });
        // Must be set before scheduling, because the zero-delay first tick reads it.
        time = 60;
        timer.schedule(task, 0, 1000);
    }

    @Override
    public void validationCode(Object data) {
        dismissDialog();
        showToast("短信发送成功");
        // The countdown starts only after the server reports that the SMS was sent.
        getCode();
    }

    @Override
    public void validationLoginName(LoginUserBean data) {
        dismissDialog();
        final String inputtext = inputPhone.getText().toString().trim();
        // Status "1" means the user exists; the phone is then sent again together with the typed
        // captcha to request the SMS.
        if (data.getStatus().equals("1")) {
            mPresenter.requestCode(inputtext, Constant.VERIFY_FIND_LOGIN, etVerifyImg.getText().toString());
        } else {
            showToast("该用户不存在");
        }
    }

    @Override
    public void errorConnect(Exception e) {
        dismissDialog();
    }

    @Override
    public void submitCode(LoginUserBean data) {
        dismissDialog();
        // The password is read only after the code is accepted. It needs at least 6 trimmed
        // characters, and its SHA digest fills both of the first two arguments, followed by the
        // user id from the reply.
        if (data.getReturnCode().equals(HttpCode.SUCCESS)) {
            String password = inputPassword.getText().toString().trim();
            if (!TextUtils.isEmpty(password) && password.length() >= 6) {
                progressDialog.show();
                mPresenter.updatePassword(StringUtils.encryptSHA(password), StringUtils.encryptSHA(password), data.getUserId());
            } else {
                showToast("请输入至少6位新密码");
            }
        } else {
            showToast(data.getReturnMsg());
        }
    }

    @Override
    public void updateImgCode(Bitmap bitmap) {
        // A null bitmap leaves the previous captcha image in place.
        if (bitmap != null) {
            ivVerifyImg.setImageBitmap(bitmap);
        }
    }

    @Override
    public void showError(Object msg) {
        showToast(msg.toString());
    }

    @Override
    public void updatePassword(LoginUserBean data) {
        dismissDialog();
        // On success the server message is shown and the screen closes; otherwise the message is
        // shown and the form stays open for another try.
        if (data.getReturnCode().equals(HttpCode.SUCCESS)) {
            showToast(data.getReturnMsg());
            finish();
        } else {
            showToast(data.getReturnMsg());
        }
    }

    /**
     * Timer runs tasks on a background thread, so this wrapper posts each tick's view updates to
     * the UI thread with runOnUiThread.
     */
    private class MyTask extends TimerTask {
        private Runnable mMyRunnable;

        private MyTask(Runnable myrunnable) {
            mMyRunnable = myrunnable;
        }

        @Override
        public void run() {
            runOnUiThread(mMyRunnable);
        }
    }

}
