/*
 * Runs the withdrawal screen. On start it asks WithdrawPresenter for the account data and a
 * business token, fills in the bound bank card and balance, and regroups the amount field with
 * thousands commas as the user types. The withdraw button checks card, amount and balance, then
 * opens a password pop-up; once the password is entered, its SHA hash goes to the presenter with
 * the card id, the amount and the stored token. The presenter answers through the WithdrawView
 * callbacks below, which update balance or token, open the success screen or show the error;
 * balance, bankCardId and businessToken are the state these paths share.
 */
package com.belberel.b2b.lcz.view.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseTitleActivity;
import com.belberel.b2b.lcz.model.CashAccountBean;
import com.belberel.b2b.lcz.presenter.WithdrawPresenter;
import com.belberel.b2b.lcz.utils.Constant;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;
import com.belberel.b2b.lcz.utils.StringUtils;
import com.belberel.b2b.lcz.view.view_inter.WithdrawView;
import com.belberel.b2b.lcz.widget.DeleteEditText;
import com.belberel.b2b.lcz.widget.paykeyboard.OnPasswordInputFinish;
import com.belberel.b2b.lcz.widget.paykeyboard.PopEnterPassword;

import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 提现
 */
public class WithdrawActivity extends BaseTitleActivity implements WithdrawView, TextWatcher {

    WithdrawPresenter mPresenter;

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
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_end_number)
    TextView tvEndNumber;
    @BindView(R.id.rl_bank_account)
    RelativeLayout rlBankAccount;
    @BindView(R.id.et_withdraw_money)
    DeleteEditText etWithdrawMoney;
    @BindView(R.id.tv_account_balance)
    TextView tvAccountBalance;
    @BindView(R.id.tv_withdraw_all)
    TextView tvWithdrawAll;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    @BindView(R.id.btn_withdraw)
    Button btnWithdraw;

    /**
     * Last balance reported by the presenter; it is null until the first answer, and the
     * over-balance checks are skipped while it is null.
     */
    private BigDecimal balance;
    /**
     * Card to pay out to; 0 means none chosen yet and blocks the withdraw button. It is set from
     * the presenter's bound bank or from the card picker result.
     */
    private int bankCardId;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void retryClick() {
        // Retry reloads the full screen data, the same request as the first load.
        mPresenter.getData(true);
    }

    @Override
    protected void initView() {
        setTitleName("提现");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter = new WithdrawPresenter(this);
        // The progress dialog stays up until updateUI, showError or errorConnect dismisses it.
        progressDialog.show();
        mPresenter.getData(true);
        // From here every edit passes through onTextChanged for comma grouping and then
        // afterTextChanged for the balance hint.
        etWithdrawMoney.addTextChangedListener(this);
        // The token fetched here is sent with the next withdraw request.
        mPresenter.getBusinessToken();
    }

    @OnClick({R.id.btn_top_left, R.id.btn_withdraw, R.id.iv_refresh, R.id.rl_bank_account, R.id.tv_withdraw_all})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.iv_refresh:
                progressDialog.show();
                // Reloads only the balance; the answer arrives in refreshUserBalance.
                mPresenter.loadUserBalance();
                break;
            case R.id.rl_bank_account:
                Bundle bundle = new Bundle();
                // Opens the account list in select mode; the chosen card comes back in
                // onActivityResult.
                bundle.putInt("select", Constant.SEL_ACCOUNT);
                openActivityResult(BankAccountActivity.class, bundle);
                break;
            case R.id.btn_withdraw:
                BigDecimal decimal = PreciseComputeUtil.money2BD(etWithdrawMoney.getText().toString());
                // Checks run in this order: a card must be chosen, the amount must be above zero,
                // and it must not exceed the known balance. The first failure shows a toast and
                // stops.
                if (bankCardId == 0) {
                    showToast("请先选择一个银行账户");
                    return;
                }
                if (decimal.compareTo(BigDecimal.ZERO) <= 0) {
                    showToast("最低提现金额为0.01元");
                    return;
                }
                if (balance != null && decimal.compareTo(balance) > 0) {
                    showToast("提现金额不能大于账户金额");
                    return;
                }
                progressDialog.show();
                withdraw();
                break;
            case R.id.tv_withdraw_all:
                if (balance == null) {
                    return;
                }
                // Writing the balance fires the text watcher, so 12345.6 is shown as 12,345.6. The
                // cursor is then moved to the end.
                etWithdrawMoney.setText("" + balance);
                etWithdrawMoney.setSelection(String.valueOf(etWithdrawMoney.getText()).length());
                break;
        }
    }

    /**
     * Seconds left on the resend countdown. It is static, so every instance of this screen shares
     * it, and setting it to 0 makes the next tick end the countdown.
     */
    private static int time;
    Timer timer;
    private String businessToken = "";

    /**
     * Starts a one-second timer whose first tick runs at once, and each tick runs on the UI thread
     * through MyTask. With resetTime the label counts from 60秒后重发 down to 1秒后重发; the tick at 0
     * restores 获取验证码, makes the view clickable and cancels the timer. Without resetTime the count
     * goes on from the current value.
     */
    private void countdownTime(final TextView tvSend, boolean resetTime) {
        timer = new Timer();
        MyTask myTimerTask = new MyTask(new Runnable() {
            @Override
            public void run() {
                if (time <= 0) {
                    tvSend.setText("获取验证码");
                    tvSend.setClickable(true);
                    timer.cancel();
                } else {
                    tvSend.setText(time + "秒后重发");
                    tvSend.setClickable(false);
                }
                // Decrements after the 0 tick too, so time ends at -1, and a later call without
                // resetTime stops on its first tick.
                time--;
            }
        });
        if (resetTime) {
            time = 60;
        }
        timer.schedule(myTimerTask, 0, 1000);
    }

    /**
     * Hands each Timer tick from the timer's own thread to the UI thread, because the runnable
     * changes views.
     */
    private class MyTask extends TimerTask {
        private Runnable mMyRunnable;

        private MyTask(Runnable myRunnable) {
            this.mMyRunnable = myRunnable;
        }

        @Override
        public void run() {
            runOnUiThread(mMyRunnable);
        }
    }

    @Override
    public void withdraw() {
        // Closes the progress dialog shown by the withdraw button and swaps the soft keyboard for
        // the password pop-up.
        dismissDialog();
        hideKeyboard();
        showKeyboard();
    }

    PopEnterPassword pop;

    private void showKeyboard() {
        // A new pop-up is built on every call and replaces the one held in pop, which tradeSuccess
        // and the cancel button dismiss.
        pop = new PopEnterPassword(this);
        // The freshly inflated layout serves only as the anchor passed to showAtLocation.
        View parent = View.inflate(this, R.layout.activity_withdraw, null);
        pop.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        pop.getPwdView().setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish(String password) {
                // The amount is read again when the password is finished, so it is not taken from
                // the earlier button check.
                BigDecimal decimal = PreciseComputeUtil.money2BD(etWithdrawMoney.getText().toString());
                // The presenter gets only the SHA hash of the password, plus the card id and
                // amount as strings and the last business token.
                mPresenter.withdraw("" + bankCardId, "" + decimal, StringUtils.encryptSHA(password), businessToken);
            }
        });
        pop.getPwdView().getTvCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        pop.getPwdView().getTvForget().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(FindTransPwdActivity.class);
            }
        });
    }

    @Override
    public void requestCode(Object data) {
        showToast("验证码已发送");
        // A sent code starts a new 60-second countdown on tvSend.
        countdownTime(tvSend, true);
    }

    @Override
    public void refresh(Object data) {
        dismissDialog();
        // Updates only the balance, not the bank card fields that updateUI sets.
        CashAccountBean.CashAccount cashAccount = ((CashAccountBean) data).getCashAccount();
        tvAccountBalance.setText("￥" + PreciseComputeUtil.moneyFormat("" + cashAccount.getAccountBalance()));
        balance = cashAccount.getAccountBalance();
    }

    @Override
    public void tradeSuccess(String gatewayCode) {
        // Zero makes a running countdown stop on its next tick.
        time = 0;
        pop.dismiss();
        openActivity(WithdrawSuccessActivity.class);
        // Finishing takes this form off the back stack, so leaving the success screen does not
        // return to it.
        finish();
    }

    @Override
    public void tradeError(String error) {
        // Requests the business token again before the user retries; the answer replaces
        // businessToken through getBusinessToken.
        mPresenter.getBusinessToken();
        time = 0;
        showTipDialog(error);
    }

    TextView tvSend;

    /**
     * The positive button only closes the dialog.
     */
    private void showTipDialog(String message) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("银承库")
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    ImageView ivVerifyImg;

    @Override
    public void updateImgCode(Bitmap bm) {
        ivVerifyImg.setImageBitmap(bm);
    }

    Dialog dialog;

    @Override
    public void verifyCodeSuccess() {
        // After the SMS code passes, the code dialog closes and the password pop-up opens, as in
        // withdraw().
        dialog.dismiss();
        showToast("短信验证码校验成功");
        hideKeyboard();
        showKeyboard();
    }

    @Override
    public void refreshUserBalance(BigDecimal balance) {
        dismissDialog();
        tvAccountBalance.setText("￥" + PreciseComputeUtil.moneyFormat("" + balance));
        this.balance = balance;
    }

    @Override
    public void getBusinessToken(String businessToken) {
        this.businessToken = businessToken;
    }

    @Override
    public void updateUI(Object data) {
        showContent();
        // One response gives both the balance and the bound card. getBindBankId becomes
        // bankCardId, and only the last four digits of the card number are shown.
        CashAccountBean cashAccountBean = (CashAccountBean) data;
        CashAccountBean.Banks banks = cashAccountBean.getBanks();
        CashAccountBean.CashAccount cashAccount = cashAccountBean.getCashAccount();
        balance = cashAccount.getAccountBalance();
        bankCardId = banks.getBindBankId();
        tvBankName.setText(banks.getPayeeBankName());
        tvEndNumber.setText("尾号\r" + StringUtils.getLastFour(banks.getPayeeAccount()));
        tvAccountBalance.setText("￥" + PreciseComputeUtil.moneyFormat("" + cashAccount.getAccountBalance()));
        dismissDialog();
    }

    @Override
    public void showError(Object data) {
        // Error responses also request the business token again, then show the text of data as a
        // toast.
        mPresenter.getBusinessToken();
        dismissDialog();
        showToast(data.toString());
    }

    @Override
    public void errorConnect(Exception e) {
        // Connection failures only close the progress dialog; no message is shown.
        dismissDialog();
    }

    //计算某个字符串中，特定字符串出现的次数
    public int appearNumber(String srcText, String findText) {
        // findText is treated as a regular expression, not as literal text. Non-overlapping
        // matches are counted, so "," in 1,234,567,890 gives 3.
        int count = 0;
        Pattern p = Pattern.compile(findText);
        Matcher m = p.matcher(srcText);
        while (m.find()) {
            count++;
        }
        return count;
    }

    //	before:被替换的字符数  count:新输入的字符数
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //存放逗号出现次数  来调整光标
        int selectIndex = appearNumber(s.toString(), ",");

        // temp holds the number of commas gained by regrouping; it pushes the cursor past them.
        int temp = 0;  //用来存放 格式化前后逗号数量的差值
        String str = "";

        // Only edits that change the length are regrouped. Replacing one character with one
        // character keeps the text and just puts the cursor at start + count.
        if (count != before) {//不相等，则说明字符数量发生了变化
            //去掉字符串中所有逗号，再重新按千分位拼接
            String text = s.toString().replace(",", "");

            // Everything from the first '.' on is set aside and added back unchanged, so only the
            // integer part gets commas.
            String indexStr = ""; //.00
            int index = text.indexOf('.');//.00
            if (index != -1) {
                indexStr = text.substring(index);
                text = text.substring(0, index);
            }

            // Groups the integer digits in threes from the right: head is the size of the first
            // group (3 when the length divides evenly) and length is the number of commas. For
            // 1234567, head is 1 and two passes build 1,23 then 4,56, leaving 7, which gives
            // 1,234,567. For 123456 the result is 123,456, and an empty integer part gets no
            // commas.
            int length = text.length() / 3;
            if (text.length() >= 0) {
                int head = text.length() % 3;
                if (head == 0) {
                    length = text.length() / 3 - 1;
                    head = 3;
                }
                //补上前面逗号  重新拼接字符串
                for (int i = 0; i < length; i++) {
                    // Each pass splits the next three digits after head digits, puts a comma
                    // there, and drops those three digits from text.
                    str += text.substring(0, head) + "," + text.substring(head, 3);
                    text = text.substring(3, text.length());
                }
                str = str + text; //拼接剩余部分

                etWithdrawMoney.removeTextChangedListener(this);//先去掉监听器，否则会出现栈溢出
                if (index != -1) {
                    etWithdrawMoney.setText(str + indexStr);
                } else {
                    etWithdrawMoney.setText(str);
                }
                //统计添加过逗号与未添加逗号的差值
                temp = appearNumber(etWithdrawMoney.getText().toString(), ",") - selectIndex;

                etWithdrawMoney.addTextChangedListener(this);//重新添加监听器
            }
        }
        // The cursor goes after the typed characters plus any commas gained. Typing 4 after 123
        // gives 1,234 with start 3, count 1 and temp 1, so index 5, the end. Deleting can make
        // temp negative, and an index past the end is clamped to the end.
        int index = start + count + temp;
        if (index > etWithdrawMoney.getText().length()) {
            etWithdrawMoney.setSelection(etWithdrawMoney.getText().length());//设置光标位置到末尾
        } else {
            etWithdrawMoney.setSelection(index);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after onTextChanged has regrouped the text. The hint shows while the amount is
        // above the known balance and is hidden otherwise, keeping its space.
        BigDecimal decimal = PreciseComputeUtil.money2BD(etWithdrawMoney.getText().toString());
        if (balance != null && decimal.compareTo(balance) == 1) {
            tvHint.setVisibility(View.VISIBLE);
        } else {
            tvHint.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is taken as a card choice, whatever the request code. The bankSubName,
        // bankNumber and bankId extras are read, and bankId is parsed from a string into
        // bankCardId.
        if (resultCode == RESULT_OK) {
            tvBankName.setText(data.getStringExtra("bankSubName"));
            tvEndNumber.setText("尾号:" + StringUtils.getLastFour(data.getStringExtra("bankNumber")));
            bankCardId = Integer.parseInt(data.getStringExtra("bankId"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown timer so it posts no more updates after the screen is gone.
        if (timer != null)
            timer.cancel();
    }
}
