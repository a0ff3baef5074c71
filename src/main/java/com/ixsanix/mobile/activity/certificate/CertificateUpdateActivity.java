/*
 * Runs a two-page certificate update form: a materials page where up to six images or files are
 * attached, and an input page where applicant, unit and legal-person fields are filled in and
 * checked against a server template. Loading is a chain of requests, each sent through
 * presenter.subscribe with its own callback object: onCreate queries the certificate info,
 * onApplyInfoLoaded queries the template, and onTemplateLoaded queries region data.
 * applyTemplateRules serves both directions: with checkInput false it fills and labels the
 * widgets, and with true it validates them and writes the values into applyInfo. Attached
 * materials are tracked by slot in materialPaths, and editingMode records which page is visible
 * for back navigation. For user type "2" the Next button hands off to SignatureUploadTask, while
 * licence OCR, enterprise checking, image upload, identity verification and final submission are
 * CertificateView2 methods that each build and send one request.
 */
package com.ixsanix.mobile.activity.certificate;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.media.e_2;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bumptech.glide.Glide;
import com.renlelio.mshield.sof.ui.a_2;
import com.google.gson.Gson;
import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.MobileApplication;
import com.ixsanix.mobile.activity.user.UserMaterialActivity;
import com.ixsanix.mobile.base.BaseActivity;
import com.ixsanix.mobile.bean.GxAPIRequestBean;
import com.ixsanix.mobile.bean.ProvinceJsonBean;
import com.ixsanix.mobile.bean.certificate.CertificateApplyInfo;
import com.ixsanix.mobile.bean.certificate.CertificateBean;
import com.ixsanix.mobile.bean.certificate.CertificateInfoRequest;
import com.ixsanix.mobile.bean.certificate.CertificateResponse;
import com.ixsanix.mobile.bean.certificate.CertificateUpdateRequest;
import com.ixsanix.mobile.bean.gx_api.BusinessLicenseOcrRequest;
import com.ixsanix.mobile.bean.gx_api.BusinessLicenseOcrResponse;
import com.ixsanix.mobile.bean.gx_api.EnterpriseCheckResponse;
import com.ixsanix.mobile.bean.gx_api.IdVerifyRequest;
import com.ixsanix.mobile.bean.gx_api.ImageUploadRequest;
import com.ixsanix.mobile.bean.material.FileEntity;
import com.ixsanix.mobile.bean.template.TemplateBean;
import com.ixsanix.mobile.bean.template.TemplateCertApplyInfoBean;
import com.ixsanix.mobile.bean.template.TemplateRequiredBean;
import com.ixsanix.mobile.constant.GXApiType;
import com.ixsanix.mobile.util.StringUtils;
import com.ixsanix.mobile.view.ApplyViewDialog;
import com.ixsanix.mobile.view.DiallogView;

import api.ApiConfig;
import api.RequestBuilder;

import cache.CacheStrategy;

import contract.CertificateView2;

import helper.ApplyDialogCallback;
import helper.ApplyTipFormatter;

import image.BitmapUtil;

import imageload.GlideRequestOptions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import listener.DialogDismissListener;
import listener.DismissDialogListener;

import presenter.BusinessLicenseCallback;
import presenter.CertificatePresenter3;
import presenter.IdVerifyCallback;
import presenter.ImageUploadCallback;
import presenter.InfoCallback;
import presenter.RegionCallback;
import presenter.SubmitCallback;
import presenter.TemplateCallback;

import task.SignatureUploadTask;

import transform.CornerRadiusTransform;

import utils.CreditCodeValidator;
import utils.ImageCompressor;
import utils.LocalStore;
import utils.PermissionUtil;

/**
 * 证书在线更新
 */
public class CertificateUpdateActivity extends BaseActivity<CertificatePresenter3> implements View.OnClickListener, CertificateView2, View.OnLongClickListener {

    public ImageView                      barIcon;
    public TextView                       titleText;
    public TextView                       certTypeText;
    public ImageView                      certTypeChooseButton;
    public EditText                       certNumInput;
    public TextView                       unitCardTypeText;
    public EditText                       usernameInput;
    public TextView                       usernameLabel;
    public TextView                       emailLabel;
    public EditText                       emailInput;
    public TextView                       locationLabel;
    public TextView                       locationText;
    public TextView                       unitNameLabel;
    public EditText                       unitNameInput;
    public TextView                       unitCardTypeLabel;
    public TextView                       unitCardNumLabel;
    public EditText                       unitCardNumInput;
    public RelativeLayout                 personalLayout;
    public RelativeLayout                 enterpriseLayout;
    public TextView                       departmentLabel;
    public EditText                       departmentInput;
    public RelativeLayout                 departmentLayout;
    public TextView                       certTypeLabel;
    public TextView                       certNumLabel;
    public TextView                       ppLocationLabel;
    public TextView                       ppLocationText;
    public RelativeLayout                 ppLocationLayout;
    public EditText                       extension1Input;
    public TextView                       extension1Label;
    public TextView                       orgLabel;
    public EditText                       orgInput;
    /**
     * Certificate passed in under the "cer" extra. Its user type ("1" or "2" in the checks below)
     * selects labels, layout order, required materials and legal-person fields, and its serial
     * number keys the first query. It is read without null checks throughout, so the extra has to
     * be present.
     */
    public CertificateBean                certificateBean;
    public RelativeLayout                 extensionFieldLayout;
    public TextView                       attachmentLabel;
    public TextView                       contextLabel;
    public TextView                       titleLabel;
    public TextView                       extension2Label;
    public EditText                       extension2Input;
    public TextView                       extension3Label;
    public EditText                       extension3Input;
    public TextView                       orgCodeLabel;
    public EditText                       orgCodeInput;
    public EditText                       regalNameInput;
    public TextView                       regalNameLabel;
    public TextView                       regalCardTypeText;
    public TextView                       regalCardTypeLabel;
    public TextView                       regalCardNumLabel;
    public EditText regalCardNumInput;
    public RelativeLayout regalNameLayout;
    public RelativeLayout regalCardTypeLayout;
    public RelativeLayout regalCardNumLayout;
    public RelativeLayout materialLayout;
    public RelativeLayout inputLayout;
    public ScrollView contentScrollView;
    /**
     * Cached material-source dialog. showMaterialSourceDialog drops and rebuilds it only when the
     * requested flag differs from materialSourceFlag.
     */
    public DiallogView dialog;
    /**
     * Flag the cached dialog was built with; it starts false, so the first call with true forces a
     * rebuild.
     */
    public boolean materialSourceFlag;
    /**
     * True while the input page is shown. setMaterialMode sets it to the negation of its argument.
     * The back key and the bar icon both consult it and return to the materials page instead of
     * closing.
     */
    public boolean                         editingMode = false;
    /**
     * Code for the applicant's card type. It is "1", "3" or "7" when prefilled from the template
     * user, or the code chosen in the picker. An empty value blocks submission.
     */
    public String                          personalCertTypeValue;
    /**
     * Legal-person card type code. It is reset to "1" whenever the form is filled for user type
     * "2", and it must be set before submission passes.
     */
    public String                          regalCardType;
    /**
     * Only "3" is ever assigned here: by the picker, by the template prefill, by OCR or by
     * setMaterialMode.
     */
    public String                          unitCardTypeValue;
    /**
     * Copies of materialPaths slots 0 and 4, kept alongside the list by showMaterialPreview.
     */
    public String                          material1Path;
    public String                          material5Path;
    /**
     * Region tree delivered by onProvinceListLoaded. Both address pickers pass it to initCityData
     * each time they open, so it has to be loaded before they are used.
     */
    public ArrayList<ProvinceJsonBean>     provinceList;
    public String                          loginName;
    /**
     * Selected personal-card location parts. They are filled from applyInfo in display mode,
     * replaced by the picker, and copied back into applyInfo on submit; all three are blanked when
     * the province is empty.
     */
    public String                             perProvince;
    public String                             perCity;
    public String                             perCounty;
    /**
     * Unit registration location parts. They are handled like the personal ones, except that
     * setMaterialMode restores them from savedApplyInfo when the input page opens.
     */
    public String                             entProvince;
    public String                             entCity;
    public String                             entCounty;
    /**
     * Six slots, one per material image view: iv_mater_1 to iv_mater_6 map to indices 0 to 5.
     * onCreate fills the list with nulls so set(index) never goes out of range. A null or empty
     * slot counts as missing. Only the first four slots are required, or the first five for user
     * type "2".
     */
    public ArrayList<String>                  materialPaths;
    /**
     * Path from the "VerificationImage" extra. onEnterpriseChecked decodes and uploads it once
     * every enterprise check matches.
     */
    public String                             verificationImagePath;
    /**
     * Template response from onTemplateLoaded. Its template flags decide which fields are
     * required, and its user part prefills name, email and card data. Submission dereferences it,
     * so it has to arrive before the submit button is used.
     */
    public TemplateRequiredBean templateRequired;
    /**
     * Live application data. It is the prefill source for the form and the target of every value
     * applyTemplateRules validates, so a failed submit can leave it partly updated.
     */
    public CertificateApplyInfo applyInfo;
    /**
     * Snapshot of applyInfo made by a Gson round trip in onApplyInfoLoaded. setMaterialMode
     * restores the unit and extension fields from it, so values written into applyInfo by earlier
     * submit attempts do not come back into the form.
     */
    public CertificateApplyInfo savedApplyInfo;
    /**
     * Sent together with materialPaths by submitCertificateUpdate.
     */
    public CertificateUpdateRequest updateRequest;


    public ImageView material1Image;
    public ImageView material2Image;
    public ImageView material3Image;
    public ImageView material4Image;
    public ImageView material5Image;
    public ImageView material6Image;
    public TextView material1Label;
    public TextView material2Label;
    public TextView material3Label;
    public TextView material4Label;
    public TextView material5Label;
    public TextView material5RequiredLabel;
    public TextView material6Label;
    /**
     * Material image view targeted by the current add, delete or preview action. It is set on
     * every material click and long click, and showMaterialPreview reads it to choose the slot,
     * including when a picker result returns later.
     */
    public View clickedView;

    /**
     * Static, so the 500 ms click guard in onClick is shared by every instance of this activity
     * and outlives recreation. Zero means no click has been recorded yet.
     */
    public static long lastClickTime;
    public static final int defaultFlag = 0;


    /**
     * 程序加载
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Wires the views and listeners, then starts the load chain. The order matters:
        // materialPaths must hold its six null slots before any material action. setMaterialMode
        // is called with true because its false path reads savedApplyInfo, which only exists after
        // onApplyInfoLoaded.
        super.onCreate(savedInstanceState);
        checkLoginState();
        setContentView(R.layout.activity_certificate_update);
        setupStatusBar();
        // The presenter is created here and given this activity as its view before any request is
        // subscribed.
        presenter = new CertificatePresenter3();
        presenter.view = this;

        barIcon = findViewById(R.id.iv_bar_icon);
        barIcon.setOnClickListener(this);
        barIcon.setImageResource(R.mipmap.ico_arrow_hd);

        titleText = findViewById(R.id.tv_bar_title);
        titleText.setText("证书更新");
        titleText.setTextColor(getResources().getColor(R.color.black));

        findViewById(R.id.iv_bar_picture).setVisibility(View.GONE);
        usernameInput = findViewById(R.id.et_register_username);
        certTypeText = findViewById(R.id.tv_register_certsype);
        certTypeText.setOnClickListener(this);
        Button submitButton = findViewById(R.id.bt_cert_update_submit);
        submitButton.setOnClickListener(this);
        //认证信息模板
        contentScrollView = findViewById(R.id.sv_appCertiFicate);
        // The form stays hidden until onTemplateLoaded has filled it, so a broken load chain
        // leaves only the materials page usable.
        contentScrollView.setVisibility(View.GONE);

        //单位
        departmentInput = findViewById(R.id.et_register_department);
        unitCardNumInput = findViewById(R.id.et_register_organizationCode);
        //个/单 基本信息
        usernameLabel = findViewById(R.id.tv_register_usernameid);
        RelativeLayout usernameLayout = findViewById(R.id.rl_register_usernameid);
        certTypeLabel = findViewById(R.id.tv_register_certsypeid);
        certTypeChooseButton = findViewById(R.id.iv_register_certsypechoose);
        certTypeChooseButton.setOnClickListener(this);
        RelativeLayout certTypeLayout = findViewById(R.id.rl_register_certsypeid);
        certNumLabel = findViewById(R.id.tv_register_cerid);
        certNumInput = findViewById(R.id.ed_register_ceridcode);
        personalLayout = findViewById(R.id.rl_register_personal);
        enterpriseLayout = findViewById(R.id.rl_register_enterprise);
        RelativeLayout certNumLayout = findViewById(R.id.rl_register_cerid);
        locationLabel = findViewById(R.id.tv_register_LocationCertificate);
        locationText = findViewById(R.id.ed_register_LocationCertificate);
        locationText.setOnClickListener(this);
        ImageView locationChooseButton = findViewById(R.id.iv_register_LocationCertificate);
        locationChooseButton.setOnClickListener(this);
        RelativeLayout locationLayout = findViewById(R.id.rl_register_LocationCertificate);
        unitNameLabel = findViewById(R.id.tv_register_unitid);
        unitNameInput = findViewById(R.id.ed_register_unit);
        RelativeLayout unitNameLayout = findViewById(R.id.rl_register_unitid);
        unitCardTypeLabel = findViewById(R.id.tv_register_typecompanyid);
        unitCardTypeText = findViewById(R.id.tv_register_typecompanyidtype);
        unitCardTypeText.setOnClickListener(this);
        ImageView unitCardTypeChooseButton = findViewById(R.id.iv_register_typecompanyid);
        unitCardTypeChooseButton.setOnClickListener(this);
        RelativeLayout unitCardTypeLayout = findViewById(R.id.rl_register_typecompanyid);
        unitCardNumLabel = findViewById(R.id.tv_register_organizationCode);
        RelativeLayout unitCardNumLayout = findViewById(R.id.rl_register_organizationCode);

        departmentLabel = findViewById(R.id.tv_register_department);
        departmentLayout = findViewById(R.id.rl_register_department);
        ppLocationLabel = findViewById(R.id.tv_register_ppincorporationid);
        ppLocationText = findViewById(R.id.tv_register_ppincorporation);
        ppLocationText.setOnClickListener(this);
        ImageView ppLocationChooseButton = findViewById(R.id.iv_register_ppincorporation);
        ppLocationChooseButton.setOnClickListener(this);
        ppLocationLayout = findViewById(R.id.rl_register_ppincorporation);
        extension1Label = findViewById(R.id.tv_register_extensionfield);
        extension1Input = findViewById(R.id.ed_register_extensionfield);

        regalNameLabel = findViewById(R.id.tv_register_regal_name);
        regalNameInput = findViewById(R.id.et_register_regal_name);
        regalNameLayout = findViewById(R.id.rl_register_regal_name);

        regalCardTypeLabel = findViewById(R.id.tv_register_regal_card_type_label);
        regalCardTypeText = findViewById(R.id.tv_register_regal_card_type);
        regalCardTypeText.setOnClickListener(this);

        ImageView regalCardTypeChooseButton = findViewById(R.id.iv_register_regal_card_type);
        regalCardTypeChooseButton.setOnClickListener(this);

        regalCardTypeLayout = findViewById(R.id.rl_register_regal_card_type);
        regalCardNumLabel = findViewById(R.id.tv_register_regal_card_num);
        regalCardNumInput = findViewById(R.id.ed_register_regal_card_num);
        regalCardNumLayout = findViewById(R.id.rl_register_regal_card_num);

        extensionFieldLayout = findViewById(R.id.rl_register_extensionfield);
        extension2Label = findViewById(R.id.tv_register_extensionfield1);
        extension2Input = findViewById(R.id.ed_register_extensionfield1);
        RelativeLayout extensionLayout_2 = findViewById(R.id.rl_register_extensionfield1);
        extension3Label = findViewById(R.id.tv_register_extensionfield2);
        extension3Input = findViewById(R.id.ed_register_extensionfield2);
        RelativeLayout extensionLayout_3 = findViewById(R.id.rl_register_extensionfield2);
        attachmentLabel = findViewById(R.id.tv_register_attachment);
        contextLabel = findViewById(R.id.tv_register_context);
        //材料上传部分控件
        material1Image = findViewById(R.id.iv_mater_1);
        material1Image.setOnClickListener(this);
        material1Image.setOnLongClickListener(this);
        findViewById(R.id.view_register);
        material1Label = findViewById(R.id.tv_mater_1);
        material2Label = findViewById(R.id.tv_mater_2);
        material2Image = findViewById(R.id.iv_mater_2);
        material2Image.setOnClickListener(this);
        material2Image.setOnLongClickListener(this);
        LinearLayout llCourse_2 = findViewById(R.id.ll_mater_invoicedetails);
        material3Image = findViewById(R.id.iv_mater_3);
        material3Image.setOnClickListener(this);
        material3Image.setOnLongClickListener(this);
        material3Label = findViewById(R.id.tv_mater_3);
        material4Label = findViewById(R.id.tv_mater_4);
        material4Image = findViewById(R.id.iv_mater_4);
        material4Image.setOnClickListener(this);
        material4Image.setOnLongClickListener(this);
        LinearLayout llCourse_3 = findViewById(R.id.ll_mater_invoicedetai);
        material5Image = findViewById(R.id.iv_mater_5);
        material5Image.setOnClickListener(this);
        material5Image.setOnLongClickListener(this);
        material5Label = findViewById(R.id.tv_mater_5);
        material5RequiredLabel = findViewById(R.id.tv_mater_5_required);
        material6Label = findViewById(R.id.tv_mater_6);
        material6Image = findViewById(R.id.iv_mater_6);
        material6Image.setOnClickListener(this);
        material6Image.setOnLongClickListener(this);
        LinearLayout llCourse_4 = findViewById(R.id.ll_mater_other);
        titleLabel = findViewById(R.id.rl_register_titleid);
        orgCodeLabel = findViewById(R.id.tv_register_organizationCodecode);
        orgCodeInput = findViewById(R.id.et_register_organizationCodecode);
        RelativeLayout orgCodeLayout = findViewById(R.id.rl_register_organizationCodecode);
        orgLabel = findViewById(R.id.tv_register_organization);
        orgInput = findViewById(R.id.et_register_organization);
        RelativeLayout orgLayout = findViewById(R.id.rl_register_organization);
        emailLabel = findViewById(R.id.tv_register_email);
        emailInput = findViewById(R.id.ed_register_email);
        RelativeLayout emailLayout = findViewById(R.id.rl_register_email);
        inputLayout = findViewById(R.id.rl_cert_update_input);
        materialLayout = findViewById(R.id.rl_cert_update_material);
        Button btnNext = findViewById(R.id.bt_cert_update_next);
        btnNext.setOnClickListener(this);

        // loginName is later sent with the template query in onApplyInfoLoaded.
        loginName = getUsername();
        Intent intent = getIntent();
        certificateBean = intent.getParcelableExtra("cer");
        verificationImagePath = intent.getStringExtra("VerificationImage");
        // Six null placeholders, one per material slot. showMaterialPreview writes into the list
        // with set(), which needs the slots to exist already.
        materialPaths = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            materialPaths.add(null);
        }
        setMaterialMode(true);
        // The query is keyed by the certificate's serial number, and the reply is handled by an
        // InfoCallback built around this presenter.
        CertificateInfoRequest request = new CertificateInfoRequest();
        request.setCertSN(certificateBean.getCertSN());
        presenter.subscribe(presenter.service.queryCertificateInfo(request), new InfoCallback(presenter), null);
    }

    /**
     * 重写返回键
     */
    @Override
    public void onBackPressed() {
        // On the input page the back key returns to the materials page. Only on the materials page
        // does it run the default handling and then finish.
        if (editingMode) {
            setMaterialMode(true);
        } else {
            super.onBackPressed();
            finish();
        }
    }

    /**
     * Dispatches every click listener registered in onCreate, after a shared 500 ms guard. Worked
     * example: with lastClickTime at 1000, a click at 1300 is dropped (300 < 500) and the stamp
     * stays at 1000; a click at 1600 passes and moves the stamp to 1600. The very first click only
     * records its time and is then handled normally.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        long t;
        //防连点 防双击
        if(0L == lastClickTime){
            lastClickTime = System.currentTimeMillis();
        }else{
            t = System.currentTimeMillis();
            if( 500L > (t - lastClickTime)){
                return;
            }else{
                lastClickTime = t;
            }
        }


        switch (id) {
            case R.id.iv_register_certsypechoose:
            case R.id.tv_register_certsype: //个人证件类型与单位证件类型一致
                /*按钮证件类型*/

                //使输入框失去焦点，隐藏键盘
                ImageCompressor.hideKeyboard(this);
                //初始化选项数据
                provinceNames = null;
                // provinceNames is replaced with a one-item list, so this picker offers only 身份证.
                // The replacement also discards the region names an address picker may have left
                // in it.
                provinceNames = new ArrayList<>();
                provinceNames.add("身份证");
                showOptionsPicker(CertificateUpdateActivity.this, "证件类型", "1", new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // Maps the picker index to a card type code: index 2 gives "7", index 1
                        // gives "3", and any other index gives index + 1. With the single item
                        // offered, options1 is 0 and the code becomes "1".
                        if (options1 == 2) {
                            personalCertTypeValue = "7";
                        } else if (options1 == 1) {
                            personalCertTypeValue = "3";
                        } else {
                            personalCertTypeValue = options1 + 1 + "";
                        }
                        certTypeText.setText(provinceNames.get(options1));
                    }
                });
                break;
            case R.id.ed_register_LocationCertificate:
                /*按钮个人证件所在地*/
            case R.id.iv_register_LocationCertificate:
                //显示默认地点
                //使输入框失去焦点，隐藏键盘
                ImageCompressor.hideKeyboard(this);
                //初始化地址选项数据
                initCityData(provinceList);
                showOptionsPickerWithDefaults(CertificateUpdateActivity.this, "选择地址", "3", new String[]{perProvince, perCity, perCounty}, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // The three names are stored separately, so the next picker opens on them
                        // and applyTemplateRules can copy them into applyInfo. The label shows
                        // them joined without separators.
                        locationText.setText(String.format("%s%s%s", provinceNames.get(options1), cityNames.get(options1).get(options2), areaNames.get(options1).get(options2).get(options3)));
                        perProvince = provinceNames.get(options1);
                        perCity = cityNames.get(options1).get(options2);
                        perCounty = areaNames.get(options1).get(options2).get(options3);
                    }
                });
                break;
            case R.id.iv_register_ppincorporation:
            case R.id.tv_register_ppincorporation:
                /*按钮单位注册地*/
                //使输入框失去焦点，隐藏键盘
                ImageCompressor.hideKeyboard(this);
                //初始化地址选项数据
                initCityData(provinceList);
                // Same flow as the personal location picker, but for the unit registration fields
                // entProvince, entCity and entCounty.
                showOptionsPickerWithDefaults(CertificateUpdateActivity.this, "选择地址", "3", new String[]{entProvince, entCity, entCounty}, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        ppLocationText.setText(provinceNames.get(options1) + cityNames.get(options1).get(options2) + areaNames.get(options1).get(options2).get(options3));
                        entProvince = provinceNames.get(options1);
                        entCity = cityNames.get(options1).get(options2);
                        entCounty = areaNames.get(options1).get(options2).get(options3);
                    }
                });
                break;
            case R.id.iv_register_typecompanyid:
            case R.id.tv_register_typecompanyidtype:
                /*按钮证件类型*/
                //使输入框失去焦点，隐藏键盘
                ImageCompressor.hideKeyboard(this);
                //初始化选项数据
                provinceNames = null;
                provinceNames = new ArrayList<>();
                provinceNames.add("社会统一信用代码");
                showOptionsPicker(CertificateUpdateActivity.this, "单位证件类型", "1", new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // Only one choice exists, so the code is fixed at "3" whatever index comes
                        // back.
                        unitCardTypeValue = "3";
                        unitCardTypeText.setText(provinceNames.get(options1));
                    }
                });
                break;
            case R.id.iv_bar_icon:
                // The bar back icon mirrors onBackPressed: it leaves the input page first and
                // closes only from the materials page.
                if (editingMode) {
                    setMaterialMode(true);
                } else {
                    finish();
                }
                break;
            case R.id.iv_register_regal_card_type:
            case R.id.tv_register_regal_card_type:
                /*法人证件类型*/
                //使输入框失去焦点，隐藏键盘
                ImageCompressor.hideKeyboard(this);
                //初始化选项数据
                provinceNames = null;
                provinceNames = new ArrayList<>();
                provinceNames.add("身份证");
                showOptionsPicker(CertificateUpdateActivity.this, "证件类型", "1", new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // Same index-to-code mapping as the personal card picker; the single
                        // offered item yields "1".
                        if (options1 == 2) {
                            regalCardType = "7";
                        } else if (options1 == 1) {
                            regalCardType = "3";
                        } else {
                            regalCardType = options1 + 1 + "";
                        }
                        regalCardTypeText.setText(provinceNames.get(options1));
                    }
                });
                break;
            case R.id.iv_mater_1:
                // Material 1 always opens the dialog variant built with false, while slots 2, 3, 4
                // and 6 use true. Switching between them rebuilds the cached dialog.
                clickedView = view;
                showMaterialSourceDialog(false);
                break;
            case R.id.iv_mater_2:
            case R.id.iv_mater_3:
            case R.id.iv_mater_4:
            case R.id.iv_mater_6:
                clickedView = view;
                showMaterialSourceDialog(true);
                break;
            case R.id.iv_mater_5:
                clickedView = view;
                // Slot 5 uses the false variant for user type "2" and the true variant for every
                // other type.
                showMaterialSourceDialog(!certificateBean.getUserType().equals("2"));
                break;
            case R.id.bt_cert_update_submit:
                // Validates every field in check mode. On failure the progress indicator is hidden
                // again, since a toast or dialog has already named the problem. On success
                // applyInfo holds the validated values when the confirmation dialog opens.
                showProgress(this);
                if (!applyTemplateRules(templateRequired, true)) {
                    hideProgressDialog();
                    return;
                }
                new ApplyViewDialog(this, new ApplyDialogCallback(this)).show();
                break;
            case R.id.bt_cert_update_next:
                int num;
                // Counts the filled slots from the start: 5 are required for user type "2" and 4
                // otherwise; slot 6 is never required. Example: for user type "1" with paths [a,
                // b, null, ...], the loop stops at index 2 with count 2, so the prompt names
                // material3Label.
                if (certificateBean.getUserType().equals("2")) {
                    num = 5;
                } else {
                    num = 4;
                }
                int count = 0;
                int i = -1;
                //查找第一个未上传的材料
                for (int index = 0; index < num; index++) {
                    if (materialPaths.get(index) == null || materialPaths.get(index).equals("")) {
                        i = index;
                        break;
                    }
                    count++;
                }
                // Because num is at most 5, i can only be 0 to 4 here, so exactly one prompt
                // branch runs when a slot is missing.
                if (count != num) {
                    if (i == 0) {
                        showDialog(this, ApplyTipFormatter.format(material1Label, e_2.a("请添加")), true, new DismissDialogListener(this));
                    } else if (i == 1) {
                        showDialog(this, ApplyTipFormatter.format(material2Label, e_2.a("请添加")), true, new DismissDialogListener(this));
                    } else if (i == 2) {
                        showDialog(this, ApplyTipFormatter.format(material3Label, e_2.a("请添加")), true, new DismissDialogListener(this));
                    } else if (i == 3) {
                        showDialog(this, ApplyTipFormatter.format(material4Label, e_2.a("请添加")), true, new DismissDialogListener(this));
                    } else if (i == 4) {
                        showDialog(this, ApplyTipFormatter.format(material5Label, e_2.a("请添加")), true, new DismissDialogListener(this));
                    }
                } else {
                    if (certificateBean.getUserType().equals("2")) {
                        showProgress(this);
                        // User type "2" continues in a SignatureUploadTask on a fresh
                        // single-thread executor. shutdown lets the queued task finish while
                        // refusing new ones. Other user types go straight to the input page.
                        ExecutorService uploadExecutor = Executors.newSingleThreadExecutor();
                        uploadExecutor.execute(new SignatureUploadTask(CertificateUpdateActivity.this));
                        uploadExecutor.shutdown();
                    } else {
                        setMaterialMode(false);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Long press on a material image offers deletion. addImage is the constant state of the
     * ico_phone placeholder that showMaterialPreview(null) sets, so a slot still showing it has
     * nothing to delete and the event is consumed without a dialog. Otherwise clickedView is
     * recorded first, and confirming the dialog resets that view and clears its slot through
     * showMaterialPreview(null). The method returns true in every case.
     */
    @Override
    public boolean onLongClick(View v) {
        Drawable.ConstantState addImage = getResources().getDrawable(R.mipmap.ico_phone).getConstantState();
        switch (v.getId()) {
            case R.id.iv_mater_1:
                clickedView = v;
                if (material1Image.getDrawable().getCurrent().getConstantState().equals(addImage)) {
                    return true;
                }
                break;
            case R.id.iv_mater_2:
                clickedView = v;
                if (material2Image.getDrawable().getCurrent().getConstantState().equals(addImage)) {
                    return true;
                }
                break;
            case R.id.iv_mater_3:
                clickedView = v;
                if (material3Image.getDrawable().getCurrent().getConstantState().equals(addImage)) {
                    return true;
                }
                break;
            case R.id.iv_mater_4:
                clickedView = v;
                if (material4Image.getDrawable().getCurrent().getConstantState().equals(addImage)) {
                    return true;
                }
                break;
            case R.id.iv_mater_5:
                clickedView = v;
                if (material5Image.getDrawable().getCurrent().getConstantState().equals(addImage)) {
                    return true;
                }
                break;
            case R.id.iv_mater_6:
                clickedView = v;
                if (material6Image.getDrawable().getCurrent().getConstantState().equals(addImage)) {
                    return true;
                }
                break;
            default:
                break;
        }

        showDialog(this, "是否删除这张照片", false, new DiallogView.DialogDiaListener() {
            @Override
            public void setOnClickListener(int id, String value) {
                // Only the "confirm" value clears the slot; any other dialog result leaves the
                // picture and its path as they are.
                if (value.equals("confirm")) {
                    showMaterialPreview(null);
                }
            }
        });
        return true;
    }

    /**
     * Keeps the region tree for the address pickers; nothing else is done with it here.
     */
    @Override
    public void onProvinceListLoaded(ArrayList<ProvinceJsonBean> provinceList) {
        this.provinceList = provinceList;
    }

    /**
     * Handles the two pickers started from showMaterialSourceDialog: request 130 is the system
     * image picker and request 140 is UserMaterialActivity. Both pass their result to
     * showMaterialPreview, which stores it in the slot of clickedView, so clickedView must still
     * name the slot that opened the picker. Cancelled results and other request codes fall through
     * untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 130 && resultCode == RESULT_OK) {
            if (data == null) {
                showToast("获取文件图片失败");
                return;
            }
            Uri uri = data.getData();
            File file = null;
            if (uri != null) {
                // A file URI yields its path directly. A content URI is resolved through the
                // MediaStore DATA column.
                switch (uri.getScheme()) {    //根据返回数据的种类进行相应的处理
                    case "file":
                        file = new File(uri.getPath());//从一个具体路径返回
                        break;
                    case "content":
                        //返回了一个内容，需要查询这个内容对应的文件路径
                        String[] proj = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                        if (cursor != null) {
                            int columnIndex = cursor.getColumnIndex(proj[0]);
                            // If the DATA column is not in the cursor, column 0 is read instead.
                            // An empty cursor yields null, which ends in the failure toast below.
                            if (columnIndex < 0) {
                                columnIndex = 0;
                            }
                            String imaPath = cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
                            cursor.close();
                            if (!TextUtils.isEmpty(imaPath)) {
                                file = new File(imaPath);
                            }
                        }
                        break;
                }
            }
            if (file == null) {
                showToast("获取文件图片失败");
                return;
            }
            // The picked file is turned into a bitmap through ImageCompressor.compressImage with
            // the arguments 1000 and 1200. showMaterialPreview later writes that bitmap to a file
            // of its own.
            Bitmap bitmap = ImageCompressor.compressImage(file.getPath(), 1000, 1200);
            showMaterialPreview(bitmap);
        } else if (requestCode == 140 && resultCode == RESULT_OK) {
            if (data == null) {
                showToast("获取文件失败");
                return;
            }
            // Only the first entry of the returned list is used. A missing or empty list shows a
            // toast and leaves the slot untouched.
            ArrayList<FileEntity> files = data.getParcelableArrayListExtra("file");
            if (files != null && files.size() > 0) {
                showMaterialPreview(files.get(0));
            } else {
                showToast("没有选择");
            }
        }
    }

    /**
     * 将bitmap压缩后保存为 pic 目录下的临时jpg文件
     */
    public File saveBitmapToFile(Bitmap bitmap, String sign) {
        // Encodes the bitmap as JPEG at quality 50 into memory, then copies the bytes in 100 KB
        // chunks into <app external files>/pic/<sign>temp.jpg. The name depends only on sign, so
        // saving slot "3" twice overwrites pic/3temp.jpg: createNewFile does nothing when the file
        // already exists, and FileOutputStream truncates it. Any exception is printed and null is
        // returned.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);// quality为0-100，不压缩是100
        File externalFilesDir = getExternalFilesDir("pic");
        String name = externalFilesDir.getAbsolutePath() + "/" + sign + "temp.jpg";
        File file = new File(name);
        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            InputStream is = new ByteArrayInputStream(baos.toByteArray());
            byte[] buffer = new byte[1024 * 100];
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    /**
     * Returns the saved file's path, or null when the save failed. A null path leaves the slot
     * counted as missing in the material checks.
     */
    private String savedPath(Bitmap bitmap, String sign) {
        File saved = saveBitmapToFile(bitmap, sign);
        return saved == null ? null : saved.getPath();
    }

    /**
     * 证书更新已提交
     */
    @Override
    public void onCertificateGenerated(CertificateResponse response) {
        // Sets ApiConfig.refreshFlag to "refresh" before telling the user that the key was
        // generated and that the update only works in this environment. The dialog's
        // DialogDismissListener is given -1.
        ApiConfig.refreshFlag = "refresh";
        showDialog(this, "密钥已生成，更新证书只能在当前环境中进行，请勿卸载或更换设备", true, new DialogDismissListener(this, -1));
    }

    /**
     * Keeps the loaded application data plus an independent copy of it, then requests the
     * template. The Gson toJson/fromJson round trip builds new objects, so later setter calls on
     * applyInfo during validation leave savedApplyInfo unchanged. A templateId of 0, or a null or
     * empty user type, stops the chain with a toast and leaves the form hidden.
     */
    @Override
    public void onApplyInfoLoaded(final CertificateApplyInfo applyInfo) {
        this.applyInfo = applyInfo;
        savedApplyInfo = new Gson().fromJson(new Gson().toJson(applyInfo), CertificateApplyInfo.class);
        String userType = certificateBean.getUserType();
        final int templateId = applyInfo.getTemplateId();
        if (templateId == 0) {
            showToast("系统异常");
            return;
        }
        if (userType != null && !userType.equals("")) {
            TemplateBean params = new TemplateBean();
            params.setTemplateId(templateId);
            params.setCertType(userType);
            params.setLoginName(loginName);
            presenter.subscribe(presenter.service.queryTemplate(params), new TemplateCallback(presenter), null);
        } else {
            showToast("系统异常证书类型");
        }
    }

    /**
     * Stores the template, fills the form in display mode, reveals it, and starts the region
     * request under a progress indicator. The region version is a digest of the locally stored
     * "regionData" string taken as UTF-8 bytes, lower-cased when non-empty, and the reply goes to
     * a RegionCallback.
     */
    @Override
    public void onTemplateLoaded(TemplateRequiredBean requiredBean) {
        this.templateRequired = requiredBean;
        applyTemplateRules(requiredBean, false);
        contentScrollView.setVisibility(View.VISIBLE);
        showProgress(this);
        //以本地地址库摘要请求地址数据
        String digest = StringUtils.digest(LocalStore.getString(MobileApplication.getContext(), "regionData").getBytes(StandardCharsets.UTF_8));
        String regionVersion = !StringUtils.isEmpty(digest) ? digest.toLowerCase() : digest;
        presenter.subscribe(presenter.service.queryRegionData(regionVersion), new RegionCallback(presenter), null);
    }

    /**
     * Works in two modes over the same ordered field list. With checkInput false it prefills each
     * widget from templateRequired.getUser() or applyInfo, locks or unlocks inputs, marks required
     * labels with "*", and returns true. With checkInput true it reads, validates and writes each
     * field into applyInfo in turn, stopping at the first failure with a toast or dialog and
     * returning false. A template flag equal to "1", ignoring case, makes a field required, and
     * user types "1" and "2" add requirements of their own.
     */
    public final boolean applyTemplateRules(TemplateRequiredBean requiredBean, boolean checkInput) {
        TemplateCertApplyInfoBean bean = requiredBean.getTemplate();
        // User type "1" gets personal titles and material labels. Any other type gets enterprise
        // wording, visible legal-person rows and the required marker on material 5.
        if (certificateBean.getUserType().equals("1")) {
            titleLabel.setText("请填写个人信息");
            material1Label.setText("申请人身份证\n原件正面照片");
            material2Label.setText("申请人身份证\n原件背面照片");
            material3Label.setText("经办人身份证\n正反面复印件");
            material4Label.setText("个人申请表\n（个人签名，并加盖单位公章）");
            material5Label.setText("其他");
            material5RequiredLabel.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) personalLayout.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) enterpriseLayout.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams7 = (RelativeLayout.LayoutParams) extensionFieldLayout.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) departmentLayout.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams6 = (RelativeLayout.LayoutParams) ppLocationLayout.getLayoutParams();
            // The RelativeLayout BELOW rules are re-chained so sections stack title, personal,
            // enterprise, extension, with department under organization and unit location under
            // department. Each rule is set to 0 before it is pointed at its new anchor.
            layoutParams.addRule(RelativeLayout.BELOW, 0);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.rl_register_titleid);
            layoutParams2.addRule(RelativeLayout.BELOW, 0);
            layoutParams2.addRule(RelativeLayout.BELOW, R.id.rl_register_personal);
            layoutParams7.addRule(RelativeLayout.BELOW, 0);
            layoutParams7.addRule(RelativeLayout.BELOW, R.id.rl_register_enterprise);
            layoutParams4.addRule(RelativeLayout.BELOW, 0);
            layoutParams4.addRule(RelativeLayout.BELOW, R.id.rl_register_organization);
            layoutParams6.addRule(RelativeLayout.BELOW, 0);
            layoutParams6.addRule(RelativeLayout.BELOW, R.id.rl_register_department);
            regalNameLayout.setVisibility(View.GONE);
            regalCardTypeLayout.setVisibility(View.GONE);
            regalCardNumLayout.setVisibility(View.GONE);
        } else {
            titleLabel.setText("请填写企业信息");
            material1Label.setText("企业营业执照原件\n");
            material2Label.setText("企业证书办理授权书\n（加盖公章）");
            material3Label.setText("经办人身份证正面");
            material4Label.setText("经办人身份证反面");
            material5Label.setText("企业法人正面照片");
            material5RequiredLabel.setVisibility(View.VISIBLE);
            regalNameLayout.setVisibility(View.VISIBLE);
            regalNameLabel.setText("*法人姓名");
            regalCardTypeLayout.setVisibility(View.VISIBLE);
            regalCardTypeLabel.setText("*法人证件类型");
            regalCardNumLayout.setVisibility(View.VISIBLE);
            regalCardNumLabel.setText("*法人证件号码");
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) personalLayout.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) enterpriseLayout.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams7 = (RelativeLayout.LayoutParams) extensionFieldLayout.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) departmentLayout.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams6 = (RelativeLayout.LayoutParams) ppLocationLayout.getLayoutParams();
            // Enterprise order is title, enterprise, personal, extension, with department under
            // the legal card number row and unit location under organization.
            layoutParams.addRule(RelativeLayout.BELOW, 0);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.rl_register_enterprise);

            layoutParams2.addRule(RelativeLayout.BELOW, 0);
            layoutParams2.addRule(RelativeLayout.BELOW, R.id.rl_register_titleid);

            layoutParams7.addRule(RelativeLayout.BELOW, 0);
            layoutParams7.addRule(RelativeLayout.BELOW, R.id.rl_register_personal);

            layoutParams4.addRule(RelativeLayout.BELOW, 0);
            layoutParams4.addRule(RelativeLayout.BELOW, R.id.rl_register_regal_card_num);

            layoutParams6.addRule(RelativeLayout.BELOW, 0);
            layoutParams6.addRule(RelativeLayout.BELOW, R.id.rl_register_organization);

        }
        //附件控制
        bean.setMaterial("1");
        //上传材料是否显示
        if (bean.getMaterial() != null && bean.getMaterial().equalsIgnoreCase("1")) {
            material1Label.setVisibility(View.VISIBLE);
            material2Label.setVisibility(View.VISIBLE);
            material3Label.setVisibility(View.VISIBLE);
            material4Label.setVisibility(View.VISIBLE);
            material5Label.setVisibility(View.VISIBLE);
            material6Label.setVisibility(View.VISIBLE);
            material1Image.setVisibility(View.VISIBLE);
            material2Image.setVisibility(View.VISIBLE);
            material3Image.setVisibility(View.VISIBLE);
            material4Image.setVisibility(View.VISIBLE);
            material5Image.setVisibility(View.VISIBLE);
            material6Image.setVisibility(View.VISIBLE);
            attachmentLabel.setVisibility(View.VISIBLE);
            contextLabel.setVisibility(View.VISIBLE);
            attachmentLabel.setText("*上传附件");
        } else {
            attachmentLabel.setText("上传附件");
        }

        //姓名控制
        usernameInput.setEnabled(true);
        if (bean.getName() != null && bean.getName().equalsIgnoreCase("1") || certificateBean.getUserType().equals("1")) {
            if (checkInput) {
                String nameInput = a_2.a(usernameInput);
                if (!checkPersonNameValid(nameInput, "")) {
                    return false;
                }
                applyInfo.setName(nameInput);
            } else {
                usernameInput.setText(templateRequired.getUser().getUserName());
            }
            if (certificateBean.getUserType().equals("1")) {
                usernameInput.setEnabled(false);
                usernameLabel.setText("*个人姓名");
            } else {
                if (usernameInput.getText().toString().trim().equals("")) {
                    usernameInput.setEnabled(true);
                } else {
                    usernameInput.setEnabled(false);
                }

                usernameLabel.setText("*经办人姓名");
            }
        } else {
            // Unlike the required branch, here a valid name also locks the box and an invalid one
            // unlocks it again.
            if (checkInput) {
                String nameInput = a_2.a(usernameInput);
                if (!checkPersonNameValid(nameInput, "")) {
                    usernameInput.setEnabled(true);
                    return false;
                }
                usernameInput.setEnabled(false);
                applyInfo.setName(nameInput);
            } else {
                usernameInput.setText(templateRequired.getUser().getUserName());
            }
            if (certificateBean.getUserType().equals("1")) {
                usernameInput.setEnabled(false);
                usernameLabel.setText("个人姓名");
            } else {
                if (usernameInput.getText().toString().trim().equals("")) {
                    usernameInput.setEnabled(true);
                } else {
                    usernameInput.setEnabled(false);
                }
                usernameLabel.setText("经办人姓名");
            }
        }

        // Phone has no widget: it is taken from applyInfo and only checked with
        // ImageCompressor.isPhone. A failure is therefore reported as a data error rather than an
        // input error.
        if (checkInput) {
            String phoneInput = applyInfo.getPhone();
            if (!ImageCompressor.isPhone(phoneInput)) {
                showToast("系统数据错误");
                return false;
            }
            applyInfo.setPhone(phoneInput);
        }

        //邮箱控制
        if (bean.getEmail() != null && bean.getEmail().equalsIgnoreCase("1")) {
            if (checkInput) {
                String emailText = a_2.a(emailInput);
                if (!ImageCompressor.isEmail(emailText)) {
                    showToast("请输入正确的邮箱");
                    return false;
                }
                applyInfo.setEmail(emailText);
            } else {
                emailInput.setText(templateRequired.getUser().getEmail());
            }
            if (certificateBean.getUserType().equals("1")) {
                emailLabel.setText("*个人邮箱");
                emailInput.setEnabled(false);
            } else {
                if (emailInput.getText().toString().trim().equals("")) {
                    emailInput.setEnabled(true);
                } else {
                    emailInput.setEnabled(false);
                }
                emailLabel.setText("*经办人邮箱");
            }
        } else {
            if (checkInput) {
                String emailText = a_2.a(emailInput);

                // Optional email: empty is accepted and stored as "", while a non-empty value that
                // fails isEmail is rejected with a toast.
                if (!ImageCompressor.isEmail(emailText) && !ImageCompressor.isEmpty(emailText)) {
                    showToast("请输入正确的邮箱");
                    return false;
                }
                if (!ImageCompressor.isEmail(emailText)) {
                    applyInfo.setEmail("");
                } else {
                    applyInfo.setEmail(emailText);
                }
            } else {
                emailInput.setText(templateRequired.getUser().getEmail());
            }
            if (certificateBean.getUserType().equals("1")) {
                emailLabel.setText("个人邮箱");
                emailInput.setEnabled(false);
            } else {
                emailLabel.setText("经办人邮箱");

                if (emailInput.getText().toString().trim().equals("")) {
                    emailInput.setEnabled(true);
                } else {
                    emailInput.setEnabled(false);
                }
            }
        }

        //证件所在地控制
        if (bean.getProvince() != null && bean.getProvince().equalsIgnoreCase("1")) {
            if (checkInput) {
                if (certificateBean.getUserType().equals("1")) {
                    if (ImageCompressor.isEmpty(perProvince)) {
                        showToast("请选择个人证件地");
                        return false;
                    }
                } else {
                    if (ImageCompressor.isEmpty(entProvince)) {
                        showToast("请选择单位注册地");
                        return false;
                    }
                }

                if (ImageCompressor.isEmpty(perProvince)) {
                    applyInfo.setPerProvince("");
                    applyInfo.setPerCity("");
                    applyInfo.setPerCounty("");
                } else {
                    applyInfo.setPerProvince(perProvince);
                    applyInfo.setPerCity(perCity);
                    applyInfo.setPerCounty(perCounty);
                }
                if (ImageCompressor.isEmpty(entProvince)) {
                    applyInfo.setEntProvince("");
                    applyInfo.setEntCity("");
                    applyInfo.setEntCounty("");
                } else {
                    applyInfo.setEntProvince(entProvince);
                    applyInfo.setEntCity(entCity);
                    applyInfo.setEntCounty(entCounty);
                }
            } else {
                // Display mode turns empty parts into "" before joining them into the two location
                // labels.
                perProvince = StringUtils.isEmpty(applyInfo.getPerProvince()) ? "" : applyInfo.getPerProvince();
                perCity = StringUtils.isEmpty(applyInfo.getPerCity()) ? "" : applyInfo.getPerCity();
                perCounty = StringUtils.isEmpty(applyInfo.getPerCounty()) ? "" : applyInfo.getPerCounty();
                entProvince = StringUtils.isEmpty(applyInfo.getEntProvince()) ? "" : applyInfo.getEntProvince();
                entCity = StringUtils.isEmpty(applyInfo.getEntCity()) ? "" : applyInfo.getEntCity();
                entCounty = StringUtils.isEmpty(applyInfo.getEntCounty()) ? "" : applyInfo.getEntCounty();

                locationText.setText(perProvince + perCity + perCounty);
                ppLocationText.setText(entProvince + entCity + entCounty);
            }
            if (certificateBean.getUserType().equals("1")) {
                locationLabel.setText("*个人证件地");
                ppLocationLabel.setText("单位注册地");
            } else {
                locationLabel.setText("个人证件地");
                ppLocationLabel.setText("*单位注册地");
            }
        } else {
            // Optional location enforces nothing, but the same whole-set blanking applies when
            // copying into applyInfo.
            if (checkInput) {
                if (ImageCompressor.isEmpty(perProvince)) {
                    applyInfo.setPerProvince("");
                    applyInfo.setPerCity("");
                    applyInfo.setPerCounty("");
                } else {
                    applyInfo.setPerProvince(perProvince);
                    applyInfo.setPerCity(perCity);
                    applyInfo.setPerCounty(perCounty);
                }
                if (ImageCompressor.isEmpty(entProvince)) {
                    applyInfo.setEntProvince("");
                    applyInfo.setEntCity("");
                    applyInfo.setEntCounty("");
                } else {
                    applyInfo.setEntProvince(entProvince);
                    applyInfo.setEntCity(entCity);
                    applyInfo.setEntCounty(entCounty);
                }
            } else {
                perProvince = applyInfo.getPerProvince();
                perCity = applyInfo.getPerCity();
                perCounty = applyInfo.getPerCounty();
                entProvince = applyInfo.getEntProvince();
                entCity = applyInfo.getEntCity();
                entCounty = applyInfo.getEntCounty();
                locationText.setText(perProvince + perCity + perCounty);
                ppLocationText.setText(entProvince + entCity + entCounty);
            }
            locationLabel.setText("个人证件地");
            ppLocationLabel.setText("单位注册地");
        }

        //单位名称控制
        if (bean.getUnitName() != null && bean.getUnitName().equalsIgnoreCase("1")
                || certificateBean.getUserType().equals("2")) {
            if (checkInput) {
                String unitNameInputCopy = a_2.a(unitNameInput);
                if (ImageCompressor.isEmpty(unitNameInputCopy)) {
                    showToast("请输入单位名称");
                    return false;
                }
                if (!checkUnitNameValid(unitNameInputCopy)) {
                    return false;
                }
                applyInfo.setUnitName(unitNameInputCopy);
            } else {
                unitNameInput.setText(applyInfo.getUnitName());
            }
            if (certificateBean.getUserType().equals("1")) {
                unitNameLabel.setText("*所属单位名称");
            } else {
                unitNameLabel.setText("*单位名称");
            }
        } else {
            if (checkInput) {
                String unitNameInputCopy = a_2.a(unitNameInput);
                if (!ImageCompressor.isEmpty(unitNameInputCopy)) {
                    if (!checkUnitNameValid(unitNameInputCopy)) {
                        return false;
                    }
                    applyInfo.setUnitName(unitNameInputCopy);
                } else {
                    applyInfo.setUnitName("");
                }
            } else {
                unitNameInput.setText(applyInfo.getUnitName());
            }
            if (certificateBean.getUserType().equals("1")) {
                unitNameLabel.setText("所属单位名称");
            } else {
                unitNameLabel.setText("单位名称");
            }
        }

        //单位证件类型控制
        if (bean.getUnitCardType() != null && bean.getUnitCardType().equalsIgnoreCase("1")) {
            if (checkInput) {
                if (ImageCompressor.isEmpty(unitCardTypeValue)) {
                    showToast("请选择单位证件类型");
                    return false;
                }
                applyInfo.setUnitCardType(unitCardTypeValue);
            } else {
                String unitCardType = applyInfo.getUnitCardType();
                if (unitCardType != null && unitCardType.equals("3")) {
                    unitCardTypeValue = unitCardType;
                    unitCardTypeText.setText("社会统一信用代码");
                }
            }
            unitCardTypeLabel.setText("*单位证件类型");
        } else {
            if (checkInput) {
                if (ImageCompressor.isEmpty(unitCardTypeValue)) {
                    applyInfo.setUnitCardType("");
                } else {
                    applyInfo.setUnitCardType(unitCardTypeValue);
                }
            } else {
                String unitCardType = applyInfo.getUnitCardType();
                if (unitCardType != null && unitCardType.equals("3")) {
                    unitCardTypeValue = unitCardType;
                    unitCardTypeText.setText("社会统一信用代码");
                }
            }
            unitCardTypeLabel.setText("单位证件类型");
        }

        //单位证件号码控制
        if (bean.getUnitCardNum() != null && bean.getUnitCardNum().equalsIgnoreCase("1")) {
            if (checkInput) {
                String unitCardNumInputCopy = a_2.a(unitCardNumInput);
                if (ImageCompressor.isEmpty(unitCardNumInputCopy)) {
                    showToast("请输入单位证件号码");
                    return false;
                }

                // The unit number must pass CreditCodeValidator.isValid when required. In the
                // optional branch the same check runs whenever a value is present, and an empty
                // value is stored as "".
                boolean isCertNumCorrected = CreditCodeValidator.isValid(unitCardNumInputCopy);
                if (!isCertNumCorrected) {
                    showToast("请输入正确格式的单位证件号码");
                }
                if (!isCertNumCorrected) {
                    return false;
                }
                applyInfo.setUnitCardNum(unitCardNumInputCopy);
            } else {
                unitCardNumInput.setText(applyInfo.getUnitCardNum());
            }
            unitCardNumLabel.setText("*单位证件号码");
        } else {
            if (checkInput) {
                String unitCardNumInputCopy = a_2.a(unitCardNumInput);

                if (!ImageCompressor.isEmpty(unitCardNumInputCopy)) {
                    boolean isCertNumCorrected = CreditCodeValidator.isValid(unitCardNumInputCopy);
                    if (!isCertNumCorrected) {
                        showToast("请输入正确格式的单位证件号码");
                    }
                    if (!isCertNumCorrected) {
                        return false;
                    }
                    applyInfo.setUnitCardNum(unitCardNumInputCopy);
                } else {
                    applyInfo.setUnitCardNum("");
                }
            } else {
                unitCardNumInput.setText(applyInfo.getUnitCardNum());
            }
            unitCardNumLabel.setText("单位证件号码");
        }

        //单位证件代码组织机构
        if (bean.getOrganizationCode() != null && bean.getOrganizationCode().equalsIgnoreCase("1")) {

            if (checkInput) {
                String orgCodeInputCopy = a_2.a(orgCodeInput);
                if (ImageCompressor.isEmpty(orgCodeInputCopy)) {
                    showToast("请输入组织机构代码");
                    return false;
                }
                // The organization code must be 9 to 18 characters whenever it is given. A
                // 9-character code passes; an 8- or 19-character code fails.
                if (!checkOrgCodeLength(orgCodeInputCopy)) {
                    return false;
                }
                applyInfo.setOrganizationCode(orgCodeInputCopy);
            } else {
                orgCodeInput.setText(applyInfo.getOrganizationCode());
            }
            orgCodeLabel.setText("*组织机构代码");
        } else {
            if (checkInput) {
                String orgCodeInputCopy = a_2.a(orgCodeInput);
                if (!ImageCompressor.isEmpty(orgCodeInputCopy)) {
                    if (!checkOrgCodeLength(orgCodeInputCopy)) {
                        return false;
                    }
                    applyInfo.setOrganizationCode(orgCodeInputCopy);
                } else {
                    applyInfo.setOrganizationCode("");
                }
            } else {
                orgCodeInput.setText(applyInfo.getOrganizationCode());
            }
            orgCodeLabel.setText("组织机构代码");
        }

        //所属组织机构控制
        if (bean.getOrganization() != null && bean.getOrganization().equalsIgnoreCase("1")) {
            if (checkInput) {
                String orgInputCopy = a_2.a(orgInput);
                if (ImageCompressor.isEmpty(orgInputCopy)) {
                    showToast("请输入组织名称");
                    return false;
                }
                applyInfo.setOrganization(orgInputCopy);
            } else {
                orgInput.setText(applyInfo.getOrganization());
            }

            if (certificateBean.getUserType().equals("1")) {
                orgLabel.setText("*所属组织名称");
            } else {
                orgLabel.setText("*组织名称");
            }
        } else {
            if (checkInput) {
                String orgInputCopy = a_2.a(orgInput);
                if (ImageCompressor.isEmpty(orgInputCopy)) {
                    applyInfo.setOrganization("");
                } else {
                    applyInfo.setOrganization(orgInputCopy);
                }
            } else {
                orgInput.setText(applyInfo.getOrganization());
            }

            if (certificateBean.getUserType().equals("1")) {
                orgLabel.setText("所属组织名称");
            } else {
                orgLabel.setText("组织名称");
            }
        }

        //部门控制
        if (bean.getDepartment() != null && bean.getDepartment().equalsIgnoreCase("1")) {
            if (checkInput) {
                String departmentInputCopy = a_2.a(departmentInput);
                if (ImageCompressor.isEmpty(departmentInputCopy)) {
                    showToast("请输入部门名称");
                    return false;
                }
                applyInfo.setDepartment(departmentInputCopy);
            } else {
                departmentInput.setText(applyInfo.getDepartment());
            }

            if (certificateBean.getUserType().equals("1")) {
                departmentLabel.setText("*所属部门名称");
            } else {
                departmentLabel.setText("*经办人所属部门");
            }
        } else {
            if (checkInput) {
                String departmentInputCopy = a_2.a(departmentInput);
                if (ImageCompressor.isEmpty(departmentInputCopy)) {
                    applyInfo.setDepartment("");
                } else {
                    applyInfo.setDepartment(departmentInputCopy);
                }
            } else {
                departmentInput.setText(applyInfo.getDepartment());
            }

            if (certificateBean.getUserType().equals("1")) {
                departmentLabel.setText("所属部门名称");
            } else {
                departmentLabel.setText("经办人所属部门");
            }
        }

        //证件类型控制
        if (checkInput) {
            String certNumInputCopy = a_2.a(certNumInput);
            if (ImageCompressor.isEmpty(personalCertTypeValue)) {
                showToast("请选择个人证件类型");
                return false;
            }
            boolean isCorrected = ImageCompressor.isValidCardNum(personalCertTypeValue, certNumInputCopy);
            if (!isCorrected) {
                showToast("请输入正确格式的证件号码");
                return false;
            }
            applyInfo.setCardType(personalCertTypeValue);
            applyInfo.setCardNum(certNumInputCopy);
        } else {
            // Display mode maps the template user's identity type to its label: "1" is 身份证, "3" is
            // 护照 and "7" is 其他, each locking the type and number inputs. Any other code unlocks
            // them so a type can be chosen, and the picker can only set "1".
            String certTypeTemChange = templateRequired.getUser().getIdentityType();
            String certNumTem = templateRequired.getUser().getIdentityNum();

            certTypeText.setEnabled(false);
            certTypeChooseButton.setEnabled(false);
            certNumInput.setEnabled(false);

            if (certTypeTemChange.equals("1")) {
                certTypeText.setText("身份证");
                personalCertTypeValue = "1";
            } else if (certTypeTemChange.equals("3")) {
                certTypeText.setText("护照");
                personalCertTypeValue = "3";
            } else if (certTypeTemChange.equals("7")) {
                certTypeText.setText("其他");
                personalCertTypeValue = "7";
            } else {
                certTypeText.setEnabled(true);
                certTypeChooseButton.setEnabled(true);
                certNumInput.setEnabled(true);
            }

            certNumInput.setText(certNumTem);
        }
        //经办人信息控制
        if (certificateBean.getUserType().equals("1")) {
            certTypeText.setEnabled(false);
            certTypeChooseButton.setEnabled(false);
            certNumInput.setEnabled(false);
            certTypeLabel.setText("*个人证件类型");
            certNumLabel.setText("*个人证件号码");
        } else {

            certTypeLabel.setText("*经办人证件类型");
            certNumLabel.setText("*经办人证件号码");
        }

        //法人信息
        if (certificateBean.getUserType().equals("2")) {
            if (checkInput) {
                String regalNameCopy = a_2.a(regalNameInput);
                if (!checkPersonNameValid(regalNameCopy, "法人")) {
                    return false;
                }
                applyInfo.setLegalName(regalNameCopy);
            } else {
                regalNameInput.setText(applyInfo.getLegalName());
            }
        }

        // The legal card type must be set and must accept the number. Display mode resets the type
        // to "1" (身份证) whenever the form is refilled, while the number comes from applyInfo.
        if (certificateBean.getUserType().equals("2")) {
            if (checkInput) {
                String regalCardNumCopy = a_2.a(regalCardNumInput);

                if (ImageCompressor.isEmpty(regalCardType)) {
                    showToast("请选择法人证件类型");
                    return false;
                }
                boolean isCorrected = ImageCompressor.isValidCardNum(regalCardType, regalCardNumCopy);
                if (!isCorrected) {
                    showToast("请输入正确格式的法人证件号码");
                    return false;
                }
                applyInfo.setLegalCardNum(regalCardNumCopy);
            } else {
                regalCardType = "1";
                regalCardTypeText.setText("身份证");
                regalCardNumInput.setText(applyInfo.getLegalCardNum());
            }
        }

       //扩展字段
        if (bean.getExtend1() != null && bean.getExtend1().equalsIgnoreCase("1")) {
            if (checkInput) {
                String extension1InputCopy = a_2.a(extension1Input);
                if (ImageCompressor.isEmpty(extension1InputCopy)) {
                    showToast("请输入扩展字段一");
                    return false;
                }
                applyInfo.setExtend1(extension1InputCopy);
            } else {
                extension1Input.setText(applyInfo.getExtend1());
            }
            extension1Label.setText("*扩展字段一");
        } else {
            if (checkInput) {
                String extension1InputCopy = a_2.a(extension1Input);
                if (ImageCompressor.isEmpty(extension1InputCopy)) {
                    applyInfo.setExtend1("");
                } else {
                    applyInfo.setExtend1(extension1InputCopy);
                }
            } else {
                extension1Input.setText(applyInfo.getExtend1());
            }
            extension1Label.setText("扩展字段一");
        }
        if (bean.getExtend2() != null && bean.getExtend2().equalsIgnoreCase("1")) {
            if (checkInput) {
                String extension2InputCopy = a_2.a(extension2Input);
                if (ImageCompressor.isEmpty(extension2InputCopy)) {
                    showToast("请输入扩展字段二");
                    return false;
                }
                applyInfo.setExtend2(extension2InputCopy);
            } else {
                extension2Input.setText(applyInfo.getExtend2());
            }
            extension2Label.setText("*扩展字段二");
        } else {
            if (checkInput) {
                String extension2InputCopy = a_2.a(extension2Input);
                if (ImageCompressor.isEmpty(extension2InputCopy)) {
                    applyInfo.setExtend2("");
                } else {
                    applyInfo.setExtend2(extension2InputCopy);
                }
            } else {
                extension2Input.setText(applyInfo.getExtend2());
            }
            extension2Label.setText("扩展字段二");
        }
        if (bean.getExtend3() != null && bean.getExtend3().equalsIgnoreCase("1")) {
            if (checkInput) {
                String extension3InputCopy = a_2.a(extension3Input);
                if (ImageCompressor.isEmpty(extension3InputCopy)) {
                    showToast("请输入扩展字段三");
                    return false;
                }
                applyInfo.setExtend3(extension3InputCopy);
            } else {
                extension3Input.setText(applyInfo.getExtend3());
            }
            extension3Label.setText("*扩展字段三");
        } else {
            if (checkInput) {
                String extension3InputCopy = a_2.a(extension3Input);
                if (ImageCompressor.isEmpty(extension3InputCopy)) {
                    applyInfo.setExtend3("");
                } else {
                    applyInfo.setExtend3(extension3InputCopy);
                }
            } else {
                extension3Input.setText(applyInfo.getExtend3());
            }
            extension3Label.setText("扩展字段三");
        }

        int num;
        if (certificateBean.getUserType().equals("2")) {
            num = 5;
        } else {
            num = 4;
        }
        int i = -1;
        // Same first-missing-slot search as the Next button, run only in check mode, and it
        // returns false after the prompt. Example: with user type "2" and slots 0 to 3 filled but
        // slot 4 empty, i is 4 and material5Label is named.
        if (bean.getMaterial() != null && bean.getMaterial().equalsIgnoreCase("1") && checkInput) {
            int count = 0;
            //查找第一个未上传的材料
            for (int index = 0; index < num; index++) {
                if (materialPaths.get(index) == null || materialPaths.get(index).equals("")) {
                    i = index;
                    break;
                }
                count++;
            }
            if (count != num) {
                if (i == 0) {
                    showDialog(this, ApplyTipFormatter.format(material1Label, e_2.a("请添加")), true, new DismissDialogListener(this));
                } else if (i == 1) {
                    showDialog(this, ApplyTipFormatter.format(material2Label, e_2.a("请添加")), true, new DismissDialogListener(this));
                } else if (i == 2) {
                    showDialog(this, ApplyTipFormatter.format(material3Label, e_2.a("请添加")), true, new DismissDialogListener(this));
                } else if (i == 3) {
                    showDialog(this, ApplyTipFormatter.format(material4Label, e_2.a("请添加")), true, new DismissDialogListener(this));
                } else if (i == 4) {
                    showDialog(this, ApplyTipFormatter.format(material5Label, e_2.a("请添加")), true, new DismissDialogListener(this));
                }
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Switches between the materials page (true) and the input page (false), and keeps editingMode
     * as the opposite of the argument. Opening the input page refills the unit name, card number,
     * organization code, organization, department, unit location and extensions from
     * savedApplyInfo, and forces the unit card type to "3", so edits to those fields are
     * discarded. The personal location instead comes from applyInfo. Because savedApplyInfo and
     * applyInfo are dereferenced, false can only be passed after onApplyInfoLoaded.
     */
    public final void setMaterialMode(boolean isMaterial) {
        if (isMaterial) {
            materialLayout.setVisibility(View.VISIBLE);
            inputLayout.setVisibility(View.GONE);
        } else {
            materialLayout.setVisibility(View.GONE);
            inputLayout.setVisibility(View.VISIBLE);
        }
        editingMode = !isMaterial;
        if (!isMaterial) {
            unitNameInput.setText(savedApplyInfo.getUnitName());
            unitCardTypeValue = "3";
            unitCardTypeText.setText("社会统一信用代码");
            unitCardNumInput.setText(savedApplyInfo.getUnitCardNum());
            orgCodeInput.setText(savedApplyInfo.getOrganizationCode());
            orgInput.setText(savedApplyInfo.getOrganization());
            entProvince = StringUtils.isEmpty(savedApplyInfo.getEntProvince()) ? "" : savedApplyInfo.getEntProvince();
            entCity = StringUtils.isEmpty(savedApplyInfo.getEntCity()) ? "" : savedApplyInfo.getEntCity();
            entCounty = StringUtils.isEmpty(savedApplyInfo.getEntCounty()) ? "" : savedApplyInfo.getEntCounty();
            ppLocationText.setText(entProvince + entCity + entCounty);
            departmentInput.setText(savedApplyInfo.getDepartment());

            // The personal location is taken from the live applyInfo rather than the snapshot, so
            // a location stored by a previous submit attempt is kept.
            perProvince = applyInfo.getPerProvince();
            perCity = applyInfo.getPerCity();
            perCounty = applyInfo.getPerCounty();
            locationText.setText(perProvince+perCity+perCounty);
            extension1Input.setText(savedApplyInfo.getExtend1());
            extension2Input.setText(savedApplyInfo.getExtend2());
            extension3Input.setText(savedApplyInfo.getExtend3());
        }
    }

    /**
     * Shows a material in clickedView and records it in the matching slot. null restores the
     * ico_phone placeholder and clears the slot. A Bitmap is shown through
     * CornerRadiusTransform(5) with CacheStrategy.NONE and skipMemoryCache, then saved through
     * savedPath using the slot number as sign. A FileEntity shows the PDF icon and keeps its own
     * path. Any other type shows an error toast and changes nothing.
     */
    public final void showMaterialPreview(Object obj) {
        Bitmap bitmap = null;
        String filePath = null;
        if (obj == null) {
            ((ImageView) clickedView).setImageResource(R.mipmap.ico_phone);
        } else if (obj instanceof Bitmap) {
            bitmap = (Bitmap) obj;
            GlideRequestOptions options = (GlideRequestOptions) GlideRequestOptions.bitmapTransform(new CornerRadiusTransform(5)).centerCrop().placeholder(R.mipmap.ico_lb).dontAnimate().diskCacheStrategy(CacheStrategy.NONE).skipMemoryCache(true);
            Glide.with(this).load(bitmap).apply(options).into((ImageView) clickedView);
        } else if (obj instanceof FileEntity) {
            filePath = ((FileEntity) obj).getPath();
            GlideRequestOptions options = GlideRequestOptions.bitmapTransform(new CornerRadiusTransform(5)).centerCrop().diskCacheStrategy(CacheStrategy.NONE).skipMemoryCache(true);
            Glide.with(this).load(R.mipmap.file_picker_pdf).apply(options).into((ImageView) clickedView);
        } else {
            showToast("系统错误");
            return;
        }
        // The view id decides the slot: iv_mater_1 to iv_mater_6 map to indices 0 to 5. A Bitmap
        // is first written to pic/<n>temp.jpg, so the slot holds that file's path, or null if
        // writing failed. Slots 1 and 5 are also copied to material1Path and material5Path.
        if (clickedView.getId() == R.id.iv_mater_1) {
            if (bitmap != null) {
                filePath = savedPath(bitmap, "1");
            }
            materialPaths.set(0, filePath);
            material1Path = filePath;
        } else if (clickedView.getId() == R.id.iv_mater_2) {
            if (bitmap != null) {
                filePath = savedPath(bitmap, "2");
            }
            materialPaths.set(1, filePath);
        } else if (clickedView.getId() == R.id.iv_mater_3) {
            if (bitmap != null) {
                filePath = savedPath(bitmap, "3");
            }
            materialPaths.set(2, filePath);
        } else if (clickedView.getId() == R.id.iv_mater_4) {
            if (bitmap != null) {
                filePath = savedPath(bitmap, "4");
            }
            materialPaths.set(3, filePath);
        } else if (clickedView.getId() == R.id.iv_mater_5) {
            if (bitmap != null) {
                filePath = savedPath(bitmap, "5");
            }
            materialPaths.set(4, filePath);
            material5Path = filePath;
        } else if (clickedView.getId() == R.id.iv_mater_6) {
            if (bitmap != null) {
                filePath = savedPath(bitmap, "6");
            }
            materialPaths.set(5, filePath);
        } else {
            showToast("系统错误");
        }
    }

    /**
     * Builds the identity verification request from the legal name and card number already stored
     * in applyInfo, the given image id, and the current time in milliseconds. It is signed with
     * the ID_VERIFY key and secret through RequestBuilder.build and sent from the UI thread, so
     * callers on any thread can use it. The reply goes to an IdVerifyCallback.
     */
    @Override
    public void verifyLegalIdentity(final String imageId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IdVerifyRequest request = new IdVerifyRequest();
                request.setName(applyInfo.getLegalName());
                request.setIdcard(applyInfo.getLegalCardNum());
                request.setImageId(imageId);
                request.setTimestamp(new Date().getTime());
                GXApiType type = GXApiType.ID_VERIFY;
                GxAPIRequestBean requestBean = RequestBuilder.build(request, ApiConfig.getAppKey(type), ApiConfig.getAppSecret(type));
                presenter.subscribe(presenter.service.idVerify(requestBean), new IdVerifyCallback(presenter), null);
            }
        });
    }

    /**
     * Requests licence OCR for an uploaded image id, signed with the BL_OCR key and secret, with
     * results going to a BusinessLicenseCallback. Unlike the neighbouring request methods it does
     * not post to the UI thread.
     */
    @Override
    public void onBusinessLicenseImageId(String imageId) {
        BusinessLicenseOcrRequest request = new BusinessLicenseOcrRequest();
        request.setImageId(imageId);
        request.setTimestamp(new Date().getTime());
        GXApiType type = GXApiType.BL_OCR;
        GxAPIRequestBean requestBean = RequestBuilder.build(request, ApiConfig.getAppKey(type), ApiConfig.getAppSecret(type));
        presenter.subscribe(presenter.service.businessLicenseOcr(requestBean), new BusinessLicenseCallback(presenter), null);
    }

    /**
     * Any dialog result opens the input page so the enterprise data can be typed by hand.
     */
    @Override
    public void onBusinessLicenseOcrFailed(String msg) {
        showDialog(CertificateUpdateActivity.this, "营业执照图片识别失败。点击确认按钮输入企业信息。", true, new DiallogView.DialogDiaListener() {
            @Override
            public void setOnClickListener(int id, String value) {
                setMaterialMode(false);
            }
        });
    }

    /**
     * The page switch must come first: setMaterialMode(false) refills the unit name and card
     * number from savedApplyInfo, and the OCR values written afterwards replace them. A blank OCR
     * name or credit code leaves the restored value. The credit code is trimmed and cut to 18
     * characters, so a 20-character result keeps its first 18.
     */
    @Override
    public void onBusinessLicenseOcrSuccess(BusinessLicenseOcrResponse ocrResponse) {
        setMaterialMode(false);
        if (!StringUtils.isEmpty(ocrResponse.getName())) {
            unitNameInput.setText(ocrResponse.getName().trim());
        }
        String creditCode = ocrResponse.getCreditcode();
        if (!StringUtils.isEmpty(creditCode)) {
            creditCode = creditCode.trim();
            if (creditCode.length() > 18) {
                creditCode = creditCode.substring(0, 18);
            }
            unitCardTypeValue = "3";
            unitCardTypeText.setText("社会统一信用代码");
            unitCardNumInput.setText(creditCode);
        }
    }

    /**
     * 企业信息核验结果，全部匹配后上传法人照片
     */
    @Override
    public void onEnterpriseChecked(EnterpriseCheckResponse response) {
        // Each of the four result fields must equal "1", and each mismatch appends its text with a
        // comma. For example, a failed enterprise name and legal ID card give "企业名称不匹配,法人身份证不匹配".
        // Any mismatch hides the progress indicator and shows that message on the UI thread, and
        // nothing is uploaded.
        String message;
        if (!"1".equals(response.getEnt_name_result())) {
            message = String.format("%s", "企业名称不匹配");
        } else {
            message = "";
        }
        if (!"1".equals(response.getRegistration_number_result())) {
            if (StringUtils.isEmpty(message)) {
                message = String.format("%s", "统一社会信用代码不匹配");
            } else {
                message = String.format("%s,%s", message, "统一社会信用代码不匹配");
            }
        }
        if (!"1".equals(response.getName_result())) {
            if (StringUtils.isEmpty(message)) {
                message = String.format("%s", "法人姓名不匹配");
            } else {
                message = String.format("%s,%s", message, "法人姓名不匹配");
            }
        }
        if (!"1".equals(response.getIdcard_result())) {
            if (StringUtils.isEmpty(message)) {
                message = String.format("%s", "法人身份证不匹配");
            } else {
                message = String.format("%s,%s", message, "法人身份证不匹配");
            }
        }
        if (!StringUtils.isEmpty(message)) {
            final String tip = message;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    showDialog(CertificateUpdateActivity.this, tip, true, new DismissDialogListener(CertificateUpdateActivity.this));
                }
            });
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only when all checks match is the verification image decoded from
                // verificationImagePath and encoded as JPEG at quality 100. It is uploaded as
                // legal name + current milliseconds + ".jpg", signed for IMAGE_UPLOAD through
                // RequestBuilder.buildUpload, and the reply goes to an ImageUploadCallback.
                Bitmap bitmap = BitmapUtil.decode(verificationImagePath);
                String legalName = applyInfo.getLegalName();
                ImageUploadRequest request = new ImageUploadRequest();
                request.setTimestamp(new Date().getTime());
                GXApiType type = GXApiType.IMAGE_UPLOAD;
                GxAPIRequestBean requestBean = RequestBuilder.buildUpload(request, ApiConfig.getAppKey(type), ApiConfig.getAppSecret(type));
                ByteArrayOutputStream stream = new ByteArrayOutputStream(bitmap.getByteCount());
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                byte[] imageData = stream.toByteArray();
                String fileName = String.format("%s%d.jpg", legalName, Long.valueOf(System.currentTimeMillis()));
                presenter.subscribe(presenter.service.uploadImage(requestBean, imageData, fileName), new ImageUploadCallback(presenter), null);
            }
        });
    }

    /**
     * Rules run in order and the first failure shows its toast: length 2 to 32 inclusive, then
     * rejection of all-digit names, then ImageCompressor.isValidUnitName. For example, "A" fails
     * on length and "12345" fails on digits.
     */
    public final boolean checkUnitNameValid(String name) {
        if (name.length() < 2 || name.length() > 32) {
            showToast("请输入2-32位长度的单位名称");
            return false;
        }
        if (ImageCompressor.isAllDigits(name)) {
            showToast("单位名称不能为纯数字");
            return false;
        }
        if (!ImageCompressor.isValidUnitName(name)) {
            showToast("单位名称不能含有特殊字符");
            return false;
        }
        return true;
    }

    /**
     * typeName is prefixed to every message: an empty value gives generic wording, and "法人" gives
     * e.g. "请输入2-32位长度的法人姓名". Checks run in order: empty, length 2 to 32, all digits, then
     * isValidPersonName.
     */
    public final boolean checkPersonNameValid(String name, String typeName) {
        if (ImageCompressor.isEmpty(name)) {
            showToast("请输入" + typeName + "姓名");
            return false;
        }
        if (name.length() < 2 || name.length() > 32) {
            showToast("请输入" + 2 + "-" + 32 + "位长度的" + typeName + "姓名");
            return false;
        }
        if (ImageCompressor.isAllDigits(name)) {
            showToast(typeName + "姓名不能为纯数字");
            return false;
        }
        if (!ImageCompressor.isValidPersonName(name)) {
            showToast(typeName + "姓名不能含有特殊字符");
            return false;
        }
        return true;
    }

    /**
     * Only the length is checked here, 9 to 18 inclusive; the content of the code is not.
     */
    public final boolean checkOrgCodeLength(String orgCode) {
        if (orgCode.length() < 9 || orgCode.length() > 18) {
            showToast("请输入正确长度的组织机构代码");
            return false;
        }
        return true;
    }

    /**
     * Sends updateRequest with all six material slots, nulls included, through updateCertificate
     * on the UI thread. The reply goes to a SubmitCallback.
     */
    @Override
    public void submitCertificateUpdate() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                presenter.subscribe(presenter.service.updateCertificate(updateRequest, materialPaths), new SubmitCallback(presenter), null);
            }
        });
    }

    /**
     * Reuses one DiallogView and rebuilds it only when sourceFlag differs from the flag it was
     * built with (the XOR is true exactly then), since the flag is fixed at construction. Listener
     * codes: 3 dismisses; 1 requests MANAGE_EXTERNAL_STORAGE and opens UserMaterialActivity for
     * request 140; 2 requests the same permission and opens the system image picker for request
     * 130; 4 clears the current slot. Picker results come back through onActivityResult for
     * clickedView.
     */
    public final void showMaterialSourceDialog(boolean sourceFlag) {
        if (materialSourceFlag ^ sourceFlag) {
            dialog = null;
        }
        materialSourceFlag = sourceFlag;
        if (dialog == null) {
            dialog = new DiallogView(this, new DiallogView.DialogDiaListener() {
                @Override
                public void setOnClickListener(int x, String flag) {
                    if (x == 3) {
                        dialog.dismiss();
                        return;
                    } else if (x == 1) {
                        PermissionUtil.request(CertificateUpdateActivity.this, "android.permission.MANAGE_EXTERNAL_STORAGE", new PermissionUtil.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                Intent intent = new Intent(CertificateUpdateActivity.this, UserMaterialActivity.class);
                                startActivityForResult(intent, 140);
                            }
                        });
                    } else if (x == 2) {
                        PermissionUtil.request(CertificateUpdateActivity.this, "android.permission.MANAGE_EXTERNAL_STORAGE", new PermissionUtil.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                Intent intent = new Intent(Intent.ACTION_PICK, null);
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(intent, 130);
                            }
                        });
                    } else if (x == 4) {
                        showMaterialPreview(null);
                    }
                }
            }, sourceFlag);
        }
        dialog.show();
    }

}
