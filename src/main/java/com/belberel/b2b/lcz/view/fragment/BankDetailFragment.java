/*
 * Shows one bank's details from a DaeHanghaoBean.ContentBean passed under the argument key
 * "detail". It handles three taps: dialing the shown telephone, copying the CNAPS number to the
 * clipboard, and closing the host activity. initData fills the views once, and onClick reads the
 * text back from those views, so each action uses exactly what is displayed.
 */
package com.belberel.b2b.lcz.view.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyFragment;
import com.belberel.b2b.lcz.model.DaeHanghaoBean;
import com.belberel.b2b.lcz.utils.CommonUtil;

public class BankDetailFragment extends BaseEasyFragment {

    @BindView(R.id.iv_back_left)
    ImageView         ivBackLeft;
    @BindView(R.id.left_view_text)
    TextView          leftViewText;
    @BindView(R.id.btn_top_left)
    LinearLayout      btnTopLeft;
    @BindView(R.id.centre_view_text)
    TextView          centreViewText;
    @BindView(R.id.right_view_text)
    TextView          rightViewText;
    @BindView(R.id.rl_title_back)
    RelativeLayout    rlTitleBack;
    @BindView(R.id.tv_bank_name)
    TextView          tvBankName;
    /**
     * Shows the acceptance bank type from the layout view tv_bank_type.
     */
    @BindView(R.id.tv_bank_type)
    TextView          tvBankTypee;
    @BindView(R.id.tv_bank_cnps)
    TextView          tvBankCnps;
    @BindView(R.id.tv_bank_address)
    TextView          tvBankAddress;
    @BindView(R.id.tv_telephone)
    TextView          tvTelephone;
    @BindView(R.id.tv_copy)
    TextView          tvCopy;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_bank_detail;
    }

    @Override
    protected void initData() {
        setTitleName("银行详情");
        // The fragment must be created with an arguments Bundle; without one this call throws
        // NullPointerException. A Bundle lacking "detail" yields null, and the views keep their
        // layout text.
        DaeHanghaoBean.ContentBean contentBean = (DaeHanghaoBean.ContentBean) getArguments()
                .getSerializable("detail");
        if (contentBean != null) {
            tvBankName.setText(contentBean.getShortName());
            tvBankTypee.setText(contentBean.getAcceptanceBankType());
            tvBankCnps.setText(contentBean.getCnaps());
            tvBankAddress.setText(contentBean.getDetaileAdd());
            tvTelephone.setText(contentBean.getTelephone());
        }
    }

    @OnClick({R.id.btn_top_left, R.id.tv_copy, R.id.tv_telephone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_telephone:
                // An empty telephone text skips the call, so a bank without a number does nothing
                // on tap.
                if (!TextUtils.isEmpty(tvTelephone.getText().toString()))
                    CommonUtil.toCall(getActivity(), tvTelephone.getText().toString());
                break;
            case R.id.tv_copy://复制银行行号
                // Copies whatever tvBankCnps shows, even an empty string, with a null clip label.
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService
                        (Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null, tvBankCnps.getText().toString()));
                showToast("已复制到剪切板");
                break;
            case R.id.btn_top_left:
                // Finishes the whole host activity rather than popping only this fragment.
                getActivity().finish();
                break;
        }
    }
}
