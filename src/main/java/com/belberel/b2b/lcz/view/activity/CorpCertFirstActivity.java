/*
 * Gathers the first page of corporate certification and checks it before CorpCertSecondActivity.
 * The company name is checked with the server when its field loses focus; errorName sets
 * companyNameTaken, and any edit clears it. The province and city come from selectCity through
 * showPicker. Bank and branch come back from BankListActivity and SubBankListActivity in
 * onActivityResult. The licence image is copied to the cache and uploaded, and updateUI stores its
 * server path. nextStep validates the fields in order, optionally confirms the account manager
 * through checkEmployeeName, and then saveAndNext writes everything to preferences. Changing the
 * city or bank always clears the branch, because branches depend on both.
 */
package com.belberel.b2b.lcz.view.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.BankBean;
import com.belberel.b2b.lcz.model.ProvinceBean;
import com.belberel.b2b.lcz.presenter.CorpCertPresenter;
import com.belberel.b2b.lcz.utils.BitmapUtils;
import com.belberel.b2b.lcz.utils.Constant;
import com.belberel.b2b.lcz.utils.SharedPrefsUtil;
import com.belberel.b2b.lcz.utils.StringUtils;
import com.belberel.b2b.lcz.view.view_inter.CorpCertView;
import com.belberel.b2b.lcz.widget.NumberEditText;
import com.belberel.b2b.lcz.widget.pickerview.OptionsPickerView;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * First step of corporate certification: company name, settlement account (province and city,
 * bank, branch, account number), contact, business licence photo and an optional account
 * manager. "下一步" stores them in the "certify_" + userId preferences that
 * CorpCertSecondActivity submits, and opens that screen.
 */
public class CorpCertFirstActivity extends BaseEasyActivity implements CorpCertView {

    /**
     * Request code of the image picker; the bank lists answer with request code 0.
     */
    private static final int REQUEST_LICENSE = 100;
    /**
     * Result codes of BankListActivity and SubBankListActivity.
     */
    private static final int RESULT_BANK = 1;
    /**
     * Taken from SubBankListActivity so that the branch list and this screen share the same code.
     */
    private static final int RESULT_BRANCH = SubBankListActivity.BRANCH;

    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.tv_company_error)
    TextView tv_company_error;
    @BindView(R.id.tv_prov_city)
    TextView tvProvCity;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_branch_bank)
    TextView tvBranchBank;
    @BindView(R.id.et_account_number)
    NumberEditText etAccountNumber;
    @BindView(R.id.et_linkman_name)
    EditText etLinkmanName;
    @BindView(R.id.et_linkman_email)
    EditText etLinkmanEmail;
    @BindView(R.id.tv_reupload)
    TextView tv_reupload;
    @BindView(R.id.iv_preview)
    ImageView iv_preview;
    @BindView(R.id.ll_preview)
    LinearLayout ll_preview;
    @BindView(R.id.ll_manager)
    LinearLayout ll_manager;
    @BindView(R.id.tv_manager_title)
    TextView tv_manager_title;
    @BindView(R.id.et_manager_name)
    EditText et_manager_name;

    private CorpCertPresenter mPresenter;
    private OptionsPickerView pvOptions;
    /**
     * Id of the chosen city; 0 until one is picked.
     */
    private int areaId;
    /**
     * Both are null until chosen. subBankId is reset to null whenever the bank or city changes,
     * and saveAndNext stores a null as "".
     */
    private String bankId;
    private String subBankId;
    /**
     * Server path of the uploaded licence; empty while none is uploaded.
     */
    private String certifyImg = "";
    /**
     * Local copy of the picked licence image, shown in the preview.
     */
    private File licenseFile;
    /**
     * Set when the server says the company name is already taken.
     */
    private boolean companyNameTaken;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_corp_cert_first;
    }

    @Override
    protected void initView() {
        setTitleStyle(null, null);
        setTitleName("企业认证");
        // The back button is wired here rather than through the @OnClick list.
        findViewById(R.id.btn_top_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter = new CorpCertPresenter(this);

        // The name is checked against the registered companies when the field loses focus.
        etCompanyName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String name = etCompanyName.getText().toString().trim();
                // Only a non-blank name is checked, and only when focus leaves the field;
                // errorName is the reply that marks it taken.
                if (!hasFocus && !TextUtils.isEmpty(name)) {
                    mPresenter.checkCompanyName(name);
                }
            }
        });
        etCompanyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears the taken flag and hides the error until the next check runs.
                companyNameTaken = false;
                tv_company_error.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.tv_reupload, R.id.iv_preview, R.id.tv_manager_title, R.id.iv_close, R.id.rl_upload_license,
            R.id.ll_area, R.id.ll_bank, R.id.ll_branch_bank, R.id.tv_next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            // The empty upload tile and the reupload link both open the same picker.
            case R.id.rl_upload_license:
            case R.id.tv_reupload:
                pickLicense();
                break;
            case R.id.iv_preview:
                showLargePreview();
                break;
            case R.id.iv_close:
                clearLicense();
                break;
            case R.id.tv_manager_title:
                // Toggles the manager section; while it is hidden, getManagerName ignores any name
                // typed there.
                ll_manager.setVisibility(ll_manager.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.ll_area:
                hideKeyboard();
                mPresenter.selectCity();
                break;
            case R.id.ll_bank:
                hideKeyboard();
                // No request code is given; the reply is recognised by RESULT_BANK in
                // onActivityResult.
                openActivityResult(BankListActivity.class);
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
                break;
            case R.id.ll_branch_bank:
                selectBranch();
                break;
            case R.id.tv_next_step:
                nextStep();
                break;
        }
    }

    private void selectBranch() {
        // The branch list is filtered by city and bank, so both come first.
        if (TextUtils.isEmpty(tvProvCity.getText())) {
            showToast("请选择开户省市");
        } else if (TextUtils.isEmpty(tvBank.getText())) {
            showToast("请选择开户银行");
        } else {
            hideKeyboard();
            Bundle bundle = new Bundle();
            bundle.putInt("areaId", areaId);
            bundle.putString("bankId", bankId);
            // The list is filtered by areaId and bankId; its reply carries RESULT_BRANCH.
            openActivityResult(SubBankListActivity.class, bundle);
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
        }
    }

    private void pickLicense() {
        // The openable category asks for content that can be read as a stream, which uploadLicense
        // relies on.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            // When no app can handle the chooser, the failure is caught and shown as a toast.
            startActivityForResult(Intent.createChooser(intent, "选择营业执照照片"), REQUEST_LICENSE);
        } catch (ActivityNotFoundException e) {
            showToast("没有可用的图片选择应用");
        }
    }

    /**
     * Copies the picked image into the cache directory and uploads that copy.
     */
    private void uploadLicense(Uri uri) {
        // A timestamp gives each pick its own file, so a new copy never overwrites the one on
        // display.
        File file = new File(getCacheDir(), "certify_license_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            // openInputStream can return null; turning that into an IOException sends it down the
            // same cleanup path as a read failure.
            if (in == null) {
                throw new IOException("no stream for " + uri);
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | SecurityException e) {
            file.delete();
            showToast("读取图片失败，请重新选择");
            return;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
        // Only once the new copy is complete is the earlier cached copy removed, so at most one
        // licence file stays in the cache.
        if (licenseFile != null && !licenseFile.equals(file)) {
            licenseFile.delete();
        }
        licenseFile = file;
        // The dialog is closed by updateUI on success, or by showError or errorConnect.
        progressDialog.show();
        mPresenter.uploadNew(file);
    }

    /**
     * Close errors are ignored because the copy has already succeeded or already been reported.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing left to do
            }
        }
    }

    private void clearLicense() {
        // Emptying certifyImg makes nextStep demand a new upload; the cached file is deleted as
        // well.
        certifyImg = "";
        iv_preview.setImageDrawable(null);
        ll_preview.setVisibility(View.GONE);
        findViewById(R.id.rl_upload_license).setVisibility(View.VISIBLE);
        if (licenseFile != null) {
            licenseFile.delete();
            licenseFile = null;
        }
    }

    /**
     * Shows the licence full screen; a tap closes it.
     */
    private void showLargePreview() {
        // There is nothing to show before the first pick or after clearing, and nothing when the
        // file cannot be decoded.
        if (licenseFile == null) {
            return;
        }
        Bitmap bitmap = BitmapUtils.getBitmap(licenseFile.getAbsolutePath());
        if (bitmap == null) {
            return;
        }
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
    }

    private void nextStep() {
        hideKeyboard();
        String companyName = etCompanyName.getText().toString().trim();
        // All whitespace is removed from the account number, so "6222 0201 2345" is checked and
        // stored as "622202012345".
        String accountNumber = etAccountNumber.getText().toString().replaceAll("\\s", "");
        String linkmanName = etLinkmanName.getText().toString().trim();
        String linkmanEmail = etLinkmanEmail.getText().toString().trim();
        // The checks run top to bottom and stop at the first failure, so only one toast appears
        // per tap.
        if (TextUtils.isEmpty(companyName)) {
            showToast("请输入企业名称");
        } else if (companyNameTaken) {
            showToast("该企业名称已被注册，请核实后重新输入");
        } else if (TextUtils.isEmpty(tvProvCity.getText())) {
            showToast("请选择开户省市");
        } else if (TextUtils.isEmpty(tvBank.getText())) {
            showToast("请选择开户银行");
        } else if (TextUtils.isEmpty(tvBranchBank.getText())) {
            showToast("请选择开户支行");
        } else if (TextUtils.isEmpty(accountNumber)) {
            showToast("请输入银行账号");
        } else if (TextUtils.isEmpty(linkmanName)) {
            showToast("请输入联系人姓名");
        } else if (TextUtils.isEmpty(linkmanEmail)) {
            showToast("请输入联系人邮箱");
        } else if (!StringUtils.checkEmail(linkmanEmail)) {
            showToast("联系人邮箱格式不正确");
        } else if (TextUtils.isEmpty(certifyImg)) {
            showToast("请上传营业执照");
        } else {
            // The manager check is the last step and the only one that waits for the server.
            String manager = getManagerName();
            if (TextUtils.isEmpty(manager)) {
                saveAndNext();
            } else {
                // The manager must be a known employee; the reply continues in
                // employeeNameExist or errorEmployeeName.
                progressDialog.show();
                mPresenter.checkEmployeeName(manager);
            }
        }
    }

    /**
     * The manager's name, or "" when that part is hidden or empty.
     */
    private String getManagerName() {
        // A name typed and then collapsed counts as no manager.
        if (ll_manager.getVisibility() != View.VISIBLE) {
            return "";
        }
        return et_manager_name.getText().toString().trim();
    }

    /**
     * Stores the inputs where CorpCertSecondActivity reads them and opens it.
     */
    private void saveAndNext() {
        // The user id keeps one account's draft apart from another's.
        String file = Constant.CERT + UserInfoSaver.getUserId();
        SharedPrefsUtil.putValue(file, "linkmanName", etLinkmanName.getText().toString().trim());
        SharedPrefsUtil.putValue(file, "linkmanEmail", etLinkmanEmail.getText().toString().trim());
        SharedPrefsUtil.putValue(file, "certifyImg", certifyImg);
        // The settlement account is the company's own, so its name is the company name.
        SharedPrefsUtil.putValue(file, "accountName", etCompanyName.getText().toString().trim());
        // Stored as a string like every other value in this file.
        SharedPrefsUtil.putValue(file, "areaId", String.valueOf(areaId));
        SharedPrefsUtil.putValue(file, "bankId", bankId == null ? "" : bankId);
        SharedPrefsUtil.putValue(file, "subBankId", subBankId == null ? "" : subBankId);
        SharedPrefsUtil.putValue(file, "accountNumber", etAccountNumber.getText().toString().replaceAll("\\s", ""));
        // Matches what nextStep checked: "" when the section is hidden.
        SharedPrefsUtil.putValue(file, "manager", getManagerName());
        // This step has no invitation code field.
        SharedPrefsUtil.putValue(file, "inviteCode", "");
        openActivity(CorpCertSecondActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The licence pick is handled by itself and always returns, so its result never reaches
        // the bank parsing below.
        if (requestCode == REQUEST_LICENSE) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                uploadLicense(data.getData());
            }
            return;
        }
        // Closing a list without choosing returns no data and keeps the current choice.
        if (data == null) {
            return;
        }
        // Both lists send a BankBean under "banks"; when the extra is missing the reply is
        // ignored.
        BankBean bankBean = (BankBean) data.getSerializableExtra("banks");
        if (bankBean == null) {
            return;
        }
        if (resultCode == RESULT_BANK) {
            // Picking the same bank again keeps the chosen branch; only a different id clears it.
            if (!TextUtils.equals(bankId, bankBean.getId())) {
                // A branch belongs to its bank, so a new bank needs a new branch.
                subBankId = null;
                tvBranchBank.setText("");
            }
            bankId = bankBean.getId();
            tvBank.setText(bankBean.getValue());
        } else if (resultCode == RESULT_BRANCH) {
            subBankId = bankBean.getId();
            tvBranchBank.setText(bankBean.getValue());
        }
    }

    @Override
    public void showPicker(List list) {
        // Without data the picker is not shown at all.
        if (list == null || list.isEmpty()) {
            showToast("暂无省市数据");
            return;
        }
        final List<ProvinceBean> provinces = new ArrayList<>();
        for (Object item : list) {
            provinces.add((ProvinceBean) item);
        }
        // cities lines up with provinces by index; a null area list becomes an empty one so the
        // indexes stay matched.
        final List<List<ProvinceBean.AreaBean>> cities = new ArrayList<>();
        for (ProvinceBean province : provinces) {
            List<ProvinceBean.AreaBean> areas = province.getProvinces();
            cities.add(areas == null ? new ArrayList<ProvinceBean.AreaBean>() : areas);
        }
        // The picker is created once and reused; its data and listener are replaced on every call
        // so the latest lists are used.
        if (pvOptions == null) {
            pvOptions = new OptionsPickerView(this);
            pvOptions.setCyclic(false);
        }
        pvOptions.setPicker(provinces, cities, true);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 indexes the province and option2 the city within it; the third wheel is
                // not used.
                ProvinceBean.AreaBean city = cities.get(options1).get(option2);
                if (city.getId() != areaId) {
                    // Branches are listed per city, so a new city needs a new branch.
                    subBankId = null;
                    tvBranchBank.setText("");
                }
                areaId = city.getId();
                tvProvCity.setText(provinces.get(options1).getAreaName() + "\t\t" + city.getPickerViewText());
            }
        });
        pvOptions.show();
    }

    /**
     * Upload finished: {@code path} is the server path of the licence.
     */
    @Override
    public void updateUI(Object path) {
        dismissDialog();
        // A null path becomes "", so nextStep still asks for a licence.
        certifyImg = path == null ? "" : path.toString();
        if (licenseFile != null) {
            // A scaled-down preview is decoded from the cached copy; the full image is loaded only
            // in showLargePreview.
            iv_preview.setImageBitmap(BitmapUtils.getSmallBitmap(licenseFile.getAbsolutePath(), 240, 180));
        }
        ll_preview.setVisibility(View.VISIBLE);
        findViewById(R.id.rl_upload_license).setVisibility(View.GONE);
        showToast("上传成功");
    }

    @Override
    public void showError(Object msg) {
        dismissDialog();
        // A null message falls back to a generic failure text.
        showToast(msg == null ? "操作失败" : msg.toString());
    }

    @Override
    public void errorName() {
        // No dialog is dismissed here, because the name check is started without one.
        companyNameTaken = true;
        tv_company_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void employeeNameExist() {
        dismissDialog();
        // The manager exists, so the saved data moves on to the next step.
        saveAndNext();
    }

    @Override
    public void errorEmployeeName() {
        dismissDialog();
        showToast("客户经理不存在，请核实后重新输入");
    }

    @Override
    public void errorConnect(Exception e) {
        dismissDialog();
        showToast(getResources().getString(R.string.error_connect));
    }
}
