/*
 * Builds its three filter groups only after the server's choice list arrives: initData requests
 * it, updateUI turns it into label and code lists and hands each pair with the matching incoming
 * extra to MultiChoiceGroups. Confirm converts each group back into a code string with the same
 * lists and returns the three strings. Until updateUI has run, the lists are null and clear and
 * confirm do nothing, so a failed request leaves back as the only way out.
 */
package com.belberel.b2b.lcz.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.model.ElecFinanceSearchBean;
import com.belberel.b2b.lcz.presenter.UIShowPresenter;
import com.belberel.b2b.lcz.view.view_inter.UIShowView;
import com.belberel.b2b.lcz.widget.ChoiceGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 电票资产筛选: a multi-choice filter for ElecBillFinanceActivity. The choices come from the server
 * (account/searchList): acceptor banks by name, expiry ranges and statuses by key. It opens with
 * the current filter (extras bankType, expireTime, status) checked and returns the new one under
 * the same keys with RESULT_OK: the chosen bank names or option keys joined by commas in list
 * order, or "" when "全部" is chosen.
 */
public class SelectMultiElecActivity extends BaseEasyActivity implements UIShowView {

    @BindView(R.id.choicegroup_bank)
    ChoiceGroup choicegroupBank;
    @BindView(R.id.choicegroup_expire)
    ChoiceGroup choicegroupExpire;
    @BindView(R.id.choicegroup_status)
    ChoiceGroup choicegroupStatus;

    private UIShowPresenter mPresenter;
    /**
     * Labels and codes of each group, index for index; filled once the choices have arrived, and
     * confirm does nothing before that.
     */
    private List<String> bankNames;
    private List<String> bankCodes;
    private List<String> expireNames;
    private List<String> expireCodes;
    private List<String> statusNames;
    private List<String> statusCodes;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select_multi_elec;
    }

    @Override
    protected void initView() {
        setTitleName("筛选票据");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter = new UIShowPresenter(this);
        // The dialog stays up until updateUI, showError or errorConnect dismisses it.
        progressDialog.show();
        mPresenter.searchList();
    }

    @Override
    public void updateUI(Object data) {
        dismissDialog();
        // updateUI expects the searchList answer to be an ElecFinanceSearchBean; the cast fails
        // for anything else.
        ElecFinanceSearchBean bean = (ElecFinanceSearchBean) data;
        Intent intent = getIntent();

        bankNames = newGroupList(MultiChoiceGroups.ALL);
        bankCodes = newGroupList("");
        // A missing bank list leaves the group with only 全部.
        if (bean.getBankTypeList() != null) {
            for (ElecFinanceSearchBean.BankOptionBean option : bean.getBankTypeList()) {
                // Banks use the accepting bank's name as both label and code, so the returned
                // bankType holds names.
                addChoice(bankNames, bankCodes, option.getAcceptName(), option.getAcceptName());
            }
        }
        expireNames = newGroupList(MultiChoiceGroups.ALL);
        expireCodes = newGroupList("");
        // Expiry and status options use their value as the label and their key as the code.
        addOptions(expireNames, expireCodes, bean.getExpireTimeList());
        statusNames = newGroupList(MultiChoiceGroups.ALL);
        statusCodes = newGroupList("");
        addOptions(statusNames, statusCodes, bean.getOrderStatusList());

        // A missing extra is null, which leaves 全部 checked in that group.
        MultiChoiceGroups.initGroup(this, choicegroupBank, bankNames, bankCodes, intent.getStringExtra("bankType"));
        MultiChoiceGroups.initGroup(this, choicegroupExpire, expireNames, expireCodes, intent.getStringExtra("expireTime"));
        MultiChoiceGroups.initGroup(this, choicegroupStatus, statusNames, statusCodes, intent.getStringExtra("status"));
    }

    /**
     * A label or code list holding just its "全部" entry ("全部" or "").
     */
    private List<String> newGroupList(String all) {
        List<String> list = new ArrayList<>();
        list.add(all);
        return list;
    }

    private void addOptions(List<String> names, List<String> codes, List<ElecFinanceSearchBean.OptionBean> options) {
        // A null option list leaves the group with only its 全部 entry.
        if (options == null) {
            return;
        }
        for (ElecFinanceSearchBean.OptionBean option : options) {
            addChoice(names, codes, option.getValue(), option.getKey());
        }
    }

    /**
     * Adds a choice after the leading "全部". A label shown twice could not be told apart, and the
     * server's own "全部" or an empty code stands for "no filter", so such options are skipped.
     */
    private void addChoice(List<String> names, List<String> codes, String name, String code) {
        // Example: options ("一个月", "1"), ("", "2"), ("一个月", "3") add only the first, and both
        // lists grow together so a label and its code keep the same index.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(code) || names.contains(name)) {
            return;
        }
        names.add(name);
        codes.add(code);
    }

    @OnClick({R.id.btn_top_left, R.id.btn_clear, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.btn_clear:
                // All six lists are filled in the same updateUI call, so a null bankNames means
                // the groups have not been built.
                if (bankNames == null) {
                    return;
                }
                MultiChoiceGroups.resetGroup(choicegroupBank);
                MultiChoiceGroups.resetGroup(choicegroupExpire);
                MultiChoiceGroups.resetGroup(choicegroupStatus);
                break;
            case R.id.btn_confirm:
                if (bankNames == null) {
                    return;
                }
                Intent data = new Intent();
                // The result uses the same keys as the incoming extras, so the caller can pass it
                // back unchanged the next time this screen is opened.
                data.putExtra("bankType", MultiChoiceGroups.codesOf(choicegroupBank, bankNames, bankCodes));
                data.putExtra("expireTime", MultiChoiceGroups.codesOf(choicegroupExpire, expireNames, expireCodes));
                data.putExtra("status", MultiChoiceGroups.codesOf(choicegroupStatus, statusNames, statusCodes));
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    @Override
    public void showError(Object error) {
        dismissDialog();
        // String.valueOf shows "null" for a null error; the groups stay unbuilt and only back
        // leaves the screen.
        showToast(String.valueOf(error));
    }

    @Override
    public void errorConnect(Exception e) {
        dismissDialog();
        // No retry is offered; the user has to leave and open the filter again.
        showToast(getResources().getString(R.string.error_connect));
    }
}
