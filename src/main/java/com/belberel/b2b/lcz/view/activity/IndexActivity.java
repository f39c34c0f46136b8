/*
 * Shows a two-page introductory pager. initData inflates each page layout once, loads the matching
 * drawable into its iv_guide image, and hands the prepared views to an adapter that only adds and
 * removes them. The continue text on the first page and the tiyan text on the second lead to the
 * same exit. That exit stores 1 under "states" in the "app" preferences, opens Main2Activity and
 * finishes this screen.
 */
package com.belberel.b2b.lcz.view.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.utils.LoadImageUtil;
import com.belberel.b2b.lcz.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class IndexActivity extends BaseEasyActivity {

    /**
     * Parallel to drawableIdList by index. Its length sets the page count, so the drawable array
     * must be at least as long.
     */
    private int[] layoutIdList;
    private int[] drawableIdList;
    /**
     * Views are inflated once and reused each time the pager instantiates a page.
     */
    private List<View> viewList;


    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        layoutIdList = new int[]{R.layout.viewpage_guide_first, R.layout.viewpage_guide_second};
        drawableIdList = new int[]{R.drawable.guide01, R.drawable.guide02};
        viewList = new ArrayList<>();
        for (int i = 0; i < layoutIdList.length; i++) {
            // Inflated with no parent; the pager container adds the view later in instantiateItem.
            View view = LayoutInflater.from(this).inflate(layoutIdList[i], null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_guide);
            LoadImageUtil.getInstance().displayFromDrawable(drawableIdList[i], imageView);
            viewList.add(view);
        }
        MyAdapter adapter = new MyAdapter();
        viewPager.setAdapter(adapter);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_index;
    }

    public class MyAdapter extends PagerAdapter implements View.OnClickListener {

        @Override
        public int getCount() {
            return layoutIdList.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own view, so identity comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, int position) {
            View view = viewList.get(position);
            // The listener is attached each time the page is instantiated; setting the same
            // listener again has no further effect.
            if (position == 0) {
                TextView textContinue = (TextView) view.findViewById(R.id.tv_continue);
                textContinue.setOnClickListener(this);
            }
            if (position == 1) {
                TextView textTiyan = (TextView) view.findViewById(R.id.tv_tiyan);
                textTiyan.setOnClickListener(this);
            }
            // destroyItem removes the cached view, so it has no parent when it is added back
            // later.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_continue:
                case R.id.tv_tiyan:
                    // The value is written before leaving, so it is stored by the time
                    // Main2Activity starts.
                    SharedPrefsUtil.putValue("app", "states", 1);
                    openActivity(Main2Activity.class);
                    finish();
                    break;
            }
        }
    }



}
