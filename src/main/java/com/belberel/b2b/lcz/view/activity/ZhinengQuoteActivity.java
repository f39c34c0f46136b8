/*
 * Quote screen whose content area switches between an electronic and a paper form by bill type.
 * initData puts the electronic form into fl_content. The radio group's listener then adds the
 * paper form on the first change and toggles the two with hide/show instead of replace.
 * elecFragment and paperFragment are the state the listener reads, and elecFragment is set before
 * the listener is attached.
 */
package com.belberel.b2b.lcz.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.rxjava.fragment.ZhinengElecFragment;
import com.belberel.b2b.lcz.rxjava.fragment.ZhinengPaperFragment;

/**
 * Screen that hosts a ZhinengElecFragment in fl_content under a fixed title, and beside it, on the
 * paper-bill tab, a ZhinengPaperFragment; the top-left button closes it.
 */
public class ZhinengQuoteActivity extends BaseEasyActivity {
    @BindView(R.id.btn_top_left)
    LinearLayout btnTopLeft;
    @BindView(R.id.rg_bill_type)
    RadioGroup rgBillType;

    private ZhinengElecFragment elecFragment;
    /**
     * Made the first time its tab is chosen; both forms are kept, so each keeps what was typed.
     */
    private ZhinengPaperFragment paperFragment;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_zhineng_quote;
    }

    @Override
    protected void initView() {
        setTitleName("智能报价");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ZhinengElecFragment fragment = new ZhinengElecFragment();
        elecFragment = fragment;
        // replace drops any fragment already in fl_content, so only this electronic form is there
        // when tab changes begin.
        ft.replace(R.id.fl_content, fragment);
        ft.commit();
        rgBillType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rb_paper is treated as the electronic tab.
                boolean paper = checkedId == R.id.rb_paper;
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // The paper form is added in the same transaction that first shows or hides it, so
                // it is never added twice.
                if (paperFragment == null) {
                    paperFragment = new ZhinengPaperFragment();
                    ft.add(R.id.fl_content, paperFragment);
                }
                // Example: first switch to paper adds paperFragment, hides elecFragment and shows
                // paperFragment; switching back hides paperFragment and shows elecFragment. If the
                // first change is to the electronic id, the new paper form is hidden at once.
                ft.hide(paper ? elecFragment : paperFragment).show(paper ? paperFragment : elecFragment).commit();
            }
        });
    }

    @OnClick({R.id.btn_top_left})
    public void onClick() {
        finish();
    }
}
