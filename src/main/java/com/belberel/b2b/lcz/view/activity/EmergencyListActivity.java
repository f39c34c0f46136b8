/*
 * Shows the user's own emergency requests in a paged, pull-to-refresh list and lets them add,
 * edit, delete or open each one. BillEmergencyPresenter fetches a page for a given page number and
 * page size and reports back through updateUI, showError or errorConnect.
 * AddBillEmergencyPresenter deletes rows and reports through success or error. Adding and editing
 * happen in AddBillEmergencyActivity, which is started for a result and handled in
 * onActivityResult. The page and isLoad fields and billEmergencyList are shared across these
 * callbacks, and isLoad decides whether a reply replaces the list or is added to it.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mercury.xrecyclerview.XRecyclerView;
import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseRecylerAdapter;
import com.belberel.b2b.lcz.base.BaseTitleActivity;
import com.belberel.b2b.lcz.model.EmergencyBean;
import com.belberel.b2b.lcz.model.ErrorBean;
import com.belberel.b2b.lcz.presenter.AddBillEmergencyPresenter;
import com.belberel.b2b.lcz.presenter.BillEmergencyPresenter;
import com.belberel.b2b.lcz.utils.Configure;
import com.belberel.b2b.lcz.utils.DateUtils;
import com.belberel.b2b.lcz.utils.DialogUtil;
import com.belberel.b2b.lcz.view.view_inter.AddBillEmergencyView;
import com.belberel.b2b.lcz.view.view_inter.UIShowView;
import com.belberel.b2b.lcz.widget.BankTypeGroup;

import java.util.ArrayList;

public class EmergencyListActivity extends BaseTitleActivity implements UIShowView, AddBillEmergencyView,XRecyclerView.LoadingListener {
    @BindView(R.id.emergency_list)
    XRecyclerView mRecycleListView;

    @BindView(R.id.em_empty)
    LinearLayout linEmergency;

    @BindView(R.id.btn_add_emergency)
    TextView btnAddEmergency;

    BillEmengencyAdapter mBillEmergencyAdapter;
    BillEmergencyPresenter mPresenter;

    AddBillEmergencyPresenter mAddPresenter;

    /**
     * One-based page number. onLoadMore raises it, showError lowers it again after a failed
     * load-more, and refresh or reload sets it back to 1.
     */
    private int page = 1;
    /**
     * Page size, kept as a string because the presenter takes both paging values as strings.
     */
    private String perPage = "10";

    @Override
    protected void retryClick() {
        // Asks again for the current page with the current isLoad. A retried load-more therefore
        // still adds its rows to the list.
        mPresenter.queryBillEmergency(page+"",perPage);
    }

    @Override
    protected void initView() {
        setTitleStyle("返回", "新增救急");
        setTitleName("江湖救急");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The progress dialog shown here is dismissed by whichever of updateUI, showError or
        // errorConnect answers the first query.
        progressDialog.show();
        mRecycleListView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before the first query starts, so updateUI always has an adapter
        // to fill.
        mBillEmergencyAdapter = new BillEmengencyAdapter(this);
        mRecycleListView.setAdapter(mBillEmergencyAdapter);

        mPresenter = new BillEmergencyPresenter(this);
        mAddPresenter = new AddBillEmergencyPresenter(this);

        mPresenter.queryBillEmergency(page+"",perPage);

        // The listener is registered after the first request; after that, pull and scroll-to-end
        // go through onRefresh and onLoadMore.
        mRecycleListView.setLoadingListener(this);
    }

    @OnClick({R.id.btn_top_left,R.id.right_view_text,R.id.btn_add_emergency})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.right_view_text:
            // Both the title bar's right text and the button in the empty view open the add
            // screen; its result comes back in onActivityResult.
            case R.id.btn_add_emergency:
                openActivityResult(AddBillEmergencyActivity.class);
                break;
        }
    }

    @Override
    public void errorConnect(Exception e) {
        dismissDialog();
        showToast(getResources().getString(R.string.error_connect));
        // The retry view is shown here, and its click reaches retryClick.
        showRetry();
    }

    /**
     * Holds every row loaded so far across pages. It is the list the adapter is given, and edits
     * and deletes work on it by position or by object.
     */
    private ArrayList<EmergencyBean> billEmergencyList = new ArrayList<>();

    /**
     * True after a load-more and false after a refresh or reload; updateUI and showError both read
     * it.
     */
    private boolean isLoad = false;
    @Override
    public void updateUI(Object data) {
        showContent();
        dismissDialog();
        mRecycleListView.refreshComplete();
        EmergencyBean emergencyBean = (EmergencyBean) data;
        mRecycleListView.removeHeaderView();
        // Null or empty content hides the list and shows the empty layout.
        if (emergencyBean.getContent()!=null&&emergencyBean.getContent().size()>0) {
            mRecycleListView.setVisibility(View.VISIBLE);
            linEmergency.setVisibility(View.GONE);
            // Load-more appends the new page to the kept list and hands the whole accumulated list
            // to setData.
            if (isLoad) {
                billEmergencyList.addAll(emergencyBean.getContent());
                mBillEmergencyAdapter.setData(billEmergencyList);
            } else {
                billEmergencyList = emergencyBean.getContent();
                mBillEmergencyAdapter.setData(billEmergencyList);
            }
            // With totalPage 3, page 3 turns load-more off and page 1 leaves it on.
            // Pull-to-refresh stays on in both cases.
            if (emergencyBean.getTotalPage() == page) {
                mRecycleListView.setPullRefreshEnabled(true);
                mRecycleListView.setLoadingMoreEnabled(false);
            } else {
                mRecycleListView.setPullRefreshEnabled(true);
                mRecycleListView.setLoadingMoreEnabled(true);
            }
        }else {
            mRecycleListView.setVisibility(View.GONE);
            linEmergency.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(Object errorBean) {
        dismissDialog();
        mRecycleListView.refreshComplete();
        // If loading page 2 fails, page goes back to 1, so the next load-more asks for page 2
        // again. On a refresh page is already 1 and stays unchanged.
        if (isLoad) {
            page--;
        }
        showToast(((ErrorBean)errorBean).getMsg());
    }

    @Override
    public void onLoadMore() {
        // The request runs 1000 ms after the gesture, on the view's handler.
        mRecycleListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Page is advanced before the request; showError rolls it back, while after
                // errorConnect retryClick asks for the same page again.
                page++;
                isLoad = true;
                mPresenter.queryBillEmergency(page+"",perPage);
            }
        }, 1 * 1000);
    }

    @Override
    public void onRefresh() {
        mRecycleListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resetting both values makes updateUI replace the list with page 1 instead of
                // adding to it.
                page = 1;
                isLoad = false;
                mPresenter.queryBillEmergency(page+"",perPage);
            }
        }, 1 * 1000);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bill_em_list;
    }

    @Override
    public void success(Object data) {
        showToast("删除成功");
        EmergencyBean emergencyBean = (EmergencyBean) data;
        // ArrayList.remove(Object) matches by equals, so a row disappears only if the returned
        // bean equals an element of the list.
        billEmergencyList.remove(emergencyBean);
        mBillEmergencyAdapter.clear();
        mBillEmergencyAdapter.setData(billEmergencyList);
    }

    @Override
    public void error(Object errorBean) {
        showToast("删除失败");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Editing patches the existing row in place; any other result with data reloads from page
        // 1 and replaces the list.
        if (data!=null) {
            if (data.getBooleanExtra("emEditBool",false)) {
                EmergencyBean emergencyBean = (EmergencyBean) data.getSerializableExtra("model");
                int position = data.getIntExtra("position",-1);
                // position is the adapter position that the edit listener put into the bundle.
                // Copying the fields onto the existing object keeps the same instance in the list.
                EmergencyBean emergencyOld = billEmergencyList.get(position);
                emergencyOld.setMinBillAmount(emergencyBean.getMinBillAmount());
                emergencyOld.setMaxBillAmount(emergencyBean.getMaxBillAmount());
                emergencyOld.setBankTypeConditions(emergencyBean.getBankTypeConditions());
                emergencyOld.setBillEndConditions(emergencyBean.getBillEndConditions());
                emergencyOld.setBillTypeCondition(emergencyBean.getBillTypeCondition());
                emergencyOld.setRequestEndTime(emergencyBean.getRequestEndTime());
                mBillEmergencyAdapter.setData(billEmergencyList);
            } else {
                // isLoad is reset here, so this reload replaces the current list with page 1.
                page = 1;
                isLoad = false;
                mPresenter.queryBillEmergency(page+"",perPage);
            }
        }
    }

    /**
     * Builds item_bill_emergency rows from the base adapter's mData, which setData fills with
     * billEmergencyList.
     */
    class BillEmengencyAdapter extends BaseRecylerAdapter {
        /**
         * Holds the most recently bound holder. The click listeners instead capture the per-call
         * emergencyBean and position.
         */
        private BillEmViewHolder viewHolder;

        public BillEmengencyAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_bill_emergency, parent, false);
            return new BillEmViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            viewHolder = (BillEmViewHolder) holder;
            final EmergencyBean emergencyBean = (EmergencyBean) mData.get(position);
            // With min 100 and max 500 the text reads "100-500万".
            viewHolder.mBillMoney.setText(emergencyBean.getMinBillAmount()+"-"+emergencyBean.getMaxBillAmount()+"万");
            // The same Configure helper formats bank type, due-day and bill-type conditions, each
            // with a different first argument.
            viewHolder.mBillBankType.initGroup(Configure.initEmergencyBankType(1,emergencyBean.getBankTypeConditions()));
            viewHolder.mBillDueDay.setText(Configure.initEmergencyBankType(2,emergencyBean.getBillEndConditions()));
            viewHolder.mBillType.setText(Configure.initEmergencyBankType(3,emergencyBean.getBillTypeCondition()));
            long time = System.currentTimeMillis();
            // requestEndTime is epoch milliseconds as a string. A time before now marks the
            // request expired, shows the expired text and disables edit and delete.
            if (Long.parseLong(emergencyBean.getRequestEndTime())<time) {
                viewHolder.mBillDec.setTextColor(getResources().getColor(R.color.minorlow_color));
                viewHolder.mBillDec.setText("需求已过期");
                viewHolder.linEdit.setEnabled(false);
                viewHolder.linDelete.setEnabled(false);
                // The press flag stored on the bean is read by the row click listener. Only rows
                // that are not expired and have a count above zero get true, so only they open the
                // result list.
                emergencyBean.setPress(false);
            } else {
                int count = emergencyBean.getCount();
                if (count>0) {
                    viewHolder.mBillDec.setTextColor(getResources().getColor(R.color.done_color));
                    viewHolder.mBillDec.setText("已找到"+count+"张");
                    viewHolder.linEdit.setEnabled(true);
                    viewHolder.linDelete.setEnabled(true);
                    emergencyBean.setPress(true);
                } else {
                    viewHolder.mBillDec.setTextColor(getResources().getColor(R.color.hint_color));
                    viewHolder.mBillDec.setText("票据寻找中");
                    viewHolder.linEdit.setEnabled(true);
                    viewHolder.linDelete.setEnabled(true);
                    emergencyBean.setPress(false);
                }
            }

            // The same millisecond value is formatted by DateUtils for the validity line.
            String dateDue = DateUtils.long2Str(Long.parseLong(emergencyBean.getRequestEndTime()));
            viewHolder.mBillDueDate.setText("此需求有效期至"+dateDue);

            viewHolder.linDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A confirmation dialog shows the request id. Only its confirm Runnable sends
                    // the delete, whose outcome arrives in success or error.
                    DialogUtil.showDialog(EmergencyListActivity.this,true,
                            "江湖救急"+emergencyBean.getId()+"号", "确定要删除此需求吗?", null,
                    new Runnable() {
                        @Override
                        public void run() {
                            mAddPresenter.deleteEm(emergencyBean.getId()+"",emergencyBean);
                        }
                    });
                }
            });

            viewHolder.linEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("emEdit",true);
                    bundle.putSerializable("model",emergencyBean);
                    // The position goes along so that onActivityResult can find the row to patch.
                    bundle.putInt("position",position);
                    openActivityResult(AddBillEmergencyActivity.class,bundle);
                }
            });

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks on rows whose flag was set false during binding do nothing.
                    if (emergencyBean.isPress()) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("emergencyBean", emergencyBean);
                        openActivityResult(EmergencyResultListActivity.class, bundle);
                    }
                }
            });
        }

        @Override
        public long getItemId(int position) {
            // Item ids equal positions, so they change when rows are removed or inserted above.
            return position;
        }


        class BillEmViewHolder extends RecyclerView.ViewHolder{

            @BindView(R.id.item_bill_dec)
            TextView mBillDec;
            @BindView(R.id.item_bill_money)
            TextView mBillMoney;
            @BindView(R.id.item_bill_banktype)
            BankTypeGroup mBillBankType;
            @BindView(R.id.item_bill_dueday)
            TextView mBillDueDay;
            @BindView(R.id.item_bill_billtype)
            TextView mBillType;
            @BindView(R.id.item_bill_duedate)
            TextView mBillDueDate;

           @BindView(R.id.item_btn_edit)
            TextView btnEdit;
            @BindView(R.id.item_btn_delete)
            TextView btnDelete;
            @BindView(R.id.item_btn_delete_img)
            ImageView btnDeleteImg;
            @BindView(R.id.item_btn_edit_img)
            ImageView btnEditImg;
            @BindView(R.id.item_lin_delete)
            LinearLayout linDelete;
            @BindView(R.id.item_lin_edit)
            LinearLayout linEdit;

            BillEmViewHolder(View itemView) {
                super(itemView);
                // ButterKnife.bind fills the annotated fields through the matching binding class.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
