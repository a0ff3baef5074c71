/*
 * Shows one certificate's details and runs one operation on it (revoke, update, delay or restore),
 * chosen by the "cert_operation" extra that start fills from a CertificateInfo. For delay the user
 * picks a duration in months; for the other operations the user fills a grid of required and
 * optional documents. Tapping a grid item stores it and its position, opens a camera, album or PDF
 * picker, and hands the result to the presenter, which reports back through processingResult to
 * redraw that position. commit checks the presenter's file map, then either calls recoverCert
 * directly (restore) or asks for a PIN and calls verifyAndOperate. Each success callback shows a
 * dialog, posts a CertOperationEvent on EventBus and closes the screen.
 */
package com.ixsanix.jshlht.view.activity;

import app.util.DialogUtils;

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
import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.jshlht.R;
import com.app.presenter.cert.CertRevokePresenter;
import com.app.presenter.cert.CertRevokeView;
import com.ixsanix.jshlht.adapter.UploadMenuAdapter;
import com.ixsanix.jshlht.databinding.ActivityCertOperationBinding;
import com.ixsanix.jshlht.entity.CertificateInfo;
import com.ixsanix.jshlht.entity.UploadMenuItem;
import com.ixsanix.jshlht.eventbus.CertOperationEvent;
import com.ixsanix.jshlht.recycler.GridSpacingItemDecoration;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.ixsanix.jshlht.widget.SheetPinDialog;
import com.ixsanix.ui.xpopup.XPopup;
import com.ixsanix.utils.utilcode.util.ActivityUtils;
import com.ixsanix.utils.utilcode.util.UriUtils;
import com.valnotia.helper.AppSettings;
import com.valnotia.helper.CameraHelper;
import com.valnotia.helper.CameraHelper.PhotoRecord;
import com.valnotia.helper.ImagePickHelper;

import ca.evvavel.CertManager;
import ca.evvavel.CertNameParser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.RuntimePermissions;

import util.ClickUtils;

/**
 * 证书操作（废止/更新/延期/恢复）
 */
@RuntimePermissions
public class CertOperationActivity extends AppBaseActivity<CertRevokePresenter, ActivityCertOperationBinding>
        implements CertRevokeView, View.OnClickListener, UploadMenuAdapter.UploadActionListener {

    /**
     * Intent extra keys shared by start (writer) and initData (reader); both must use the same
     * constants or the fields arrive null.
     */
    private static final String CONTAINER = "container";
    private static final String SN = "sn";
    private static final String APPLY_ID = "applyId";
    private static final String OU = "ou";
    private static final String CN = "cn";
    private static final String CLOSING_DATE = "closingDate";
    private static final String IS_PERSON_CERT = "is_person_cert";
    /**
     * Expected to be "revoke", "update", "delay" or "restore". Any other non-null value passes
     * initData's check and gets the document grid with no operation title set.
     */
    private String operationType;
    private String containerName;
    private String sn;
    private String applyId;
    private String ou;
    private String cn;
    private String closingDate;
    /**
     * Selects the personal or the enterprise document set, both in initUploadMenu and in the
     * checks in commit.
     */
    private boolean isPersonalCert;
    private UploadMenuAdapter menuAdapter;
    /**
     * Camera capture launcher. Its input is the target Uri from pictureUri and its callback
     * receives whether a photo was written.
     */
    private ActivityResultLauncher<Uri> launcher;
    private ActivityResultLauncher<Intent> albumLauncher;
    /**
     * The Boolean input is ignored by the contract's createIntent; any value opens the same PDF
     * picker.
     */
    private ActivityResultLauncher<Boolean> pickFileLauncher;
    /**
     * Recreated on every camera launch so the capture callback can read the file behind the Uri it
     * passed to the camera.
     */
    private PhotoRecord pictureUri;

    /**
     * Target of the pending camera, album or file pick, set in onChoose. Failure paths set it back
     * to null, and the callbacks skip compression while it is null.
     */
    private UploadMenuItem uploadMenuItem;
    /**
     * Adapter position of the last chosen item. processingResult redraws this position, so it must
     * still match the item whose file was being processed.
     */
    private int uploadMenuItemPosition;

    /**
     * Tags passed through storagePermissionCheck to requestStoragePermissions23 to pick the album
     * or the document picker.
     */
    private static final String IMAGE_TYPE = "image_type";
    private static final String DOC_TYPE = "doc_type";

    /**
     * Months chosen in showTimeChoose. It stays 0 until a choice is made, and commit refuses a
     * delay while it is 0 or less. Other operations pass it to the presenter unchanged.
     */
    private int duration;

    /**
     * Returns without doing anything if any argument is null. The CN extra is parsed out of the
     * certificate DN. The personal flag is true only when the user type is exactly "1"; for
     * example, "2" or null yields an enterprise certificate.
     */
    public static void start(Activity activity, String certOp, CertificateInfo certificateInfo) {
        if (activity == null || certOp == null || certificateInfo == null) {
            return;
        }
        Intent intent = new Intent(activity, CertOperationActivity.class);
        intent.putExtra("cert_operation", certOp);
        intent.putExtra(CONTAINER, certificateInfo.getContainerName());
        intent.putExtra(SN, certificateInfo.getCertSN());
        intent.putExtra(APPLY_ID, certificateInfo.getApplyId());
        intent.putExtra(OU, certificateInfo.getCertOU());
        intent.putExtra(CN, CertNameParser.getCommonName(certificateInfo.getCertDN()));
        intent.putExtra(CLOSING_DATE, certificateInfo.getNotAfter());
        intent.putExtra(IS_PERSON_CERT, "1".equals(certificateInfo.getUserType()));
        activity.startActivity(intent);
    }

    /**
     * The presenter sends its results back through the CertRevokeView callbacks of this activity.
     */
    @Override
    public void bindPresenter() {
        presenter = new CertRevokePresenter();
        presenter.attachView(this);
    }

    /**
     * Presenter callback for a file that could not be used. It ends any loading indicator and
     * shows the message.
     */
    @Override
    public void chooseFileFail(String msg) {
        hideLoading();
        toastError(msg);
    }

    @Override
    public String getName() {
        return getString(R.string.certificate_operation);
    }

    /**
     * Reads the extras that start wrote. A null operation, or an empty serial or apply id, closes
     * the screen. The delay branch returns before initUploadMenu, so menuAdapter is never created
     * for delay.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // 初始化
        operationType = getIntent().getStringExtra("cert_operation");
        containerName = getIntent().getStringExtra(CONTAINER);
        sn = getIntent().getStringExtra(SN);
        cn = getIntent().getStringExtra(CN);
        ou = getIntent().getStringExtra(OU);
        applyId = getIntent().getStringExtra(APPLY_ID);
        closingDate = getIntent().getStringExtra(CLOSING_DATE);
        // Defaults to personal when the extra is missing.
        isPersonalCert = getIntent().getBooleanExtra(IS_PERSON_CERT, true);
        if (operationType == null || TextUtils.isEmpty(sn) || TextUtils.isEmpty(applyId)) {
            toastError("Invalid parameter");
            finish();
            return;
        }
        // A missing OU is shown as the unknown label instead of an empty field.
        mVBinding.viewCert.tvOu.setText(TextUtils.isEmpty(ou) ? getString(R.string.unknown) : ou);
        mVBinding.viewCert.tvCertName.setText(cn);
        mVBinding.viewCert.tvSignCertSerial.setText(sn);
        mVBinding.viewCert.tvCertDate.setText(closingDate);
        switch (operationType) {
            case "revoke":
                mVBinding.tvOperationType.setText(R.string.title_revoke);
                break;
            case "update":
                mVBinding.tvOperationType.setText(R.string.title_update);
                break;
            // Delay also needs the container name, because the PIN step passes it to
            // verifyAndOperate.
            case "delay":
                mVBinding.tvOperationType.setText(R.string.title_delay);
                if (TextUtils.isEmpty(containerName)) {
                    toastError("Invalid parameter");
                    finish();
                }
                // Delay uses no documents: the grid is hidden and the duration field that
                // initViews hid is shown.
                mVBinding.rvMenu.setVisibility(View.GONE);
                mVBinding.tvDuration.setVisibility(View.VISIBLE);
                // 只显示时长选择
                return;
            case "restore":
                mVBinding.tvOperationType.setText(R.string.title_restore);
                break;
            default:
                break;
        }
        // Reached for every operation except delay.
        initUploadMenu();
    }

    @Override
    protected void initTitleBar() {
        titleBar = mVBinding.titleBar;
    }

    @Override
    public void initViewBinding() {
        mVBinding = ActivityCertOperationBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        // Hidden by default; only the delay branch of initData makes it visible.
        mVBinding.tvDuration.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Presenter callback after a successful delay. Confirming the dialog closes
     * CertDetailActivity, posts an event whose account field holds the tag "delay_cert_event", and
     * finishes this screen.
     */
    @Override
    public void onCertDelaySuccess() {
        hideLoading();
        showConfirmDialog(getString(R.string.title_dialog)
                , getString(R.string.message_operation_success)
                , getString(R.string.yes), () -> {
                    ActivityUtils.finishActivity(CertDetailActivity.class);
                    CertOperationEvent event = new CertOperationEvent();
                    event.setAccount("delay_cert_event");
                    event.setSuccess(true);
                    EventBus.getDefault().post(event);
                    finish();
                });
    }

    /**
     * Items without a file key are ignored. Otherwise the item and its position are stored for the
     * picker callbacks and processingResult before the source popup opens.
     */
    @Override
    public void onChoose(int itemPos, UploadMenuItem menuItem) {
        if (menuItem == null || menuItem.getFileKey() == null) {
            return;
        }
        uploadMenuItem = menuItem;
        uploadMenuItemPosition = itemPos;
        showPopupView();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Drops rapid repeat taps so commit cannot start two operations.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnCommit:
                // commit
                commit();
                break;
            case R.id.tvDuration:
                // The presenter looks up the allowed maximum for this serial and answers through
                // showTimeChoose.
                presenter.loadTimeChoice(sn);
                break;
            default:
                break;
        }
    }

    /**
     * Removing the key from the presenter's file map makes commit treat the document as missing
     * again. Clearing the path and rebinding the row shows the empty slot.
     */
    @Override
    public void onDelete(int position, UploadMenuItem menuItem) {
        presenter.removeFile(menuItem.getFileKey());
        menuItem.setFilePath(null);
        menuAdapter.updateItem(position, menuItem);
    }

    @Override
    protected void onDestroy() {
        // Each launcher is null-checked because setListeners may not have registered it.
        if (launcher != null) {
            launcher.unregister();
        }
        if (albumLauncher != null) {
            albumLauncher.unregister();
        }
        if (pickFileLauncher != null) {
            pickFileLauncher.unregister();
        }
        super.onDestroy();
    }

    @Override
    public void onDone() {
        // Presenter callback that only ends the loading indicator.
        hideLoading();
    }

    @Override
    public void onFail(boolean isLoginFailed, String errMsg) {
        hideLoading();
        // A login failure goes to reLogin instead of a toast.
        if (isLoginFailed) {
            reLogin(errMsg);
        } else {
            toastError(errMsg);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results to the permissions dispatcher. It then calls the
        // @NeedsPermission method on a grant or the @OnNeverAskAgain handler on a permanent
        // denial.
        CertOperationActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Presenter callback after a successful revoke. It works like onCertDelaySuccess but uses a
     * different message and posts the tag "abolish_cert_event".
     */
    @Override
    public void onRevokeCertSuccess() {
        hideLoading();
        showConfirmDialog(getString(R.string.title_dialog)
                , getString(R.string.cert_revoke_success)
                , getString(R.string.yes), () -> {
                    ActivityUtils.finishActivity(CertDetailActivity.class);
                    CertOperationEvent event = new CertOperationEvent();
                    event.setAccount("abolish_cert_event");
                    event.setSuccess(true);
                    EventBus.getDefault().post(event);
                    finish();
                });
    }

    @Override
    public void processingResult(UploadMenuItem item) {
        hideLoading();
        // Redraws the row at the position saved by the latest onChoose with the processed item.
        menuAdapter.updateItem(uploadMenuItemPosition, item);
    }

    /**
     * Callback for restore, which commit starts without a PIN. Unlike revoke and delay, success
     * here leaves CertDetailActivity open and only posts "restore_cert_event". A failure is
     * handled like onFail.
     */
    @Override
    public void recoverResult(boolean isSuccess, boolean isLoginFailed, String errMsg) {
        hideLoading();
        if (isSuccess) {
            showConfirmDialog(getString(R.string.title_dialog), getString(R.string.success_restore)
                    , getString(R.string.yes), () -> {
                CertOperationEvent event = new CertOperationEvent();
                event.setAccount("restore_cert_event");
                event.setSuccess(true);
                EventBus.getDefault().post(event);
                finish();
            });
        } else {
            if (isLoginFailed) {
                reLogin(errMsg);
            } else {
                toastError(errMsg);
            }
        }
    }

    /**
     * 请求摄像头权限
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    public void requestCameraPermissions() {
        // Runs through the dispatcher once CAMERA is granted. The new record is stored before
        // launching so the capture callback reads the matching file.
        pictureUri = CameraHelper.createPhotoRecord(getApplicationContext());
        CameraHelper.launchCapture(launcher, pictureUri.getUri());
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE
            , Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void requestStoragePermissions23(String type) {
        // Any type other than the two tags does nothing.
        if (IMAGE_TYPE.equals(type)) {
            // 从相册选择
            albumLauncher.launch(ImagePickHelper.createImagePickIntent());
        } else if (DOC_TYPE.equals(type)) {
            // 本地文件选择
            pickFileLauncher.launch(true);
        }
    }

    @Override
    public void setListeners() {
        mVBinding.btnCommit.setOnClickListener(this);
        mVBinding.tvDuration.setOnClickListener(this);

        // Registers the three result launchers. Activity result launchers must be registered
        // before the activity reaches STARTED, so this has to run during setup and not when an
        // item is tapped.
        initMediaOperation();
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA})
    public void showNeverAskForCameraPermission() {
        // Shown when camera permission was permanently denied, so the camera option cannot be used
        // until it is granted in settings.
        DialogUtils.showPermissionTip(this, getString(R.string.tips_fail_to_get_camera_permission));
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE
            , Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void showNeverAskForStoragePermission23() {
        DialogUtils.showPermissionTip(this, getString(R.string.tips_fail_to_get_storage_permission));
    }

    @Override
    public void showTimeChoose(int maxTime) {
        String tips = getString(R.string.please_choose_duration);
        // Builds one entry per month from 1 to maxTime; for example, maxTime 3 gives values 1, 2,
        // 3 and labels "1", "2", "3" followed by the month unit. A maxTime of 0 gives an empty
        // list.
        String[] chooseItem = new String[maxTime];
        final int[] value = new int[maxTime];
        // 大于0的数
        for (int i = 1; i <= maxTime; i++) {
            value[i - 1] = i;
            chooseItem[i - 1] = i + getString(R.string.unit_moon);
        }
        new XPopup.Builder(this).isDestroyOnDismiss(true)
                .dismissOnBackPressed(true).dismissOnTouchOutside(true).hasNavigationBar(true)
                .navigationBarColor(Color.WHITE)
                .asBottomList(tips, chooseItem, null,
                        -1,
                        (position, text) -> {
                            // Guards the lookup so only a position inside the array can set
                            // duration and the label.
                            if (position < chooseItem.length) {
                                // item点击范围内
                                duration = value[position];
                                mVBinding.tvDuration.setText(chooseItem[position]);
                            }
                        }, R.layout.custom_bottom_capture_list_item, R.layout.custom_bottom_list_item_text)
                .show();
    }

    public void storagePermissionCheck(String type) {
        // From Android 13 the legacy storage permissions are never granted, and the pickers need
        // none, so they open directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestStoragePermissions23(type);
            return;
        }
        // Below Android 13, only the album path on versions before Android 6 opens without the
        // dispatcher. The document path always goes through the dispatcher's permission check.
        if (IMAGE_TYPE.equals(type)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                CertOperationActivityPermissionsDispatcher.requestStoragePermissions23WithPermissionCheck(this, IMAGE_TYPE);
            } else {
                // 从相册选择
                albumLauncher.launch(ImagePickHelper.createImagePickIntent());
            }
        } else {
            CertOperationActivityPermissionsDispatcher.requestStoragePermissions23WithPermissionCheck(this, DOC_TYPE);
        }
    }

    private void commit() {
        // A null account means the login session is gone, so the user is sent to log in again
        // before anything else.
        String account = AppSettings.getInstance().getAccount();
        if (account == null) {
            reLogin(getString(R.string.token_invalid));
            return;
        }
        // Delay needs only a chosen duration and goes straight to the PIN dialog.
        if ("delay".equals(operationType)) {
            if (duration <= 0) {
                showToast(getString(R.string.please_choose_cert_duration));
                return;
            }
            showPinDialog(account, containerName, sn, applyId, duration, "delay");
        } else {
            // 文件选择判断
            Map<String, String> files = presenter.getFileMap();
            // Personal certificates need both ID sides, plus the application form for restore or
            // update. Revoke therefore needs just two files, and the supplements are never
            // checked.
            if (isPersonalCert) {
                // 个人证书
                if (files.get("applicant_id_front_key") == null) {
                    showToast(getString(R.string.select_applicant_id_front));
                    return;
                }
                if (files.get("applicant_id_back_key") == null) {
                    showToast(getString(R.string.select_applicant_id_back));
                    return;
                }
                if (("restore".equals(operationType)
                        || ("update".equals(operationType)))
                        && files.get("application_form_key") == null) {
                    showToast(getString(R.string.select_apply_form));
                    return;
                }
            } else {
                // 企业证书
                if (files.get("enterprise_lic_key") == null) {
                    showToast(getString(R.string.select_e_i_l));
                    return;
                }
                if (files.get("e_a_l_key") == null) {
                    showToast(getString(R.string.select_e_a_l));
                    return;
                }
                if (files.get("applicant_id_front_key") == null) {
                    showToast(getString(R.string.select_applicant_id_front));
                    return;
                }
                if (files.get("applicant_id_back_key") == null) {
                    showToast(getString(R.string.select_applicant_id_back));
                    return;
                }
                if (("restore".equals(operationType)
                        || ("update".equals(operationType)))
                        && files.get("application_form_key") == null) {
                    showToast(getString(R.string.select_e_signature_apply_form));
                    return;
                }
            }
            // Restore is sent without a PIN. Revoke, update and any other type go through the PIN
            // dialog, with duration still 0.
            if ("restore".equals(operationType)) {
                showLoading(null);
                presenter.recoverCert(sn, applyId);
            } else {
                showPinDialog(account, containerName, sn, applyId, duration, operationType);
            }
        }
    }

    /**
     * 相机相册 选择图片
     */
    private void initMediaOperation() {
        // 拍照
        launcher = CameraHelper.registerPictureLauncher(this, result -> {
            // On success the file behind the record is checked first, then the target item. A
            // missing file clears the target, while a missing target only stops.
            if (result) {
                showLoading(null);
                File file = pictureUri.getFile();
                if (file == null) {
                    hideLoading();
                    uploadMenuItem = null;
                    return;
                }
                if (uploadMenuItem == null) {
                    hideLoading();
                    return;
                }
                showLoading(null);
                // Compression runs in the presenter, which reports back through processingResult.
                presenter.compressImage(uploadMenuItem, file.getAbsolutePath());
            } else {
                // A cancelled or failed capture clears the target so a later callback cannot
                // attach to it.
                uploadMenuItem = null;
                toastError(getString(R.string.msg_take_photo_failed));
            }
        });
        // 选择图片
        albumLauncher = ImagePickHelper.registerImagePicker(this, result -> {
            // get selected image uri
            Intent data = result.getData();
            // A cancelled pick or an empty result returns without any message.
            if (Activity.RESULT_OK != result.getResultCode() || data == null) {
                return;
            }
            Uri uri = data.getData();
            if (uri == null) {
                uploadMenuItem = null;
                toastError("选择失败");
                return;
            }
            // A picked non-image keeps the current target, so the user can pick again for the same
            // item.
            if (!ImagePickHelper.isImageUri(getApplicationContext(), uri)) {
                showToast(getString(R.string.message_select_image));
                return;
            }
            // The presenter receives a file path, so the content Uri has to be turned into a File
            // first.
            File file = UriUtils.uri2File(uri);
            if (file == null) {
                uploadMenuItem = null;
                toastError("地址转换失败");
                return;
            }
            // Stops quietly if no item is waiting for the image.
            if (uploadMenuItem == null) {
                return;
            }
            showLoading(null);
            // 压缩
            presenter.compressImage(uploadMenuItem, file.getAbsolutePath());
        });
        // 选择文件
        pickFileLauncher = registerForActivityResult(new ActivityResultContract<Boolean, Intent>() {

            @Override
            public Intent parseResult(int resultCode, @Nullable Intent intent) {
                return intent;
            }

            @NonNull
            @Override
            public Intent createIntent(@NonNull Context context, Boolean input) {
                // Opens the system document picker for a single PDF.
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.setType("application/pdf");
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                return intent;
            }
        }, intent -> {
            // No returned intent clears the target item.
            if (intent == null) {
                uploadMenuItem = null;
                return;
            }
            // get selected file uri
            Uri uri = intent.getData();
            if (uri == null) {
                uploadMenuItem = null;
                toastError(getString(R.string.please_select_electronic_contract));
                return;
            }
            // Hands the Uri and target item to the presenter, which reports the outcome through
            // the view callbacks.
            presenter.selectFile(uploadMenuItem, uri);
        });
    }

    private void initUploadMenu() {
        // Capacity 6 is the largest list built below. For example, an enterprise update yields
        // licence, e_a_l, ID front, ID back, form and one supplement.
        List<UploadMenuItem> items = new ArrayList<>(6);
        // The file keys must match the ones commit looks up in the presenter's map. The third
        // argument is true exactly for the entries that commit requires; supplements pass false.
        if (isPersonalCert) {
            items.add(new UploadMenuItem("applicant_id_front_key"
                    , getString(R.string.applicant_id_front), true));
            items.add(new UploadMenuItem("applicant_id_back_key"
                    , getString(R.string.applicant_id_back), true));
            if ("restore".equals(operationType) || ("update".equals(operationType))) {
                items.add(new UploadMenuItem("application_form_key"
                        , getString(R.string.application_form), true));
            }
            items.add(new UploadMenuItem("supplement_1_key", getString(R.string.supplement_1), false));
            items.add(new UploadMenuItem("supplement_2_key", getString(R.string.supplement_2), false));
        } else {
            items.add(new UploadMenuItem("enterprise_lic_key"
                    , getString(R.string.business_license), true));
            items.add(new UploadMenuItem("e_a_l_key"
                    , getString(R.string.e_a_l), true));
            items.add(new UploadMenuItem("applicant_id_front_key"
                    , getString(R.string.applicant_id_front), true));
            items.add(new UploadMenuItem("applicant_id_back_key"
                    , getString(R.string.applicant_id_back), true));
            if ("restore".equals(operationType) || ("update".equals(operationType))) {
                items.add(new UploadMenuItem("application_form_key"
                        , getString(R.string.e_signature_apply_form), true));
                items.add(new UploadMenuItem("supplement_1_key"
                        , getString(R.string.other_supplement_1), false));
            } else {
                items.add(new UploadMenuItem("supplement_1_key"
                        , getString(R.string.supplement_1), false));
                items.add(new UploadMenuItem("supplement_2_key"
                        , getString(R.string.supplement_2), false));
            }
        }
        menuAdapter = new UploadMenuAdapter(items, this);
        // Two columns, the same span count given to the spacing decoration.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mVBinding.rvMenu.setLayoutManager(manager);
        // 为RecyclerView设置ItemDecoration
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.padding_15);
        RecyclerView.ItemDecoration decoration = new GridSpacingItemDecoration(2
                , spacingInPixels, false);
        mVBinding.rvMenu.addItemDecoration(decoration);
        mVBinding.rvMenu.setAdapter(menuAdapter);
        // 防止刷新时闪烁
        mVBinding.rvMenu.setItemAnimator(null);
    }

    private void showPinDialog(String account, String containerName
            , String sn, String applyId, int duration, String operationType) {
        String tips = getString(R.string.please_input_pin);
        // When CertManager already has an application for the account, the prompt asks for the
        // security PIN. The dialog's fourth argument is then true; otherwise it is false.
        boolean needsNewPin;
        // 若为应用保护密码
        if (CertManager.getInstance().hasApplication(account)) {
            tips = getString(R.string.please_input_security_pin);
            needsNewPin = false;
        } else {
            needsNewPin = true;
        }
        SheetPinDialog pinDialog = new SheetPinDialog(this, tips
                , new SheetPinDialog.PinListener() {
            @Override
            public void onConfirm(String pin, String confirmPin) {
                showLoading(null);
                presenter.verifyAndOperate(pin, account, containerName
                        , sn, applyId, duration, operationType);
            }

            @Override
            public void onCancel() {

            }
        }, !needsNewPin, true);
        pinDialog.show();
    }

    /**
     * 选择上传方式：拍照、相册或本地文件
     */
    private void showPopupView() {
        // Offers three sources for the stored target item.
        new XPopup.Builder(this).isDestroyOnDismiss(true)
                .dismissOnBackPressed(true).dismissOnTouchOutside(true).hasNavigationBar(true)
                .navigationBarColor(Color.WHITE)
                .asBottomList(getString(R.string.please_choose_capture_type),
                        new String[]{getString(R.string.camera), getString(R.string.from_album)
                                , getString(R.string.select_local_file)}, null,
                        -1,
                        (position, text) -> {
                            // Position 0 asks for camera permission, position 1 opens the album
                            // path, and any other position opens the PDF path.
                            if (position == 0) {
                                // 跳转拍照
                                CertOperationActivityPermissionsDispatcher.requestCameraPermissionsWithPermissionCheck(this);
                            } else if (position == 1) {
                                // 从相册选择
                                storagePermissionCheck(IMAGE_TYPE);
                            } else {
                                // 本地文件选择
                                storagePermissionCheck(DOC_TYPE);
                            }
                        }, R.layout.custom_bottom_capture_list_item, R.layout.custom_bottom_list_item_text)
                .show();
    }

    @Override
    public boolean isFragmentActivity() {
        // Tells the base class that this screen hosts no fragments.
        return false;
    }
}
