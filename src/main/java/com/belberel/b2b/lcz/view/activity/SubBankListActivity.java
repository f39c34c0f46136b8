/*
 * Lists bank branches for the bank and area passed in the intent extras and returns the one the
 * user taps. getData sends the extras to BaseListPresenter, whose answers arrive in refresh,
 * showEmpty, showError or errorConnect, and refresh keeps a full copy in data. Typing in the name
 * field filters data into showList and shows it. A tap returns the branch at that position, from
 * showList or from data when showList is empty, with result code BRANCH, and the activity closes
 * with a slide-out animation.
 */
package com.belberel.b2b.lcz.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.adapter.RecyclerAdapter;
import com.belberel.b2b.lcz.base.BaseListPresenter;
import com.belberel.b2b.lcz.base.BaseListView;
import com.belberel.b2b.lcz.base.BaseRecylerAdapter;
import com.belberel.b2b.lcz.base.BaseTitleActivity;
import com.belberel.b2b.lcz.model.BankBean;

import java.util.ArrayList;
import java.util.List;

public class SubBankListActivity extends BaseTitleActivity implements BaseListView, TextWatcher {
    /**
     * Result code given to setResult along with the chosen branch under the "banks" extra.
     */
    public static final int BRANCH = 2;
    @BindView(R.id.et_bank_name)
    EditText etBankName;
    @BindView(R.id.rv_subbank)
    RecyclerView rvSubbank;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty_notify)
    TextView tvEmptyNotify;

    BaseListPresenter mPresenter;
    RecyclerAdapter mAdapter;
    /**
     * mAdapter wraps mBankAdapter and supplies item clicks, while row data is always set on
     * mBankAdapter.
     */
    SubBankAdapter mBankAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bank_listbranch;
    }

    @Override
    protected void retryClick() {
        getData();
    }

    @Override
    protected void initView() {
        setTitleName("开户支行");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Both lists must exist before refresh or the text watcher runs, since both write into
        // them.
        data = new ArrayList<>();
        showList = new ArrayList<>();

        rvSubbank.setLayoutManager(new LinearLayoutManager(this));
        mBankAdapter = new SubBankAdapter(this);
        mAdapter = new RecyclerAdapter(mBankAdapter);
        rvSubbank.setAdapter(mAdapter);

        etBankName.addTextChangedListener(this);

        ivEmpty.setImageResource(R.drawable.search_empty);
        tvEmptyNotify.setText("未找到对应银行");
        mPresenter = new BaseListPresenter(this);
        getData();
    }

    private void getData() {
        // A missing areaId defaults to 0 and is sent as the string "0"; a missing bankId is sent
        // as an empty string. retryClick calls this again with the same extras.
        int areaId = getIntent().getExtras().getInt("areaId", 0);
        String bankId = getIntent().getExtras().getString("bankId", "");
        mPresenter.getBranBank(bankId, "" + areaId);
    }
    @Override
    protected void initEvent() {
        super.initEvent();
        mAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapter adapter, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                // showList is empty both before any typing and after a filter with no match;
                // before typing the visible rows are data, so positions map into data.
                if (showList.size() > 0)
                    intent.putExtra("banks", showList.get(position));
                else intent.putExtra("banks", data.get(position));
                setResult(BRANCH, intent);
                finish();
            }
        });
    }

    @Override
    @OnClick(R.id.btn_top_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                hideKeyboard();
                finish();
                break;
        }
    }


    @Override
    public void finish() {
        super.finish();
        // Runs on every finish, including after a pick; 0 means no enter animation for the screen
        // underneath.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void refresh(List list) {
        // A null list changes nothing; otherwise data is replaced by the new list, so later
        // filters search the latest result.
        if (list != null) {
            showContent();
            mBankAdapter.setData(list);
            data.clear();
            data.addAll(list);
        }
    }

    @Override
    public void showError(Object message) {
        showToast(message.toString());
    }

    @Override
    public void showEmpty() {
        rlEmpty.setVisibility(View.VISIBLE);
        rvSubbank.setVisibility(View.GONE);
    }

    @Override
    public void errorConnect(Exception ex) {
        showToast(getResources().getString(R.string.error_connect));
    }

    /**
     * data holds the full presenter result; showList holds the subset the last text change
     * produced.
     */
    List<BankBean> data;
    List<BankBean> showList;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Substring match, case-sensitive, on branch name or cnps value; an empty field matches
        // every entry, so clearing the text shows all of data again. Typing "102" keeps entries
        // whose name or cnps contains "102".
        showList.clear();
        for (BankBean bean : data) {
            if (bean.getValue().contains(s.toString()) || bean.getCnps().contains(s.toString())) {
                showList.add(bean);
            }
        }
        // With no match the empty view replaces the list, and the adapter keeps its previous rows.
        if(showList.size() > 0){
            rlEmpty.setVisibility(View.GONE);
            rvSubbank.setVisibility(View.VISIBLE);
            mBankAdapter.setData(showList);
        }else{
            rlEmpty.setVisibility(View.VISIBLE);
            rvSubbank.setVisibility(View.GONE);
        }
    }

    /**
     * A raw BaseRecylerAdapter, so each row is cast to BankBean when bound.
     */
    private class SubBankAdapter extends BaseRecylerAdapter {

        public SubBankAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = mInflater.inflate(R.layout.item_subbank, parent, false);
            return new SubBankViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BankBean bean = (BankBean) mData.get(position);
            SubBankViewHolder viewHolder = (SubBankViewHolder) holder;
            viewHolder.tvBankName.setText(bean.getValue());
            // Shows the cnps value after a label and a tab.
            viewHolder.tvBankCnps.setText("联行号\t" + bean.getCnps());
        }

        class SubBankViewHolder extends RecyclerView.ViewHolder{

            TextView tvBankName, tvBankCnps;

            public SubBankViewHolder(View itemView) {
                super(itemView);
                tvBankName = (TextView) itemView.findViewById(R.id.tv_bank_name);
                tvBankCnps = (TextView) itemView.findViewById(R.id.tv_bank_cnps);
            }
        }
    }
}
