/*
 * Screen for adding a bank account. The account name comes from the launching intent's "account"
 * extra. The province and city come from a list the presenter hands to showPicker. The bank and
 * branch are chosen in child screens, each returning a BankBean under "banks". Between these steps
 * the activity keeps the chosen ids in areaId, bankId and branchId while the text views show the
 * names; confirm checks those texts and sends the ids to the presenter, whose success or error
 * callback reports the outcome.
 */
package com.belberel.b2b.lcz.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.belberel.b2b.lcz.model.BankBean;
import com.belberel.b2b.lcz.model.ProvinceBean;
import com.belberel.b2b.lcz.presenter.AddBankPresenter;
import com.belberel.b2b.lcz.view.view_inter.AddAddressView;
import com.belberel.b2b.lcz.widget.NumberEditText;
import com.belberel.b2b.lcz.widget.pickerview.OptionsPickerView;
import com.belberel.b2b.lcz.widget.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:新增银行账户
 */
public class AddBankAccountActivity extends BaseEasyActivity implements AddAddressView{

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
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.tv_prov_city)
    TextView tvProvCity;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.ll_bank)
    LinearLayout llBank;
    @BindView(R.id.tv_branch_bank)
    TextView tvBranchBank;
    @BindView(R.id.ll_branch_bank)
    LinearLayout llBranchBank;
    @BindView(R.id.et_bank_number)
    NumberEditText etBankNumber;
    @BindView(R.id.sbt)
    SwitchButton sbt;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Created once in initData and refilled by every showPicker call.
     */
    private OptionsPickerView pvOptions;
    /**
     * Ids that are actually submitted; the matching TextViews only show names. areaId stays 0
     * until a city is picked in the picker.
     */
    private int areaId;
    private String bankId;
    private String branchId;
    AddBankPresenter mPresenter;
    /**
     * Reused for each branch request and cleared before it is refilled.
     */
    Bundle bundle;

    @Override
    protected void initView() {
        setTitleName("新增银行账户");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        mPresenter = new AddBankPresenter(this);
        bundle = new Bundle();
        pvOptions = new OptionsPickerView(this);

        sbt.setBackColorRes(R.color.switch_bt_select);

        // The launching intent must carry extras; if the "account" key is absent the name field is
        // blank.
        String account = getIntent().getExtras().getString("account", "");
        tvAccountName.setText(account);
    }

    @OnClick({R.id.btn_confirm, R.id.ll_area, R.id.ll_bank, R.id.ll_branch_bank, R.id.btn_top_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.btn_confirm:
                confirm();
                break;
            case R.id.ll_area:
                hideKeyboard();
                mPresenter.selectCity();
                break;
            case R.id.ll_bank:
                // Choosing a bank blanks the branch text, so confirm and a later branch pick
                // cannot pair a new bank with a branch from the old one until a branch is chosen
                // again.
                tvBranchBank.setText("");
                openActivityResult(BankListActivity.class);
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
                break;
            case R.id.ll_branch_bank:
                selectBranch();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in screen order and only the first empty field is reported. The number is sent
     * with all spaces removed, e.g. "6222 0000 1111" becomes "622200001111". The switch maps to
     * "1" when on and "0" when off.
     */
    private void confirm() {
        String isDefault = sbt.isChecked() ? "1" : "0";
        if (TextUtils.isEmpty(tvProvCity.getText())) {
            showToast("开户省市不能为空");
        } else if (TextUtils.isEmpty(tvBank.getText())) {
            showToast("开户银行不能为空");
        } else if (TextUtils.isEmpty(tvBranchBank.getText())) {
            showToast("开户支行不能为空");
        } else if (TextUtils.isEmpty(etBankNumber.getText())) {
            showToast("银行卡号不能为空");
        } else {
            mPresenter.addAccount(tvAccountName.getText().toString(), areaId + "",
                    bankId, branchId, etBankNumber.getText().toString().trim().replaceAll(" ", ""), isDefault);
        }
    }

    /**
     * The branch list is requested with both the area and bank ids, so both must be chosen first.
     */
    private void selectBranch() {
        if (TextUtils.isEmpty(tvProvCity.getText())) {
            showToast("请选择开户省市");
        } else if (TextUtils.isEmpty(tvBank.getText())) {
            showToast("请选择开户银行");
        } else {
            bundle.clear();
            bundle.putInt("areaId", areaId);
            bundle.putString("bankId", bankId);
            openActivityResult(SubBankListActivity.class, bundle);
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
        }
    }

    @Override
    public void success(Object o) {
        // The presenter's message is shown, then the screen closes.
        showToast(o.toString());
        finish();
    }

    @Override
    public void error(Object o) {
        showToast(o.toString());
    }

    /**
     * Builds a two-level picker where second-level entry i is the area list of province i. In the
     * listener, options1 indexes the province and option2 indexes an area inside it; for example,
     * options1=2 and option2=1 selects the second area of the third province. That area's id
     * becomes areaId, and the two names are shown joined by two tabs.
     */
    @Override
    public void showPicker(List list) {
        final ArrayList<ProvinceBean> options1Items = new ArrayList<>();
        final ArrayList<List<ProvinceBean.AreaBean>> options2Items = new ArrayList<>();
        options1Items.clear();
        options1Items.addAll(list);
        ArrayList<List<ProvinceBean.AreaBean>> provinces = new ArrayList<>();
        for (ProvinceBean area : options1Items) {
            provinces.add(area.getProvinces());
        }
        options2Items.addAll(provinces);
        pvOptions.setPicker(options1Items, provinces, true);

        pvOptions.setCyclic(false);
        pvOptions.show();
        pvOptions.setSelectOptions(8, 0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String tx = options1Items.get(options1).getAreaName();
                String tx2 = options2Items.get(options1).get(option2).getPickerViewText();
                areaId = options2Items.get(options1).get(option2).getId();
                tvProvCity.setText(tx + "\t\t" + tx2);
            }
        });
    }

    @Override
    public void errorConnect(Exception e) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        BankBean bb = (BankBean) data.getSerializableExtra("banks");
        if (resultCode == 1) {
            bankId = bb.getId();
            tvBank.setText(bb.getValue());
        } else if (resultCode == 2) {
            branchId = bb.getId();
            tvBranchBank.setText(bb.getValue());
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_bank_account;
    }
}
