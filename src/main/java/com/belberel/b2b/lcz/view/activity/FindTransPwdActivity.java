/*
 * Drives the first step of recovering a transaction password. The user loads a picture code, types
 * it, requests an SMS code, then submits the SMS code together with a business licence number.
 * Clicks and focus changes call FindTransPresenter, which answers through updateImgCode,
 * updateCode, updateBack and showError. The static time field holds the SMS resend countdown,
 * shared by every instance; getCode sets it to 60 and a Timer ticks it down once a second, with
 * each tick handed to the UI thread through MyTask. This code enables the get-code button once the
 * countdown is at or below zero and the picture code has at least four characters.
 */
package com.belberel.b2b.lcz.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.presenter.FindTransPresenter;
import com.belberel.b2b.lcz.utils.Constant;
import com.belberel.b2b.lcz.utils.StringUtils;
import com.belberel.b2b.lcz.view.view_inter.FindTransView;

import java.util.Timer;
import java.util.TimerTask;

public class FindTransPwdActivity extends BaseEasyActivity implements FindTransView, TextWatcher, View.OnFocusChangeListener {

    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_license)
    EditText etLicense;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.et_verify_img)
    EditText etVerifyImg;
    @BindView(R.id.iv_verify_img)
    ImageView ivVerifyImg;
    @BindView(R.id.ll_verify_img)
    LinearLayout llVerifyImg;
    @BindView(R.id.ll_verify_code)
    LinearLayout llVerifyCode;
    /**
     * Seconds left before another SMS code may be requested. It is static, so the value outlives
     * this activity instance and a reopened screen reads it in initData; zero or a negative value
     * means no countdown is running.
     */
    private static int time;

    FindTransPresenter mPresenter;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_find_trans_pwd;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A countdown left above zero by an earlier instance is still pending, so the button label
        // and its disabled state are redrawn from it.
        if (time > 0) {
            countdownTime();
        }

        tvPhoneNumber.setText(UserInfoSaver.getUserPhone());

        mPresenter = new FindTransPresenter(this);

        // Typing into the picture-code field toggles the get-code button through afterTextChanged,
        // and focusing the field requests a new picture through onFocusChange.
        etVerifyImg.addTextChangedListener(this);
        etVerifyImg.setOnFocusChangeListener(this);
    }

    //刷新验证码倒计时
    private void countdownTime() {
        Timer timer = new Timer();
        // The first tick runs at once and the rest follow each second; the task cancels its own
        // timer once time is at or below zero.
        timer.schedule(new MyTask(new Runnable() {
            @Override
            public void run() {
                if (time <= 0) {
                    tvGetCode.setText("获取验证码");
                    // The button comes back only if the picture code already holds four or more
                    // characters, which is the same rule afterTextChanged applies.
                    if (!TextUtils.isEmpty(etVerifyImg.getText()) && etVerifyImg.getText().length() >= 4) {
                        tvGetCode.setEnabled(true);
                    }
                    timer.cancel();
                } else {
                    tvGetCode.setText(time + "秒后重发");
                    tvGetCode.setEnabled(false);
                }
            }
        }), 0, 1000);
    }

    @OnClick({R.id.tv_get_code, R.id.tv_next, R.id.iv_verify_img, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_get_code:
                // Sends the typed picture code with the user id and token; the countdown starts
                // later, from updateCode, once the presenter reports that the SMS was sent.
                mPresenter.getCode(UserInfoSaver.getUserId(), UserInfoSaver.getToken(), Constant.VERIFY_FIND_TRANSPWD,
                        etVerifyImg.getText().toString());
                break;
            case R.id.tv_next:
                findTransPwd();
                break;
            case R.id.iv_verify_img:
                // Tapping the picture reloads it keyed by the stored user name, whereas
                // onFocusChange keys the request by the displayed phone number.
                mPresenter.getVerifyImgCode(UserInfoSaver.getUserName(), Constant.VERIFY_FIND_TRANSPWD);
                break;
        }
    }

    //找回操作
    private void findTransPwd() {
        // The checks run in order, so an empty SMS code is reported before an empty licence
        // number, and nothing is sent until both are filled.
        if (TextUtils.isEmpty(etVerifyCode.getText())) {
            showToast("请输入验证码");
        } else if (TextUtils.isEmpty(etLicense.getText())) {
            showToast("请输入营业执照号");
        } else {
            mPresenter.firstBackPwd(UserInfoSaver.getUserId(), UserInfoSaver.getToken(),
                    etVerifyCode.getText().toString(), etLicense.getText().toString());
        }
    }

    /**
     * Starts a fresh 60-second countdown. time is set before scheduling, so the first tick shows
     * 60 and disables the button; later ticks show 59, 58 and so on down to 1, and at 0 the label
     * is reset and the timer cancels itself.
     */
    private void getCode() {
        Timer timer = new Timer();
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
                // This also runs on the final tick, so time settles at -1; initData and
                // afterTextChanged treat any value at or below zero as idle.
                time--;
            }
        });
        time = 60;
        timer.schedule(task, 0, 1000);
    }

    @Override
    public void showError(Object errorInfo) {
        // Whatever error object the presenter passes is shown through its toString.
        showToast(errorInfo.toString());
    }

    @Override
    public void errorConnect(Exception e) {

    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus triggers a request; losing focus is ignored.
        if (!hasFocus) {
            return;
        }
        // A picture code is requested only when the displayed phone number passes
        // StringUtils.isMobile, and the trimmed number is used as the key.
        if (StringUtils.isMobile(tvPhoneNumber.getText().toString())) {
            mPresenter.getVerifyImgCode(tvPhoneNumber.getText().toString().trim(), Constant.VERIFY_FIND_TRANSPWD);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Re-checked on every edit. For example, typing a fourth character while time is -1
        // enables the button, while deleting back to three characters, or any edit during a
        // countdown, disables it.
        if (s.length() >= 4 && time <= 0) {
            tvGetCode.setEnabled(true);
        } else {
            tvGetCode.setEnabled(false);
        }
    }

    @Override
    public void updateCode(Object t) {
        showToast("短信发送成功");
        // The countdown begins only after the presenter confirms the send, so a failed request
        // does not lock the button for 60 seconds.
        getCode();
    }

    @Override
    public void updateBack(Object t) {
        Bundle bundle = new Bundle();
        // The SMS code is passed to SetTransPwdActivity under the key verify, and this screen
        // closes right after launching it.
        bundle.putString("verify", etVerifyCode.getText().toString());
        openActivityResult(SetTransPwdActivity.class, bundle);
        finish();
    }


    @Override
    public void updateImgCode(Bitmap bitmap) {
        // A null bitmap leaves the previous picture in place.
        if (bitmap != null) {
            ivVerifyImg.setImageBitmap(bitmap);
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 2 from a launched activity closes this screen as well.
        if (resultCode == 2) {
            finish();
        }
    }

    /**
     * Timer ticks fire on the timer's own background thread, so this task passes its Runnable to
     * runOnUiThread; the wrapped runnables change views and must run on the UI thread.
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
}
