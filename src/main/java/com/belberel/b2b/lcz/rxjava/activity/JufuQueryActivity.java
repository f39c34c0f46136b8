/*
 * Reads a card number and sends it to CommonShowPresenter.queryJufuCard, then renders the answer
 * in updateUI. The keyboard's search key and the query button both go through query, which rejects
 * blank input before any request. queriedNumber links the shown result to the number that was sent
 * rather than to the field's current text.
 */
package com.belberel.b2b.lcz.rxjava.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.model.ResultBean;
import com.belberel.b2b.lcz.rxjava.base.RxEasyActivity;
import com.belberel.b2b.lcz.rxjava.presenter.CommonShowPresenter;
import com.belberel.b2b.lcz.rxjava.view.CommonShowView;

/**
 * 拒付保障查询: looks a refusal-protection card up by its number and shows whether it is valid,
 * with the server's message.
 */
public class JufuQueryActivity extends RxEasyActivity<CommonShowPresenter> implements CommonShowView<Object> {

    @BindView(R.id.et_card_number)
    EditText etCardNumber;
    @BindView(R.id.ll_result)
    LinearLayout llResult;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_result_msg)
    TextView tvResultMsg;

    /**
     * The number the shown result belongs to; the field may have been edited since.
     */
    private String queriedNumber;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_jufu_query;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        setTitleName("拒付保障");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The search key runs the same query as the button; returning true consumes it, and any
        // other action falls through to the default handling.
        etCardNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    query();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.btn_top_left, R.id.tv_query})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                // The keyboard is hidden before finishing so it doesn't stay open over the
                // previous screen.
                hideKeyboard();
                finish();
                break;
            case R.id.tv_query:
                query();
                break;
        }
    }

    private void query() {
        // Trimmed, so input of only spaces counts as empty and a padded number is sent without its
        // spaces.
        String number = etCardNumber.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            showToast("请输入拒付保障卡卡号");
            return;
        }
        hideKeyboard();
        // Stored before the request so updateUI labels the result with this number even if the
        // field is edited while it runs.
        queriedNumber = number;
        progressDialog.show();
        mPresenter.queryJufuCard(number);
    }

    @Override
    public void updateUI(Object info) {
        dismissDialog();
        // CommonShowView<Object> fixes no type; anything other than a ResultBean only closes the
        // dialog and leaves the earlier result as it was.
        if (!(info instanceof ResultBean)) {
            return;
        }
        ResultBean bean = (ResultBean) info;
        llResult.setVisibility(View.VISIBLE);
        tvCardNumber.setText("卡号：" + queriedNumber);
        // isResult alone picks both the text and its colour.
        if (bean.isResult()) {
            tvResult.setText("该拒付保障卡有效");
            tvResult.setTextColor(ContextCompat.getColor(this, R.color.done_color));
        } else {
            tvResult.setText("未查询到有效的拒付保障卡");
            tvResult.setTextColor(ContextCompat.getColor(this, R.color.warn_color));
        }
        // A null or empty msg hides the line, so no text is left over from an earlier result.
        if (TextUtils.isEmpty(bean.getMsg())) {
            tvResultMsg.setVisibility(View.GONE);
        } else {
            tvResultMsg.setVisibility(View.VISIBLE);
            tvResultMsg.setText(bean.getMsg());
        }
    }

    @Override
    public void showError(String message) {
        dismissDialog();
        showToast(message);
    }

    @Override
    public void errorConnect(Exception e) {
        dismissDialog();
        // No retry page is shown; the user can simply query again.
        showToast(getResources().getString(R.string.error_connect));
    }
}
