/*
 * Implements a bill-discount calculator screen. The user enters a bill amount in units of ten
 * thousand yuan, a discount date, a maturity date, a monthly or annual rate, a fee per hundred
 * thousand and adjustment days, and calculate hands these values to UIShowPresenter, which answers
 * through updateUI or showError. initData seeds placeholder results, default dates and the text
 * watchers, so the views must be bound before it runs. discountDate and endDate are shared by the
 * pickers, reset and calculate. The copy button is enabled only after a result arrives and is
 * disabled again by reset.
 */
package com.belberel.b2b.lcz.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.model.TiexianResultBean;
import com.belberel.b2b.lcz.presenter.UIShowPresenter;
import com.belberel.b2b.lcz.utils.DateUtils;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;
import com.belberel.b2b.lcz.utils.ScreenUtil;
import com.belberel.b2b.lcz.utils.SimpleTextWatcher;
import com.belberel.b2b.lcz.utils.StringUtils;
import com.belberel.b2b.lcz.view.view_inter.UIShowView;
import com.belberel.b2b.lcz.widget.pickerview.TimePickerView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 贴现计算
 */

public class TiexianJisuanActivity extends BaseEasyActivity implements TextWatcher,UIShowView {

    @BindView(R.id.iv_back_left)
    ImageView ivBackLeft;
    @BindView(R.id.left_view_text)
    TextView leftViewText;
    @BindView(R.id.btn_top_left)
    LinearLayout btnTopLeft;
    @BindView(R.id.centre_view_text)
    TextView centreViewText;
    @BindView(R.id.right_view_text)
    TextView rightViewText;
    @BindView(R.id.rl_title_back)
    RelativeLayout rlTitleBack;

    @BindView(R.id.tv_discountAmount)
    TextView tvDiscountAmount;             //贴现金额
    @BindView(R.id.tv_interestDays)
    TextView tvInterestDays;               //计息天数
    @BindView(R.id.tv_holiday_adjustment_days)
    TextView tvHolidayAdjustmentDays;               //节假日调整天数
    @BindView(R.id.tv_interestInTotal)
    TextView tvInterestInTotal;             //总扣息
    @BindView(R.id.tv_outTenPrice)
    TextView tvOutTenPrice;                   //每十万扣息
    @BindView(R.id.et_bill_amount)
    EditText etBillAmount;                   //票据金额
    @BindView(R.id.tv_discountDate)
    TextView tvDiscountDate;                //贴现日期
    @BindView(R.id.tv_endDate)
    TextView tvEndDate;                 //汇票到期日
    @BindView(R.id.et_monthRate)
    EditText etMonthRate;           //月利率
    @BindView(R.id.et_rate)
    EditText etRate;               //年利率
    @BindView(R.id.et_inTenCharge)
    EditText etInTenCharge;          //每十万手续费
    @BindView(R.id.et_adjustDays)
    EditText etAdjustDays;          //手动调整天数
    @BindView(R.id.tv_copy)
    TextView tvCopy;                //复制
    @BindView(R.id.tv_clear)
    TextView tvClear;               //清除
    @BindView(R.id.tv_calculate)
    TextView tvCalculate;               //计算

    TimePickerView pvDiscountDate;//贴现日期选择
    TimePickerView pvEndDate;//汇票到期日

    private Date discountDate;//贴现日期
    private Date endDate;//汇票到期日

    /**
     * Built in initData with this activity as its view; calculate sends it the inputs, and its
     * answers arrive in updateUI or showError.
     */
    UIShowPresenter mPresenter;
    @Override
    protected void initView() {
        setTitleName("贴现计算器");
    }



    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_tiexian_jisuan;
    }

    /**
     * Sets the state shown before any calculation and wires all input behaviour; the pickers,
     * discountDate and endDate that calculate and reset rely on are created here.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // The result views start as zero placeholders styled the way updateUI styles real results:
        // for money the span runs from index 1 to the end, which is everything after the currency
        // sign.
        tvDiscountAmount.setText(StringUtils.getSizeSpan("¥0.00",1,"¥0.00".length(),12,20));
        tvInterestDays.setText(StringUtils.getSizeSpan("0天",1,2,20,12));
        tvInterestInTotal.setText(StringUtils.getSizeSpan("¥0.00",1,"¥0.00".length(),12,20));
        tvOutTenPrice.setText(StringUtils.getSizeSpan("¥0.00",1,"¥0.00".length(),12,20));

        mPresenter = new UIShowPresenter(this);
        // Copying stays blocked until updateUI has delivered a result, so the placeholders are not
        // copied before a first calculation.
        tvCopy.setEnabled(false);



        // The activity itself watches all five numeric inputs. Its afterTextChanged trims and
        // limits digits, and because it is added first it runs before the rate-sync watchers
        // below.
        etBillAmount.addTextChangedListener(this);
        etMonthRate.addTextChangedListener(this);
        etRate.addTextChangedListener(this);
        etInTenCharge.addTextChangedListener(this);
        etAdjustDays.addTextChangedListener(this);

        // Keeps the annual rate, a percentage, in step with the monthly rate, which is entered per
        // mille.
        etMonthRate.addTextChangedListener(new SimpleTextWatcher() {
            @Override public void afterTextChanged(Editable s) {
                etMonthRate.removeTextChangedListener(this);
                // Only typing in this field drives the conversion. When etRate is set below,
                // etRate's own watcher sees that etRate lacks focus and does not write back, which
                // stops the two fields from updating each other endlessly.
                if (etMonthRate.hasFocus()) {
                    // An empty field or a lone decimal point cannot be parsed, so the other field
                    // is cleared instead.
                    if (!TextUtils.isEmpty(etMonthRate.getText()) && !".".equals(etMonthRate.getText().toString())) {
                        String decimal = etMonthRate.getText().toString();
                        DecimalFormat decimalFormat = new DecimalFormat("#.##");
                        // Per mille per month to percent per year: 5 becomes 5 / 1000 * 12 * 100 =
                        // 6, and the format keeps at most two decimals, so 4.1 gives 4.92.
                        double rate = Double.valueOf(decimal) / 1000 * 12 * 100;
                        etRate.setText(decimalFormat.format(rate));
                    } else {
                        etRate.setText("");
                    }
                }
                etMonthRate.addTextChangedListener(this);
            }
        });


        etRate.addTextChangedListener(new SimpleTextWatcher() {
            @Override public void afterTextChanged(Editable s) {
                etRate.removeTextChangedListener(this);
                if (etRate.hasFocus()) {
                    if (!TextUtils.isEmpty(etRate.getText()) && !".".equals(etRate.getText().toString())) {
                        String decimal = etRate.getText().toString();
                        DecimalFormat decimalFormat = new DecimalFormat("#.##");
                        // The inverse conversion: an annual 6 becomes 6 / 100 / 12 * 1000 = 5 per
                        // mille, again shown with at most two decimals.
                        double rate = Double.valueOf(decimal) / 100 / 12 * 1000;
                        etMonthRate.setText(decimalFormat.format(rate));
                    } else {
                        etMonthRate.setText("");
                    }
                }
                etRate.addTextChangedListener(this);
            }
        });

        Calendar calendar = Calendar.getInstance();
        // Both pickers allow years from 1900 through next year, so the default maturity date one
        // year ahead stays selectable.
        int max = calendar.get(calendar.YEAR)+1;
        //创建时间选择器
        pvDiscountDate = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvDiscountDate.setRange(1900,max);
        pvDiscountDate.setTime(calendar.getTime());
        // The discount date defaults to today; the same calendar is then moved forward to seed the
        // maturity date.
        discountDate = calendar.getTime();
        tvDiscountDate.setText(DateUtils.formatWeek(calendar.getTime()));


        // The maturity date defaults to 365 days after today, which keeps it later than the
        // discount date, as the end-date listener requires.
        calendar.add(calendar.DAY_OF_MONTH,365);
        endDate = calendar.getTime();
        tvEndDate.setText(DateUtils.formatWeek(calendar.getTime()));

        pvDiscountDate.setCyclic(false);


        pvEndDate = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvEndDate.setCanDismiss(false);
        pvEndDate.setCyclic(false);
        pvEndDate.setRange(1900,max);
        pvEndDate.setTime(calendar.getTime());
        pvDiscountDate.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                discountDate =date;
                tvDiscountDate.setText(DateUtils.formatWeek(date));
            }
        });

        pvEndDate.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Compares raw millisecond times, so a maturity date equal to or earlier than the
                // discount date gives a difference of 0 or less and is rejected. Only a later date
                // is stored and shown, and only then is the picker dismissed; otherwise a warning
                // appears.
                long transTime = date.getTime()-discountDate.getTime();
                if(transTime<=0){
                    showToast("汇票到期日必须大于贴现日期");
                }else {
                    endDate = date;
                    pvEndDate.dismiss();
                    tvEndDate.setText(DateUtils.formatWeek(date));
                }
            }
        });

    }


    /**
     * One handler for the six bound views; these ids must match the views given listeners by the
     * view binding.
     */
    @OnClick({R.id.tv_calculate, R.id.tv_clear, R.id.tv_copy, R.id.btn_top_left, R.id.tv_discountDate, R.id.tv_endDate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_calculate:
                calculate();

                break;
            case R.id.tv_clear:
                reset();
                break;
            case R.id.tv_copy:
                copyInfo();
                break;
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.tv_discountDate:
                // A picker is shown only if it is not already showing, and the soft keyboard is
                // hidden when it opens.
                if (pvDiscountDate != null && !pvDiscountDate.isShowing()) {
                    pvDiscountDate.show();
                    hideKeyboard();
                }
                break;
            case R.id.tv_endDate:
                if (pvEndDate != null && !pvEndDate.isShowing()) {
                    pvEndDate.show();
                    hideKeyboard();
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Shared filter for the five numeric inputs, applied in place on the Editable. Each delete
     * changes the text again and re-enters this method, so the rules repeat until the text
     * satisfies them.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // When the text starts with 0 and the second character is not a point, that second
        // character is removed: typing 5 after 0 leaves "0", while "0.5" is kept.
        if (s.length() > 1 && s.toString().charAt(0) == '0' && s.toString().charAt(1) != '.') {
            s.delete(1, 2);
        }

        // Caps decimals at six by removing the last character: "1.1234567" has 9 - 1 - 1 = 7
        // decimals, so it becomes "1.123456".
        if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 6) {
            s.delete(s.length() - 1, s.length());
        }

        // Without a point, text longer than six characters is cut back to six; for example,
        // "1234567" becomes "123456".
        if (!s.toString().contains(".") && s.length() > 6) {
            s.delete(s.length() - 1, s.length());
        }

    }

    //复制信息
    private void copyInfo() {

        ClipboardManager myClipboard = (ClipboardManager) getSystemService(getApplicationContext().CLIPBOARD_SERVICE);
        // Returns quietly when the clipboard service is unavailable, so no success message
        // appears.
        if (myClipboard == null) {
            return;
        }
        // Creates a new text clip to put on the clipboard
        final String NOT_NULL = "0";
        // Empty rate, fee and day fields are written as "0" in the copied text; the bill amount is
        // copied as typed.
        String monthRate= TextUtils.isEmpty(etMonthRate.getText())?NOT_NULL: etMonthRate.getText().toString();
        String rate=TextUtils.isEmpty(etRate.getText())?NOT_NULL:etRate.getText().toString();
        String charge=TextUtils.isEmpty(etInTenCharge.getText())?NOT_NULL:etInTenCharge.getText().toString();
        String days=TextUtils.isEmpty(etAdjustDays.getText())?NOT_NULL:etAdjustDays.getText().toString();
        // One plain-text clip listing every input followed by the four results exactly as
        // displayed, including the currency signs already inside those texts.
        ClipData myClip = ClipData.newPlainText(null, "票据金额: " + etBillAmount.getText().toString() + "万元\n" +
                "贴现日期: " + tvDiscountDate.getText().toString() + "\n" +
                "汇票到期日: " + tvEndDate.getText().toString() + "\n" +
                "月利率: " + monthRate + "‰\n" +
                "年利率: " + rate + "%\n" +
                "每十万手续费: " + charge + "元\n" +
                "调整天数: " + days + "天\n" +
                "贴现金额: " + tvDiscountAmount.getText().toString() + "元\n" +
                "计息天数: " + tvInterestDays.getText().toString() + "\n" +
                "总扣息: " + tvInterestInTotal.getText().toString() + "元\n" +
                "每十万扣息: " + tvOutTenPrice.getText().toString() + "元");
        myClipboard.setPrimaryClip(myClip);

        // A centred toast with a custom icon view replaces the standard message look.
        Toast toast = Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT);
        TextView textView = new TextView(this);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setBackground(getResources().getDrawable(R.drawable.bg_toast));
        textView.setText("复制成功");
        textView.setPadding(ScreenUtil.dip2px(this, 16), ScreenUtil.dip2px(this, 16), ScreenUtil.dip2px(this, 16), ScreenUtil.dip2px(this, 16));
        textView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_copy_success), null, null);
        textView.setCompoundDrawablePadding(ScreenUtil.dip2px(this, 8));
        toast.setView(textView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    //重置信息
    private void reset() {
        // Returns the screen to its first-load state: copy disabled, placeholder results, holiday
        // note hidden, dates back to today and 365 days ahead, and inputs emptied.
        tvCopy.setEnabled(false);
        tvCopy.setTextColor(getResources().getColor(R.color.minor_color));
        tvDiscountAmount.setText(StringUtils.getSizeSpan("¥0.00",1,"¥0.00".length(),12,20));
        tvInterestDays.setText(StringUtils.getSizeSpan("0天",1,2,20,12));
        tvHolidayAdjustmentDays.setVisibility(View.INVISIBLE);
        tvInterestInTotal.setText(StringUtils.getSizeSpan("¥0.00",1,"¥0.00".length(),12,20));
        tvOutTenPrice.setText(StringUtils.getSizeSpan("¥0.00",1,"¥0.00".length(),12,20));

        etBillAmount.setText("");
        Calendar calendar = Calendar.getInstance();
        // Both the stored dates and the pickers' positions are reset, so a reopened picker starts
        // from the new defaults.
        pvDiscountDate.setTime(calendar.getTime());
        discountDate = calendar.getTime();
        tvDiscountDate.setText(DateUtils.formatWeek(calendar.getTime()));

        calendar.add(calendar.DAY_OF_MONTH,365);
        pvEndDate.setTime(calendar.getTime());
        endDate = calendar.getTime();
        tvEndDate.setText(DateUtils.formatWeek(calendar.getTime()));

        etMonthRate.setText("");
        etRate.setText("");
        etInTenCharge.setText("");
        // Adjustment days get "0" rather than an empty string, so after a reset calculate sends
        // "0" for this field.
        etAdjustDays.setText("0");
    }
    //计算贴现
    private void calculate() {

        // The lone-point check comes before any BigDecimal is built from this text, because "."
        // alone would not parse.
        if (TextUtils.isEmpty(etBillAmount.getText()) || ".".equals(etBillAmount.getText().toString())) {
            showToast("请输入票据金额");
            return;
        }
        // At least one of monthly rate, annual rate or fee must be filled; the other fields may be
        // sent empty.
        if (TextUtils.isEmpty(etMonthRate.getText()) && TextUtils.isEmpty(etRate.getText()) && TextUtils.isEmpty(etInTenCharge.getText())) {
            showToast("利率和每十万手续费不能同时为空");
            return;
        }
        if (new BigDecimal(etBillAmount.getText().toString()).compareTo(BigDecimal.ZERO) <=0){
            showToast("票据金额不能为0");
            return;
        }
        // The amount is entered in ten thousand yuan, so the cap of 100000 equals one billion
        // yuan, matching the message.
        if (new BigDecimal(etBillAmount.getText().toString()).compareTo(new BigDecimal(100000)) > 0) {
            showToast("票据金额不能大于10亿");
            return;
        }
        hideKeyboard();

        // Converts to yuan for the request: "12.5" becomes 125000.0.
        BigDecimal multiply = new BigDecimal(etBillAmount.getText().toString().trim()).multiply(new BigDecimal("10000"));
        // Dates go out through DateUtils.date2YMD, and the rate, fee and day texts are passed as
        // typed, possibly empty.
        mPresenter.tiexianCalculate(multiply.toString(),DateUtils.date2YMD(discountDate),DateUtils.date2YMD(endDate),
                etMonthRate.getText().toString(),
                etRate.getText().toString(),
                etInTenCharge.getText().toString(),
                etAdjustDays.getText().toString());
    }
    /**
     * Receives the presenter's result, which must be a TiexianResultBean. It enables copying and
     * rewrites the four result views with the same span layout as the placeholders.
     */
    @Override
    public void updateUI(Object o) {
        tvCopy.setTextColor(getResources().getColor(R.color.main_color));
        tvCopy.setEnabled(true);
        TiexianResultBean tiexianResultBean= (TiexianResultBean) o;
        String discountAmount = "￥"+ PreciseComputeUtil.moneyFormat(tiexianResultBean.getDiscountAmount()+"");
        tvDiscountAmount.setText(StringUtils.getSizeSpan(discountAmount,1,discountAmount.length(),12,20));
        String interestDays = tiexianResultBean.getInterestDays()+"天";
        // Here the span covers only the trailing 天, the same range that the placeholder "0天" uses.
        tvInterestDays.setText(StringUtils.getSizeSpan(interestDays,interestDays.length()-1,interestDays.length(),20,12));
        // The holiday note is shown only for a non-zero adjustment; INVISIBLE keeps its space, so
        // the layout does not shift.
        if(tiexianResultBean.getHolidayAdjustDays()!=0){
            tvHolidayAdjustmentDays.setVisibility(View.VISIBLE);
            tvHolidayAdjustmentDays.setText("含节假日调整 "+tiexianResultBean.getHolidayAdjustDays()+" 天");
        }else {
            tvHolidayAdjustmentDays.setVisibility(View.INVISIBLE);
        }
        String interestInTotal = "￥"+PreciseComputeUtil.moneyFormat(tiexianResultBean.getInterestInTotal()+"");
        tvInterestInTotal.setText(StringUtils.getSizeSpan(interestInTotal,1,interestInTotal.length(),12,20));
        String outTenPrice = "￥"+PreciseComputeUtil.moneyFormat(tiexianResultBean.getOutTenPrice()+"");
        tvOutTenPrice.setText(StringUtils.getSizeSpan(outTenPrice,1,outTenPrice.length(),12,20));
    }

    @Override
    public void errorConnect(Exception e) {

    }

    /**
     * Errors reported by the presenter are shown as a toast of their text.
     */
    @Override
    public void showError(Object o) {
        showToast(o.toString());
    }
}
