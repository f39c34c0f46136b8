/*
 * Second step of company real-name verification: it collects the account name, province and city,
 * bank, branch, account number and payment password, and submits them with the document strings
 * received as intent extras. The province and city picker is filled when
 * AddBankPresenter.selectCity calls showPicker. The bank and the branch are picked in
 * BankListActivity and come back through onActivityResult, told apart by resultCode 1 or 2. A
 * successful commit, or the stop button, returns RESULT_FINISH so the calling screen can close
 * too.
 */
package com.belberel.b2b.lcz.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseTitleActivity;
import com.belberel.b2b.lcz.model.BankBean;
import com.belberel.b2b.lcz.model.ProvinceBean;
import com.belberel.b2b.lcz.presenter.AddBankPresenter;
import com.belberel.b2b.lcz.view.view_inter.AddAddressView;
import com.belberel.b2b.lcz.widget.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class EmptyActivity2 extends BaseTitleActivity implements AddAddressView,TextWatcher {
    /**
     * This result code is sent both by the stop button and after a successful commit.
     */
    public static final int RESULT_FINISH = 2;
    @BindView(R.id.btn_top_left)
    LinearLayout btnTopLeft;
    @BindView(R.id.iv_back_left)
    ImageView ivBackLeft;
    @BindView(R.id.rl_title_back)
    RelativeLayout rlTitleBack;
    @BindView(R.id.left_view_text)
    TextView leftViewText;
    @BindView(R.id.centre_view_text)
    TextView centreViewText;
    @BindView(R.id.right_view_text)
    TextView rightViewText;
    @BindView(R.id.iv_yan)
    ImageView ivYan;
    @BindView(R.id.tv_agree_contract)
    TextView tvAgreeContract;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.btn_stop)
    Button btnStop;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.et_account_name)
    EditText etAccountName;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.tv_prov_city)
    TextView tvProvCity;
    @BindView(R.id.ll_bank)
    LinearLayout llBank;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.ll_branch_bank)
    LinearLayout llBranchBank;
    @BindView(R.id.tv_branch_bank)
    TextView tvBranchBank;
    @BindView(R.id.et_bank_number)
    EditText etBankNumber;
    @BindView(R.id.et_pay_pwd)
    EditText etPayPwd;
    @BindView(R.id.et_tuijianma)
    EditText etTuijianma;
    @BindView(R.id.et_manager)
    EditText etManager;
    private OptionsPickerView pvOptions;
    /**
     * Set by the picker listener in showPicker; it stays 0 until a city is picked.
     */
    private int areaId;
    /**
     * bankId and branchId are filled from the BankBean returned to onActivityResult.
     */
    private String bankId;
    private String branchId;
    Bundle bundle;
    AddBankPresenter mPresenter;

    private String certificates;

    private String juristicLeft;

    private String juristicRight;

    private String cardLeft;

    private String cardRight;
    /**
     * Its parity drives the eye toggle: an odd count hides the password. It starts at 1 (hidden),
     * the first tap makes it 2 (shown), and the second makes it 3 (hidden again).
     */
    private int count = 1;//用判断是否双数，

    private String legalFlag;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_corp_next;
    }

    @Override
    protected void retryClick() {

    }

    @Override
    protected void initView() {
        setTitleName("企业实名认证(2/2)");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //        传递过来执照等
        certificates = getIntent().getExtras().getString("certificates", "");
        juristicLeft = getIntent().getExtras().getString("juristicLeft", "");
        juristicRight = getIntent().getExtras().getString("juristicRight", "");
        cardLeft = getIntent().getExtras().getString("cardLeft", "");
        cardRight = getIntent().getExtras().getString("cardRight", "");
        legalFlag = getIntent().getExtras().getString("legalFlag", "");
        mPresenter = new AddBankPresenter(this);
        pvOptions = new OptionsPickerView(this);
        bundle = new Bundle();
        // Registers this activity's afterTextChanged, which caps the payment password at six
        // characters.
        etPayPwd.addTextChangedListener(this);
    }

    @Override
    @OnClick({R.id.btn_top_left, R.id.btn_commit, R.id.btn_stop, R.id.iv_yan, R.id.ll_area
            , R.id.ll_bank,R.id.ll_branch_bank,R.id.et_tuijianma
    })
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.iv_yan:
                count += 1;
                if (count % 2 == 0) {
                    ivYan.setImageResource(R.drawable.yanjing);
                    etPayPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 显示密码
                } else {
                    ivYan.setImageResource(R.drawable.yan_login);
                    etPayPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());// 隐藏密码
                }
                break;

            case R.id.btn_commit:
                //                提交
                confirm();
                break;
            case R.id.ll_area://省市区
                hideKeyboard();
                mPresenter.selectCity();
                break;
            case R.id.ll_bank:
                // The branch text is cleared because it belongs to the previously chosen bank, so
                // confirm will ask for a branch again.
                tvBranchBank.setText("");//清空支行
                openActivityResult(BankListActivity.class);//银行
              break;
            case R.id.ll_branch_bank:
                selectBranch();// 支行
            break;
            case R.id.btn_stop://点击停止
                setResult(RESULT_FINISH);
                finish();
                break;
        }

    }

    //判断各项信息
    private void confirm() {
        // Fields are checked in screen order, and the first empty one stops with its toast. The
        // manager and referral fields are optional and sent as typed.
        if (TextUtils.isEmpty(etAccountName.getText())){
            showToast("请输入开户名");
            return;
        }if (TextUtils.isEmpty(tvProvCity.getText())){
            showToast("请选择开户省市");
            return;
        }if (TextUtils.isEmpty(tvBank.getText())){
            showToast("请选择开户银行");
            return;
        }if (TextUtils.isEmpty(tvBranchBank.getText())){
            showToast("请选择开户支行");
            return;
        }if (TextUtils.isEmpty(etBankNumber.getText())){
            showToast("请输入银行账号");
            return;
        }if (TextUtils.isEmpty(etPayPwd.getText())){
            showToast("请输入交易密码");
            return;
        }
        // areaId is sent as text; the province check above ensures the picker has set it, so it is
        // not the default 0.
        mPresenter.corpCommit(certificates, juristicLeft, juristicRight, cardLeft, cardRight, legalFlag, etAccountName.getText().toString(), areaId+""
                , bankId, branchId, etBankNumber.getText().toString(), etPayPwd.getText().toString(), etManager.getText().toString(), etTuijianma.getText().toString());

    }

    //选择支行
    private void selectBranch() {
        // Both area and bank must be chosen first because their ids are handed to BankListActivity
        // to list branches.
        if (TextUtils.isEmpty(tvProvCity.getText())) {
            showToast("请选择开户省市");
            return;
        }
        if (TextUtils.isEmpty(tvBank.getText())) {
            showToast("请选择开户银行");
            return;
        }
        // The shared bundle is cleared so keys from an earlier call cannot carry over.
        bundle.clear();
        bundle.putInt("areaId", areaId);
        bundle.putString("bankId", bankId);
        openActivityResult(BankListActivity.class,bundle);

    }

    @Override
    public void success(Object info) {
        showToast(info.toString());
        // RESULT_FINISH tells the calling screen to close as well.
        setResult(RESULT_FINISH);//如果有成功，这个activity要停，并通知上一个停止
        finish();
    }

    @Override
    public void error(Object error) {
        showToast(error.toString());
    }



    @Override
    public void showPicker(List pickerOptions) {
        // Copies the raw list into a typed one so it can be indexed later by the selection
        // listener.
        final List<ProvinceBean> areaList = new ArrayList<>();
        areaList.clear();
        areaList.addAll(pickerOptions);
        // Builds the second picker column: one city list per province, in the same order as
        // areaList.
        final List<List<ProvinceBean.AreaBean>> areaOptions = new ArrayList<>();
        for (ProvinceBean provinceBean : areaList) {
            areaOptions.add(provinceBean.getProvinces());
        }
        pvOptions.setPicker(areaList,areaOptions,true);
        pvOptions.setCyclic(false);
        pvOptions.show();
        pvOptions.setSelectOptions(8,0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                //返回的分别是三个级别的选中位置
                String proName = areaList.get(options1).getAreaName();
                String cityName = areaOptions.get(options1).get(options2).getPickerViewText();
                // The city's id, not the province's, is what confirm submits as areaId.
                areaId = areaOptions.get(options1).get(options2).getId();
                // Province and city are shown separated by two tabs.
                tvProvCity.setText(proName + "\t\t" + cityName);
            }
        });
    }

    //银行与支行的回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker screen closed without a result returns no intent, and the earlier selection is
        // left untouched.
        if (data == null) return;
        BankBean mBankBean = (BankBean) data.getSerializableExtra("banks");
        // The branch is recognised by resultCode alone: 1 for a bank and 2 for a branch, whatever
        // the requestCode is.
        if (resultCode  == 1){//银行
            bankId = mBankBean.getId();
            tvBank.setText(mBankBean.getValue());
        }
        else if (resultCode == 2){//支行
            branchId = mBankBean.getId();
            tvBranchBank.setText(mBankBean.getValue());
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    //当有输入时判断是否大于6位，如果是的话删除最后一位
    @Override
    public void afterTextChanged(Editable s) {
        // Deleting inside afterTextChanged calls this watcher again, so an over-long input is
        // trimmed one character per call until it is six. For example, pasting "12345678" gives 8
        // characters, then 7, then a stop at "123456".
        int length = s.toString().length();
        if (length>6){
            s.delete(length-1,length);
        }
    }

    @Override
    public void errorConnect(Exception e) {

    }
}
