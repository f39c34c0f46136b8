/*
 * Lists the user's bank accounts and lets the user add one, delete one, make one the default, or,
 * when the screen is opened for a result, pick one. Any extras in the starting intent switch the
 * screen into selection mode. An int extra named update, if it is other than -1, also adds a
 * confirmation before the pick is returned. BankAccountPresenter reloads the list on every resume
 * and after each edit or delete, and its refresh and showEmpty callbacks switch between the
 * RecyclerView and the empty-state layout. The inner adapter reads the mode flags and calls the
 * presenter directly from each row's buttons.
 */
package com.belberel.b2b.lcz.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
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
import com.belberel.b2b.lcz.base.BaseRecylerAdapter;
import com.belberel.b2b.lcz.base.BaseTitleActivity;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.BankBean;
import com.belberel.b2b.lcz.presenter.BankAccountPresenter;
import com.belberel.b2b.lcz.utils.DialogUtil;
import com.belberel.b2b.lcz.view.view_inter.BankAccountView;

import java.util.List;

public class BankAccountActivity extends BaseTitleActivity implements BankAccountView {


    @BindView(R.id.rv_bank)
    RecyclerView rvBank;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmptyContent;//空布局
    @BindView(R.id.btn_top_left)
    LinearLayout btnTopLeft;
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

    private BankAccountPresenter mPresenter;

    private BankAccountAdapter bankAccountAdapter;

    /**
     * True whenever the intent carries any extras; rows then hide delete, and a row tap returns
     * the account to the caller.
     */
    private boolean canSelect;

    /**
     * Set when the extras hold an int update other than -1; a pick then asks for confirmation and
     * returns only the card id.
     */
    private boolean isUpdateAcc;

    @Override
    protected void initView() {
        Intent intent = getIntent();
        Bundle mBundle = intent.getExtras();
        if (mBundle != null) {
            // -1 is the fallback when update is absent, so a caller that passes -1 itself is
            // treated as not updating.
            int index = mBundle.getInt("update", -1);
            if (index != -1) {
                isUpdateAcc = true;
            }
            canSelect = true;
        }
        setTitleName(canSelect ? "银行账户选择" : "银行账户管理");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ((ImageView) rlEmptyContent.findViewById(R.id.iv_empty)).setImageResource(R.drawable.bank_empty);
        ((TextView) rlEmptyContent.findViewById(R.id.tv_empty_notify)).setText("您还没有添加银行账户");

        bankAccountAdapter = new BankAccountAdapter(this);
        rvBank.setLayoutManager(new LinearLayoutManager(this));
        rvBank.setAdapter(bankAccountAdapter);

        mPresenter = new BankAccountPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up an account added in AddBankAccountActivity once the
        // user comes back.
        mPresenter.querybank();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_bankaccount;
    }

    @Override
    @OnClick({R.id.btn_top_left, R.id.ll_add_account})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.ll_add_account:
                Bundle bundle = new Bundle();
                // The add screen receives the company name stored in UserInfoSaver.
                bundle.putString("account", UserInfoSaver.getCompanyName());
                openActivity(AddBankAccountActivity.class, bundle);
                break;
        }
    }

    @Override
    public void retryClick() {
        mPresenter.querybank();
    }

    @Override
    public void refresh(List list) {
        // Shows the list and hides the empty view; showEmpty does the reverse.
        showContent();
        bankAccountAdapter.setData(list);
        rvBank.setVisibility(View.VISIBLE);
        rlEmptyContent.setVisibility(View.GONE);
    }

    @Override
    public void errorConnect(Exception e) {
        showToast(getResources().getString(R.string.error_connect));
    }

    @Override
    public void showError(Object msg) {
        showToast(msg.toString());
    }

    @Override
    public void showEmpty() {
        rvBank.setVisibility(View.GONE);
        rlEmptyContent.setVisibility(View.VISIBLE);
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so they are set to its minimum
     * size first. The view's enabled state then follows isChecked, and the callers pass false for
     * the default card, which disables its button.
     */
    private void setDefaultIcon(TextView view, @DrawableRes int resId, boolean isChecked) {
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);
        view.setEnabled(isChecked);
    }

    /**
     * The whole list is reloaded rather than the single row, so position goes unused here.
     */
    @Override
    public void editSuccess(int position) {
        mPresenter.querybank();
    }


    @Override
    public void deleteSuccess(int position) {
        // Same as editSuccess: a full reload, with position unused.
        mPresenter.querybank();

    }

    /**
     * 银行账户列表的适配器
     */
    public class BankAccountAdapter extends BaseRecylerAdapter {
        /**
         * The context the adapter was built with, used to show the pick confirmation dialog.
         */
        Context context;

        public BankAccountAdapter(Context context) {
            super(context);
            this.context = context;
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private TextView defaultButton;
            private TextView delete;
            private TextView tv_bankNumber;
            private TextView tv_bankName;
            private TextView tv_bankSubName;
            private RelativeLayout update;
            private View viewcolor;
            private TextView banlflag;

            public ViewHolder(View itemView) {
                super(itemView);
                defaultButton = (TextView) itemView.findViewById(R.id.tv_set_default);
                delete = (TextView) itemView.findViewById(R.id.tv_delete);
                update = (RelativeLayout) itemView.findViewById(R.id.rl_edit);
                viewcolor = itemView.findViewById(R.id.view_line);
                tv_bankNumber = (TextView) itemView.findViewById(R.id.tv_bankNumber);
                tv_bankSubName = (TextView) itemView.findViewById(R.id.tv_bankSubName);
                banlflag = (TextView) itemView.findViewById(R.id.banlflag);
                tv_bankName = (TextView) itemView.findViewById(R.id.tv_bankName);

            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_bankaccount, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // Each item is cast to BankBean, so the list passed to refresh must hold BankBean
            // objects, or binding throws ClassCastException.
            final BankBean bankBean = (BankBean) mData.get(position);
            final ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tv_bankName.setText(bankBean.getBankName());
            viewHolder.tv_bankSubName.setText(bankBean.getBankSubName());
            // Inserts a space after every 4-character group that is not at the end:
            // 1234567812345678 becomes 1234 5678 1234 5678, and 123456789 becomes 1234 5678 9.
            String money = bankBean.getBankNumber().replaceAll(".{4}(?!$)", "$0 ");
            viewHolder.tv_bankNumber.setText(money);

            // Selection mode hides delete; in both modes the first row hides the edit area and its
            // divider.
            if (canSelect) {
                viewHolder.delete.setVisibility(View.GONE);
                if (position == 0) {
                    viewHolder.update.setVisibility(View.GONE);
                    viewHolder.viewcolor.setVisibility(View.GONE);
                } else {
                    viewHolder.update.setVisibility(View.VISIBLE);
                    viewHolder.viewcolor.setVisibility(View.VISIBLE);
                }
                // Flag "1" marks the default account, which gets the checked icon, the default
                // badge and a disabled button, so it can't be set again; other accounts get an
                // enabled empty check.
                if (bankBean.getFlag().equals("1")) {
                    setDefaultIcon(viewHolder.defaultButton, R.drawable.check_pre, false);
                    viewHolder.banlflag.setVisibility(View.VISIBLE);
                } else {
                    setDefaultIcon(viewHolder.defaultButton, R.drawable.check_none, true);
                    viewHolder.banlflag.setVisibility(View.GONE);
                }
            } else {
                if (position == 0) {
                    viewHolder.update.setVisibility(View.GONE);
                    viewHolder.viewcolor.setVisibility(View.GONE);
                } else {
                    viewHolder.update.setVisibility(View.VISIBLE);
                    viewHolder.viewcolor.setVisibility(View.VISIBLE);
                }
                if (bankBean.getFlag().equals("1")) {
                    setDefaultIcon(viewHolder.defaultButton, R.drawable.check_pre, false);
                    viewHolder.banlflag.setVisibility(View.VISIBLE);
                } else {
                    setDefaultIcon(viewHolder.defaultButton, R.drawable.check_none, true);
                    viewHolder.banlflag.setVisibility(View.GONE);
                }
            }


            viewHolder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = bankBean.getBankNumber();
                    // Numbers longer than 8 characters are cut to their last 4 in the prompt, so
                    // 1234567812345678 shows as 5678; shorter numbers appear whole.
                    text = text.length() > 8 ? bankBean.getBankNumber().substring(bankBean.getBankNumber().length() - 4, bankBean.getBankNumber().length()) : text;
                    DialogUtil.showAskingDialog(BankAccountActivity.this, "确认删除对公账号\n" + bankBean.getBankName() + "\b" + text + "?",
                            ContextCompat.getColor(BankAccountActivity.this, R.color.title_color),
                            ContextCompat.getColor(BankAccountActivity.this, R.color.main_color),
                            R.drawable.asking_icon, null, new Runnable() {
                                @Override
                                public void run() {
                                    // Runs only when the user confirms the dialog, and passes the
                                    // card id and the row position.
                                    mPresenter.deleteAccount(bankBean.getBankCardId(), position);
                                }
                            }
                    );
                }
            });

            viewHolder.defaultButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends this card's id and row position to the presenter; the current default
                    // never reaches here, because its button is disabled.
                    mPresenter.setDefaultBankAccount(bankBean.getBankCardId(), position);
                }
            });

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row taps do nothing in management mode.
                    if (canSelect) {
                        final Intent intent = new Intent();
                        // When updating, the pick needs confirmation and returns only bankId;
                        // otherwise it returns at once with the id, number, both names and the
                        // whole bean.
                        if (isUpdateAcc) {
                            DialogUtil.showDialog(context, true, "提示", "是否确认使用此收票账户？", null, new Runnable() {
                                @Override
                                public void run() {
                                    intent.putExtra("bankId", bankBean.getBankCardId());
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            });
                        } else {
                            intent.putExtra("bankId", bankBean.getBankCardId());
                            intent.putExtra("bankNumber", bankBean.getBankNumber());
                            intent.putExtra("bankName", bankBean.getBankName());
                            intent.putExtra("bankSubName", bankBean.getBankSubName());
                            intent.putExtra("bank", bankBean);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }
            });
        }
    }
}
