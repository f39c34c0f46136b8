/*
 * Runs the order-confirmation screen: it shows the bills passed in the launching intent, asks for
 * a delivery address ("paper" type) or a bill-receiving bank account ("elec" type), and submits
 * the order through ConfOrderPresenter once the contract switch is on. initData reads the extras,
 * fills the bill list and asks the presenter for store cities and addresses. The answers come back
 * through getCity and showAddress, and the bank account comes through onActivityResult or
 * loadBankAccount. These callbacks fill cityIdList, addressBean and bankCardId, which commitOrder
 * checks before it sends anything. Success callbacks broadcast a bill-list refresh, open the next
 * screen and call exitToBillMall; type must be set in initData before any click or callback reads
 * it.
 */
package com.belberel.b2b.lcz.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.MainApplication;
import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.adapter.BillListAdapter;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.AddressBean;
import com.belberel.b2b.lcz.model.BankBean;
import com.belberel.b2b.lcz.model.CartBean;
import com.belberel.b2b.lcz.model.ElecOrderResultBean;
import com.belberel.b2b.lcz.model.ErrorBean;
import com.belberel.b2b.lcz.model.StoreBean;
import com.belberel.b2b.lcz.presenter.ConfOrderPresenter;
import com.belberel.b2b.lcz.rxjava.activity.AddNotCertifyBankAccountActivity;
import com.belberel.b2b.lcz.rxjava.activity.FindBillActivity;
import com.belberel.b2b.lcz.rxjava.activity.OrderPayActivity;
import com.belberel.b2b.lcz.rxjava.base.RxEasyActivity;
import com.belberel.b2b.lcz.rxjava.presenter.AddNotCertBankAccPresenter;
import com.belberel.b2b.lcz.rxjava.presenter.LoadBankAccUserNotAuthPresenter;
import com.belberel.b2b.lcz.rxjava.view.LoadBankAccView;
import com.belberel.b2b.lcz.utils.Constant;
import com.belberel.b2b.lcz.utils.DialogUtil;
import com.belberel.b2b.lcz.utils.StringUtils;
import com.belberel.b2b.lcz.view.view_inter.ConfOrderView;
import com.belberel.b2b.lcz.widget.switchbutton.SwitchButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * The injected base presenter comes from the RxEasyActivity type argument; the two view interfaces
 * receive callbacks from ConfOrderPresenter and LoadBankAccUserNotAuthPresenter.
 */
public class ConfirmOrderActivity extends RxEasyActivity<AddNotCertBankAccPresenter> implements ConfOrderView, LoadBankAccView {
    @BindView(R.id.tv_company)
    TextView                  tvCompany;
    @BindView(R.id.tv_linkman)
    TextView                  tvLinkman;
    @BindView(R.id.tv_telephone)
    TextView                  tvTelephone;
    @BindView(R.id.tv_address)
    TextView                  tvAddress;
    @BindView(R.id.rv_bill)
    RecyclerView              rvBill;
    @BindView(R.id.tv_select_account)
    TextView                  tvSelectAccount;
    @BindView(R.id.bills_pays)
    TextView                  billsPays;
    @BindView(R.id.btn_shoppingde)
    Button                    btnPay;
    @BindView(R.id.rl_address)
    RelativeLayout            rlAddress;
    @BindView(R.id.tv_select)
    TextView                  tvSelect;
    @BindView(R.id.rl_fill_address)
    RelativeLayout            rlFillAddress;
    @BindView(R.id.tv_default)
    TextView                  tvDefault;
    @BindView(R.id.ll_select_address)
    LinearLayout              llSelectAddress;
    @BindView(R.id.btn_top_left)
    LinearLayout              btnTopLeft;
    @BindView(R.id.iv_back_left)
    ImageView                 ivBackLeft;
    @BindView(R.id.left_view_text)
    TextView                  leftViewText;
    @BindView(R.id.centre_view_text)
    TextView                  centreViewText;
    @BindView(R.id.right_view_text)
    TextView                  rightViewText;
    @BindView(R.id.rl_title_back)
    RelativeLayout            rlTitleBack;
    @BindView(R.id.scroll_up)
    NestedScrollView          scrollUp;
    @BindView(R.id.rl_elec_shoupiao)
    RelativeLayout rl_elec_shoupiao;
    @BindView(R.id.tv_agree_contract)
    TextView       tvAgreeContract;
    @BindView(R.id.sbt)
    SwitchButton   sbt;
    @BindView(R.id.tv_bill_number)
    TextView       tvBillNumber;
    @BindView(R.id.tv_bill_amount)
    TextView       tvBillAmount;
    @BindView(R.id.tv_tips)
    TextView       tv_tips;
    @BindView(R.id.tv_hint_title)
    TextView tvHintTitle;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.ll_account_info)
    LinearLayout ll_account_info;


    BillListAdapter       mBillAdapter;
    /**
     * Built by hand in initData rather than injected; the injector below fills the base class
     * presenter through RxEasyActivity_MembersInjector instead.
     */
    ConfOrderPresenter mPresenter;
    /**
     * Replaced in initData by the serialized "confirmorder" extra, so the empty list here is only
     * a placeholder until then.
     */
    List<CartBean>  mCartBeanList = new ArrayList<>();
    List<AddressBean>   list          = new ArrayList<>();
    /**
     * Store city ids from getCity; a paper order is sent only if the chosen address's area id is
     * in this list.
     */
    List<Integer> cityIdList = new ArrayList<>();
    /**
     * Null means no address yet, which makes the address row open AddAddressActivity instead of
     * SelectAddressActivity and blocks paper submission.
     */
    AddressBean addressBean;


    /**
     * Request codes that let onActivityResult tell an account selection apart from an account
     * addition.
     */
    private static final int                                 SELECT_ACCOUNT       = 101;
    private static final int ADD_ACCOUNT = 102;
    /**
     * Last account delivered to loadBankAccount, and passed as "bank_acc" to the add-account
     * screen; it is null until that callback runs.
     */
    private BankBean bankBean;

    /**
     * Set either by a selection result or by a loaded in-use account; if it is empty, elec
     * submission stops with a toast.
     */
    String bankCardId;
    /**
     * Defaults to "" so the equals calls never meet null; with "" neither submission branch in
     * commitOrder runs.
     */
    String type;
    /**
     * A value of 3 routes elec orders to limitSubmitElectricOrder and picks the fixed dialog in
     * submitElecError; a missing extra gives 0.
     */
    private int request;
    @Inject
    protected LoadBankAccUserNotAuthPresenter mLoadBankAccUserNotAuthPresenter;
    String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field is filled through initInject; the null check skips attaching when it is still
        // unset.
        if (mLoadBankAccUserNotAuthPresenter != null) mLoadBankAccUserNotAuthPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLoadBankAccUserNotAuthPresenter != null) mLoadBankAccUserNotAuthPresenter.detachView();
    }

    @Override
    protected void initInject() {
        // Runs ConfirmOrderActivity_MembersInjector, which fills both injected presenters.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        setTitleStyle("返回", "");
        setTitleName("确认订单");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Button btn = (Button) findViewById(R.id.btn_shoppingde);
        btn.setText("提交订单");
        sbt.setBackColorRes(R.color.switch_bt_select);


        // The launching intent must carry extras, because getExtras returns null otherwise and the
        // next line would throw.
        Bundle bun = getIntent().getExtras();
        this.request = bun.getInt("request");
        type = bun.getString("type", "");
        // Elec orders hide the address row and its hints, and other types hide the bill-receiving
        // account row, so only one of the two inputs is ever visible.
        if (type.equals("elec")) {
            rlAddress.setVisibility(View.GONE);
            tvHintTitle.setVisibility(View.GONE);
            tvHint.setVisibility(View.GONE);
        } else {
            rl_elec_shoupiao.setVisibility(View.GONE);
        }
        // The same user-state split appears in onClick: state "0" picks an account from
        // BankAccountActivity, and any other state loads one account through the presenter, whose
        // answer arrives in loadBankAccount.
        if (UserInfoSaver.getUserState().equals("0")) {
            tv_tips.setText("请选择");
        } else {
            tv_tips.setText("立即添加");
            mLoadBankAccUserNotAuthPresenter.loadBankAccountNoAuth();
        }
        // Unchecked cast of the serialized extra; it must not be null because size() is read
        // below.
        mCartBeanList = (List<CartBean>) bun.getSerializable("confirmorder");
        orderId = bun.getString("orderId");
        String total = bun.getString("billPay");
        billsPays.setText(total);
        tvBillAmount.setText(bun.getString("billAmount"));
        tvBillNumber.setText(mCartBeanList.size() + "\b张");

        mPresenter = new ConfOrderPresenter(this);
        mBillAdapter = new BillListAdapter(this);
        mBillAdapter.setData(mCartBeanList);
        rvBill.setLayoutManager(new LinearLayoutManager(this));
        // Turns off the list's own scrolling so it scrolls together with the enclosing
        // NestedScrollView.
        rvBill.setNestedScrollingEnabled(false);
        rvBill.setAdapter(mBillAdapter);
        // Both answers arrive later, in getCity and showAddress.
        mPresenter.selectCity();
        mPresenter.getAddress(UserInfoSaver.getUserId(), UserInfoSaver.getToken(), "1");
    }

    @OnClick({R.id.btn_top_left, R.id.rl_address, R.id.btn_shoppingde, R.id.rl_elec_shoupiao, R.id.tv_agree_contract})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.rl_address:
                // Only paper orders react to the address row.
                if(type.equals("paper")){
                    Bundle bundle = new Bundle();
                    if (addressBean != null) {
                        bundle.putString("id", addressBean.getId());
                        openActivityResult(SelectAddressActivity.class, bundle);
                    } else {
                        bundle.putInt("address", Constant.ADD_ADDRESS);
                        openActivityResult(AddAddressActivity.class, bundle);
                    }
                }
                break;
            case R.id.btn_shoppingde:
                commitOrder();
                break;
            case R.id.rl_elec_shoupiao:
                // Mirrors the split in initData so the tap matches the tip text shown there.
                if (UserInfoSaver.getUserState().equals("0")) {
                    Bundle bun = new Bundle();
                    bun.putInt("select", Constant.SEL_ACCOUNT);
                    openActivityResult(BankAccountActivity.class, bun, SELECT_ACCOUNT);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "add");
                    bundle.putSerializable("bank_acc", bankBean);
                    openActivityResult(AddNotCertifyBankAccountActivity.class, bundle, ADD_ACCOUNT);
                }

                break;
            case R.id.tv_agree_contract:
                Bundle bundle = new Bundle();
                // Opens the contract page for this order in HtmlActivity.
                bundle.putString("param", orderId);
                bundle.putString("status", Constant.ORDER_NORMAL);
                bundle.putString("target", Constant.PJHETONG);
                openActivity(HtmlActivity.class, bundle);
                break;
        }
    }

    private void commitOrder() {
        // Checks run in a fixed order: contract switch, then the type-specific inputs; for
        // example, a paper order whose address area id is missing from cityIdList gets a toast and
        // no request.
        if (sbt.isChecked()) {
            if (type.equals("paper")) {
                if (addressBean != null) {
                    if (cityIdList.contains(addressBean.getAreaId())) {
                        // The progress dialog is shown only when a request really goes out; each
                        // result callback dismisses it.
                        progressDialog.show();
                        mPresenter.submitOrder(UserInfoSaver.getUserId(), orderId, addressBean.getId());
                    } else {
                        showToast("门店暂不支持您所提交的地址");
                    }
                } else {
                    showToast("请先选择一个地址");
                }
            }
            if (type.equals("elec")) {
                if (TextUtils.isEmpty(bankCardId)) {
                    showToast("请选择收票银行账户");
                } else {
                    progressDialog.show();
                    if (request == 3) {
                        mPresenter.limitSubmitElectricOrder(orderId, bankCardId);
                    } else {
                        mPresenter.submitElectricOrder(orderId, bankCardId);
                    }
                }
            }

        } else {
            showToast("请先同意票据业务合同");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Address results are recognised by result code and fill the same views as showAddress.
        if (resultCode == SelectAddressActivity.RESULT_OK) {
            rlFillAddress.setVisibility(View.GONE);
            llSelectAddress.setVisibility(View.VISIBLE);
            addressBean = (AddressBean) data.getSerializableExtra("content");
            tvCompany.setText(addressBean.getCompanyName());
            tvLinkman.setText(addressBean.getLinkman());
            tvTelephone.setText(addressBean.getTelephone());
            tvAddress.setText(addressBean.getCityName() + "\t" + addressBean.getAddress());
            if (addressBean.getDefaultId() == 1) {
                tvDefault.setVisibility(View.VISIBLE);
            } else {
                tvDefault.setVisibility(View.GONE);
            }
        }
        // After an address is added or the list is refreshed, reloading makes showAddress select
        // the first returned entry again.
        if (resultCode == AddAddressActivity.RESULT_OK || resultCode == SelectAddressActivity.REFRESH) {
            mPresenter.getAddress(UserInfoSaver.getUserId(), UserInfoSaver.getToken(), "1");
        }

        // The data null check guards the extras read below.
        if (requestCode == SELECT_ACCOUNT && resultCode == RESULT_OK && data != null) {
            ll_account_info.setVisibility(View.VISIBLE);
            tv_tips.setVisibility(View.GONE);
            bankCardId = data.getStringExtra("bankId");
            // The "tail number" suffix is added only when getLastFour returns at least four
            // characters, e.g. "1234" gives the bank name followed by the suffix, while "" leaves
            // only the bank name.
            String bankNumber = StringUtils.getLastFour(data.getStringExtra("bankNumber"));
            String num = "";
            if (bankNumber.length() >= 4) {
                num = "（尾号" + bankNumber + "）";
            }
            tvSelectAccount.setText(data.getStringExtra("bankName") + num);
        }
        if (requestCode == ADD_ACCOUNT && resultCode == RESULT_OK) {
            // Reloads the account so that loadBankAccount shows the one just added.
            mLoadBankAccUserNotAuthPresenter.loadBankAccountNoAuth();
        }

    }

    @Override
    public void errorConnect(Exception e) {
        dismissDialog();
        showToast(getResources().getString(R.string.error_connect));
    }

    @Override
    public void showError(String error) {
        dismissDialog();
        showToast(error);
    }

    @Override
    public void showAddress(List address) {
        // An empty list or a non-paper type takes the else branch, which clears the selection and
        // shows the fill-address prompt.
        if (address.size() > 0 && type.equals("paper")) {
            list = address;
            // The first returned address becomes the selection, replacing any earlier choice.
            addressBean = list.get(0);
            rlFillAddress.setVisibility(View.GONE);
            llSelectAddress.setVisibility(View.VISIBLE);
            tvCompany.setText(addressBean.getCompanyName());
            tvLinkman.setText(addressBean.getLinkman());
            tvTelephone.setText(addressBean.getTelephone());
            tvAddress.setText(addressBean.getCityName() + "\t" + addressBean.getAddress());
            if (addressBean.getDefaultId() == 1) {
                tvDefault.setVisibility(View.VISIBLE);
            } else {
                tvDefault.setVisibility(View.GONE);
            }
        } else {
            list.clear();
            addressBean = null;
            rlFillAddress.setVisibility(View.VISIBLE);
            llSelectAddress.setVisibility(View.GONE);
        }
    }

    /**
     * Paper order fully accepted: order 0 with the order id goes to OrderStateActivity.
     */
    @Override
    public void submitSuccess() {
        dismissDialog();
        refreshBillMall();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putInt("order", 0);
        openActivity(OrderStateActivity.class, bundle);
        MainApplication.getInstance().exitToBillMall();
    }

    /**
     * Partly accepted: order 1 carries the result list, whose runtime class must be Serializable
     * for the cast to succeed.
     */
    @Override
    public void submitPartSuccess(List result) {
        dismissDialog();
        refreshBillMall();
        Bundle bundle = new Bundle();
        bundle.putInt("order", 1);
        bundle.putSerializable("result", (Serializable) result);
        openActivity(OrderStateActivity.class, bundle);
        MainApplication.getInstance().exitToBillMall();
    }

    @Override
    public void limitSubmitElecError() {
        dismissDialog();
        DialogUtil.showDialog(this, false, "抢购人数过多", "由于抢购用户过多，造成服务器卡顿，请您稍后再尝试提交订单。", "知道了", null, null);
    }

    @Override
    public void submitElecError(String error) {
        dismissDialog();
        // The empty MessageEvent lets any EventBus subscriber react to the failed elec submission.
        EventBus.getDefault().post(new MessageEvent());
        refreshBillMall();
        if (request == 3) {
            // The Runnable given to DialogUtil closes this screen, so the user returns to the bill
            // list that was just told to refresh.
            DialogUtil.showDialog(this, false, "该张票据正在被其他用户购买","若倒计时内该用户未付款，您可继续购买。", "知道了", null, new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        } else {
            DialogUtil.showDialog(this, false, null, error, null, new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }

    /**
     * The new order id from the result goes to OrderPayActivity as "id".
     */
    @Override
    public void submitElecSuccess(ElecOrderResultBean resultBean) {
        dismissDialog();
        refreshBillMall();
        Bundle bundle = new Bundle();
        bundle.putInt("id", resultBean.getOrderId());
        Log.i("submit", resultBean.getOrderId() + "");
        openActivity(OrderPayActivity.class, bundle);
        MainApplication.getInstance().exitToBillMall();
    }

    /**
     * Marker event with no data, posted only from submitElecError.
     */
    public static class MessageEvent {

    }


    @Override
    public void submitPaperError() {
        dismissDialog();
        showToast("订单提交失败,所选择的某件产品可能已经下架,请重新选择");
        refreshBillMall();
    }

    @Override
    public void showError(Object error) {
        dismissDialog();
        // The error object must be an ErrorBean, or the cast throws ClassCastException.
        showToast(((ErrorBean) error).getMsg());
    }

    @Override
    public void getCity(List data) {
        // Clearing first keeps repeated city loads from stacking duplicate ids.
        cityIdList.clear();
        for (StoreBean bean : (List<StoreBean>) data) {
            cityIdList.add(bean.getCityId());
        }
    }


    @Override
    public void loadBankAccount(Object data) {
        bankBean = (BankBean) data;
        // Only an account in use is shown and becomes bankCardId; otherwise the tip text stays
        // visible.
        if (bankBean.getInuse()) {
            ll_account_info.setVisibility(View.VISIBLE);
            tv_tips.setVisibility(View.GONE);
            bankCardId = bankBean.getBindBankId();
            String bankNumber = StringUtils.getLastFour(bankBean.getBankNumber());
            String num = "";
            if (bankNumber.length() >= 4) {
                num = "（尾号" + bankNumber + "）";
            }
            tvSelectAccount.setText(bankBean.getBankName() + num);
        }

    }

    // Tells the bill list screens to reload their data
    private void refreshBillMall() {
        Intent intent = new Intent(FindBillActivity.RERESH_ACTION);
        // The local broadcast reaches only receivers in this app that are registered for
        // FindBillActivity.RERESH_ACTION.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_confirm_order;
    }
}
