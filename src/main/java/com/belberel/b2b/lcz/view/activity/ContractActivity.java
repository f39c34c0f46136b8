/*
 * Shows a web page in a WebView, with the title and URL taken from the intent extras "title" and
 * "url". JavaScript is enabled and the layout is set to single column before the page is loaded.
 * Each page start shows the progress dialog and schedules a one-shot timer. When the timer fires,
 * it posts message 1 to mHandler, which closes the screen with a timeout toast if the WebView's
 * progress is still below 100. A finished page dismisses the dialog, and the top-left button
 * closes the screen.
 */
package com.belberel.b2b.lcz.view.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;

import java.util.Timer;
import java.util.TimerTask;

public class ContractActivity extends BaseEasyActivity {

    @BindView(R.id.iv_back_left)
    ImageView ivBackLeft;
    @BindView(R.id.left_view_text)
    TextView leftViewText;
    @BindView(R.id.btn_top_left)
    LinearLayout btnTopLeft;
    @BindView(R.id.centre_view_text)
    TextView centreViewText;
    @BindView(R.id.right_view_text)
    TextView rightViewText;
    @BindView(R.id.rl_title_back)
    RelativeLayout rlTitleBack;
    @BindView(R.id.loading_view)
    WebView loadingView;
    /**
     * 自定义的超时时间
     */
    private long timeout = 10000;
    private Timer mTimer;
    /**
     * Created with the activity, so handleMessage runs on the thread that owns the views. The
     * timer's own thread only sends the message.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // A progress of 100 means the page completed, so a late timer does nothing. The
                // null check covers a WebView reference that has already been cleared.
                if (loadingView != null && loadingView.getProgress() < 100) {
                    dismissDialog();
                    showToast("页面加载超时");
                    finish();
                }
            }
        }
    };

    @Override
    protected void initView() {
        super.setTitleName(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("url");

        WebSettings webSettings = loadingView.getSettings();
        // 打开JavaScript权限
        webSettings.setJavaScriptEnabled(true);
        // 单列布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        loadingView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView v, String url) {
                super.onPageFinished(v, url);
                // 加载完成后隐藏进度条
                dismissDialog();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // 开始加载
                progressDialog.show();
                // A new Timer is made on every page start, so each navigation gets its own timeout
                // check.
                mTimer = new Timer();
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // After posting the check, the task cancels and purges its own timer, so
                        // each timer fires at most once.
                        mHandler.sendEmptyMessage(1);
                        //关闭定时器
                        mTimer.cancel();
                        mTimer.purge();
                    }
                };
                mTimer.schedule(timerTask, timeout);
            }
        });
        // Loading starts only after the client is set, so the first onPageStarted already shows
        // the dialog and starts the timer.
        loadingView.loadUrl(url);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_base_webview;
    }

    @OnClick(R.id.btn_top_left)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_top_left) {
            finish();
        }
    }

}
