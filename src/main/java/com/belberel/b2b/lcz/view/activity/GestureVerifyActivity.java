/*
 * Checks each drawing against the pattern stored for the current user and unlocks the app on a
 * match. The drawing view does the comparison and reports through checkedSuccess or checkedFail;
 * count limits the failures, and logout wipes the stored pattern and the saved user.
 * GesturePresenter reports the unlock to the server and answers through the GestureView methods.
 * mHandler delays the exit or the logout so the tip or toast can show, and onDestroy removes the
 * pending posts and the receiver registered in initData.
 */
package com.belberel.b2b.lcz.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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

/**
 * Gesture lock shown when the app starts with a logged-in user who has a gesture password: the
 * stored pattern unlocks it; five wrong patterns, or "忘记手势密码", log the user out and open the
 * login screen. Back cannot skip it (the app goes to the background instead), and a new login,
 * announced by the local broadcast {@link #ACTION_CLOSE}, closes it.
 */
public class GestureVerifyActivity extends BaseEasyActivity implements GestureView {

    /**
     * Local broadcast sent by LoginActivity after a login.
     */
    public static final String ACTION_CLOSE = "com.belberel.b2b.GestureVerifyActivity";

    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.gesture_container)
    FrameLayout gestureContainer;

    private GestureContentView mGestureContentView;
    private Handler mHandler;
    /**
     * Built with this activity as its GestureView, so replies come back to success, error and
     * errorConnect.
     */
    private GesturePresenter mPresenter;
    /**
     * Attempts left; reaching 0 logs the user out.
     */
    private int count = 5;

    /**
     * Registered in initData and removed in onDestroy; without the removal the broadcast manager
     * would keep a reference to the finished activity.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The user has just logged in again, so the lock is no longer needed.
            exitFromTop();
        }
    };

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_gesture_verify;
    }

    @Override
    protected void initView() {
        setTitleStyle(null, null);
        setTitleImg(-1, false, -1, false);
        setTitleName("手势密码解锁");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mHandler = new Handler();
        mPresenter = new GesturePresenter(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, new IntentFilter(ACTION_CLOSE));
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Same key that GestureRegActivity writes; Main2Activity opens this screen only when this
        // value is non-empty.
        String gestureCode = SharedPrefsUtil.getValue("gesture", UserInfoSaver.getUserId(), "");
        // Here the result arrives through checkedSuccess and checkedFail, so onGestureCodeInput is
        // left empty.
        mGestureContentView = new GestureContentView(this, true, gestureCode, new GestureDrawline.GestureCallBack() {

            @Override
            public void onGestureCodeInput(String inputCode) {

            }

            @Override
            public void checkedSuccess() {
                // Tells the server the gesture login happened; the reply is not awaited.
                mPresenter.gestureSet(UserInfoSaver.getUserId(), "0");
                mGestureContentView.clearDrawlineState(500L, true);
                tvTip.setTextColor(getResources().getColor(R.color.dark_grey));
                tvTip.setText("解锁成功");
                // 300 ms lets the "解锁成功" tip show before the screen slides away.
                mHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        exitFromTop();
                    }
                }, 300);
            }

            @Override
            public void checkedFail() {
                // Decremented before the test, so from 5 the tips read 4, 3, 2 and 1 attempts
                // left, and the fifth wrong pattern takes the else branch.
                count--;
                // Cleared in both branches, so the board resets even when the user is about to be
                // logged out.
                mGestureContentView.clearDrawlineState(1000L, false);
                if (count > 0) {
                    tvTip.setText("密码错误，还可再输入" + count + "次");
                    tvTip.setTextColor(getResources().getColor(R.color.light_red));
                    Animation shake = AnimationUtils.loadAnimation(GestureVerifyActivity.this, R.anim.shake);
                    tvTip.startAnimation(shake);
                } else {
                    showToast("密码错误，请重新登录");
                    // The 500 ms delay lets the toast appear before logout replaces this screen.
                    mHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            logout();
                        }
                    }, 500);
                }
            }
        });
        mGestureContentView.setParentView(gestureContainer);
    }

    /**
     * Logs the user out and leaves only the login screen (over the home tabs).
     */
    private void logout() {
        // The forgotten gesture is dropped, so the next login offers to create a new one.
        SharedPrefsUtil.putValue("gesture", UserInfoSaver.getUserId(), "");
        // Runs after the gesture key is written, so that key is built from the user id as it stood
        // before the saved user is cleared.
        UserInfoSaver.clear();
        Bundle bundle = new Bundle();
        // 300 makes the login screen send the home tab back to the index page when closed.
        bundle.putInt("modify", Constant.MODIFY);
        openActivity(LoginActivity.class, bundle);
        MainApplication.getInstance().exitOther();
    }

    @OnClick(R.id.tv_forget_gesture)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_gesture:
                // Forgetting the pattern has the same effect as running out of attempts, only
                // without the toast and the delay.
                logout();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back must not get past the lock: the app only goes to the background.
        moveTaskToBack(true);
    }

    @Override
    public void errorConnect(Exception e) {
        // Only the report of the gesture login failed; the unlock itself is local.
    }

    /**
     * The unlock does not depend on the reply, so a successful report needs no action.
     */
    @Override
    public void success(Object bean) {

    }

    @Override
    public void error(Object bean) {
        // Casts without a check, so the presenter must pass an HttpResultBean here.
        showToast(((HttpResultBean) bean).getReturnMsg());
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        // Drops a pending exit or logout if the activity is destroyed first.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
