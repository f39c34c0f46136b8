/*
 * Shows a paged list of gifts with pull-to-refresh and load-more, and feeds the results from
 * ListMorePresenter into GiftAdapter. initData creates the presenter and requests the current
 * page, then attaches the adapter and listeners. The presenter answers through refresh, which
 * replaces the adapter data, through load, which appends to it, or through errorConnect on
 * failure. The page field is shared by every request path: onRefresh resets it to 1, onLoadMore
 * increments it, and errorConnect steps it back.
 */
package com.belberel.b2b.lcz.view.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.adapter.GiftAdapter;
import com.belberel.b2b.lcz.base.BaseTitleActivity;
import com.belberel.b2b.lcz.model.GiftBean;
import com.belberel.b2b.lcz.presenter.ListMorePresenter;
import com.belberel.b2b.lcz.view.view_inter.UIListView;
import com.belberel.b2b.lcz.widget.recyclerload.HaoRecyclerView;
import com.belberel.b2b.lcz.widget.recyclerload.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GiftActivity extends BaseTitleActivity implements UIListView, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.centre_view_text)
    TextView centreViewText;
    @BindView(R.id.right_view_text)
    TextView rightViewText;
    @BindView(R.id.left_view_text)
    TextView leftViewText;
    @BindView(R.id.btn_top_left)
    LinearLayout btn_top_left;
    @BindView(R.id.swr)
    SwipeRefreshLayout swr;
    @BindView(R.id.listView)
    HaoRecyclerView listView;


    /**
     * Page number of the most recent request, starting at 1; errorConnect never lowers it below 1.
     */
    private int page = 1;
    GiftAdapter giftAdapter;
    ListMorePresenter mPresenter;

    @Override
    protected void retryClick() {
        // Retries the current page; the retry view shows only at start, when that is page 1.
        mPresenter.giftList(page);
    }

    @Override
    protected void initView() {
        setTitleName("精彩活动");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {


        // Shown before the first request; errorConnect dismisses it if that request fails.
        progressDialog.show();
        mPresenter = new ListMorePresenter(this);
        mPresenter.giftList(page);
        giftAdapter = new GiftAdapter(this);

        swr.setColorSchemeResources(R.color.main_color);
        swr.setOnRefreshListener(this);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(giftAdapter);
        listView.setOnLoadMoreListener(this);

    }

    @Override
    public void errorConnect(Exception e) {
        dismissDialog();
        swr.setRefreshing(false);
        listView.refreshComplete();
        listView.loadMoreComplete();
        // Undoes the increment from onLoadMore so the next load-more asks for the same page again.
        // For example, a failed request for page 3 leaves page at 2, and the next scroll requests
        // page 3 again. Page 1 is left alone because refresh and the first load never increment
        // it.
        if (page > 1) {
            page--;
        }
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_gift;
    }


    @Override
    @OnClick({R.id.btn_top_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
        }
    }

    /**
     * Collects the file paths of the first two gifts at most: none for an empty list, one for a
     * single item. Each path is wrapped as a {"filePath": ...} object in a local JSONArray. Any
     * exception while building the JSON is printed and swallowed.
     */
    private void saveGiftPath(List<GiftBean> result) {
        List<String> paths = new ArrayList<>();
        if (result.size() == 1) {
            paths.add(result.get(0).getFilePath());
        } else if (result.size() >= 2) {
            paths.add(result.get(0).getFilePath());
            paths.add(result.get(1).getFilePath());
        }

        JSONArray array = new JSONArray();

        try {
            int i = 0;
            while (i < paths.size()) {
                JSONObject object = new JSONObject();
                object.put("filePath", paths.get(i));
                array.put(object);
                i++;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off while the list is reloaded from page 1.
        listView.setCanloadMore(false);
        page=1;
        mPresenter.giftList(page);
    }

    @Override
    public void onLoadMore() {
        // page is bumped before the request; errorConnect rolls it back if the request fails.
        page++;
        mPresenter.giftList(page);
    }

    @Override
    public void refresh(List result) {
        showContent();
        swr.setRefreshing(false);
        // Runs before setData, so the paths come from the same list that is about to replace the
        // adapter contents. The cast assumes the presenter delivers GiftBean items.
        saveGiftPath((List<GiftBean>) result);
        listView.refreshComplete();
        giftAdapter.setData((List<GiftBean>) result);
    }

    @Override
    public void load(List result) {
        // Ends the footer's loading state before the new page is appended to the existing rows.
        listView.loadMoreComplete();
        giftAdapter.addData((List<GiftBean>) result);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError(Object obj) {

    }
}
