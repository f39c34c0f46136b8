/*
 * Drives a bill-quote form: the user types a bill amount, picks a maturity date, an acceptor bank
 * type and optionally a city, then taps quote so the injected presenter requests a quote. The
 * presenter answers through the view callbacks. refreshType supplies the bank-type list that
 * showBankType needs, and updateUI fills the result views. showError and errorConnect close the
 * progress dialog and show a toast, while showEmployeeName shows a contact line and posts it on
 * the default EventBus. The fields cityId, timeStamp and bankTypeId collect the choices that
 * smartQuote sends, and initData needs both the bound views and the injected presenter.
 */
package com.belberel.b2b.lcz.rxjava.fragment;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.BankTypeBean;
import com.belberel.b2b.lcz.model.EmployeeBean;
import com.belberel.b2b.lcz.model.QuotePaperBean;
import com.belberel.b2b.lcz.rxjava.activity.AppointRongziActivity;
import com.belberel.b2b.lcz.rxjava.base.RxEasyFragment;
import com.belberel.b2b.lcz.rxjava.presenter.ZhinengQuotePresenter;
import com.belberel.b2b.lcz.rxjava.view.ZhinengQuoteView;
import com.belberel.b2b.lcz.utils.CommonUtil;
import com.belberel.b2b.lcz.utils.DateUtils;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;
import com.belberel.b2b.lcz.utils.StringUtils;
import com.belberel.b2b.lcz.view.activity.SelectCityActivity;
import com.belberel.b2b.lcz.widget.pickerview.OptionsPickerView;
import com.belberel.b2b.lcz.widget.pickerview.TimePickerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ZhinengPaperFragment extends RxEasyFragment<ZhinengQuotePresenter> implements ZhinengQuoteView<QuotePaperBean>,TextWatcher{

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tv_bill_money)
    TextView tvBillMoney;
    @BindView(R.id.tv_bill_tax_money)
    TextView tvBillTaxMoney;
    @BindView(R.id.tv_rate_amount)
    TextView tvRateAmount;
    @BindView(R.id.tv_out_ten)
    TextView tvOutTen;
    @BindView(R.id.tv_end_days)
    TextView tvEndDays;
    @BindView(R.id.et_bill_amount)
    EditText etBillAmount;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_bank_type)
    TextView tvBankType;
    @BindView(R.id.tv_quote)
    TextView tvQuote;
    @BindView(R.id.tv_rongzi)
    TextView tvRongzi;
    @BindView(R.id.tv_employee_info)
    TextView tvEmployeeInfo;

    /**
     * Date picker built in initData; tapping the end-date view opens it, and only the select
     * listener below dismisses it.
     */
    TimePickerView pickerView;
    /**
     * Set from the city screen's result; stays 0 if no city was chosen, and is sent with the quote
     * either way.
     */
    private int cityId;
    /**
     * Chosen maturity date in Unix seconds; set only when a date more than 10 days away is
     * accepted.
     */
    private long timeStamp;
    private OptionsPickerView pvOptions;
    /**
     * Bank types received from the presenter; the picker names are built in the same order, so a
     * picker index maps straight back to an entry here.
     */
    private List<BankTypeBean.BankTypeListBean> bankTypeList;
    /**
     * Id of the chosen bank type, sent with the quote; 0 until a type is picked.
     */
    private int bankTypeId;

    /**
     * Placeholder shown in both result views until a quote arrives.
     */
    public static final String initialAmount = "￥0.00";
    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_zhineng_paper;
    }

    @Override
    protected void initData() {
        // Removes any focus listener from the amount field; its input is kept in shape by
        // afterTextChanged instead.
        etBillAmount.setOnFocusChangeListener(null);
        etBillAmount.addTextChangedListener(this);

        tvBillMoney.setText(StringUtils.getSizeSpan(initialAmount,1,initialAmount.length(),14,36));
        tvBillTaxMoney.setText(StringUtils.getSizeSpan(initialAmount,1,initialAmount.length(),14,36));

        // Selectable dates run from today to 190 days ahead; setCanDismiss(false) is paired with
        // the explicit dismiss below, which runs only for an accepted date.
        pickerView = new TimePickerView(getContext(), TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.DATE, 190);
        pickerView.setRangeDate(startDate, endDate);
        pickerView.setCanDismiss(false);
        pickerView.setTime(new Date());
        pickerView.setCyclic(false);
        pickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {

                // Days until maturity, rounded up: a date 10.2 days ahead gives 11 and is
                // accepted, while one 9.5 days ahead gives 10 and is rejected with a toast,
                // leaving the picker open.
                double big = Math.ceil((double)(date.getTime() - new Date().getTime())/(1000f* 60 * 60 * 24));
                if (big <= 10){
                    showToast("很抱歉，该票据即将到期，不能给出报价");
                } else {
                    pickerView.dismiss();
                    tvEndDate.setText(DateUtils.long2Str(date.getTime()));
                    // Stored in seconds, the unit passed to the presenter.
                    timeStamp = date.getTime()/1000L;
                }
            }
        });

        pvOptions = new OptionsPickerView(getContext());

        // The bank-type list arrives later through refreshType; the employee line is requested
        // only for a logged-in user.
        mPresenter.getBankType();
        if (UserInfoSaver.isLogin()){
            mPresenter.getEmployeeName();
        }
    }

    @OnClick({R.id.tv_city, R.id.tv_end_date, R.id.tv_bank_type,R.id.tv_quote,R.id.tv_rongzi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_city:
                openActivityResult(SelectCityActivity.class);
                break;
            case R.id.tv_end_date:
                pickerView.show();
                break;
            case R.id.tv_bank_type:
                showBankType();
                break;
            case R.id.tv_quote:
                smartQuote();
                break;
            case R.id.tv_rongzi:
                openActivity(AppointRongziActivity.class);
                break;
            default:
                break;
        }
    }

    private void smartQuote() {
        // Checks run in order and stop at the first failure; a lone dot counts as empty, so the
        // BigDecimal below is never given ".".
        if (TextUtils.isEmpty(etBillAmount.getText()) || ".".equals(etBillAmount.getText().toString().trim())) {
            showToast("请输入票据金额");
        } else if (new BigDecimal(etBillAmount.getText().toString()).compareTo(new BigDecimal(10000)) > 0){
            showToast("票据金额不能大于1亿");
        }else if (TextUtils.isEmpty(tvEndDate.getText())) {
            showToast("请选择票据到期日");
        } else if (TextUtils.isEmpty(tvBankType.getText())) {
            showToast("请选择承兑行类型");
        } else {
            // Example: 2.5 entered becomes 25000.0, which big turns into "25000.00".
            double dd = Double.parseDouble(etBillAmount.getText().toString().trim()) * 10000;
            progressDialog.show();
            mPresenter.smartQuotePaper(timeStamp, bankTypeId,big(dd),cityId);
        }
    }

    /**
     * Formats a double with exactly two decimals. Double.toString keeps the short decimal form
     * instead of the binary expansion, and dividing by 1 at scale 2 with mode 4 (half up) does the
     * rounding, e.g. 1234.565 gives "1234.57".
     */
    private String big(double money){
        BigDecimal bd1 = new BigDecimal(Double.toString(money));
        BigDecimal bd2 = new BigDecimal(Integer.toString(1));
        return bd1.divide(bd2, 2, 4).toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on resultCode, not requestCode, so each picker screen identifies itself by
        // its result code; 101 carries a bank type.
        if (resultCode == SelectCityActivity.SELECT_CITY) {
            String provinceName = data.getStringExtra("provinceName");
            String cityName = data.getStringExtra("cityName");
            tvCity.setText(provinceName + "\b" + cityName);

            // Falls back to 0 when the extra is absent.
            cityId = data.getIntExtra("cityId", 0);
        }
        if (resultCode == 101) {
            String bankTypeName = data.getStringExtra("bankTypeName");
            tvBankType.setText(bankTypeName);

            bankTypeId = data.getIntExtra("bankTypeId", 0);
        }
    }

    @Override
    public void errorConnect(Exception error) {
        dismissDialog();
        showToast(getResources().getString(R.string.error_connect));
    }

    @Override
    public void updateUI(QuotePaperBean data) {
        dismissDialog();
        // Only the first quote in the list is shown; the size span covers index 1 to the end,
        // which leaves the leading currency sign out.
        String s = "￥" + PreciseComputeUtil.moneyFormat(data.getTicketSmartQuotingList().get(0).getDiscountMoney());
        String s1 = "￥" + PreciseComputeUtil.moneyFormat(data.getTicketSmartQuotingList().get(0).getPriceContainTax());
        tvBillMoney.setText(StringUtils.getSizeSpan(s,1,s.length(),14,40));
        tvBillTaxMoney.setText(StringUtils.getSizeSpan(s1,1,s1.length(),14,40));

        String interest = PreciseComputeUtil.moneyFormat(data.getTicketSmartQuotingList().get(0).getInterest());
        tvRateAmount.setText("￥"+interest);

        String ten = PreciseComputeUtil.moneyFormat(data.getTicketSmartQuotingList().get(0).getDiscountTenThousand());
        tvOutTen.setText("￥"+ten);

        tvEndDays.setText(data.getDayOfInterest()+"\b天");

        // Scrolls back to the top once the quote has been filled in.
        scrollView.fling(0);
        scrollView.smoothScrollTo(0,0);
    }

    @Override
    public void showError(String errorMsg) {
        dismissDialog();
        showToast(errorMsg);
    }

    //显示选择承兑行类型
    public void showBankType() {
        final ArrayList<String> bankTypeNames = new ArrayList<>();
        // Without a list from refreshType there is nothing to pick, so a toast is shown instead.
        if (bankTypeList != null){
            for (BankTypeBean.BankTypeListBean bankTypeListBean : bankTypeList){
                bankTypeNames.add(bankTypeListBean.getBankTypeName());
            }
            pvOptions.setPicker(bankTypeNames);
            pvOptions.setCyclic(false);
            pvOptions.show();
            // Preselects the first entry; the listener reads the name and the id at the same
            // index.
            pvOptions.setSelectOptions(0);
            pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    String name = bankTypeNames.get(options1);
                    tvBankType.setText(name);
                    bankTypeId = bankTypeList.get(options1).getId();
                }
            });
        } else {
            showToast("承兑行类型获取失败");
        }
    }

    @Override
    public void showEmployeeName(final EmployeeBean data) {
        // The spans below use fixed offsets whatever the role name's length: characters 0 to 5 get
        // the title color, and 6 to the end become a link that passes the phone to
        // CommonUtil.toCall.
        final String constantStr = data.getRoleName() + "\b\b" + data.getEmployeeName() + "\b" + data.getPhone();
        SpannableString spannableString = new SpannableString(constantStr);

        final ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                CommonUtil.toCall(getContext(), data.getPhone());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.main_color));
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.title_color)), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan, 6, constantStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // With no employee name the appointment button is shown in place of the contact line; the
        // event below is posted in both cases.
        if (data.getEmployeeName() != null){
            tvRongzi.setVisibility(View.GONE);
            tvEmployeeInfo.setVisibility(View.VISIBLE);
            tvEmployeeInfo.setMovementMethod(LinkMovementMethod.getInstance());
            tvEmployeeInfo.setText(spannableString);
        } else {
            tvRongzi.setVisibility(View.VISIBLE);
            tvEmployeeInfo.setVisibility(View.GONE);
        }

        EventBus.getDefault().post(new MessageEvent(data));
    }

    @Override
    public void showNoCnaps() {}

    @Override
    public void refreshType(List<BankTypeBean.BankTypeListBean> mBankTypeList) {
        // A null list is ignored, so any list received earlier is kept.
        if (mBankTypeList != null){
            bankTypeList = mBankTypeList;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    /**
     * Edits the text in place; each delete fires this watcher again, so the rules are re-applied
     * to the shortened text.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        // A leading zero may only be followed by a dot: "05" becomes "0".
        if (editable.length() > 1 && editable.toString().charAt(0) == '0' && editable.toString().charAt(1) != '.'){
            editable.delete(1,2);
        }
        // At most six decimals: "1.1234567" has 7 after the dot, so its last character is dropped.
        if (editable.toString().contains(".")){
            if (editable.length()-1 - editable.toString().indexOf(".") > 6)
                editable.delete(editable.length()-1,editable.length());
        }

        // Without a dot at most five digits are kept: "123456" becomes "12345".
        if (!editable.toString().contains(".") && editable.length() > 5){
            editable.delete(editable.length()-1,editable.length());
        }
    }

    /**
     * Event posted from showEmployeeName that carries the employee record to EventBus subscribers.
     */
    public static class MessageEvent{
        private EmployeeBean mEmployeeBean;

        public MessageEvent(EmployeeBean mEmployeeBean) {
            this.mEmployeeBean = mEmployeeBean;
        }

        public EmployeeBean getEmployeeBean() {
            return mEmployeeBean;
        }

        public void setEmployeeBean(EmployeeBean mEmployeeBean) {
            this.mEmployeeBean = mEmployeeBean;
        }
    }
}
