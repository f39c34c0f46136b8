/*
 * Builds four multi-choice groups from paired name and code lists and seeds each group from one
 * string extra in initData. On confirm, each group's checks are turned back into a code string and
 * sent home in a result intent. MultiChoiceGroups reads a group's name list and code list
 * together, so the two lists must keep the same length and order, with index 0 of each pair as the
 * all choice. Clear resets the groups in place without finishing. Back finishes with no result
 * set, so the caller gets RESULT_CANCELED and keeps its old filter.
 */
package com.belberel.b2b.lcz.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.widget.ChoiceGroup;

import java.util.Arrays;
import java.util.List;

/**
 * 纸票资产筛选: a multi-choice filter for PaperBillFinancialActivity. It opens with the current
 * filter (extras amount, bankType, startDate, orderStatus) checked and returns the new one under
 * the same keys with RESULT_OK. Each value is the chosen codes joined by commas in list order,
 * e.g. bankType "1,3"; the first choice of every group, "全部", is the empty string (no filter).
 */
public class SelectMultiPaperActivity extends BaseEasyActivity {

    /** 票据金额 (万元). */
    private static final List<String> AMOUNT_NAMES = Arrays.asList(MultiChoiceGroups.ALL, "10万以下", "10-50万", "50-100万", "100-500万", "500万以上");
    /**
     * Paired with AMOUNT_NAMES by index: the code at position i is sent for the name at position
     * i. A new bracket must be added to both lists at the same place.
     */
    private static final List<String> AMOUNT_CODES = Arrays.asList("", "1", "2", "3", "4", "5");
    /** 承兑行类型, codes as in Configure.getBankType. */
    private static final List<String> BANK_NAMES = Arrays.asList(MultiChoiceGroups.ALL, "国股银行", "城商银行", "农商外贸", "农合农信", "村镇银行");
    /**
     * Same pairing rule as the amount lists: index 0 stands for the all choice and codes 1 to 5
     * follow the names in order.
     */
    private static final List<String> BANK_CODES = Arrays.asList("", "1", "2", "3", "4", "5");
    /** 开票天数, codes as in Configure.getBillDueDay. */
    private static final List<String> START_NAMES = Arrays.asList(MultiChoiceGroups.ALL, "1-90天", "90-180天", "180-270天", "270天以上");
    private static final List<String> START_CODES = Arrays.asList("", "1", "2", "3", "4");
    /** 票据状态, codes as PaperBillFinanceAdapter shows them. */
    private static final List<String> STATUS_NAMES = Arrays.asList(MultiChoiceGroups.ALL, "可用", "融资中", "托收中");
    private static final List<String> STATUS_CODES = Arrays.asList("", "0", "1", "2");

    @BindView(R.id.choicegroup_amount)
    ChoiceGroup choicegroupAmount;
    @BindView(R.id.choicegroup_bank)
    ChoiceGroup choicegroupBank;
    @BindView(R.id.choicegroup_start_date)
    ChoiceGroup choicegroupStartDate;
    @BindView(R.id.choicegroup_status)
    ChoiceGroup choicegroupStatus;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select_multi_paper;
    }

    @Override
    protected void initView() {
        setTitleName("筛选票据");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // getStringExtra gives null when the caller passed no value under this key; initGroup
        // receives that null as is.
        MultiChoiceGroups.initGroup(this, choicegroupAmount, AMOUNT_NAMES, AMOUNT_CODES, intent.getStringExtra("amount"));
        MultiChoiceGroups.initGroup(this, choicegroupBank, BANK_NAMES, BANK_CODES, intent.getStringExtra("bankType"));
        MultiChoiceGroups.initGroup(this, choicegroupStartDate, START_NAMES, START_CODES, intent.getStringExtra("startDate"));
        MultiChoiceGroups.initGroup(this, choicegroupStatus, STATUS_NAMES, STATUS_CODES, intent.getStringExtra("orderStatus"));
    }

    @OnClick({R.id.btn_top_left, R.id.btn_clear, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.btn_clear:
                // Only the checks change here and nothing is returned until confirm. Pressing back
                // after clear therefore still leaves the caller's filter untouched.
                MultiChoiceGroups.resetGroup(choicegroupAmount);
                MultiChoiceGroups.resetGroup(choicegroupBank);
                MultiChoiceGroups.resetGroup(choicegroupStartDate);
                MultiChoiceGroups.resetGroup(choicegroupStatus);
                break;
            case R.id.btn_confirm:
                Intent data = new Intent();
                // These keys match the ones read in initData, so the caller can pass this result
                // straight back in the next time it opens the screen.
                data.putExtra("amount", MultiChoiceGroups.codesOf(choicegroupAmount, AMOUNT_NAMES, AMOUNT_CODES));
                data.putExtra("bankType", MultiChoiceGroups.codesOf(choicegroupBank, BANK_NAMES, BANK_CODES));
                data.putExtra("startDate", MultiChoiceGroups.codesOf(choicegroupStartDate, START_NAMES, START_CODES));
                data.putExtra("orderStatus", MultiChoiceGroups.codesOf(choicegroupStatus, STATUS_NAMES, STATUS_CODES));
                // Setting the result before finish is what lets the caller see RESULT_OK together
                // with the four strings.
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }
}
