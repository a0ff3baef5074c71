/*
 * Adds a company, or edits one when a "companyInfo" extra is passed. The form collects name, short
 * name, credit code, phone, address, a registered region and an optional logo. onCreate fills the
 * form and requests region data, sending a digest of the cached "regionData"; ProvinceLoadCallback
 * returns the provinces to onProvincesLoaded, which builds the picker lists. On confirm the fields
 * are checked in order, stopping at the first failure with a toast, and then the data goes to
 * saveCompany. When the save succeeds, onCompanySaved sets ApiConfig.refreshFlag so the detail
 * screen closes when it resumes. The logo is picked through a dialog and comes back in
 * onActivityResult, where it is scaled and kept as Base64.
 */
package com.ixsanix.mobile.activity.company;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.MobileApplication;
import com.ixsanix.mobile.base.BaseActivity;
import com.ixsanix.mobile.bean.ProvinceJsonBean;
import com.ixsanix.mobile.bean.company.CompanyRequest;
import com.ixsanix.mobile.bean.company.CompanyResponseBean;
import com.ixsanix.mobile.util.StringUtils;
import com.ixsanix.mobile.view.DiallogView;

import d1.ApiConfig;

import a1.BitmapUtil;

import h0.LogoDialogListener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import o0.ApiClient;

import q0.CompanyModifyView;

import x0.CompanyModifyPresenter;
import x0.CompanySaveCallback;
import x0.ProvinceLoadCallback;

import z0.CreditCodeValidator;
import z0.ImageCompressor;
import z0.SpUtils;

public class CompanyModifyActivity extends BaseActivity<CompanyModifyPresenter> implements View.OnClickListener, CompanyModifyView {

    /**
     * Static, so all instances share it; the default 0 means the first click always passes.
     */
    public static long lastClickTime;

    public TextView titleView;
    public ImageView backIcon;
    public ImageView logoView;
    public EditText nameEdit;
    public EditText shortNameEdit;
    public EditText creditCodeEdit;
    public EditText telephoneEdit;
    public EditText addressEdit;
    public TextView regAddressView;

    /**
     * Null means add mode: the title says add, and no company id is sent on save.
     */
    public CompanyResponseBean company;
    /**
     * Base64 logo sent on save; null or empty is sent as "".
     */
    public String logoBase64;

    /**
     * Set from the passed company or from the region picker; only province is required on save,
     * while city and county may stay null.
     */
    public String province;
    public String city;
    public String county;

    /**
     * Created on first logo tap and reused on later taps.
     */
    public DiallogView photoDialog;

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Ignore clicks that follow the previous one within 500 ms
        long currentTime;
        // Same 500 ms guard as the detail screen: a click within 500 ms of the last accepted one
        // is dropped and does not move the stamp.
        if (lastClickTime == 0) {
            lastClickTime = System.currentTimeMillis();
        } else {
            currentTime = System.currentTimeMillis();
            if (500 > currentTime - lastClickTime) {
                return;
            }
            lastClickTime = currentTime;
        }

        int i = v.getId();
        if (i == R.id.iv_bar_icon) {
            finish();

        } else if (i == R.id.bt_company_modify_confirm) {
            String name = com.renlelio.mshield.sof.ui.a_2.a(nameEdit);
            String shortName = com.renlelio.mshield.sof.ui.a_2.a(shortNameEdit);
            String code = com.renlelio.mshield.sof.ui.a_2.a(creditCodeEdit);
            String telephone = com.renlelio.mshield.sof.ui.a_2.a(telephoneEdit);
            String address = com.renlelio.mshield.sof.ui.a_2.a(addressEdit);
            // Each check runs only while all earlier ones passed, so at most one toast appears.
            // Example: with an empty name and a bad credit code, only the name toast is shown.
            boolean validation = true;
            if (ImageCompressor.isEmpty(name)) {
                showToast("请输入企业名称");
                validation = false;
            } else if (name.length() > 128) {
                showToast("请输入128位以内长度的企业名称");
                validation = false;
            }
            if (validation) {
                // Short name is optional; its length is checked only when it is present.
                if (!ImageCompressor.isEmpty(shortName) && shortName.length() > 64) {
                    showToast("请输入64位以内长度的企业简称");
                    validation = false;
                }
            }
            if (validation) {
                if (ImageCompressor.isEmpty(code)) {
                    showToast("请输入统一信用代码");
                    validation = false;
                } else if (!CreditCodeValidator.isValid(code)) {
                    showToast("请输入正确格式的统一信用代码");
                    validation = false;
                }
            }
            if (validation) {
                if (ImageCompressor.isEmpty(telephone)) {
                    showToast("请输入联系电话");
                    validation = false;
                } else if (telephone.length() > 32) {
                    showToast("请输入32位以内长度的联系电话");
                    validation = false;
                }
            }
            if (validation) {
                if (ImageCompressor.isEmpty(address)) {
                    showToast("请输入企业地址");
                    validation = false;
                } else if (address.length() > 128) {
                    showToast("请输入128位以内长度的企业地址");
                    validation = false;
                }
            }
            if (validation) {
                // Province set from the picker or from the passed company is the only region part
                // that must be present.
                if (ImageCompressor.isEmpty(province)) {
                    showToast("请输入企业注册地");
                    validation = false;
                }
            }

            if (validation) {
                CompanyRequest request = new CompanyRequest();
                // Only edits carry a company id; without one the request has no id set.
                if (company != null) {
                    request.setCompanyId(company.getId());
                }
                request.setName(name);
                request.setShortName(shortName);
                request.setSocialCreditCode(code);
                request.setTelephone(telephone);
                request.setAddress(address);
                request.setEntProvince(province);
                request.setEntCity(city);
                request.setEntCounty(county);
                // A logo is always sent, with an empty string standing for no logo.
                if (!StringUtils.isEmpty(logoBase64)) {
                    request.setLogo(logoBase64);
                } else {
                    request.setLogo("");
                }
                this.presenter.subscribe(ApiClient.getInstance().saveCompany(request, this.presenter.requestContext.getToken()),
                        new CompanySaveCallback(this.presenter), null);
            }
        } else if (i == R.id.iv_company_modify_reg_address || i == R.id.et_company_modify_reg_address) {
            // The keyboard is hidden so it does not cover the picker.
            ImageCompressor.hideKeyboard(this);
            // The picker opens preselected on the current province, city and county.
            showOptionsPickerWithDefaults(this, "选择地址", "3",
                    new String[]{province, city, county},
                    (options1, options2, options3, v1) -> {
                        // The three option indices select from nested lists: cities per province
                        // and areas per city. Example: options 2, 0, 1 give provinceNames[2] +
                        // cityNames[2][0] + areaNames[2][0][1], joined with no separator.
                        String tx = provinceNames.get(options1) +
                                cityNames.get(options1).get(options2) +
                                areaNames.get(options1).get(options2).get(options3);
                        regAddressView.setText(tx);

                        province = provinceNames.get(options1);
                        city = cityNames.get(options1).get(options2);
                        county = areaNames.get(options1).get(options2).get(options3);
                    });
        } else if (i == R.id.iv_company_modify_logo) {
            if (null == photoDialog) {
                photoDialog = new DiallogView(this, new LogoDialogListener(this), false);
            }
            photoDialog.show();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.checkLoginState();
        setContentView(R.layout.activity_company_modify);

        (presenter = new CompanyModifyPresenter()).view = this;

        backIcon = findViewById(R.id.iv_bar_icon);
        backIcon.setOnClickListener(this);

        titleView = findViewById(R.id.tv_bar_title);
        ImageView logoView = findViewById(R.id.iv_bar_picture);
        logoView.setVisibility(View.GONE);

        titleView.setTextColor(getResources().getColor(R.color.black));
        backIcon.setImageResource(R.mipmap.ico_arrow_hd);

        nameEdit = findViewById(R.id.et_company_modify_name);
        shortNameEdit = findViewById(R.id.et_company_modify_short_name);
        creditCodeEdit = findViewById(R.id.et_company_modify_social_credit_code);
        telephoneEdit = findViewById(R.id.et_company_modify_telephone);
        addressEdit = findViewById(R.id.et_company_modify_address);

        this.logoView = findViewById(R.id.iv_company_modify_logo);
        this.logoView.setOnClickListener(this);
        Button confirm = findViewById(R.id.bt_company_modify_confirm);
        confirm.setOnClickListener(this);

        regAddressView = findViewById(R.id.et_company_modify_reg_address);
        regAddressView.setOnClickListener(this);
        ImageView regAddressIcon = findViewById(R.id.iv_company_modify_reg_address);
        regAddressIcon.setOnClickListener(this);

        this.getUsername();

        Intent intent = getIntent();
        company = intent.getParcelableExtra("companyInfo");
        // The title depends on whether a company was passed.
        titleView.setText(company == null ? "添加企业" : "修改企业");
        if (company != null) {
            nameEdit.setText(StringUtils.isEmpty(company.getName()) ? "" : company.getName());
            shortNameEdit.setText(StringUtils.isEmpty(company.getShortName()) ? "" : company.getShortName());
            creditCodeEdit.setText(StringUtils.isEmpty(company.getSocialCreditCode()) ? "" : company.getSocialCreditCode());
            telephoneEdit.setText(StringUtils.isEmpty(company.getTelephone()) ? "" : company.getTelephone());
            addressEdit.setText(StringUtils.isEmpty(company.getAddress()) ? "" : company.getAddress());
            // With no stored logo a placeholder is shown and logoBase64 stays null; otherwise the
            // stored Base64 is shown as a PNG data URI and kept, so a save without a new pick
            // sends the same logo back.
            if (StringUtils.isEmpty(company.getLogo())) {
                this.logoView.setImageResource(R.mipmap.ico_phone);
                this.logoBase64 = null;
            } else {
                Glide.with(this).load("data:image/png;base64," + company.getLogo()).into(this.logoView);
                this.logoBase64 = company.getLogo();
            }

            // Display text swaps empty parts for "", while the fields below keep the raw values,
            // which may be null.
            String province = StringUtils.isEmpty(company.getEntProvince()) ? "" : company.getEntProvince();
            String city = StringUtils.isEmpty(company.getEntCity()) ? "" : company.getEntCity();
            String county = StringUtils.isEmpty(company.getEntCounty()) ? "" : company.getEntCounty();
            regAddressView.setText(province + city + county);

            this.province = company.getEntProvince();
            this.city = company.getEntCity();
            this.county = company.getEntCounty();
        }

        // Progress is shown before the region request, whose reply goes to ProvinceLoadCallback.
        showProgress(this);

        // Send a digest of the cached region data so the server can tell whether it changed
        String regionDigest = StringUtils.digestHex(SpUtils.getString(MobileApplication.getInstance(), "regionData")
                .getBytes(StandardCharsets.UTF_8));
        // Lowercased only when the digest is not empty.
        String digest = !StringUtils.isEmpty(regionDigest) ? regionDigest.toLowerCase() : regionDigest;
        this.presenter.subscribe(ApiClient.getInstance().getRegionData(digest, this.presenter.requestContext.getToken()),
                new ProvinceLoadCallback(this.presenter), null);
        setupStatusBar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 130 with RESULT_OK are handled; a null intent gives a
        // failure toast.
        if (requestCode == 130 && resultCode == RESULT_OK) {
            if (data == null) {
                showToast("获取文件图片失败");
            } else {
                Uri uri = data.getData();
                File file = null;
                if (uri != null) {
                    String scheme = uri.getScheme();
                    // A file URI is used by its path. A content URI is resolved by reading the
                    // MediaStore DATA column of its first row. Any other scheme leaves file null.
                    switch (scheme) {
                        case ContentResolver.SCHEME_FILE:
                            file = new File(uri.getPath());
                            break;
                        case ContentResolver.SCHEME_CONTENT:
                            String[] proj = {MediaStore.Images.Media.DATA};

                            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                            if (cursor != null) {
                                String picturePath = null;
                                if (cursor.moveToFirst()) {
                                    int columnIndex = cursor.getColumnIndex(proj[0]);
                                    if (columnIndex != -1) {
                                        picturePath = cursor.getString(columnIndex);
                                    }
                                }
                                // The cursor is closed whether or not a path was found.
                                cursor.close();

                                if (!TextUtils.isEmpty(picturePath)) {
                                    file = new File(picturePath);
                                }
                            }
                            break;
                        default:
                    }
                }
                // Any failure to resolve a path ends here with a toast, and the logo stays
                // unchanged.
                if (file == null) {
                    showToast("获取文件图片失败");
                    return;
                }
                // The image is decoded scaled toward 400×400, converted to Base64 for the save
                // request, and shown through the same data-URI form used in onCreate.
                Bitmap bitmap = ImageCompressor.decodeSampledBitmap(file.getPath(), 400, 400);
                this.logoBase64 = BitmapUtil.toBase64(bitmap);
                Glide.with(this).load("data:image/png;base64," + logoBase64).into(logoView);
            }
        }
    }

    @Override
    public void onProvincesLoaded(ArrayList<ProvinceJsonBean> provinces) {
        // Builds the province, city and area lists that the region picker reads.
        this.initCityData(provinces);
    }

    @Override
    public void onCompanySaved() {
        // The detail screen reads this flag in onResume, clears it and closes itself, so the user
        // is sent back past the detail screen.
        ApiConfig.refreshFlag = "refreshCompany";
        finish();
    }
}
