/*
 * Shows stores near a location and lets the user pick another province and city to search around.
 * On setup it reads the saved province and city from shared preferences and shows them. If none is
 * saved and coarse location permission is missing, it shows a dialog that leads to the app's
 * settings page. It then asks the presenter for stores near the saved coordinates and for the city
 * list. Each resume starts LocationService and shows a progress dialog that stays up until an
 * UpdateLocationEvent arrives over EventBus and refreshes the city label. The presenter answers
 * through showPicker, updateUI, showEmpty and showError, and a city chosen in the picker starts a
 * new store query with that city's coordinates.
 */
package com.belberel.b2b.lcz.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.base.BaseRecylerAdapter;
import com.belberel.b2b.lcz.model.ProvinceBean;
import com.belberel.b2b.lcz.model.StoreBean;
import com.belberel.b2b.lcz.presenter.StoreQueryPresenter;
import com.belberel.b2b.lcz.service.LocationService;
import com.belberel.b2b.lcz.utils.BaseHelper;
import com.belberel.b2b.lcz.utils.CommonUtil;
import com.belberel.b2b.lcz.utils.DialogUtil;
import com.belberel.b2b.lcz.utils.SharedPrefsUtil;
import com.belberel.b2b.lcz.view.view_inter.StoreQueryView;
import com.belberel.b2b.lcz.widget.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 门店查询页面
 */

public class StoreQueryActivity extends BaseEasyActivity implements StoreQueryView {

    @BindView(R.id.btn_top_left)
    LinearLayout btnTopLeft;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.rv_store)
    RecyclerView rvStore;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    /**
     * Created in initData, and every store query goes through it, so clicks and picker callbacks
     * assume initData has already run.
     */
    StoreQueryPresenter mPresenter;
    /**
     * Created empty in initData; only showPicker gives it options, so what a tap on the city label
     * shows depends on the presenter having called showPicker.
     */
    OptionsPickerView mPickerView;
    MyAdapter mAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_store_query;
    }

    @Override
    protected void initView() {
        setTitleName("门店查询");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration pairs with unregister in onDestroy; without it receiveEvent, the only place
        // here that dismisses the progress dialog shown in onResume, would never run.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from holding this destroyed activity and calling into its
        // views.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Province and city come from the same preferences group that receiveEvent reads; an empty
        // province means no location has been saved yet.
        String province = SharedPrefsUtil.getValue("baidu", "province", "");
        String city = SharedPrefsUtil.getValue("baidu", "city", "");
        if(!TextUtils.isEmpty(province)){
            tvCity.setText(province + " " + city);
        }else if(!BaseHelper.havePermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)){
            //没有获取定位权限，无法获取定位信息时弹出提示框
            DialogUtil.showDialog(StoreQueryActivity.this, true, null, "定位服务已关闭，您可以在系统设置中开启", null, new Runnable() {
                @Override
                public void run() {
                    // Opens this app's detail page in system settings, where location permission
                    // can be granted; the package URI built from getPackageName selects this app.
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
            });
        }

        mPresenter = new StoreQueryPresenter(this);
        mPickerView = new OptionsPickerView<>(this);
        // Coordinates are stored as strings and default to empty, so the first query may go out
        // with empty coordinates if no location has been saved yet.
        String latitude = SharedPrefsUtil.getValue("baidu", "latitude", "");
        String longitude = SharedPrefsUtil.getValue("baidu", "longitude", "");
        // The first argument stays null here and in the picker callback; only the coordinates are
        // supplied.
        mPresenter.queryStore(null, latitude, longitude);
        mPresenter.selectCity();

        // updateUI writes into mAdapter, so it must exist before the presenter's first answer is
        // delivered.
        rvStore.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyAdapter(this);
        rvStore.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //启动定位服务
        startService(new Intent(StoreQueryActivity.this, LocationService.class));
        // Shown on every resume, including the return from the settings page; receiveEvent
        // dismisses it when the service posts a location update.
        progressDialog.show();
    }

    /**
     * EventBus calls this for each UpdateLocationEvent. It re-reads preferences rather than the
     * event, so the label shows the province and city saved last, and it leaves the label
     * unchanged when the province is empty.
     */
    @Subscribe
    public void receiveEvent(LocationService.UpdateLocationEvent event) {
        //更新当前城市
        String province = SharedPrefsUtil.getValue("baidu", "province", "");
        String city = SharedPrefsUtil.getValue("baidu", "city", "");
        if(!TextUtils.isEmpty(province)){
            tvCity.setText(province + " " + city);
        }
        // Dismissed even when the saved province is empty, so the dialog does not stay up after an
        // update without a province.
        dismissDialog();
    }

    @OnClick({R.id.btn_top_left, R.id.tv_city})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.tv_city:
                mPickerView.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    /**
     * Builds a two-level picker from the presenter's store list: distinct province names in
     * first-seen order, and for each province at the same index one area per store, holding its
     * city name, numeric city id and coordinates. Example: stores (A, c1), (B, c2), (A, c3) give
     * provinces [A, B] and areas [[c1, c3], [c2]].
     */
    @Override
    public void showPicker(List<StoreBean> historyList) {
        //初始化省市列表
        final List<String> provinceNames = new ArrayList<>();
        final List<ArrayList<ProvinceBean.AreaBean>> areaLists = new ArrayList<>();

        //初始化一级列表
        for(StoreBean bean : historyList){
            // The contains check keeps duplicate provinces out, scanning the names once per store.
            if(!provinceNames.contains(bean.getProvinceName())){
                provinceNames.add(bean.getProvinceName());
            }
        }

        //初始化二级列表
        for(int i = 0; i < provinceNames.size(); i++){
            ArrayList<ProvinceBean.AreaBean> areas = new ArrayList<>();
            for(int j = 0; j < historyList.size(); j++){
                if(historyList.get(j).getProvinceName().equals(provinceNames.get(i))){
                    // Integer.valueOf throws NumberFormatException for a city id that is not a
                    // decimal integer string.
                    areas.add(new ProvinceBean.AreaBean(historyList.get(j).getCityName(), Integer.valueOf(historyList.get(j).getCityId()), historyList.get(j).getLatitude(), historyList.get(j).getLongitude()));
                }
            }
            // Added once per province in the same order, so areaLists.get(i) always belongs to
            // provinceNames.get(i), which the select listener relies on.
            areaLists.add(areas);
        }

        mPickerView.setPicker(provinceNames, areaLists, true);
        mPickerView.setCyclic(false);
        // Starts the wheels on the first province and its first city.
        mPickerView.setSelectOptions(0, 0);
        mPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String str = provinceNames.get(options1) + " " + areaLists.get(options1).get(option2).getAreaName();
                // With the earlier example, options1 = 0 and option2 = 1 give "A c3" and a query
                // around c3's coordinates; the third position is ignored because only two levels
                // exist.
                tvCity.setText(str);
                // After a pick the label switches to the main colour; receiveEvent later changes
                // only its text.
                tvCity.setTextColor(getResources().getColor(R.color.main_color));

                String latitude = areaLists.get(options1).get(option2).getLatitude();
                String longitude = areaLists.get(options1).get(option2).getLongitude();
                //执行查询
                mPresenter.queryStore(null, latitude, longitude);
            }
        });
    }

    @Override
    public void updateUI(List<StoreBean> storeList) {
        // updateUI and showEmpty set opposite visibilities, so after either call only the list or
        // the empty view is shown.
        rvStore.setVisibility(View.VISIBLE);
        rlEmpty.setVisibility(View.GONE);
        mAdapter.setData(storeList);
    }

    @Override
    public void showEmpty() {
        rvStore.setVisibility(View.GONE);
        rlEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void errorConnect(Exception ex) {

    }

    /**
     * Static, so it holds no reference to the activity; the inflater, data list and context come
     * from BaseRecylerAdapter.
     */
    private static class MyAdapter extends BaseRecylerAdapter<StoreBean> {

        private MyAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = mInflater.inflate(R.layout.item_store, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final StoreBean storeBean = mData.get(position);
            ViewHolder vh = (ViewHolder) holder;

            vh.tvAddress.setText(storeBean.getAddress());

            if (!TextUtils.isEmpty(storeBean.getDistance())) {
                // The distance string is treated as metres and divided by 1000 for km with two
                // decimals, e.g. "1534" gives 1.534 and shows 1.53; a non-numeric string throws
                // NumberFormatException.
                double distance = Double.parseDouble(storeBean.getDistance()) / 1000;
                vh.tvDistance.setText("距离\b\b" + String.format("%.2f", distance) + "km");
            } else {
                // A null or empty distance shows the failure text instead of a number.
                vh.tvDistance.setText("距离获取失败");
            }

            // A new listener is set on each bind, so a recycled row dials the phone of the store
            // it now shows, not the one bound before.
            vh.ivContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.toCall(mContext, storeBean.getPhone());
                }
            });
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvAddress;
            TextView tvDistance;
            ImageView ivContact;

            public ViewHolder(View itemView) {
                super(itemView);
                tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
                tvDistance = (TextView) itemView.findViewById(R.id.tv_distance);
                ivContact = (ImageView) itemView.findViewById(R.id.iv_contact);
            }
        }
    }
}
