/*
 * Presents two tabs of messages. Each tab is a MsgActiveFragment whose "isActive" argument tells
 * it which list to show, and each has a custom header; the second tab's header can carry an unread
 * marker. The marker's visibility comes from the "readFlag" extra. The title bar's right-hand text
 * is visible only while the second tab is selected, and tapping it asks MessagePresenter to mark
 * everything read. When that succeeds, updateUI posts a MessageEvent on the default EventBus,
 * clears the flag, and rebuilds the second tab's header without the marker.
 */
package com.belberel.b2b.lcz.view.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.model.FragmentInfo;
import com.belberel.b2b.lcz.presenter.MessagePresenter;
import com.belberel.b2b.lcz.view.fragment.MsgActiveFragment;
import com.belberel.b2b.lcz.view.view_inter.MessageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MsgListActivity extends BaseEasyActivity implements MessageView {

    @BindView(R.id.btn_top_left)
    LinearLayout btnTopLeft;
    @BindView(R.id.iv_back_left)
    ImageView ivBackLeft;
    @BindView(R.id.left_view_text)
    TextView leftViewText;
    @BindView(R.id.centre_view_text)
    TextView centreViewText;
    @BindView(R.id.right_view_text)
    TextView rightViewText;
    @BindView(R.id.rl_title_back)
    RelativeLayout rlTitleBack;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.vp_msg)
    ViewPager vpMsg;

    private MyAdapter mAdapter;
    /**
     * Order matters in this list. Index 1 is the tab with the unread marker and the read-all
     * action, and the tab listener, getTabView and updateUI all refer to that index directly.
     */
    private List<FragmentInfo> mFragmentInfoList = new ArrayList<>();
    /**
     * Whether the second tab shows its unread marker. It is read from the intent and set to false
     * once read-all succeeds.
     */
    protected Boolean readFlag = false;
    MessagePresenter mPresenter;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_msg_list;

    }

    @Override
    protected void initView() {
        setTitleName("消息中心");
        setTitleStyle("返回", "全部已读");

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        Bundle bundle = getIntent().getExtras();
        // Without extras the marker stays hidden.
        if (bundle != null) {
            readFlag = bundle.getBoolean("readFlag", false);
        }

        Bundle receivebund = new Bundle();
        Bundle systembund = new Bundle();
        // The first tab's fragment gets isActive false and the second gets true.
        receivebund.putBoolean("isActive", false);
        systembund.putBoolean("isActive", true);
        mPresenter = new MessagePresenter(this);
        // The fragment instances stored here only supply a class name. MyAdapter.getItem creates
        // fresh fragments of that class with the stored arguments.
        mFragmentInfoList.add(new FragmentInfo("平台公告", new MsgActiveFragment(), receivebund));
        mFragmentInfoList.add(new FragmentInfo("系统通知", new MsgActiveFragment(), systembund));
        mAdapter = new MyAdapter(getSupportFragmentManager());
        vpMsg.setAdapter(mAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so the custom header
        // views have to be set after it, in the loop below.
        tablayout.setupWithViewPager(vpMsg);

        for (int i = 0; i < tablayout.getTabCount(); i++) {

            View view = mAdapter.getTabView(i);
            tablayout.getTabAt(i).setCustomView(view);
        }
        // "mark all as read" is only offered on the system notice tab
        rightViewText.setVisibility(View.GONE);
        // Only selection changes drive the right-hand text. It starts hidden while the first tab
        // is selected, so it appears only after the user switches to index 1.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 1) {
                    rightViewText.setVisibility(View.VISIBLE);
                } else {
                    rightViewText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    @Override
    public void load(List data) {

    }

    @Override
    public void refresh(List data) {

    }


    @Override
    public void errorConnect(Exception error) {
        dismissDialog();
        showToast(error.getMessage());
    }

    @Override
    public void updateUI(Object object) {
        dismissDialog();
        // MessageEvent carries no data; posting it is the whole signal to any subscriber
        // registered for it.
        EventBus.getDefault().post(new MessageEvent());
        readFlag = false;
        // readFlag is cleared before the header is rebuilt, so getTabView inflates it with the
        // marker invisible. The old custom view is removed first and the new one is set in its
        // place.
        View view = mAdapter.getTabView(1);
        tablayout.getTabAt(1).setCustomView(null).setCustomView(view);
    }

    /**
     * Empty event type whose only use is as a signal.
     */
    public static class MessageEvent {
    }

    @Override
    public void showError(Object error) {
        dismissDialog();
        showToast(error.toString());
    }

    @OnClick({R.id.btn_top_left, R.id.right_view_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.right_view_text:
                // The dialog opened here is closed by updateUI, showError or errorConnect.
                progressDialog.show();
                mPresenter.readAll();
                break;
        }
    }

    /**
     * Pager adapter over mFragmentInfoList that also builds the custom tab headers.
     */
    public class MyAdapter extends FragmentPagerAdapter {


        private MyAdapter(FragmentManager fm) {
            super(fm);


        }

        @Override
        public Fragment getItem(int position) {
            // Fragment.instantiate creates a new fragment of the stored instance's class and hands
            // it info.args, so the stored instance is not the one returned.
            FragmentInfo info = mFragmentInfoList.get(position);
            return Fragment.instantiate(MsgListActivity.this,
                    info.fragment.getClass().getName(), info.args);

        }

        @Override
        public int getCount() {
            return mFragmentInfoList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentInfoList.get(position).title;
        }

        public View getTabView(int position) {

            View view = LayoutInflater.from(MsgListActivity.this)
                    .inflate(R.layout.view_msg_tablayout, null);
            TextView tv = (TextView) view.findViewById(R.id.tv_tag);
            tv.setText(getPageTitle(position));

            // Only the second tab's header has its marker set. On the first tab the marker is left
            // as the layout defines it.
            if (position == 1) {
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_readflag);

                if (readFlag) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the marker's space, so the header keeps the same width
                    // whether or not the marker shows.
                    imageView.setVisibility(View.INVISIBLE);
                }


            }
            return view;
        }

    }

}
