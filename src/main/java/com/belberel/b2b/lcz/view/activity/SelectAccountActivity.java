/*
 * Shows the user's bank accounts as a list and hands the tapped one back to the screen that opened
 * it. initData sets up the adapter and list, then asks BaseListPresenter for all accounts. The
 * presenter answers through the BaseListView callbacks refresh, showEmpty, showError or
 * errorConnect, which switch between the list and the empty placeholder. Tapping a row packs that
 * account into a result Intent with RESULT_OK and closes the screen. The top-left button closes it
 * without setting a result.
 */
package com.belberel.b2b.lcz.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseListPresenter;
import com.belberel.b2b.lcz.base.BaseListView;
import com.belberel.b2b.lcz.base.BaseRecylerAdapter;
import com.belberel.b2b.lcz.base.BaseTitleActivity;
import com.belberel.b2b.lcz.model.BankBean;

import java.util.List;

/**
 * 选择银行账户
 */

public class SelectAccountActivity extends BaseTitleActivity implements BaseListView{

    @BindView(R.id.btn_top_left)
    LinearLayout btnTopLeft;
    @BindView(R.id.rv_base)
    RecyclerView rvBase;
    @BindView(R.id.iv_back_left)
    ImageView ivBackLeft;
    @BindView(R.id.left_view_text)
    TextView leftViewText;
    @BindView(R.id.centre_view_text)
    TextView centreViewText;
    @BindView(R.id.right_view_text)
    TextView rightViewText;
    @BindView(R.id.rl_title_back)
    RelativeLayout rlTitleBack;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    /**
     * Created in initData; retryClick calls it, so initData must have run before a retry.
     */
    private BaseListPresenter mPresenter;
    private SelectBankAccountAdapter mAdapter;

    @Override
    protected void initView() {
         setTitleName("选择收款账户");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Sets the picture and message of the placeholder that showEmpty makes visible.
        setEmptyResource(rlEmpty,R.drawable.bank_empty,"您还没有添加银行账户");
        mAdapter = new SelectBankAccountAdapter(this);
        rvBase.setLayoutManager(new LinearLayoutManager(this));
        rvBase.setAdapter(mAdapter);
        mPresenter = new BaseListPresenter(this);
        // The progress dialog is shown after the query is started; refresh, errorConnect,
        // showError and showEmpty each dismiss it.
        mPresenter.queryAllBank();//获取所有银行账户
        progressDialog.show();
    }

    @Override
    @OnClick({R.id.btn_top_left})
    public void onClick(View v) {
        if (v.getId() == R.id.btn_top_left){
            finish();
        }
    }

    @Override
    public void retryClick() {
        // Re-runs the same query as initData but does not show the progress dialog again.
        mPresenter.queryAllBank();
    }

    @Override
    public void refresh(List result) {
        // Makes the list visible and hides the placeholder, the reverse of showEmpty.
        showContent();
        dismissDialog();
        mAdapter.setData(result);
        rvBase.setVisibility(View.VISIBLE);
        rlEmpty.setVisibility(View.GONE);
    }

    @Override
    public void errorConnect(Exception e) {
        // Only the dialog is dismissed here; the list and placeholder keep whatever visibility
        // they already had.
        dismissDialog();
        showToast(getResources().getString(R.string.error_connect));
    }

    @Override
    public void showError(Object error) {
        dismissDialog();
        showToast(error.toString());
    }

    @Override
    public void showEmpty() {
        dismissDialog();
        rvBase.setVisibility(View.GONE);
        rlEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_base_list_recyclerview;
    }

    /**
     * An inner (non-static) class, so its row click handler can call setResult and finish on the
     * enclosing activity.
     */
    public class SelectBankAccountAdapter extends BaseRecylerAdapter{

        private SelectBankAccountAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_bankaccount_select,parent,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // mData is filled by setData in refresh, and every element is cast to BankBean, so the
            // presenter's list must hold only BankBean items.
            final BankBean bankBean = (BankBean) mData.get(position);
            ViewHolder vh = (ViewHolder)holder;
            vh.tv_bankName.setText(bankBean.getBankName());
            vh.tv_bankSubName.setText(bankBean.getBankSubName());
            // Puts a space after each four-character group that is not at the very end:
            // "1234567890" becomes "1234 5678 90", and "12345678" becomes "1234 5678" with no
            // trailing space.
            String showNum = bankBean.getBankNumber().replaceAll(".{4}(?!$)","$0 ");//显示时加空格
            vh.tv_bankNumber.setText(showNum);

            // The listener is set again on every bind, so a recycled row always returns the
            // account currently bound to it.
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The account goes back both as separate extras and as the whole bean under
                    // "bank", so the caller can read either form; passing the bean needs BankBean
                    // to be Serializable or Parcelable.
                    intent.putExtra("bankId",bankBean.getBankCardId());
                    intent.putExtra("bankNumber",bankBean.getBankNumber());
                    intent.putExtra("bankName",bankBean.getBankName());
                    intent.putExtra("bankSubName",bankBean.getBankSubName());
                    intent.putExtra("bank",bankBean);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            });
        }

        /**
         * Looks up the three text views once per row, so binding does not search the layout each
         * time.
         */
        class ViewHolder extends RecyclerView.ViewHolder{
            private TextView tv_bankName;
            private TextView tv_bankSubName;
            private TextView tv_bankNumber;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_bankName = (TextView)itemView.findViewById(R.id.tv_bankName);
                tv_bankSubName = (TextView)itemView.findViewById(R.id.tv_bankSubName);
                tv_bankNumber = (TextView)itemView.findViewById(R.id.tv_bankNumber);
            }
        }
    }

}
