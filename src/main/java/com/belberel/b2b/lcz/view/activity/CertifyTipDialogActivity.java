/*
 * Shows a company certification tip screen with a tappable contact line and a button that starts
 * the certification flow. initData turns the part of the R.string.call text from its first tab to
 * the end into a link drawn in the main color without underline. Tapping it shows a dialog whose
 * confirm action starts a phone call. The certify button reads a per-user cached status and opens
 * the third certification step when it equals 2, otherwise the first step.
 */
package com.belberel.b2b.lcz.view.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.utils.CommonUtil;
import com.belberel.b2b.lcz.utils.Constant;
import com.belberel.b2b.lcz.utils.DialogUtil;
import com.belberel.b2b.lcz.utils.SharedPrefsUtil;

public class CertifyTipDialogActivity extends BaseEasyActivity {

    @BindView(R.id.tv_certify)
    TextView tvCertify;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_certify_tips_dialog;
    }

    @Override
    protected void initView() {
        setTitleName("企业认证");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String contactStr = getResources().getString(R.string.call);
        SpannableStringBuilder style = new SpannableStringBuilder(contactStr);
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                DialogUtil.showDialog(CertifyTipDialogActivity.this, true, "000-0000-0000", null, "拨打", null, new Runnable() {
                    @Override
                    public void run() {
                        CommonUtil.toCall(CertifyTipDialogActivity.this, "000-0000-0000");
                    }
                });
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(CertifyTipDialogActivity.this, R.color.main_color));
                ds.setUnderlineText(false);
            }
        }, contactStr.indexOf("\t"), contactStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView tvCall = (TextView) findViewById(R.id.tv_call);
        tvCall.setText(style);
        // LinkMovementMethod is what lets the ClickableSpan receive taps.
        tvCall.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({R.id.btn_top_left, R.id.tv_certify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.tv_certify:
                // Status comes from a preference file named by Constant.CERT plus the user id and
                // is 0 when nothing is stored.
                int status = SharedPrefsUtil.getValue(Constant.CERT + UserInfoSaver.getUserId(), "status", 0);
                if (status == 2) {
                    openActivity(CorpCertThirdActivity.class);
                } else {
                    openActivity(CorpCertFirstActivity.class);
                }
                break;
        }
    }
}
