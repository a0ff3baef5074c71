/*
 * Runs the screen where a user registers or re-submits a company: it collects company and
 * legal-person details, collects document photos or files, validates everything and hands a
 * request to CompanyRegisterPresenter. Picture, album and PDF results come back through launchers
 * registered in setListeners, and each goes to the presenter against the UploadMenuItem that was
 * tapped last. memberType drives the whole flow: it picks which upload list is shown, which files
 * submit demands and whether submission goes through an enterprise check and face detection first.
 * The static entLogo carries a logo string from start into the new instance, and onDestroy clears
 * it.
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.adapter.UploadMenuAdapter;
import com.ixsanix.jshlht.databinding.ActivityCompanyCreationBinding;
import com.ixsanix.jshlht.entity.BisLicInfo;
import com.ixsanix.jshlht.entity.CompanyInfo;
import com.ixsanix.jshlht.entity.UploadMenuItem;
import com.ixsanix.jshlht.entity.UserInfo;
import com.ixsanix.jshlht.entity.request.CompanyReqInfo;
import com.ixsanix.jshlht.recycler.GridSpacingItemDecoration;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.ixsanix.ui.citypicker.CityPicker;
import com.ixsanix.ui.citypicker.entity.ProvinceEntity;
import com.ixsanix.ui.titlebar.TitleBar;
import com.ixsanix.ui.xpopup.XPopup;
import com.ixsanix.utils.utilcode.util.UriUtils;

import com.valnotia.helper.AppSettings;
import com.valnotia.helper.CameraHelper;
import com.valnotia.helper.ImagePickHelper;

import app.event.PressedFlag;
import app.event.SelectedFlag;
import app.company.BusinessLicenseView;
import app.company.CompanyRegisterPresenter;

import util.ClickUtils;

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
public class CompanyCreationActivity extends AppBaseActivity<CompanyRegisterPresenter, ActivityCompanyCreationBinding> implements UploadMenuAdapter.UploadActionListener, View.OnClickListener, BusinessLicenseView {
    /**
     * Intent extra key under which start stores the CompanyInfo that initViews reads back.
     */
    private static final String COMPANY = "company";
    /**
     * Tokens passed through storagePermissionCheck and requestStoragePermissions23 to pick the
     * album or the PDF picker.
     */
    private final static String IMAGE_TYPE = "image_type";
    private final static String DOC_TYPE = "doc_type";
    private CompanyReqInfo companyReqInfo;
    private CityPicker cityPicker;
    /**
     * Static so that start, which has no instance yet, can pass the logo string to the activity it
     * launches without putting it in the Intent; onDestroy resets it except on configuration
     * changes.
     */
    private static String entLogo;
    /**
     * Names of the chosen province, city and county; submit needs all three to be non-empty.
     */
    private String entProvince, entCity, entCounty;
    private UploadMenuAdapter menuAdapter;
    /**
     * The upload item the user tapped last. Every launcher callback uploads against it, so it has
     * to be set before a picker opens.
     */
    private UploadMenuItem uploadMenuItem;
    /**
     * Lazily built option labels: items has camera, album and file entries, and items2 has only
     * camera and album.
     */
    private String[] items, items2;
    /**
     * Photo record created just before the camera launches; the camera callback reads its file
     * after a successful capture.
     */
    private CameraHelper.PhotoRecord pictureUri;
    private String idCardNum, username, account;
    /**
     * Upload lists are cached per member type, so switching identity back and forth keeps the
     * files already picked on each list.
     */
    private List<UploadMenuItem> adminMenuItemLists;
    private List<UploadMenuItem> legalPersonMenuItemLists;

    /**
     * 成员类型
     */
    private String memberType = "2";

    /**
     * 证件类型
     */
    private String idType = "1";

    private ActivityResultLauncher<Uri> launcher;
    private ActivityResultLauncher<Intent> albumLauncher;
    private ActivityResultLauncher<Boolean> pickFileLauncher;
    /**
     * Adapter position of uploadMenuItem, recorded in onChoose so processingResult can refresh the
     * right grid cell.
     */
    private int uploadMenuItemPosition;

    /**
     * 选择法定代表人证件类型
     */
    private void chooseIdType() {
        // Offers one option only, so any pick sets idType to "1" and shows the chosen label.
        String[] items = new String[]{getString(R.string.user_id_card)};

        new XPopup.Builder(this).isDestroyOnDismiss(true).dismissOnBackPressed(true).dismissOnTouchOutside(true).navigationBarColor(Color.WHITE).asBottomList(getString(R.string.choose_id_type), items, null, -1, (position, text) -> {
            idType = "1";
            mVBinding.companyInfoLayout.tvLegalPersonIdType.setText(text);
        }, R.layout.xpopup_choice_list, R.layout.xpopup_choice_item).show();
    }

    /**
     * 选择法定代表人/委托代理人
     */
    private void chooseIdentity() {
        // Position 0 (ent_legal_person) locks the legal-person fields and refills them from the
        // stored username and idCardNum. Position 1 (ent_admin) unlocks and clears them. Both
        // rebuild the upload grid for the new memberType.
        String[] items = new String[]{getString(R.string.ent_legal_person), getString(R.string.ent_admin)};

        new XPopup.Builder(this).isDestroyOnDismiss(true).dismissOnBackPressed(true).dismissOnTouchOutside(true).navigationBarColor(Color.WHITE).asBottomList(getString(R.string.choose_identity), items, null, -1, (position, text) -> {
            idType = null;
            switch (position) {
                case 0:
                    memberType = "2";
                    mVBinding.companyInfoLayout.etLegalPersonName.setEnabled(false);
                    mVBinding.companyInfoLayout.etLegalPersonIdNum.setEnabled(false);
                    mVBinding.companyInfoLayout.tvLegalPersonIdType.setEnabled(false);
                    // Rebuilt before setLegalPerson so the grid switches to the legal-person list
                    // that has three required files.
                    initUploadMenuView();
                    setLegalPerson(username, idCardNum);
                    break;
                case 1:
                    memberType = "1";
                    mVBinding.companyInfoLayout.etLegalPersonName.setEnabled(true);
                    mVBinding.companyInfoLayout.etLegalPersonName.setText("");
                    mVBinding.companyInfoLayout.etLegalPersonIdNum.setEnabled(true);
                    mVBinding.companyInfoLayout.etLegalPersonIdNum.setText("");
                    mVBinding.companyInfoLayout.tvLegalPersonIdType.setEnabled(true);
                    initUploadMenuView();
                    break;
            }
            mVBinding.tvIdentity.setText(text);
        }, R.layout.xpopup_choice_list, R.layout.xpopup_choice_item).show();
    }

    /**
     * 获取相机和相册的选项列表标题
     */
    private String[] getItems(boolean isEnterprise) {
        // The labels are built once and reused; the boolean only decides whether the third "pick
        // file" label is included.
        if (isEnterprise) {
            if (null == items) {
                items = new String[]{getString(R.string.app_take_picture), getString(R.string.app_pick_picture_from_album), getString(R.string.pick_file)};
            }
            return items;
        } else {
            if (null == items2) {
                items2 = new String[]{getString(R.string.app_take_picture), getString(R.string.app_pick_picture_from_album)};
            }
            return items2;
        }
    }

    private void initMediaOperation() {
        // Camera callback: on success the file captured into pictureUri is compressed and uploaded
        // for the current item. The presenter gets a flag that is true only when that item is the
        // business licence ("enterprise_lic_key"). On failure the pending item is dropped.
        launcher = CameraHelper.registerPictureLauncher(this, result -> {
            if (result) {
                showLoading(null);
                File imgFile = pictureUri.getFile();
                // Without a target item there is nothing to upload, so the spinner is hidden again
                // before returning.
                if (null == uploadMenuItem) {
                    hideLoading();
                    return;
                }
                showLoading(null);
                boolean enterpriseRegister = "enterprise_lic_key".equals(uploadMenuItem.getFileKey());
                presenter.compressAndUpload(uploadMenuItem, imgFile.getAbsolutePath(), enterpriseRegister);
            } else {
                uploadMenuItem = null;
                toastError(getString(R.string.take_photo_failure));
            }
        });

        // Album callback: cancellations or results without data are ignored. Otherwise the URI has
        // to resolve to an image and to a File before it is uploaded, with the same licence flag
        // as the camera path.
        albumLauncher = ImagePickHelper.registerImagePicker(this, result -> {
            Intent data = result.getData();
            if (Activity.RESULT_OK == result.getResultCode() && null != data) {
                Uri uri = data.getData();
                if (null == uri) {
                    uploadMenuItem = null;
                    toastError("选择失败");
                    return;
                }
                // A non-image choice only shows a format tip and keeps uploadMenuItem, so the user
                // can pick again for the same slot.
                if (!ImagePickHelper.isImageUri(getApplicationContext(), uri)) {
                    showToast(getString(R.string.png_jpeg_tip));
                    return;
                }
                File imgFile = UriUtils.uri2File(uri);
                if (null == imgFile) {
                    uploadMenuItem = null;
                    toastError("地址转换失败");
                    return;
                }
                if (null == uploadMenuItem) {
                    return;
                }
                showLoading(null);
                boolean enterpriseRegister = "enterprise_lic_key".equals(uploadMenuItem.getFileKey());
                presenter.compressAndUpload(uploadMenuItem, imgFile.getAbsolutePath(), enterpriseRegister);
            }
        });

        // Custom contract that opens the system document picker for a single PDF and passes back
        // the raw result Intent.
        pickFileLauncher = registerForActivityResult(new ActivityResultContract<Boolean, Intent>() {
            @NonNull
            @Override
            public Intent createIntent(@NonNull Context context, Boolean input) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                intent.setType("application/pdf");
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                return intent;
            }

            @Override
            public Intent parseResult(int resultCode, @Nullable Intent intent) {
                // Returns the Intent as is, so a cancelled pick usually arrives as null and is
                // ignored below.
                return intent;
            }
        }, result -> {
            if (null == result) {
                return;
            }
            Uri uri = result.getData();
            if (null == uri) {
                toastError(getString(R.string.file_choose_fail));
                return;
            }
            // Hands the URI to the presenter for the current item; a failure comes back through
            // chooseFileFail.
            presenter.chooseFile(uploadMenuItem, uri);
        });
    }

    private void initUploadMenuView() {
        List<UploadMenuItem> items = null;
        // memberType "1" shows seven slots: the licence, both sides of two ID cards, the
        // authorisation letter and the logo. Any other value shows four: the licence, both sides
        // of one ID card and the logo.
        if ("1".equals(memberType)) {
            if (null == adminMenuItemLists) {
                adminMenuItemLists = new ArrayList<>(7);
                // 营业执照
                adminMenuItemLists.add(new UploadMenuItem("enterprise_lic_key", getString(R.string.ent_license_with_seal), true));
                // 法人代表身份证或者经办人身份证人像面
                adminMenuItemLists.add(new UploadMenuItem("ent_legal_person_id_face", getString(R.string.legal_person_id_face), true));
                // 法人代表身份证或者经办人身份证国徽面
                adminMenuItemLists.add(new UploadMenuItem("ent_legal_person_id_gh", getString(R.string.legal_person_id_gh), true));
                adminMenuItemLists.add(new UploadMenuItem("ent_corporate_id_face", getString(R.string.authorized_person_id_face), true));
                adminMenuItemLists.add(new UploadMenuItem("ent_corporate_id_gh", getString(R.string.authorized_person_id_gh), true));
                adminMenuItemLists.add(new UploadMenuItem("e_a_l_key", getString(R.string.legal_person_authorized_book), true));
                // 企业Logo
                UploadMenuItem item = new UploadMenuItem("supplement_1_key", getString(R.string.ent_logo), false);
                if (!TextUtils.isEmpty(entLogo)) {
                    item.setFilePath("data:image/png;base64," + entLogo);
                }
                adminMenuItemLists.add(item);
            }

            items = adminMenuItemLists;

        } else {
            if (null == legalPersonMenuItemLists) {
                legalPersonMenuItemLists = new ArrayList<>(4);
                // 营业执照
                legalPersonMenuItemLists.add(new UploadMenuItem("enterprise_lic_key", getString(R.string.ent_license_with_seal), true));
                // 法人代表身份证或者经办人身份证人像面
                legalPersonMenuItemLists.add(new UploadMenuItem("ent_legal_person_id_face", getString(R.string.legal_person_id_face), true));
                // 法人代表身份证或者经办人身份证国徽面
                legalPersonMenuItemLists.add(new UploadMenuItem("ent_legal_person_id_gh", getString(R.string.legal_person_id_gh), true));
                // 企业Logo
                UploadMenuItem item = new UploadMenuItem("supplement_1_key", getString(R.string.ent_logo), false);
                if (!TextUtils.isEmpty(entLogo)) {
                    item.setFilePath("data:image/png;base64," + entLogo);
                }
                legalPersonMenuItemLists.add(item);
            }

            items = legalPersonMenuItemLists;
        }

        // The adapter and the two-column grid with dp_20 spacing are set up once. Later calls only
        // swap the item list, so decorations are not added twice.
        if (null == menuAdapter) {
            menuAdapter = new UploadMenuAdapter(items, this);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
            int spacing = getResources().getDimensionPixelSize(R.dimen.dp_20);
            GridSpacingItemDecoration spacingDecoration = new GridSpacingItemDecoration(2, spacing, false);
            mVBinding.uploadLayout.addItemDecoration(spacingDecoration);
            mVBinding.uploadLayout.setLayoutManager(layoutManager);
            mVBinding.uploadLayout.setAdapter(menuAdapter);
            // Item animations are off so that single-cell refreshes from processingResult redraw
            // in place.
            mVBinding.uploadLayout.setItemAnimator(null);
        } else {
            menuAdapter.updateItems(items);
        }
    }

    /**
     * Fills the legal person's name and ID number and makes them, and the ID-type selector,
     * read-only.
     */
    private void setLegalPerson(String idname, String idNumber) {
        mVBinding.companyInfoLayout.etLegalPersonIdNum.setText(idNumber);
        mVBinding.companyInfoLayout.etLegalPersonName.setText(idname);
        mVBinding.companyInfoLayout.etLegalPersonName.setEnabled(false);
        mVBinding.companyInfoLayout.etLegalPersonIdNum.setEnabled(false);
        mVBinding.companyInfoLayout.tvLegalPersonIdType.setEnabled(false);
    }

    private void showPopupView(String[] items) {
        // The option index maps to the action: 0 camera (behind a permission check), 1 album,
        // anything else the PDF picker. The last one can only be picked when a three-entry list is
        // shown.
        new XPopup.Builder(this).isDestroyOnDismiss(true).dismissOnBackPressed(true).dismissOnTouchOutside(true).hasNavigationBar(true).navigationBarColor(Color.WHITE).asBottomList(getString(R.string.choose_please), items, null, -1, (position, text) -> {
            if (0 == position) {
                // 打开相机
                CompanyCreationActivityPermissionsDispatcher.requestCameraPermissionsWithPermissionCheck(this);
            } else if (1 == position) {
                // 访问相册
                storagePermissionCheck(IMAGE_TYPE);
            } else {
                // 选择PDF
                storagePermissionCheck(DOC_TYPE);
            }
        }, R.layout.xpopup_choice_list, R.layout.xpopup_choice_item).show();
    }

    /**
     * Does nothing for a null activity. With a CompanyInfo, the logo goes to the static entLogo,
     * and when it is non-empty a copy without the logo is put in the Intent instead of the
     * original.
     */
    public static void start(Activity activity, CompanyInfo companyInfo) {
        if (null != activity) {
            Intent intent = new Intent(activity, CompanyCreationActivity.class);
            if (null != companyInfo) {
                entLogo = companyInfo.getLogo();
                if (!TextUtils.isEmpty(entLogo)) {
                    CompanyInfo companyWithoutLogo = new CompanyInfo();
                    companyWithoutLogo.setId(companyInfo.getId());
                    companyWithoutLogo.setName(companyInfo.getName());
                    companyWithoutLogo.setShortName(companyInfo.getShortName());
                    companyWithoutLogo.setSocialCreditCode(companyInfo.getSocialCreditCode());
                    companyWithoutLogo.setTelephone(companyInfo.getTelephone());
                    companyWithoutLogo.setAddress(companyInfo.getAddress());
                    companyWithoutLogo.setEntProvince(companyInfo.getEntProvince());
                    companyWithoutLogo.setEntCity(companyInfo.getEntCity());
                    companyWithoutLogo.setEntCounty(companyInfo.getEntCounty());
                    companyWithoutLogo.setCorporateName(companyInfo.getCorporateName());
                    // The copy stores the encrypted card number through the plain setter, and
                    // initViews reads it back with getEncCorporateCardNum.
                    companyWithoutLogo.setCorporateCardNum(companyInfo.getEncCorporateCardNum());
                    companyWithoutLogo.setUserType(companyInfo.getUserType());
                    intent.putExtra(COMPANY, companyWithoutLogo);
                } else intent.putExtra(COMPANY, companyInfo);
            }
            activity.startActivity(intent);
        }
    }

    private void submit() {
        // Checks run in a fixed order and the first failure stops the method with a toast:
        // required uploads for the member type first, then the form fields. Only when all pass is
        // a CompanyReqInfo built and confirmed.
        Map<String, String> filePathMap = presenter.getUploadedFiles();

        // A memberType other than "1" or "2" skips every file check and goes straight to the field
        // checks.
        if ("1".equals(memberType)) {
            /*
             * 营业执照
             */
            if (null == filePathMap.get("enterprise_lic_key")) {
                showToast(getString(R.string.upload_ent_bis_license_copy));
                return;
            }
            /*
             * 法定代表人/经办人身份证人像面
             */
            if (null == filePathMap.get("ent_legal_person_id_face")) {
                showToast(getString(R.string.upload_legal_person_id_face));
                return;
            }
            /*
             * 法定代表人/经办人身份证国徽面
             */
            if (null == filePathMap.get("ent_legal_person_id_gh")) {
                showToast(getString(R.string.upload_legal_person_id_gh));
                return;
            }
            if (null == filePathMap.get("ent_corporate_id_face")) {
                showToast(getString(R.string.upload_authorized_person_id_face));
                return;
            }
            if (null == filePathMap.get("ent_corporate_id_gh")) {
                showToast(getString(R.string.upload_authorized_person_id_gh));
                return;
            }
            if (null == filePathMap.get("e_a_l_key")) {
                showToast(getString(R.string.upload_legal_person_auth_letter));
                return;
            }
        } else if ("2".equals(memberType)) {
            if (null == filePathMap.get("enterprise_lic_key")) {
                showToast(getString(R.string.upload_ent_bis_license_copy));
                return;
            }
            if (null == filePathMap.get("ent_legal_person_id_face")) {
                showToast(getString(R.string.upload_legal_person_id_face));
                return;
            }
            if (null == filePathMap.get("ent_legal_person_id_gh")) {
                showToast(getString(R.string.upload_legal_person_id_gh));
                return;
            }
        }

        // 法人/企业信息
        String enterpriseName = mVBinding.companyInfoLayout.etCompanyName.getText().toString().trim();
        if (TextUtils.isEmpty(enterpriseName)) {
            showToast(getString(R.string.input_company_name));
            return;
        }

        if (!ValidationUtils.isValidNameText(enterpriseName)) {
            showToast(getString(R.string.not_allow_special_char));
            return;
        }

        // The short name is sent as typed, without trimming or validation.
        String enterpriseShortName = mVBinding.companyInfoLayout.etCompanyShortName.getText().toString();
        String socialCreditCode = mVBinding.companyInfoLayout.etSocialCredit.getText().toString();

        if (!ValidationUtils.isValidSocialCreditCode(socialCreditCode)) {
            showToast(getString(R.string.input_correct_social_credit_code));
            return;
        }

        String telephone = mVBinding.companyInfoLayout.etPhone.getText().toString().trim();

        if (!ValidationUtils.isValidMobile(telephone)) {
            showToast(getString(R.string.input_correct_account));
            return;
        }

        String address = mVBinding.companyInfoLayout.etAddress.getText().toString();
        if (TextUtils.isEmpty(address)) {
            showToast(getString(R.string.input_company_address));
            return;
        }

        // These three values come only from the region picker or from a prefilled CompanyInfo, not
        // from the free-text address.
        if (TextUtils.isEmpty(entProvince) || TextUtils.isEmpty(entCity) || TextUtils.isEmpty(entCounty)) {
            showToast(getString(R.string.choose_ent_register_address));
            return;
        }

        String legalPersonName = mVBinding.companyInfoLayout.etLegalPersonName.getText().toString().trim();
        if (TextUtils.isEmpty(legalPersonName)) {
            showToast(getString(R.string.input_legal_name));
            return;
        }

        String legalPersonIdCardNum = mVBinding.companyInfoLayout.etLegalPersonIdNum.getText().toString().trim();
        if (!ValidationUtils.isValidIdCardChecksum(legalPersonIdCardNum)) {
            showToast(getString(R.string.input_right_legal_person_id_num));
            return;
        }

        // Kept in a field because the confirmation callback, or a later face-detection result via
        // submitEnterpriseInfo, sends it after this method has returned.
        companyReqInfo = new CompanyReqInfo();
        companyReqInfo.setName(enterpriseName);
        companyReqInfo.setShortName(enterpriseShortName);
        companyReqInfo.setSocialCreditCode(socialCreditCode);
        companyReqInfo.setTelephone(telephone);
        companyReqInfo.setAddress(address);
        companyReqInfo.setEntProvince(entProvince);
        companyReqInfo.setEntCity(entCity);
        companyReqInfo.setEntCounty(entCounty);
        companyReqInfo.setCorporateName(legalPersonName);
        companyReqInfo.setCorporateCardNum(legalPersonIdCardNum);
        companyReqInfo.setUserType(memberType);

        showCenterDialog(getString(R.string.string_sweet_tip), getString(R.string.submit_audit_tip), getString(R.string.string_cancel), getString(R.string.string_confirm), () -> {

            // Legal-person submissions first ask the presenter to check the enterprise; agent
            // submissions are sent at once.
            if ("2".equals(memberType)) {
                showLoading(null);
                presenter.checkEnterprise(companyReqInfo);
            } else if ("1".equals(memberType)) {
                submitEnterpriseInfo();
            }
        }, null);
    }

    /**
     * Shared final step, used directly for agents and from onMessageEvent after a successful face
     * check. The boolean tells the presenter whether the submitter is an agent.
     */
    private void submitEnterpriseInfo() {
        showLoading(null);
        presenter.submitCompany(companyReqInfo, "1".equals(memberType));
    }

    @Override
    public void bindPresenter() {
        presenter = new CompanyRegisterPresenter();
        presenter.attachView(this);
    }

    @Override
    public void chooseFileFail(String msg) {
        hideLoading();
        toastError(msg);
    }

    @Override
    public String getName() {
        return getString(R.string.create_company);
    }

    @Override
    public void handleOnBackPressed() {
        // Releases the presenter before the normal back handling closes the screen; onLeftClick
        // does the same for the title bar.
        presenter.release();
        super.handleOnBackPressed();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Loads regions at startup with true, while the address click reloads them with false and
        // shows a spinner.
        presenter.loadRegionList(true);
    }

    @Override
    protected void initTitleBar() {
        titleBar = mVBinding.titleBar;
    }

    @Override
    public void initViewBinding() {
        mVBinding = ActivityCompanyCreationBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        // Account is kept for user-info reloads, including the retry in onUserInfoFail.
        account = AppSettings.getInstance().getAccount();
        CompanyInfo companyInfo;
        // The class-typed getParcelableExtra exists only from API 33; older versions use the
        // untyped overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            companyInfo = getIntent().getParcelableExtra(COMPANY, CompanyInfo.class);
        } else {
            companyInfo = getIntent().getParcelableExtra(COMPANY);
        }
        // With an existing company, the form is prefilled and memberType comes from the company.
        // Without one, the defaults apply and the legal person is taken from the signed-in user.
        if (null != companyInfo) {
            // Hands the static logo to the presenter, which initUploadMenuView then also shows as
            // a data URI.
            presenter.setLogoPath(entLogo);

            mVBinding.companyInfoLayout.tvLegalPersonIdType.setText(R.string.user_id_card);
            memberType = companyInfo.getUserType();
            if ("1".equals(memberType)) {
                mVBinding.tvIdentity.setText(R.string.ent_admin);
            } else if ("2".equals(memberType)) {
                mVBinding.tvIdentity.setText(R.string.ent_legal_person);
                // Only the legal-person type remembers these values. chooseIdentity and the
                // face-detection relaunch reuse them.
                username = companyInfo.getCorporateName();
                idCardNum = companyInfo.getEncCorporateCardNum();
                setLegalPerson(username, idCardNum);
            }
            mVBinding.companyInfoLayout.etCompanyName.setText(companyInfo.getName());
            mVBinding.companyInfoLayout.etCompanyShortName.setText(companyInfo.getShortName());
            mVBinding.companyInfoLayout.etSocialCredit.setText(companyInfo.getSocialCreditCode());
            mVBinding.companyInfoLayout.etPhone.setText(companyInfo.getTelephone());
            entProvince = companyInfo.getEntProvince();
            entCity = companyInfo.getEntCity();
            entCounty = companyInfo.getEntCounty();
            String address = entProvince + entCity + entCounty;
            mVBinding.companyInfoLayout.tvCompanyRegisterAddress.setText(address);
            mVBinding.companyInfoLayout.etAddress.setText(companyInfo.getAddress());
            mVBinding.companyInfoLayout.etLegalPersonName.setText(companyInfo.getCorporateName());
            mVBinding.companyInfoLayout.etLegalPersonIdNum.setText(companyInfo.getEncCorporateCardNum());
        } else {
            mVBinding.tvIdentity.setText(R.string.ent_legal_person);
            mVBinding.companyInfoLayout.tvLegalPersonIdType.setText(R.string.user_id_card);
            UserInfo userInfo = AppSettings.getInstance().getUserInfo();
            // Cached user info is used when both name and ID number are present; otherwise it is
            // fetched, and onUserInfo or onUserInfoFail hides the spinner.
            if (null != userInfo && !TextUtils.isEmpty(userInfo.getUserName()) && !TextUtils.isEmpty(userInfo.getIdentityNum())) {
                onUserInfo(userInfo);
            } else {
                showLoading(null);
                presenter.loadUserInfo(account);
            }
        }
        // Runs last so the grid reflects the memberType settled above.
        initUploadMenuView();
    }

    @Override
    public void onChoose(int position, UploadMenuItem item) {
        // Taps on items without a file key are ignored. Otherwise the item and its position are
        // remembered for whichever picker callback fires next.
        if (null != item && null != item.getFileKey()) {
            uploadMenuItem = item;
            uploadMenuItemPosition = position;
            showPopupView(getItems(false));
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are dropped, which keeps dialogs and submissions from opening twice.
        if (ClickUtils.isFastClick()) {
            return;
        }

        int viewId = v.getId();
        switch (viewId) {
            case R.id.tv_identity:
                // 法定代表人/委托代理人 选择
                chooseIdentity();
                break;
            case R.id.tv_legal_person_id_type:
                // 代表人证件类型 选择
                chooseIdType();
                break;
            case R.id.tv_company_register_address:
                showLoading(null);
                presenter.loadRegionList(false);
                break;
            case R.id.btn_commit:
                submit();
                break;
            default:
        }
    }

    @Override
    public void onDelete(int position, UploadMenuItem item) {
        // Removes the file from the presenter's uploaded map so submit sees it as missing again.
        // Clearing the logo slot also clears the presenter's logo path.
        presenter.removeUploaded(item.getFileKey());
        item.setFilePath(null);
        menuAdapter.updateItem(position, item);
        if ("supplement_1_key".equals(item.getFileKey())) {
            presenter.setLogoPath(null);
        }
    }

    @Override
    protected void onDestroy() {
        // entLogo is static, so it is kept across rotation for the recreated instance and cleared
        // when the screen really ends.
        if (!isChangingConfigurations()) {
            entLogo = null;
        }
        if (null != cityPicker) {
            cityPicker.cancel();
            cityPicker.destroy();
        }
        cityPicker = null;
        // The launchers are unregistered and dropped so their callbacks cannot reach a destroyed
        // activity.
        if (null != launcher) {
            launcher.unregister();
            launcher = null;
        }
        if (null != albumLauncher) {
            albumLauncher.unregister();
            albumLauncher = null;
        }
        if (null != pickFileLauncher) {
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
     * Shows the enterprise check's failure message in a confirm dialog after hiding the spinner.
     */
    public void onEntCheckFail(String msg) {
        hideLoading();
        showConfirmDialog(getString(R.string.string_sweet_tip), msg, getString(R.string.string_confirm), null);
    }

    @Override
    public void onFail(boolean relogin, String msg) {
        hideLoading();
        if (relogin) {
            reLogin(msg);
        } else {
            toastError(msg);
        }
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        presenter.release();
        super.onLeftClick(titleBar);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectedFlag flag) {
        if (flag.getSelected()) {
            submitEnterpriseInfo();
        } else {
            showCenterDialog(getString(R.string.string_sweet_tip), getString(R.string.verification_cancel), getString(R.string.string_cancel), getString(R.string.reverify), () -> {
                MotionDetectActivity.startForIdentity(this, "create_ent_to_detect_face_event", username, idCardNum);
            }, null);
        }
    }

    @Override
    public void onOcrDetectFail(boolean relogin, String msg) {
        hideLoading();
        if (relogin) {
            reLogin(msg);
        } else {
            // Wraps the failure text in the ocr_detect_fail_format template before showing it.
            msg = String.format(getString(R.string.ocr_detect_fail_format), msg);
            showConfirmDialog(getString(R.string.string_sweet_tip), msg, getString(R.string.string_confirm), null);
        }
    }

    @Override
    public void onOcrResult(BisLicInfo data) {
        hideLoading();
        // 自动填充营业执照OCR识别结果
        if (null != data) {
            // 企业名称
            mVBinding.companyInfoLayout.etCompanyName.setText(data.getName());
            // 社会信用统一代码
            mVBinding.companyInfoLayout.etSocialCredit.setText(data.getCreditcode());
            // 企业地址
            mVBinding.companyInfoLayout.etAddress.setText(data.getAddress());
            if ("1".equals(memberType)) {
                // 法定代表人姓名
                mVBinding.companyInfoLayout.etLegalPersonName.setText(data.getFrname());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the PermissionsDispatcher helper, which then calls the
        // @NeedsPermission or @OnNeverAskAgain method.
        CompanyCreationActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onSubmitSuccess() {
        hideLoading();
        // The request is dropped once it has been accepted; the message depends on whether a legal
        // person or an agent submitted.
        companyReqInfo = null;
        String msg;
        if ("2".equals(memberType)) {
            msg = getString(R.string.company_create_success);
        } else {
            msg = getString(R.string.company_info_submit_success_tip);
        }
        showConfirmDialog(getString(R.string.string_sweet_tip), msg, getString(R.string.string_confirm), () -> {
            PressedFlag pressedFlag = new PressedFlag();
            pressedFlag.setPressed(true);
            // Posts a PressedFlag before closing so that subscribers can react to the completed
            // submission.
            EventBus.getDefault().post(pressedFlag);
            finish();
        });
    }

    @Override
    public void onUserInfo(UserInfo data) {
        hideLoading();
        // Incomplete user info is ignored, which leaves the legal-person fields empty and editable
        // as before.
        if (null != data && !TextUtils.isEmpty(data.getUserName()) && !TextUtils.isEmpty(data.getIdentityNum())) {
            username = data.getUserName();
            idCardNum = data.getIdentityNum();
            setLegalPerson(data.getUserName(), data.getIdentityNum());
        }
    }

    @Override
    public void onUserInfoFail(boolean relogin, String msg) {
        hideLoading();
        if (relogin) {
            reLogin(msg);
        } else {
            // Retry fetches the user info again; cancel closes the screen, since the legal-person
            // form depends on this data.
            showCenterDialog(getString(R.string.string_sweet_tip), msg, getString(R.string.string_cancel), getString(R.string.string_retry), () -> {
                showLoading(null);
                presenter.loadUserInfo(account);
            }, () -> finish());
        }
    }

    @Override
    public void processingResult(UploadMenuItem item, boolean last) {
        // The spinner stays up until the presenter reports the last step. Every step still
        // refreshes the cell recorded in onChoose.
        if (last) {
            hideLoading();
        }
        // 刷新对应的上传项
        menuAdapter.updateItem(uploadMenuItemPosition, item);
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    public void requestCameraPermissions() {
        // Creates a new photo record on each capture so the camera callback reads the file for
        // this shot.
        pictureUri = CameraHelper.createPhotoRecord(getApplicationContext());
        CameraHelper.launchCapture(launcher, pictureUri.getUri());
    }

    /**
     * 设置事件监听
     */
    @Override
    public void setListeners() {
        mVBinding.tvIdentity.setOnClickListener(this);
        mVBinding.companyInfoLayout.tvLegalPersonIdType.setOnClickListener(this);
        mVBinding.companyInfoLayout.tvCompanyRegisterAddress.setOnClickListener(this);
        mVBinding.btnCommit.setOnClickListener(this);
        // Launchers are registered here because AndroidX requires registerForActivityResult to be
        // called before the activity reaches STARTED.
        initMediaOperation();
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    public void showNeverAskForCameraPermission() {
        DialogUtils.showPermissionDeniedDialog(this, getString(R.string.string_open_camera_tip));
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void showNeverAskForStoragePermission23() {
        DialogUtils.showPermissionDeniedDialog(this, getString(R.string.string_open_storage_tip));
    }

    @Override
    public void showRegionsView(List<ProvinceEntity> data) {
        hideLoading();
        // An open picker is destroyed before a new one is built, so only one region picker is held
        // at a time.
        if (null != cityPicker && cityPicker.isShowing()) {
            cityPicker.destroy();
            cityPicker.cancel();
        }
        cityPicker = CityPicker.Build(this).setData(data).setAddressListener((index, provinceEntity, cityEntity, areaEntity, townEntity) -> {
            // The label joins the three names without separators, for example province "A", city
            // "B" and area "C" give "ABC".
            String address = provinceEntity.getProvinceName() + cityEntity.getCityName() + areaEntity.getAreaName();
            entProvince = provinceEntity.getProvinceName();
            entCity = cityEntity.getCityName();
            entCounty = areaEntity.getAreaName();
            mVBinding.companyInfoLayout.tvCompanyRegisterAddress.setText(address);
        }).setLineColor(R.color.app_theme_color).setSelectColor(R.color.app_theme_color).setTitleColor(R.color.app_common_text_color).setTitle(getString(R.string.choose_address_please));
        cityPicker.show();
    }

    public void storagePermissionCheck(String type) {
        // From Android 13 the legacy storage permissions are never granted, and the pickers need
        // none, so they open directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestStoragePermissions23(type);
            return;
        }
        if (IMAGE_TYPE.equals(type)) {
            // Before API 23 permissions are granted at install time, so the album opens directly;
            // the document path always goes through the dispatcher.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                CompanyCreationActivityPermissionsDispatcher.requestStoragePermissions23WithPermissionCheck(this, IMAGE_TYPE);
            } else {
                albumLauncher.launch(ImagePickHelper.createImagePickIntent());
            }
        } else {
            CompanyCreationActivityPermissionsDispatcher.requestStoragePermissions23WithPermissionCheck(this, DOC_TYPE);
        }
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void requestStoragePermissions23(String type) {
        // Runs once storage permission is granted, or directly from API 33. It opens the picker
        // matching the type token, and an unknown token does nothing.
        if (IMAGE_TYPE.equals(type)) {
            albumLauncher.launch(ImagePickHelper.createImagePickIntent());
        } else if (DOC_TYPE.equals(type)) {
            pickFileLauncher.launch(true);
        }
    }

    @Override
    public void toDetectFace() {
        hideLoading();
        // Registers this activity on the EventBus before face detection starts, so the
        // SelectedFlag result reaches onMessageEvent.
        registerEventBus();
        MotionDetectActivity.startForIdentity(this, "create_ent_to_detect_face_event", username, idCardNum);
    }

    @Override
    public boolean isFragmentActivity() {
        return true;
    }
}
