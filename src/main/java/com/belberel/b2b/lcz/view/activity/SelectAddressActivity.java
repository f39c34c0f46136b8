/*
 * Lists the user's addresses page by page and returns the tapped one to the caller. onResume,
 * pull-to-refresh and retry reload page 1 through SelectAddrPresenter, and scrolling to the end
 * requests the next page. The presenter answers through refresh, load or errorConnect, which
 * replace the list, extend it, or roll back the page counter. The field page is the state these
 * share. The back button returns the address whose id was passed in, or REFRESH if it is not in
 * the list, and the right title button opens address management.
 */
package com.belberel.b2b.lcz.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.adapter.SelectAddressAdapter;
import com.belberel.b2b.lcz.base.BaseTitleActivity;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.AddressBean;
import com.belberel.b2b.lcz.presenter.SelectAddrPresenter;
import com.belberel.b2b.lcz.utils.Constant;
import com.belberel.b2b.lcz.view.view_inter.SelectAddrView;
import com.belberel.b2b.lcz.widget.recyclerload.HaoRecyclerView;
import com.belberel.b2b.lcz.widget.recyclerload.OnLoadMoreListener;

import java.util.List;

/**
 * 选择地址
 */

public class SelectAddressActivity extends BaseTitleActivity implements SelectAddrView, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.btn_top_left)
    LinearLayout btnTopLeft;
    @BindView(R.id.rv_select_address)
    HaoRecyclerView rvSelectAddress;
    @BindView(R.id.swr)
    SwipeRefreshLayout swr;
    @BindView(R.id.right_view_text)
    TextView rightViewText;

    /**
     * Activity.RESULT_OK is -1, so setResult calls in this class send 100 instead, and the caller
     * must compare against this class's constant.
     */
    public static final int RESULT_OK = 100;
    public static final int REFRESH = 101;

    //选中的地址id
    private String addressId;
    /**
     * Page numbers start at 1; onRefresh resets it, onLoadMore advances it and errorConnect steps
     * it back.
     */
    private int page;

    SelectAddressAdapter mAdapter;
    SelectAddrPresenter mPresenter;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select_address;
    }

    @Override
    protected void retryClick() {
        onRefresh();
    }

    @Override
    protected void initView() {
        setTitleStyle("返回", "管理");
        setTitleName("地址选择");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //获取id
        addressId = getIntent().getExtras().getString("id", "");
        swr.setColorSchemeResources(R.color.main_color);
        rvSelectAddress.setLayoutManager(new LinearLayoutManager(this));
        mPresenter = new SelectAddrPresenter(this);
        mAdapter = new SelectAddressAdapter(this);

        rvSelectAddress.setAdapter(mAdapter);

        swr.setOnRefreshListener(this);
        rvSelectAddress.setOnLoadMoreListener(this);
    }

    @Override
    protected void initEvent(){
        rvSelectAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //获取bean
                AddressBean bean = mAdapter.getData().get(position);
                // The whole bean goes back under "content", the same key the back button uses, so
                // the caller can read both exits the same way.
                Intent intent = new Intent();
                intent.putExtra("content", bean);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    @OnClick({R.id.btn_top_left, R.id.right_view_text})
    public void onClick(View v) {
        switch (v.getId()) {
            // If the address selected when the screen opened is still among the loaded pages, the
            // copy from the current list is returned as if tapped; otherwise REFRESH with no data
            // is sent.
            case R.id.btn_top_left:
                //找到选中的item
                List<AddressBean> list = mAdapter.getData();
                Intent intent = new Intent();
                for (AddressBean bean: list) {
                    if (addressId.equals(bean.getId())) {
                        intent.putExtra("content", bean);
                        setResult(RESULT_OK, intent);
                        finish();
                        // Returning here skips the REFRESH result set after the loop.
                        return;
                    }
                }
                setResult(REFRESH);
                finish();
                break;
            case R.id.right_view_text:
                openActivity(ManageAddressActivity.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, which covers the first display and the return from
        // ManageAddressActivity, where the addresses may have changed.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        rvSelectAddress.setCanloadMore(false);
        // A zero delay still runs the reload on a later pass of the main thread's queue rather
        // than inside the caller (onResume, the swipe gesture or retryClick).
        rvSelectAddress.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mPresenter.getAddress(UserInfoSaver.getUserId(), UserInfoSaver.getToken(), page + "", Constant.REFRESH);
                // Both refresh indicators stop right after the request is issued, not when its
                // data arrives.
                rvSelectAddress.refreshComplete();
                swr.setRefreshing(false);
            }
        }, 0);
    }

    @Override
    public void onLoadMore() {
        // Waits one second before asking for the next page.
        rvSelectAddress.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page advances before the request and is rolled back in errorConnect if it
                // fails, so a failed page is requested again.
                page++;
                mPresenter.getAddress(UserInfoSaver.getUserId(), UserInfoSaver.getToken(), page + "", Constant.MORE);
            }
        }, 1000);
    }

    @Override
    public void refresh(List data) {
        // A null result leaves the current list as it is.
        if (data != null) {
            showContent();
            mAdapter.setData(data);
        }
    }

    @Override
    public void load(List data) {
        if (data != null) {
            // An empty page marks the end: if page 3 comes back empty, page stays 3 and
            // loadMoreEnd is called.
            if (data.size() > 0) {
                mAdapter.addData(data);
                rvSelectAddress.loadMoreComplete();
            } else {
                rvSelectAddress.loadMoreEnd();
            }
        }
    }

    @Override
    public void errorConnect(Exception e) {
        // Example: page 3 fails, so page goes back to 2 and the next load-more asks for 3 again; a
        // failure on page 1 leaves it at 1.
        if (page > 1) {
            page--;
        }
        rvSelectAddress.loadMoreComplete();
    }

}
