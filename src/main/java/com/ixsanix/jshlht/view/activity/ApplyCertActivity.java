/*
 * Runs a three-step certificate application screen for a personal ("1") or enterprise ("2")
 * certificate: pick a template, validity and, for enterprises, a company; upload the required
 * materials; then fill in and confirm the applicant form, after which a PIN dialog hands
 * everything to the presenter for signing and submission. The field currentStep drives both the
 * bottom button, through operate, and which panels are visible, through setUI. Presenter callbacks
 * such as onTemplateRequired, processingResult, showRegionsView and onApplySuccess move it
 * forward. The steps must run in order, because applyCert and generateCsr read the
 * templateRequiredData and user fields stored by onTemplateRequired. Only one upload is pending at
 * a time, tracked by uploadMenuItem and its grid position.
 */
package com.ixsanix.jshlht.view.activity;

import app.util.DialogUtils;
import app.util.ValidationUtils;

import logging.Logger;

import util.ClickUtils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.renlelio.mshield.hsof.entity.EnterpriseInfo;
import com.renlelio.mshield.hsof.entity.UserInfo;
import com.renlelio.mshield.hsof.interfaces.ApplyInfo;
import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.adapter.UploadMenuAdapter;
import com.ixsanix.jshlht.databinding.ActivityApplyCertBinding;
import com.ixsanix.jshlht.entity.BisLicInfo;
import com.ixsanix.jshlht.entity.CertApplyInfo;
import com.ixsanix.jshlht.entity.CompanyInfo;
import com.ixsanix.jshlht.entity.Template;
import com.ixsanix.jshlht.entity.UploadMenuItem;
import com.ixsanix.jshlht.entity.response.CertData;
import com.ixsanix.jshlht.entity.response.TemplateRequiredResp;
import com.ixsanix.jshlht.eventbus.CertOperationEvent;
import com.valnotia.helper.AppSettings;
import com.valnotia.helper.CameraHelper;
import com.valnotia.helper.ImagePickHelper;
import com.app.presenter.cert.CertApplyPresenter;
import com.app.presenter.cert.CertApplyView;
import com.ixsanix.jshlht.recycler.GridSpacingItemDecoration;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.ixsanix.jshlht.widget.SheetPinDialog;
import com.ixsanix.ui.citypicker.CityPicker;
import com.ixsanix.ui.citypicker.entity.ProvinceEntity;
import com.ixsanix.ui.titlebar.TitleBar;
import com.ixsanix.ui.xpopup.XPopup;
import com.ixsanix.utils.utilcode.util.ActivityUtils;
import com.ixsanix.utils.utilcode.util.UriUtils;

import ca.evvavel.CertManager;
import ca.evvavel.SignAlgorithm;
import app.cert2.SignType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class ApplyCertActivity extends AppBaseActivity<CertApplyPresenter, ActivityApplyCertBinding> implements CertApplyView, View.OnClickListener, UploadMenuAdapter.UploadActionListener {
    /**
     * Step values run 1 to 3 so that back navigation can subtract one; stepping below 1 reaches
     * setUI's default branch, which finishes the activity.
     */
    private static final int CHECK_TEMPLATE_REQUIRED = 1;
    private static final int UPLOAD_MATERIAL = 2;
    private static final int INFO_INPUT = 3;
    /**
     * Address-picker targets passed to presenter.loadRegions and echoed back to showRegionsView;
     * they share values with the step constants but are compared only against the type argument.
     */
    private static final int CORPORATE_ADDRESS = 1;
    private static final int UNIT_ADDRESS = 2;
    /**
     * Tags passed through storagePermissionCheck to requestStoragePermissions23 to choose between
     * the image picker and the PDF document picker.
     */
    private static final String IMAGE_TYPE = "image_type";
    private static final String DOC_TYPE = "doc_type";
    private static final String PORTRAIT = "portraitPath";
    /**
     * Static logo string read by setCompany and cleared in onDestroy; it holds either an http URL
     * or bare base64 PNG data.
     */
    public static String entLogo;
    private CityPicker cityPicker;
    private UploadMenuAdapter menuAdapter;
    private Template template;
    /**
     * Chosen validity in years; 0 means not chosen, and getTemplateRequired refuses to continue
     * until it is positive.
     */
    private int duration;
    private ActivityResultLauncher<Intent> selectCompanyLauncher;
    private CompanyInfo companyInfo;
    /**
     * Current wizard step, one of the three step constants; it decides what operate does and what
     * setUI shows.
     */
    private int currentStep = CHECK_TEMPLATE_REQUIRED;
    private String account;
    /**
     * Personal and enterprise region parts, set by the address picker or by setEnterpriseInfo, and
     * copied into CertApplyInfo by applyCert.
     */
    private String perProvince;
    private String perCity;
    private String perCounty;
    private String entProvince;
    private String entCity;
    private String entCounty;
    private String portraitPath;
    /**
     * Copied from the launching intent; "1" and "2" are the only values the branches here handle,
     * and any other value gives an empty upload grid and a generateCsr that returns early.
     */
    private String certType;//1:个人 2:公司
    /**
     * Applicant identity values taken from the template-required user data; onTemplateRequired
     * rejects the step if any of the four is empty.
     */
    private String corporateName;
    private String corporateIdType;
    private String corporateIdNum;
    private String corporateEmail;
    private String legalPersonIdType;
    /**
     * Unit credential type code sent with the unit card number; "3" is the only value any path
     * here assigns.
     */
    private String companyIdType = "3";
    /**
     * Lazily built option lists for the upload chooser: items has three entries including the file
     * option, items2 only camera and album.
     */
    private String[] items;
    private String[] items2;
    private ActivityResultLauncher<Uri> launcher;
    private ActivityResultLauncher<Intent> albumLauncher;
    private ActivityResultLauncher<Boolean> pickFileLauncher;
    /**
     * Destination record of the last camera capture, created just before launch so that the camera
     * callback can read the resulting file.
     */
    private CameraHelper.PhotoRecord pictureUri;
    /**
     * Created once and reused, so its title and cancel setting are fixed at first creation; the
     * pin fields below carry the data for the current submission because the listener reads them
     * rather than capturing arguments.
     */
    private SheetPinDialog pinDialog;
    private CertApplyInfo pinCertApplyInfo;
    private ApplyInfo pinApplyInfo;
    private SignAlgorithm pinAlgorithmType;
    private String pinFacePath;
    /**
     * Server response saved by onTemplateRequired; applyCert does nothing while it is null, and
     * generateCsr reads the signing algorithm from its template.
     */
    private TemplateRequiredResp.DataBean templateRequiredData;
    /**
     * Upload slot the user last tapped and its adapter position; media callbacks process into this
     * slot and processingResult refreshes that position.
     */
    private UploadMenuItem uploadMenuItem;
    private int uploadMenuItemPosition;


    /**
     * Collects form input into a CertApplyInfo, stopping at the first failed check with a toast
     * naming the missing field, and only after a confirmation dialog passes it on to generateCsr.
     */
    private void applyCert() {
        if (templateRequiredData == null) {
            return;
        }

        CertApplyInfo certApplyInfo = new CertApplyInfo();
        // The applicant name comes from the server-provided user record, not from an editable
        // field.
        String personName = templateRequiredData.getUser().getUserName();
        certApplyInfo.setName(personName);
        certApplyInfo.setCardType(corporateIdType);
        certApplyInfo.setCardNum(corporateIdNum);
        certApplyInfo.setPhone(account);
        certApplyInfo.setEmail(corporateEmail);
        certApplyInfo.setDateNum(duration);
        String extension1 = "";
        String extension2 = "";
        String extension3 = "";

        // Enterprise path: unit name, a valid social credit code, registered address, legal person
        // name, ID type and ID number are all required, checked in this order.
        if ("2".equals(certType)) {
            String enterprise = mVBinding.viewEnterpriseLayout.etUnit.getText().toString().trim();
            if (TextUtils.isEmpty(enterprise)) {
                showBottomToast(getString(R.string.enterprise_name_label));
                return;
            }

            certApplyInfo.setUnitName(enterprise);
            certApplyInfo.setUnitCardType(companyIdType);
            String entIdNum = mVBinding.viewEnterpriseLayout.etUnitIdNum.getText().toString().trim();
            // The unit code is checked with ValidationUtils even though setEnterpriseInfo
            // prefilled it from the chosen company.
            if (!ValidationUtils.isValidSocialCreditCode(entIdNum)) {
                showBottomToast(getString(R.string.enterprise_id_num_invalid));
                return;
            }

            certApplyInfo.setUnitCardNum(entIdNum);
            certApplyInfo.setOrganization(mVBinding.viewEnterpriseLayout.etOrganizationName.getText().toString().trim());
            certApplyInfo.setOrganizationCode(mVBinding.viewEnterpriseLayout.etOrganizationNum.getText().toString().trim());
            String cAddress = mVBinding.viewEnterpriseLayout.tvUnitRegisterAddress.getText().toString().trim();
            if (TextUtils.isEmpty(cAddress)) {
                showBottomToast(getString(R.string.enterprise_register_address_label));
                return;
            }

            String legalPersonName = mVBinding.viewEnterpriseLayout.etLegalPersonName.getText().toString().trim();
            if (TextUtils.isEmpty(legalPersonName)) {
                showBottomToast(getString(R.string.legal_person_name));
                return;
            }

            certApplyInfo.setLegalName(legalPersonName);
            // The shown ID-type text is checked for emptiness, but the stored code sent is the
            // legalPersonIdType field set by setEnterpriseInfo or chooseIdType.
            String idType = mVBinding.viewEnterpriseLayout.tvLegalPersonIdType.getText().toString().trim();
            if (TextUtils.isEmpty(idType)) {
                showBottomToast(getString(R.string.legal_person_id_type_label));
                return;
            }

            certApplyInfo.setLegalCardType(legalPersonIdType);
            String legalPersonIdNum = mVBinding.viewEnterpriseLayout.etLegalPersonIdNum.getText().toString().trim();
            if (TextUtils.isEmpty(legalPersonIdNum)) {
                showBottomToast(getString(R.string.legal_person_id_label));
                return;
            }
            certApplyInfo.setLegalCardNum(legalPersonIdNum);
            certApplyInfo.setDepartment(mVBinding.viewEnterpriseLayout.etCorporateDepartment.getText().toString().trim());
        } else {
            // Personal path: unit details are optional, but once a unit card number is typed its
            // type must be chosen and the number must pass the social credit code check.
            certApplyInfo.setUnitName(mVBinding.viewPersonLayout.etPersonUnit.getText().toString().trim());
            String unitIdNum = mVBinding.viewPersonLayout.etUnitIdNum.getText().toString();
            certApplyInfo.setUnitCardNum(unitIdNum);
            if (!TextUtils.isEmpty(unitIdNum)) {
                String unitCardType = mVBinding.viewPersonLayout.tvUnitIdType.getText().toString();
                if (TextUtils.isEmpty(unitCardType)) {
                    showBottomToast(getString(R.string.unit_card_type_label));
                    return;
                }

                if (!ValidationUtils.isValidSocialCreditCode(unitIdNum)) {
                    showBottomToast(getString(R.string.enterprise_id_num_invalid));
                    return;
                }

                certApplyInfo.setUnitCardType(companyIdType);
            }

            certApplyInfo.setOrganization(mVBinding.viewPersonLayout.etOrganizationName.getText().toString());
            certApplyInfo.setOrganizationCode(mVBinding.viewPersonLayout.etOrganizationNum.getText().toString());
            certApplyInfo.setDepartment(mVBinding.viewPersonLayout.etCorporateDepartment.getText().toString());

            // The personal address text must be filled; the region parts themselves come from the
            // perProvince, perCity and perCounty fields set by the picker.
            String address = mVBinding.viewPersonLayout.tvPersonIdAddress.getText().toString();
            if (TextUtils.isEmpty(address)) {
                showBottomToast(getString(R.string.personal_address_label));
                return;
            }
        }

        // Both personal and enterprise region fields are copied whatever the cert type;
        // generateCsr later reads only the set that matches certType.
        certApplyInfo.setPerProvince(perProvince);
        certApplyInfo.setPerCity(perCity);
        certApplyInfo.setPerCounty(perCounty);
        certApplyInfo.setEntProvince(entProvince);
        certApplyInfo.setEntCity(entCity);
        certApplyInfo.setEntCounty(entCounty);

        extension1 = mVBinding.viewExtensionLayout.etExtension1.getText().toString().trim();
        extension2 = mVBinding.viewExtensionLayout.etExtension2.getText().toString().trim();
        extension3 = mVBinding.viewExtensionLayout.etExtension3.getText().toString().trim();
        certApplyInfo.setExtend1(extension1);
        certApplyInfo.setExtend2(extension2);
        certApplyInfo.setExtend3(extension3);

        // Nothing is submitted until the user confirms; cancelling leaves the form as it is.
        showCenterDialog(getString(R.string.str_hint), getString(R.string.str_sure_apply), getString(R.string.str_cancel), getString(R.string.str_ok), () -> {
            generateCsr(certApplyInfo);
        }, null);
    }

    private void chooseCompany() {
        // The result arrives in the selectCompanyLauncher callback registered in setListeners,
        // which stores companyInfo and calls setCompany.
        selectCompanyLauncher.launch(new Intent(ApplyCertActivity.this, CompanySelectorActivity.class));
    }

    /**
     * Builds a year list from the template's maximum validity and stores the chosen year count in
     * duration.
     */
    private void chooseDuration() {
        if ("2".equals(certType) && companyInfo == null) {
            showBottomToast(getString(R.string.enterprise_name_cannot_not_null));
            return;
        }

        if (template == null) {
            showBottomToast(getString(R.string.template_is_manual_tips));
            return;
        }

        String maxValidity = template.getMaxValidity();
        if (TextUtils.isEmpty(maxValidity)) {
            showBottomToast(getString(R.string.cert_duration_label));
            return;
        }

        // Non-numeric text becomes -1 through strToNumber and is rejected here like 0.
        int maxDuration = strToNumber(maxValidity);
        if (maxDuration <= 0) {
            showBottomToast(getString(R.string.cert_duration_label));
            return;
        }

        // For maxValidity "3" this builds labels "1…3" plus the year suffix and durationArr {1, 2,
        // 3}; picking position 1 sets duration to 2.
        String[] items = new String[maxDuration];
        int[] durationArr = new int[maxDuration];
        for (int i = 1; i <= maxDuration; i++) {
            durationArr[i - 1] = i;
            items[i - 1] = i + getString(R.string.str_year);
        }

        String title = getString(R.string.choose_duration_label);
        new XPopup.Builder(ApplyCertActivity.this)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .hasNavigationBar(true)
                .navigationBarColor(Color.WHITE)
                .asBottomList(title, items, null,
                        -1,
                        (position, text) -> {
                            if (position < items.length) {
                                duration = durationArr[position];
                                mVBinding.templateLayout.tvYears.setText(items[position]);
                            }
                        }, R.layout.popup_custom_bottom_list, R.layout.popup_custom_bottom_list_item)
                .show();
    }

    /**
     * The list holds a single option, so position 0 sets the legal person type to "1" when
     * legalPersonIdType is true, or the unit type to "3" otherwise.
     */
    private void chooseIdType(boolean legalPersonIdType) {
        String[] types;
        if (legalPersonIdType) {
            types = new String[]{getString(R.string.csdp_str_id_card)};
        } else {
            types = new String[]{getString(R.string.csdp_str_credit_code_certificate)};
        }
        String title = getString(R.string.legal_person_id_type_label);
        new XPopup.Builder(ApplyCertActivity.this)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .navigationBarColor(Color.WHITE)
                .asBottomList(title, types, null,
                        -1,
                        (position, text) -> {
                            switch (position) {
                                case 0:
                                    if (legalPersonIdType) {
                                        this.legalPersonIdType = "1";
                                    } else {
                                        this.companyIdType = "3";
                                    }
                                    break;
                                case 1:
                                    this.legalPersonIdType = "3";
                                    break;
                                case 2:
                                    this.legalPersonIdType = "7";
                                    break;
                            }

                            // The chosen label goes to the enterprise legal-person field or to the
                            // personal unit-type field, matching which caller opened the list.
                            if (legalPersonIdType) {
                                mVBinding.viewEnterpriseLayout.tvLegalPersonIdType.setText(text);
                            } else {
                                mVBinding.viewPersonLayout.tvUnitIdType.setText(text);
                            }
                        }, R.layout.popup_id_type_list, R.layout.popup_id_type_list_item)
                .show();
    }

    /**
     * Maps the form into the signing library's UserInfo (personal) or EnterpriseInfo (enterprise),
     * picks the algorithm, and opens the PIN dialog; any other certType returns without doing
     * anything.
     */
    private void generateCsr(CertApplyInfo certApplyInfo) {
        String facePath = null;
        ApplyInfo applyInfo = null;
        if ("1".equals(certType)) {//个人
            UserInfo userInfo = new UserInfo();
            userInfo.setUserName(certApplyInfo.getName());

            try {
                // Card types are numeric strings such as "1" or "3"; if parsing fails, the error
                // is logged and the card type stays unset, so the flow continues.
                userInfo.setCardType(Integer.parseInt(certApplyInfo.getCardType()));
            } catch (Exception e) {
                Logger.logError(e, "个人证件类型转换异常，", e.getMessage());
            }

            userInfo.setCardNo(certApplyInfo.getCardNum());
            userInfo.setMobile(certApplyInfo.getPhone());
            // Region parts are joined with no separator, for example a province, city and county
            // become one string.
            String address = certApplyInfo.getPerProvince() + certApplyInfo.getPerCity() + certApplyInfo.getPerCounty();
            userInfo.setAddress(address);
            userInfo.setEmail(certApplyInfo.getEmail());// 电子邮件
            userInfo.setCity(certApplyInfo.getPerCity());// 城市
            userInfo.setProvince(certApplyInfo.getPerProvince());// 省份
            userInfo.setOrg(certApplyInfo.getUnitName()); // 单位名称
            userInfo.setUnit(certApplyInfo.getOrganization());// 组织机构或部门名称
            applyInfo = userInfo;
        } else if ("2".equals(certType)) {//企业
            // Enterprise applications also pass the path of the legal-person face image uploaded
            // under "ent_legal_person_face", which uploadMaterial made mandatory.
            facePath = presenter.getFilePaths().get("ent_legal_person_face");
            EnterpriseInfo entInfo = new EnterpriseInfo();
            entInfo.setEntName(certApplyInfo.getUnitName());

            try {
                entInfo.setContactCardType(Integer.parseInt(certApplyInfo.getCardType()));
            } catch (Exception e) {
                Logger.logError(e, "EnterpriseInfo个人证件类型转换异常，", e.getMessage());
            }

            entInfo.setContactCardNo(certApplyInfo.getCardNum());
            entInfo.setContactMoblie(certApplyInfo.getPhone());
            entInfo.setContactMan(certApplyInfo.getName());
            entInfo.setEntCreditCode(certApplyInfo.getUnitCardNum());
            entInfo.setContactEmail(certApplyInfo.getEmail());
            entInfo.setCity(certApplyInfo.getEntCity());
            entInfo.setProvince(certApplyInfo.getEntProvince());
            entInfo.setContactOrg(certApplyInfo.getUnitName());// 单位名称
            entInfo.setContactUnit(certApplyInfo.getOrganization());// 组织机构或部门名称
            String address = certApplyInfo.getEntProvince() + certApplyInfo.getEntCity() + certApplyInfo.getEntCounty();
            entInfo.setContactAddress(address);
            entInfo.setContactCity(certApplyInfo.getEntCity());
            entInfo.setContactProvince(certApplyInfo.getEntProvince());
            applyInfo = entInfo;
        } else {
            return;
        }

        certApplyInfo.setTemplateId(template.getTemplateId());
        certApplyInfo.setCertNature(certType);// 证书性质，1 个人证书，  2 单位证书
        String signType = templateRequiredData.getTemplate().getCertAlg();
        // A template algorithm equal to the RSA code selects RSA_SHA256; every other value,
        // including null, selects SM2_SM3.
        SignAlgorithm algorithmType = SignType.RSA.getCode().equals(signType) ? SignAlgorithm.RSA_SHA256 : SignAlgorithm.SM2_SM3;
        showPinDialog(certApplyInfo, applyInfo, algorithmType, facePath);
    }

    /**
     * Returns one of two cached option arrays; the index order camera, album, file must match the
     * position checks in showPopupView.
     */
    private String[] getItems(boolean enter) {
        if (enter) {
            if (items == null) {
                items = new String[]{getString(R.string.str_camera), getString(R.string.str_album), getString(R.string.str_file)};
            }

            return items;
        }

        if (items2 == null) {
            items2 = new String[]{getString(R.string.str_camera), getString(R.string.str_album)};
        }

        return items2;
    }

    /**
     * Asks the server which fields the selected template requires; the answer arrives in
     * onTemplateRequired, which hides the loading indicator.
     */
    private void getTemplateRequired() {
        if (template == null) {
            showBottomToast(getString(R.string.template_is_manual_tips));
            return;
        }

        if (duration <= 0) {
            showBottomToast(getString(R.string.select_duration_error_tips));
            return;
        }

        showLoading(null);
        // A fresh request Template is built so that the selected template held in the field is not
        // modified; only its id, the cert type and the logged-in account are sent.
        Template template = new Template();
        template.setTemplateId(this.template.getTemplateId());
        template.setCertType(certType);
        template.setLoginName(AppSettings.getInstance().getAccount());
        presenter.loadTemplateRequirement(template);
    }

    /**
     * Registers the camera, image-album and PDF launchers; all three feed the picked file into the
     * presenter for the slot stored in uploadMenuItem.
     */
    private void initMediaOperation() {
        launcher = CameraHelper.registerPictureLauncher(this,
                result -> {
                    // On success the file is the one reserved in pictureUri by
                    // requestCameraPermissions; if no slot is pending, the loading indicator is
                    // hidden and nothing is processed.
                    if (result) {
                        showLoading(null);
                        File file = pictureUri.getFile();
                        if (uploadMenuItem == null) {
                            hideLoading();
                            return;
                        }
                        showLoading(null);
                        // The final false argument is passed in every call from the camera and
                        // album paths.
                        presenter.compressAndProcess(uploadMenuItem, file.getAbsolutePath(), false);
                    } else {
                        uploadMenuItem = null;
                        toastError(getString(R.string.take_picture_failed));
                    }
                });

        albumLauncher = ImagePickHelper.registerImagePicker(
                this,
                result -> {
                    Intent intent = result.getData();
                    // A cancelled pick or an intent with no data falls through silently; only a
                    // successful result with a URI is processed.
                    if (Activity.RESULT_OK == result.getResultCode() && intent != null) {
                        Uri uri = intent.getData();
                        if (uri == null) {
                            uploadMenuItem = null;
                            toastError("选择失败");
                            return;
                        }

                        // Non-image picks are rejected with a toast but keep uploadMenuItem, so
                        // the user can pick again for the same slot.
                        if (!ImagePickHelper.isImageUri(getApplicationContext(), uri)) {
                            showToast(getString(R.string.not_image_file));
                            return;
                        }

                        // The content URI is turned into a File because compressAndProcess takes a
                        // path string; a failed conversion clears the pending slot.
                        File file = UriUtils.uri2File(uri);
                        if (file == null) {
                            uploadMenuItem = null;
                            toastError("地址转换失败");
                            return;
                        }

                        if (uploadMenuItem == null) {
                            return;
                        }

                        showLoading(null);
                        presenter.compressAndProcess(uploadMenuItem, file.getAbsolutePath(), false);
                    }
                });

        // This contract hands back the result intent whatever the result code, so a cancelled
        // document picker arrives here as a null intent and is ignored.
        pickFileLauncher = registerForActivityResult(new ActivityResultContract<Boolean, Intent>() {
            @Override
            public Intent parseResult(int resultCode, @Nullable Intent intent) {
                return intent;
            }

            @NonNull
            @Override
            public Intent createIntent(@NonNull Context context, Boolean input) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                // Only a single PDF document can be picked; the Boolean input to launch is not
                // used when the intent is built.
                intent.setType("application/pdf");
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                return intent;
            }
        }, intent -> {
            if (intent == null) {
                return;
            }

            Uri uri = intent.getData();
            if (uri == null) {
                toastError(getString(R.string.pick_file_failed));
                return;
            }

            // PDF picks go to processPickedUri with the URI, not through compressAndProcess.
            presenter.processPickedUri(uploadMenuItem, uri);
        });
    }

    /**
     * Shows only the radio button and company views for the current certType and builds that
     * type's upload slots: five for personal, six for enterprise.
     */
    private void initUploadMenu() {
        List<UploadMenuItem> items = new ArrayList<>(6);
        if ("1".equals(certType)) {
            mVBinding.templateLayout.rbPersonCert.setVisibility(View.VISIBLE);
            mVBinding.templateLayout.rbPersonCert.setChecked(true);
            mVBinding.templateLayout.rbEnterprise.setChecked(false);
            mVBinding.templateLayout.rbEnterprise.setVisibility(View.GONE);
            mVBinding.templateLayout.tvChooseCompany.setVisibility(View.GONE);
            mVBinding.templateLayout.companyLayout.setVisibility(View.GONE);
            // Slot keys are the same keys that uploadMaterial and generateCsr look up in
            // presenter.getFilePaths; the supplement slots get false as the third argument and are
            // never checked by uploadMaterial.
            items.add(new UploadMenuItem("applicant_id_front_key", getString(R.string.str_apply_people_front), true));
            items.add(new UploadMenuItem("applicant_id_back_key", getString(R.string.str_apply_people_back), true));
            items.add(new UploadMenuItem("application_form_key", getString(R.string.str_application_form), true));
            items.add(new UploadMenuItem("supplement_1_key", getString(R.string.str_supplement_material_1), false));
            items.add(new UploadMenuItem("supplement_2_key", getString(R.string.str_supplement_material_2), false));
        } else if ("2".equals(certType)) {
            mVBinding.templateLayout.rbEnterprise.setVisibility(View.VISIBLE);
            mVBinding.templateLayout.rbPersonCert.setChecked(false);
            mVBinding.templateLayout.rbEnterprise.setChecked(true);
            mVBinding.templateLayout.rbPersonCert.setVisibility(View.GONE);
            mVBinding.templateLayout.tvChooseCompany.setVisibility(View.VISIBLE);
            mVBinding.templateLayout.companyLayout.setVisibility(View.VISIBLE);
            items.add(new UploadMenuItem("enterprise_lic_key", getString(R.string.str_enterprise_license), true));
            items.add(new UploadMenuItem("e_a_l_key", getString(R.string.str_enterprise_power), true));
            items.add(new UploadMenuItem("applicant_id_front_key", getString(R.string.str_apply_people_front), true));
            items.add(new UploadMenuItem("applicant_id_back_key", getString(R.string.str_apply_people_back), true));
            items.add(new UploadMenuItem("application_form_key", getString(R.string.str_enterprise_application_form), true));
            items.add(new UploadMenuItem("ent_legal_person_face", getString(R.string.person_face_label), true));
        }

        menuAdapter = new UploadMenuAdapter(items, this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mVBinding.rvMenu.setLayoutManager(layoutManager);
        int spacing = getResources().getDimensionPixelSize(R.dimen.dp_18);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(2, spacing, false);
        mVBinding.rvMenu.addItemDecoration(decoration);
        mVBinding.rvMenu.setAdapter(menuAdapter);
        // With no item animator, updateItem replaces a cell's content without a change animation.
        mVBinding.rvMenu.setItemAnimator(null);
    }

    /**
     * The single bottom button does different work at each step: the template check, the materials
     * check, then the form submission.
     */
    private void operate() {
        if (CHECK_TEMPLATE_REQUIRED == currentStep) {
            if ("2".equals(certType)) {
                if (companyInfo == null) {
                    showBottomToast(getString(R.string.enterprise_name_cannot_not_null));
                    return;
                }
            }

            getTemplateRequired();
        } else if (UPLOAD_MATERIAL == currentStep) {
            uploadMaterial();
        } else if (INFO_INPUT == currentStep) {
            applyCert();
        }
    }

    /**
     * Shows the chosen company's name and credit code and, when the static logo is present, loads
     * it with Glide into the logo view.
     */
    private void setCompany(CompanyInfo companyInfo) {
        mVBinding.templateLayout.tvCompanyName.setText(companyInfo.getName());
        mVBinding.templateLayout.tvSocialCode.setText(companyInfo.getSocialCreditCode());
        String logo = entLogo;
        if (TextUtils.isEmpty(logo)) {
            return;
        }

        // A value that does not start with "http" is treated as raw base64 and wrapped in a PNG
        // data URI so Glide can decode it.
        if (!logo.startsWith("http")) {
            logo = "data:image/png;base64," + logo;
        }

        Glide.with(mVBinding.templateLayout.ivLogo)
                .load(logo)
                .placeholder(R.mipmap.ic_hlht_logo)
                .error(R.mipmap.ic_hlht_logo)
                .into(mVBinding.templateLayout.ivLogo);
    }

    /**
     * Prefills the enterprise form from the user data and chosen company, locking the company,
     * address and legal-person fields against editing, then refreshes the panels for the current
     * step.
     */
    private void setEnterpriseInfo(@NonNull CompanyInfo info) {
        mVBinding.viewEnterpriseLayout.etCorporateName.setText(corporateName);
        // Type "1" shows the ID-card label, "3" the str_hk_mo_cert label, and every other code the
        // foreign-passport label; the same mapping is used in onTemplateRequired.
        if ("1".equals(corporateIdType)) {
            mVBinding.viewEnterpriseLayout.tvCorporateIdType.setText(R.string.csdp_str_id_card);
        } else if ("3".equals(corporateIdType)) {
            mVBinding.viewEnterpriseLayout.tvCorporateIdType.setText(R.string.str_hk_mo_cert);
        } else {
            mVBinding.viewEnterpriseLayout.tvCorporateIdType.setText(R.string.str_foreign_passport);
        }

        mVBinding.viewEnterpriseLayout.etCorporateIdNum.setText(corporateIdNum);
        mVBinding.viewEnterpriseLayout.etCorporateEmail.setText(corporateEmail);
        // 单位信息
        mVBinding.viewEnterpriseLayout.etUnit.setText(info.getName());
        mVBinding.viewEnterpriseLayout.etUnit.setEnabled(false);
        companyIdType = "3";
        mVBinding.viewEnterpriseLayout.etUnitIdNum.setText(info.getSocialCreditCode());
        mVBinding.viewEnterpriseLayout.etUnitIdNum.setEnabled(false);

        //省市县
        entProvince = info.getEntProvince();
        entCity = info.getEntCity();
        entCounty = info.getEntCounty();
        // The registered address shown is the three region parts joined, the same values applyCert
        // later sends as entProvince, entCity and entCounty.
        String temp = entProvince + entCity + entCounty;
        mVBinding.viewEnterpriseLayout.tvUnitRegisterAddress.setText(temp);
        mVBinding.viewEnterpriseLayout.tvUnitRegisterAddress.setEnabled(false);

        // 法定代表人信息
        mVBinding.viewEnterpriseLayout.etLegalPersonName.setText(info.getCorporateName());
        mVBinding.viewEnterpriseLayout.etLegalPersonName.setEnabled(false);
        mVBinding.viewEnterpriseLayout.etLegalPersonIdNum.setText(info.getEncCorporateCardNum());
        mVBinding.viewEnterpriseLayout.etLegalPersonIdNum.setEnabled(false);
        mVBinding.viewEnterpriseLayout.tvLegalPersonIdType.setText(R.string.csdp_str_id_card);
        mVBinding.viewEnterpriseLayout.tvLegalPersonIdType.setEnabled(false);
        // The legal-person type code is fixed to "1" to match the ID-card label set and locked
        // just above.
        legalPersonIdType = "1";
        setUI(currentStep);
    }

    /**
     * Shows only the panels for the given step; the INFO_INPUT case also picks the personal or
     * enterprise form by certType, and any value outside 1 to 3 finishes the activity.
     */
    private void setUI(int step) {
        switch (step) {
            case CHECK_TEMPLATE_REQUIRED:
                mVBinding.templateLayout.viewApplyCertTemplate.setVisibility(View.VISIBLE);
                mVBinding.materialLayout.setVisibility(View.GONE);
                mVBinding.viewEnterpriseLayout.enterpriseLayout.setVisibility(View.GONE);
                mVBinding.viewPersonLayout.personLayout.setVisibility(View.GONE);
                mVBinding.viewExtensionLayout.extensionLayout.setVisibility(View.GONE);
                break;
            case UPLOAD_MATERIAL:
                mVBinding.templateLayout.viewApplyCertTemplate.setVisibility(View.GONE);
                mVBinding.materialLayout.setVisibility(View.VISIBLE);
                mVBinding.viewEnterpriseLayout.enterpriseLayout.setVisibility(View.GONE);
                mVBinding.viewPersonLayout.personLayout.setVisibility(View.GONE);
                mVBinding.viewExtensionLayout.extensionLayout.setVisibility(View.GONE);
                break;
            case INFO_INPUT:
                mVBinding.templateLayout.viewApplyCertTemplate.setVisibility(View.GONE);
                mVBinding.materialLayout.setVisibility(View.GONE);
                mVBinding.viewExtensionLayout.extensionLayout.setVisibility(View.VISIBLE);
                if ("2".equals(certType)) {
                    mVBinding.viewPersonLayout.personLayout.setVisibility(View.GONE);
                    mVBinding.viewEnterpriseLayout.enterpriseLayout.setVisibility(View.VISIBLE);
                } else {
                    mVBinding.viewPersonLayout.personLayout.setVisibility(View.VISIBLE);
                    mVBinding.viewEnterpriseLayout.enterpriseLayout.setVisibility(View.GONE);
                }

                break;
            default:
                finish();
                break;
        }
    }

    /**
     * Switches to the form step directly, also updating currentStep and the button label, which
     * setUI does not touch.
     */
    private void showFormLayout() {
        currentStep = INFO_INPUT;
        mVBinding.templateLayout.viewApplyCertTemplate.setVisibility(View.GONE);
        mVBinding.materialLayout.setVisibility(View.GONE);
        mVBinding.viewExtensionLayout.extensionLayout.setVisibility(View.VISIBLE);
        mVBinding.btn.setText(R.string.str_continue);
        if ("2".equals(certType)) {
            mVBinding.viewPersonLayout.personLayout.setVisibility(View.GONE);
            mVBinding.viewEnterpriseLayout.enterpriseLayout.setVisibility(View.VISIBLE);
        } else {
            mVBinding.viewPersonLayout.personLayout.setVisibility(View.VISIBLE);
            mVBinding.viewEnterpriseLayout.enterpriseLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Stores this submission's data in the pin fields and shows the shared PIN dialog; the confirm
     * callback sends the entered PIN and those fields to presenter.signAndApply.
     */
    private void showPinDialog(final CertApplyInfo certApplyInfo, final ApplyInfo applyInfo, final SignAlgorithm algorithmType, final String facePath) {
        if (pinDialog == null) {
            String title = getString(R.string.input_pin_tips);
            boolean hideCancel = false;
            CertManager manager = CertManager.getInstance();
            // Chosen only when the dialog is first created: if CertManager reports an application
            // for this account, a different title is shown and cancel is hidden.
            if (manager.hasApplication(account)) {
                title = getString(R.string.cert_absent);
                hideCancel = true;
            }

            pinDialog = new SheetPinDialog(this, title, new SheetPinDialog.PinListener() {
                @Override
                public void onConfirm(String newPin, String rePin) {
                    showLoading(null);
                    presenter.signAndApply(newPin, pinCertApplyInfo, pinApplyInfo, pinAlgorithmType, account, portraitPath, pinFacePath);
                }

                @Override
                public void onCancel() {
                }
            }, hideCancel, true);
        } else {
            // A call while the dialog is already open returns before storing anything, so the data
            // already shown is not replaced mid-entry.
            if (pinDialog.isShowing()) {
                return;
            }

            pinDialog.reset();
        }

        pinCertApplyInfo = certApplyInfo;
        pinApplyInfo = applyInfo;
        pinAlgorithmType = algorithmType;
        pinFacePath = facePath;
        pinDialog.show();
    }

    /**
     * Position 0 requests the camera through the generated permission dispatcher, 1 opens the
     * image album, and anything else opens the PDF picker, in the order getItems builds.
     */
    private void showPopupView(String[] arr) {
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .hasNavigationBar(true)
                .navigationBarColor(Color.WHITE)
                .asBottomList(getString(R.string.str_choose_upload_action_label), arr, null, -1,
                        (position, text) -> {
                            if (position == 0) {
                                ApplyCertActivityPermissionsDispatcher.requestCameraPermissionsWithPermissionCheck(this);
                            } else if (position == 1) {
                                storagePermissionCheck(IMAGE_TYPE);
                            } else {
                                storagePermissionCheck(DOC_TYPE);
                            }
                        }, R.layout.popup_custom_bottom_list, R.layout.popup_custom_bottom_list_item)
                .show();
    }

    /**
     * Launches this screen with the portrait path and cert type extras that initViews reads; a
     * null activity is ignored.
     */
    public static void start(Activity activity, String portraitPath, String certType) {
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, ApplyCertActivity.class);
        intent.putExtra(PORTRAIT, portraitPath);
        intent.putExtra("cert_type_key", certType);// 1:个人  2:公司
        activity.startActivity(intent);
    }

    /**
     * Parses a whole number, returning -1 for empty or non-numeric input, so callers can reject
     * both with one check such as maxDuration <= 0.
     */
    private int strToNumber(String value) {
        if (TextUtils.isEmpty(value)) {
            return -1;
        }

        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Confirms that every required upload for the cert type has a stored path, reporting the first
     * one missing in the order listed, before moving to the form step.
     */
    private void uploadMaterial() {
        Map<String, String> filePaths = presenter.getFilePaths();
        if ("1".equals(certType)) {
            if (filePaths.get("applicant_id_front_key") == null) {
                showBottomToast(getString(R.string.upload_applicant_front_warning));
                return;
            } else if (filePaths.get("applicant_id_back_key") == null) {
                showBottomToast(getString(R.string.upload_applicant_back_warning));
                return;
            } else if (filePaths.get("application_form_key") == null) {
                showBottomToast(getString(R.string.upload_application_form_warning));
                return;
            }
        } else {
            if (filePaths.get("enterprise_lic_key") == null) {
                showBottomToast(getString(R.string.upload_enterprise_license_warning));
                return;
            } else if (filePaths.get("e_a_l_key") == null) {
                showBottomToast(getString(R.string.upload_e_a_l_warning));
                return;
            } else if (filePaths.get("applicant_id_front_key") == null) {
                showBottomToast(getString(R.string.upload_applicant_front_warning));
                return;
            } else if (filePaths.get("applicant_id_back_key") == null) {
                showBottomToast(getString(R.string.upload_applicant_back_warning));
                return;
            } else if (filePaths.get("application_form_key") == null) {
                showBottomToast(getString(R.string.upload_enterprise_application_form_warning));
                return;
            } else if (filePaths.get("ent_legal_person_face") == null) {
                showBottomToast(getString(R.string.face_missing_label));
                return;
            }
        }

        // The type -1 matches neither CORPORATE_ADDRESS nor UNIT_ADDRESS, so a picker opened from
        // this request changes no address fields in showRegionsView.
        presenter.loadRegions(true, -1);
        showFormLayout();
    }

    @Override
    public void bindPresenter() {
        // Creates the presenter and attaches this activity as its view so that its callbacks reach
        // the methods below.
        presenter = new CertApplyPresenter();
        presenter.attachView(this);
    }


    @Override
    public void chooseFileFail(String errorMsg) {
        hideLoading();
        toastError(errorMsg);
    }

    @Override
    public String getName() {
        return getString(R.string.apply_cert_title);
    }

    @Override
    public void getRegionsFail(boolean tokenInvalid, String errorMsg) {
        hideLoading();
        if (tokenInvalid) {
            reLogin(errorMsg);
        } else {
            toastError(errorMsg);
        }
    }

    @Override
    public void handleOnBackPressed() {
        // Going back one step; from the first step this gives 0, which setUI handles by finishing
        // the activity.
        currentStep -= 1;
        setUI(currentStep);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without a stored account the whole task is cleared and the login screen is opened in
        // place of this one.
        account = AppSettings.getInstance().getAccount();
        if (TextUtils.isEmpty(account)) {// 未登录，返回登录页
            ActivityUtils.finishAllActivities();
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void initTitleBar() {
        titleBar = mVBinding.titleBar;
    }

    @Override
    public void initViewBinding() {
        mVBinding = ActivityApplyCertBinding.inflate(this.getLayoutInflater());
    }

    @Override
    public void initViews() {
        // certType must be read before initUploadMenu, which builds the slots and radio state from
        // it.
        portraitPath = getIntent().getStringExtra(PORTRAIT);
        mVBinding.templateLayout.viewApplyCertTemplate.setVisibility(View.VISIBLE);
        mVBinding.materialLayout.setVisibility(View.GONE);
        mVBinding.viewEnterpriseLayout.enterpriseLayout.setVisibility(View.GONE);
        mVBinding.viewPersonLayout.personLayout.setVisibility(View.GONE);
        certType = getIntent().getStringExtra("cert_type_key");//1:个人 2:公司
        initUploadMenu();
    }

    @Override
    public void onApplySuccess(CertData certData) {
        // On confirmation an EventBus event flagged as successful and tagged "apply_cert_event" is
        // posted, then the screen closes.
        showConfirmDialog(getString(R.string.str_hint), getString(R.string.apply_success), getString(R.string.str_ok), () -> {
            CertOperationEvent certOperationEvent = new CertOperationEvent();
            certOperationEvent.setSuccess(true);
            certOperationEvent.setAccount("apply_cert_event");
            EventBus.getDefault().post(certOperationEvent);
            finish();
        });
    }

    @Override
    public void onChoose(int position, final UploadMenuItem menuItem) {
        if (menuItem == null || menuItem.getFileKey() == null) {
            return;
        }

        uploadMenuItem = menuItem;
        uploadMenuItemPosition = position;
        String key = menuItem.getFileKey();

        if ("e_a_l_key".equals(key) || "application_form_key".equals(key)) {
            showPopupView(getItems(true));
        } else {
            showPopupView(getItems(false));
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Repeated taps within the ClickUtils window are dropped so that the step action and
        // pickers are not opened twice.
        if (ClickUtils.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.btn:
                operate();
                break;
            case R.id.tvChooseAppProject:
            case R.id.tvAppProjectName:
                // 选择模板
                if ("2".equals(certType) && companyInfo == null) {
                    showBottomToast(getString(R.string.enterprise_name_cannot_not_null));
                    return;
                }

                String companyId = companyInfo != null ? companyInfo.getId() : null;
                TemplatesActivity.start(this, companyId);
                break;
            case R.id.tvYears:
                chooseDuration();
                break;
            case R.id.tvChooseCompany:// 选择单位
                chooseCompany();
                break;
            case R.id.tv_corporate_address://公司注册地址
            case R.id.tv_person_id_address://个人证件默认地址
                // Both address-like views of each kind share a region request; the type constant
                // tells showRegionsView which fields to fill.
                presenter.loadRegions(false, CORPORATE_ADDRESS);
                break;
            case R.id.tv_unit_register_address:// 所在单位注册地址
            case R.id.tv_person_unit_register_address:// 个人所在单位注册地址
                presenter.loadRegions(false, UNIT_ADDRESS);
                break;
            case R.id.tv_legal_person_id_type:// 法人证件类型
                chooseIdType(true);
                break;
            case R.id.tv_unit_id_type:// 本单位证件类型
                chooseIdType(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDelete(int position, @NonNull UploadMenuItem menuItem) {
        presenter.removeFilePath(menuItem.getFileKey());
        menuItem.setFilePath(null);
        menuAdapter.updateItem(position, menuItem);
    }

    @Override
    protected void onDestroy() {
        // The static logo is cleared so that a later instance does not show this company's logo.
        entLogo = null;
        if (cityPicker != null) {
            cityPicker.cancel();
            cityPicker.destroy();
        }
        cityPicker = null;

        // Every activity-result registration is released here; the three media launchers are also
        // nulled.
        if (selectCompanyLauncher != null) {
            selectCompanyLauncher.unregister();
        }

        if (launcher != null) {
            launcher.unregister();
            launcher = null;
        }

        if (albumLauncher != null) {
            albumLauncher.unregister();
            albumLauncher = null;
        }

        if (pickFileLauncher != null) {
            pickFileLauncher.unregister();
            pickFileLauncher = null;
        }

        super.onDestroy();
    }

    @Override
    public void onDone() {
        hideLoading();
    }

    /**
     * Shows an enterprise check failure as a dialog rather than a toast, after stopping the
     * loading indicator.
     */
    public void onEntCheckFail(String msg) {
        hideLoading();
        showConfirmDialog(getString(R.string.str_hint), msg, getString(R.string.str_ok), null);
    }

    @Override
    public void onFail(boolean tokenInvalid, String errorMsg) {
        hideLoading();
        if (tokenInvalid) {
            reLogin(errorMsg);
        } else {
            toastError(errorMsg);
        }
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        // Same step-back rule as handleOnBackPressed, with the fast-click guard added.
        currentStep -= 1;
        setUI(currentStep);
    }

    @Override
    public void onManualReviewPrompt(final CertApplyInfo applyInfo, String reason) {
        hideLoading();
        showCenterDialog(getString(R.string.str_hint), reason, getString(R.string.str_cancel), getString(R.string.str_continue), () -> {
            showLoading(null);
            presenter.submitApply(applyInfo);
        }, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Template template) {
        this.template = template;
        duration = 0;
        mVBinding.templateLayout.tvYears.setText("");
        if (template != null) {
            mVBinding.templateLayout.tvAppProjectName.setText(template.getProjectName());
        }
    }

    @Override
    public void onOcrResult(BisLicInfo bisLicInfo) {
        hideLoading();
        if (bisLicInfo != null) {
            mVBinding.viewEnterpriseLayout.etUnit.setText(bisLicInfo.getName());
            mVBinding.viewEnterpriseLayout.etUnitIdNum.setText(bisLicInfo.getCreditcode());
        }

        showFormLayout();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the generated PermissionsDispatcher class so that the
        // @NeedsPermission and @OnNeverAskAgain methods run.
        ApplyCertActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onTemplateRequired(boolean success, boolean tokenInvalid, String errorMsg, TemplateRequiredResp.DataBean templateRequiredData) {
        hideLoading();
        if (success) {
            if (templateRequiredData == null) {
                toastError("未获取到模板必填项信息");
                return;
            }

            this.templateRequiredData = templateRequiredData;
            com.ixsanix.jshlht.entity.UserInfo userInfo = templateRequiredData.getUser();// 用户信息
            if (userInfo == null) {
                toastError(getString(R.string.not_tip_user_info));
                return;
            }

            corporateName = userInfo.getUserName();
            corporateIdType = userInfo.getIdentityType();
            corporateIdNum = userInfo.getIdentityNum();
            corporateEmail = userInfo.getEmail();
            if (TextUtils.isEmpty(corporateName)
                    || TextUtils.isEmpty(corporateIdType)
                    || TextUtils.isEmpty(corporateIdNum)
                    || TextUtils.isEmpty(corporateEmail)) {
                toastError(getString(R.string.not_tip_user_info));
                return;
            }

            // Set before the branches; the enterprise branch falls back to the template step when
            // no company is chosen, and setEnterpriseInfo refreshes the panels itself.
            currentStep = UPLOAD_MATERIAL;
            if ("2".equals(certType)) {
                if (companyInfo != null) {
                    setEnterpriseInfo(companyInfo);
                } else {
                    showBottomToast(getString(R.string.enterprise_name_cannot_not_null));
                    currentStep = CHECK_TEMPLATE_REQUIRED;
                }
            } else if ("1".equals(certType)) {
                mVBinding.viewPersonLayout.etPersonName.setText(corporateName);
                if ("1".equals(corporateIdType)) {
                    mVBinding.viewPersonLayout.tvPersonIdType.setText(R.string.csdp_str_id_card);
                } else if ("3".equals(corporateIdType)) {
                    mVBinding.viewPersonLayout.tvPersonIdType.setText(R.string.str_hk_mo_cert);
                } else {
                    mVBinding.viewPersonLayout.tvPersonIdType.setText(R.string.str_foreign_passport);
                }

                mVBinding.viewPersonLayout.etPersonIdNum.setText(corporateIdNum);
                mVBinding.viewPersonLayout.etPersonEmail.setText(corporateEmail);
                setUI(currentStep);
            }
        } else {
            if (tokenInvalid) {
                reLogin(errorMsg);
            } else {
                toastError(errorMsg);
            }
        }
    }



    @Override
    public void processingResult(UploadMenuItem item) {
        hideLoading();
        menuAdapter.updateItem(uploadMenuItemPosition, item);
    }

    @Override
    public void reVerify() {
        // After confirmation, the motion detection screen is opened with this cert type and
        // "apply", and this screen is closed.
        showConfirmDialog(getString(R.string.str_hint), getString(R.string.str_please_re_verify), getString(R.string.str_ok), () -> {
            MotionDetectActivity.start(ApplyCertActivity.this, certType, "apply");
            finish();
        });
    }

    @NeedsPermission({Manifest.permission.CAMERA})
    public void requestCameraPermissions() {
        CameraHelper.PhotoRecord photoRecord = CameraHelper.createPhotoRecord(getApplicationContext());
        pictureUri = photoRecord;
        CameraHelper.launchCapture(launcher, photoRecord.getUri());
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void requestStoragePermissions23(String arg) {
        if (IMAGE_TYPE.equals(arg)) {
            albumLauncher.launch(ImagePickHelper.createImagePickIntent());
        } else if (DOC_TYPE.equals(arg)) {
            pickFileLauncher.launch(true);
        }
    }

    @Override
    public void setListeners() {
        mVBinding.templateLayout.tvChooseAppProject.setOnClickListener(this);
        mVBinding.templateLayout.tvAppProjectName.setOnClickListener(this);
        mVBinding.templateLayout.tvYears.setOnClickListener(this);
        mVBinding.btn.setOnClickListener(this);
        mVBinding.templateLayout.tvChooseCompany.setOnClickListener(this);
        // EventBus registration is needed for onMessageEvent to receive template selections.
        registerEventBus();
        mVBinding.viewPersonLayout.tvPersonIdAddress.setOnClickListener(this);
        mVBinding.viewPersonLayout.tvPersonUnitRegisterAddress.setOnClickListener(this);
        mVBinding.viewPersonLayout.tvUnitIdType.setOnClickListener(this);
        mVBinding.viewEnterpriseLayout.tvCorporateAddress.setOnClickListener(this);
        mVBinding.viewEnterpriseLayout.tvUnitRegisterAddress.setOnClickListener(this);
        mVBinding.viewEnterpriseLayout.tvLegalPersonIdType.setOnClickListener(this);
        // AndroidX requires activity-result launchers to be registered before the activity is
        // started, so these registrations belong in setup rather than in the click handlers.
        initMediaOperation();

        selectCompanyLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            int resultCode = result.getResultCode();
            Intent intent = result.getData();
            if (Activity.RESULT_OK == resultCode && intent != null) {
                CompanyInfo data;
                // From API 33 the typed getParcelableExtra overload is used; older versions fall
                // back to the untyped call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data = intent.getParcelableExtra("selected_company", CompanyInfo.class);
                } else {
                    data = intent.getParcelableExtra("selected_company");
                }

                if (data == null) {
                    return;
                }

                companyInfo = data;
                setCompany(data);
            } else {
                // A cancelled or empty selection clears the company and resets the step, but
                // leaves the company views showing the previous choice.
                companyInfo = null;
                currentStep = CHECK_TEMPLATE_REQUIRED;
            }
        });
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA})
    public void showNeverAskForCameraPermission() {
        DialogUtils.showDialog(this, getString(R.string.camera_refuse_tip));
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void showNeverAskForStoragePermission23() {
        DialogUtils.showDialog(this, getString(R.string.str_external_storage_tip));
    }

    @Override
    public void showRegionsView(List<ProvinceEntity> entities, int type) {
        hideLoading();
        if (cityPicker != null && cityPicker.isShowing()) {
            cityPicker.destroy();
            cityPicker.cancel();
        }

        cityPicker = CityPicker.Build(ApplyCertActivity.this)
                .setData(entities)
                .setAddressListener((position, options1Item, options2Item, options3Item, options4Item) -> {
                    // The shown address joins province, city and area with no separator, while the
                    // three parts are stored separately for applyCert.
                    String address = options1Item.getProvinceName() + options2Item.getCityName() + options3Item.getAreaName();
                    if (CORPORATE_ADDRESS == type) {
                        if ("2".equals(certType)) {
                            mVBinding.viewEnterpriseLayout.tvCorporateAddress.setText(address);
                            entProvince = options1Item.getProvinceName();
                            entCity = options2Item.getCityName();
                            entCounty = options3Item.getAreaName();
                        } else {
                            mVBinding.viewPersonLayout.tvPersonIdAddress.setText(address);
                            perProvince = options1Item.getProvinceName();
                            perCity = options2Item.getCityName();
                            perCounty = options3Item.getAreaName();
                        }

                    } else if (UNIT_ADDRESS == type) {
                        if ("2".equals(certType)) {
                            mVBinding.viewEnterpriseLayout.tvUnitRegisterAddress.setText(address);
                            entProvince = options1Item.getProvinceName();
                            entCity = options2Item.getCityName();
                            entCounty = options3Item.getAreaName();
                        } else {
                            mVBinding.viewPersonLayout.tvPersonUnitRegisterAddress.setText(address);
                            perProvince = options1Item.getProvinceName();
                            perCity = options2Item.getCityName();
                            perCounty = options3Item.getAreaName();
                        }
                    }
                })
                .setLineColor(R.color.webLinkColor)
                .setSelectColor(R.color.webLinkColor)
                .setTitleColor(R.color.dark_gray)
                .setTitle(getString(R.string.str_choose_region));
        cityPicker.show();
    }

    public void storagePermissionCheck(String type) {
        // From Android 13 the legacy storage permissions are never granted, and the pickers need
        // none, so they open directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestStoragePermissions23(type);
            return;
        }
        // Below API 23 there are no runtime permissions, so images open the album directly;
        // documents still go through the generated permission check.
        if (IMAGE_TYPE.equals(type)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ApplyCertActivityPermissionsDispatcher.requestStoragePermissions23WithPermissionCheck(this, IMAGE_TYPE);
            } else {
                albumLauncher.launch(ImagePickHelper.createImagePickIntent());
            }
        } else {
            ApplyCertActivityPermissionsDispatcher.requestStoragePermissions23WithPermissionCheck(this, DOC_TYPE);
        }
    }

    @Override
    public boolean isFragmentActivity() {
        return false;
    }
}
