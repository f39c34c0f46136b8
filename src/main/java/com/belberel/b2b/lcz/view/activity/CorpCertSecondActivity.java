/*
 * Second step of the company certification flow, where the user sets a six-character trade
 * password and submits the certification data. On entry a progress line grows across the step
 * indicator for 1.5 seconds. When the line finishes, the step is highlighted and the submit button
 * is enabled. Submitting checks both password fields and reads the details stored under the
 * current user's certification preferences. It passes them with the password to CorpCertPresenter,
 * which reports back through the CorpCertView callbacks; on success the status is recorded and the
 * third step opens.
 */
package com.belberel.b2b.lcz.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.MainApplication;
import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.presenter.CorpCertPresenter;
import com.belberel.b2b.lcz.utils.Constant;
import com.belberel.b2b.lcz.utils.SharedPrefsUtil;
import com.belberel.b2b.lcz.view.view_inter.CorpCertView;

import java.util.List;

public class CorpCertSecondActivity extends BaseEasyActivity implements CorpCertView, TextWatcher {


    @BindView(R.id.btn_top_left)
    LinearLayout btnTopLeft;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_agree_open)
    TextView tvAgreeOpen;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_bankname_ch)
    TextView tvBanknameCh;
    @BindView(R.id.tv_bankname_en)
    TextView tvBanknameEn;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.et_trade_pwd)
    EditText etTradePwd;
    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;
    /**
     * Created in initData with this activity passed as its view callback.
     */
    private CorpCertPresenter mPresenter;

    @Override
    protected void initView() {
        setTitleName("企业认证");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Only the confirm field is watched, so editing the trade password after the confirm field
        // is filled raises no warning until submit.
        mPresenter = new CorpCertPresenter(this);
        //添加监听
        etConfirmPwd.addTextChangedListener(this);
        //进入界面时需要有一个进度的效果
        ObjectAnimator animator = ObjectAnimator.ofFloat(viewLine, "scaleX", 0.0f, 1.0f);
        // With the pivot at the left edge, the scaleX animation from 0 to 1 grows the line from
        // left to right instead of outward from its centre.
        viewLine.setPivotX(0);
        animator.setDuration(1500);
        // The highlighting, and the call that enables tvAgreeOpen, wait until the 1500 ms
        // animation has ended.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                tvSecond.setBackgroundResource(R.drawable.tv_oval_blue);
                tvSecond.setTextColor(ContextCompat.getColor(CorpCertSecondActivity.this, R.color.white));
                text.setTextColor(ContextCompat.getColor(CorpCertSecondActivity.this, R.color.main_color));
                tvAgreeOpen.setEnabled(true);
                tvAgreeOpen.setBackgroundResource(R.drawable.btn_circler_blue);
                ivIcon.setImageResource(R.drawable.zhongxin_red);
                tvBanknameCh.setTextColor(ContextCompat.getColor(CorpCertSecondActivity.this, R.color.main_color));
                tvBanknameEn.setTextColor(ContextCompat.getColor(CorpCertSecondActivity.this, R.color.main_color));
            }
        });
        animator.start();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_corp_certsecond;
    }

    /**
     * btn_top_left and tv_back both just close this screen; tv_agree_open is the only path to
     * submission.
     */
    @OnClick({R.id.btn_top_left, R.id.tv_account, R.id.tv_agree_open, R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.tv_account:
                openActivity(LearnZXAccountActivity.class);
                break;
            case R.id.tv_agree_open:
                //提交信息接口，根据返回结果进行跳转
                finishCertify();
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    private void finishCertify() {
        // Both rules must hold: the trade password is exactly 6 characters long, and the
        // confirmation matches it. For example, "12345" fails on length, "123456" with the
        // confirmation "123465" fails on the match, and only "123456" entered twice passes.
        if (etTradePwd.length() != 6 || !etConfirmPwd.getText().toString().equals(etTradePwd.getText().toString())) {
            showToast("交易密码未按要求设置");
            return;
        }
        // Every value comes from the preferences group named by Constant.CERT plus the current
        // user id, with an empty string when a key is absent. A value missing from the earlier
        // step is therefore sent as empty rather than stopping the submit.
        String linkmanName = SharedPrefsUtil.getValue(Constant.CERT + UserInfoSaver.getUserId(), "linkmanName", "");
        String linkmanEmail = SharedPrefsUtil.getValue(Constant.CERT + UserInfoSaver.getUserId(), "linkmanEmail", "");
        String certifyImg = SharedPrefsUtil.getValue(Constant.CERT + UserInfoSaver.getUserId(), "certifyImg", "");
        String accountName = SharedPrefsUtil.getValue(Constant.CERT + UserInfoSaver.getUserId(), "accountName", "");
        String areaId = SharedPrefsUtil.getValue(Constant.CERT + UserInfoSaver.getUserId(), "areaId", "");
        String bankId = SharedPrefsUtil.getValue(Constant.CERT + UserInfoSaver.getUserId(), "bankId", "");
        String subBankId = SharedPrefsUtil.getValue(Constant.CERT + UserInfoSaver.getUserId(), "subBankId", "");
        String accountNumber = SharedPrefsUtil.getValue(Constant.CERT + UserInfoSaver.getUserId(), "accountNumber", "");
        String manager = SharedPrefsUtil.getValue(Constant.CERT + UserInfoSaver.getUserId(), "manager", "");
        String inviteCode = SharedPrefsUtil.getValue(Constant.CERT + UserInfoSaver.getUserId(), "inviteCode", "");
        // The confirmation text is sent as the password; after the check above it equals the trade
        // password.
        mPresenter.corpCommit(certifyImg, accountName, areaId, bankId, subBankId, accountNumber, etConfirmPwd.getText().toString(), manager, inviteCode, linkmanName, linkmanEmail);
    }


    @Override
    public void errorName() {

    }

    @Override
    public void employeeNameExist() {

    }

    @Override
    public void showPicker(List data) {

    }

    @Override
    public void errorEmployeeName() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Warns only when the confirmation is exactly 6 characters long and differs from the trade
     * password; shorter or longer input stays silent. For example, "12345" shows nothing, while
     * "123457" against "123456" shows the toast.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String pwd = s.toString();
        if (pwd.length() == 6 && !pwd.equals(etTradePwd.getText().toString())) {
            showToast("两次密码输入结果不一致，请重新设置");
        }
    }

    /**
     * Runs for a successful submit. It stores status 2 in the same per-user certification group
     * that finishCertify reads from, then clears the other open screens before starting the third
     * step.
     */
    @Override
    public void updateUI(Object object) {
        //提交成功
        showToast("认证信息提交成功");
        //记录认证状态
        SharedPrefsUtil.putValue(Constant.CERT + UserInfoSaver.getUserId(), "status", 2);
        //关闭之前所有界面
        MainApplication.getInstance().exitOther();
        openActivity(CorpCertThirdActivity.class);
    }

    @Override
    public void showError(Object errorMsg) {
        showToast(errorMsg.toString());
    }

    @Override
    public void errorConnect(Exception e) {
        // The exception itself is not shown; the user sees only the generic connection error
        // string.
        showToast(getResources().getString(R.string.error_connect));
    }
}
