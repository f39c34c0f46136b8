/*
 * Collects an e-bill's amount, due date, acceptor bank and two endorsement flags, checks them in
 * smartQuote, and sends them to ZhinengQuotePresenter. The reply fills the result figures in
 * updateUI; if the chosen bank has no quote, showNoCnaps asks the user to pick again. The acceptor
 * bank name and id come back from BankTypeActivity through onActivityResult. The due date comes
 * from a picker built once in initData. afterTextChanged trims the amount as it is typed, so
 * smartQuote only has to check for empty, zero and too-large values.
 */
package com.belberel.b2b.lcz.rxjava.fragment;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.model.BankTypeBean;
import com.belberel.b2b.lcz.model.EmployeeBean;
import com.belberel.b2b.lcz.model.QuoteElecBean;
import com.belberel.b2b.lcz.rxjava.activity.BankTypeActivity;
import com.belberel.b2b.lcz.rxjava.base.RxEasyFragment;
import com.belberel.b2b.lcz.rxjava.presenter.ZhinengQuotePresenter;
import com.belberel.b2b.lcz.rxjava.view.ZhinengQuoteView;
import com.belberel.b2b.lcz.utils.DateUtils;
import com.belberel.b2b.lcz.utils.DialogUtil;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;
import com.belberel.b2b.lcz.utils.StringUtils;
import com.belberel.b2b.lcz.widget.pickerview.TimePickerView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Quote form for a single e-bill, the electronic sibling of ZhinengPaperFragment. The amount is
 * typed in units of 10,000 (万); the due date is picked, the acceptor bank is chosen in
 * BankTypeActivity, and the two endorsement flags are ticked. The presenter returns the smart quote
 * (discount amount, annual rate, interest, deduction per 100,000 and interest days).
 */
public class ZhinengElecFragment extends RxEasyFragment<ZhinengQuotePresenter> implements ZhinengQuoteView<QuoteElecBean>, TextWatcher {

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tv_bill_money)
    TextView tvBillMoney;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.tv_rate_amount)
    TextView tvRateAmount;
    @BindView(R.id.tv_out_ten)
    TextView tvOutTen;
    @BindView(R.id.tv_end_days)
    TextView tvEndDays;
    @BindView(R.id.et_bill_amount)
    EditText etBillAmount;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_bank_type)
    TextView tvBankType;
    @BindView(R.id.cb_repent_endorsement)
    CheckBox cbRepentEndorsement;
    @BindView(R.id.cb_duplicate_endorsement)
    CheckBox cbDuplicateEndorsement;
    @BindView(R.id.tv_quote)
    TextView tvQuote;

    /**
     * The getSizeSpan call styles the text from index 1, so the leading "￥" keeps its own size.
     */
    public static final String initialAmount = "￥0.00";

    /**
     * Built once in initData; tapping the due date only shows it.
     */
    TimePickerView pickerView;
    /**
     * Acceptor bank type id returned by BankTypeActivity (result 101); it is sent as the cnaps
     * parameter. 0 until a bank has been chosen.
     */
    private int bankTypeId;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_zhineng_elec;
    }

    @Override
    protected void initData() {
        etBillAmount.addTextChangedListener(this);
        // Resets the big amount to zero before any quote has been made.
        tvBillMoney.setText(StringUtils.getSizeSpan(initialAmount, 1, initialAmount.length(), 14, 36));

        pickerView = new TimePickerView(getContext(), TimePickerView.Type.YEAR_MONTH_DAY);
        // Pickable dates run from today.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // An e-bill runs for at most a year, so due dates up to a year ahead can be picked.
        endDate.add(Calendar.YEAR, 1);
        pickerView.setRangeDate(startDate, endDate);
        // The picker opens on today's date.
        pickerView.setTime(new Date());
        pickerView.setCyclic(false);
        pickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Sent as "yyyy-MM-dd"; the server counts the interest days from it.
                tvEndDate.setText(DateUtils.long2Str(date.getTime()));
            }
        });
    }

    @OnClick({R.id.tv_end_date, R.id.tv_bank_type, R.id.tv_quote})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_end_date:
                hideKeyboard();
                pickerView.show();
                break;
            case R.id.tv_bank_type:
                // The chosen bank comes back in onActivityResult.
                openActivityResult(BankTypeActivity.class);
                break;
            case R.id.tv_quote:
                smartQuote();
                break;
            default:
                break;
        }
    }

    private void smartQuote() {
        String amount = etBillAmount.getText().toString().trim();
        // Rejects empty input, a lone ".", and any zero value such as "0.00". new BigDecimal would
        // throw on a lone ".".
        if (TextUtils.isEmpty(amount) || ".".equals(amount) || new BigDecimal(amount).signum() == 0) {
            showToast("请输入票据金额");
        } else if (new BigDecimal(amount).compareTo(new BigDecimal(10000)) > 0) {
            showToast("票据金额不能大于1亿");
        } else if (TextUtils.isEmpty(tvEndDate.getText())) {
            showToast("请选择票据到期日");
        } else if (TextUtils.isEmpty(tvBankType.getText())) {
            showToast("请选择承兑行");
        } else {
            hideKeyboard();
            // 万 to yuan with two decimals, e.g. 1.5 becomes 15000.00.
            BigDecimal yuan = new BigDecimal(amount).multiply(new BigDecimal(10000)).setScale(2, RoundingMode.HALF_UP);
            progressDialog.show();
            // The bank type id is sent as a string. The tvBankType check above means a bank has
            // normally been chosen first.
            mPresenter.smartQuoteElec(yuan, tvEndDate.getText().toString(), String.valueOf(bankTypeId),
                    cbRepentEndorsement.isChecked() ? "1" : "0", cbDuplicateEndorsement.isChecked() ? "1" : "0");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code, so any result carrying BANK_TYPE
        // updates the bank.
        if (resultCode == BankTypeActivity.BANK_TYPE && data != null) {
            tvBankType.setText(data.getStringExtra("bankTypeName"));
            // Falls back to 0 when the result has no id.
            bankTypeId = data.getIntExtra("bankTypeId", 0);
        }
    }

    @Override
    public void updateUI(QuoteElecBean info) {
        dismissDialog();
        // A figure the reply lacks shows as "--".
        QuoteElecBean.DataBean data = info.getData();
        if (data == null) {
            showToast("获取报价失败");
            return;
        }
        // Unlike the figures below, the discount amount has no "--" fallback and goes straight to
        // moneyFormat.
        String discountMoney = "￥" + PreciseComputeUtil.moneyFormat(data.getDiscountMoney());
        tvBillMoney.setText(StringUtils.getSizeSpan(discountMoney, 1, discountMoney.length(), 14, 40));
        String rate = data.getRate();
        tvRate.setText(TextUtils.isEmpty(rate) ? "--" : rate + "%");
        String interest = data.getInterest();
        tvRateAmount.setText(TextUtils.isEmpty(interest) ? "--" : "￥" + PreciseComputeUtil.moneyFormat(interest));
        String ten = data.getDiscountTenThousand();
        tvOutTen.setText(TextUtils.isEmpty(ten) ? "--" : "￥" + PreciseComputeUtil.moneyFormat(ten));
        String days = data.getDayOfInterest();
        tvEndDays.setText(TextUtils.isEmpty(days) ? "--" : days + "\b天");

        // Brings the result figures at the top into view.
        scrollView.fling(0);
        // fling(0) above replaces any fling still running with a zero-speed one, so it does not
        // fight this smooth scroll.
        scrollView.smoothScrollTo(0, 0);
    }

    /**
     * Return code 990029: the server knows no quote for the chosen acceptor bank; the user may pick
     * another one.
     */
    @Override
    public void showNoCnaps() {
        dismissDialog();
        // Choosing again reopens BankTypeActivity, and its result arrives in onActivityResult as
        // before.
        DialogUtil.showDialog(getContext(), true, "提示", "暂无该承兑行的报价，请重新选择承兑行", "取消", "重新选择", null, new Runnable() {
            @Override
            public void run() {
                openActivityResult(BankTypeActivity.class);
            }
        });
    }

    @Override
    public void showError(String errorMsg) {
        dismissDialog();
        showToast(errorMsg);
    }

    @Override
    public void errorConnect(Exception error) {
        dismissDialog();
        showToast(getResources().getString(R.string.error_connect));
    }

    /**
     * The acceptor bank is picked in BankTypeActivity, so the type list is not loaded here.
     */
    @Override
    public void refreshType(List<BankTypeBean.BankTypeListBean> types) {
    }

    /**
     * The e-bill quote shows no account-manager contact, so it is never requested.
     */
    @Override
    public void showEmployeeName(EmployeeBean employeeBean) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    /**
     * Same input rules as the paper form: no leading zero before a digit, at most 6 decimals (one
     * yuan in units of 万) and at most 5 whole digits.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() > 1 && editable.charAt(0) == '0' && editable.charAt(1) != '.') {
            // Deletes the character after the leading zero, so typing "05" leaves "0", while "0."
            // is kept for decimals. The edit calls this watcher again with the shorter text.
            editable.delete(1, 2);
        }
        String text = editable.toString();
        if (text.contains(".")) {
            // Counts the characters after the dot. For example, "1.1234567" has 7, so the last
            // character is dropped, leaving "1.123456".
            if (text.length() - 1 - text.indexOf(".") > 6) {
                editable.delete(editable.length() - 1, editable.length());
            }
        } else if (editable.length() > 5) {
            // Without a dot, "123456" is cut back to "12345". The largest whole part is therefore
            // 99999, which smartQuote still refuses above 10000.
            editable.delete(editable.length() - 1, editable.length());
        }
    }
}
