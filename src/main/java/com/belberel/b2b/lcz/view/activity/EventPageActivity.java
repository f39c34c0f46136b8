/*
 * Displays a web page whose title and address arrive as intent extras, and offers a bottom dialog
 * for sharing it. initView keeps the extras bundle. initData initializes ShareSDK, enables
 * JavaScript and DOM storage, and loads the address while a progress dialog shows; onPageFinished
 * calls dismissDialog. One onClick handles both the title-bar views, wired by Butter Knife, and
 * the dialog entries, which showShareDialog wires to this activity. Dialog entries pass the
 * bundle's text and address either to SharedHelper.shareToWx or to showShare, which posts through
 * a ShareSDK platform.
 */
package com.belberel.b2b.lcz.view.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.jni.JNIBridge;
import com.belberel.b2b.lcz.swxapi.SharedHelper;

import java.util.HashMap;

public class EventPageActivity extends BaseEasyActivity implements View.OnClickListener {

    @BindView(R.id.left_view_text)
    TextView leftViewText;
    @BindView(R.id.webview)
    WebView mWebView;
    /**
     * Intent extras, or null when the activity was started without any. The keys read from it are
     * mTitle, mBannerUrl and mMyContent.
     */
    private Bundle bundle;

    /**
     * Created anew by each showShareDialog call; the dialog-entry cases in onClick and the share
     * callbacks dismiss whichever instance was created last.
     */
    private Dialog dialog;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_event_page;
    }

    @Override
    protected void initView() {
        bundle = getIntent().getExtras();
        if (bundle != null) {
            setTitleName(bundle.getString("mTitle"));
        }
        setTitleStyle("", "分享");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must come before any showShare call, since showShare asks ShareSDK for a platform.
        ShareSDK.initSDK(this, JNIBridge.getSDKAppKey(this));
        //确保javascript已开启
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Without extras nothing is loaded and the progress dialog is never shown.
        if (bundle!=null){
            progressDialog.show();
            mWebView.loadUrl(bundle.getString("mBannerUrl"));
        }
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时拒绝加载
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissDialog();
            }
        });

    }

    @Override
    @OnClick({R.id.btn_top_left, R.id.right_view_text})
    public void onClick(View view) {
        // The bundle is read before the switch; content and url are null when the intent had no
        // extras.
        String content =  bundle != null ? bundle.getString("mMyContent") : null;
        String url = bundle != null ? bundle.getString("mBannerUrl") : null;
        // Decoded on every click, including back and cancel, although only the two shareToWx cases
        // use it.
        Bitmap bitmap  = BitmapFactory.decodeResource(getResources(), R.drawable.downlodeapp);

        // btn_top_left and right_view_text reach here through the generated binding. The other ids
        // belong to views inside the share dialog, which exist only after showShareDialog has run,
        // so dialog is non-null in those cases.
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.right_view_text:
                showShareDialog();
                break;
            case R.id.sina_weibo:
                dialog.dismiss();
                showShare(SinaWeibo.NAME);
                break;
            case R.id.chat:
                dialog.dismiss();
                // The two chat cases pass the same content, address and bitmap and differ only in
                // the boolean flag.
                SharedHelper.shareToWx(this, true,  content,  url, bitmap);
                break;
            case R.id.chat_circle:
                dialog.dismiss();
                SharedHelper.shareToWx(this, false,  content,  url, bitmap);
                break;
            // The entry with id copy posts through ShareSDK's QQ platform.
            case R.id.copy:
                dialog.dismiss();
                showShare(QQ.NAME);
                break;
            case R.id.btn_cancel:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    private void showShareDialog() {
        dialog = new Dialog(this, R.style.commonDialog);
        View localView = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(localView);
        // Applied after setContentView so the window spans the full width and is only as tall as
        // its content, anchored to the bottom by the gravity set above.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.show();

        LinearLayout sinaWeibo = (LinearLayout) localView.findViewById(R.id.sina_weibo);
        LinearLayout chatFriend = (LinearLayout) localView.findViewById(R.id.chat);
        LinearLayout chatCircle = (LinearLayout) localView.findViewById(R.id.chat_circle);
        LinearLayout copy = (LinearLayout) localView.findViewById(R.id.copy);
        TextView btnCancel = (TextView) localView.findViewById(R.id.btn_cancel);

        sinaWeibo.setOnClickListener(this);
        chatFriend.setOnClickListener(this);
        chatCircle.setOnClickListener(this);
        copy.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    /**
     * 显示分享
     */
    private void showShare(String platform) {
        // Missing values concatenate as the text "null". With content A and address B, the share
        // text is "A~B".
        String mMyContent =  bundle != null ? bundle.getString("mMyContent") : null;
        String mImage = bundle != null ? bundle.getString("mBannerUrl") : null;
        Platform.ShareParams sp = new Platform.ShareParams();
        // text是分享文本
        sp.setText(mMyContent+"~"+mImage);
        // The first test is implied by the second, so the title and title link are added only for
        // QQ; Sina Weibo receives just the text set above.
        if (!platform.equals(SinaWeibo.NAME) && platform.equals(QQ.NAME)) {
            sp.setTitle("汇票通");
            sp.setText(mMyContent+"~"+mImage);
            sp.setTitleUrl(mImage); // 标题的超链接
        }
        Platform plat = ShareSDK.getPlatform(platform);
        // onComplete and onCancel show a toast and dismiss the dialog; onError only shows a toast.
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                showToast("分享失败");
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                showToast("分享成功");
                dialog.dismiss();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                showToast("取消分享");
                dialog.dismiss();
            }
        });
        plat.share(sp);
    }
}
