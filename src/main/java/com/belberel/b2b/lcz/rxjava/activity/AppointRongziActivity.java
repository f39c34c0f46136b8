/*
 * Screen that collects a city, a phone number and an SMS code, and passes them to the presenter to
 * book an appointment. initData shows any saved province and city, creates the picker and asks the
 * presenter for cities. The presenter reports back through the view callbacks: showPicker,
 * updateCode, success and showError. The text in tvCity and the field cityId are shared state.
 * Both the picker listener and the name match in showPicker set them together, and confirmAppoint
 * reads them. The code countdown lives in mDisposable, which onDestroy disposes.
 */
package com.belberel.b2b.lcz.rxjava.activity;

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
import com.belberel.b2b.lcz.model.ProvinceBean;
import com.belberel.b2b.lcz.model.StoreBean;
import com.belberel.b2b.lcz.rxjava.base.RxTitleActivity;
import com.belberel.b2b.lcz.rxjava.presenter.AppointRonziPresenter;
import com.belberel.b2b.lcz.rxjava.view.AppointRongziView;
import com.belberel.b2b.lcz.utils.CommonUtil;
import com.belberel.b2b.lcz.utils.DialogUtil;
import com.belberel.b2b.lcz.utils.SharedPrefsUtil;
import com.belberel.b2b.lcz.utils.StringUtils;
import com.belberel.b2b.lcz.view.activity.Main2Activity;
import com.belberel.b2b.lcz.widget.pickerview.OptionsPickerView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AppointRongziActivity extends RxTitleActivity<AppointRonziPresenter> implements AppointRongziView {

    @BindView(R.id.right_view_text)
    TextView rightViewText;
    @BindView(R.id.left_view_text)
    TextView leftViewText;
    @BindView(R.id.centre_view_text)
    TextView centreViewText;
    @BindView(R.id.iv_back_left)
    ImageView ivBackLeft;
    @BindView(R.id.btn_top_left)
    LinearLayout btnTopLeft;
    @BindView(R.id.rl_title_back)
    RelativeLayout rlTitleBack;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    /**
     * Holds the countdown subscription started by updateCode so that onDestroy can stop it.
     */
    private Disposable mDisposable;
    /**
     * intervalRange emits time + 1 values (0 to 60), so the label counts from 60 down to 0 before
     * the button comes back.
     */
    private static final int time = 60;  // 倒计时时间为60秒
    /**
     * Created in initData before the city request is sent, so showPicker has an instance to fill.
     */
    OptionsPickerView mPickerView;
    /**
     * Set by the picker, or by showPicker for a city shown from the saved location; stays 0 when
     * the city list holds no entry of that name.
     */
    private int cityId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_appoint_rongzi;
    }

    @Override
    protected void initView() {
        setTitleName("预约融资");
    }

    @Override
    protected void retryClick() {
        // Repeats the same city request that initData ends with.
        mPresenter.selectCity();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both values are read from the "baidu" preferences and default to empty. The text is set
        // only when a province exists, in the form "province city" with one space. showPicker
        // compares against that exact form.
        String province = SharedPrefsUtil.getValue("baidu", "province", "");
        String city = SharedPrefsUtil.getValue("baidu", "city", "");
        if (!TextUtils.isEmpty(province)) {
            tvCity.setText(province + " " + city);
        }
        mPickerView = new OptionsPickerView(this);
        mPresenter.selectCity();
    }

    @Override
    public void errorConnect(Exception e) {

    }

    @Override
    @OnClick({R.id.btn_top_left, R.id.tv_city, R.id.tv_get_code, R.id.tv_confirm, R.id.tv_contact})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.tv_city:
                //弹出地址选择器
                hideKeyboard();
                mPickerView.show();
                break;
            case R.id.tv_get_code:
                //获取验证码
                if (StringUtils.isMobile(etPhoneNumber.getText().toString().trim())) {
                    mPresenter.getVerifyCode(etPhoneNumber.getText().toString().trim(), "6");
                } else {
                    showToast("手机号码格式不正确");
                }
                break;
            case R.id.tv_confirm:
                //点击立即预约按钮
                confirmAppoint();
                break;
            case R.id.tv_contact:
                //联系客服
                CommonUtil.toCall(this, "400-000-0000");
                break;
            default:
                break;
        }
    }

    /**
     * 提交预约
     */
    private void confirmAppoint() {
        // The checks run in order (city, then phone, then code), and the first empty field shows
        // its toast and stops. The phone is checked only for emptiness here, not for format.
        // cityId is sent as it stands, so it is 0 when neither the picker nor the name match has
        // set it.
        if (TextUtils.isEmpty(tvCity.getText().toString())) {
            showToast("请选择城市或开启定位权限");
        } else if (TextUtils.isEmpty(etPhoneNumber.getText().toString())) {
            showToast("请输入手机号码");
        } else if (TextUtils.isEmpty(etVerifyCode.getText().toString())) {
            showToast("请输入验证码");
        } else {
            mPresenter.confirmAppoint(cityId, tvCity.getText().toString().trim(), "111111", etPhoneNumber.getText().toString().trim(), etVerifyCode.getText().toString().trim());
        }

    }

    @Override
    public void showError(String mMsg) {
        showToast(mMsg);
    }

    @Override
    public void showPicker(List<StoreBean> mList) {
        // Collects distinct province names in first-seen order. For example, entries (A,x), (B,y),
        // (A,z) give provinces [A, B] and areaLists [[x, z], [y]]. Index i of areaLists always
        // belongs to index i of provinces, which the select listener relies on.
        final ArrayList<String> provinces = new ArrayList<>();
        for (StoreBean bean : mList) {
            if (!provinces.contains(bean.getProvinceName())) {
                provinces.add(bean.getProvinceName());
            }
        }
        final ArrayList<ArrayList<ProvinceBean.AreaBean>> areaLists = new ArrayList<>();
        for (int i = 0; i < provinces.size(); i++) {
            ArrayList<ProvinceBean.AreaBean> mList2 = new ArrayList<>();
            for (int j = 0; j < mList.size(); j++) {
                if (mList.get(j).getProvinceName().equals(provinces.get(i))) {
                    mList2.add(new ProvinceBean.AreaBean(mList.get(j).getCityName(), Integer.valueOf(mList.get(j).getCityId())));
                }
            }
            areaLists.add(mList2);
        }
        // A city shown from the saved location takes the id of the entry with the same province
        // and city names, as the picker would set it.
        for (StoreBean bean : mList) {
            // When several entries match, the last one wins. When none match, cityId keeps its
            // previous value.
            if (tvCity.getText().toString().equals(bean.getProvinceName() + " " + bean.getCityName())) {
                cityId = Integer.valueOf(bean.getCityId());
            }
        }
        //省市联动效果
        mPickerView.setPicker(provinces, areaLists, true);
        //不循环滚动
        mPickerView.setCyclic(false);
        //设置默认选中的项目
        mPickerView.setSelectOptions(0, 0);
        //监听确定选择按钮
        mPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                // Reads the same final lists the picker was built from. option3 is not used
                // because only two levels are given. It writes cityId and the "province city" text
                // together, in the form that the match in showPicker expects.
                cityId = areaLists.get(option1).get(option2).getId();
                String tx = provinces.get(option1) + " " + areaLists.get(option1).get(option2).getAreaName();
                tvCity.setText(tx);
                tvCity.setTextColor(getResources().getColor(R.color.main_color));
            }
        });
    }

    @Override
    public void updateCode() {
        //避免重复点击
        showToast("短信已发送");
        // Emits 0 to 60, one per second with no initial delay, on the RxJava computation
        // scheduler, then switches to the main thread for the view updates. Tick 0 shows 60
        // seconds and tick 60 shows 0 seconds. Then completion runs.
        mDisposable = Flowable.intervalRange(0, time + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long num) throws Exception {
                        // The button is disabled on every tick, so it cannot be pressed again
                        // during the countdown.
                        tvGetCode.setEnabled(false);//将按钮变成不可点击   防止重复点击
                        tvGetCode.setTextColor(getResources().getColor(R.color.code_green));
                        tvGetCode.setText(time - (num) + "秒后重发");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // After the last tick, the button is enabled again and its label is reset.
                        tvGetCode.setTextColor(getResources().getColor(R.color.code_green));
                        tvGetCode.setEnabled(true);
                        tvGetCode.setText("获取验证码");
                    }
                }).subscribe();
    }

    @Override
    public void success() {
        // The dialog gets two Runnables. The first opens Main2Activity and then finishes this
        // screen; the second only finishes it.
        DialogUtil.showDialog(this, true, "提交成功", "我们会尽快安排专人联系您， 请耐心等待。",
                getResources().getColor(R.color.main_color), getResources().getColor(R.color.main_color),
                "返回首页", "知道了", true, R.drawable.success, new Runnable() {
                    @Override
                    public void run() {
                        openActivity(Main2Activity.class);
                        finish();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mDisposable stays null until a code has been sent. Disposing stops ticks from touching
        // views after the screen is destroyed.
        if (mDisposable != null) {
            mDisposable.dispose();   //记得释放资源
        }
    }

    @Override
    protected void initInject() {
        // Fills mPresenter through the activity component; every presenter call in this class
        // depends on it.
        getActivityComponent().inject(this);
    }
}
