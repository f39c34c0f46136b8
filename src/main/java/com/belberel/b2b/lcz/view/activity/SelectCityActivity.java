/*
 * Lets the user pick a province and city from a two-level picker built from the store list the
 * presenter loads. initData creates the presenter and picker and requests the list; refresh groups
 * the stores by province and shows the picker, and confirming a choice finishes with result code
 * SELECT_CITY and the city id, province name and city name as extras. On a connection error the
 * retry view appears, and retryClick asks the presenter again.
 */
package com.belberel.b2b.lcz.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseListPresenter;
import com.belberel.b2b.lcz.base.BaseListView;
import com.belberel.b2b.lcz.base.BaseTitleActivity;
import com.belberel.b2b.lcz.model.ProvinceBean;
import com.belberel.b2b.lcz.model.StoreBean;
import com.belberel.b2b.lcz.utils.DialogUtil;
import com.belberel.b2b.lcz.widget.pickerview.OptionsPickerView2;

import java.util.ArrayList;
import java.util.List;

public class SelectCityActivity extends BaseTitleActivity implements BaseListView {

    public static final int SELECT_CITY = 100;

    private BaseListPresenter mPresenter;
    private OptionsPickerView2 mPickerView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select_city;
    }

    @Override
    protected void retryClick() {
        mPresenter.selectCity();
    }

    @Override
    protected void initView() {
        setTitleName("选择城市");
    }

    @Override
    protected void initData(Bundle mSavedInstanceState) {
        mPresenter = new BaseListPresenter(this);
        mPickerView = new OptionsPickerView2(this);
        mPickerView.setDecorView(R.id.activity_select_city);
        mPresenter.selectCity();
    }

    @Override
    @OnClick({R.id.btn_top_left, R.id.tv_hint})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.tv_hint:
                DialogUtil.showDialog(this, false, null, "很抱歉，纸票融资服务当前仅支持北京、上海、杭州等城市，其他城市陆续开通中。", null, null);
                break;
        }

    }

    @Override
    public void showError(Object error) {

    }

    @Override
    public void refresh(List info) {
        showContent();
        // 选择器
        final List<String> province = new ArrayList<>();
        // Provinces are kept in first-seen order without duplicates; for stores (A, x), (B, y),
        // (A, z) the list is [A, B].
        for (StoreBean pro : (List<StoreBean>) info) {
            if (!province.contains(pro.getProvinceName())) {
                province.add(pro.getProvinceName());
            }
        }
        final ArrayList<ArrayList<ProvinceBean.AreaBean>> cityLists = new ArrayList<>();
        // cityLists runs parallel to province: entry k holds the cities of province k in store
        // order, so the example gives [[x, z], [y]]. Each city id is parsed from the store's id
        // string with Integer.valueOf.
        for (int k = 0; k < province.size(); k++) {
            ArrayList<ProvinceBean.AreaBean> area = new ArrayList<>();
            for (int i = 0; i < info.size(); i++) {
                if (((StoreBean) info.get(i)).getProvinceName().equals(province.get(k))) {
                    area.add(new ProvinceBean.AreaBean(((StoreBean) info.get(i)).getCityName(), Integer.valueOf(((StoreBean) info.get(i)).getCityId())));
                }
            }
            cityLists.add(area);
        }

        mPickerView.setPicker((ArrayList<String>) province, cityLists, true);
        //设置是否循环滚动
        mPickerView.setCyclic(false);
        mPickerView.show();
        mPickerView.setSelectOptions(0, 0);
        //监听确定选择按钮
        mPickerView.setOnoptionsSelectListener(new OptionsPickerView2.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // 返回的分别是三个级别的选中位置
                Intent intent = new Intent();
                // options1 and option2 index province and cityLists directly, which holds because
                // the picker was given those same lists; the third position is not used.
                intent.putExtra("cityId", cityLists.get(options1).get(option2).getId());
                intent.putExtra("provinceName", province.get(options1));
                intent.putExtra("cityName", cityLists.get(options1).get(option2).getAreaName());
                setResult(SELECT_CITY, intent);
                finish();
            }
        });
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void errorConnect(Exception e) {
        showToast(getResources().getString(R.string.error_connect));
        showRetry();
    }
}
