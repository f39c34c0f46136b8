/*
 * Takes a gesture pattern twice and, once the two drawings are identical and the first joins at
 * least MIN_POINTS points, stores it for the current user under the "gesture" preferences.
 * initView takes the title and the skip link's visibility from the overridable getTitleText and
 * canSkip. initEvent builds the drawing view, whose input callback feeds each drawing to
 * onCodeDrawn. firstCode carries state from one drawing to the next, and mHandler delays the exit
 * after a save so the success tip can show first.
 */
package com.belberel.b2b.lcz.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.utils.SharedPrefsUtil;
import com.belberel.b2b.lcz.widget.gesturepwd.GestureContentView;
import com.belberel.b2b.lcz.widget.gesturepwd.GestureDrawline;

/**
 * Creates the gesture password after a login or a registration: the pattern is drawn twice (at
 * least four points, the second time the same), then stored per user under the "gesture"
 * preferences. "跳过" stores the "close" flag instead, so the login screens stop offering it.
 * Opened sliding in from the bottom, and closed sliding out to it.
 */
public class GestureRegActivity extends BaseEasyActivity {

    /**
     * Fewest points a pattern must join.
     */
    private static final int MIN_POINTS = 4;

    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.gesture_container)
    FrameLayout gestureContainer;
    @BindView(R.id.tv_skip)
    TextView tvSkip;

    /**
     * Built in initEvent; only its onGestureCodeInput callback does anything here, since
     * checkedSuccess and checkedFail are left empty.
     */
    private GestureContentView mGestureContentView;
    /**
     * Holds the delayed exit after a save; onDestroy removes whatever is still pending so
     * exitFromTop does not run on a destroyed activity.
     */
    private Handler mHandler;
    /**
     * The pattern of the first drawing; null while the first one is still awaited.
     */
    private String firstCode;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_gesture_reg;
    }

    @Override
    protected void initView() {
        setTitleStyle(null, null);
        setTitleName(getTitleText());
        tvSkip.setVisibility(canSkip() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mHandler = new Handler();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mGestureContentView = new GestureContentView(this, false, "", new GestureDrawline.GestureCallBack() {

            @Override
            public void onGestureCodeInput(String inputCode) {
                onCodeDrawn(inputCode);
            }

            @Override
            public void checkedSuccess() {

            }

            @Override
            public void checkedFail() {

            }
        });
        // Attaches the drawing view to the container from the layout, so the container field must
        // already be bound.
        mGestureContentView.setParentView(gestureContainer);
    }

    /**
     * Title shown in the bar.
     */
    protected String getTitleText() {
        return "设置手势密码";
    }

    /**
     * Whether "跳过" is offered.
     */
    protected boolean canSkip() {
        return true;
    }

    /**
     * firstCode decides the step: null means the first drawing is awaited, otherwise the drawing
     * is compared with it. Only the first drawing is checked for length, e.g. a code of length 3
     * fails 3 < 4, the lines clear after 1000 ms, the red tip shakes and firstCode stays null.
     */
    private void onCodeDrawn(String code) {
        if (firstCode == null) {
            if (code.length() < MIN_POINTS) {
                mGestureContentView.clearDrawlineState(1000L, false);
                showWarning("至少连接" + MIN_POINTS + "个点，请重新绘制");
                return;
            }
            // Accepted first drawing: it is kept, the lines clear after 300 ms, and the grey tip
            // asks for the repeat.
            firstCode = code;
            mGestureContentView.clearDrawlineState(300L, true);
            showTip("请再次绘制手势密码");
        } else if (firstCode.equals(code)) {
            mGestureContentView.clearDrawlineState(500L, true);
            // Keyed by the current user id, so each user has a separate pattern;
            // GestureVerifyActivity reads it back under the same key.
            SharedPrefsUtil.putValue("gesture", UserInfoSaver.getUserId(), code);
            showTip("手势密码设置成功");
            showToast("手势密码设置成功");
            // The 500 ms delay lets the success tip and the cleared lines show before the screen
            // slides away.
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    exitFromTop();
                }
            }, 500);
        } else {
            // A second drawing that differs starts everything over.
            firstCode = null;
            mGestureContentView.clearDrawlineState(1000L, false);
            showWarning("与上一次绘制不一致，请重新绘制");
        }
    }

    /**
     * Grey tip for a normal step of the flow.
     */
    private void showTip(String text) {
        tvTip.setTextColor(getResources().getColor(R.color.dark_grey));
        tvTip.setText(text);
    }

    /**
     * Red tip that also shakes, used for every rejected drawing.
     */
    private void showWarning(String text) {
        tvTip.setTextColor(getResources().getColor(R.color.light_red));
        tvTip.setText(text);
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        tvTip.startAnimation(shake);
    }

    /**
     * Back and skip both slide the screen out; only skip writes a preference.
     */
    @OnClick({R.id.btn_top_left, R.id.tv_skip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                exitFromTop();
                break;
            case R.id.tv_skip:
                // "close" tells the login screens not to offer a gesture password again.
                SharedPrefsUtil.putValue("gesture", "close", true);
                exitFromTop();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back uses the same slide-out as the title bar's back button instead of the default
        // finish.
        exitFromTop();
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
