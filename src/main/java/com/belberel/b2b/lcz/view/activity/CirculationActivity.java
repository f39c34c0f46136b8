/*
 * Shows the circulation history of one order as a list, fetched through CirculationPresenter by
 * the order number in the intent extras. getData picks one of two paths from the "from" extra.
 * With "rongzi" it hides the user header, binds a CirculAdapter and calls getMyOrderState, whose
 * result arrives in updateList. Otherwise it binds the inner CirculationAdapter and calls
 * getSearchOrderState with the saved user id and token, whose result arrives in updateData. Each
 * callback, and errorConnect, dismisses the progress dialog that initData shows, and each callback
 * writes only to the adapter its own path created.
 */
package com.belberel.b2b.lcz.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.adapter.CirculAdapter;
import com.belberel.b2b.lcz.base.BaseTitleActivity;
import com.belberel.b2b.lcz.base.BaseViewAdapter;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.CirculationBean;
import com.belberel.b2b.lcz.model.CirculationTmpBean;
import com.belberel.b2b.lcz.presenter.CirculationPresenter;
import com.belberel.b2b.lcz.utils.DateUtils;
import com.belberel.b2b.lcz.view.view_inter.CirculateView;

import java.util.ArrayList;
import java.util.List;

public class CirculationActivity extends BaseTitleActivity implements CirculateView {


    @BindView(R.id.left_view_text)
    TextView leftViewText;
    @BindView(R.id.btn_top_left)
    LinearLayout btnTopLeft;
    @BindView(R.id.centre_view_text)
    TextView centreViewText;
    @BindView(R.id.right_view_text)
    TextView rightViewText;
    @BindView(R.id.rl_title_back)
    RelativeLayout baseRllyTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.titleuser)
    LinearLayout titleuser;

    private CirculationPresenter mPresenter;
    /**
     * Created only on the "rongzi" path of getData and read by updateList; it stays null on the
     * other path.
     */
    private CirculAdapter mAdapter;

    /**
     * Timeline rows for the search path: every row gets its comment text and a reformatted create
     * time, but only row 0 gets the status-based dot and colors.
     */
    class CirculationAdapter extends BaseViewAdapter {
        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // Inflates a new row on each call and ignores convertView, so no row keeps styling
            // left over from another position.
            convertView = layoutInflater.inflate(R.layout.item_circulation, null);
            TextView title = (TextView) convertView.findViewById(R.id.title);
            TextView time = (TextView) convertView.findViewById(R.id.time);
            TextView body = (TextView) convertView.findViewById(R.id.body);
            ImageView dot = (ImageView) convertView.findViewById(R.id.iv_dot);
            View top = convertView.findViewById(R.id.view_head);
            CirculationTmpBean data = (CirculationTmpBean) getItem(i);
            convertView.measure(0, 0);
            // Rows after the first keep the layout's default colors, dot size and body visibility.
            if (i == 0) {
                top.setVisibility(View.INVISIBLE);
                title.setTextColor(getResources().getColor(R.color.main_color));
                ViewGroup.LayoutParams linearParams = dot.getLayoutParams(); //取圆点当前的布局参数
                linearParams.height = 30;// 圆点的高强制设成30
                linearParams.width = 30;// 圆点的宽强制设成30
                dot.setLayoutParams(linearParams); //使设置好的布局参数应用到圆点
                dot.setBackgroundResource(R.drawable.circulate_normal);

                // Status 8 picks the done dot and title color, 10 and 11 the error ones, and any
                // other value the in-progress ones; each branch replaces the dot set just above,
                // and the default branch leaves the body color unchanged.
                switch (data.getStatus()) {
                    case 8:
                        dot.setBackgroundResource(R.drawable.circulate_done);
                        title.setTextColor(viewGroup.getResources().getColor(R.color.done_color));
                        time.setTextColor(viewGroup.getResources().getColor(R.color.minor_color));
                        body.setTextColor(viewGroup.getResources().getColor(R.color.minor_color));
                        break;
                    case 10:
                    case 11:
                        dot.setBackgroundResource(R.drawable.circulate_error);
                        title.setTextColor(viewGroup.getResources().getColor(R.color.warn_color));
                        time.setTextColor(viewGroup.getResources().getColor(R.color.minor_color));
                        body.setTextColor(viewGroup.getResources().getColor(R.color.minor_color));
                        break;
                    default:
                        dot.setBackgroundResource(R.drawable.circulate_process);
                        title.setTextColor(viewGroup.getResources().getColor(R.color.hint_color));
                        time.setTextColor(viewGroup.getResources().getColor(R.color.minor_color));
                        break;
                }
                // Body text appears only when info is non-empty; otherwise the layout's own
                // visibility stands.
                if (!TextUtils.isEmpty(data.getInfo())) {
                    body.setVisibility(View.VISIBLE);
                    body.setText(data.getInfo());
                }
            }
            title.setText(data.getComment());
            // Turns the dashed form into a dotted one with a wide gap, so a value shaped like
            // yyyy-MM-dd HH:mm:ss becomes yyyy.MM.dd, five spaces, then the same time; createTime
            // must be non-null because toString is called on it.
            time.setText(DateUtils.customFormat(data.getCreateTime().toString(), "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd     HH:mm:ss"));
            return convertView;
        }
    }


    /**
     * Refetches by rerunning getData, which also builds a fresh adapter and attaches it to the
     * list.
     */
    @Override
    protected void retryClick() {
        getData();
    }

    @Override
    protected void initView() {
        setTitleName("订单流转详情");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter must exist before getData, which calls it at once; whichever callback
        // answers closes the dialog.
        mPresenter = new CirculationPresenter(this);
        getData();
        progressDialog.show();
    }

    /**
     * Created only on the search path of getData and read by updateData.
     */
    private CirculationAdapter circulationAdapter;
    /**
     * Once set to true it stays true for the activity's life, since getData never sets it back.
     */
    private boolean isRongzi;

    private void getData() {
        // The launching intent must carry extras, because getString is called on the bundle
        // directly; a missing "from" extra defaults to empty and selects the search path.
        Bundle bundle = this.getIntent().getExtras();
        String orderNo = bundle.getString("orderNo");
        String type = bundle.getString("from", "");
        if ("rongzi".equals(type)) {
            isRongzi = true;
        }
        //根据orderNo 从web接口获取数据
        setTitleName("订单流转详情");
        if (isRongzi) {
            mAdapter = new CirculAdapter();
            //隐藏表头
            titleuser.setVisibility(View.GONE);
            listView.setAdapter(mAdapter);
            mPresenter.getMyOrderState(orderNo);//获取订单详情里的订单流转
        } else {
            circulationAdapter = new CirculationAdapter();
            listView.setAdapter(circulationAdapter);//全单查询
            mPresenter.getSearchOrderState(orderNo, UserInfoSaver.getUserId(), UserInfoSaver.getToken());//获取订单列表里的订单流转
        }
    }

    @OnClick(R.id.btn_top_left)
    @Override
    public void onClick(View v) {
        // Only the back button is handled here; it closes the screen.
        switch (v.getId()) {
            case R.id.btn_top_left:
                finish();
                break;

        }
    }

    @Override
    public void updateList(List<CirculationTmpBean> orderList) {
        // Answers getMyOrderState on the "rongzi" path and writes to mAdapter, which only that
        // path creates.
        showContent();
        super.dismissDialog();
        // 若第一个status不为 3、7、4、6，则在开头插入一条下一步提示
        if (orderList.get(0).getStatus() != 3 && orderList.get(0).getStatus() != 7 && orderList.get(0).getStatus() != 4 && orderList.get(0).getStatus() != 6) {
            // The inserted entry carries only the first entry's next-step text, and its other
            // fields keep their defaults. The list needs at least one entry because get(0) is read
            // first, and it is changed in place before being handed to the adapter.
            CirculationTmpBean bean = new CirculationTmpBean();
            bean.setComment(orderList.get(0).getCommentNext());
            orderList.add(0, bean);
        }
        mAdapter.addData(orderList);//刷新控件
    }

    @Override
    public void updateData(CirculationBean item) {
        // Answers getSearchOrderState; a null list leaves the rows empty while still showing
        // content and closing the dialog.
        showContent();
        super.dismissDialog();
        if (item.getList() != null) {
            // Without a user, the name and phone header is hidden.
            if (item.getUser() != null) {
                tvName.setText(item.getUser().getEmployeeName());
                tvPhone.setText(item.getUser().getMobileOne());
            } else {
                titleuser.setVisibility(View.GONE);
            }

            List<CirculationTmpBean> list = new ArrayList<>();
            CirculationTmpBean bean = item.getList().get(0);
            if (!"".equals(bean.getCommentNext())) {
                list.add(bean);
                list.addAll(item.getList());
                circulationAdapter.setData(item.getList());
            } else {
                circulationAdapter.setData(item.getList());
            }

        }

    }

    @Override
    public void errorConnect(Exception e) {
        // Only closes the dialog and shows a toast; the retry path reruns getData.
        super.dismissDialog();
        showToast(getResources().getString(R.string.error_connect));
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_circulation;
    }

}
