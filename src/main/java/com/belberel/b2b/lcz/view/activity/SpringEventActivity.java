/*
 * Hosts a promotional web page in a WebView and reacts to command links the page fires, such as
 * login, a purchase history list, certification and moving to the mall. Page parameters come from
 * the saved login and certification state. The first resume loads the page with zeroed figures. A
 * user-info refresh then reaches updateUI, which reloads the page and, for a verified logged-in
 * user, asks the presenter for activity figures. Those figures arrive in springKickbackInfos,
 * which reloads the page with real values. Sharing goes through a bottom dialog whose items route
 * back into onClick, and the history dialog pages its list through refresh and load.
 */
package com.belberel.b2b.lcz.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

import com.mercury.xrecyclerview.XRecyclerView;
import com.belberel.b2b.lcz.MainApplication;
import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.adapter.SpringActivityAdapter;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.jni.JNIBridge;
import com.belberel.b2b.lcz.model.LoginUserBean;
import com.belberel.b2b.lcz.model.SpringActivityBuyInfo;
import com.belberel.b2b.lcz.presenter.SpringActivityPresenter;
import com.belberel.b2b.lcz.swxapi.SharedHelper;
import com.belberel.b2b.lcz.utils.DialogUtil;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;
import com.belberel.b2b.lcz.view.view_inter.SpringActivityView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public class SpringEventActivity extends BaseEasyActivity implements View.OnClickListener, SpringActivityView, XRecyclerView.LoadingListener {

    @BindView(R.id.webview)
    WebView mWebView;
    /**
     * Page address without its query, taken from the "mBannerUrl" extra; stays null when the
     * activity starts without extras, which stops every page load that checks it.
     */
    private String springUrl;
    private SpringActivityPresenter mPresenter;
    /**
     * Certification state read from UserInfoSaver; "0" is treated as verified, and "1", "2" and
     * "3" choose a prompt in showVerifyDialog.
     */
    private String userState;
    /**
     * isFirst makes onResume load the page only once, so returning from login or certification
     * does not reload it there.
     */
    private Boolean loginFlag, isFirst = true;
    /**
     * dialog is the share sheet the share items dismiss; listDialog is the purchase history popup.
     */
    private Dialog dialog, listDialog;
    private String shareUrl;
    private Bundle bundle;
    private XRecyclerView rv_list;
    private SpringActivityAdapter adapter;
    /**
     * Page number for the purchase history list. Refresh and command "2" reset it to 1, and each
     * next page that arrives increments it.
     */
    private int page = 1;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_event_page;
    }

    @Override
    protected void initView() {
        // The extras are kept for later, because onClick and showShare read the title, content and
        // banner URL again from them.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            setTitleName(bundle.getString("mTitle"));
            String bundleUrl = bundle.getString("mBannerUrl");
            // The extra must contain "?". Without it indexOf returns -1 and substring(0, -1)
            // throws.
            int location = bundleUrl.indexOf("?");
            springUrl = bundleUrl.substring(0, location);
            // The cut skips the "?" and the nine characters after it. For base?ABCDEFGH=target (an
            // eight-letter key plus "="), springUrl becomes base and shareUrl becomes target.
            shareUrl = bundleUrl.substring(location + 10);
        }
        setTitleStyle("", "分享");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ShareSDK.initSDK(this, JNIBridge.getSDKAppKey(this));
        mPresenter = new SpringActivityPresenter(this);
        mPresenter.buryingPoint();
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler stops the load on any certificate error rather than going
                // ahead.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Called when each load ends, including the reloads from updateUI and
                // springKickbackInfos.
                dismissDialog();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("target:")) {//网页内的跳转指令，末位字符为指令类型
                    // Only the last character picks the command: a URL ending in "target:2" gives
                    // tag "2". Unknown tags are still consumed by the return true below, so the
                    // WebView never navigates to a command URL.
                    String tag = url.substring(url.length() - 1);
                    switch (tag) {
                        case "0":
                            openActivity(LoginActivity.class);
                            break;
                        case "1":
                            progressDialog.show();
                            // Its result comes back through updateUI, which reloads the page with
                            // the refreshed state.
                            mPresenter.updateUserInfo();
                            break;
                        case "2":
                            showBuyHistoryDialog();
                            // Command "2" always restarts the list at page 1, even when the dialog
                            // was already open and showBuyHistoryDialog returned early.
                            page = 1;
                            mPresenter.getSpringActivityList(page);
                            break;
                        case "3":
                            openActivity(CorpCertFirstActivity.class);
                            overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
                            break;
                        case "4":
                            if (userState.equals("0")) {//认证通过
                                // The store broadcast goes out first and the app then exits to the
                                // bill mall.
                                Intent intent = new Intent(Main2Activity.STORE_ACTION);
                                LocalBroadcastManager.getInstance(SpringEventActivity.this).sendBroadcast(intent);
                                MainApplication.getInstance().exitToBillMall();
                            } else {
                                showVerifyDialog(userState);//未认证时提示认证状态
                            }
                            break;
                    }
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        loginFlag = UserInfoSaver.isLogin();
        userState = UserInfoSaver.getUserState();
        // The first load passes zeroed figures; the real ones replace them once
        // springKickbackInfos runs.
        if (springUrl != null && isFirst) {
            progressDialog.show();
            String url = springUrl + "?loginFlag=" + loginFlag + "&verifyFlag=" + userState +
                    "&todayBillCount=0&sort=0&todayPayedAmount=0.00&todayKicBackAmount=0.00&totalKicBackAmount=0.00";
            mWebView.loadUrl(url);
            isFirst = false;
        }
        // Each resume of a logged-in user refreshes user info, and that chain reloads the page.
        if (loginFlag) {
            mPresenter.updateUserInfo();
        }
    }

    /**
     * 根据企业认证状态弹出提示
     *
     * @param userState 用户认证状态
     */
    private void showVerifyDialog(String userState) {
        // Only states "1", "2" and "3" show a prompt; any other value shows nothing.
        switch (userState) {
            case "1"://未认证
                DialogUtil.showDialog(this, true, null, "该活动仅限已认证用户参加，您还未进行企业认证。", "立即认证", null, new Runnable() {
                    @Override
                    public void run() {
                        openActivity(CorpCertFirstActivity.class);
                        overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
                    }
                });
                break;
            case "2"://审核中
                DialogUtil.showDialog(this, false, null, "该活动仅限已认证用户参加。您提交的企业认证正在审核中。", "知道了", null, null);
                break;
            case "3"://审核-失败
                DialogUtil.showDialog(this, true, null, "该活动仅限已认证用户参加。您提交的企业认证未通过审核。", "重新认证", null, new Runnable() {
                    @Override
                    public void run() {
                        openActivity(CorpCertFirstActivity.class);
                        overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
                    }
                });
                break;
        }
    }

    @OnClick({R.id.btn_top_left, R.id.right_view_text})
    public void onClick(View v) {
        // mTitle is null when the activity was started without extras.
        String mTitle = bundle != null ? bundle.getString("mTitle") : null;
        // The share icon is decoded on every click, including clicks that do not share.
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_app_share);
        // Title bar buttons reach this method through the view binding, and share sheet items
        // reach it because showShareDialog registers this activity as their listener.
        switch (v.getId()) {
            case R.id.chat:
                dialog.dismiss();
                // The boolean is the only difference from the chat_circle case below.
                SharedHelper.shareToWx(this, true, "多买多得，万元现金奖励等你拿", shareUrl, bitmap, mTitle);
                break;
            case R.id.chat_circle:
                dialog.dismiss();
                SharedHelper.shareToWx(this, false, "多买多得，万元现金奖励等你拿", shareUrl, bitmap, mTitle);

                break;
            case R.id.copy:
                dialog.dismiss();
                showShare(QQ.NAME);

                break;
            case R.id.btn_cancel:
                dialog.dismiss();

                break;
            case R.id.sina_weibo:
                dialog.dismiss();
                showShare(SinaWeibo.NAME);
                break;
            case R.id.btn_top_left:
                finish();
                break;

            case R.id.right_view_text:
                showShareDialog();
                break;
        }
    }

    private void showShare(String item) {
        String mContent = bundle != null ? bundle.getString("mMyContent") : null;
        String mBannerUrl = bundle != null ? bundle.getString("mBannerUrl") : null;
        final Platform.ShareParams sp = new Platform.ShareParams();
        // Every platform gets the content and the full banner URL joined by "~". The QQ branch
        // repeats this and also adds a title and a title link.
        sp.setText(mContent + "~" + mBannerUrl);
        if (item.equals(QQ.NAME)) {
            sp.setTitle("银承库");
            sp.setText(mContent + "~" + mBannerUrl);
            sp.setTitleUrl(mBannerUrl); // 标题的超链接
        }
        Platform plat = ShareSDK.getPlatform(item);
        // onCancel and onComplete dismiss the share sheet again, while onError only shows a toast.
        plat.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onCancel(Platform platform, int action) {
                showToast("取消分享");
                dialog.dismiss();
            }

            @Override
            public void onComplete(Platform platform, int action,
                                   HashMap<String, Object> result) {
                showToast("分享成功");
                dialog.dismiss();
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                showToast("分享失败");
            }
        });
        plat.share(sp);
    }

    private void showShareDialog() {
        int x = 0;
        int y = 0;

        // Each call builds a new sheet and stores it in dialog, which is the one the share item
        // cases dismiss.
        dialog = new Dialog(this, R.style.commonDialog);
        View contentView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_share, null);
        Window window = dialog.getWindow();
        x = ViewGroup.LayoutParams.MATCH_PARENT;
        y = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Bottom gravity with the MATCH_PARENT by WRAP_CONTENT layout set below makes a full-width
        // sheet along the screen's bottom edge.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setContentView(contentView);
        window.setLayout(x, y);
        dialog.show();

        LinearLayout sina_weibo = (LinearLayout) contentView
                .findViewById(R.id.sina_weibo);
        LinearLayout chat = (LinearLayout) contentView.findViewById(R.id.chat);
        LinearLayout chat_circle = (LinearLayout) contentView
                .findViewById(R.id.chat_circle);
        LinearLayout copy = (LinearLayout) contentView.findViewById(R.id.copy);
        TextView cancel = (TextView) contentView.findViewById(R.id.btn_cancel);

        sina_weibo.setOnClickListener(this);
        chat.setOnClickListener(this);
        chat_circle.setOnClickListener(this);
        copy.setOnClickListener(this);
        cancel.setOnClickListener(this);

    }

    /**
     * 显示历史购买
     */
    private void showBuyHistoryDialog() {
        // Returning early while the popup is open keeps repeated "2" commands from stacking
        // dialogs. The caller still resets page and requests page 1.
        if (listDialog != null && listDialog.isShowing()) {
            return;
        }
        listDialog = new Dialog(this, R.style.dialog_version_style);
        View dialogView = View.inflate(this, R.layout.dialog_spring_event_list, null);
        listDialog.setContentView(dialogView);
        listDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        /**获取控件*/
        dialogView.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listDialog.dismiss();
            }
        });
        // rv_list and adapter are replaced each time the popup is built, so list callbacks always
        // update the newest popup.
        rv_list = (XRecyclerView) dialogView.findViewById(R.id.rv_buy_history);
        rv_list.setLoadingListener(this);

        adapter = new SpringActivityAdapter(this);
        rv_list.setAdapter(adapter);
        rv_list.setLayoutManager(new LinearLayoutManager(this));

        listDialog.show();
    }

    @Override
    public void updateUI(Object o) {
        dismissDialog();
        // Other result types only dismiss the dialog.
        if (o instanceof LoginUserBean) {
            loginFlag = UserInfoSaver.isLogin();
            userState = UserInfoSaver.getUserState();
            // The condition below compares the String userState with the Integer 0.
            if (springUrl != null && !userState.equals(0)) {
                progressDialog.show();
                String url = springUrl + "?loginFlag=" + loginFlag + "&verifyFlag=" + userState +
                        "&todayBillCount=0&sort=0&todayPayedAmount=0.00&todayKicBackAmount=0.00&totalKicBackAmount=0.00";
                mWebView.loadUrl(url);
            }
            // Figures are requested only for a logged-in user in state "0"; the answer arrives in
            // springKickbackInfos.
            if (loginFlag && userState.equals("0")) {
                mPresenter.getSpringActivityInfo();
            }
        }
    }

    @Override
    public void showError(Object o) {
        dismissDialog();
        showToast(o.toString());
    }

    @Override
    public void showEmpty() {
        // Assumes the history popup exists, because rv_list is set only in showBuyHistoryDialog.
        rv_list.refreshComplete();
        adapter.clear();
        showToast("暂无数据");
    }

    @Override
    public void errorConnect(Exception e) {
        dismissDialog();
        // Connection errors can come from the user-info call before any history popup exists, so
        // rv_list may still be null here.
        if (rv_list != null) {
            rv_list.loadMoreComplete();
        }
        showToast(e.getMessage());
    }

    @Override
    public void onRefresh() {
        page = 1;
        mPresenter.getSpringActivityList(page);
    }

    @Override
    public void onLoadMore() {
        // page is not advanced here; load raises it only when rows come back. With page 1 shown
        // this asks for page 2, and page becomes 2 only if page 2 is not empty.
        mPresenter.getSpringActivityList(page + 1);
    }

    @Override
    public void refresh(List buyBillList) {
        // A refresh replaces the adapter's rows instead of appending them.
        rv_list.refreshComplete();
        adapter.setData(buyBillList);
    }

    @Override
    public void load(List moreBillList) {
        rv_list.loadMoreComplete();
        // An empty page ends paging through setNoMore; only a page that brings rows advances page.
        if (moreBillList.size() > 0) {
            page++;
            adapter.addData(moreBillList);
        } else {
            rv_list.setNoMore(true);
        }
    }

    @Override
    public void springKickbackInfos(Object o) {
        dismissDialog();
        loginFlag = UserInfoSaver.isLogin();
        userState = UserInfoSaver.getUserState();
        SpringActivityBuyInfo buyInfo = (SpringActivityBuyInfo) o;
        // springUrl is only set when extras exist, so the bundle check also guards the URL build.
        if (buyInfo != null && bundle != null) {
            progressDialog.show();
            // Each money amount is turned into a BigDecimal, converted to text and formatted by
            // PreciseComputeUtil before it is added as a query value.
            String url = springUrl + "?loginFlag=" + loginFlag + "&verifyFlag=" + userState +
                    "&todayBillCount=" + buyInfo.getTodayBillCount() +
                    "&sort=" + buyInfo.getSort() +
                    "&todayPayedAmount=" + PreciseComputeUtil.strMoney2StrDecimal(
                    String.valueOf(new BigDecimal(buyInfo.getTodayPayedAmount()))) +
                    "&todayKicBackAmount=" + PreciseComputeUtil.strMoney2StrDecimal(
                    String.valueOf(new BigDecimal(buyInfo.getTodayKicBackAmount()))) +
                    "&totalKicBackAmount=" + PreciseComputeUtil.strMoney2StrDecimal(
                    String.valueOf(new BigDecimal(buyInfo.getTotalKicBackAmount())));
            mWebView.loadUrl(url);
        }
    }


}
