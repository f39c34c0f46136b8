/*
 * Shows a searchable, letter-indexed list of banks and returns the chosen bank to the caller.
 * initData builds the adapter over showList and asks BaseListPresenter for banks. refresh sorts
 * the result through the index bar's helper and copies it into both data, the full list, and
 * showList, the displayed list. Typing in the search box rebuilds showList from data by substring
 * match. Tapping a row puts that bank in the result intent under "banks" and finishes with result
 * code 1.
 */
package com.belberel.b2b.lcz.view.activity;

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
import com.belberel.b2b.lcz.base.BaseListPresenter;
import com.belberel.b2b.lcz.base.BaseListView;
import com.belberel.b2b.lcz.base.BaseTitleActivity;
import com.belberel.b2b.lcz.base.CommonAdapter;
import com.belberel.b2b.lcz.base.ViewHolder;
import com.belberel.b2b.lcz.model.BankBean;
import com.belberel.b2b.lcz.widget.IndexBar.IndexBar;

import java.util.ArrayList;
import java.util.List;

public class BankListActivity extends BaseTitleActivity implements BaseListView, TextWatcher{

    public static final int BANK = 1;
    public static final int BRANCH = 2;

    @BindView(R.id.left_view_text)
    TextView leftViewText;
    @BindView(R.id.centre_view_text)
    TextView centreViewText;
    @BindView(R.id.et_bank_name)
    EditText etBankName;
    @BindView(R.id.rv_bank)
    RecyclerView rvBank;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty_notify)
    TextView tvEmptyNotify;
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.tv_sideBar_Hint)
    TextView tv_sideBar_Hint;

    /**
     * Full bank list from the last refresh; the search filter reads from this list, not from
     * showList.
     */
    List<BankBean> data;
    CommonAdapter mAdapter;
    /**
     * The list the adapter shows; it is cleared and refilled in place on each refresh and on each
     * text change.
     */
    List<BankBean> showList;
    BaseListPresenter mPresenter;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bank_list;
    }

    @Override
    protected void retryClick() {
        mPresenter.getBank();
    }

    @Override
    protected void initView() {
        setTitleName("开户银行");


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleName("开户银行");

        mPresenter = new BaseListPresenter(this);

        etBankName.addTextChangedListener(this);

        ivEmpty.setImageResource(R.drawable.search_empty);

        tvEmptyNotify.setText("未找到对应银行");

        data = new ArrayList<>();
        showList = new ArrayList<>();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvBank.setLayoutManager(manager);
        mAdapter = new CommonAdapter<BankBean>(this, R.layout.item_text, showList) {
            @Override
            public void convert(ViewHolder holder, BankBean bean) {
                holder.setText(R.id.tv, bean.getValue());
            }
        };
        rvBank.setAdapter(mAdapter);

        //设置右侧SideBar触摸监听
        indexBar.setmLayoutManager(manager)//设置RecyclerView的LayoutManager
                .setmPressedShowTextView(tv_sideBar_Hint)//设置HintTextView
                .setNeedRealIndex(false);//设置不需要真实的索引

        mPresenter.getBank();
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        // One Intent is created here and filled by whichever row click finishes the screen.
        final Intent intent = new Intent();

        mAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {

                // position indexes the rows the adapter shows, which come from showList; the data
                // branch runs only when showList is empty.
                if(showList.size() > 0) {
                    intent.putExtra("banks", showList.get(position));
                } else {
                    intent.putExtra("banks", data.get(position));
                }

                // The caller receives result code 1, with the chosen BankBean under the "banks"
                // extra.
                setResult(1, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    @Override
    @OnClick(R.id.btn_top_left)
    public void onClick(View v) {
        if(v.getId() == R.id.btn_top_left) {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Plays only an exit slide to the right, with no enter animation, on every finish,
        // including the one after a row click.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void refresh(List list) {

        if(list!= null){

            showContent();

            indexBar.getDataHelper().sortSourceDatas(list);

            showList.clear();
            showList.addAll(list);

            data.clear();
            data.addAll(list);

            mAdapter.setDatas(showList);

            //设置数据
            indexBar.setmSourceDatas(showList)
            .invalidate();
        }
    }

    @Override
    public void showError(Object error) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void errorConnect(Exception e) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * An empty query matches every bank, because contains("") is true, so clearing the box
     * restores the full list and the index bar. Example: if data holds three banks and one
     * contains the typed text, showList ends with that one bank and the list stays visible. If
     * none match, the empty panel replaces the list.
     */
    @Override
    public void afterTextChanged(Editable s) {
        showList.clear();

        String content = s.toString();

        if(content.equals("")){
            indexBar.setVisibility(View.VISIBLE);
        }else{
            indexBar.setVisibility(View.GONE);
        }

        for (BankBean bean : data){
            // A case-sensitive substring test on the bank's value text.
            if(bean.getValue().contains(content)){
                showList.add(bean);
            }
        }

        if(showList.size() > 0) {
            rlEmpty.setVisibility(View.GONE);
            rvBank.setVisibility(View.VISIBLE);
            mAdapter.setDatas(showList);
        } else {
            rlEmpty.setVisibility(View.VISIBLE);
            rvBank.setVisibility(View.GONE);
        }
    }
}
