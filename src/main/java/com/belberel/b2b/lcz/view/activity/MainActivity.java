/*
 * Drives the app's home screen: a banner carousel, a row of tool tiles, a ticket list, and either
 * an account panel or a login prompt, with taps routed to other screens. initData builds the views
 * and creates IndexPagePresenter, then asks it for banners, version data and account data. The
 * presenter answers through the IndexPageView callbacks below, which fill the views, close the
 * progress dialog and stop the pull-to-refresh spinner. A local broadcast carrying ACCOUNT_ACTION
 * makes the screen reload account data. Startup dialogs are stored in dialogList so the update,
 * account-tip and pay-password dialogs open one after another rather than on top of each other.
 */
package com.belberel.b2b.lcz.view.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.belberel.b2b.lcz.MainApplication;
import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.adapter.BillIndexAdapter;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.AccountInfoBean;
import com.belberel.b2b.lcz.model.ActiveBean;
import com.belberel.b2b.lcz.model.BannerBean;
import com.belberel.b2b.lcz.model.IndexTmpBean;
import com.belberel.b2b.lcz.model.VersionBean;
import com.belberel.b2b.lcz.presenter.IndexPagePresenter;
import com.belberel.b2b.lcz.rxjava.activity.FindBillActivity;
import com.belberel.b2b.lcz.rxjava.activity.JufuQueryActivity;
import com.belberel.b2b.lcz.service.GetuiPushService;
import com.belberel.b2b.lcz.service.MessageService;
import com.belberel.b2b.lcz.utils.BaseHelper;
import com.belberel.b2b.lcz.utils.CommonUtil;
import com.belberel.b2b.lcz.utils.DialogUtil;
import com.belberel.b2b.lcz.utils.DownloadUtil;
import com.belberel.b2b.lcz.utils.PermissionUtils;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;
import com.belberel.b2b.lcz.utils.PropertiesUtil;
import com.belberel.b2b.lcz.utils.SharedPrefsUtil;
import com.belberel.b2b.lcz.utils.StringUtils;
import com.belberel.b2b.lcz.view.view_inter.IndexPageView;
import com.belberel.b2b.lcz.widget.CarouselDiagramViewPager;
import com.belberel.b2b.lcz.widget.IndicatorView;
import com.belberel.b2b.lcz.widget.ScrollLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the SwipeRefreshLayout listener, so pulling the page down calls onRefresh, which
 * reloads only the banners.
 */
public class MainActivity extends BaseEasyActivity implements IndexPageView,
        SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = "MainActivity";

    @BindView(R.id.ll_account)
    LinearLayout llAccount;
    @BindView(R.id.ll_unlogin)
    LinearLayout llUnlogin;
    @BindView(R.id.scroll_html)
    ScrollLayout scrollHtml;
    @BindView(R.id.indicator)
    IndicatorView mIndicatorView;
    @BindView(R.id.swr)
    SwipeRefreshLayout swr;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_verify_type)
    TextView tvVerifyType;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.rv_ticket)
    RecyclerView rvTicket;
    @BindView(R.id.tv_point_first)
    TextView tvPointFirst;
    @BindView(R.id.tv_youzhi)
    TextView tvYouzhi;
    @BindView(R.id.tv_point_second)
    TextView tvPointSecond;

    private static final int PERMISSION_REQ = 200;
    /**
     * All four are requested together in initData under PERMISSION_REQ, and
     * onRequestPermissionsResult reports the outcome with a toast.
     */
    private static final String[] permissionList = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    BillIndexAdapter mIndexAdapter;
    private MyReceiver mReceiver;
    /**
     * Holds the location service intent. It stays null unless fine-location permission was present
     * in initData, and onDestroy stops the service only when it is set.
     */
    private Intent mIntent;
    IndexPagePresenter mPresenter;
    /**
     * Action of the local broadcast that MyReceiver listens for; any broadcast with it makes the
     * screen call refreshAccount.
     */
    public static final String ACCOUNT_ACTION = "com.belberel.b2b.lcz.view.activity.MainActivity";

    /**
     * Keys into dialogList. The dialogs chain in this order: the pay-password dialog waits for the
     * account dialog, and the account dialog waits for the update dialog.
     */
    private static final int UPDATE = 0;
    private static final int ACCOUNT = 1;
    private static final int SETPWD = 2;
    private SparseArray<Dialog> dialogList = new SparseArray<>();
    /**
     * Set by updateAccount and null until the first account response arrives; the tv_verify_type
     * tap does nothing while it is null.
     */
    AccountInfoBean.OwnerCash ownerCash;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_new_main;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //        判断是否需要进行手势登录
        if (UserInfoSaver.isLogin() && !TextUtils.isEmpty(SharedPrefsUtil.getValue("gesture",
                UserInfoSaver.getUserId(), ""))) {
            Intent intent = new Intent(this, GestureVerifyActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
        }

        // Launch extras may carry an ActiveBean. A non-empty banner URL opens the event page with
        // the same three keys a carousel tap uses.
        if (getIntent().getExtras() != null) {
            ActiveBean activeBean = (ActiveBean) getIntent().getExtras().getSerializable("activeBean");
            if (activeBean != null && !TextUtils.isEmpty(activeBean.getBannerUrl())) {
                Bundle bundle = new Bundle();
                bundle.putString("mBannerUrl", activeBean.getBannerUrl());
                bundle.putString("mTitle", activeBean.getTitle());
                bundle.putString("mMyContent", activeBean.getMyContent());
                openActivity(EventPageActivity.class, bundle);
            }
        }

        // 注册广播接收器
        mReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACCOUNT_ACTION);
        // Registered here and unregistered in onDestroy, so account refreshes arrive for the
        // activity's whole lifetime.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
        //启动定位服务。每次进入首页启动服务
        if (PermissionUtils.hasSelfPermissions(this, Manifest.permission
                .ACCESS_FINE_LOCATION)) {
            mIntent = new Intent();
            mIntent.setPackage(getPackageName());
            mIntent.setAction("com.yck.location");
            startService(mIntent);

            //个推启动服务
            if (PermissionUtils.hasSelfPermissions(this, Manifest.permission.READ_PHONE_STATE)) {
                // 注册 push 服务
                PushManager.getInstance().initialize(this.getApplicationContext(), GetuiPushService
                        .class);
                // 注册接收推送数据的 IntentService
                PushManager.getInstance().registerPushIntentService(this.getApplicationContext(),
                        MessageService.class);
            }
        }

        //申请所需权限
        ActivityCompat.requestPermissions(this, permissionList, PERMISSION_REQ);
        //友盟初始化
        initUMengStatic();
        //票据列表
        mIndexAdapter = new BillIndexAdapter(this);
        rvTicket.setAdapter(mIndexAdapter);
        rvTicket.setLayoutManager(new LinearLayoutManager(this));
        rvTicket.setNestedScrollingEnabled(false);

        //横向gridView
        initGridView();

        swr.setColorSchemeResources(R.color.main_color);
        swr.setOnRefreshListener(this);
        //获取轮播图片链接
        mPresenter = new IndexPagePresenter(this);
        // The presenter must be assigned before refreshAccount, because a logged-in refresh calls
        // mPresenter.getAccountInfo.
        mPresenter.getBannerUrl();
        //检查是否有版本更新
        mPresenter.checkUpdate("4.2.0");
        //获取账户信息
        refreshAccount();
        // Shown last; updateCarousel, updateAccount, bannerEmpty, errorConnect and showError close
        // it through dismissDialog.
        progressDialog.show();
    }


    /**
     * Switches between the account panel and the login prompt. Account data is requested only for
     * a logged-in user; the answer arrives in updateAccount.
     */
    private void refreshAccount(){
        if (UserInfoSaver.isLogin()) {
            llAccount.setVisibility(View.VISIBLE);
            llUnlogin.setVisibility(View.GONE);
            mPresenter.getAccountInfo(UserInfoSaver.getUserId(), UserInfoSaver.getToken());
        } else {
            llAccount.setVisibility(View.GONE);
            llUnlogin.setVisibility(View.VISIBLE);
        }
    }

    //轮播图片
    @Override
    public void updateCarousel(Object object) {
        // Ends both the first-load progress dialog and a pull-to-refresh, since onRefresh also
        // lands here.
        dismissDialog();
        swr.setRefreshing(false);
        llContent.setVisibility(View.VISIBLE);
        final BannerBean bannerBean = (BannerBean) object;
        CarouselDiagramViewPager diagramViewPager = new CarouselDiagramViewPager(
                MainApplication.getContext(), bannerBean.getImage(), new
                CarouselDiagramViewPager.OnRollViewPagerItemClickListener() {
                    @Override
                    public void click(int position) {
                        // The pager reports a raw position, and taking it modulo 2000 gives the
                        // banner index: position 4003 gives index 3. That index reads the
                        // bannerUrl, title and myContent lists, which are used as parallel lists.
                        int current = position % 2000;
                        Log.i("current", current + "");
                        if (!TextUtils.isEmpty(bannerBean.getBannerUrl().get(current))) {
                            Bundle bundle = new Bundle();
                            bundle.putString("mBannerUrl", bannerBean.getBannerUrl().get(current));
                            bundle.putString("mTitle", bannerBean.getTitle().get(current));
                            bundle.putString("mMyContent", bannerBean.getMyContent().get(current));
                            openActivity(EventPageActivity.class, bundle);
                        }
                    }
                });
        // Old pager views are removed first so each refresh replaces the carousel instead of
        // adding another one.
        llContent.removeAllViews();
        llContent.addView(diagramViewPager.getView(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    //未读消息
    @Override
    public void updateMessage(int count) {
        // Both badges show the same count; zero or a negative count hides them.
        if (count > 0) {
            tvPointFirst.setVisibility(View.VISIBLE);
            tvPointFirst.setText(count + "");
            tvPointSecond.setVisibility(View.VISIBLE);
            tvPointSecond.setText(count + "");
        } else {
            tvPointFirst.setVisibility(View.GONE);
            tvPointSecond.setVisibility(View.GONE);
        }
    }

    //版本更新
    @Override
    public void updateVersion(Object object) {
        final VersionBean versionBean = (VersionBean) object;
        final String forceUpdate = versionBean.getVersion().getForceUpdate();//是否强制更新，"2" 为强制
        // With forceUpdate "2" the method shows nothing and stores nothing under UPDATE.
        if (!"2".equals(forceUpdate)) {//非强制更新，  有apk的时候，弹出提示框安装，否则弹出提示框下载安装
            if (DownloadUtil.isApkExist(versionBean.getVersion().getVersion())) {//本地已经有安装包
                Dialog dialog = DownloadUtil.showInstallDialog(this, forceUpdate, DownloadUtil
                        .getLocalApk(versionBean.getVersion().getVersion()));
                // Stored under UPDATE so showAccountTipDialog can wait for this dialog to close.
                dialogList.put(UPDATE, dialog);
            } else {//本地没有安装包
                String url = versionBean.getVersion().getDownloadUrl();
                if (!TextUtils.isEmpty(url)) {
                    // A URL that starts with a comma ends the method with no dialog. A trailing
                    // comma is cut off: "x.apk," becomes "x.apk". A null or empty URL is passed on
                    // unchanged.
                    if (url.startsWith(",")) {
                        return;
                    }
                    if (url.endsWith(",")) {
                        int length = url.length();
                        url = url.substring(0, length - 1);
                    }
                }
                Dialog dialog = DownloadUtil.showUpdateDialog(this, versionBean.getVersion().getVersion(),
                        url, forceUpdate, versionBean.getVersion().getContext());
                dialogList.put(UPDATE, dialog);
            }
        }


    }

    //网络异常
    @Override
    public void errorConnect(Exception e) {
        // Network failure: stops the spinner, closes the progress dialog and shows the generic
        // connection error text.
        swr.setRefreshing(false);
        dismissDialog();
        showToast(getResources().getString(R.string.error_connect));
    }
    //通用提示
    @Override
    public void showError(Object object) {
        // Shows the presenter's message through its toString, after the same cleanup as
        // errorConnect.
        swr.setRefreshing(false);
        dismissDialog();
        showToast(object.toString());
    }
    //刷新轮播图片
    @Override
    public void onRefresh() {
        mPresenter.getBannerUrl();
    }

    /**
     * Butter Knife routes taps on each listed view id to this method; the switch picks the target
     * screen by id, and paired ids such as an icon and its row open the same screen.
     */
    @OnClick({R.id.btn_account_unlogin, R.id.btn_finance_unlogin, R.id.rl_finance, R.id.iv_rongzi, R.id.ll_rongzi,
            R.id.iv_camera, R.id.ll_camera, R.id.iv_message, R.id.iv_search, R.id.ll_search,R.id.tv_verify_type,
            2131231357})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finance://企业融资
            case R.id.btn_finance_unlogin:
                openActivity(CompanyFinanceActivity.class);
                break;
            case R.id.iv_rongzi://票据融资
            case R.id.ll_rongzi:
                openActivity(HaveBillActivity.class);
                break;
            case R.id.iv_camera:
            case R.id.ll_camera:
                // 拍照报价
                if (!UserInfoSaver.isLogin()) {
                    showToast("您还未登录，请先登录");
                    enterFromBottom(LoginActivity.class);
                } else {
                    //检查是否有拍照权限，有就打开相机，没有则提示到系统设置中开启
                    if (BaseHelper.havePermission(this, Manifest.permission.CAMERA)) {
                        openActivity(CameraQuoteActivity.class);
                    } else {
                        DialogUtil.showDialog(MainActivity.this, true, null,
                                "没有开启拍照权限，您可以在系统设置中开启", null, new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivity(intent);
                            }
                        });
                    }

                }
                break;
            case R.id.btn_account_unlogin://登录
                enterFromBottom(LoginActivity.class);
                break;
            case R.id.iv_message://消息
                if (UserInfoSaver.isLogin()) {
                    openActivity(MsgListActivity.class);
                } else {
                    showToast(getResources().getString(R.string.login_hint));
                    enterFromBottom(LoginActivity.class);
                }
                break;
            case R.id.iv_search://大额票查询
            case R.id.ll_search:
                openActivity(FindBillActivity.class);
                break;
            // The label doubles as two buttons. Text "签到" requests a sign-in. Otherwise use state
            // "1" or "2" opens the first certification step and "3" opens the in-progress screen.
            // A certified user who has already signed in matches none of these and also has the
            // view set non-clickable.
            case R.id.tv_verify_type://认证进度
                if (ownerCash != null) {
                    if(tvVerifyType.getText().toString().trim().equals("签到")){
                        mPresenter.getSign(UserInfoSaver.getUserId(),UserInfoSaver.getToken());
                    } else {
                        if (ownerCash.getUseState().equals("1")) {
                            openActivity(CorpCertFirstActivity.class);
                        } else if (ownerCash.getUseState().equals("2")) {
                            openActivity(CorpCertFirstActivity.class);
                        } else if (ownerCash.getUseState().equals("3")) {
                            openActivity(CertifyingActivity.class);
                        }
                    }


                }
                break;
        }
    }

    /**
     * Reloads account data when the local ACCOUNT_ACTION broadcast arrives.
     */
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshAccount();
        }
    }

    /**
     * 指示器
     */
    private void initGridView() {
        // Keeps the indicator in step with the tile row: each scroll reports a total, which is
        // passed to the indicator.
        scrollHtml.setOnPageChangeListener(new ScrollLayout.OnPageChangeListener() {
            @Override
            public void onPageChange(float total) {
                mIndicatorView.setNewPosition(total);
            }
        });
        HtmlAdapter adapter = new HtmlAdapter(this);
        // The list order fixes each tile's position, and onBindView's switch opens screens by that
        // position, so reordering the list means changing the switch too.
        List<IndexTmpBean> list = new ArrayList<IndexTmpBean>();
        IndexTmpBean indexTmpBean = new IndexTmpBean("智能报价", R.drawable.zhinengquote);
        IndexTmpBean indexTmpBean1 = new IndexTmpBean("贴现计算器", R.drawable.tiexianjisuan);
        IndexTmpBean indexTmpBean2 = new IndexTmpBean("大额行号", R.drawable.daehanghao);
        IndexTmpBean indexTmpBean3 = new IndexTmpBean("门店查询", R.drawable.mendianchaxun);
        IndexTmpBean indexTmpBean4 = new IndexTmpBean("拒付保障", R.drawable.jufubaozhang);
        list.add(indexTmpBean);
        list.add(indexTmpBean1);
        list.add(indexTmpBean2);
        list.add(indexTmpBean3);
        list.add(indexTmpBean4);
        adapter.setData(list);
        scrollHtml.setAdapter(adapter);
    }

    //指示器适配器
    private class HtmlAdapter extends ScrollLayout.ScrollAdapter<IndexTmpBean> {
        private HtmlAdapter(Context context) {
            super(context);
        }

        @Override
        public void onBindView(View view, final int position) {
            ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
            TextView tvMenu = (TextView) view.findViewById(R.id.tv_menu);
            ivIcon.setImageResource(getItem(position).getImg());
            tvMenu.setText(getItem(position).getTitle());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position 0 opens smart quoting and position 4 opens the refusal-protection
                    // query, matching the insertion order in initGridView.
                    switch (position) {
                        case 0:
                            openActivity(ZhinengQuoteActivity.class);
                            break;
                        case 1:
                            openActivity(TiexianJisuanActivity.class);
                            break;
                        case 2:
                            openActivity(DaeHanghaoActivity.class);
                            break;
                        case 3:
                            openActivity(StoreQueryActivity.class);
                            break;
                        case 4:
                            openActivity(JufuQueryActivity.class);
                            break;
                    }
                }
            });
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            // Inflates one tile with the adapter's context, passing false so the scroll layout
            // itself attaches it.
            return LayoutInflater.from(mContext).inflate(R.layout.item_index, parent, false);
        }

        @Override
        public int getItemCount() {
            return getData().size();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mIntent != null) {
            stopService(mIntent);
        }
        // 解除广播注册
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        }
        SharedPrefsUtil.clear("selectbill_" + UserInfoSaver.getUserId());
        SharedPrefsUtil.clear("baidu");
        SharedPrefsUtil.clear("area");
    }

    /**
     * Time of the last back press that showed the exit toast; 0 means none yet.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A second back press within 2000 ms exits. With exitTime 0, a press at 10000 ms shows
            // the toast and records 10000; a press at 11500 ms is 1500 ms later and finishes the
            // activity.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT)
                        .show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes the back key, so the default handling does not also close
            // the screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen. It refreshes the unread-message count for a
        // logged-in user, hides the badges otherwise, and reloads the ticket list in both cases.
        super.onResume();
        if (UserInfoSaver.isLogin()) {
            //查询消息数量
            mPresenter.checkMessage(UserInfoSaver.getUserId() + "", UserInfoSaver.getToken());
        } else {
            tvPointFirst.setVisibility(View.GONE);
            tvPointSecond.setVisibility(View.GONE);
        }
        mPresenter.showTicket();

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permission,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permission, grantResults);
        // requestCode is not compared with PERMISSION_REQ. When a rationale should be shown, that
        // toast replaces the grant check; otherwise a toast appears when verifyPermissions finds a
        // permission missing.
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, permission)) {
            showToast("已禁止推送推送和定位所需的相关权限，您可以在系统设置中开启");
            return;
        }
        if (!PermissionUtils.verifyPermissions(grantResults)) {
            showToast("没有授予开启推送和定位所需的权限");
        }
    }

    private void initUMengStatic() {
        PropertiesUtil mPropertiesUtil = PropertiesUtil.getInstance();
        // The analytics key is read from the properties file under "app.static.appkey" and passed
        // to the MobclickAgent configuration.
        String appKey = mPropertiesUtil.getStringValue("app.static.appkey");
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(this, appKey, "",
                MobclickAgent.EScenarioType.E_UM_ANALYTICS_OEM, true));
        MobclickAgent.openActivityDurationTrack(false);
    }


    @Override
    public void showTicket(List tempList) {
        // A non-empty list replaces the adapter data and shows the tvYouzhi label; an empty list
        // only hides the label.
        if (tempList.size() > 0) {
            mIndexAdapter.setData(tempList);
            tvYouzhi.setVisibility(View.VISIBLE);
        } else {
            tvYouzhi.setVisibility(View.GONE);
        }

    }

    //账户信息更新
    @Override
    public void updateAccount(Object object) {
        dismissDialog();
        AccountInfoBean accountInfoBean = (AccountInfoBean) object;
        ownerCash = accountInfoBean.getOwnerCash();
        // Saves the use state through UserInfoSaver. Here "0" means certified, and "1", "2" and
        // "3" map to the not-certified, re-certify and certifying labels set below.
        UserInfoSaver.saveUserState(ownerCash.getUseState());
        //判断用户是否已企业认证

        if (ownerCash.getUseState().equals("0")) {//企业已经认证
            tvCompany.setText(ownerCash.getCompanyName());
            // A sign flag of 1 means the user signed in today, so the button turns into a
            // non-clickable bordered label. Any other value shows the orange clickable sign-in
            // button, which onClick handles.
            if(ownerCash.getSignFlag()!=1){
                tvVerifyType.setText("签到");
                tvVerifyType.setClickable(true);
                tvVerifyType.setBackgroundResource(R.drawable.btn_circler_orange);
            }else {
                tvVerifyType.setText("今日已签到");
                tvVerifyType.setClickable(false);
                tvVerifyType.setBackgroundResource(R.drawable.btn_circler_border);
            }
        } else {
            // An uncertified user sees their personal name instead of a company name, and the
            // label stays clickable so onClick can open the certification screens.
            tvCompany.setText(ownerCash.getName());
            tvVerifyType.setClickable(true);
            if (ownerCash.getUseState().equals("1")){
                tvVerifyType.setText("未认证");
            }
            if (ownerCash.getUseState().equals("2")){
                tvVerifyType.setText("重新认证");
            }
            if (ownerCash.getUseState().equals("3")){
                tvVerifyType.setText("认证中");
            }

        }
        tvTotalMoney.setText(PreciseComputeUtil.moneyFormat(ownerCash.getTotalFinance()));
        // These two checks may create two more dialogs. Each one waits for the dialog stored
        // before it, so at most one startup dialog is on screen at a time.
        if (!accountInfoBean.isExistZXAcc()) {
            showAccountTipDialog();
        }
        if (!accountInfoBean.isPayPwdFlag()) {
            showSetPayPwdDialog();
        }
    }

    /**
     * Asks the user to open the missing account. Confirm closes the dialog, shows progress and
     * calls openZXAcc; Cancel only closes it. The dialog also shows a tappable hotline line.
     */
    private void showAccountTipDialog() {
        Dialog dialog = new Dialog(this, R.style.dialog_version_style);
        final View view = View.inflate(this, R.layout.dialog_account_notzx, null);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogList.put(ACCOUNT, dialog);
        final Dialog dialog_Update = dialogList.get(UPDATE);
        // If the update dialog is still open, this dialog is shown from its dismiss listener.
        // Setting that listener replaces any listener the update dialog had. If the update dialog
        // is absent or already closed, this one is shown at once.
        if (dialog_Update != null) {//第一个弹框不为空
            if (!dialog_Update.isShowing()) {//第一个弹框已经消除
                dialog.show();
            } else {//第一个弹框还在显示中
                dialog_Update.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog1) {
                        dialog.show();
                    }
                });
            }
        } else {//第一个弹框为空
            dialog.show();
        }
        final TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                progressDialog.show();
                mPresenter.openZXAcc(UserInfoSaver.getUserId(), UserInfoSaver.getToken());
            }
        });
        // The label "免费客服热线:" is 7 characters long, so offsets 0 to 7 cover it and the rest, from
        // the "\b" character through the number, is the tappable part.
        String tips = "免费客服热线:" + "\b" +
                "400-000-0000";
        SpannableString spannableString = new SpannableString(tips);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                CommonUtil.toCall(MainActivity.this, "400-000-0000");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.main_color));
                ds.setUnderlineText(false);
            }
        };
        // Offsets 0 to 7 get the minor colour. From 7 to the end, the ClickableSpan draws in the
        // main colour with no underline and dials the hotline on tap.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color
                .minor_color)), 0, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan, 7, spannableString.length(), Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);
        // ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spannableString);
    }

    private void showSetPayPwdDialog() {
        Dialog dialog = new Dialog(this, R.style.dialog_version_style);
        final View view = View.inflate(this, R.layout.dialog_set_transpwd, null);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Back and outside taps cannot close this dialog; setTransPwdSuccess closes it through
        // dialogList after a successful save.
        dialog.setCancelable(false);
        final EditText etPayPwd = (EditText) view.findViewById(R.id.et_pay_pwd);
        final EditText etConfirmPwd = (EditText) view.findViewById(R.id.et_confirm_pwd);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and each one stops at its first failure: the password is
                // filled in, the confirmation is filled in, both are exactly 6 characters, and
                // they match. "123456" and "123465" pass the length check but fail the match.
                if (TextUtils.isEmpty(etPayPwd.getText())) {
                    showToast("请输入交易密码");
                    return;
                }
                if (TextUtils.isEmpty(etConfirmPwd.getText())) {
                    showToast("请再次输入交易密码");
                    return;
                }
                if (etPayPwd.getText().length() != 6 || etConfirmPwd.getText().length
                        () != 6) {
                    showToast("交易密码必须为6位");
                    return;
                }
                if (!etPayPwd.getText().toString().equals(etConfirmPwd.getText().toString())) {
                    showToast("两次输入密码不一致");
                    return;
                }
                // Both entries are hashed with StringUtils.encryptSHA before they reach the
                // presenter.
                mPresenter.setTransPwd(StringUtils.encryptSHA(etPayPwd.getText().toString()),
                        StringUtils.encryptSHA(etConfirmPwd.getText().toString()));
            }
        });
        dialogList.put(SETPWD, dialog);
        final Dialog dialog_Account = dialogList.get(ACCOUNT);
        // Mirrors showAccountTipDialog one step later. It waits on the ACCOUNT entry, which is set
        // only if the account tip was created during this activity's life; an entry stored by an
        // earlier response stays in dialogList and its isShowing state decides.
        if (dialog_Account != null) {//第一个弹框不为空
            if (!dialog_Account.isShowing()) {//第一个弹框已经消除
                dialog.show();
            } else {//第一个弹框还在显示中
                dialog_Account.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog1) {
                        dialog.show();
                    }
                });
            }
        } else {//第一个弹框为空
            dialog.show();
        }
    }

    @Override
    public void signSuccess(String points){
        // Puts the button in the same signed-today state that updateAccount uses for a sign flag
        // of 1.
        tvVerifyType.setText("今日已签到");
        tvVerifyType.setBackgroundResource(R.drawable.btn_circler_border);
        tvVerifyType.setClickable(false);


        // The tabs surround the points so indexOf can find them. For points "10" the text is
        // "奖励您\t10\t积分": offsets 0 to 4 get style0, 4 to 6 (the points) get style1, and 6 to 9 get
        // style0 again.
        StringBuilder builder= new StringBuilder("奖励您\t"+points+"\t积分");
        SpannableString spannableString = new SpannableString(builder);
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.style0), 0, builder.indexOf(points), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(this,R.style.style1), builder.indexOf(points), builder.indexOf(points)+points.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(this,R.style.style0), builder.indexOf(points)+points.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        DialogUtil.showDialog(MainActivity.this,false,"签到成功!",spannableString,0,0,null,
                null,true,R.drawable.success, null, null);
    }

    @Override
    public void bannerEmpty() {
        dismissDialog();
        swr.setRefreshing(false);
        llContent.setVisibility(View.GONE);
    }

    //设置交易密码返回
    @Override
    public void setTransPwdSuccess() {
        // Closes the pay-password dialog stored under SETPWD, if one exists, since the dialog
        // cannot be cancelled by the user.
        showToast("已成功设置交易密码");
        Dialog dialog = dialogList.get(SETPWD);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
