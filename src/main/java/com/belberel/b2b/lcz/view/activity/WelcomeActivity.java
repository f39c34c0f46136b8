/*
 * Splash screen that decides which screen comes next and how long to wait. initData reads a stored
 * "states" value. Zero opens IndexActivity after 500 ms. Otherwise, with a network connection the
 * presenter fetches a splash image and answers through updateUI, showError or errorConnect;
 * without one, Main2Activity opens after 500 ms. When an image arrives, a background thread
 * advances the round progress bar and opens Main2Activity once progress passes 100, unless a click
 * has already taken over by setting isSubThread to false.
 */
package com.belberel.b2b.lcz.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.model.ActiveBean;
import com.belberel.b2b.lcz.presenter.WelcomePresenter;
import com.belberel.b2b.lcz.utils.LoadImageUtil;
import com.belberel.b2b.lcz.utils.NetWorkUtils;
import com.belberel.b2b.lcz.utils.SharedPrefsUtil;
import com.belberel.b2b.lcz.view.view_inter.WelcomeView;
import com.belberel.b2b.lcz.widget.RoundProgressBar;

public class WelcomeActivity extends BaseEasyActivity implements WelcomeView {
    /**
     * Counts image taps, so that for an image without a banner URL the click statistic is sent
     * only on the first tap.
     */
    private int clickCount;

    @BindView(R.id.iv_welcome)
    ImageView ivWelcome;
    @BindView(R.id.roundProgressBar)
    RoundProgressBar roundProgressBar;
    @BindView(R.id.clickAction)
    RelativeLayout mClickAction;

    private WelcomePresenter mPresenter;
    private ActiveBean activeBean;
    /**
     * progress is written by the click handler and read by the progress thread. Setting it to 200,
     * above the loop's limit of 100, ends the loop early.
     */
    private int progress = 0;
    private Handler handler = new Handler();
    /**
     * Stays true unless a click has already opened the main screen. The progress thread checks it
     * before opening Main2Activity itself.
     */
    private boolean isSubThread = true;


    @Override
    protected void initView() {
    }

    @OnClick({R.id.clickAction, R.id.iv_welcome})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_welcome:
                if (activeBean == null) {  //防止在进度没有走完之前用户就点击了开屏图片
                    return;
                }
                //判断是否是活动页面
                if (!TextUtils.isEmpty(activeBean.getBannerUrl())) {
                    // Stopping the progress thread before enter2Main keeps it from opening the
                    // main screen a second time.
                    progress = 200;
                    isSubThread = false;   //子线程结束，任由主线程进入主页面
                    //点击统计
                    mPresenter.clickStatistic(activeBean.getBannerId());
                    //点击事件进入主页面
                    enter2Main(activeBean);
                } else {
                    if (clickCount < 1) { //相应点击后忽视多次点击的时候
                        //点击统计
                        mPresenter.clickStatistic(activeBean.getBannerId());
                    }
                }
                clickCount++;
                break;
            case R.id.clickAction:
                // The skip area stops the thread the same way, then opens Main2Activity without
                // the bean.
                progress = 200;
                isSubThread = false;
                openActivity(Main2Activity.class);
                finish();
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter = new WelcomePresenter();
        mPresenter.attachView(this);

        // A missing "states" value reads as the default 0, the same as a first launch.
        if (SharedPrefsUtil.getValue("app", "states", 0) != 0) {
            if (NetWorkUtils.isNetworkAvailable(this)) {
                //获取网络图片地址
                mPresenter.getWelcomeImg();
            } else {  //在没有网络的时候直接进入主界面
                direct2Main();
            }
        } else {  //第一次进入App进行引导页的显示
            // Hiding the skip area and disabling the image blocks both click paths during the 500
            // ms wait.
            mClickAction.setVisibility(View.GONE);
            ivWelcome.setClickable(false);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openActivity(IndexActivity.class);
                    finish();
                }
            }, 500);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView call in initData.
        mPresenter.detachView();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the splash cannot be left with the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void enter2Main(ActiveBean activeBean) {
        Bundle bundle = new Bundle();
        // The bean is put into the bundle even when it is null, which is what the progress thread
        // passes.
        bundle.putSerializable("activeBean", activeBean);
        openActivity(Main2Activity.class, bundle);
        finish();

    }

    /**
     * 获取开屏图片成功
     */
    @Override
    public void updateUI(ActiveBean activeBean) {
        this.activeBean = activeBean;
        // Only a non-empty image address shows the skip area and starts the countdown. An empty
        // one falls through to direct2Main, like a failed fetch.
        if (!TextUtils.isEmpty(this.activeBean.getActive())) {
            mClickAction.setVisibility(View.VISIBLE);
            ivWelcome.setClickable(true);  //在图片下载成功的时候开屏图片才可以被点击
            LoadImageUtil.getInstance().displayImageOnLoading(this.activeBean.getActive(), ivWelcome, R.drawable.splash);
            //开启子线程处理进度条的进度
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Steps of 3 every 100 ms: starting from 0, the loop runs 34 times up to 102,
                    // about 3.4 seconds. A click that sets 200 ends it after the current sleep.
                    while (progress <= 100) {
                        // 模拟耗时任务
                        progress += 3;
                        roundProgressBar.setProgress(progress);
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    //在子线程结束的情况下跳转到主界面
                    if (isSubThread) {
                        // Passes null, so Main2Activity gets no bean when the countdown ends
                        // without a banner tap.
                        enter2Main(null);
                    }
                }
            }).start();
        } else { //没有广告图片的时候获取失败直接跳转到主界面
            direct2Main();
        }
    }

    /**
     * 获取失败直接进入主界面
     */
    @Override
    public void showError(String message) {
        direct2Main();
    }

    /**
     * 错误的时候直接进入主界面
     */
    @Override
    public void errorConnect(Exception e) {
        direct2Main();
    }

    /**
     * 直接进入主界面的方法
     */
    private void direct2Main() {
        // The skip area is hidden and the image made unclickable so no click path can also open a
        // screen during the 500 ms delay.
        mClickAction.setVisibility(View.GONE);
        ivWelcome.setClickable(false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                openActivity(Main2Activity.class);
                finish();
            }
        }, 500);
    }
}
