/*
 * Asks the user to redraw the stored gesture password before it can be changed or turned off.
 * setUpViews reads the saved gesture for the current user id from shared preferences and hands it
 * to GestureContentView, whose callbacks report success or failure. On success,
 * GesturePresenter.gestureSet is called, and half a second later either the gesture is erased
 * (when the pwd extra is close) or GestureSetActivity opens. The fifth failure, or a tap on the
 * password-verify link, clears the gesture and user info and sends the user to login. Presenter
 * replies arrive in success, error and errorConnect, and an err_frozen reply also logs the user
 * out.
 */
package com.belberel.b2b.lcz.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.MainApplication;
import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.HttpResultBean;
import com.belberel.b2b.lcz.presenter.GesturePresenter;
import com.belberel.b2b.lcz.utils.Constant;
import com.belberel.b2b.lcz.utils.SharedPrefsUtil;
import com.belberel.b2b.lcz.view.view_inter.GestureView;
import com.belberel.b2b.lcz.widget.gesturepwd.GestureContentView;
import com.belberel.b2b.lcz.widget.gesturepwd.GestureDrawline;

public class GestureModifyActivity extends BaseEasyActivity implements GestureView {

    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.gesture_container)
    FrameLayout gestureContainer;
    @BindView(R.id.tv_pwd_verify)
    TextView tvPwdVerify;

    TextView dgCancel;
    TextView dgSure;
    EditText etLoginPwd;
    /**
     * The pwd extra; the value close means this screen turns the gesture off instead of replacing
     * it.
     */
    private String result;

    private Handler mHandler;
    private GestureContentView mGestureContentView;
    /**
     * Attempts remaining. It is decremented before it is checked, so the first failure reports 4
     * left and the fifth failure triggers logout.
     */
    private int count = 5;
    GesturePresenter mPresenter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_gesture_modify;
    }

    @Override
    protected void initView() {
        setTitleStyle(null, null);
        setTitleName("验证手势密码");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getIntent().getExtras() != null) {
            result = getIntent().getExtras().getString("pwd", "");
        }

        mHandler = new Handler();

        mPresenter = new GesturePresenter(this);
    }

    @Override
    protected void initEvent() {
        setUpViews();
    }

    private void setUpViews() {

        // Gestures are stored in the gesture preference file, keyed by user id; clearing a gesture
        // writes an empty string under the same key.
        String gestureCode = SharedPrefsUtil.getValue(
                "gesture", UserInfoSaver.getUserId(), "");
        mGestureContentView = new GestureContentView(this, true, gestureCode, new GestureDrawline.GestureCallBack() {

            @Override
            public void onGestureCodeInput(String inputCode) {

            }

            @Override
            public void checkedSuccess() {
                // Reports the successful check to the server with the argument 0; the reply comes
                // back through success or error.
                mPresenter.gestureSet(UserInfoSaver.getUserId(), "0");

                mGestureContentView.clearDrawlineState(1000L, true);
                tvTip.setTextColor(getResources().getColor(R.color.dark_grey));
                tvTip.setText("密码正确");
                showToast("密码正确");
                // Closing is delayed by 500 ms, so the success tip shows briefly first.
                mHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Only the exact value close erases the stored gesture; any other or
                        // missing pwd extra leads on to setting a new gesture.
                        if (!TextUtils.isEmpty(result) && "close".equals(result)) {
                            SharedPrefsUtil.putValue("gesture", UserInfoSaver.getUserId(), "");
                        } else {
                            openActivity(GestureSetActivity.class);
                        }
                        finish();
                    }
                }, 500);
            }

            @Override
            public void checkedFail() {
                count--;
                mGestureContentView.clearDrawlineState(1000L, false);
                // With five tries allowed, the tip reads 4, 3, 2 and then 1 remaining; the fifth
                // failure takes the else branch.
                if (count > 0) {
                    tvTip.setText("密码错误，还可再输入" + count + "次");
                    tvTip.setTextColor(getResources().getColor(R.color.light_red));
                    Animation shake = AnimationUtils.loadAnimation(GestureModifyActivity.this, R.anim.shake);
                    tvTip.startAnimation(shake);
                } else {
                    showToast("密码错误，请重新登录");
                    mHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            clearGesture();
                        }
                    }, 500);
                }
            }

        });
        // 设置手势解锁视图LockIndicator根布局
        mGestureContentView.setParentView(gestureContainer);
    }

    /**
     * The gesture is erased while UserInfoSaver still supplies the current user id as the key, and
     * only then is user info cleared. After that, login opens with the modify flag and the
     * application's exitOther is called.
     */
    private void clearGesture() {
        SharedPrefsUtil.putValue("gesture", UserInfoSaver.getUserId(), "");
        UserInfoSaver.clear();
        // 跳转到登录界面
        Bundle bundle = new Bundle();
        bundle.putInt("modify", Constant.MODIFY);
        openActivity(LoginActivity.class, bundle);
        MainApplication.getInstance().exitOther();
    }

    @Override
    public void errorConnect(Exception e) {
        showToast(getResources().getString(R.string.error_connect));
    }

    @Override
    public void success(Object bean) {
        showToast("验证成功");
    }

    @Override
    public void error(Object bean) {
        // Expects the presenter to pass an HttpResultBean; the cast throws for any other type.
        HttpResultBean resultBean = (HttpResultBean) bean;
        showToast(resultBean.getReturnMsg());
        // Only err_frozen forces a logout, which happens after a one-second delay; other codes
        // just show the message.
        if (resultBean.getReturnCode().equals("err_frozen")) {
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    UserInfoSaver.clear();
                    SharedPrefsUtil.putValue("gesture", UserInfoSaver.getUserId(), "");
                    openActivity(LoginActivity.class);
                    finish();
                }
            }, 1000);
        }
    }

    @OnClick({R.id.tv_pwd_verify, R.id.rl_title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pwd_verify:
                clearGesture();
                break;
            case R.id.rl_title_back:
                this.finish();
                // The title back button and the system back key both use slide_out_bottom as the
                // exit animation.
                overridePendingTransition(0, R.anim.slide_out_bottom);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

}
