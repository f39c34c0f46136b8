/*
 * Loads the user's holdings through UIShowPresenter when initData runs, and again after any OK
 * result, showing a progress dialog for each request. updateUI unwraps the reply into a list,
 * hands it to the adapter and switches between the list and the empty notice. The error callbacks
 * close the dialog and show a toast. The presenter and adapter are created in initData, so
 * loadAssets and updateUI depend on it having run first.
 */
package com.belberel.b2b.lcz.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.adapter.AssetAdapter;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.ErrorBean;
import com.belberel.b2b.lcz.model.UserAssetBean;
import com.belberel.b2b.lcz.presenter.UIShowPresenter;
import com.belberel.b2b.lcz.view.view_inter.UIShowView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的理财: the user's wealth-product holdings. Each row (AssetAdapter) opens RedeemActivity or
 * ProjectInfoActivity for a result through this activity; an OK result from either (a redemption
 * or a purchase) reloads the holdings.
 */
public class UserFinancialActivity extends BaseEasyActivity implements UIShowView {

    @BindView(R.id.rv_asset)
    RecyclerView rvAsset;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private UIShowPresenter mPresenter;
    private AssetAdapter mAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_financial;
    }

    @Override
    protected void initView() {
        setTitleName("我的理财");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter casts its context to this activity to start the redeem and buy screens.
        mAdapter = new AssetAdapter(this);
        rvAsset.setLayoutManager(new LinearLayoutManager(this));
        rvAsset.setAdapter(mAdapter);
        mPresenter = new UIShowPresenter(this);
        loadAssets();
    }

    private void loadAssets() {
        // The dialog stays up until updateUI, showError or errorConnect dismisses it.
        progressDialog.show();
        mPresenter.getLicaiAsset(UserInfoSaver.getUserId());
    }

    @OnClick(R.id.btn_top_left)
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so an OK result from any screen started here triggers a
        // reload.
        if (resultCode == RESULT_OK) {
            loadAssets();
        }
    }

    @Override
    public void updateUI(Object data) {
        dismissDialog();
        // The cast assumes the reply to getLicaiAsset is a UserAssetBean. A null reply passes the
        // cast and is handled by assetsOf.
        List<UserAssetBean.AssetBean> assets = assetsOf((UserAssetBean) data);
        mAdapter.setData(assets);
        // Example: an empty list hides the RecyclerView and shows tvEmpty; three rows do the
        // opposite.
        rvAsset.setVisibility(assets.isEmpty() ? View.GONE : View.VISIBLE);
        tvEmpty.setVisibility(assets.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The holdings in the reply. A null bean (an unparsable reply) or a missing list gives no rows.
     */
    private List<UserAssetBean.AssetBean> assetsOf(UserAssetBean bean) {
        if (bean == null || bean.getAssetList() == null) {
            return new ArrayList<>();
        }
        // The list is passed on as it is, without a copy.
        return bean.getAssetList();
    }

    @Override
    public void showError(Object error) {
        dismissDialog();
        // The presenter passes the ErrorBean on even when the error body could not be read.
        if (error instanceof ErrorBean && ((ErrorBean) error).getMsg() != null) {
            showToast(((ErrorBean) error).getMsg());
        } else {
            // An error without a message falls back to the same connection text that errorConnect
            // shows.
            showToast(getResources().getString(R.string.error_connect));
        }
    }

    @Override
    public void errorConnect(Exception e) {
        dismissDialog();
        showToast(getResources().getString(R.string.error_connect));
    }
}
