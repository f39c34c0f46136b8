/*
 * Lets the user pick a bank type and returns it to the calling screen with setResult, using
 * BANK_TYPE and the extras bankTypeName and bankTypeId. Either list can supply the choice: the
 * full type list (rvBankType) or the search results (rvBankList). Visibility is switched so that
 * only one of the two lists or the empty panel shows at a time. The full list is requested in
 * initData and filled by refreshType. A search action calls searchBankList, and the result arrives
 * through refresh or showEmpty. Clearing the text brings the type list back.
 */
package com.belberel.b2b.lcz.rxjava.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseRecylerAdapter;
import com.belberel.b2b.lcz.model.BankTypeBean;
import com.belberel.b2b.lcz.rxjava.base.RxTitleActivity;
import com.belberel.b2b.lcz.rxjava.presenter.BankTypePresenter;
import com.belberel.b2b.lcz.rxjava.view.BankTypeView;

import java.util.List;

public class BankTypeActivity extends RxTitleActivity<BankTypePresenter> implements BankTypeView, TextWatcher, TextView.OnEditorActionListener {

    /**
     * Passed as the result code to setResult rather than RESULT_OK, so the caller must compare
     * against this value.
     */
    public static final int BANK_TYPE = 101;
    @BindView(R.id.rv_bank_type)
    RecyclerView rvBankType;
    @BindView(R.id.rv_bank_list)
    RecyclerView rvBankList;
    @BindView(R.id.et_bank_name)
    EditText etBankName;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty_notify)
    TextView tvEmptyNotify;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    /**
     * Both adapters are created in initData before any presenter request, so the callbacks always
     * find them set.
     */
    BankListAdapter mBankListAdapter;
    BankTypeAdapter mBankTypeAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bank_type;
    }

    @Override
    protected void retryClick() {
        // Retries only the type list, not a search in progress.
        mPresenter.getBankType();
    }

    @Override
    protected void initView() {
        setTitleName("承兑行类型");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBankTypeAdapter = new BankTypeAdapter(this);
        mBankListAdapter = new BankListAdapter(this);
        rvBankType.setLayoutManager(new LinearLayoutManager(this));
        rvBankList.setLayoutManager(new LinearLayoutManager(this));
        rvBankType.setAdapter(mBankTypeAdapter);
        rvBankList.setAdapter(mBankListAdapter);
        ivEmpty.setImageResource(R.drawable.search_empty);
        // The empty panel's image and text are set once here; showEmpty only toggles its
        // visibility.
        tvEmptyNotify.setText("未搜索到结果，请联系客服查询，电话：" + "400-000-0000");
        mPresenter.getBankType();
        etBankName.addTextChangedListener(this);
        etBankName.setOnEditorActionListener(this);
    }

    @Override
    @OnClick({R.id.btn_top_left})
    public void onClick(View view) {
        // Finishes without setResult, so the caller receives RESULT_CANCELED and no extras.
        hideKeyboard();
        finish();
    }

    @Override
    public void errorConnect(Exception e) {

    }

    @Override
    public void refresh(List mList) {
        // Search results replace the type list on screen; the empty panel is hidden in case an
        // earlier search showed it.
        rlEmpty.setVisibility(View.GONE);
        rvBankList.setVisibility(View.VISIBLE);
        rvBankType.setVisibility(View.GONE);
        mBankListAdapter.setData(mList);
    }

    @Override
    public void load(List mList) {

    }

    @Override
    public void showError(String mMsg) {
        showToast(mMsg);
    }

    @Override
    public void showEmpty() {
        // Hides both lists so only the no-results panel shows.
        rlEmpty.setVisibility(View.VISIBLE);
        rvBankType.setVisibility(View.GONE);
        rvBankList.setVisibility(View.GONE);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The type list returns only once the field is fully cleared; typing by itself never
        // searches.
        if (s.length() == 0) {
            rvBankType.setVisibility(View.VISIBLE);
            rvBankList.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action sends a query, and an empty trimmed query is sent as
        // well. Returning true consumes every editor action, including ones other than search.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            mPresenter.searchBankList(etBankName.getText().toString().trim());
        }
        return true;
    }

    @Override
    public void refreshType(List<BankTypeBean.BankTypeListBean> mList) {
        mBankTypeAdapter.setData(mList);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }


    /**
     * Rows show the type name. mData and mInflater come from BaseRecylerAdapter.
     */
    private class BankTypeAdapter extends BaseRecylerAdapter {


        public BankTypeAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_text, parent, false);
            BankViewHolder holder = new BankViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast assumes mData holds BankTypeListBean. bean is final so the click listener
            // uses this row's item.
            final BankTypeBean.BankTypeListBean bean = (BankTypeBean.BankTypeListBean) mData.get(position);
            BankViewHolder myHolder = (BankViewHolder) holder;
            myHolder.tv.setText(bean.getBankTypeName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideKeyboard();
                    // Both adapters put the same two extras, so the caller reads one set of keys
                    // whichever list was used.
                    Intent intent = new Intent();
                    intent.putExtra("bankTypeName", bean.getBankTypeName());
                    intent.putExtra("bankTypeId", bean.getId());
                    setResult(BANK_TYPE, intent);
                    finish();
                }
            });
        }

        class BankViewHolder extends RecyclerView.ViewHolder {
            TextView tv;

            public BankViewHolder(View view) {
                super(view);
                tv = (TextView) view.findViewById(R.id.tv);
            }
        }

    }

    /**
     * Search rows show both the bank name and its type. Picking a row returns that bean's type
     * name, with its getId() under bankTypeId.
     */
    private class BankListAdapter extends BaseRecylerAdapter {


        public BankListAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_bank_search, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final BankTypeBean.BankTypeListBean bean = (BankTypeBean.BankTypeListBean) mData.get(position);
            ViewHolder myHolder = (ViewHolder) holder;
            myHolder.tvBankName.setText(bean.getBankName());
            myHolder.tvBankType.setText(bean.getBankTypeName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideKeyboard();
                    Intent intent = new Intent();
                    intent.putExtra("bankTypeName", bean.getBankTypeName());
                    intent.putExtra("bankTypeId", bean.getId());
                    setResult(BANK_TYPE, intent);
                    finish();
                }
            });
        }

        /**
         * Looks the two text views up once per holder so binding only sets text.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvBankName;
            TextView tvBankType;

            public ViewHolder(View view) {
                super(view);
                tvBankName = (TextView) view.findViewById(R.id.tv_bank_name);
                tvBankType = (TextView) view.findViewById(R.id.tv_bank_type);
            }
        }

    }
}
