/*
 * Lets the user edit their real-name details and attach supporting documents, then submits them
 * through UploadPresenter. initData prefills the form from AppSettings and closes the screen when
 * no login name is present. The upload grid keeps six slots, and each tap records the chosen item
 * and its position, so the later camera, album or PDF result is applied to that slot. Runtime
 * permissions go through ProfileModifyActivityPermissionsDispatcher, which calls back into the
 * annotated methods. confirm validates the fields and the four required files before asking for
 * confirmation, and a successful update posts CheckedFlag(true) and finishes.
 */
package com.ixsanix.jshlht.view.activity;

import app.auth.UploadPresenter;
import app.auth.UploadView;

import app.event.CheckedFlag;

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
import com.ixsanix.jshlht.databinding.ActivityProfileModifyBinding;
import com.ixsanix.jshlht.entity.UploadMenuItem;
import com.ixsanix.jshlht.entity.UserInfo;
import com.valnotia.helper.AppSettings;
import com.valnotia.helper.CameraHelper;
import com.valnotia.helper.ImagePickHelper;
import com.ixsanix.jshlht.recycler.GridSpacingItemDecoration;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.ixsanix.ui.xpopup.XPopup;
import com.ixsanix.utils.utilcode.util.UriUtils;
import com.ixsanix.utils.utilcode.util.RegexUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class ProfileModifyActivity extends AppBaseActivity<UploadPresenter, ActivityProfileModifyBinding>
        implements UploadView, View.OnClickListener, UploadMenuAdapter.UploadActionListener {
    /**
     * Tags passed through the storage permission path; requestStoragePermissions23 uses them to
     * choose between the album picker and the PDF picker.
     */
    private static final String DOC_TYPE = "doc_type";
    private static final String IMAGE_TYPE = "image_type";
    private static final String USER_INFO = "user_info";
    /**
     * Labels for the identity-type list, built in initData with a single entry, so the list index
     * maps onto the codes in chooseIdType.
     */
    private String[] idTypes = null;
    /**
     * Identity-type code sent with the update; it is prefilled from the stored profile or set by
     * chooseIdType, and confirm refuses to submit while it is null.
     */
    private String idType = null;
    /**
     * Required: initData finishes the activity when it is empty, and it is sent unchanged with the
     * update together with userVersion.
     */
    private String loginName;
    private int userVersion;
    /**
     * Created fresh on each camera request and read back in the capture callback to find the photo
     * file.
     */
    private CameraHelper.PhotoRecord pictureUri;
    private ActivityResultLauncher<Uri> launcher;
    private ActivityResultLauncher<Intent> albumLauncher;
    private ActivityResultLauncher<Boolean> pickFileLauncher;

    /**
     * Target of the next picker result, set in onChoose and cleared on several failure paths; the
     * camera and album callbacks ignore a result while it is null.
     */
    private UploadMenuItem uploadMenuItem;
    private UploadMenuAdapter menuAdapter;
    /**
     * Slot of the item last chosen. Every processing result refreshes this position.
     */
    private int uploadMenuItemPosition;

    @Override
    public void initViewBinding() {
        mVBinding = ActivityProfileModifyBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initTitleBar() {
        titleBar = mVBinding.titleBar;
    }

    @Override
    public void initViews() {
        initUploadMenu();
    }

    @Override
    public void setListeners() {
        mVBinding.tvIdtype.setOnClickListener(this);
        mVBinding.btnConfirm.setOnClickListener(this);
        // The activity-result API requires launchers to be registered before the activity is
        // started, so this call belongs in setup and not in a click handler.
        initMediaOperation();
    }

    @Override
    public void bindPresenter() {
        presenter = new UploadPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initData(Bundle bundle) {
        // With no stored profile, loginName stays null and the check below closes the screen.
        UserInfo userInfo = AppSettings.getInstance().getUserInfo();
        if (userInfo != null) {
            userVersion = userInfo.getVersion();
            loginName = userInfo.getLoginName();
            mVBinding.etName.setText(userInfo.getUserName());
            mVBinding.etIdCard.setText(userInfo.getIdentityNum());
            mVBinding.etEmail.setText(userInfo.getEmail());
            idType = userInfo.getIdentityType();
            if (idType != null) {
                // Codes map to labels: "1" to str_IC, "3" to str_company_code, and any other code
                // to str_hkm.
                switch (idType) {
                    case "1":
                        mVBinding.tvIdtype.setText(R.string.str_IC);
                        break;
                    case "3":
                        mVBinding.tvIdtype.setText(R.string.str_company_code);
                        break;
                    default:
                        mVBinding.tvIdtype.setText(R.string.str_hkm);
                        break;
                }
            }
        }
        // Checked after prefilling, so an absent or empty login name shows an error and finishes
        // the activity before idTypes is built.
        if (TextUtils.isEmpty(loginName)) {
            toastError("invalid parameter");
            finish();
            return;
        }
        idTypes = new String[]{
                getString(R.string.str_IC)
        };
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.tv_idtype) {
            chooseIdType();
        } else if (vid == R.id.btn_confirm) {
            confirm();
        }
    }

    @Override
    public String getName() {
        return getString(R.string.title_register);
    }

    @Override
    public boolean isFragmentActivity() {
        return false;
    }

    /**
     * 初始化上传列表
     */
    private void initUploadMenu() {
        // These keys are the keys looked up in the presenter's file map; the first four, created
        // with true, are the same four that confirm requires.
        List<UploadMenuItem> list = new ArrayList<>(6);
        list.add(new UploadMenuItem("applicant_id_front_key",
                getString(R.string.str_idcard_front), true));
        list.add(new UploadMenuItem("applicant_id_back_key",
                getString(R.string.str_idcard_back), true));
        list.add(new UploadMenuItem("corporate_id_key",
                getString(R.string.str_company_license), true));
        list.add(new UploadMenuItem("application_form_key",
                getString(R.string.str_registration_form), true));
        list.add(new UploadMenuItem("supplement_1_key",
                getString(R.string.str_supporting_document_1), false));
        list.add(new UploadMenuItem("supplement_2_key",
                getString(R.string.str_supporting_document_2), false));
        menuAdapter = new UploadMenuAdapter(list, this);
        // Two columns with spacing only between items (includeEdge false); spanCount must match
        // the manager's column count.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mVBinding.rvMenu.setLayoutManager(manager);
        int spanCount = 2; // 2 columns
        int spacing = getResources().getDimensionPixelSize(R.dimen.item_spacing);
        boolean includeEdge = false;
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(spanCount, spacing, includeEdge);
        mVBinding.rvMenu.addItemDecoration(decoration);
        mVBinding.rvMenu.setAdapter(menuAdapter);
        // Without an item animator, updateItem redraws a slot without the default change
        // animation.
        mVBinding.rvMenu.setItemAnimator(null);
    }

    @Override
    public void onChoose(int position, UploadMenuItem item) {
        // Taps on items without a file key are ignored, which leaves the previous target in place.
        if (item == null || item.getFileKey() == null) return;
        this.uploadMenuItem = item;
        // The position is kept because processingResult refreshes this slot, not one passed in
        // with the result.
        this.uploadMenuItemPosition = position;
        showPopupView();
    }

    @Override
    public void onDelete(int position, UploadMenuItem item) {
        // Drops the file from the presenter's map by key, then clears the path and redraws the
        // tapped position; uploadMenuItem is not touched.
        presenter.removeFile(item.getFileKey());
        item.setFilePath(null);
        menuAdapter.updateItem(position, item);
    }

    @Override
    public void onUpdateResult(boolean newRegister, boolean reLogin, String message) {
        hideLoading();
        // On success ProfileActivity, if registered, reloads on CheckedFlag(true) and this screen
        // closes; otherwise a re-login request takes priority over a plain error toast.
        if (newRegister) {
            EventBus.getDefault().post(new CheckedFlag(true));
            finish();
        } else {
            if (reLogin) {
                reLogin(message);
            } else {
                toastError(message);
            }
        }
    }

    @Override
    public void onDone() {
        hideLoading();
    }

    @Override
    public void chooseFileFail(String message) {
        hideLoading();
        toastError(message);
    }

    @Override
    public void processingResult(UploadMenuItem item) {
        hideLoading();
        // Always redraws uploadMenuItemPosition, so the item must belong to the slot last chosen
        // in onChoose.
        menuAdapter.updateItem(uploadMenuItemPosition, item);
    }

    /**
     * 总检查
     */
    private void confirm() {
        // Values are read when the button is tapped; the dialog callback submits these captured
        // strings and ignores any later edits.
        String name = mVBinding.etName.getText().toString().trim();
        String idNum = mVBinding.etIdCard.getText().toString().trim();
        String email = mVBinding.etEmail.getText().toString().trim();
        // Checks run in order and stop at the first failure with its own toast. For example, a
        // valid name and ID with an empty email show input_e_mail and no dialog appears.
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.input_name));
            return;
        }
        if (idType == null) {
            showToast(getString(R.string.choose_id_type));
            return;
        }
        if (!validIdNum(idNum)) {
            showToast(getString(R.string.input_id_num));
            return;
        }
        if (!RegexUtils.isEmail(email)) {
            showToast(getString(R.string.input_e_mail));
            return;
        }
        // Each required key must have an entry in the presenter's file map; the two supplement
        // slots are never checked.
        if (presenter.getFiles().get("applicant_id_front_key") == null) {
            showToast(getString(R.string.upload_id_front));
            return;
        }
        if (presenter.getFiles().get("applicant_id_back_key") == null) {
            showToast(getString(R.string.upload_id_back));
            return;
        }
        if (presenter.getFiles().get("corporate_id_key") == null) {
            showToast(getString(R.string.upload_company_certificate));
            return;
        }
        if (presenter.getFiles().get("application_form_key") == null) {
            showToast(getString(R.string.upload_company_registration_form));
            return;
        }
        showCenterDialog(getString(R.string.modify_ask), getString(R.string.profile_info_mofification_tip),
                getString(R.string.dialog_cancel), getString(R.string.msg_ok), () -> {
                    showLoading(null);
                    // The request carries userVersion and loginName from initData alongside the
                    // edited fields.
                    UserInfo query = new UserInfo();
                    query.setVersion(userVersion);
                    query.setLoginName(loginName);
                    query.setUserName(name);
                    query.setIdentityType(idType);
                    query.setIdentityNum(idNum);
                    query.setEmail(email);
                    presenter.upload(query);
                }, null);
    }

    /**
     * 实名类型选择
     */
    private void chooseIdType() {
        // Single-choice bottom list over idTypes with no preselected row (-1); choosing a row
        // stores its code and shows its label.
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .navigationBarColor(Color.WHITE)
                .asBottomList(getString(R.string.choose_id_type), idTypes, null, -1
                        , (i, e) -> {
                            // Index 0, the only label in idTypes, stores code "1".
                            switch (i) {
                                case 0:
                                    // ID card
                                    idType = "1";
                                    break;
                                case 1:
                                    idType = "3";
                                    break;
                                case 2:
                                    idType = "7";
                                    break;
                            }
                            // Shows the chosen label's own text, matching what the list displayed.
                            mVBinding.tvIdtype.setText(e);
                        }, R.layout._xpopup_bottom_list_choice, R.layout._xpopup_bottom_choice_item)
                .show();
    }

    /**
     * Every type needs non-empty input. Code "1" must pass the ID-card checksum and "3" uses the
     * username rule; any other code accepts any non-empty text, so with "7" the value "x" passes.
     */
    private boolean validIdNum(String idNumber) {
        if (TextUtils.isEmpty(idNumber)) {
            return false;
        }
        if ("1".equals(idType)) {
            return ValidationUtils.isValidIdCardChecksum(idNumber);
        } else {
            if ("3".equals(idType)) {
                return ValidationUtils.isValidUsername(idNumber);
            } else {
                return true;
            }
        }
    }

    private void initMediaOperation() {
        // A true result means a photo was taken into pictureUri; its file is then handed to the
        // presenter's compressAndAdd under the chosen item.
        launcher = CameraHelper.registerPictureLauncher(this, granted -> {
            if (granted) {
                showLoading(null);
                File file = pictureUri.getFile();
                // Loading is hidden again when there is no file or no target item, so the spinner
                // doesn't stay on screen.
                if (file == null || uploadMenuItem == null) {
                    hideLoading();
                    return;
                }
                showLoading(null);
                presenter.compressAndAdd(uploadMenuItem, file.getAbsolutePath());
            } else {
                // A false result clears the target item before showing the camera error.
                uploadMenuItem = null;
                toastError(getString(R.string.camera_not_found));
            }
        });
        albumLauncher = ImagePickHelper.registerImagePicker(this, result -> {
            Intent intent = result.getData();
            // A cancelled or empty pick returns silently and keeps the current target item.
            if (Activity.RESULT_OK != result.getResultCode() || intent == null) {
                return;
            }
            Uri imageUri = intent.getData();
            if (imageUri == null) {
                uploadMenuItem = null;
                toastError("选择失败");
                return;
            }
            // Validate the image
            if (!ImagePickHelper.isImageUri(getApplicationContext(), imageUri)) {
                // A non-image URI only shows a toast and keeps the target item, so picking again
                // still fills the same slot.
                showToast(getString(R.string.invalid_image));
                return;
            }
            File file = UriUtils.uri2File(imageUri);
            if (file == null) {
                uploadMenuItem = null;
                toastError("地址转换失败");
                return;
            }
            // The album file path is added straight to the presenter, unlike the camera path,
            // which calls compressAndAdd, and the slot is redrawn at once through
            // processingResult.
            if (uploadMenuItem == null) return;
            uploadMenuItem.setFilePath(file.getAbsolutePath());
            presenter.addFile(uploadMenuItem.getFileKey(), file.getAbsolutePath());
            processingResult(uploadMenuItem);
        });
        // 注册一个文档类型选择
        pickFileLauncher = registerForActivityResult(new ActivityResultContract<Boolean, Intent>() {
            // parseResult returns the intent whatever the result code is, so the callback below
            // must handle a null or data-less intent itself.
            @Override
            public Intent parseResult(int resultCode, @Nullable Intent intent) {
                return intent;
            }

            @NonNull
            @Override
            public Intent createIntent(@NonNull Context context, Boolean input) {
                // The Boolean input is ignored; each launch opens the system document picker for a
                // single PDF.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                // 文档类型
                intent.setType("application/pdf");
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                return intent;
            }
        }, result -> {
            if (result == null) return;
            // Handle the Intent
            Uri uri = result.getData();
            if (uri == null) {
                toastError(getString(R.string.cant_get_file));
                return;
            }
            // Unlike the album path, no slot is redrawn here; the URI and the current target item
            // are handed to the presenter.
            presenter.pickFile(uploadMenuItem, uri);
        });
    }

    /**
     * Row order matters: index 0 is the camera, 1 is the album, and any other index is the PDF
     * picker, matching the labels below.
     */
    private void showPopupView() {
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .hasNavigationBar(true)
                .navigationBarColor(Color.WHITE)
                .asBottomList(getString(R.string.choose_type), new String[]{
                                getString(R.string.picture),
                                getString(R.string.read_album),
                                getString(R.string.pick_file)
                        }, null, -1
                        , (i, e) -> {
                            if (i == 0) {
                                ProfileModifyActivityPermissionsDispatcher
                                        .requestCameraPermissionsWithPermissionCheck(this);
                            } else if (i == 1) {
                                storagePermissionCheck(IMAGE_TYPE);
                            } else {
                                storagePermissionCheck(DOC_TYPE);
                            }
                        }, R.layout.xpopup_choice_list, R.layout.xpopup_choice_item)
                .show();
    }

    /**
     * Check Permission
     *
     * @param fileType images or doc file.
     */
    public void storagePermissionCheck(String fileType) {
        // From Android 13 the legacy storage permissions are never granted, and the pickers need
        // none, so they open directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestStoragePermissions23(fileType);
            return;
        }
        // Runtime permissions don't exist before API 23, so the album opens there without a check;
        // below API 33 the PDF path always goes through the dispatcher.
        if (IMAGE_TYPE.equals(fileType)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ProfileModifyActivityPermissionsDispatcher
                        .requestStoragePermissions23WithPermissionCheck
                                (this, IMAGE_TYPE);
            } else {
                albumLauncher.launch(ImagePickHelper.createImagePickIntent());
            }
        } else {
            ProfileModifyActivityPermissionsDispatcher
                    .requestStoragePermissions23WithPermissionCheck
                            (this, DOC_TYPE);
        }
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest
            .permission.WRITE_EXTERNAL_STORAGE})
    public void requestStoragePermissions23(String fileType) {
        // Runs only once the storage permissions are held, or directly from API 33 on; an unknown
        // tag launches nothing.
        if (IMAGE_TYPE.equals(fileType)) {
            albumLauncher.launch(ImagePickHelper.createImagePickIntent());
        } else if (DOC_TYPE.equals(fileType)) {
            pickFileLauncher.launch(true);
        }
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void showNeverAskForStoragePermission23() {
        // Shown when the storage request was denied and the system will no longer ask.
        DialogUtils.showMessageDialog(this, getString(R.string.request_read_storage_permission_ask));
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    public void requestCameraPermissions() {
        // When the camera is ready, the `pictureUri` is ready for a picture operation
        pictureUri = CameraHelper.createPhotoRecord(getApplicationContext());
        // Each camera request replaces pictureUri, so the capture callback reads the record made
        // for this launch.
        CameraHelper.launchCapture(launcher, pictureUri.getUri());
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    public void showNeverAskForCameraPermission() {
        DialogUtils.showMessageDialog(this, getString(R.string.request_camera_permission_ask));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding is required, because the dispatcher resumes the camera or picker action only
        // from here after a grant.
        ProfileModifyActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
