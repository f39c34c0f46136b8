/*
 * Shows a paged, pull-to-refresh list of either messages or notices, chosen by the boolean
 * "isActive" argument. When it is true, status is "0", MessageAdapter is used and MessagePresenter
 * loads data; otherwise NoticePresenter loads data and fills NoticeAdapter. The presenters report
 * back through refresh, load, showError and errorConnect. pageNum and loadingMore track paging so
 * that a failed load-more rolls the page back. A MsgListActivity.MessageEvent on the EventBus
 * reloads the first page, and tapping an item opens MsgDetailActivity.
 */
package com.belberel.b2b.lcz.view.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.adapter.MessageAdapter;
import com.belberel.b2b.lcz.adapter.NoticeAdapter;
import com.belberel.b2b.lcz.base.BaseRecylerAdapter;
import com.belberel.b2b.lcz.base.BaseWorkFragment;
import com.belberel.b2b.lcz.model.MsgBean;
import com.belberel.b2b.lcz.model.NoticeBean;
import com.belberel.b2b.lcz.presenter.MessagePresenter;
import com.belberel.b2b.lcz.presenter.NoticePresenter;
import com.belberel.b2b.lcz.utils.Constant;
import com.belberel.b2b.lcz.view.activity.MsgDetailActivity;
import com.belberel.b2b.lcz.view.activity.MsgListActivity;
import com.belberel.b2b.lcz.view.view_inter.MessageView;
import com.belberel.b2b.lcz.view.view_inter.NoticeView;
import com.belberel.b2b.lcz.widget.recyclerload.HaoRecyclerView;
import com.belberel.b2b.lcz.widget.recyclerload.OnLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MsgActiveFragment extends BaseWorkFragment implements MessageView
        , SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, AdapterView.OnItemClickListener
        , NoticeView {

    @BindView(R.id.rv_msg)
    HaoRecyclerView rvMsg;
    @BindView(R.id.swr)
    SwipeRefreshLayout swr;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    MessagePresenter mPresenter;
    NoticePresenter mNoticePresenter;
    BaseRecylerAdapter mAdapter;
    /**
     * One-based page of the last request; loadingMore is true only while a MORE request is
     * pending, so an error undoes only that page step.
     */
    private int pageNum;
    private boolean loadingMore;
    /**
     * "0" selects message mode and any other value selects notice mode; the value is also passed
     * as "type" to the detail screen.
     */
    private String status = "";

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_msg_active;
    }

    @Override
    protected void retryClick() {
        // Recomputes status from the arguments and reloads the first page; the adapter chosen in
        // initData is kept.
        Bundle arguments = getArguments();
        if (arguments != null) {
            boolean isActive = arguments.getBoolean("isActive");
            if (isActive) {
                status = "0";
            } else {
                status = "1";
            }
        }
        getData();
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            boolean isActive = arguments.getBoolean("isActive");
            if (isActive) {
                status = "0";
                mAdapter = new MessageAdapter(getContext());
            } else {
                status = "1";
                mAdapter = new NoticeAdapter(getContext());
            }
        }
        swr.setColorSchemeResources(R.color.main_color);

        // MessagePresenter receives the view through its constructor, while NoticePresenter is
        // attached here and detached in onDestroy.
        mPresenter = new MessagePresenter(this);
        mNoticePresenter = new NoticePresenter();
        mNoticePresenter.attachView(this);

        rvMsg.setTag(getTag());
        rvMsg.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMsg.setAdapter(mAdapter);
        swr.setOnRefreshListener(this);
        rvMsg.setOnLoadMoreListener(this);
        rvMsg.setOnItemClickListener(this);
        setEmptyResource(rlEmpty, R.drawable.msg_empty, "暂无消息");
        // The dialog is dismissed by refresh or by one of the error callbacks.
        progressDialog.show();
        getData(); //初始化刷新
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here and unregistration in onDestroy must stay paired, so events arrive for
        // the whole fragment lifetime, including while the view is recreated.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mNoticePresenter.detachView();
    }

    @Subscribe
    public void onReceiveEvent(MsgListActivity.MessageEvent myEvent) {
        showToast("标记成功");
        onRefresh();
    }


    /**
     * Resets paging to page 1 with no load-more pending before asking the presenter for a REFRESH
     * page.
     */
    private void getData() {
        pageNum = 1;
        loadingMore = false;
        if (status.equals("0")) {
            mPresenter.getMessage(pageNum, status, Constant.REFRESH);
        } else {
            mNoticePresenter.getNotice(pageNum, Constant.REFRESH);
        }

    }

    @Override
    public void errorConnect(Exception e) {
        dismissDialog();
        finishFailedLoadMore();
        showToast(getResources().getString(R.string.error_connect));
    }

    @Override
    public void showError(String message) {
        dismissDialog();
        finishFailedLoadMore();
        showToast(message);
    }

    @Override
    public void updateUI(Object data) {

    }


    @Override
    public void refresh(List data) {
        dismissDialog();
        // A null or empty first page shows the empty placeholder and leaves the adapter holding
        // whatever data it had before.
        if (data != null && data.size() > 0) {
            showContent();
            mAdapter.setData(data);
            rvMsg.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
        } else {
            rvMsg.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void load(List data) {
        // A non-empty page is appended and the footer is re-armed; an empty page calls loadMoreEnd
        // to signal that no more pages exist.
        loadingMore = false;
        if (data != null && data.size() > 0) {
            mAdapter.addData(data);
            rvMsg.loadMoreComplete();
        } else {
            rvMsg.loadMoreEnd();
        }
    }

    @Override
    public void showError(Object message) {
        dismissDialog();
        finishFailedLoadMore();
        showToast(message.toString());
    }


    @Override
    public void onRefresh() {
        // Load-more is turned off while the first page is requested; the refresh indicators are
        // cleared right after the request is issued, without waiting for its result.
        rvMsg.setCanloadMore(false);
        pageNum = 1;
        loadingMore = false;
        if (status.equals("0")) {
            mPresenter.getMessage(pageNum, status, Constant.REFRESH);
        } else {
            mNoticePresenter.getNotice(pageNum, Constant.REFRESH);
        }
        rvMsg.refreshComplete();
        swr.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        // pageNum is advanced before the request; a failed load rolls it back so the next
        // attempt asks for the same page.
        pageNum++;
        loadingMore = true;
        if (status.equals("0")) {
            mPresenter.getMessage(pageNum, status, Constant.MORE);
        } else {
            mNoticePresenter.getNotice(pageNum, Constant.MORE);
        }
    }

    /**
     * Example: pageNum goes from 2 to 3 for a load-more; on error it drops back to 2 and
     * loadMoreComplete lets the footer trigger the same page again.
     */
    private void finishFailedLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            pageNum--;
            rvMsg.loadMoreComplete();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int msgId;
        Bundle bundle = new Bundle();
        // The casts rely on the adapter matching status: MsgBean.MsgListBean items in message mode
        // and NoticeBean.ContentBean items in notice mode.
        if (status.equals("0")) {
            MsgBean.MsgListBean msgListBean = (MsgBean.MsgListBean) mAdapter.getData().get(position);
            msgId = msgListBean.getMessageId();
            //标记消息已读
            msgListBean.setReadFlag("1");
            //刷新指定Item
            mAdapter.notifyItemChanged(position);
        } else {
            NoticeBean.ContentBean contentBean = (NoticeBean.ContentBean) mAdapter.getData().get(position);
            msgId = contentBean.getId();
        }
        // The detail screen gets the id under "message" in both modes, with status under "type"
        // telling it which kind the id is.
        bundle.putInt("message", msgId);
        bundle.putString("type", status);
        openActivity(MsgDetailActivity.class, bundle);

    }


}
