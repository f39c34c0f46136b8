/*
 * Shows a bill filter screen of four single-choice groups, filled from conditions the presenter
 * loads, plus text fields for annual rate, charge and accepter, all remembered in shared
 * preferences under a per-user key. initData creates the presenter, requests the conditions and
 * restores the three text fields; the presenter then calls updateUI, which fills the groups and
 * re-checks the saved options. Confirm writes every choice back under the same key and finishes
 * with result code Constant.SELECT_BILL. Clear resets groups and fields and clears the stored
 * group, and the activity itself is the TextWatcher that limits numeric input.
 */
package com.belberel.b2b.lcz.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.ConditionBean;
import com.belberel.b2b.lcz.presenter.SelectBillPresenter;
import com.belberel.b2b.lcz.utils.Constant;
import com.belberel.b2b.lcz.utils.SharedPrefsUtil;
import com.belberel.b2b.lcz.view.view_inter.SelectBillView;
import com.belberel.b2b.lcz.widget.ChoiceGroup;

import java.util.ArrayList;
import java.util.List;

public class SelectBillActivity extends BaseEasyActivity implements SelectBillView, TextWatcher {

    @BindView(R.id.choicegroup_bill)
    ChoiceGroup choicegroupBill;
    @BindView(R.id.choicegroup_bank)
    ChoiceGroup choicegroupBank;
    @BindView(R.id.choicegroup_enddays)
    ChoiceGroup choicegroupEnddays;
    @BindView(R.id.choicegroup_flaw)
    ChoiceGroup choicegroupFlaw;
    @BindView(R.id.btn_clear)
    Button btnClear;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.et_annual_rate)
    EditText etAnnualRate;
    @BindView(R.id.et_charge)
    EditText etCharge;
    @BindView(R.id.et_accepter)
    EditText etAccepter;

    /**
     * Preference group name, "selectbill_" plus the user id, so each user keeps separate filters;
     * set in initData and used by clearData, confirm and updateUI.
     */
    private String BILL_CONTION;
    /**
     * Null until updateUI runs; clearData and confirm return early while it is null, because the
     * groups have no options to map indexes onto.
     */
    private ConditionBean mConditionBean;
    private SelectBillPresenter mPresenter;
    private Handler mHandler;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select_bill;
    }

    @Override
    protected void initView() {
        setTitleName("票据筛选");
        setTitleImg(-1, false, R.drawable.dialog_delete_white, true);
    }

    @Override
    protected void initData(Bundle mSavedInstanceState) {
        mPresenter = new SelectBillPresenter(this);
        mHandler = new Handler();
        // Only the rate and charge fields get the input limits; the accepter field takes any text.
        etAnnualRate.addTextChangedListener(this);
        etCharge.addTextChangedListener(this);
        mPresenter.getConditions();
        BILL_CONTION = "selectbill_" + UserInfoSaver.getUserId();
        // The text fields can be restored at once, while group selections wait for updateUI
        // because their positions depend on the loaded options.
        etAnnualRate.setText(SharedPrefsUtil.getValue(BILL_CONTION, "annualRate", ""));
        etCharge.setText(SharedPrefsUtil.getValue(BILL_CONTION, "charge", ""));
        etAccepter.setText(SharedPrefsUtil.getValue(BILL_CONTION, "accepter", ""));
    }

    @OnClick({R.id.btn_clear, R.id.btn_confirm, R.id.iv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_clear:
                clearData();
                break;
            case R.id.btn_confirm:
                confirm();
                break;
            case R.id.iv_right:
                finish();
                break;
        }
    }

    private void clearData() {
        if (mConditionBean == null)
            return;
        choicegroupBill.clearSelected();
        choicegroupBank.clearSelected();
        choicegroupEnddays.clearSelected();
        choicegroupFlaw.clearSelected();

        // Each group falls back to its first option, which confirm would then store as that
        // option's id.
        choicegroupBill.setInitChecked(0);
        choicegroupBank.setInitChecked(0);
        choicegroupEnddays.setInitChecked(0);
        choicegroupFlaw.setInitChecked(0);

        etAnnualRate.setText("");
        etCharge.setText("");
        etAccepter.setText("");
        // Clears this user's preference group, so the next updateUI reads its defaults ("0" ids
        // and the default bank name) until confirm stores new values.
        SharedPrefsUtil.clear(BILL_CONTION);
    }

    private void confirm() {
        if (mConditionBean == null)
            return;
        // Each group's selected position indexes the matching option list in mConditionBean;
        // amount, expiry and flaw store the option id, while the bank group stores the option
        // name, which updateUI matches by name.
        int selectedBill = choicegroupBill.getSingleIndex();
        String billAmount = String.valueOf(mConditionBean.getBillAmountConditions().get(selectedBill).getId());
        int selectedBank = choicegroupBank.getSingleIndex();
        String acceptName = String.valueOf(mConditionBean.getBankTypeConditions().get(selectedBank).getName());
        int selectedDays = choicegroupEnddays.getSingleIndex();
        String expireDays = String.valueOf(mConditionBean.getExpireDaysConditions().get(selectedDays).getId());
        int selectedFlaw = choicegroupFlaw.getSingleIndex();
        String flaw = String.valueOf(mConditionBean.getFlawConditions().get(selectedFlaw).getId());
        // 保存数据
        SharedPrefsUtil.putValue(BILL_CONTION, "billAmount", billAmount);
        SharedPrefsUtil.putValue(BILL_CONTION, "acceptName", acceptName);
        SharedPrefsUtil.putValue(BILL_CONTION, "expireDays", expireDays);
        SharedPrefsUtil.putValue(BILL_CONTION, "flaw", flaw);
        // Text fields are saved trimmed, so " 3.5 " is stored as "3.5".
        SharedPrefsUtil.putValue(BILL_CONTION, "annualRate", etAnnualRate.getText().toString().trim());
        SharedPrefsUtil.putValue(BILL_CONTION, "charge", etCharge.getText().toString().trim());
        SharedPrefsUtil.putValue(BILL_CONTION, "accepter", etAccepter.getText().toString().trim());

        // No Intent data is attached: the caller gets only the result code, and the chosen filters
        // live in the preferences.
        setResult(Constant.SELECT_BILL);
        finish();
    }

    @Override
    public void refresh(List info) {
    }

    @Override
    public void updateUI(Object info) {
        ConditionBean bean = (ConditionBean) info;
        mConditionBean = bean;
        List<String> billAmount = new ArrayList<>();
        for (ConditionBean.OptionBean item : bean.getBillAmountConditions()) {
            billAmount.add(item.getName());
        }
        // Options are shown three per row in the bean's list order, so position j in a group is
        // option j in the bean, which confirm and the restore loops rely on.
        choicegroupBill.setColumn(3);
        choicegroupBill.setValues(billAmount);
        choicegroupBill.setView(this);

        List<String> bankType = new ArrayList<>();
        for (ConditionBean.OptionBean item : bean.getBankTypeConditions()) {
            bankType.add(item.getName());
        }
        choicegroupBank.setColumn(3);
        choicegroupBank.setValues(bankType);
        choicegroupBank.setView(this);

        List<String> expireDays = new ArrayList<>();
        for (ConditionBean.OptionBean item : bean.getExpireDaysConditions()) {
            expireDays.add(item.getName());
        }
        choicegroupEnddays.setColumn(3);
        choicegroupEnddays.setValues(expireDays);
        choicegroupEnddays.setView(this);

        List<String> flaw = new ArrayList<>();
        for (ConditionBean.OptionBean item : bean.getFlawConditions()) {
            flaw.add(item.getName());
        }
        choicegroupFlaw.setColumn(3);
        choicegroupFlaw.setValues(flaw);
        choicegroupFlaw.setView(this);

        // Saved values are read as comma-separated strings; the defaults apply when nothing was
        // saved.
        String billAmountConditions = SharedPrefsUtil.getValue(BILL_CONTION, "billAmount", "0");
        String bankTypeConditions = SharedPrefsUtil.getValue(BILL_CONTION, "acceptName", "全部");
        String expireDaysConditions = SharedPrefsUtil.getValue(BILL_CONTION, "expireDays", "0");
        String flawConditions = SharedPrefsUtil.getValue(BILL_CONTION, "flaw", "0");
        // Each stored id is parsed and compared with every option id, and the matching position is
        // checked. For a stored "30" with option ids [0, 30, 60], position 1 is checked; an id
        // with no match checks nothing.
        for (String item : billAmountConditions.split(",")) {
            int id = Integer.parseInt(item);
            List<ConditionBean.OptionBean> billAmountList = mConditionBean.getBillAmountConditions();
            for (int j = 0; j < billAmountList.size(); j++) {
                if (id == billAmountList.get(j).getId()) {
                    choicegroupBill.setInitChecked(j);
                }
            }
        }
        // The bank group is matched by option name instead of id, mirroring what confirm stores
        // under acceptName.
        for (String item : bankTypeConditions.split(",")) {
            List<ConditionBean.OptionBean> bankList = mConditionBean.getBankTypeConditions();
            for (int j = 0; j < bankList.size(); j++) {
                if (item.equals(bankList.get(j).getName())) {
                    choicegroupBank.setInitChecked(j);
                }
            }
        }
        for (String item : expireDaysConditions.split(",")) {
            int id = Integer.parseInt(item);
            List<ConditionBean.OptionBean> expireList = mConditionBean.getExpireDaysConditions();
            for (int j = 0; j < expireList.size(); j++) {
                if (id == expireList.get(j).getId()) {
                    choicegroupEnddays.setInitChecked(j);
                }
            }
        }
        for (String item : flawConditions.split(",")) {
            int id = Integer.parseInt(item);
            List<ConditionBean.OptionBean> flawList = mConditionBean.getFlawConditions();
            for (int j = 0; j < flawList.size(); j++) {
                if (id == flawList.get(j).getId()) {
                    choicegroupFlaw.setInitChecked(j);
                }
            }
        }
    }

    @Override
    public void showError(Object error) {
        showToast(error.toString());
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

    /*
    利率和平台费的输入限制，金额的输入限制，小数点前面输入0.
    */
    @Override
    public void afterTextChanged(final Editable s) {
        if (s.length() > 1) {
            if (s.toString().charAt(0) == '0' && s.toString().charAt(1) != '.') {
                // Editing s here calls afterTextChanged again on the same Editable, which then
                // rechecks the shortened text.
                s.delete(1, 2);
            }
        }
        if (s.toString().contains(".")) {
            // Digits after the point are length minus one minus the point's index: for "1.234"
            // that is 5 - 1 - 1 = 3, so the text becomes "1.23".
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s.delete(s.length() - 1, s.length());
            }
        }
    }
}
