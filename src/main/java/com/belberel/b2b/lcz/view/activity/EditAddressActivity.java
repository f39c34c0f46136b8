/*
 * Edits a saved address passed in as the "address" Serializable extra. initData fills the form
 * from it. The city row asks AddressPresenter for cities, and the reply comes back through
 * showPicker, which builds a two-level province/city picker. The save buttons check the form and
 * send it through editAddress, and the presenter answers with success (toast and close) or error
 * (toast). areaId and cityName start from the bean and are overwritten by each picker choice, so
 * the values saved are either the original or the last one picked.
 */
package com.belberel.b2b.lcz.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.belberel.b2b.lcz.model.AddressBean;
import com.belberel.b2b.lcz.model.ProvinceBean;
import com.belberel.b2b.lcz.model.StoreBean;
import com.belberel.b2b.lcz.presenter.AddressPresenter;
import com.belberel.b2b.lcz.utils.StringUtils;
import com.belberel.b2b.lcz.view.view_inter.AddAddressView;
import com.belberel.b2b.lcz.widget.pickerview.OptionsPickerView;
import com.belberel.b2b.lcz.widget.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class EditAddressActivity extends BaseEasyActivity implements AddAddressView {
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
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_linkman)
    EditText etLinkman;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_telephone)
    EditText etTelephone;
    @BindView(R.id.btn_default)
    SwitchButton btnDefault;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.ll_select_city)
    LinearLayout llSelectCity;

    /**
     * Copy of the last city list received, rebuilt on each showPicker call.
     */
    ArrayList<StoreBean> list = new ArrayList<>();
    private OptionsPickerView pvOptions;
    /**
     * City id sent on save, taken from the bean or from the last picker choice.
     */
    private int areaId;//选择的城市id
    private AddressBean bean;
    AddressPresenter mPresenter;
    private String cityName;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initView() {
        setTitleStyle("返回", "保存");
        setTitleName("编辑地址");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        btnDefault.setBackColorRes(R.color.switch_bt_select);
        mPresenter = new AddressPresenter(this);
        pvOptions = new OptionsPickerView(this);

        // Requires the starting intent to carry extras with an "address" entry.
        bean = (AddressBean) getIntent().getExtras().getSerializable("address");
        areaId = bean.getAreaId();
        cityName = bean.getCityName();
        tvCity.setText(cityName);
        etAddress.setText(bean.getAddress());
        etCompany.setText(bean.getCompanyName());
        etLinkman.setText(bean.getLinkman());
        etTelephone.setText(bean.getTelephone());
        // A defaultId of 1 turns the switch on and any other value turns it off. On save the
        // switch is sent back as "1" or "0".
        if (bean.getDefaultId() == 1) {
            btnDefault.setChecked(true);
        } else {
            btnDefault.setChecked(false);
        }
    }

    @OnClick({R.id.btn_top_left, R.id.right_view_text, R.id.ll_select_city,R.id.tv_save})
    public void onClick(View v) {
        switch (v.getId()) {
            // tv_save and the title's right text share the same save path.
            case R.id.tv_save:
            case R.id.right_view_text:
                saveAddress();
                break;
            case R.id.ll_select_city:
                // The keyboard is hidden before the presenter is asked for the picker data.
                hideKeyboard();
                mPresenter.selectCity();
                break;
            case R.id.btn_top_left:
                finish();
                break;
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure with a toast: company, then
     * contact name and phone, then an address of at least 6 characters, then a phone that passes
     * the mobile or fixed-line check. Text is not trimmed, so an address of six spaces passes the
     * length check, while "Rd 12" (5 characters) is rejected.
     */
    private void saveAddress() {
        String company = etCompany.getText().toString();
        String linkman = etLinkman.getText().toString();
        String telephone = etTelephone.getText().toString();
        String address = etAddress.getText().toString();

        if (TextUtils.isEmpty(company)) {
            showToast("请输入公司名称");
            return;
        }
        if (TextUtils.isEmpty(linkman) || TextUtils.isEmpty(telephone)) {
            showToast("请完善联系人信息");
            return;
        }
        if (TextUtils.isEmpty(address) || address.length() < 6) {
            showToast("请填写有效的地址");
            return;
        }
        if (!(StringUtils.isMobile(telephone) || StringUtils.isFixPhone(telephone))) {
            showToast("请输入有效的电话号码");
            return;
        }
        // areaId is sent as a string, and the existing address id identifies which record to
        // change.
        mPresenter.editAddress(company, linkman, address, telephone, bean.getId(), areaId + "", btnDefault.isChecked() ? "1" : "0", cityName);
    }

    @Override
    public void success(Object obj) {
        showToast("编辑地址成功");
        finish();
    }

    @Override
    public void error(Object obj) {
        showToast("编辑地址失败");
    }


    /**
     * 选择省市地址
     *
     * @param list
     */
    @Override
    public void showPicker(List list) {
        this.list.clear();
        this.list.addAll(list);
        //选项1
        final ArrayList<String> provinceNames = new ArrayList<>();//获取省份
        // Duplicate province names are dropped while keeping first-seen order. Position i in
        // provinceNames matches group i in areaGroups.
        for (StoreBean b : this.list) {
            if (!provinceNames.contains(b.getProvinceName())) {
                provinceNames.add(b.getProvinceName());
            }
        }
        //选项2
        final ArrayList<ArrayList<ProvinceBean.AreaBean>> areaGroups = new ArrayList<>();//所有选项2
        // For each province, the whole list is scanned to collect that province's cities in list
        // order. For example, entries (A,x), (B,y), (A,z) give provinces [A,B] and groups
        // [[x,z],[y]].
        for (int i = 0; i < provinceNames.size(); i++) {
            ArrayList<ProvinceBean.AreaBean> area = new ArrayList<>();
            for (int j = 0; j < this.list.size(); j++) {
                if (this.list.get(j).getProvinceName().equals(provinceNames.get(i))) {
                    ProvinceBean.AreaBean areaBean = new ProvinceBean.AreaBean();
                    areaBean.setAreaName(this.list.get(j).getCityName());
                    areaBean.setCityId(this.list.get(j).getCityId());
                    area.add(areaBean);
                }
            }
            areaGroups.add(area);
        }

        //二级联动效果
        pvOptions.setPicker(provinceNames, areaGroups, true);
        //设置是否循环滚动
        pvOptions.setCyclic(false);
        //显示选择器
        pvOptions.show();
        //默认选中第一项
        pvOptions.setSelectOptions(0, 0);
        //监听确定选择按钮
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 indexes both provinceNames and areaGroups, option2 indexes within that
                // province's group, and options3 is unused.
                String province = provinceNames.get(options1);
                String city = areaGroups.get(options1).get(option2).getPickerViewText();
                areaId = areaGroups.get(options1).get(option2).getCityId();
                // The name is stored as the province, a tab, then the city's picker text. It is
                // shown and later saved exactly in that form.
                cityName = province + "\t" + city;
                tvCity.setText(cityName);
            }
        });
    }

    @Override
    public void errorConnect(Exception e) {

    }


}
