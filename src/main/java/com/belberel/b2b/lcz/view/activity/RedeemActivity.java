/*
 * Screen for redeeming an amount from a product. It reads the available asset text and the product
 * id from the launching Intent and lets the user type an amount or fill in the full one. It checks
 * the amount against the available balance and a 10000 threshold, then asks for a payment password
 * on a pop-up keyboard. The SHA-hashed password goes through RedeemPresenter, which answers
 * through the RedeemView callbacks getOrder, showError, showCode and errorConnect. redeemMoney is
 * set in initData and actualMoney in onClick; both must be set before the password callback builds
 * the request.
 */
package com.belberel.b2b.lcz.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.ErrorBean;
import com.belberel.b2b.lcz.model.RedeemOrderBean;
import com.belberel.b2b.lcz.presenter.RedeemPresenter;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;
import com.belberel.b2b.lcz.utils.StringUtils;
import com.belberel.b2b.lcz.view.view_inter.RedeemView;
import com.belberel.b2b.lcz.widget.DeleteEditText;
import com.belberel.b2b.lcz.widget.paykeyboard.OnPasswordInputFinish;
import com.belberel.b2b.lcz.widget.paykeyboard.PopEnterPassword;

import java.math.BigDecimal;

public class RedeemActivity extends BaseEasyActivity implements RedeemView {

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
    @BindView(R.id.et_redeem_money)
    DeleteEditText etRedeemMoney;
    @BindView(R.id.tv_redeem_all)
    TextView tvRedeemAll;
    @BindView(R.id.btn_redeem_reply)
    Button btnRedeemReply;
    @BindView(R.id.tv_redeem_money)
    TextView tvRedeemMoney;
    @BindView(R.id.tv_html)
    TextView tvHtml;
    /**
     * Created in initData and used only to delay the success handling in getOrder by 1500 ms.
     */
    private Handler mHandler;

    @Override
    protected void initView() {
        setTitleName("赎回");
    }

    RedeemPresenter mPresenter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter = new RedeemPresenter(this);
        mHandler = new Handler();
        Intent intent = getIntent();
        String y_asset = intent.getStringExtra("asset");
        // Product id defaults to 0 when the Intent has no "id" extra; it is sent as a string with
        // the redeem request.
        productId = getIntent().getIntExtra("id", 0);
        // The asset text is shown unchanged and then parsed into a BigDecimal that becomes the
        // upper bound for every redeem check.
        tvRedeemMoney.setText("￥" + y_asset);
        redeemMoney = PreciseComputeUtil.money2BD(y_asset);
        tvHtml.setText(Html.fromHtml(getResources().getString(R.string.redeem)));
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_redeem;
    }

    /**
     * Amount available for redemption, parsed from the "asset" extra and compared against in
     * onClick.
     */
    BigDecimal redeemMoney;
    /**
     * Amount to submit. It is set by the fill-all shortcut or parsed from the input on submit, and
     * the password callback reads it later.
     */
    BigDecimal actualMoney;
    private int productId;

    @OnClick({R.id.tv_redeem_all, R.id.btn_redeem_reply, R.id.btn_top_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                // Result code -1 is Activity.RESULT_OK, so the caller gets the same result code as
                // after a successful redeem.
                setResult(-1, new Intent(RedeemActivity.this,UserFinancialActivity.class));
                finish();
                break;
            case R.id.tv_redeem_all:
                // Fill-all copies the full available amount into the field and moves the cursor to
                // its end. actualMoney is set here too, but submit overwrites it from the field
                // text.
                etRedeemMoney.setText("" + redeemMoney);
                actualMoney = redeemMoney;
                etRedeemMoney.setSelection(String.valueOf(redeemMoney).length());
                break;
            case R.id.btn_redeem_reply:
                String reply_money = etRedeemMoney.getText().toString();
                actualMoney = PreciseComputeUtil.money2BD(reply_money);
                // Checks run in order and stop at the first failure. Example: with 15000
                // available, 8000 fails because balances above 10000 need at least 10000 per
                // redeem. With 5000 available, 3000 fails because balances of 10000 or less must
                // be redeemed in full, and only 5000 passes.
                int r = actualMoney.compareTo(BigDecimal.ZERO);
                if (r <= 0) {
                    showToast("赎回金额有误");
                } else if (actualMoney.compareTo(redeemMoney) > 0) {
                    showToast("超过可赎回金额");
                } else if (redeemMoney.compareTo(new BigDecimal(10000)) > 0
                        && actualMoney.compareTo(new BigDecimal(10000)) < 0) {
                    showToast("赎回金额大于1万,输入的金额不能小于1万");
                } else if (redeemMoney.compareTo(new BigDecimal(10000)) <= 0
                        && actualMoney.compareTo(redeemMoney) != 0) {
                    showToast("赎回金额小于等于1万，输入的金额必须为全额");
                } else {
                    // Only an amount that passes every check reaches the password keyboard; the
                    // soft keyboard is hidden first.
                    hideKeyboard();
                    showPayKeyboard();
                }
                break;
        }
    }

    /**
     * Shows the password pop-up at the bottom of the screen. When input finishes, it dismisses
     * itself, hashes the password with StringUtils.encryptSHA and sends user id, product id,
     * actualMoney and the hash as strings, then shows the progress dialog.
     */
    private void showPayKeyboard() {
        final PopEnterPassword pop = new PopEnterPassword(this);
        pop.showAtLocation(View.inflate(this, R.layout.activity_redeem, null),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        pop.getPwdView().setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish(String password) {
                pop.dismiss();
                String userPwd = StringUtils.encryptSHA(password);
                mPresenter.replyReddem(UserInfoSaver.getUserId(), productId + "", actualMoney + "", userPwd);
                progressDialog.show();
            }
        });

        pop.getPwdView().getTvCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        pop.getPwdView().getTvForget().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The forget-password link opens FindTransPwdActivity without dismissing the
                // pop-up.
                openActivity(FindTransPwdActivity.class);
            }
        });
    }


    @Override
    public void showCode(String code) {
        showToast(code);
    }

    @Override
    public void getOrder(Object t) {
        RedeemOrderBean bean = (RedeemOrderBean) t;
        // Success is acknowledged after a 1500 ms delay. The result is then set to RESULT_OK and
        // the screen closes, and the progress dialog stays visible until then.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showToast("赎回成功");
                Intent intent = new Intent(RedeemActivity.this, UserFinancialActivity.class);
                setResult(RESULT_OK, intent);
                finish();
                dismissDialog();
            }
        }, 1500);
    }

    @Override
    public void showError(Object o) {
        // The error object is cast to ErrorBean without a check, so the presenter has to pass that
        // type here.
        ErrorBean msg = (ErrorBean) o;
        showToast(msg.getMsg());
        dismissDialog();
    }

    @Override
    public void errorConnect(Exception e) {
        // Connection failures show a generic string resource rather than the exception message.
        showToast(getResources().getString(R.string.error_connect));
        dismissDialog();
    }

}
