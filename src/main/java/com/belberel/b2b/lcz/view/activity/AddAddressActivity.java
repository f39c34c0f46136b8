/*
 * Collects company, contact, phone, region and street address for a new address and sends them
 * through AddressPresenter.addAddress with the user id and token from UserInfoSaver. The region
 * starts from the "area" shared preferences and can be replaced by a province/city picker that the
 * presenter fills through showPicker. A TextWatcher on the four text fields switches the save
 * button between gray and blue as they fill. On success the activity sets result code 200 half a
 * second later and closes; on failure it shows a toast.
 */
package com.belberel.b2b.lcz.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.ProvinceBean;
import com.belberel.b2b.lcz.model.StoreBean;
import com.belberel.b2b.lcz.presenter.AddressPresenter;
import com.belberel.b2b.lcz.utils.SharedPrefsUtil;
import com.belberel.b2b.lcz.utils.StringUtils;
import com.belberel.b2b.lcz.view.view_inter.AddAddressView;
import com.belberel.b2b.lcz.widget.pickerview.OptionsPickerView;
import com.belberel.b2b.lcz.widget.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class AddAddressActivity extends BaseEasyActivity implements AddAddressView, TextWatcher {

    /**
     * Set to 200, this hides Activity.RESULT_OK (-1) inside this class, so a caller must compare
     * the result code against 200.
     */
    public static final int RESULT_OK = 200;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_linkman)
    EditText etLinkman;
    @BindView(R.id.et_telephone)
    EditText etTelephone;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.ll_select_city)
    LinearLayout llSelectCity;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.btn_default)
    SwitchButton btnDefault;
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
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.tv_save)
    TextView tvSave;

    AddressPresenter mPresenter;

    private OptionsPickerView pvOptions;
    /**
     * Holds the entries from the last showPicker call; it is cleared and refilled each time.
     */
    ArrayList<StoreBean> list = new ArrayList<>();

    /**
     * City id sent as the area parameter; it starts from the stored "areaId" (0 if none) and is
     * overwritten by a picker selection.
     */
    private int areaId;
    private String cityName;//省市名称，以制表符分隔
    private Handler mHandler;

    @Override
    protected void initView() {
        setTitleStyle("返回", null);
        setTitleName("添加地址信息");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleStyle("返回", null);
        setTitleName("添加地址信息");
        mHandler = new Handler();
        mPresenter = new AddressPresenter(this);
        areaId = SharedPrefsUtil.getValue("area", "areaId", 0);
        // With no province or city stored, cityName is a lone tab.
        cityName = SharedPrefsUtil.getValue("area", "province", "") + "\t" + SharedPrefsUtil.getValue("area", "city", "");
        pvOptions = new OptionsPickerView<StoreBean>(this);
        btnDefault.setBackColorRes(R.color.switch_bt_select);

        // Starts gray because all four fields are empty; afterTextChanged changes it later.
        tvSave.setBackgroundResource(R.drawable.btn_circler_gray);
        etAddress.addTextChangedListener(this);
        etTelephone.addTextChangedListener(this);
        etLinkman.addTextChangedListener(this);
        etCompany.addTextChangedListener(this);

        // Any extras lock the default switch on; without extras the switch starts off and editable
        // and ll_btn is disabled. A disabled view gets no clicks, so the ll_btn toast appears only
        // when extras were given.
        if (getIntent().getExtras() != null) {
            btnDefault.setChecked(true);
            btnDefault.setEnabled(false);
        } else {
            llBtn.setEnabled(false);
            btnDefault.setEnabled(true);
            btnDefault.setChecked(false);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_add_address;
    }

    @OnClick({R.id.btn_top_left, R.id.ll_select_city, R.id.ll_btn, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.ll_select_city:
                // Hides the keyboard before the presenter's city list opens the picker.
                hideKeyboard();
                mPresenter.selectCity();
                break;
            case R.id.ll_btn:
                showToast("您的唯一一条地址信息即为默认地址");
                break;
            case R.id.tv_save:
                saveAddress();
                break;
        }
    }

    private void saveAddress() {
        String company = etCompany.getText().toString();
        String linkman = etLinkman.getText().toString();
        String telephone = etTelephone.getText().toString();
        String address = etAddress.getText().toString();

        // Checks run in order and stop at the first failure: company, then contact name and phone,
        // then an address of at least 6 characters, then a phone accepted by StringUtils.isMobile
        // or isFixPhone. For example, the address "12345" fails before the phone format is
        // checked.
        if (TextUtils.isEmpty(company)) {
            showToast("请输入公司名称");
            return;
        } else if (TextUtils.isEmpty(linkman) || TextUtils.isEmpty(telephone)) {
            showToast("请完善联系人信息");
            return;
        } else if (TextUtils.isEmpty(address) || address.length() < 6) {
            showToast("请填写有效的地址");
            return;
        } else if (!(StringUtils.isMobile(telephone) || StringUtils.isFixPhone(telephone))) {
            showToast("请输入有效的电话号码");
            return;
        } else {
            // areaId is sent as a decimal string and the default flag as "1" or "0".
            mPresenter.addAddress(UserInfoSaver.getUserId(), UserInfoSaver.getToken(), company, linkman, telephone, areaId + "", address, btnDefault.isChecked() ? "1" : "0", cityName);
        }
    }

    @Override
    public void success(Object response) {
        showToast("添加地址成功");
        // setResult and finish run 500 ms later through mHandler, which initData created.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setResult(RESULT_OK);
                finish();
            }
        }, 500);
    }

    @Override
    public void error(Object error) {
        showToast("添加地址失败");
    }

    @Override
    public void showPicker(List cityList) {
        list.clear();
        list.addAll(cityList);
        // Province names are kept in first-seen order without duplicates, e.g. entries
        // (P1,C1),(P2,C2),(P1,C3) give [P1,P2].
        final ArrayList<String> provinceNames = new ArrayList<>();
        for (StoreBean beanTemp : list) {
            if (!provinceNames.contains(beanTemp.getProvinceName())) {
                provinceNames.add(beanTemp.getProvinceName());
            }
        }

        final ArrayList<ArrayList<ProvinceBean.AreaBean>> areaLists = new ArrayList<>();
        // For each province, its cities are collected in list order, so the example gives
        // [[C1,C3],[C2]]; index i of areaLists matches provinceNames index i.
        for (int i = 0; i < provinceNames.size(); i++) {
            ArrayList<ProvinceBean.AreaBean> beanList = new ArrayList<>();
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getProvinceName().equals(provinceNames.get(i))) {
                    ProvinceBean.AreaBean areaBean = new ProvinceBean.AreaBean();
                    areaBean.setAreaName(list.get(j).getCityName());
                    areaBean.setCityId(list.get(j).getCityId());
                    beanList.add(areaBean);
                }
            }
            areaLists.add(beanList);
        }
        // 省市二级联动效果
        pvOptions.setPicker(provinceNames, areaLists, true);
        pvOptions.setCyclic(false);
        pvOptions.show();
        // The selection is reset to the first province and city every time the picker is shown.
        pvOptions.setSelectOptions(0, 0);
        // 监听确定选择按钮
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // 返回的分别是三个级别的选中位置
                String province = provinceNames.get(options1);
                String name2 = areaLists.get(options1).get(option2).getPickerViewText();
                // A selection overwrites areaId and cityName, which saveAddress sends, and shows
                // the tab-joined name in tvCity.
                areaId = areaLists.get(options1).get(option2).getCityId();
                cityName = province + "\t" + name2;
                tvCity.setText(cityName);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The blue background appears only when all four fields are non-empty; it changes only the
        // look, and saveAddress still runs its own checks.
        if (!(TextUtils.isEmpty(etCompany.getText().toString())
                || TextUtils.isEmpty(etLinkman.getText().toString())
                || TextUtils.isEmpty(etTelephone.getText().toString())
                || TextUtils.isEmpty(etAddress.getText().toString()))) {
            tvSave.setBackgroundResource(R.drawable.btn_circler_blue);
        } else {
            tvSave.setBackgroundResource(R.drawable.btn_circler_gray);
        }
    }

    @Override
    public void errorConnect(Exception e) {

    }
}
