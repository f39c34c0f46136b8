/*
 * Final step of the company certification flow. On entry a line grows from the left over 1.5
 * seconds, and then the fourth step marker and its label are highlighted. The top-left button and
 * the OK button both just close the screen.
 */
package com.belberel.b2b.lcz.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;

public class CorpCertThirdActivity extends BaseEasyActivity {


    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_fourth)
    TextView tvFourth;
    @BindView(R.id.text)
    TextView text;

    @Override
    protected void initView() {
        setTitleName("企业认证");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //进入界面时需要有一个进度的效果
        ObjectAnimator animator = ObjectAnimator.ofFloat(viewLine, "scaleX", 0.0f, 1.0f);
        // Anchoring the pivot at x=0 makes the line expand rightward from its left edge.
        viewLine.setPivotX(0);
        animator.setDuration(1500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                tvFourth.setBackgroundResource(R.drawable.tv_oval_blue);
                tvFourth.setTextColor(Color.parseColor("#ffffff"));
                text.setTextColor(ContextCompat.getColor(CorpCertThirdActivity.this, R.color.main_color));
            }
        });
        animator.start();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_corp_certfourth;
    }

    @OnClick({R.id.btn_top_left, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
            // Falls through, so both ids close the screen the same way.
            case R.id.btn_ok:
                finish();
                break;

        }
    }

}
