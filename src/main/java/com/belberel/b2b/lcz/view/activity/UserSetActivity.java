/*
 * Wires the settings rows to other screens and runs two server changes through separate
 * UIShowPresenter instances, so their replies cannot be mixed up. The notice switch reports to
 * this activity; the login password change reports to the inner pwdView. The switch value is saved
 * locally only after the server accepts it, and is restored from the stored value on failure;
 * revertingSwitch stops that restore from sending a new request. The password dialog is kept in a
 * field so a success reply can close it and onDestroy can dismiss it.
 */
package com.belberel.b2b.lcz.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.presenter.UIShowPresenter;
import com.belberel.b2b.lcz.utils.BitmapUtils;
import com.belberel.b2b.lcz.utils.DialogUtil;
import com.belberel.b2b.lcz.utils.SharedPrefsUtil;
import com.belberel.b2b.lcz.utils.StringUtils;
import com.belberel.b2b.lcz.view.view_inter.UIShowView;
import com.belberel.b2b.lcz.widget.switchbutton.SwitchButton;

/**
 * Settings: password management (login password, gesture password, trade password), bank
 * accounts, delivery addresses, the message-notice switch, about us and logging out. Logging out
 * returns RESULT_OK to the account page.
 */
public class UserSetActivity extends BaseEasyActivity implements UIShowView {

    /**
     * Preferences file of the notice switch; the key is the user id.
     */
    private static final String NOTICE_FILE = "notice";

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
    @BindView(R.id.rl_pwd_manage)
    RelativeLayout rlPwdManage;
    @BindView(R.id.rl_about_us)
    RelativeLayout rlAboutUs;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.sbt_receive_msg)
    SwitchButton sbtReceiveMsg;

    /**
     * Sends the notice switch; replies come to this activity.
     */
    private UIShowPresenter mPresenter;
    /**
     * Sends the login password change; replies come to {@link #pwdView}.
     */
    private UIShowPresenter mPwdPresenter;
    /**
     * The open login password dialog, if any.
     */
    private AlertDialog pwdDialog;
    /**
     * True while the switch is put back in code, so the change is not sent.
     */
    private boolean revertingSwitch;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_set;
    }

    @Override
    protected void initView() {
        setTitleStyle(null, null);
        setTitleName("设置");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter = new UIShowPresenter(this);
        // pwdView is a field initializer, so it already exists when initData runs and can be
        // passed here.
        mPwdPresenter = new UIShowPresenter(pwdView);

        // The default is true, so a user with nothing stored sees notices switched on.
        sbtReceiveMsg.setChecked(SharedPrefsUtil.getValue(NOTICE_FILE, UserInfoSaver.getUserId(), true));
        // The listener is attached after the initial setChecked, so restoring the stored value
        // does not send a request.
        sbtReceiveMsg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (revertingSwitch) {
                    return;
                }
                // Every toggle sends a request; the stored value changes only when updateUI
                // confirms it.
                progressDialog.show();
                // Sends "1" to switch notices on and "0" to switch them off.
                mPresenter.openNotice(UserInfoSaver.getUserId(), UserInfoSaver.getToken(), isChecked ? "1" : "0");
            }
        });
    }

    @OnClick({R.id.btn_top_left, R.id.rl_pwd_manage, R.id.rl_about_us, R.id.tv_logout, R.id.rl_bank_manage,
            R.id.rl_address_manage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.rl_pwd_manage:
                showPwdManage();
                break;
            case R.id.rl_bank_manage:
                // Without extras the bank account screen manages the accounts instead of picking one.
                openActivity(BankAccountActivity.class);
                break;
            case R.id.rl_address_manage:
                openActivity(ManageAddressActivity.class);
                break;
            case R.id.rl_about_us:
                openActivity(AboutUsActivity.class);
                break;
            case R.id.tv_logout:
                // logout is deferred to the Runnable handed to the dialog rather than called here.
                DialogUtil.showDialog(this, true, "提示", "确定要退出登录吗？", null, new Runnable() {
                    @Override
                    public void run() {
                        logout();
                    }
                });
                break;
        }
    }

    /**
     * Lets the user choose which password to manage; the gesture choices depend on whether a
     * gesture password is stored.
     */
    private void showPwdManage() {
        // A non-empty gesture stored under the user's id counts as having one. An empty or missing
        // value shows the set choice instead.
        final boolean hasGesture = !TextUtils.isEmpty(
                SharedPrefsUtil.getValue("gesture", UserInfoSaver.getUserId(), ""));
        // Example: with a gesture stored, item 2 is 关闭手势密码; without one, item 2 is 重置交易密码.
        final String[] items = hasGesture
                ? new String[]{"修改登录密码", "修改手势密码", "关闭手势密码", "重置交易密码"}
                : new String[]{"修改登录密码", "设置手势密码", "重置交易密码"};
        new AlertDialog.Builder(this)
                .setTitle("密码管理")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The two lists differ in length and order, so choices are matched by
                        // their text, not by index.
                        String item = items[which];
                        if ("修改登录密码".equals(item)) {
                            showLoginPwdDialog();
                        } else if ("修改手势密码".equals(item)) {
                            // After the old gesture is verified it leads on to setting a new one.
                            openFromBottom(GestureModifyActivity.class, null);
                        } else if ("关闭手势密码".equals(item)) {
                            Bundle bundle = new Bundle();
                            // The close choice opens the same screen as the modify choice; only
                            // this pwd extra tells them apart.
                            bundle.putString("pwd", "close");
                            openFromBottom(GestureModifyActivity.class, bundle);
                        } else if ("设置手势密码".equals(item)) {
                            openFromBottom(GestureSetActivity.class, null);
                        } else if ("重置交易密码".equals(item)) {
                            openActivity(FindTransPwdActivity.class);
                        }
                    }
                })
                .show();
    }

    private void openFromBottom(Class<?> cls, Bundle bundle) {
        openActivity(cls, bundle);
        // Called right after openActivity so it applies to that start: the new screen slides up
        // from the bottom while this one stays in place.
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
    }

    /**
     * Form of the old, new and repeated login password; it stays open until the change succeeds
     * or the user cancels.
     */
    private void showLoginPwdDialog() {
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        int padding = BitmapUtils.dip2px(20);
        // Example: the dip2px(20) value pads left and right, half of it pads the top, and the
        // bottom gets none.
        form.setPadding(padding, padding / 2, padding, 0);
        final EditText etOld = addPwdField(form, "请输入原登录密码");
        final EditText etNew = addPwdField(form, "请输入新登录密码（至少6位）");
        final EditText etConfirm = addPwdField(form, "请再次输入新登录密码");

        // The positive button's null listener is replaced after show() below; cancel keeps
        // AlertDialog's default closing.
        pwdDialog = new AlertDialog.Builder(this)
                .setTitle("修改登录密码")
                .setView(form)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .create();
        pwdDialog.show();
        // Set after show() so a failed check keeps the dialog open.
        pwdDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldPwd = etOld.getText().toString().trim();
                String newPwd = etNew.getText().toString().trim();
                String confirmPwd = etConfirm.getText().toString().trim();
                // Checks stop at the first failure. The length rule counts trimmed characters, so
                // " 12345 " is five long and fails. An empty confirmation is caught by the
                // mismatch check.
                if (TextUtils.isEmpty(oldPwd)) {
                    showToast("请输入原登录密码");
                } else if (TextUtils.isEmpty(newPwd)) {
                    showToast("请输入新登录密码");
                } else if (newPwd.length() < 6) {
                    showToast("请输入至少6位新密码");
                } else if (!newPwd.equals(confirmPwd)) {
                    showToast("两次输入密码不一致");
                } else {
                    // The dialog stays open during the request; pwdView closes it only on success.
                    progressDialog.show();
                    // Login passwords travel as their SHA digest, as at login.
                    mPwdPresenter.setLoginPwd(UserInfoSaver.getUserId(), UserInfoSaver.getToken(),
                            StringUtils.encryptSHA(oldPwd), StringUtils.encryptSHA(newPwd),
                            StringUtils.encryptSHA(confirmPwd));
                }
            }
        });
    }

    private EditText addPwdField(LinearLayout form, String hint) {
        EditText editText = new EditText(this);
        editText.setHint(hint);
        editText.setSingleLine(true);
        // TEXT_VARIATION_PASSWORD masks the entry and takes effect only together with
        // TYPE_CLASS_TEXT.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        form.addView(editText, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return editText;
    }

    /**
     * Replies to the login password change.
     */
    private final UIShowView pwdView = new UIShowView() {
        @Override
        public void updateUI(Object bean) {
            dismissDialog();
            // pwdDialog is null only if no dialog was ever built.
            if (pwdDialog != null) {
                pwdDialog.dismiss();
            }
            showToast("登录密码修改成功");
        }

        @Override
        public void showError(Object msg) {
            dismissDialog();
            // On failure the dialog stays open with the typed values, ready for another try.
            showToast(msg == null ? "修改失败" : msg.toString());
        }

        @Override
        public void errorConnect(Exception e) {
            dismissDialog();
            showToast(getResources().getString(R.string.error_connect));
        }
    };

    private void logout() {
        // Cleared before the broadcast, so anything reacting to it finds the user data already
        // gone.
        UserInfoSaver.clear();
        // The home tabs go back to the index page.
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(new Intent(Main2Activity.INDEX_ACTION));
        // The account page reads RESULT_OK as the sign that the user logged out.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The notice switch was accepted.
     */
    @Override
    public void updateUI(Object bean) {
        dismissDialog();
        // Stores the switch's current state, which is the value just sent, under the user id as it
        // is read now.
        SharedPrefsUtil.putValue(NOTICE_FILE, UserInfoSaver.getUserId(), sbtReceiveMsg.isChecked());
        showToast(sbtReceiveMsg.isChecked() ? "已开启消息通知" : "已关闭消息通知");
    }

    @Override
    public void showError(Object msg) {
        dismissDialog();
        // Restored before the toast, so the switch shows the saved choice again.
        revertSwitch();
        showToast(msg == null ? "设置失败" : msg.toString());
    }

    @Override
    public void errorConnect(Exception e) {
        dismissDialog();
        revertSwitch();
        showToast(getResources().getString(R.string.error_connect));
    }

    /**
     * Puts the switch back to the stored choice after a failed change.
     */
    private void revertSwitch() {
        // The flag is on while setChecked runs, so a listener call made during it returns early.
        // For example, a failed turn-off puts the switch back to true without sending "1".
        revertingSwitch = true;
        sbtReceiveMsg.setChecked(SharedPrefsUtil.getValue(NOTICE_FILE, UserInfoSaver.getUserId(), true));
        revertingSwitch = false;
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the dialog does not outlive the activity window it belongs to.
        if (pwdDialog != null && pwdDialog.isShowing()) {
            pwdDialog.dismiss();
        }
        super.onDestroy();
    }
}
