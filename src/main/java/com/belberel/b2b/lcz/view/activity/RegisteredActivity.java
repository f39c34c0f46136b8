/*
 * Phone-number registration screen. The user enters a phone number, gets an image verification
 * code when the image-code field gains focus, requests an SMS code and submits phone, password and
 * code through RegisteredPresenter. Requesting a code first asks the presenter whether the phone
 * is already registered. validationLoginName then requests the SMS code only for a new number, and
 * validationCode starts a 60-second resend countdown. The countdown value is a static field, so a
 * reopened screen resumes showing the remaining seconds.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.LoginUserBean;
import com.belberel.b2b.lcz.presenter.RegisteredPresenter;
import com.belberel.b2b.lcz.service.HttpCode;
import com.belberel.b2b.lcz.utils.Constant;
import com.belberel.b2b.lcz.utils.PropertiesUtil;
import com.belberel.b2b.lcz.utils.SharedPrefsUtil;
import com.belberel.b2b.lcz.utils.StringUtils;
import com.belberel.b2b.lcz.view.view_inter.RegisteredView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 手机号注册
 */
public class RegisteredActivity extends BaseEasyActivity implements RegisteredView, View.OnFocusChangeListener {
    @BindView(R.id.iv_verify_img)
    ImageView ivVerifyImg;
    @BindView(R.id.pwd_login)
    ImageView pwdLogin;
    @BindView(R.id.pwd_lly)
    LinearLayout pwdLly;
    @BindView(R.id.code_login)
    ImageView codeLogin;
    @BindView(R.id.code_lly)
    LinearLayout codeLly;
    @BindView(R.id.page_login)
    ImageView pageLogin;
    @BindView(R.id.yan_login)
    ImageView yanLogin;
    @BindView(R.id.input_phone)
    EditText inputPhone;
    @BindView(R.id.et_verify_img)
    EditText etVerifyImg;
    @BindView(R.id.input_password)
    EditText inputPassword;
    @BindView(R.id.input_code)
    EditText inputCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.login)
    Button login;
    @BindView(R.id.tv_contract)
    TextView tvContract;
    /**
     * Click counter for the password visibility toggle; starting at 1 makes the first tap even,
     * which reveals the password.
     */
    private int count = 1;
    private RegisteredPresenter mPresenter;

    /**
     * Seconds left before another SMS code can be requested. It is static, so it outlives the
     * activity, and only the timer started in getCode decrements it.
     */
    private static int time = 0;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // If an earlier countdown is still running, the button shows its remaining time;
        // countdownTime itself never decrements time.
        if (time > 0){
            countdownTime();
        }
        mPresenter = new RegisteredPresenter(this);
        etVerifyImg.setOnFocusChangeListener(this);
        inputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the first character is checked: if the field becomes a single character
                // other than 1, it is deleted. Later characters are not filtered.
                if (s.length() == 1 && s.toString().charAt(0) != '1') {
                    s.delete(0, 1);
                    showToast("手机号码第一位必须为 1");
                }
            }
        });
    }

    @OnClick({R.id.iv_close, R.id.tv_have_account, R.id.tv_get_code, R.id.login, R.id.yan_login, R.id.iv_verify_img, R.id.tv_contract})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.tv_have_account:
                finish();
                break;
            case R.id.yan_login:
                // Example: taps turn count into 2, 3, 4 and so on, so odd-numbered taps show the
                // password and even-numbered taps hide it again.
                count++;
                if (count % 2 == 0) {
                    //偶数
                    yanLogin.setImageResource(R.drawable.show_password);
                    inputPassword.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    //奇数
                    yanLogin.setImageResource(R.drawable.hide_password);
                    inputPassword.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
                break;
            case R.id.tv_get_code:
                String phone = inputPhone.getText().toString().trim();
                // Only emptiness is checked here; the presenter's answer arrives in
                // validationLoginName.
                if (!"".equals(phone)) {
                    mPresenter.requestLoginName(phone);
                } else {
                    showToast("手机号码不能为空");
                }
                break;
            case R.id.login:
                phone = inputPhone.getText().toString().trim();
                String pwd = inputPassword.getText().toString().trim();
                String imgCode = inputCode.getText().toString().trim();
                // A phone must be 11 characters starting with 1. Next the code from inputCode and
                // then the password must be non-empty, and the password is SHA-hashed before it is
                // sent.
                if (!"".equals(phone) && phone.length() == 11 && phone.startsWith("1")) {
                    if (!"".equals(imgCode)) {
                        if (!"".equals(pwd)) {
                            progressDialog.show();
                            mPresenter.requestRegistered(phone, StringUtils.encryptSHA(pwd), imgCode);
                        } else {
                            showToast("密码不能为空");
                        }
                    } else {
                        showToast("验证码不能为空");
                    }

                } else {
                    showToast("手机号码不正确");
                }
                break;
            case R.id.iv_verify_img:
                // Tapping the image reloads it for the current phone text without validating the
                // number, unlike onFocusChange.
                mPresenter.getVerifyImgCode(inputPhone.getText().toString().trim(), Constant.VERIFY_REGISTER);
                break;

            case R.id.tv_contract:
                Bundle bundle = new Bundle();
                bundle.putString("title", "银承库服务协议");
                // The agreement URL is read from the protocal.url property.
                bundle.putString("url", PropertiesUtil.getInstance().getStringValue("protocal.url"));
                openActivity(ContractActivity.class, bundle);
                break;
        }
    }


    /**
     * Runs the wrapped runnable on the UI thread, because Timer ticks arrive on a background
     * thread and the runnables update views.
     */
    private class MyTask extends TimerTask {

        private Runnable mMyRunnable;

        private MyTask(Runnable mMyRunnable) {
            this.mMyRunnable = mMyRunnable;
        }

        @Override
        public void run() {
            runOnUiThread(mMyRunnable);
        }
    }

    /**
     * 再次登录页面倒计时
     */
    private void countdownTime() {
        // Refreshes the button every second from the shared time value. Its timer stops once time
        // reaches 0, and the button is re-enabled only if the image code has at least 4
        // characters.
        final Timer timer = new Timer();
        TimerTask task = new MyTask(new Runnable() {
            @Override
            public void run() {
                if (time <= 0) {
                    tvGetCode.setText("获取验证码");
                    if (!TextUtils.isEmpty(etVerifyImg.getText()) && etVerifyImg.getText().length() >= 4) {
                        tvGetCode.setEnabled(true);
                    }
                    timer.cancel();
                    return;
                }
                tvGetCode.setText(time + "秒后重发");
                tvGetCode.setEnabled(false);
            }
        });
        timer.schedule(task, 0, 1000);
    }

    @Override
    protected void initView() {


    }

    @Override
    public void submit(LoginUserBean loginUser) {
        dismissDialog();
        if (loginUser.getReturnCode().equals(HttpCode.SUCCESS)) {
            showToast("恭喜你，注册成功");

            // Gesture setup is offered only when no gesture is stored for this user id and the
            // gesture "close" flag is not set.
            if (TextUtils.isEmpty(SharedPrefsUtil.getValue("gesture",UserInfoSaver.getUserId(),""))
                    && !SharedPrefsUtil.getValue("gesture","close",false)
                    ) {
                openActivity(GestureRegActivity.class);
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
            }
            // The result is set right after starting GestureRegActivity, so the caller receives
            // RESULT_OK whether or not gesture setup opened.
            setResult(RESULT_OK);
            finish();

        } else {
            showToast(loginUser.getReturnMsg());
        }
    }

    @Override
    public void updateImgCode(Bitmap bm) {
        if (null != bm) {
            ivVerifyImg.setImageBitmap(bm);
        }

    }

    @Override
    public void showError(Object t) {
        showToast(t.toString());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_registered;
    }

    @Override
    public void validationLoginName(LoginUserBean loginUser) {
        dismissDialog();
        String phone = inputPhone.getText().toString().trim();
        // Status "1" means the phone is already registered. Any other status requests the SMS
        // code, using the text typed in the image-code field.
        if (!loginUser.getStatus().equals("1")) {
            mPresenter.requestCode(phone, Constant.VERIFY_REGISTER, etVerifyImg.getText().toString());
        } else {
            showToast("该用户已存在");
        }
    }

    private void getCode() {
        // Starts the resend countdown. Example: the first tick runs at once, shows 60 and leaves
        // 59. The 61st tick sees 0, restores the button text and cancels, then still decrements
        // time to -1.
        final Timer timer = new Timer();
        TimerTask task = new MyTask(new Runnable() {
            @Override
            public void run() {
                if (time <= 0) {
                    tvGetCode.setText("获取验证码");
                    if (!TextUtils.isEmpty(etVerifyImg.getText()) && etVerifyImg.getText().length() >= 4) {
                        tvGetCode.setEnabled(true);
                    }
                    timer.cancel();
                } else {
                    tvGetCode.setText(time + "秒后重发");
                    tvGetCode.setEnabled(false);
                }
                time--;
            }
        });
        // Set before scheduling so the immediate first tick already reads 60.
        time = 60;
        timer.schedule(task, 0, 1000);
    }

    @Override
    public void validationCode(Object t) {
        dismissDialog();
        showToast("短信发送成功");
        getCode();
    }

    @Override
    public void errorConnect(Exception e) {
        // Only the dialog is closed; no message is shown for connection errors.
        dismissDialog();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Acts only when the image-code field gains focus; a valid mobile number then triggers
        // loading the verification image.
        if (!hasFocus) {
            return;
        }
        if (!StringUtils.isMobile(inputPhone.getText().toString())) {
            showToast("手机号码不正确");
        } else {
            mPresenter.getVerifyImgCode(inputPhone.getText().toString().trim(), Constant.VERIFY_REGISTER);
        }
    }

}
