/*
 * Shows order management as tabs backed by a ViewPager. initData sets the title, fills mFragments
 * with one FragmentInfo entry, and gives the list to MyAdapter, which reads each page's title and
 * fragment from it. setupWithViewPager then builds the tabs from the adapter's page titles. When
 * the starting Intent carries any extras, the pager is asked to select index 1.
 */
package com.belberel.b2b.lcz.view.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.model.FragmentInfo;
import com.belberel.b2b.lcz.view.fragment.HaveOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderManageActivity extends BaseEasyActivity {
    @BindView(R.id.centre_view_text)
    TextView centreViewText;
    @BindView(R.id.right_view_text)
    TextView rightViewText;
    @BindView(R.id.left_view_text)
    TextView leftViewText;
    @BindView(R.id.btn_top_left)
    LinearLayout btn_top_left;
    @BindView(R.id.rl_title_back)
    RelativeLayout rl_title_back;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private MyAdapter mMyAdapter;
    /**
     * The single source for the adapter's count, titles and fragments. Entries are added before
     * setAdapter, and the adapter is not told about later changes.
     */
    private List<FragmentInfo> mFragments = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_ordermanage;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.setTitleName("订单管理");
        mFragments.add(new FragmentInfo("融资订单", new HaveOrderFragment(), null));
        mMyAdapter = new MyAdapter(getSupportFragmentManager());
        // The adapter must be set before setupWithViewPager, so that the tabs are built from its
        // titles, here the one tab "融资订单".
        viewPager.setAdapter(mMyAdapter);
        tablayout.setupWithViewPager(viewPager);

        Bundle b = getIntent().getExtras();
        // Any extras count, whatever their keys.
        if (b != null) {
            viewPager.setCurrentItem(1);
        }
    }

    @OnClick({R.id.btn_top_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
        }
    }

    /**
     * Returns the fragment instance already stored in mFragments for each position instead of
     * creating a new one.
     */
    private class MyAdapter extends FragmentStatePagerAdapter {
        private MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // get throws for positions outside the list; the pager asks only for positions below
            // getCount.
            return mFragments.get(position).fragment;
        }

        @Override
        public int getCount() {
            // With one entry the count is 1, so the pager has a single page at index 0.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragments.get(position).title;
        }
    }
}
