/*
 * Fills a title and a body text view from the "title" and "content" string arguments.
 */
package com.belberel.b2b.lcz.view.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyFragment;

/**
 * 帮助内容fragment
 */

public class HelpContentFragment extends BaseEasyFragment {
    @BindView(R.id.tv_title)
    TextView  tvTitle;

    @BindView(R.id.tv_content)
    TextView  tvContent;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_help_content;
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        // Without arguments both views keep their layout text; a missing or null key shows an
        // empty string.
        if (arguments != null){
            tvTitle.setText(arguments.getString("title", ""));
            tvContent.setText(arguments.getString("content", ""));
        }
    }
}
