/*
 * Collects a bill emergency request (minimum and maximum amount, acceptor bank types, due-day
 * ranges, bill types and an end date), checks it, and hands it to AddBillEmergencyPresenter either
 * as a new request or as an edit of an EmergencyBean passed in. initData reads the "emEdit" extra
 * first, and that flag decides whether the form is prefilled from the bean, which strings confirm
 * sends, and which toast texts appear. Each choice group shows text labels but exchanges numeric
 * codes that start at 1, follow the option order and are joined with commas. The presenter answers
 * through success, error or errorConnect; success hands the result back to the caller and
 * finishes.
 */
package com.belberel.b2b.lcz.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.model.EmergencyBean;
import com.belberel.b2b.lcz.model.ErrorBean;
import com.belberel.b2b.lcz.presenter.AddBillEmergencyPresenter;
import com.belberel.b2b.lcz.utils.Configure;
import com.belberel.b2b.lcz.utils.DateUtils;
import com.belberel.b2b.lcz.view.view_inter.AddBillEmergencyView;
import com.belberel.b2b.lcz.widget.ChoiceGroup;
import com.belberel.b2b.lcz.widget.pickerview.TimePickerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddBillEmergencyActivity extends BaseEasyActivity implements AddBillEmergencyView {

    //承兑行类型
    @BindView(R.id.choicegroup_bank)
    ChoiceGroup choicegroupBank;
    //到期天数
    @BindView(R.id.choicegroup_enddays)
    ChoiceGroup choicegroupEnddays;
    //票据类型
    @BindView(R.id.choicegroup_state)
    ChoiceGroup choicegroupState;

    //确定按钮
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    //最小金额
    @BindView(R.id.add_embill_minim)
    EditText mMiniMoney;

    //最大金额
    @BindView(R.id.add_embill_maxm)
    EditText mMaxMoney;

    //时间选择按钮
    @BindView(R.id.add_bill_em_date_btn)
    TextView btnSelectDate;

    //日期
    @BindView(R.id.add_bill_em_date)
    TextView mSelectDate;

    /**
     * Built once in initTimePicker and shown when the date row is tapped; its listener writes the
     * chosen day into mSelectDate, which confirm later reads as the end time.
     */
    TimePickerView pickerView;
    private AddBillEmergencyPresenter mPresenter;

    /**
     * Set only in edit mode from the "model" extra; confirm updates it in place before submitting,
     * and success puts it into the result intent.
     */
    private EmergencyBean emergencyBean;

    /**
     * Read from the "emEdit" extra with false as default; it switches prefill, the
     * Configure.collections conversion, the presenter flag and the messages.
     */
    private boolean emEditBool; // 是否从 修改进来

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_bill_em;
    }

    @Override
    protected void initView() {
        setTitleName("新增江湖救急");

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Read before anything else because the prefill branch below and every later method depend
        // on this mode.
        emEditBool = getIntent().getBooleanExtra("emEdit", false);

        mPresenter = new AddBillEmergencyPresenter(this);

        //选择时间
        initTimePicker();

        //承兑行类型
        List<String> mList = new ArrayList<>();
        mList.add("国股银行");
        mList.add("城商银行");
        mList.add("农商外贸");
        mList.add("农合农信");
        mList.add("村镇银行");
        // All three groups allow several choices, and the order of labels fixes the codes: the
        // first label is code 1, the second code 2, and so on; the prefill switches and the
        // switches in confirm must keep this same order.
        choicegroupBank.setMultiple(true);
        choicegroupBank.setColumn(3);
        choicegroupBank.setValues(mList);
        choicegroupBank.setView(this);

        //到期天数
        List<String> mListEnd = new ArrayList<>();
        mListEnd.add("1-90天");
        mListEnd.add("90-180天");
        mListEnd.add("180-270天");
        mListEnd.add("270天以上");
        choicegroupEnddays.setMultiple(true);
        choicegroupEnddays.setColumn(3);
        choicegroupEnddays.setValues(mListEnd);
        choicegroupEnddays.setView(this);

        //票据
        List<String> mListState = new ArrayList<>();
        mListState.add("纸票");
        mListState.add("电票");
        choicegroupState.setMultiple(true);
        choicegroupState.setColumn(3);
        choicegroupState.setValues(mListState);
        choicegroupState.setView(this);

        if (emEditBool) { // 修改请求数据

            //获取传值
            Intent mIntent = getIntent();

            // Edit mode needs the "model" extra to hold an EmergencyBean, since every field below
            // is filled from its getters.
            emergencyBean = (EmergencyBean) mIntent.getSerializableExtra("model");

            //金额
            mMiniMoney.setText(emergencyBean.getMinBillAmount() + "");
            mMaxMoney.setText(emergencyBean.getMaxBillAmount() + "");

            // The stored end time is a millisecond count kept as a string, so it must hold digits
            // for Long.parseLong before it is shown as a date.
            String time = DateUtils.long2Str(Long.parseLong(emergencyBean.getRequestEndTime()));
            mSelectDate.setText(time);

            //承兑行类型
            String bankTypeConditions = emergencyBean.getBankTypeConditions();

            // Codes arrive comma-joined, for example "1,3". Each code checks the matching option,
            // where code n maps to index n-1; setInitChecked adds its label to the group's value
            // list, which confirm() reads, so a prefilled choice counts even if never touched.
            if (bankTypeConditions.contains(",")) {

                String[] split = bankTypeConditions.split(",");

                for (int i = 0; i < split.length; i++) {

                    switch (split[i]) {
                        case "1":
                            choicegroupBank.setInitChecked(0);
                            break;
                        case "2":
                            choicegroupBank.setInitChecked(1);
                            break;
                        case "3":
                            choicegroupBank.setInitChecked(2);
                            break;
                        case "4":
                            choicegroupBank.setInitChecked(3);
                            break;
                        case "5":
                            choicegroupBank.setInitChecked(4);
                            break;
                    }
                }
            } else {
                // A single code with no comma takes this path; an empty string checks nothing.

                switch (bankTypeConditions) {
                    case "1":
                        choicegroupBank.setInitChecked(0);
                        break;
                    case "2":
                        choicegroupBank.setInitChecked(1);
                        break;
                    case "3":
                        choicegroupBank.setInitChecked(2);
                        break;
                    case "4":
                        choicegroupBank.setInitChecked(3);
                        break;
                    case "5":
                        choicegroupBank.setInitChecked(4);
                        break;
                }
            }

            //到期天数
            String billEndConditions = emergencyBean.getBillEndConditions();

            // Same pattern as the bank types: codes 1 to 4 check options 0 to 3, and any other
            // code is skipped by the switch.
            if (billEndConditions.contains(",")) {

                String[] split = billEndConditions.split(",");

                for (int i = 0; i < split.length; i++) {

                    switch (split[i]) {
                        case "1":
                            choicegroupEnddays.setInitChecked(0);
                            break;
                        case "2":
                            choicegroupEnddays.setInitChecked(1);
                            break;
                        case "3":
                            choicegroupEnddays.setInitChecked(2);
                            break;
                        case "4":
                            choicegroupEnddays.setInitChecked(3);
                            break;
                    }
                }
            } else {

                switch (billEndConditions) {
                    case "1":
                        choicegroupEnddays.setInitChecked(0);
                        break;
                    case "2":
                        choicegroupEnddays.setInitChecked(1);
                        break;
                    case "3":
                        choicegroupEnddays.setInitChecked(2);
                        break;
                    case "4":
                        choicegroupEnddays.setInitChecked(3);
                        break;
                }
            }

            //票据
            String billTypeCondition = emergencyBean.getBillTypeCondition();

            // Bill types have only two codes, 1 and 2, which check options 0 and 1.
            if (billTypeCondition.contains(",")) {

                String[] split = billTypeCondition.split(",");

                for (int i = 0; i < split.length; i++) {

                    switch (split[i]) {
                        case "1":
                            choicegroupState.setInitChecked(0);
                            break;
                        case "2":
                            choicegroupState.setInitChecked(1);
                            break;
                    }
                }
            } else {

                switch (billTypeCondition) {
                    case "1":
                        choicegroupState.setInitChecked(0);
                        break;
                    case "2":
                        choicegroupState.setInitChecked(1);
                        break;
                }
            }

        } else {
            //默认时间
            mSelectDate.setText(DateUtils.long2Str(System.currentTimeMillis()));
        }
    }

    //初始化时间选择
    private void initTimePicker() {
        //时间选择器
        pickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        Calendar endcalendar = Calendar.getInstance();
        // The upper bound is the same month and day one year ahead, so the picker offers dates
        // from today to one year from today.
        endcalendar.set(calendar.get(Calendar.YEAR) + 1, calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        pickerView.setRangeDate(calendar, endcalendar);
        // The picker opens on today, and setCyclic(false) stops the wheels from wrapping past the
        // ends of the range.
        pickerView.setTime(new Date());
        pickerView.setCyclic(false);
        pickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                Calendar c = Calendar.getInstance();
                c.setTime(date);

                // Calendar.MONTH counts from 0, hence the +1; the text is year-month-day without
                // zero padding, so month index 2 shows as 3.
                mSelectDate.setText(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DATE));
            }
        });
    }

    /**
     * One handler serves the confirm button, the top-left button and the date row; the binding
     * class attaches it to all three views.
     */
    @OnClick({R.id.btn_top_left, R.id.btn_confirm, R.id.add_bill_em_date_rel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                // The keyboard is hidden before finish so the soft input opened by the amount
                // fields does not stay on screen.
                hideKeyboard();
                finish();
                break;
            case R.id.add_bill_em_date_rel:
                pickerView.show();
                break;
            case R.id.btn_confirm://确定
                confirm();
                break;
        }
    }


    //键盘隐藏
    @Override
    protected void hideKeyboard() {
        // The decor view's window token names this window to the input method manager; flag 0 asks
        // for no special hide behaviour.
        View view = getWindow().getDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    //请求
    private void confirm() {

        List<String> selectBankList; // 银行

        // 金额
        String minBillAmount = mMiniMoney.getText().toString();
        String maxBillAmount = mMaxMoney.getText().toString();

        // 最小金额
        if (TextUtils.isEmpty(minBillAmount)) {
            showToast("请输入票据金额最小值");
            return;
        }

        // 最大金额
        if (TextUtils.isEmpty(maxBillAmount)) {
            showToast("请输入票据金额最大值");
            return;
        }

        // 最小值不小于最大值
        if (new BigDecimal(minBillAmount).compareTo(new BigDecimal(maxBillAmount)) >= 0) {
            showToast("票据金额最小值应小于票据金额最大值");
            return;
        }

        // 承兑行
        selectBankList = choicegroupBank.getValueList();
        if (selectBankList.size() == 0) {
            showToast("请选择承兑行类型");
            return;
        }

        StringBuilder bankCodeNet = new StringBuilder();// 银行

        // Each checked label becomes its code followed by a comma, so checking the first and third
        // options gives "1,3,".
        for (int i = 0; i < selectBankList.size(); i++) {
            switch (selectBankList.get(i)) {
                case "国股银行":
                    bankCodeNet.append(1).append(",");
                    break;
                case "城商银行":
                    bankCodeNet.append(2).append(",");
                    break;
                case "农商外贸":
                    bankCodeNet.append(3).append(",");
                    break;
                case "农合农信":
                    bankCodeNet.append(4).append(",");
                    break;
                case "村镇银行":
                    bankCodeNet.append(5).append(",");
                    break;
            }
        }

        // Removes the trailing comma, turning "1,3," into "1,3".
        bankCodeNet.deleteCharAt(bankCodeNet.length() - 1);

        // Stays empty for new requests; only the edit path replaces it with Configure.collections
        // of the joined codes, and only the edit submission sends it.
        StringBuilder bankCode = new StringBuilder(); // 银行修改时候用

        if (emEditBool) { // 修改
            bankCode = Configure.collections(bankCodeNet);
        }

        // 到期天数
        List<String> endTimeList = choicegroupEnddays.getValueList();
        if (endTimeList.size() == 0) {
            showToast("请选择到期天数");
            return;
        }

        StringBuilder endCodeNet = new StringBuilder();

        for (int i = 0; i < endTimeList.size(); i++) {
            switch (endTimeList.get(i)) {
                case "1-90天":
                    endCodeNet.append(1).append(",");
                    break;
                case "90-180天":
                    endCodeNet.append(2).append(",");
                    break;
                case "180-270天":
                    endCodeNet.append(3).append(",");
                    break;
                case "270天以上":
                    endCodeNet.append(4).append(",");
                    break;
            }
        }
        // Same trimming for the due-range codes, for example "2,4," becomes "2,4".
        endCodeNet.deleteCharAt(endCodeNet.length() - 1);

        StringBuilder endCode = new StringBuilder();

        if (emEditBool) { // 修改
            endCode = Configure.collections(endCodeNet);
        }

        //票据类型
        List<String> selectBillList = choicegroupState.getValueList();
        if (selectBillList.size() == 0) {
            showToast("请选择票据类型");
            return;
        }

        StringBuilder billCodeNet = new StringBuilder();

        for (int i = 0; i < selectBillList.size(); i++) {
            switch (selectBillList.get(i)) {
                case "纸票":
                    billCodeNet.append(1).append(",");
                    break;
                case "电票":
                    billCodeNet.append(2).append(",");
                    break;
            }
        }
        // Same trimming for the bill type codes.
        billCodeNet.deleteCharAt(billCodeNet.length() - 1);

        StringBuilder billCode = new StringBuilder();

        if (emEditBool) { // 修改
            billCode = Configure.collections(billCodeNet);
        }

        // validate
        if (selectBillList.size() == 1) {

            for (int i = 0; i < selectBillList.size(); i++) {
                if (selectBillList.get(i).equals("纸票")) {
                    for (int j = 0; j < endTimeList.size(); j++) {
                        if (endTimeList.get(j).equals("180-270天") || endTimeList.get(j).equals("270天以上")) {
                            showToast("大于180天的不能选择纸票");
                            return;
                        }
                    }
                }
            }
        }

        String mTime = mSelectDate.getText().toString();// 时间
        // The shown date text is converted to a timestamp and sent as a string in requestEndTime.
        String requestEndTime = DateUtils.strToLong(mTime) + ""; // 时间戳


        String data = DateUtils.long2Str(System.currentTimeMillis());

        // Today's date goes through the same long2Str and strToLong steps; if the chosen date
        // converts to the same value, the user kept today (the default for new requests) and
        // submission stops.
        if (DateUtils.strToLong(mTime) == DateUtils.strToLong(data)) {
            showToast("请选择需求有效时间");
            return;
        }

        // The edit path updates the bean in place so success can return it, then submits the
        // converted codes with flag true and the bean's id; the new path sends the raw code
        // strings with flag false and an empty id.
        if (emEditBool) { // modify

            emergencyBean.setMinBillAmount(new BigDecimal(minBillAmount));
            emergencyBean.setMaxBillAmount(new BigDecimal(maxBillAmount));
            emergencyBean.setBankTypeConditions(bankCode.toString());
            emergencyBean.setBillEndConditions(endCode.toString());
            emergencyBean.setBillTypeCondition(billCode.toString());
            emergencyBean.setRequestEndTime(requestEndTime);

            mPresenter.addEmergencyBill(minBillAmount, maxBillAmount, bankCode.toString(), endCode.toString(), billCode.toString(), requestEndTime, true, emergencyBean.getId() + "");
        } else {
            mPresenter.addEmergencyBill(minBillAmount, maxBillAmount, bankCodeNet.toString(), endCodeNet.toString(), billCodeNet.toString(), requestEndTime, false, "");
        }
    }

    /**
     * Called by the presenter when the request succeeds; it returns RESULT_OK with the incoming
     * "position" (-1 if absent), the bean and the mode flag so the caller can update its list,
     * then closes.
     */
    @Override
    public void success(Object data) {
        // success

        if (emEditBool) { // 修改

            showToast("修改江湖救急成功");
        } else { // 发布

            showToast("添加江湖救急成功");
        }

        Intent intent = new Intent(this, EmergencyListActivity.class);
        intent.putExtra("position", getIntent().getIntExtra("position", -1));
        intent.putExtra("model", emergencyBean);
        intent.putExtra("emEditBool", emEditBool);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * In edit mode a fixed failure text is shown; for a new request the data must be an ErrorBean,
     * and its message is shown.
     */
    @Override
    public void error(Object data) {
        // error
        if (emEditBool) { // 修改

            showToast("修改江湖救急失败");
        } else { // 发布

            ErrorBean bean = (ErrorBean) data;
            showToast(bean.getMsg());
        }
    }

    /**
     * Called when the request cannot connect; the exception is not shown, only a failure text for
     * the current mode.
     */
    @Override
    public void errorConnect(Exception e) {
        // no connect
        if (emEditBool) { // 修改

            showToast("修改江湖救急失败");
        } else { // 发布

            showToast("添加江湖救急失败");
        }
    }
}
