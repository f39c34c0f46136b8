/*
 * Form for adding or editing an invoice mailing address, backed by InvoicePresenter through the
 * InvoiceView callbacks. Any extras switch the screen to edit mode, where the InvoiceInfoBean
 * under "invoiceAddress" supplies the id and pre-fills the fields. Tapping the city field asks the
 * presenter to load provinces; showPicker then builds a two-level picker whose selection fills the
 * province, city and id fields. saveAddress validates the inputs in order and posts them with id 0
 * for a new address. editSuccess returns RESULT_OK and closes.
 */
package com.belberel.b2b.lcz.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.model.InvoiceInfoBean;
import com.belberel.b2b.lcz.model.ProvinceBean;
import com.belberel.b2b.lcz.presenter.InvoicePresenter;
import com.belberel.b2b.lcz.utils.StringUtils;
import com.belberel.b2b.lcz.view.view_inter.InvoiceView;
import com.belberel.b2b.lcz.widget.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

public class InvoiceAddressActivity extends BaseEasyActivity implements InvoiceView {
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_receive_phone)
    EditText etReceivePhone;
    @BindView(R.id.et_receive_name)
    EditText etReceiveName;
    @BindView(R.id.right_view_text)
    TextView rightViewText;
    @BindView(R.id.iv_back_left)
    ImageView ivBackLeft;
    @BindView(R.id.left_view_text)
    TextView leftViewText;
    @BindView(R.id.btn_top_left)
    LinearLayout btnTopLeft;
    @BindView(R.id.centre_view_text)
    TextView centreViewText;
    @BindView(R.id.rl_title_back)
    RelativeLayout rlTitleBack;
    @BindView(R.id.btn_save)
    Button btnSave;
    /**
     * Null in add mode; both saveAddress and the pre-fill check rely on that.
     */
    private InvoiceInfoBean bean;
    private int id;
    /**
     * Taken from the bean in edit mode, and overwritten by a picker selection.
     */
    private String province;
    private String city;
    private OptionsPickerView pvOptions;
    /**
     * Only set by the picker listener, so they stay 0 unless a city is picked on this screen.
     */
    private int provinceId;
    InvoicePresenter mPresenter;
    private int cityId;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // Any extras bundle at all means edit mode, and the bean is read from it without a null
        // check.
        if (bundle != null) {
            setTitleName("修改发票邮寄地址");
            bean = (InvoiceInfoBean) bundle.getSerializable("invoiceAddress");
            id = bean.getId();
            province = bean.getProvince();
            city = bean.getCity();
        } else {
            setTitleName("添加发票邮寄地址");
        }
        mPresenter = new InvoicePresenter(this);
        pvOptions = new OptionsPickerView(this);
        // Fields are pre-filled only when the bean has a detail address.
        if (bean != null && bean.getDetailAddress() != null) {
            etReceiveName.setText(bean.getReceiveName());
            etReceivePhone.setText(bean.getReceivePhone());
            // Joined with one tab here, while a picker selection is shown with two.
            tvCity.setText(bean.getProvince() + "\t" + bean.getCity());
            etAddress.setText(bean.getDetailAddress());
        }
    }

    @OnClick({R.id.btn_save, R.id.tv_city, R.id.btn_top_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                saveAddress();
                break;
            case R.id.tv_city:
                hideKeyboard();
                // The presenter answers with showPicker once the province list is available.
                mPresenter.selectCity();
                break;
            case R.id.btn_top_left:
                finish();
                break;
        }
    }

    private void saveAddress() {
        // Checks run in order and only the first failure shows a toast. The mobile format is
        // tested only after all four fields are non-empty. For example, a filled name and phone
        // with an empty city reports the city, even if the phone format is also wrong.
        if (TextUtils.isEmpty(etReceiveName.getText())) {
            showToast("请先填写收件人名称");
        } else if (TextUtils.isEmpty(etReceivePhone.getText())) {
            showToast("请先填写联系电话");
        } else if (TextUtils.isEmpty(tvCity.getText())) {
            showToast("请先选择一个城市");
        } else if (TextUtils.isEmpty(etAddress.getText())) {
            showToast("请先填写详细地址");
        } else if (!StringUtils.isMobile(etReceivePhone.getText().toString())) {
            showToast("输入的电话格式有误,请重新输入");
        } else {
            // Sends 0 as the id for a new address and the bean's id when editing.
            int addressId = (bean == null) ? 0 : bean.getId();
            mPresenter.postInvoiceAddress(addressId, etReceiveName.getText().toString(), etReceivePhone.getText().toString(),
                    province,provinceId,city,cityId, etAddress.getText().toString());
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_invoice_address;
    }

    @Override
    public void updateUI(Object data) {

    }

    @Override
    public void showError(Object errorMsg) {

    }

    @Override
    public void errorConnect(Exception e) {

    }

    @Override
    public void editSuccess() {
        showToast("修改成功");
        // RESULT_OK tells the caller that the save went through before the screen closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showPicker(List list) {

        // The raw list is copied into a typed list; its elements are assumed to be ProvinceBean.
        final ArrayList<ProvinceBean> options = new ArrayList();
        options.addAll(list);
        final ArrayList<List<ProvinceBean.AreaBean>> cityOptions = new ArrayList();
        for (ProvinceBean bean : options) {
            // Each province's getProvinces list becomes the second column, at the same index as
            // its province.
            cityOptions.add(bean.getProvinces());
        }
        pvOptions.setPicker(options, cityOptions, true);
        // 设置是否循环滚动
        pvOptions.setCyclic(false);
        pvOptions.show();

        pvOptions.setSelectOptions(8,0);
        // 监听确定选择按钮
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // 返回的分别是三个级别的选中位置
                province = options.get(options1).getAreaName();
                city = cityOptions.get(options1).get(option2).getPickerViewText();
                provinceId = options.get(options1).getId();
                cityId = cityOptions.get(options1).get(option2).getId();
                tvCity.setText(province + "\t\t" + city);
            }
        });
    }


}
