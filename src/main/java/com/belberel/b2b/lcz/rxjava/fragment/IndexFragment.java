/*
 * Home screen fragment: it asks IndexPagePresenter for tickets, banners, an update check and, when
 * logged in, unread messages. The presenter answers through the IndexPageView methods, which
 * rebuild the ticket pager and the banner carousel, show update dialogs and swap the message icon.
 * The same loads run from initData, pull-to-refresh, onResume and the RERESH_ACTION local
 * broadcast, but only initData and onRefresh also check for updates. readFlag is the state shared
 * by updateMessage, the MessageEvent subscriber and the message button. The receivers registered
 * in initData are unregistered in onDestroyView, and the carousel's rolling is started in onResume
 * and stopped in onPause.
 */
package com.belberel.b2b.lcz.rxjava.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.MainApplication;
import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.BannerBean;
import com.belberel.b2b.lcz.model.CartBean;
import com.belberel.b2b.lcz.model.VersionBean;
import com.belberel.b2b.lcz.rxjava.activity.BillDetailActivity;
import com.belberel.b2b.lcz.rxjava.base.RxEasyFragment;
import com.belberel.b2b.lcz.rxjava.presenter.IndexPagePresenter;
import com.belberel.b2b.lcz.rxjava.view.IndexPageView;
import com.belberel.b2b.lcz.utils.CommonUtil;
import com.belberel.b2b.lcz.utils.DownloadUtil;
import com.belberel.b2b.lcz.utils.ScreenUtil;
import com.belberel.b2b.lcz.view.activity.DaeHanghaoActivity;
import com.belberel.b2b.lcz.view.activity.EventPageActivity;
import com.belberel.b2b.lcz.view.activity.LoginActivity;
import com.belberel.b2b.lcz.view.activity.Main2Activity;
import com.belberel.b2b.lcz.view.activity.MsgListActivity;
import com.belberel.b2b.lcz.view.activity.SpringEventActivity;
import com.belberel.b2b.lcz.view.activity.TiexianJisuanActivity;
import com.belberel.b2b.lcz.view.activity.ZhinengQuoteActivity;
import com.belberel.b2b.lcz.widget.CarouselDiagramViewPager;
import com.belberel.b2b.lcz.widget.switchbutton.IndexBillViewPager;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IndexFragment extends RxEasyFragment<IndexPagePresenter> implements IndexPageView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Action that mReceiver is registered for; a local broadcast with this action reloads tickets,
     * banners and messages on this page.
     */
    public static final String RERESH_ACTION = "com.belberel.b2b.lcz.index.refesh";

    @BindView(R.id.ll_content) LinearLayout llContent;
    @BindView(R.id.swr) SwipeRefreshLayout swr;
    @BindView(R.id.rv_bill) LinearLayout rv_bill;
    @BindView(R.id.iv_back_left) ImageView iv_back_left;

    /**
     * Latest non-empty ticket list; the pager's click handler reads this field, so a click index
     * is looked up in the list most recently shown.
     */
    private List<CartBean> billList;
    /**
     * Current banner carousel; it stays null until the first banner result arrives, which is why
     * onResume and onPause check it before use.
     */
    private CarouselDiagramViewPager viewPager;
    //设置接收广播
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads tickets, banners and, when logged in, messages, but skips the update check
            // that initData and onRefresh make.
            mPresenter.showTicket();
            mPresenter.getBannerUrl();
            if (UserInfoSaver.isLogin()) {
                mPresenter.checkMessage(UserInfoSaver.getUserId(), UserInfoSaver.getToken());
            }
        }
    };
    /**
     * True when the last message check found unread messages; it is passed to MsgListActivity and
     * reset to false by MessageEvent.
     */
    private Boolean readFlag = false;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initData() {
        // These registrations are undone in onDestroyView; EventBus throws if the same subscriber
        // is registered twice without unregistering in between.
        EventBus.getDefault().register(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(RERESH_ACTION);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mReceiver, filter);

        setTitleName("示例平台");
        setTitleStyle(R.drawable.icon_no_message, R.drawable.icon_custom_service);

        swr.setColorSchemeResources(R.color.main_color);
        swr.setOnRefreshListener(this);

        mPresenter.showTicket();
        mPresenter.getBannerUrl();
        // Passes a fixed version string to the update check.
        mPresenter.checkUpdate("4.2.0");
        if (UserInfoSaver.isLogin()) {
            mPresenter.checkMessage(UserInfoSaver.getUserId(), UserInfoSaver.getToken());
        }
    }

    @Override
    public void errorConnect(Exception e) {
        // Like every view callback here, this stops the refresh spinner, so whichever of the
        // parallel loads answers first ends it.
        swr.setRefreshing(false);
        showToast(getResources().getString(R.string.error_connect));
    }

    @Override
    public void showError(String msg) {
        swr.setRefreshing(false);
        showToast(msg);
    }

    @Override
    public void onRefresh() {
        // Runs the same loads as initData, including the update check that onResume and the
        // broadcast receiver leave out.
        mPresenter.showTicket();
        mPresenter.getBannerUrl();
        mPresenter.checkUpdate("4.2.0");
        if (UserInfoSaver.isLogin()) {
            mPresenter.checkMessage(UserInfoSaver.getUserId(), UserInfoSaver.getToken());
        }
    }

    @Override
    public void updateVersion(Object object) {
        swr.setRefreshing(false);
        Dialog dialog = null;
        VersionBean bean = (VersionBean) object;
        String forceUpdateFlag = bean.getVersion().getForceUpdate();
        // Force flag "2" means no dialog; any other value, null included, goes on to show one, and
        // the flag is handed to DownloadUtil.
        if (!"2".equals(forceUpdateFlag)) { // 2不显示弹框
            // An APK already downloaded for this version is offered for install instead of being
            // downloaded again.
            if (DownloadUtil.isApkExist(bean.getVersion().getVersion())) {
                File apkFile = DownloadUtil.getLocalApk(bean.getVersion().getVersion());
                dialog = DownloadUtil.showInstallDialog(getContext(), forceUpdateFlag, apkFile);
            } else {
                String downloadUrl = bean.getVersion().getDownloadUrl();
                if (!TextUtils.isEmpty(downloadUrl)) {
                    // A URL list that starts with a comma aborts with no dialog; a trailing comma
                    // is trimmed, e.g. "a,b," becomes "a,b". An empty or null URL passes through
                    // unchanged.
                    if (downloadUrl.startsWith(",")) {
                        return;
                    }
                    if (downloadUrl.endsWith(",")) {
                        downloadUrl = downloadUrl.substring(0, downloadUrl.length() - 1);
                    }
                }
                dialog = DownloadUtil.showUpdateDialog(getContext(), bean.getVersion().getVersion(),
                        downloadUrl, forceUpdateFlag, bean.getVersion().getContext());
            }

            // Shows a dialog only if DownloadUtil returned one and it is not already on screen.
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    @Override
    public void updateMessage(int size) {
        swr.setRefreshing(false);
        // Any positive count switches to the new-message icon; zero or a negative count restores
        // the plain icon.
        if (size > 0) {
            readFlag = true;
            iv_back_left.setImageResource(R.drawable.icon_new_message);
        } else {
            readFlag = false;
            iv_back_left.setImageResource(R.drawable.icon_no_message);
        }
    }

    @Override
    public void updateCarousel(Object object) {
        swr.setRefreshing(false);
        // A banner result makes the area visible again after bannerEmpty has hidden it.
        llContent.setVisibility(View.VISIBLE);
        final BannerBean bean = (BannerBean) object;

        // A new carousel is built for each result and replaces the old one, both in llContent and
        // in the viewPager field that onResume and onPause use.
        viewPager = new CarouselDiagramViewPager(MainApplication.getContext(), bean.getImage(), new CarouselDiagramViewPager.OnRollViewPagerItemClickListener() {
            @Override
            public void click(int pos) {
                // The position is reduced modulo 2000 before indexing, e.g. pos 4003 gives index
                // 3; the URL, title and content lists are all read at that index, so they must
                // line up.
                int current = pos % 2000;
                Log.i("current", current + "");

                if (!TextUtils.isEmpty(bean.getBannerUrl().get(current))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("mBannerUrl", bean.getBannerUrl().get(current));
                    bundle.putString("mTitle", bean.getTitle().get(current));
                    bundle.putString("mMyContent", bean.getMyContent().get(current));

                    // URLs containing "shareUrl" open SpringEventActivity and all others open
                    // EventPageActivity; an empty URL opens nothing.
                    if (bean.getBannerUrl().get(current).contains("shareUrl")) {
                        openActivity(SpringEventActivity.class, bundle);
                    } else  {
                        openActivity(EventPageActivity.class, bundle);
                    }
                }
            }
        });
        llContent.removeAllViews();
        llContent.addView(viewPager.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void showTicket(List object) {
        swr.setRefreshing(false);
        // An empty list leaves rv_bill and billList as they were.
        if (object.size() > 0) {
            billList = object;
            rv_bill.setVisibility(View.VISIBLE);

            IndexBillViewPager billViewPager = new IndexBillViewPager(getContext(), billList, new IndexBillViewPager.OnItemClickListener() {
                @Override
                public void click(int i) {
                    // Only items whose sell status is true open BillDetailActivity, with
                    // billdetail set to 0 and the item id under "shopping".
                    CartBean bean = billList.get(i);
                    if (bean.isCommoditySellStatus()) {
                        Intent intent = new Intent(getContext(), BillDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("billdetail", 0);
                        bundle.putString("shopping", bean.getId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });
            // 60dp of side padding with clipping turned off lets the neighbouring tickets show at
            // the edges; the 24dp page margin is converted to pixels in the same way.
            billViewPager.setClipToPadding(false);
            billViewPager.setPadding(ScreenUtil.dip2px(getContext(), 60), 0, ScreenUtil.dip2px(getContext(), 60), ScreenUtil.dip2px(getContext(), 5));
            billViewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));

            billViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
                private static final float MIN_SCALE = 0.85f;

                @Override
                public void transformPage(View page, float position) {
                    // Pages more than one width away sit at 85% height; in between, the height
                    // scales linearly up to 100% at the centre, e.g. position -0.4 or 0.4 gives 1
                    // - 0.15 × 0.4 = 0.94.
                    if (position < -1 || position > 1) {
                        page.setScaleY(MIN_SCALE);
                    } else if (position <= 1) {
                        if (position < 0) {
                            float scaleFactor = 1 + 0.15f * position;
                            Log.d("google_lenve_fb", "transformPage: scaleX:" + scaleFactor);
                            page.setScaleY(scaleFactor);
                        } else {
                            float scaleFactor = 1 - 0.15f * position;
                            page.setScaleY(scaleFactor);
                        }
                    }
                }
            });
            // Replaces any pager left from an earlier result.
            rv_bill.removeAllViews();
            rv_bill.addView(billViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private void showCallCustomServiceDialog() {
        // Builds the customer service dialog from the dialog_account_notzx layout; cancel only
        // dismisses it, and confirm dials the hotline and then dismisses it.
        final Dialog dialog = new Dialog(getContext(), R.style.dialog_version_style);
        View contentView = View.inflate(getContext(), R.layout.dialog_account_notzx, null);
        dialog.setContentView(contentView);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        TextView tv_title = contentView.findViewById(R.id.tv_title);
        TextView tv_content_top = contentView.findViewById(R.id.tv_content_top);
        TextView tv_content = contentView.findViewById(R.id.tv_content);
        Button btn_confirm = contentView.findViewById(R.id.btn_confirm);
        btn_confirm.setText("呼叫");
        View btn_cancel = contentView.findViewById(R.id.btn_cancel);

        tv_title.setText("联系客服");
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.toCall(getContext(), "400-000-0000");
                dialog.dismiss();
            }
        });

        SpannableString ss = new SpannableString("客服热线:\b400-000-0000");
        // The first five characters, the label up to and including the colon, take the title
        // colour; everything from index 5 to the end, the number, takes the main colour.
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.title_color)), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), 5, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_content_top.setText(ss);
        tv_content.setText("（工作日9：00-18：00）");
    }

    @Override
    public void bannerEmpty() {
        swr.setRefreshing(false);
        // Hides the banner area; the next updateCarousel shows it again.
        llContent.setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_quote, R.id.tv_calculate, R.id.tv_bank_number, R.id.iv_right, R.id.btn_go_shopping,R.id.iv_back_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_left:
                // Logged-in users get the message list along with the current readFlag; everyone
                // else gets a hint and the login screen.
                if (UserInfoSaver.isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("readFlag", readFlag);
                    openActivity(MsgListActivity.class, bundle);
                } else {
                    showToast(getResources().getString(R.string.login_hint));
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.btn_go_shopping:
                // Sends Main2Activity.STORE_ACTION as a local broadcast instead of opening an
                // activity itself.
                Intent intent = new Intent(Main2Activity.STORE_ACTION);
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                break;
            case R.id.tv_quote:
                openActivity(ZhinengQuoteActivity.class);
                break;
            case R.id.tv_calculate:
                openActivity(TiexianJisuanActivity.class);
                break;
            case R.id.tv_bank_number:
                openActivity(DaeHanghaoActivity.class);
                break;
            case R.id.iv_right:
                showCallCustomServiceDialog();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads tickets, banners and messages each time the page returns, without the update
        // check; the user id is turned into a string for the call.
        mPresenter.showTicket();
        mPresenter.getBannerUrl();
        if (UserInfoSaver.isLogin()) {
            mPresenter.checkMessage(UserInfoSaver.getUserId() + "", UserInfoSaver.getToken());
        }
        if(viewPager != null){
            // Resumes auto-rolling of an existing carousel; the stopRoll call in onPause is its
            // counterpart.
            viewPager.startRollIfNotRolling();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    public void onPause() {
        super.onPause();
        if(viewPager != null){
            viewPager.stopRoll();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes both registrations made in initData.
        EventBus.getDefault().unregister(this);
        if (mReceiver != null) LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);
    }

    /**
     * Any posted MessageEvent, whatever it holds, clears readFlag, so the next time the message
     * list opens it gets false.
     */
    @Subscribe
    public void onReceiveEvent(MessageEvent event) {
        // 消息已读，恢复无消息图标
        readFlag = false;
        iv_back_left.setImageResource(R.drawable.icon_no_message);
    }

    /**
     * 事件类
     */
    public static class MessageEvent {}
}
