/*
 * Hosts the three tab fragments in fl_content and switches among them whenever the radio group's
 * check changes, whether from a tap or from a local broadcast. initData selects the home tab,
 * opens the gesture lock or a launch event page when needed, registers the tab receiver and starts
 * the push and location services. onDestroy undoes the receiver and the location service. onResume
 * compares the logged-in user with userId to refresh the account tab after a change of user.
 * fragments, current and currentIndex are shared by the listener and showTab and describe the tab
 * on show.
 */
package com.belberel.b2b.lcz.view.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.igexin.sdk.PushManager;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.ActiveBean;
import com.belberel.b2b.lcz.rxjava.fragment.AccountFragment;
import com.belberel.b2b.lcz.rxjava.fragment.BillStoreFragment;
import com.belberel.b2b.lcz.rxjava.fragment.IndexFragment;
import com.belberel.b2b.lcz.service.GetuiPushService;
import com.belberel.b2b.lcz.service.MessageService;
import com.belberel.b2b.lcz.utils.Constant;
import com.belberel.b2b.lcz.utils.PermissionUtils;
import com.belberel.b2b.lcz.utils.SharedPrefsUtil;

/**
 * The home screen: the tabs home, bill mall and account, switched by the tab bar or by the local
 * broadcasts other screens send.
 */
public class Main2Activity extends BaseEasyActivity {
    /**
     * Actions other screens broadcast locally to pick a tab; the receiver in initData maps each
     * one to its radio button.
     */
    public static final String INDEX_ACTION = "com.belberel.b2b.lcz.view.activity.MainActivity.index";
    public static final String STORE_ACTION = "com.belberel.b2b.lcz.view.activity.MainActivity.store";
    public static final String ACCOUNT_ACTION = "com.belberel.b2b.lcz.view.activity.MainActivity.account";

    /**
     * Positions here match fragments and createFragment: 0 home, 1 bill mall, 2 account.
     */
    private static final int[] TAB_IDS = {R.id.rb_index, R.id.rb_store, R.id.rb_account};
    /**
     * Tag prefix plus the index names each fragment, which lets showTab find tabs the system
     * restored.
     */
    private static final String TAB_TAG = "main_tab_";

    @BindView(R.id.rg_tab)
    RadioGroup rgTab;

    private Fragment[] fragments = new Fragment[TAB_IDS.length];
    private Fragment current;
    /**
     * Index of the tab on show, used to put the radio button back when the account tab is refused.
     */
    private int currentIndex;
    private BroadcastReceiver mReceiver;
    /** The location service started in initData, stopped in onDestroy; null when none was. */
    private Intent mIntent;
    /** The user the tabs last showed; "" when logged out. */
    private String userId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main2;
    }

    @Override
    protected void initView() {
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The group also reports a tab as it is unchecked; only the checked one counts.
                if (!((RadioButton) group.findViewById(checkedId)).isChecked()) {
                    return;
                }
                if (checkedId == R.id.rb_account && !UserInfoSaver.isLogin()) {
                    // The account tab needs a login; once logged in, the login screen switches
                    // here by its broadcast.
                    Bundle bundle = new Bundle();
                    bundle.putInt("account", Constant.LOGIN);
                    enterFromBottom(LoginActivity.class, bundle);
                    // Re-checking the previous tab re-enters this listener, which shows that tab
                    // again.
                    rgTab.check(TAB_IDS[currentIndex]);
                    return;
                }
                // A checkedId not in TAB_IDS matches nothing and shows no tab.
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        showTab(i);
                    }
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        rgTab.check(R.id.rb_index);

        // A logged-in user with a gesture unlocks the app with it first.
        if (UserInfoSaver.isLogin() && !TextUtils.isEmpty(SharedPrefsUtil.getValue("gesture",
                UserInfoSaver.getUserId(), ""))) {
            openActivity(GestureVerifyActivity.class);
            // Replaces the default transition with a slide in from the bottom.
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
        }

        // The launch ad the user tapped on the splash opens its event page.
        ActiveBean activeBean = (ActiveBean) getIntent().getSerializableExtra("activeBean");
        // Opened only when the ad has a banner url; its title and content go along in the bundle.
        if (activeBean != null && !TextUtils.isEmpty(activeBean.getBannerUrl())) {
            Bundle bundle = new Bundle();
            bundle.putString("mBannerUrl", activeBean.getBannerUrl());
            bundle.putString("mTitle", activeBean.getTitle());
            bundle.putString("mMyContent", activeBean.getMyContent());
            openActivity(EventPageActivity.class, bundle);
        }

        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each action only checks a radio button, so the switch, including the login check
                // for the account tab, happens in the listener.
                if (INDEX_ACTION.equals(intent.getAction())) {
                    rgTab.check(R.id.rb_index);
                } else if (STORE_ACTION.equals(intent.getAction())) {
                    rgTab.check(R.id.rb_store);
                } else if (ACCOUNT_ACTION.equals(intent.getAction())) {
                    rgTab.check(R.id.rb_account);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(INDEX_ACTION);
        filter.addAction(STORE_ACTION);
        filter.addAction(ACCOUNT_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);

        // The push service, and the service that handles what it receives (a tapped notification
        // opens this screen), as MainActivity registered them.
        PushManager.getInstance().initialize(this.getApplicationContext(), GetuiPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), MessageService.class);

        // The location service, as MainActivity started it each time the home opened.
        if (PermissionUtils.hasSelfPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            mIntent = new Intent();
            // Android needs service intents to be explicit, and setting the package makes this
            // action one.
            mIntent.setPackage(getPackageName());
            mIntent.setAction("com.yck.location");
            startService(mIntent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A login, registration or log-out on another screen changed the user: the account tab
        // loads the new one's data.
        if (UserInfoSaver.isLogin() && !UserInfoSaver.getUserId().equals(userId)) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(AccountFragment.RERESH_ACTION));
        }
        // Updated on every resume, logged in or not, so after a log-out the next login, even by
        // the same user, sends a refresh.
        userId = UserInfoSaver.getUserId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        if (mIntent != null) {
            stopService(mIntent);
        }
    }

    /**
     * Shows the tab's fragment, creating it the first time; the others stay alive but hidden.
     */
    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
            // The tabs load their data once the user sees them.
            current.setUserVisibleHint(false);
        }
        // Tabs the system restored with the activity are reused; all but the one shown are hidden.
        for (int i = 0; i < fragments.length; i++) {
            // Only empty slots are looked up, so a fragment already held is never swapped for
            // another.
            if (fragments[i] == null) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag(TAB_TAG + i);
                if (fragments[i] != null && i != index) {
                    transaction.hide(fragments[i]);
                }
            }
        }
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            // Tagged so a later recreation finds it through the lookup above.
            transaction.add(R.id.fl_content, fragments[index], TAB_TAG + index);
        } else {
            transaction.show(fragments[index]);
            if (fragments[index] instanceof AccountFragment) {
                // Shown again: what changed meanwhile (an order bought, a payment) shows too.
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(AccountFragment.RERESH_ACTION));
            }
        }
        current = fragments[index];
        currentIndex = index;
        current.setUserVisibleHint(true);
        // Allowing state loss lets a switch triggered by a broadcast commit even after the state
        // is saved, though that switch is then lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Any index other than 0 or 1 gives the account tab.
     */
    private Fragment createFragment(int index) {
        switch (index) {
            case 0:
                return new IndexFragment();
            case 1:
                return new BillStoreFragment();
            default:
                return new AccountFragment();
        }
    }
}
