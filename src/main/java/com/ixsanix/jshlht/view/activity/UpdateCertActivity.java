/*
 * Runs a two-step certificate update screen: the user first attaches the required materials
 * through a grid of upload tiles, then checks a pre-filled personal or enterprise form and
 * confirms it with a PIN. The presenter does the file handling, region loading, apply-info and
 * company lookups and the final submission, and reports back through the CertUpdateView callbacks,
 * which refill the form and switch the visible layouts. Fields carry state between these steps:
 * currentStep decides what the main button and back navigation do, uploadMenuItem and its position
 * tie an asynchronous pick result to its tile, and the address and ID-type fields hold choices
 * that updateCert copies into the apply info.
 */
package com.ixsanix.jshlht.view.activity;

import app.util.DialogUtils;
import app.util.ValidationUtils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.adapter.UploadMenuAdapter;
import com.ixsanix.jshlht.databinding.ActivityUpdateCertBinding;
import com.ixsanix.jshlht.entity.BisLicInfo;
import com.ixsanix.jshlht.entity.CertApplyInfo;
import com.ixsanix.jshlht.entity.CertificateInfo;
import com.ixsanix.jshlht.entity.CompanyInfo;
import com.ixsanix.jshlht.entity.TemplateCertApplyInfo;
import com.ixsanix.jshlht.entity.UploadMenuItem;
import com.ixsanix.jshlht.entity.UserInfo;
import com.ixsanix.jshlht.entity.response.CertData;
import com.ixsanix.jshlht.eventbus.CertOperationEvent;
import com.valnotia.helper.AppSettings;
import com.valnotia.helper.CameraHelper;
import com.valnotia.helper.ImagePickHelper;
import com.app.presenter.cert.CertUpdateView;
import com.app.presenter.cert.UpdateCertPresenter;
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
import ca.evvavel.CertNameParser;
import util.ClickUtils;
import logging.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.RuntimePermissions;

// 证书更新：先上传材料，再填写信息并输入PIN提交
@RuntimePermissions
public class UpdateCertActivity extends AppBaseActivity<UpdateCertPresenter, ActivityUpdateCertBinding> implements CertUpdateView, View.OnClickListener, UploadMenuAdapter.UploadActionListener {

    /**
     * Intent extra keys that start writes and initViews reads back.
     */
    private static final String CERTIFICATE = "certificate";
    private static final String PORTRAIT = "portraitPath";
    /**
     * Tags for where a storage request came from, so requestStoragePermissions23 knows whether to
     * open the image album or the PDF document picker.
     */
    private static final String IMAGE_TYPE = "image_type";
    private static final String DOC_TYPE = "doc_type";

    private UploadMenuAdapter menuAdapter;
    /**
     * Adapter index of the tile last chosen in onChoose. processingResult writes the processed
     * item back to this index, so choosing a second tile before the first result arrives sends
     * that result to the second tile's slot.
     */
    private int uploadMenuItemPosition;
    /**
     * Tile last chosen for upload. The camera and album callbacks pass it to
     * presenter.compressImage and drop the result when it is null, and several failure paths reset
     * it to null.
     */
    private UploadMenuItem uploadMenuItem;
    /**
     * Current screen step: 1 for materials, 2 for the form. Back navigation decrements it, and
     * dropping to 0 lands in setUI's default branch, which finishes the activity.
     */
    private int currentStep = UPLOAD_MATERIAL;
    private CityPicker cityPicker;
    private CertificateInfo certificateInfo;
    private String certType;

    private String portraitPath;
    /**
     * Region names for the enterprise or unit address (ent*) and the personal address (per*). Each
     * triple is shown as text only when all three parts are non-null.
     */
    private String entProvince, entCity, entCounty;
    private String perProvince, perCity, perCounty;
    private String corporateName, corporateIdType, corporateIdNum, corporateEmail;
    private String legalPersonIdType;
    /**
     * Unit ID type code sent as the unit card type. It starts as "3", and chooseIdType and the
     * enterprise branch of onTemplateRequired also set it to "3".
     */
    private String companyIdType = "3";
    private String account;

    private ActivityResultLauncher<Uri> launcher;
    /**
     * Photo file and URI for the pending camera capture. requestCameraPermissions creates it
     * before launching the camera, and the launcher callback reads the file back.
     */
    private CameraHelper.PhotoRecord pictureUri;

    private ActivityResultLauncher<Intent> albumLauncher;
    private ActivityResultLauncher<Boolean> pickFileLauncher;

    /**
     * Step values and address-type values overlap (1 and 2 each), but they are compared in
     * separate places: steps in operate and setUI, address types in onClick and showRegionsView.
     */
    private static final int UPLOAD_MATERIAL = 1;
    private static final int CORPORATE_ADDRESS = 1;
    private static final int UNIT_ADDRESS = 2;
    private static final int INFO_INPUT = 2;

    @Override
    public boolean isFragmentActivity() {
        return false;
    }

    @Override
    public void initViewBinding() {
        mVBinding = ActivityUpdateCertBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        // From API 33 the typed getParcelableExtra overload is used; older versions fall back to
        // the untyped one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            certificateInfo = getIntent().getParcelableExtra(CERTIFICATE, CertificateInfo.class);
        } else {
            certificateInfo = getIntent().getParcelableExtra(CERTIFICATE);
        }
        // Without a certificate there is nothing to update, so the screen closes before any other
        // code reads certificateInfo.
        if (certificateInfo == null) {
            toastError("Invalid parameter");
            finish();
            return;
        }
        mVBinding.viewCert.tvCertName.setText(CertNameParser.parseName(certificateInfo.getCertDN()));
        // A missing OU is shown as the unknown string rather than left blank.
        mVBinding.viewCert.tvOu.setText(certificateInfo.getCertOU() == null ? getString(R.string.unknown) : certificateInfo.getCertOU());
        mVBinding.viewCert.tvCertDate.setText(certificateInfo.getNotAfter());
        mVBinding.viewCert.tvSignCertSerial.setText(certificateInfo.getCertSN());
        portraitPath = getIntent().getStringExtra(PORTRAIT);

        // The screen always opens on the material step, with both form layouts hidden.
        mVBinding.materialLayout.setVisibility(View.VISIBLE);
        mVBinding.viewEnterpriseLayout.enterpriseLayout.setVisibility(View.GONE);
        mVBinding.viewPersonLayout.personLayout.setVisibility(View.GONE);

        // The certificate's user type drives the whole screen. "1" builds the personal menu and
        // "2" the enterprise menu; any other value leaves the menu empty.
        certType = this.certificateInfo.getUserType();
        initUploadMenu();
    }

    @Override
    protected void initTitleBar() {
        titleBar = mVBinding.titleBar;
    }

    private void initUploadMenu() {
        // These keys must match the keys uploadMaterial looks up in the presenter's uploaded-file
        // map. onChoose also compares e_a_l_key and application_form_key to decide whether to
        // offer the PDF option.
        List<UploadMenuItem> menus = new ArrayList<>(6);
        if ("1".equals(certType)) {
            // The third argument is true for exactly the tiles that uploadMaterial later requires:
            // the three personal ones here, and all six enterprise ones below. The two supplements
            // are optional.
            menus.add(new UploadMenuItem("applicant_id_front_key", getString(R.string.id_1_material), true));
            menus.add(new UploadMenuItem("applicant_id_back_key", getString(R.string.id_2_material), true));
            menus.add(new UploadMenuItem("application_form_key", getString(R.string.application_form), true));
            menus.add(new UploadMenuItem("supplement_1_key", getString(R.string.supplement_material_1), false));
            menus.add(new UploadMenuItem("supplement_2_key", getString(R.string.supplement_material_2), false));
        } else if ("2".equals(certType)) {
            menus.add(new UploadMenuItem("enterprise_lic_key", getString(R.string.enterprise_lic), true));
            menus.add(new UploadMenuItem("e_a_l_key", getString(R.string.ea_lic), true));
            menus.add(new UploadMenuItem("applicant_id_front_key", getString(R.string.id_1_material), true));
            menus.add(new UploadMenuItem("applicant_id_back_key", getString(R.string.id_2_material), true));
            menus.add(new UploadMenuItem("application_form_key", getString(R.string.company_apply_form), true));
            menus.add(new UploadMenuItem("ent_legal_person_face", getString(R.string.ent_legal_person_face), true));
        }

        menuAdapter = new UploadMenuAdapter(menus, this);
        // Two columns, matching the span count of 2 given to the spacing decoration below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mVBinding.rvMenu.setLayoutManager(gridLayoutManager);
        int spacing = getResources().getDimensionPixelSize(R.dimen.padding_m_y);
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(2, spacing, false);
        mVBinding.rvMenu.addItemDecoration(itemDecoration);
        mVBinding.rvMenu.setAdapter(menuAdapter);
        // With no item animator, updateItem redraws a tile in place without RecyclerView's default
        // change animation.
        mVBinding.rvMenu.setItemAnimator(null);
        mVBinding.btn.setText(R.string.material_submit);
    }

    @Override
    public void setListeners() {
        // Every clickable view goes through onClick, which dispatches on the view id.
        mVBinding.btn.setOnClickListener(this);
        mVBinding.viewPersonLayout.tvPersonIdAddress.setOnClickListener(this);
        mVBinding.viewPersonLayout.tvPersonUnitRegisterAddress.setOnClickListener(this);
        mVBinding.viewPersonLayout.tvUnitIdType.setOnClickListener(this);
        mVBinding.viewEnterpriseLayout.tvCorporateAddress.setOnClickListener(this);
        mVBinding.viewEnterpriseLayout.tvUnitRegisterAddress.setOnClickListener(this);
        mVBinding.viewEnterpriseLayout.tvLegalPersonIdType.setOnClickListener(this);
        // The activity-result launchers are registered during setup, because Android requires
        // registration before the activity reaches the started state.
        initMediaOperation();
    }

    private void initMediaOperation() {
        // Camera result: on success the photo at pictureUri is compressed for the current tile; on
        // failure the tile is cleared and an error is shown.
        launcher = CameraHelper.registerPictureLauncher(this, success -> {
            if (success) {
                showLoading(null);
                File file = pictureUri.getFile();
                // If the tile was cleared in the meantime, the loading indicator is dismissed and
                // nothing is compressed.
                if (uploadMenuItem == null) {
                    hideLoading();
                    return;
                }
                showLoading(null);
                presenter.compressImage(uploadMenuItem, file.getAbsolutePath(), false);
            } else {
                uploadMenuItem = null;
                toastError(getString(R.string.take_photo_failed));
            }
        });

        albumLauncher = ImagePickHelper.registerImagePicker(this, result -> {
            final Intent data = result.getData();
            // A non-OK result or missing data ends here without a message, and the chosen tile
            // stays set.
            if (Activity.RESULT_OK == result.getResultCode() && data != null) {
                final Uri uri = data.getData();
                if (uri != null) {
                    // Content that is not an image only shows a toast; the tile stays selected, so
                    // picking again still targets it.
                    if (!ImagePickHelper.isImageUri(getApplicationContext(), uri)) {
                        showToast(getString(R.string.unsupported_image_format));
                        return;
                    }
                    // The URI is converted to a file because compressImage takes a path. A failed
                    // conversion clears the tile.
                    File file = UriUtils.uriToFile(uri);
                    if (file == null) {
                        uploadMenuItem = null;
                        toastError("地址转换失败");
                        return;
                    }
                    if (uploadMenuItem == null) {
                        return;
                    }
                    showLoading(null);
                    presenter.compressImage(uploadMenuItem, file.getAbsolutePath(), false);
                } else {
                    uploadMenuItem = null;
                    toastError("选择失败");
                }
            }
        });
        // The Boolean input only triggers the launch and is not put into the intent. parseResult
        // returns the intent whatever the result code is, so the callback checks for missing data
        // itself.
        pickFileLauncher = registerForActivityResult(new ActivityResultContract<Boolean, Intent>() {
            @Override
            public Intent parseResult(int resultCode, @Nullable Intent intent) {
                return intent;
            }

            @NonNull
            @Override
            public Intent createIntent(@NonNull Context context, Boolean input) {
                Intent intent = new Intent();
                // The system document picker is limited to the PDF MIME type, with single
                // selection.
                intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                intent.setType("application/pdf");
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                return intent;
            }
        }, originIntent -> {
            // No intent came back, for example when the picker was dismissed, so nothing is shown.
            if (originIntent == null) {
                return;
            }
            Uri uri = originIntent.getData();
            if (uri == null) {
                toastError(getString(R.string.file_pick_failed));
                return;
            }
            // The document URI goes to the presenter with the current tile. Unlike photos, it is
            // not compressed.
            presenter.processPickedFile(uploadMenuItem, uri);
        });
    }

    @Override
    public void bindPresenter() {
        // Every presenter call and view callback in this class depends on this attach happening at
        // setup.
        presenter = new UpdateCertPresenter();
        presenter.attachView(this);
    }

    @Override
    public String getName() {
        return getString(R.string.update_cert);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The account is needed later for apply info, the PIN dialog and the upload. When it is
        // empty, the whole activity stack is cleared and the login screen opens.
        account = AppSettings.getInstance().getAccount();
        if (TextUtils.isEmpty(account)) {
            ActivityUtils.finishAllActivities();
            Intent loginIntent = new Intent(this, LoginActivity.class);
            startActivity(loginIntent);
            finish();
        }
    }

    /**
     * The order matters because showPopupView maps position 0 to the camera, 1 to the album and
     * anything higher to documents. The PDF entry is offered only when isPdfFile is true.
     */
    private String[] getItems(boolean isPdfFile) {
        if (isPdfFile) {
            return new String[]{getString(R.string.take_photo), getString(R.string.photo_album), getString(R.string.pdf_files)};
        } else {
            return new String[]{getString(R.string.take_photo), getString(R.string.photo_album)};
        }
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        // Rapid taps are ignored so that one tap cannot step back twice.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Pre-decrement before setUI: from the form (2) the screen returns to materials (1); from
        // materials the step becomes 0 and setUI finishes the activity.
        setUI(--currentStep);
    }

    @Override
    public void handleOnBackPressed() {
        // System back uses the same step logic, without the fast-click guard.
        setUI(--currentStep);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // The person and enterprise address views share handlers because only one of the two
        // layouts is visible for a given certificate type.
        switch (v.getId()) {
            case R.id.btn:
                operate();
                break;
            case R.id.tv_person_id_address:
            case R.id.tv_corporate_address:
                // The address type is passed through the presenter to showRegionsView, which uses
                // it to decide which field receives the picked region.
                presenter.loadRegions(false, CORPORATE_ADDRESS);
                break;
            case R.id.tv_person_unit_register_address:
            case R.id.tv_unit_register_address:
                presenter.loadRegions(false, UNIT_ADDRESS);
                break;
            case R.id.tv_unit_id_type:
                // false edits the unit ID type; true edits the legal person ID type.
                chooseIdType(false);
                break;
            case R.id.tv_legal_person_id_type:
                chooseIdType(true);
                break;
        }
    }

    private void operate() {
        // The main button validates and uploads the materials on step 1, and validates and submits
        // the form on step 2.
        switch (currentStep) {
            case UPLOAD_MATERIAL:
                uploadMaterial();
                break;
            case INFO_INPUT:
                updateCert();
                break;
        }
    }

    private void chooseIdType(boolean isLegal) {
        // Each list built here has a single entry: malaysia_id for the legal person, id_card for
        // the unit.
        String[] items = isLegal ? new String[]{getString(R.string.malaysia_id)} : new String[]{getString(R.string.id_card)};
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .navigationBarColor(Color.WHITE)
                .asBottomList(getString(R.string.please_choose_1), items,
                        null,
                        -1,
                        (position, text) -> {
                            // Each position maps to a type code. With the one-entry lists above,
                            // only position 0 is offered, which sets "1" for the legal person or
                            // "3" for the unit.
                            switch (position) {
                                case 0:
                                    if (isLegal) {
                                        legalPersonIdType = "1";
                                    } else {
                                        companyIdType = "3";
                                    }
                                    break;
                                case 1:
                                    legalPersonIdType = "3";
                                    break;
                                case 2:
                                    legalPersonIdType = "7";
                                    break;
                            }
                            // The label shows the chosen text, but updateCert sends the code held
                            // in the field, not the label.
                            if (isLegal) {
                                mVBinding.viewEnterpriseLayout.tvLegalPersonIdType.setText(text);
                            } else {
                                mVBinding.viewPersonLayout.tvUnitIdType.setText(text);
                            }

                        },
                        R.layout.bottom_list_popup, R.layout.bottom_list_item)
                .show();
    }

    @Override
    public void onChoose(int position, UploadMenuItem uploadMenuItem) {
        // Tiles without a file key are ignored and never become the current tile.
        if (uploadMenuItem == null || uploadMenuItem.getFileKey() == null) {
            return;
        }
        // The tile and position are stored before the popup opens, because the result arrives
        // later in the launcher callbacks and in processingResult.
        this.uploadMenuItem = uploadMenuItem;
        this.uploadMenuItemPosition = position;

        // Only e_a_l_key and application_form_key get the PDF option. application_form_key appears
        // in both the personal and enterprise menus, so both application forms accept PDFs.
        if ("e_a_l_key".equals(uploadMenuItem.getFileKey()) || "application_form_key".equals(uploadMenuItem.getFileKey())) {
            showPopupView(getItems(true));
        } else {
            showPopupView(getItems(false));
        }
    }

    @Override
    public void chooseFileFail(String errorMsg) {
        hideLoading();
        toastError(errorMsg);
    }

    @Override
    public void getRegionsFail(boolean isReLogin, String errorMsg) {
        hideLoading();
        if (isReLogin) {
            reLogin(errorMsg);
        } else {
            toastError(errorMsg);
        }
    }

    @Override
    public void showRegionsView(List<ProvinceEntity> data, final int addressType) {
        // A picker that is still showing is torn down before a new one is built, so two pickers
        // never stack.
        if (cityPicker != null && cityPicker.isShowing()) {
            cityPicker.destroy();
            cityPicker.cancel();
        }
        cityPicker = CityPicker.Build(this)
                .setData(data)
                .setAddressListener((index, province, city, area, town) -> {
                    // The displayed address is province, city and area joined with no separator;
                    // the town argument is not used.
                    StringBuilder cityBuilder = new StringBuilder();
                    cityBuilder.append(province.getProvinceName()).append(city.getCityName()).append(area.getAreaName());
                    String address = cityBuilder.toString();
                    // The corporate or ID address sets ent* for enterprise certificates and per*
                    // for others. The unit register address sets ent* in both cases.
                    if (CORPORATE_ADDRESS == addressType) {
                        if ("2".equals(certType)) {
                            mVBinding.viewEnterpriseLayout.tvCorporateAddress.setText(address);
                            entProvince = province.getProvinceName();
                            entCity = city.getCityName();
                            entCounty = area.getAreaName();
                        } else {
                            mVBinding.viewPersonLayout.tvPersonIdAddress.setText(address);
                            perProvince = province.getProvinceName();
                            perCity = city.getCityName();
                            perCounty = area.getAreaName();
                        }
                    } else if (UNIT_ADDRESS == addressType) {
                        if ("2".equals(certType)) {
                            mVBinding.viewEnterpriseLayout.tvUnitRegisterAddress.setText(address);
                            entProvince = province.getProvinceName();
                            entCity = city.getCityName();
                            entCounty = area.getAreaName();
                        } else {
                            mVBinding.viewPersonLayout.tvPersonUnitRegisterAddress.setText(address);
                            entProvince = province.getProvinceName();
                            entCity = city.getCityName();
                            entCounty = area.getAreaName();
                        }
                    }
                })
                .setLineColor(R.color.colorAccent)
                .setSelectColor(R.color.colorAccent)
                .setTitleColor(R.color.dark_grey)
                .setTitle(getString(R.string.please_choose_address));
        cityPicker.show();
    }

    @Override
    public void onDelete(int position, @NonNull UploadMenuItem uploadMenuItem) {
        // The file is removed from the presenter's map, so uploadMaterial treats it as missing
        // again. The tile's path is then cleared and the tile redrawn.
        presenter.removeUploadedFile(uploadMenuItem.getFileKey());
        uploadMenuItem.setFilePath(null);
        menuAdapter.updateItem(position, uploadMenuItem);
    }

    /**
     * Lays out the screen for the step reached by back navigation. Any step other than 1 or 2
     * closes the activity.
     */
    private void setUI(final int step) {
        switch (step) {
            case UPLOAD_MATERIAL:
                mVBinding.materialLayout.setVisibility(View.VISIBLE);
                mVBinding.viewEnterpriseLayout.enterpriseLayout.setVisibility(View.GONE);
                mVBinding.viewPersonLayout.personLayout.setVisibility(View.GONE);
                // The extension fields appear only on the form step.
                mVBinding.viewExtensionLayout.extensionLayout.setVisibility(View.GONE);
                mVBinding.btn.setText(R.string.material_submit);
                break;
            case INFO_INPUT:
                mVBinding.btn.setText(R.string.confirm);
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
     * Moves forward into the form. Setting currentStep here makes later button taps call
     * updateCert and makes back return to the materials.
     */
    private void showFormLayout() {
        currentStep = INFO_INPUT;
        mVBinding.materialLayout.setVisibility(View.GONE);
        mVBinding.viewExtensionLayout.extensionLayout.setVisibility(View.VISIBLE);
        mVBinding.btn.setText(R.string.confirm);
        if ("2".equals(certType)) {
            mVBinding.viewPersonLayout.personLayout.setVisibility(View.GONE);
            mVBinding.viewEnterpriseLayout.enterpriseLayout.setVisibility(View.VISIBLE);
        } else {
            mVBinding.viewPersonLayout.personLayout.setVisibility(View.VISIBLE);
            mVBinding.viewEnterpriseLayout.enterpriseLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Bottom list of upload sources. The position-to-action mapping below relies on the order
     * returned by getItems.
     */
    private void showPopupView(String[] items) {
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true).hasNavigationBar(true)
                .navigationBarColor(Color.WHITE)
                .asBottomList(getString(R.string.please_choose), items,
                        null,
                        -1,
                        (position, text) -> {
                            if (position == 0) {
                                // The camera request goes through the PermissionsDispatcher
                                // wrapper, which calls requestCameraPermissions once CAMERA is
                                // granted.
                                UpdateCertActivityPermissionsDispatcher.requestCameraPermissionsWithPermissionCheck(this);
                            } else if (position == 1) {
                                storagePermissionCheck(IMAGE_TYPE);
                            } else {
                                // Any position past 1 is the PDF entry, which exists only in the
                                // getItems(true) list.
                                storagePermissionCheck(DOC_TYPE);
                            }
                        },
                        R.layout.upload_list_popup, R.layout.upload_list_item)
                .show();
    }

    public void storagePermissionCheck(String requestSource) {
        // From Android 13 the legacy storage permissions are never granted, and the pickers need
        // none, so they open directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestStoragePermissions23(requestSource);
            return;
        }
        if (IMAGE_TYPE.equals(requestSource)) {
            // Below Android 6.0 there are no runtime permissions, so the album opens directly.
            // Below Android 13, document picks always go through the dispatcher.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                UpdateCertActivityPermissionsDispatcher.requestStoragePermissions23WithPermissionCheck(this, IMAGE_TYPE);
            } else {
                albumLauncher.launch(ImagePickHelper.createImagePickIntent());
            }
        } else {
            UpdateCertActivityPermissionsDispatcher.requestStoragePermissions23WithPermissionCheck(this, DOC_TYPE);
        }
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    public void requestCameraPermissions() {
        // A fresh photo record is created for each capture, so the callback always reads this
        // capture's file.
        pictureUri = CameraHelper.createPhotoRecord(getApplicationContext());
        CameraHelper.launchCapture(launcher, pictureUri.getUri());
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void requestStoragePermissions23(String requestSource) {
        // The request source picks the picker; an unknown source opens nothing.
        if (IMAGE_TYPE.equals(requestSource)) {
            albumLauncher.launch(ImagePickHelper.createImagePickIntent());
        } else if (DOC_TYPE.equals(requestSource)) {
            // The true argument only satisfies the contract's input type.
            pickFileLauncher.launch(true);
        }
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    public void showNeverAskForCameraPermission() {
        // Shown when the camera permission was denied with never-ask-again, so the user is pointed
        // to the settings dialog instead.
        DialogUtils.showPermissionDialog(this, getString(R.string.never_ask_camera_permission));
    }


    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void showNeverAskForStoragePermission23() {
        DialogUtils.showPermissionDialog(this, getString(R.string.never_ask_storage_permission));
    }

    @Override
    protected void onDestroy() {
        // The picker is cancelled and destroyed and the launchers are unregistered before
        // super.onDestroy, so no callback runs against a destroyed activity.
        if (cityPicker != null) {
            cityPicker.cancel();
            cityPicker.destroy();
        }
        cityPicker = null;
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
    public void processingResult(UploadMenuItem uploadMenuItem) {
        // Result of the presenter's compress or file-processing step, applied at the position
        // saved in onChoose.
        hideLoading();
        menuAdapter.updateItem(uploadMenuItemPosition, uploadMenuItem);
    }

    private void uploadMaterial() {
        // The presenter's map goes from file key to file. Required keys are checked in tile order
        // and only the first missing one is reported; for example, an enterprise upload with only
        // enterprise_lic_key stops at the ea_lic_not_uploaded message.
        Map<String, File> fileMap = presenter.getUploadedFiles();
        // Any certificate type other than "1" is checked against the enterprise list.
        if ("1".equals(certType)) {
            if (fileMap.get("applicant_id_front_key") == null) {
                toastError(getString(R.string.id_card_front_material_uploaded));
                return;
            } else if (fileMap.get("applicant_id_back_key") == null) {
                toastError(getString(R.string.id_card_back_material_uploaded));
                return;
            } else if (fileMap.get("application_form_key") == null) {
                toastError(getString(R.string.application_form_not_uploaded));
                return;
            }
        } else {
            if (fileMap.get("enterprise_lic_key") == null) {
                showToast(getString(R.string.enterprise_lic_not_uploaded));
                return;
            } else if (fileMap.get("e_a_l_key") == null) {
                showToast(getString(R.string.ea_lic_not_uploaded));
                return;
            } else if (fileMap.get("applicant_id_front_key") == null) {
                showToast(getString(R.string.id_card_front_material_uploaded));
                return;
            } else if (fileMap.get("applicant_id_back_key") == null) {
                showToast(getString(R.string.id_card_back_material_uploaded));
                return;
            } else if (fileMap.get("application_form_key") == null) {
                showToast(getString(R.string.form_not_uploaded));
                return;
            } else if (fileMap.get("ent_legal_person_face") == null) {
                toastError(getString(R.string.face_image_not_uploaded));
                return;
            }
        }
        // Once every required file is present, regions are preloaded with flag true and address
        // type -1, then the apply info is requested. -1 matches neither address branch in
        // showRegionsView, so no field is filled from that call. The loading indicator stays up
        // until a callback hides it.
        presenter.loadRegions(true, -1);
        showLoading(null);
        presenter.loadApplyInfo(account, certificateInfo);
    }

    /**
     * Static entry point. A null activity is ignored. The certificate, portrait path and a type
     * string go in as extras, with the type under "cert_type_key".
     */
    public static void start(Activity activity, CertificateInfo certificateInfo, String portraitPath, String certType) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, UpdateCertActivity.class);
        intent.putExtra(CERTIFICATE, certificateInfo);
        intent.putExtra(PORTRAIT, portraitPath);
        intent.putExtra("cert_type_key", certType);
        activity.startActivity(intent);
    }

    @Override
    public void onTemplateRequired(CertApplyInfo certApplyInfo, UserInfo corporateInfo, TemplateCertApplyInfo entAppInfo) {
        // If any of the three inputs is null, the loading indicator is hidden and the same error
        // is shown. currentStep stays on materials, so the user can tap submit again.
        if (corporateInfo == null) {
            hideLoading();
            toastError(getString(R.string.attempt_base_failed));
            return;
        }
        if (certApplyInfo == null) {
            hideLoading();
            toastError(getString(R.string.attempt_base_failed));
            return;
        }
        if (entAppInfo == null) {
            hideLoading();
            toastError(getString(R.string.attempt_base_failed));
            return;
        }
        entAppInfo.setMaterial("1");
        corporateName = corporateInfo.getUserName();
        corporateIdType = corporateInfo.getIdentityType();
        corporateIdNum = corporateInfo.getIdentityNum();
        corporateEmail = corporateInfo.getEmail();
        // The user's name, ID type, ID number and email must all be non-empty, or the form is not
        // opened.
        if (TextUtils.isEmpty(corporateName) || TextUtils.isEmpty(corporateIdType)
                || TextUtils.isEmpty(corporateIdNum) || TextUtils.isEmpty(corporateEmail)) {
            hideLoading();
            toastError(getString(R.string.attempt_base_failed));
            return;
        }
        // Enterprise: the corporate identity fields are filled and locked, then company info is
        // requested. Personal: the fields are filled from the apply info and the form opens at
        // once.
        if ("2".equals(certType)) {
            mVBinding.viewEnterpriseLayout.etCorporateName.setText(corporateName);
            mVBinding.viewEnterpriseLayout.etCorporateName.setEnabled(false);
            // ID type code mapping: "1" shows malaysia_id, "3" shows resident_id_card, and any
            // other code shows passport.
            if ("1".equals(corporateIdType)) {
                mVBinding.viewEnterpriseLayout.tvCorporateIdType.setText(R.string.malaysia_id);
            } else if ("3".equals(corporateIdType)) {
                mVBinding.viewEnterpriseLayout.tvCorporateIdType.setText(R.string.resident_id_card);
            } else {
                mVBinding.viewEnterpriseLayout.tvCorporateIdType.setText(R.string.passport);
            }
            mVBinding.viewEnterpriseLayout.tvCorporateIdType.setEnabled(false);
            mVBinding.viewEnterpriseLayout.etCorporateIdNum.setText(corporateIdNum);
            mVBinding.viewEnterpriseLayout.etCorporateIdNum.setEnabled(false);
            mVBinding.viewEnterpriseLayout.etCorporateEmail.setText(corporateEmail);
            companyIdType = "3";
            // Each saved address is shown only when all three of its parts are known. The unit
            // register address is also locked once it is filled.
            if (perProvince != null && perCity != null && perCounty != null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(perProvince).append(perCity).append(perCounty);
                mVBinding.viewEnterpriseLayout.tvCorporateAddress.setText(stringBuilder.toString());
            }
            if (entProvince != null && entCity != null && entCounty != null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(entProvince).append(entCity).append(entCounty);
                mVBinding.viewEnterpriseLayout.tvUnitRegisterAddress.setText(stringBuilder.toString());
                mVBinding.viewEnterpriseLayout.tvUnitRegisterAddress.setEnabled(false);
            }
            // Legal card type mapping: "1" and "3" keep their labels. Any other code, for example
            // "5", shows other_id_type and is rewritten to "7", which updateCert then sends.
            legalPersonIdType = certApplyInfo.getLegalCardType();
            if ("1".equals(legalPersonIdType)) {
                mVBinding.viewEnterpriseLayout.tvLegalPersonIdType.setText(R.string.malaysia_id);
            } else if ("3".equals(legalPersonIdType)) {
                mVBinding.viewEnterpriseLayout.tvLegalPersonIdType.setText(R.string.resident_id_card);
            } else {
                mVBinding.viewEnterpriseLayout.tvLegalPersonIdType.setText(R.string.other_id_type);
                legalPersonIdType = "7";
            }
            // The legal person fields and the unit fields are locked here; onCompanyGot fills
            // their values.
            mVBinding.viewEnterpriseLayout.tvLegalPersonIdType.setEnabled(false);
            mVBinding.viewEnterpriseLayout.etUnitIdNum.setEnabled(false);
            mVBinding.viewEnterpriseLayout.etOrganizationNum.setText(certApplyInfo.getOrganizationCode());
            mVBinding.viewEnterpriseLayout.etOrganizationName.setText(certApplyInfo.getOrganization());
            mVBinding.viewEnterpriseLayout.etUnit.setEnabled(false);
            mVBinding.viewEnterpriseLayout.etLegalPersonName.setEnabled(false);
            mVBinding.viewEnterpriseLayout.etLegalPersonIdNum.setEnabled(false);
            mVBinding.viewEnterpriseLayout.etCorporateDepartment.setText(certApplyInfo.getDepartment());
            // The loading indicator stays visible here; onCompanyGot hides it and opens the form.
            presenter.loadCompanyInfo(certificateInfo.getCertSN());
        } else {
            // Personal branch: loading is hidden immediately because no further lookup follows.
            hideLoading();
            // The address triples and the unit card type are replaced by the apply info's values,
            // overwriting any earlier picks.
            perProvince = certApplyInfo.getPerProvince();
            perCity = certApplyInfo.getPerCity();
            perCounty = certApplyInfo.getPerCounty();
            entProvince = certApplyInfo.getEntProvince();
            entCity = certApplyInfo.getEntCity();
            entCounty = certApplyInfo.getEntCounty();
            companyIdType = certApplyInfo.getUnitCardType();
            mVBinding.viewPersonLayout.etPersonName.setText(corporateName);
            // When the template flag is "1", the name field gets the arrow marker and is enabled
            // only if it is empty; otherwise its enabled state is left unchanged. Any other flag
            // clears the marker and enables the field.
            if ("1".equals(entAppInfo.getName())) {
                setDrawableLeft(mVBinding.viewPersonLayout.tvPersonName, R.mipmap.ic_draw_arrow);
                if (TextUtils.isEmpty(mVBinding.viewPersonLayout.etPersonName.getText().toString())) {
                    mVBinding.viewPersonLayout.etPersonName.setEnabled(true);
                }
            } else {
                setDrawableLeft(mVBinding.viewPersonLayout.tvPersonName, -1);
                mVBinding.viewPersonLayout.etPersonName.setEnabled(true);
            }
            if ("1".equals(corporateIdType)) {
                mVBinding.viewPersonLayout.tvPersonIdType.setText(R.string.malaysia_id);
            } else if ("3".equals(corporateIdType)) {
                mVBinding.viewPersonLayout.tvPersonIdType.setText(R.string.resident_id_card);
            } else {
                mVBinding.viewPersonLayout.tvPersonIdType.setText(R.string.passport);
            }
            mVBinding.viewPersonLayout.etPersonIdNum.setText(corporateIdNum);
            mVBinding.viewPersonLayout.etPersonEmail.setText(corporateEmail);
            // Email follows the same marker and enable rule as the name field above.
            if ("1".equals(entAppInfo.getEmail())) {
                setDrawableLeft(mVBinding.viewPersonLayout.tvPersonEmail, R.mipmap.ic_draw_arrow);
                if (TextUtils.isEmpty(mVBinding.viewPersonLayout.etPersonEmail.getText().toString())) {
                    mVBinding.viewPersonLayout.etPersonEmail.setEnabled(true);
                }
            } else {
                setDrawableLeft(mVBinding.viewPersonLayout.tvPersonEmail, -1);
                mVBinding.viewPersonLayout.etPersonEmail.setEnabled(true);
            }
            if (perProvince != null && perCity != null && perCounty != null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(perProvince).append(perCity).append(perCounty);
                mVBinding.viewPersonLayout.tvPersonIdAddress.setText(stringBuilder.toString());
            }
            // The ID address title is only marked or unmarked; its enabled state is not changed.
            if ("1".equals(entAppInfo.getProvince())) {
                setDrawableLeft(mVBinding.viewPersonLayout.tvPersonIdAddressTitle, R.mipmap.ic_draw_arrow);
            } else {
                setDrawableLeft(mVBinding.viewPersonLayout.tvPersonIdAddressTitle, -1);
            }
            if (entProvince != null && entCity != null && entCounty != null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(entProvince).append(entCity).append(entCounty);
                mVBinding.viewPersonLayout.tvPersonUnitRegisterAddress.setText(stringBuilder.toString());
            }
            mVBinding.viewPersonLayout.etPersonUnit.setText(certApplyInfo.getUnitName());
            // Only code "3" sets a label; any other code leaves the current label text unchanged.
            if ("3".equals(companyIdType)) {
                mVBinding.viewPersonLayout.tvUnitIdType.setText(R.string.id_card);
            }
            mVBinding.viewPersonLayout.etUnitIdNum.setText(certApplyInfo.getUnitCardNum());
            mVBinding.viewPersonLayout.etOrganizationName.setText(certApplyInfo.getOrganization());
            mVBinding.viewPersonLayout.etOrganizationNum.setText(certApplyInfo.getOrganizationCode());
            mVBinding.viewPersonLayout.etCorporateDepartment.setText(certApplyInfo.getDepartment());
            // Opens the form for personal certificates; the enterprise path opens it from
            // onCompanyGot.
            showFormLayout();
        }
        // The extension fields are filled for both types. On the enterprise path this runs before
        // company info arrives.
        mVBinding.viewExtensionLayout.etExtension1.setText(certApplyInfo.getExtend1());
        mVBinding.viewExtensionLayout.etExtension2.setText(certApplyInfo.getExtend2());
        mVBinding.viewExtensionLayout.etExtension3.setText(certApplyInfo.getExtend3());
    }

    @Override
    public void onCompanyGot(CompanyInfo ci) {
        // Loading is hidden first, so it is also dismissed when no company is returned.
        hideLoading();
        if (ci == null) {
            toastError("未获取到企业信息");
            return;
        }
        // The company's address replaces the ent* triple. If any part is missing, the unit
        // register address text is cleared.
        entProvince = ci.getEntProvince();
        entCity = ci.getEntCity();
        entCounty = ci.getEntCounty();
        mVBinding.viewEnterpriseLayout.etUnitIdNum.setText(ci.getSocialCreditCode());
        mVBinding.viewEnterpriseLayout.etUnit.setText(ci.getName());
        mVBinding.viewEnterpriseLayout.etLegalPersonName.setText(ci.getCorporateName());
        // The legal ID number comes from the getEncCorporateCardNum value, and updateCert later
        // sends this field's text as the legal card number.
        mVBinding.viewEnterpriseLayout.etLegalPersonIdNum.setText(ci.getEncCorporateCardNum());
        if (entProvince != null && entCity != null && entCounty != null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(entProvince).append(entCity).append(entCounty);
            mVBinding.viewEnterpriseLayout.tvUnitRegisterAddress.setText(stringBuilder.toString());
        } else {
            mVBinding.viewEnterpriseLayout.tvUnitRegisterAddress.setText("");
        }
        showFormLayout();
    }

    /**
     * -1 is the sentinel for clearing the left drawable. setBounds is required because
     * setCompoundDrawables draws with the drawable's own bounds, unlike
     * setCompoundDrawablesWithIntrinsicBounds.
     */
    private void setDrawableLeft(TextView textView, int res) {
        if (textView == null) {
            return;
        }
        try {
            if (res != -1) {
                Drawable drawable = getResources().getDrawable(res);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(drawable, null, null, null);
            } else {
                textView.setCompoundDrawables(null, null, null, null);
            }
        } catch (Exception e) {
            // Failures such as a missing resource are logged, and the label keeps its previous
            // drawable.
            LogUtils.logError(e, "setDrawableLeft exception");
        }
    }

    @Override
    public void onManualReviewPrompt(CertificateInfo certificateInfo, CertApplyInfo certApplyInfo, String message) {
        hideLoading();
        // Confirming shows loading and submits the update with the certificate and apply info
        // passed in; cancelling only closes the dialog.
        showCenterDialog(getString(R.string.prompt), message, getString(R.string.cancel), getString(R.string.confirm), () -> {
            showLoading(null);
            presenter.submitCertUpdate(certificateInfo, certApplyInfo);
        }, null);
    }

    @Override
    public void onPermissionUnGrant() {
        hideLoading();
        // Confirming the dialog closes the screen, because the update cannot continue without the
        // permission.
        showConfirmDialog(getString(R.string.prompt), getString(R.string.app_permission), null, this::finish);
    }

    private void showPinDialog(final CertApplyInfo applyInfo) {
        String title = getString(R.string.enter_pin);
        // needsNewPin starts true and becomes false when CertManager reports an application for
        // this account; the title then switches to set_up_new_pin.
        boolean needsNewPin = true;
        // The flag is passed on to SheetPinDialog inverted, as its single-PIN switch.
        if (CertManager.getInstance().hasApplication(account)) {// 应用不存在时需设置新PIN
            needsNewPin = false;
            title = getString(R.string.set_up_new_pin);
        }
        // On confirm, only the first PIN is forwarded, together with the account, the certificate
        // field, the apply info and the portrait path. Cancel does nothing and shows no loading
        // indicator.
        new SheetPinDialog(this, title, new SheetPinDialog.PinListener() {
            @Override
            public void onConfirm(String pin, String rePin) {
                showLoading(null);
                presenter.uploadAndVerify(pin, account, certificateInfo, applyInfo, portraitPath);
            }

            @Override
            public void onCancel() {

            }
        }, !needsNewPin, true).show();
    }

    @Override
    public void onOcrResult(BisLicInfo licInfo) {
        // When the recognized license is present, its name and credit code fill the unit fields.
        // The apply info is requested whether or not anything was recognized.
        if (licInfo != null) {
            String name = licInfo.getName();
            String unitIdNo = licInfo.getCreditcode();
            mVBinding.viewEnterpriseLayout.etUnit.setText(name);
            mVBinding.viewEnterpriseLayout.etUnitIdNum.setText(unitIdNo);
        }
        presenter.loadApplyInfo(account, certificateInfo);
    }

    @Override
    public void onFail(boolean isReLogin, String errorMsg) {
        // Errors that need a new login go to reLogin; others are shown as a toast after the
        // loading indicator is hidden.
        hideLoading();
        if (isReLogin) {
            reLogin(errorMsg);
        } else {
            toastError(errorMsg);
        }
    }

    @Override
    public void onDone() {
        hideLoading();
    }

    /**
     * Shows the enterprise check error in a dialog with only a dismiss button; any loading
     * indicator is left as it is.
     */
    public void onEntCheckFail(String errMsg) {
        showConfirmDialog(getString(R.string.prompt), errMsg, getString(R.string.there_i_know), null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the PermissionsDispatcher helper, which runs the matching
        // @NeedsPermission method when granted or the @OnNeverAskAgain method when permanently
        // denied.
        UpdateCertActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void updateCert() {
        // The form is written into a copy obtained from the presenter. If there is no copy, the
        // tap does nothing.
        CertApplyInfo applyInfo = presenter.copyApplyInfo();
        if (applyInfo == null) {
            return;
        }
        String entName;
        // Enterprise checks run in order: unit name, credit code, register address, legal person
        // name, legal ID type label, legal ID number. The first failure shows its message and
        // stops the submission.
        if ("2".equals(certType)) {
            entName = mVBinding.viewEnterpriseLayout.etUnit.getText().toString().trim();
            if (TextUtils.isEmpty(entName)) {
                toastError(getString(R.string.warn_ent_name));
                return;
            }
            applyInfo.setUnitName(entName);
            applyInfo.setUnitCardType(companyIdType);
            String entIdNum = mVBinding.viewEnterpriseLayout.etUnitIdNum.getText().toString().trim();
            // The enterprise unit number must pass ValidationUtils.isValidSocialCreditCode, or submission
            // stops.
            if (ValidationUtils.isValidSocialCreditCode(entIdNum)) {
                applyInfo.setUnitCardNum(entIdNum);
            } else {
                toastError(getString(R.string.warn_ent_id_num));
                return;
            }
            applyInfo.setOrganization(mVBinding.viewEnterpriseLayout.etOrganizationName.getText().toString().trim());
            applyInfo.setOrganizationCode(mVBinding.viewEnterpriseLayout.etOrganizationNum.getText().toString().trim());
            String entAddr = mVBinding.viewEnterpriseLayout.tvUnitRegisterAddress.getText().toString().trim();
            if (TextUtils.isEmpty(entAddr)) {
                toastError(getString(R.string.register_address_prompt));
                return;
            }
            String corpName = mVBinding.viewEnterpriseLayout.etLegalPersonName.getText().toString().trim();
            if (TextUtils.isEmpty(corpName)) {
                toastError(getString(R.string.legal_enterprise_person_name));
                return;
            }
            applyInfo.setLegalName(corpName);
            // Only the label is checked for emptiness. The code actually sent is
            // legalPersonIdType, as set by chooseIdType or onTemplateRequired.
            String legalIdType = mVBinding.viewEnterpriseLayout.tvLegalPersonIdType.getText().toString().trim();
            if (TextUtils.isEmpty(legalIdType)) {
                toastError(getString(R.string.please_choose_1));
                return;
            } else {
                applyInfo.setLegalCardType(legalPersonIdType);
            }
            String idNum = mVBinding.viewEnterpriseLayout.etLegalPersonIdNum.getText().toString().trim();
            if (TextUtils.isEmpty(idNum)) {
                toastError(getString(R.string.legal_person_id_no));
                return;
            }
            applyInfo.setLegalCardNum(idNum);
            applyInfo.setDepartment(mVBinding.viewEnterpriseLayout.etCorporateDepartment.getText().toString().trim());
        } else {
            // Personal path: the unit name is trimmed but the other unit and organization fields
            // are copied as typed. Only the ID address text is required.
            applyInfo.setUnitName(mVBinding.viewPersonLayout.etPersonUnit.getText().toString().trim());
            applyInfo.setUnitCardType(companyIdType);
            applyInfo.setUnitCardNum(mVBinding.viewPersonLayout.etUnitIdNum.getText().toString());
            applyInfo.setOrganization(mVBinding.viewPersonLayout.etOrganizationName.getText().toString());
            applyInfo.setOrganizationCode(mVBinding.viewPersonLayout.etOrganizationNum.getText().toString());
            applyInfo.setDepartment(mVBinding.viewPersonLayout.etCorporateDepartment.getText().toString());
            if (TextUtils.isEmpty(mVBinding.viewPersonLayout.tvPersonIdAddress.getText().toString())) {
                showToast(getString(R.string.prompt_id_address));
                return;
            }
        }
        // Extension fields are trimmed and may be empty.
        String extend1 = mVBinding.viewExtensionLayout.etExtension1.getText().toString().trim();
        String extend2 = mVBinding.viewExtensionLayout.etExtension2.getText().toString().trim();
        String extend3 = mVBinding.viewExtensionLayout.etExtension3.getText().toString().trim();
        applyInfo.setExtend1(extend1);
        applyInfo.setExtend2(extend2);
        applyInfo.setExtend3(extend3);
        // The confirm button, labelled there_i_know, runs the lambda. It overwrites the copy's
        // name, email and card number with the presenter's user info and then asks for the PIN.
        showCenterDialog(getString(R.string.prompt), getString(R.string.cert_update_again_confirm)
                , getString(R.string.cancel), getString(R.string.there_i_know), () -> {
                    UserInfo userInfo = presenter.getUserInfo();
                    applyInfo.setName(userInfo.getUserName());
                    applyInfo.setEmail(userInfo.getEmail());
                    applyInfo.setCardNum(userInfo.getIdentityNum());
                    showPinDialog(applyInfo);
                }, null);
    }

    @Override
    public void reVerify() {
        // After the dialog, the motion-detection check restarts with the certificate type and
        // "apply", and this screen closes.
        showConfirmDialog(getString(R.string.prompt), getString(R.string.retry_incomplete_reverify), getString(R.string.there_i_know), () -> {
            MotionDetectActivity.start(UpdateCertActivity.this, certType, "apply");
            this.finish();
        });
    }

    @Override
    public void onUpdateSuccess(CertData certData) {
        // The certificate detail screen is closed immediately, before the user dismisses the
        // success dialog.
        ActivityUtils.finishActivity(CertDetailActivity.class);
        showConfirmDialog(getString(R.string.prompt), getString(R.string.update_cert_success), getString(R.string.there_i_know), () -> {
            // The event, with success true and "update_cert_event" in its account field, is posted
            // only after the user dismisses the dialog, just before this screen finishes.
            CertOperationEvent certOperationEvent = new CertOperationEvent();
            certOperationEvent.setSuccess(true);
            certOperationEvent.setAccount("update_cert_event");
            EventBus.getDefault().post(certOperationEvent);
            finish();
        });
    }
}
