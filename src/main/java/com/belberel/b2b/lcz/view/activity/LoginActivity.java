/*
 * Runs the login screen, which offers two modes: account plus password, or phone plus SMS code.
 * Button taps go through onClick to LoginPresenter, and the presenter answers through the
 * LoginView callbacks further down. Getting an SMS code is a chain: look up the phone's login
 * name, then request the code, falling back to an image-code dialog when accountError is called. A
 * static countdown, shared by every instance, drives the "resend" label through a Timer whose
 * ticks are posted to the UI thread. A successful login sends local broadcasts to other screens
 * and then closes this one.
 */
package com.belberel.b2b.lcz.view.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.BuildConfig;
import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.LoginUserBean;
import com.belberel.b2b.lcz.presenter.LoginPresenter;
import com.belberel.b2b.lcz.utils.Constant;
import com.belberel.b2b.lcz.utils.PropertiesUtil;
import com.belberel.b2b.lcz.utils.SharedPrefsUtil;
import com.belberel.b2b.lcz.utils.StringUtils;
import com.belberel.b2b.lcz.view.view_inter.LoginView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves both as the presenter's LoginView callback target and as the click listener for the bound
 * views and the dialog's image view.
 */
public class LoginActivity extends BaseEasyActivity implements LoginView, View.OnClickListener {
    @BindView(R.id.tv_pwd_login)
    TextView tvPwdLogin;
    @BindView(R.id.tv_fast_login)
    TextView tvFastLogin;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.et_fast_input)
    EditText etFastInput;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_pwd)
    ImageView ivPwd;
    @BindView(R.id.tv_forgetPwd)
    TextView tv_forgetPwd;
    @BindView(R.id.passwordline)
    View passwordline;
    @BindView(R.id.fastline)
    View fastline;
    @BindView(R.id.ll_pwd_login)
    LinearLayout llPwdLogin;
    @BindView(R.id.ll_fast_login)
    LinearLayout llFastLogin;
    /**
     * Its parity sets password visibility: starting at 1, the first tap makes it 2 (even, shown),
     * the second makes it 3 (odd, hidden).
     */
    private int count = 1;
    private LoginPresenter mPresenter;
    /**
     * 1 means password login and 2 means quick (SMS) login; the tab handlers set it and btn_login
     * reads it.
     */
    private int loginType = 1;
    Dialog mDialog;
    EditText etVerifyImg;
    ImageView ivVerifyImg;
    /**
     * Static, so seconds left on the resend countdown outlive this instance; getCode sets and
     * decrements it, and countdownTime only reads it.
     */
    private static int time;
    private static final long DURATION = 2000;
    /**
     * Holds the uptime of the last five taps on tv_switch_env, oldest first; slots not yet filled
     * stay 0.
     */
    private long[] mHits = new long[5];
    /**
     * accountFlag is read from the "modify" extra and loginFlag from the "account" extra; both
     * default to 0 when there are no extras.
     */
    private int accountFlag, loginFlag;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            accountFlag = intent.getExtras().getInt("modify", 0);
            loginFlag = intent.getExtras().getInt("account", 0);
        }

        // A countdown started on an earlier screen keeps the button disabled with the remaining
        // seconds shown, instead of allowing a second request.
        if (time > 0) countdownTime();
        loginType = 1;
        mPresenter = new LoginPresenter(this);
        // The dialog is built once and reused; accountError shows it and validationCode dismisses
        // it.
        mDialog = createVerifyImgDialog();
    }

    @Override
    @OnClick({R.id.btn_login, R.id.btn_register, R.id.iv_close, R.id.tv_get_code, R.id.tab_pwd_login, R.id.tab_fast_login, R.id.iv_pwd, R.id.tv_forgetPwd, R.id.tv_contract, R.id.tv_switch_env})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                String account = etInput.getText().toString().trim();
                String password = etPwd.getText().toString().trim();
                String phone = etFastInput.getText().toString().trim();
                String code = etVerifyCode.getText().toString().trim();
                // The mode comes from the active tab, so only that mode's fields are checked for
                // empty input; the other tab's fields are ignored.
                if (loginType == 1) {
                    if ("".equals(account) || "".equals(password)) {
                        showToast("登录名或密码不能为空");
                    } else {
                        progressDialog.show();
                        // The password goes through StringUtils.encryptSHA before it reaches the
                        // presenter, so the raw text is never passed on.
                        mPresenter.requestPasswdLogin(account, StringUtils.encryptSHA(password));
                    }
                } else {
                    if ("".equals(phone) || "".equals(code)) {
                        showToast("手机号或验证码不能为空");
                    } else {
                        progressDialog.show();
                        mPresenter.requestQuickLogin(phone, code);
                    }
                }
                break;
            case R.id.btn_register:
                openActivityResult(RegisteredActivity.class);
                break;
            case R.id.iv_close:
                // When opened with the MODIFY flag, closing tells Main2Activity through
                // INDEX_ACTION before the screen exits.
                if (accountFlag == Constant.MODIFY) {
                    Intent intent = new Intent(Main2Activity.INDEX_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                }
                hideKeyboard();
                exitFromTop();
                break;
            case R.id.tv_get_code:
                phone = etFastInput.getText().toString().trim();
                if (!"".equals(phone)) {
                    // Step one of the SMS flow; validationLoginName continues it once the phone is
                    // confirmed.
                    mPresenter.requestLoginName(phone);
                } else {
                    showToast("手机号码不能为空");
                }
                break;
            case R.id.tab_pwd_login:
                tv_forgetPwd.setVisibility(View.VISIBLE);
                loginType = 1;
                tvPwdLogin.setTextColor(getResources().getColor(R.color.main_color));
                passwordline.setVisibility(View.VISIBLE);
                tvFastLogin.setTextColor(getResources().getColor(R.color.minor_color));
                fastline.setVisibility(View.INVISIBLE);
                llPwdLogin.setVisibility(View.VISIBLE);
                llFastLogin.setVisibility(View.GONE);
                break;
            case R.id.tab_fast_login:
                tv_forgetPwd.setVisibility(View.INVISIBLE);
                loginType = 2;
                tvFastLogin.setTextColor(getResources().getColor(R.color.main_color));
                fastline.setVisibility(View.VISIBLE);
                tvPwdLogin.setTextColor(getResources().getColor(R.color.grey));
                passwordline.setVisibility(View.INVISIBLE);
                llPwdLogin.setVisibility(View.GONE);
                llFastLogin.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_pwd:
                count++;
                if (count % 2 == 0) {
                    ivPwd.setImageResource(R.drawable.show_password);
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivPwd.setImageResource(R.drawable.hide_password);
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.tv_forgetPwd:
                openActivity(BackPasswordActivity.class);
                break;
            case R.id.tv_contract:
                Bundle bundle = new Bundle();
                bundle.putString("title", "银承库隐私权政策");
                bundle.putString("url", PropertiesUtil.getInstance().getStringValue("secret.url"));
                openActivity(ContractActivity.class, bundle);
                break;
            case R.id.tv_switch_env:
                // Hidden environment switch that only works when BuildConfig.releaseType is 0.
                // Each tap shifts the window left and records the current uptime. With taps at
                // 1000, 1300, 1600, 1900 and 2200 ms, the oldest is 1000, which is at least 2200 -
                // 2000 = 200, so SwitchEnvActivity opens.
                if (BuildConfig.releaseType == 0) {
                    System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                    mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                    if (mHits[0] >= (SystemClock.uptimeMillis() - DURATION)) {
                        openActivity(SwitchEnvActivity.class);
                    }
                }
                break;
            // Not listed in @OnClick; this case is reached because the dialog's image view uses
            // this activity as its listener. Tapping it fetches a fresh image code.
            case R.id.iv_verify_img:
                mPresenter.getVerifyImgCode(etFastInput.getText().toString().trim(), Constant.VERIFY_LOGIN);
                break;
        }
    }

    /**
     * Builds the image-code dialog. Confirm sends the typed code with INPUT_ERROR, close dismisses
     * the dialog, and any dismissal clears the input so the next showing starts empty.
     */
    private Dialog createVerifyImgDialog() {
        final Dialog dialog = new Dialog(this, R.style.dialog_version_style);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_verify_login, null);
        etVerifyImg = contentView.findViewById(R.id.et_verify_img);
        ivVerifyImg = contentView.findViewById(R.id.iv_verify_img);
        Button btnConfirm = contentView.findViewById(R.id.btn_confirm);
        ImageView ivClose = contentView.findViewById(R.id.iv_close);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(etVerifyImg.getText())) {
                    // The progress dialog is shown after the request is issued; later callbacks
                    // close it with dismissDialog.
                    mPresenter.requestCode(etFastInput.getText().toString().trim(), Constant.VERIFY_LOGIN, etVerifyImg.getText().toString().trim(), Constant.INPUT_ERROR);
                    progressDialog.show();
                } else {
                    showToast("请输入图形验证码");
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ivVerifyImg.setOnClickListener(this);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Clearing the field here also means validationLoginName sends empty image-code
                // text unless the dialog is open.
                etVerifyImg.setText("");
            }
        });
        dialog.setContentView(contentView);
        return dialog;
    }

    /**
     * Repaints the resend label every second from the shared time without changing it; once time
     * is 0 or less, the label is restored and the timer stops.
     */
    private void countdownTime() {
        final Timer timer = new Timer();
        timer.schedule(new MyTask(new Runnable() {
            @Override
            public void run() {
                if (time <= 0) {
                    tvGetCode.setText("获取验证码");
                    tvGetCode.setEnabled(true);
                    timer.cancel();
                } else {
                    tvGetCode.setText(time + "秒后重发");
                    tvGetCode.setEnabled(false);
                }
            }
        }), 0, 1000);
    }

    @Override
    public void errorConnect(Exception e) {
        dismissDialog();
    }

    @Override
    public void validationPasswdlogin(LoginUserBean bean) {
        dismissDialog();
        showToast("登录成功");
        // After a password login only, gesture registration opens if nothing is stored under
        // "gesture" for this user id and the "close" flag is false.
        if (TextUtils.isEmpty(SharedPrefsUtil.getValue("gesture", UserInfoSaver.getUserId(), ""))
                && !SharedPrefsUtil.getValue("gesture", "close", false)) {
            //手势密码
            openActivity(GestureRegActivity.class);
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
        }

        sendAction();
        exitFromTop();
    }

    @Override
    public void validationQuicklogin(LoginUserBean bean) {
        dismissDialog();
        showToast("登录成功");
        sendAction();
        exitFromTop();
    }

    /**
     * Always broadcasts the ACTION_CLOSE and RERESH_ACTION intents; Main2Activity's ACCOUNT_ACTION
     * is sent only when loginFlag equals Constant.LOGIN.
     */
    private void sendAction() {
        Intent intent = new Intent(GestureVerifyActivity.ACTION_CLOSE);
        Intent refreshIntent = new Intent(HaveBillActivity.RERESH_ACTION);
        if (loginFlag == Constant.LOGIN) {
            Intent accountIntent = new Intent(Main2Activity.ACCOUNT_ACTION);
            LocalBroadcastManager.getInstance(this).sendBroadcast(accountIntent);
        }

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        LocalBroadcastManager.getInstance(this).sendBroadcast(refreshIntent);
    }

    @Override
    public void validationLoginName(LoginUserBean bean) {
        dismissDialog();
        // Status "1" means the phone is known, so the SMS code is requested with ACCOUNT_ERROR.
        // Any other status ends the flow with a "user does not exist" toast.
        if (bean.getStatus().equals("1")) {
            mPresenter.requestCode(etFastInput.getText().toString().trim(), Constant.VERIFY_LOGIN, etVerifyImg.getText().toString().trim(), Constant.ACCOUNT_ERROR);
            progressDialog.show();
        } else {
            showToast("该用户不存在");
        }
    }

    @Override
    public void validationCode(Object result) {
        dismissDialog();
        // The image dialog is dismissed even when it is not showing, because this success path can
        // come from either the direct request or the dialog's confirm.
        mDialog.dismiss();
        showToast("短信发送成功");
        getCode();
    }

    @Override
    public void updateImgCode(Bitmap bitmap) {
        if (bitmap != null) {
            ivVerifyImg.setImageBitmap(bitmap);
        }
    }

    @Override
    public void accountError() {
        dismissDialog();
        // Opens the image-code dialog and loads a first image for the current phone number.
        if (mDialog != null) {
            mDialog.show();
            mPresenter.getVerifyImgCode(etFastInput.getText().toString().trim(), Constant.VERIFY_LOGIN);
        }
    }

    @Override
    public void codeError(String msg) {
        dismissDialog();
        showToast(msg);
        // Clears the wrong entry and loads a new image, so the next attempt uses a fresh code.
        etVerifyImg.setText("");
        mPresenter.getVerifyImgCode(etFastInput.getText().toString().trim(), Constant.VERIFY_LOGIN);
    }

    @Override
    public void showError(String str) {
        dismissDialog();
        showToast(str);
    }

    /**
     * Starts the 60-second resend countdown. The first tick fires at once showing 60, and each
     * tick decrements after painting. On the tick that sees 0 the label resets and the timer is
     * cancelled, and the decrement still runs and leaves time at -1.
     */
    private void getCode() {
        Timer timer = new Timer();
        MyTask task = new MyTask(new Runnable() {
            @Override
            public void run() {
                if (time <= 0) {
                    tvGetCode.setText("获取验证码");
                    tvGetCode.setEnabled(true);
                    timer.cancel();
                } else {
                    tvGetCode.setText(time + "秒后重发");
                    tvGetCode.setEnabled(false);
                }
                time--;
            }
        });
        // Set before scheduling because the first tick runs with no delay and reads it
        // immediately.
        time = 60;
        timer.schedule(task, 0, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child screen returning RESULT_OK, such as the one opened by openActivityResult for
        // registration, closes the login screen as well.
        if (resultCode == RESULT_OK) {
            exitFromTop();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs exitFromTop first and then still falls through to the default key handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                exitFromTop();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Timer runs tasks on its own thread, so each tick is handed to runOnUiThread before touching
     * views.
     */
    private class MyTask extends TimerTask {
        private Runnable mMyRunnable;

        private MyTask(Runnable runnable) {
            mMyRunnable = runnable;
        }

        @Override
        public void run() {
            runOnUiThread(mMyRunnable);
        }
    }
}
