/*
 * Shows the signed-in user's available and frozen credit points, and links to a points-rules page
 * and a points-detail screen. initData creates a CreditPresenter and requests the credit data.
 * onResume requests it again, so the numbers refresh when the user comes back to this screen. The
 * presenter answers through updateUI or showError. updateUI also stores the available count, which
 * onClick checks before it opens the detail screen.
 */
package com.belberel.b2b.lcz.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.CreditBean;
import com.belberel.b2b.lcz.presenter.CreditPresenter;
import com.belberel.b2b.lcz.utils.PropertiesUtil;
import com.belberel.b2b.lcz.view.view_inter.UIListMoreView;

import java.util.List;

public class MyCreditActivity extends BaseEasyActivity implements UIListMoreView {
    @BindView(R.id.iv_back_left)
    ImageView ivBackLeft;
    @BindView(R.id.left_view_text)
    TextView leftViewText;
    @BindView(R.id.btn_top_left)
    LinearLayout btnTopLeft;
    @BindView(R.id.centre_view_text)
    TextView centreViewText;
    @BindView(R.id.right_view_text)
    TextView rightViewText;
    @BindView(R.id.rl_title_back)
    RelativeLayout rlTitleBack;

    /**
     * Set in initData. onResume sends its refresh request through this same instance.
     */
    CreditPresenter mPresenter;
    @BindView(R.id.tv_avail_credit)
    TextView tvAvailCredit;
    @BindView(R.id.tv_freeze_credit)
    TextView tvFreezeCredit;
    @BindView(R.id.rl_credit_detail)
    RelativeLayout rlCreditDetail;

    /**
     * The last available point count received in updateUI. It stays 0 until the first response
     * with data arrives, so until then the detail row only shows a toast.
     */
    private int avaIntegral;

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter = new CreditPresenter(this);
        mPresenter.getMyCredit(UserInfoSaver.getUserId(),
                UserInfoSaver.getToken());
    }

    @Override
    protected void initView() {
        // The right-hand title text becomes the points-rules link, which onClick handles under
        // right_view_text.
        setTitleStyle("返回", "积分规则");
        setTitleName("我的积分");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_credit;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getMyCredit(UserInfoSaver.getUserId(),
                UserInfoSaver.getToken());
    }

    @OnClick({R.id.btn_top_left, R.id.right_view_text, R.id.rl_credit_detail})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_top_left:
                finish();
                break;

            case R.id.right_view_text:
                Intent intent = new Intent(this, ContractActivity.class);
                intent.putExtra("title", "积分规则");
                // The rules page address is read from the properties key "integralrule.url".
                // ContractActivity receives it under "url", together with the page title under
                // "title".
                intent.putExtra("url", PropertiesUtil.getInstance().getStringValue("integralrule.url"));
                startActivity(intent);
                break;

            case R.id.rl_credit_detail:
                // Only a positive count opens the details. With 0, including before any data has
                // loaded, the user gets a toast instead.
                if (avaIntegral > 0) {
                    openActivity(CreditDetailActivity.class);
                }else{
                    showToast("您的可用积分为0，无法查看积分明细");
                }
                break;
        }
    }

    @Override
    public void updateUI(Object data) {
        // Null data is ignored, which leaves the shown values and avaIntegral unchanged.
        if (data != null) {
            CreditBean creditBean = (CreditBean) data;
            // Stored so that onClick can gate the detail screen without another request.
            avaIntegral = creditBean.getIgIntegralResponse().getAvailableIntegral();
            // Appending "" turns the number into its text; for example, 120 is shown as "120".
            tvAvailCredit.setText(creditBean.getIgIntegralResponse().getAvailableIntegral() + "");
            tvFreezeCredit.setText(creditBean.getIgIntegralResponse().getFreezeIntegral() + "");
        }
    }

    @Override
    public void showError(Object data) {
        // The toast shows whatever text the presenter's error object gives through toString.
        showToast(data.toString());
    }

    @Override
    public void errorConnect(Exception e) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void refresh(List list) {

    }

    @Override
    public void load(List list) {

    }
}
