/*
 * Shows a confirmation screen for subscribing to the product passed in the launching Intent, loads
 * the user's bank account through PurchasePresenter, and submits the purchase once the user has
 * agreed to the pledge loan agreement and entered a payment password. initData fills the product
 * fields and starts the bank request. The presenter answers through the PurchaseView callbacks
 * updateUI, showError, errorConnect and purchaseSuccess, and each of them closes the progress
 * dialog opened before the request. A successful purchase opens StatePurchaseActivity, and its OK
 * result is passed back to this screen's caller before this screen finishes.
 */
package com.belberel.b2b.lcz.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseTitleActivity;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.BankAccountBean;
import com.belberel.b2b.lcz.model.ErrorBean;
import com.belberel.b2b.lcz.model.ProductsBean;
import com.belberel.b2b.lcz.presenter.PurchasePresenter;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;
import com.belberel.b2b.lcz.utils.PropertiesUtil;
import com.belberel.b2b.lcz.utils.StringUtils;
import com.belberel.b2b.lcz.view.view_inter.PurchaseView;
import com.belberel.b2b.lcz.widget.paykeyboard.OnPasswordInputFinish;
import com.belberel.b2b.lcz.widget.paykeyboard.PopEnterPassword;
import com.belberel.b2b.lcz.widget.switchbutton.SwitchButton;

import java.math.BigDecimal;
import java.util.HashMap;

public class SubmitPurchaseActivity extends BaseTitleActivity implements PurchaseView {

    @BindView(R.id.btn_top_left)
    LinearLayout btnTopLeft;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.product_totalQuota)
    TextView productTotalQuota;
    @BindView(R.id.product_reveu)
    TextView productReveu;
    @BindView(R.id.product_remainQuota)
    TextView productRemainQuota;
    @BindView(R.id.product_balance)
    TextView productBalance;
    @BindView(R.id.btn_sure_putchase)
    Button btnSurePutchase;
    @BindView(R.id.btn_switch)
    SwitchButton btnSb;

    @BindView(R.id.lin_sb)
    LinearLayout linSb;
    @BindView(R.id.tv_protocal)
    TextView tvProtocal;

    /**
     * Product read from the "bean" extra in initData; it must be present, because its fields are
     * read right away and again when the purchase is submitted.
     */
    private ProductsBean productsBean;
    private PurchasePresenter mPresenter;
    /**
     * Request parameters for the purchase; the same map is reused, so each submission overwrites
     * the previous values under the same keys.
     */
    private HashMap<String, String> map;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_submitpurchase;
    }

    @Override
    protected void initView() {
        setTitleName("申购确认");
    }

    @Override
    protected void retryClick() {
        // Re-requests the bank account, the same call initData makes; the answer again arrives in
        // updateUI or in an error callback.
        mPresenter.getBankInfo();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        btnSb.setBackColorRes(R.color.switch_bt_select);
        mPresenter = new PurchasePresenter(this);
        map = new HashMap<>();

        productsBean = (ProductsBean) getIntent().getSerializableExtra("bean");
        productName.setText(productsBean.getProductName());
        productTotalQuota.setText("¥" + productsBean.getAmount());
        // Expected return shown to the user, computed from the product amount and annualized rate
        // with a fixed 30 passed as the period and 2 as the scale; both strings must parse as
        // BigDecimal or construction throws NumberFormatException.
        BigDecimal bigDecimal = PreciseComputeUtil.computerProfit(new BigDecimal(productsBean.getAmount()),
                new BigDecimal(productsBean.getAnnualizedRateOfReturn()), Long.parseLong("30"), 2);
        productReveu.setText("¥" + bigDecimal);

        // The dialog stays up until one of the presenter callbacks calls dismissDialog.
        progressDialog.show();
        mPresenter.getBankInfo();
    }

    @Override
    @OnClick({R.id.btn_sure_putchase, R.id.btn_top_left, R.id.tv_protocal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.btn_sure_putchase:
                // The switch acts as the agreement checkbox: the password keyboard appears only
                // when it is on.
                if (btnSb.isChecked()) {
                    showPayKeyboard();
                } else {
                    showToast("请同意质押借款协议");
                }
                break;
            case R.id.tv_protocal://质押借款协议
                Bundle bundle = new Bundle();
                bundle.putString("title", "质押借款协议");
                bundle.putString("url", PropertiesUtil.getInstance().getStringValue("borrow.url"));
                openActivity(ContractActivity.class, bundle);
                break;
        }
    }

    private void showPayKeyboard() {
        final PopEnterPassword pop = new PopEnterPassword(this);
        // A freshly inflated view that is not attached to any window serves only as the anchor
        // passed to showAtLocation.
        View view = View.inflate(this, R.layout.activity_submitpurchase, null);
        pop.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Once the full password is entered, the popup closes and the purchase is submitted with
        // that password.
        pop.getPwdView().setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish(String pwd) {
                pop.dismiss();
                savePwd(pwd);
            }
        });

        pop.getPwdView().getTvCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });

        pop.getPwdView().getTvForget().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup stays open while the forgot-password screen is shown.
                openActivity(FindTransPwdActivity.class);
            }
        });
    }

    /**
     * Fills the shared map from the product and the current user, then posts it; the outcome
     * returns through purchaseSuccess, showError or errorConnect.
     */
    private void savePwd(String pwd) {
        progressDialog.show();
        map.put("idempotentToken", productsBean.getIdempotentToken());
        // Only the value returned by StringUtils.encryptSHA is put in the map, not the typed
        // password.
        map.put("userPaymentPassword", StringUtils.encryptSHA(pwd));
        map.put("amount", productsBean.getAmount());
        map.put("productId", productsBean.getProductId());
        // Concatenating an empty string turns the product type into its string form, because the
        // map holds only strings.
        map.put("productType", productsBean.getProductType() + "");
        map.put("userId", UserInfoSaver.getUserId());
        mPresenter.postSurePurchase(map);
    }

    @Override
    public void updateUI(Object data) {
        dismissDialog();
        showContent();
        BankAccountBean bab = (BankAccountBean) data;
        // When there is no account amount, the remaining-quota and balance fields keep their
        // layout text.
        if (bab.getAccountAmount() != null) {
            productRemainQuota.setText("¥" + bab.getAccountAmount());
            // The balance after purchase is computed from the account amount and the product
            // amount through PreciseComputeUtil.sub.
            BigDecimal bigDecimal = PreciseComputeUtil.sub(new BigDecimal(bab.getAccountAmount()), new BigDecimal(productsBean.getAmount()));
            productBalance.setText("¥" + bigDecimal);
        }

    }

    @Override
    public void showError(Object data) {
        dismissDialog();
        ErrorBean error = (ErrorBean) data;
        showToast(error.getMsg());
    }

    @Override
    public void purchaseSuccess(Object data) {
        dismissDialog();
        ProductsBean productsBean = (ProductsBean) data;
        // The returned bean is not used; the outcome screen is opened for a result, which is
        // handled in onActivityResult.
        openActivityResult(StatePurchaseActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dismissDialog();
        // Only an OK result with request code 0 is forwarded: the "continue" flag, which defaults
        // to false when absent, is copied into this activity's own result, and the screen then
        // closes.
        if (resultCode == RESULT_OK&&requestCode==0) {
            Intent intent = new Intent(this, ProjectInfoActivity.class);
            intent.putExtra("continue", data.getBooleanExtra("continue", false));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void errorConnect(Exception e) {
        dismissDialog();
        showToast(getResources().getString(R.string.error_connect));
    }
}
