/*
 * Runs the seal-making setup screen. It reads a certificate and optional seal parameters from the
 * launching intent, loads the supplier list through the presenter, and lets the user pick a
 * supplier and a seal type. The picks are kept in sealSupplier and mSealType, and confirm goes on
 * only once both are set. Confirm then warns if the type is already listed in the seal parameters,
 * and opens a bottom list of making modes. Template and handwriting modes hand off to other
 * screens and finish; camera and album modes go through permission checks, the two result
 * launchers, optional UCrop cropping and presenter image work, whose results come back through the
 * SealImageView callbacks.
 */
package com.ixsanix.jshlht.view.activity;

import app.seal.mvp.SealImagePresenter;
import app.seal.mvp.SealImageView;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cert2.CertStatusResolver;
import app.event.LoadedFlag;
import app.util.DialogUtils;
import ca.evvavel.CertNameParser;
import util.ClickUtils;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.adapter.SealSupplierAdapter;
import com.ixsanix.jshlht.databinding.ActivityChooseSealSupplierBinding;
import com.ixsanix.jshlht.entity.CertificateInfo;
import com.ixsanix.jshlht.entity.SealParam;
import com.ixsanix.jshlht.entity.SealSupplier;
import com.valnotia.helper.CameraHelper;
import com.valnotia.helper.FileUtils;
import com.valnotia.helper.ImagePickHelper;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.ixsanix.jshlht.widget.CenterConfirmDialog;
import com.ixsanix.jshlht.widget.SealSupplierPopListView;
import com.ixsanix.ui.xpopup.XPopup;
import com.ixsanix.utils.utilcode.util.ScreenUtils;
import com.ixsanix.utils.utilcode.util.UriUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.RuntimePermissions;

import logging.Logger;

/**
 * @Title: SealSupplierTypeActivity
 * @Description: 选择制章方式：签章厂商+印章类型+制章方式
 */
@RuntimePermissions
public class SealSupplierTypeActivity extends AppBaseActivity<SealImagePresenter, ActivityChooseSealSupplierBinding> implements SealImageView, View.OnClickListener, SealSupplierAdapter.SealSupplierClickListener {

    /**
     * Supplier popup, created on its first display and reused afterwards with fresh data through
     * setData.
     */
    private SealSupplierPopListView popListView;
    /**
     * sealSupplier is the confirmed choice that goes forward to making; tempSupplier holds a
     * supplier whose protocol page is open, until a LoadedFlag event with getLoaded true promotes
     * it.
     */
    private SealSupplier sealSupplier, tempSupplier;
    private CertificateInfo cert;
    private SealParam sealParam;
    /**
     * Type code that CertStatusResolver returns for the picked label; it decides the crop shape,
     * the offered making modes and the duplicate warning.
     */
    private String mSealType;
    /**
     * Holds only the duplicate-seal reminder, which is cancelled before a new one is built and
     * again on destroy.
     */
    private CenterConfirmDialog dialog;
    /**
     * Type labels, built on the first chooseSealType call from the certificate's user type and
     * then kept for this screen.
     */
    private String[] sealTypes;
    private static final String SEAL_INFO = "seal_info";
    /**
     * Camera output target, created just before each capture; the picture callback reads its File
     * and Uri, so it must be set before that launcher returns.
     */
    private CameraHelper.PhotoRecord pictureUri;
    private ActivityResultLauncher<Uri> launcher;
    private ActivityResultLauncher<Intent> albumLauncher;


    /**
     * Does nothing when activity is null; initData reads both extras back under these same keys.
     */
    public static void start(Activity activity, CertificateInfo cert, SealParam sealParam) {
        if (activity != null) {
            Intent intent = new Intent(activity, SealSupplierTypeActivity.class);
            intent.putExtra("cert_key", cert);
            intent.putExtra(SEAL_INFO, sealParam);
            activity.startActivity(intent);
        }
    }

    @Override
    public boolean isFragmentActivity() {
        return false;
    }

    @Override
    public String getName() {
        return getString(R.string.seal_making);
    }

    @Override
    public void bindPresenter() {
        presenter = new SealImagePresenter();
        presenter.attachView(this);
    }

    @Override
    public void initViewBinding() {
        mVBinding = ActivityChooseSealSupplierBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initTitleBar() {
        titleBar = mVBinding.titleBar;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The typed getParcelableExtra overload exists only from API 33, so older devices use the
        // untyped form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            cert = getIntent().getParcelableExtra("cert_key", CertificateInfo.class);
        } else {
            cert = getIntent().getParcelableExtra("cert_key");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            sealParam = getIntent().getParcelableExtra(SEAL_INFO, SealParam.class);
        } else {
            sealParam = getIntent().getParcelableExtra(SEAL_INFO);
        }
        // sealParam may be null and is checked wherever it is used, but without a certificate the
        // screen cannot run, so it closes at once.
        if (cert == null) {
            toastError("Invalid parameter");
            finish();
            return;
        }
        mVBinding.tvCertName.setText(CertNameParser.parse(cert.getCertDN()));
        mVBinding.tvCertSn.setText(cert.getCertSN());
        // The loading state stays until onSealSupplier, onFail or onDone hides it.
        showLoading(null);
        presenter.loadSealSuppliers(true);
    }


    @Override
    public void initViews() {
        // Both image launchers are set up here, before any making mode can launch them.
        initMediaOperation();
    }

    private void initMediaOperation() {
        launcher = CameraHelper.registerPictureLauncher(this, new ActivityResultCallback<Boolean>() {
            @Override
            public void onActivityResult(Boolean result) {
                // True means the camera wrote to pictureUri's Uri; that record's File and Uri both
                // go to the presenter for compression.
                if (result) {
                    File takenImageFile = pictureUri.getFile();
                    showLoading(null);
                    presenter.compressSealImage(takenImageFile, pictureUri.getUri());

                } else {
                    toastError(getString(R.string.take_photo_failure));
                }
            }
        });

        albumLauncher = ImagePickHelper.registerImagePicker(this, new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                Intent res = result.getData();
                // A cancelled picker, or a result without data, does nothing and shows no message.
                if (Activity.RESULT_OK == result.getResultCode() && res != null) {
                    Uri resultUri = res.getData();
                    if (resultUri == null) {
                        toastError("选择失败");
                        return;
                    }
                    if (!ImagePickHelper.isImageUri(getApplicationContext(), resultUri)) {
                        showToast(getString(R.string.png_jpeg_tip));
                        return;
                    }
                    // When the picked Uri cannot be turned into a local file, the image goes
                    // straight to UCrop instead of to compression.
                    @SuppressLint("RestrictedApi") File fileFromUri = UriUtils.uri2File(resultUri);
                    if (fileFromUri == null) {
                        cropSealImage(resultUri);
                    } else {
                        showLoading(null);
                        presenter.compressSealImage(fileFromUri, resultUri);
                    }
                }
            }
        });

    }


    @Override
    public void onSealImage(String sealImageDocId) {
        hideLoading();
        // Only the supplier, the type code and the stored image id go forward; this screen then
        // finishes, so back does not return here.
        SealMakingActivity.start(SealSupplierTypeActivity.this, cert, sealSupplier, mSealType, null, sealImageDocId);
        finish();
    }

    @Override
    public void onSealSupplier(List<SealSupplier> sealSupplierList, boolean checkExistedSeal) {
        hideLoading();
        // A null or empty list shows a dialog whose confirm closes the screen.
        if (sealSupplierList == null || sealSupplierList.isEmpty()) {
            showConfirmDialog(getString(R.string.string_sweet_tip), getString(R.string.get_not_seal_supplier), getString(R.string.string_confirm), this::finish);
            return;
        }
        // If the seal parameters name a supplier id found in the list, that supplier is fixed: the
        // field is disabled and the popup is skipped. If no id matches, the method falls through
        // to the popup logic.
        if (sealParam != null && !TextUtils.isEmpty(sealParam.getSealSupplier())) {
            for (SealSupplier supplier : sealSupplierList) {
                if (sealParam.getSealSupplier().equals(supplier.getSupplierId())) {
                    mVBinding.tvSealSupplier.setEnabled(false);
                    mVBinding.tvSealSupplier.setClickable(false);
                    sealSupplier = supplier;
                    mVBinding.tvSealSupplier.setText(supplier.getSupplierName());
                    return;
                }
            }
        }

        // The popup opens only when checkExistedSeal is false. Its height is capped at 80% of the
        // screen, so a 1920 px screen gives at most 1536 px.
        if (!checkExistedSeal) {
            if (popListView == null) {
                popListView = new SealSupplierPopListView(this, sealSupplierList, this);
            } else {
                popListView.setData(sealSupplierList);
            }
            new XPopup.Builder(this)
                    .isDestroyOnDismiss(true)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true)
                    .maxHeight((int) (ScreenUtils.getScreenHeight() * 0.8))
                    .navigationBarColor(Color.WHITE)
                    .asCustom(popListView)
                    .show();
        }

    }

    /**
     * 用户点击去申请签章，检查是否可以申请
     */
    private void checkSealPermission(String certSN, String sealType, String sealTypeName) {
        // The answer arrives in onSealPermissionGranted, which hides the loading again.
        showLoading(null);
        presenter.checkSealPermission(certSN, sealType, sealTypeName);
    }

    @Override
    public void onSealPermissionGranted(boolean permissionGranted, String sealType, String sealTypeName, String resultMessage) {
        hideLoading();
        // On refusal mSealType keeps its earlier value, so the confirm button still uses the
        // previous resultMessage.
        if (permissionGranted) {
            mSealType = sealType;
            mVBinding.tvSealType.setText(sealTypeName);
        } else {
            showConfirmDialog(getString(R.string.string_sweet_tip), resultMessage, getString(R.string.i_know), null);
        }
    }

    @Override
    public void cropSealImage(Uri uri) {
        hideLoading();
        // Reached from the album callback when no local file exists, and as a view callback; a
        // null Uri only ends the loading state.
        if (uri == null) {
            return;
        }
        try {
            // 图片裁剪后输出地址
            Uri croppedFileUri = Uri.fromFile(new File(FileUtils.getPicDirectory(this), "seal_img.jpeg"));
            UCrop.Options options = new UCrop.Options();
            // 页面标题
            options.setToolbarTitle("选择印章范围");
            // 工具栏背景颜色
            options.setToolbarColor(Color.WHITE);
            // 顶部电池栏背景颜色
            options.setStatusBarColor(Color.WHITE);
            // 图片压缩格式
            options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
            // Type codes "2" and "6" get a square frame; every other code, including a null type,
            // gets a circular dimmed mask.
            if (!"2".equals(mSealType) && !"6".equals(mSealType)) {
                options.setCircleDimmedLayer(true);
                options.setShowCropFrame(false);
            } else {
                options.setCircleDimmedLayer(false);
                options.setShowCropFrame(true);
            }
            // 隐藏裁剪框中的网格线
            options.setShowCropGrid(false);
            // 隐藏底部控制栏
            options.setHideBottomControls(true);
            // 导出的图片质量 0-100
            options.setCompressionQuality(100);
            // 横纵比 1:1
            options.withAspectRatio(1, 1);
            // 设置最大裁剪结果的宽度和高度 单位px
            options.withMaxResultSize(200, 200);
            // The crop result comes back through onActivityResult with UCrop.REQUEST_CROP.
            UCrop.of(uri, croppedFileUri).withOptions(options).start(SealSupplierTypeActivity.this);
        } catch (Exception e) {
            Logger.logError(e, "构造数据对图片裁剪时出现异常");
            toastError("图片处理失败");
        }

    }

    @NeedsPermission(Manifest.permission.CAMERA)
    public void requestCameraPermissions() {
        // Runs only once camera permission is held, and makes a fresh PhotoRecord for each
        // capture.
        pictureUri = CameraHelper.createPhotoRecord(getApplicationContext());
        CameraHelper.launchCapture(launcher, pictureUri.getUri());
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    public void showNeverAskForCameraPermission() {
        DialogUtils.showPermissionDialog(this, getString(R.string.string_open_camera_tip));
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void requestStoragePermissions23() {
        // Besides the permission path, storagePermissionCheck calls this directly on API 33 and
        // later and below API 23.
        Intent photoIntent = ImagePickHelper.createImagePickIntent();
        albumLauncher.launch(photoIntent);
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void showNeverAskForStoragePermission23() {
        DialogUtils.showPermissionDialog(this, getString(R.string.string_open_storage_tip));
    }

    @Override
    public void setListeners() {
        mVBinding.btnConfirm.setOnClickListener(this);
        mVBinding.tvSealSupplier.setOnClickListener(this);
        mVBinding.tvSealType.setOnClickListener(this);
        // Registration lets onMessageEvent receive LoadedFlag events.
        registerEventBus();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped before any view is handled.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Supplier is checked before type, so at most one hint shows per tap.
                if (sealSupplier == null) {
                    showToast(getString(R.string.choose_seal_supplier_please));
                    return;
                }
                if (TextUtils.isEmpty(mSealType)) {
                    showToast(getString(R.string.choose_seal_type_please));
                    return;
                }
                checkSealExist();
                break;
            case R.id.tvSealSupplier:
                chooseSealSupplier();
                break;
            case R.id.tvSealType:
                chooseSealType();
                break;
        }
    }

    /**
     * 检查是否已存在印章
     */
    private void checkSealExist() {
        List<String> sealTypes = null;
        if (sealParam != null) {
            sealTypes = sealParam.getSealTypes();
        }
        // The warning applies only when the type code is already in sealParam's type list; codes
        // outside "1" to "7" skip the warning and go straight to chooseMode.
        if (sealTypes != null && !sealTypes.isEmpty() && sealTypes.contains(mSealType)) {
            // 已经有印章
            String tips = getString(R.string.seal_tip_format);
            switch (mSealType) {
                case "1":
                    //公章
                    repeatApplySealReminder(String.format(tips, getString(R.string.enterprise_seal)));
                    return;
                case "2":
                    //业务章
                    repeatApplySealReminder(String.format(tips, getString(R.string.person_seal)));
                    return;
                case "3":
                    //个人手写章
                    if ("2".equals(cert.getUserType())) {
                        repeatApplySealReminder(String.format(tips, getString(R.string.legal_person_signature)));
                    } else {
                        repeatApplySealReminder(String.format(tips, getString(R.string.person_signature)));
                    }
                    return;
                case "4":
                    //法定代表人章
                    repeatApplySealReminder(String.format(tips, getString(R.string.contract_seal)));
                    return;
                case "5":
                    //个人章
                    repeatApplySealReminder(String.format(tips, getString(R.string.financial_seal)));
                    return;
                case "6":
                    //名章
                    repeatApplySealReminder(String.format(tips, getString(R.string.legal_person_seal)));
                    return;
                case "7":
                    //财务专用章
                    repeatApplySealReminder(String.format(tips, getString(R.string.invoice_seal)));
                    return;
                default:
                    break;
            }
        }
        chooseMode();
    }

    /**
     * 用户已申请过该类型的印章
     */
    private void repeatApplySealReminder(String content) {
        // Any reminder still on screen is cancelled first, so only one exists at a time.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
            dialog = null;
        }
        // Confirming goes on to the mode list as if no seal existed; cancelling leaves the user on
        // this screen.
        dialog = new CenterConfirmDialog(this, getString(R.string.string_sweet_tip), content, getString(R.string.continue_to_apply), false, new CenterConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                chooseMode();
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    /**
     * 选择制作的制作方式：手绘、裁剪私章图片
     */
    private void chooseMode() {
        String[] methods;
        // Type "3" offers only handwriting at position 0; other types offer template, camera and
        // album at positions 0, 1 and 2, which makeSeal maps by index.
        if ("3".equals(mSealType)) {
            methods = new String[]{getString(R.string.handwriten_signature)};
        } else {
            methods = new String[]{getString(R.string.template_make_seal), getString(R.string.take_photo_seal), getString(R.string.album_seal)};
        }
        new XPopup.Builder(SealSupplierTypeActivity.this)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .hasNavigationBar(true)
                .navigationBarColor(Color.WHITE)
                .asBottomList(getString(R.string.choose_seal_making_mode), methods, null, -1, (position, text) -> {
                    // Repeat taps are ignored so a mode is not started twice.
                    if (ClickUtils.isRepeatClick()) {
                        return;
                    }
                    makeSeal(position);

                }, R.layout.xpopup_choice_list, R.layout.xpopup_choice_item).show();
    }

    private void makeSeal(int position) {
        switch (position) {
            case 0:
                // Position 0 means handwriting for type "3" and the template screen otherwise,
                // matching the lists in chooseMode.
                if ("3".equals(mSealType)) {
                    toSignaturePad();
                } else {
                    toStampTemplate();
                }
                break;
            case 1:
                // The dispatcher either captures at once or asks for camera permission and resumes
                // through onRequestPermissionsResult.
                SealSupplierTypeActivityPermissionsDispatcher.requestCameraPermissionsWithPermissionCheck(this);
                break;
            case 2:
                storagePermissionCheck();
                break;
        }
    }

    private void toSignaturePad() {
        SignaturePadActivity.start(SealSupplierTypeActivity.this, cert, sealSupplier, mSealType, false);
        finish();
    }

    private void toStampTemplate() {
        SealTemplateActivity.start(SealSupplierTypeActivity.this, cert, sealSupplier, mSealType, false);
        finish();
    }

    public void storagePermissionCheck() {
        // From Android 13 the legacy storage permissions are never granted, and the pickers need
        // none, so they open directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestStoragePermissions23();
            return;
        }
        // API 23 to 32 need a runtime grant; below 23 permissions are granted at install, so the
        // picker opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SealSupplierTypeActivityPermissionsDispatcher.requestStoragePermissions23WithPermissionCheck(this);
        } else {
            Intent photoIntent = ImagePickHelper.createImagePickIntent();
            albumLauncher.launch(photoIntent);
        }
    }

    private void chooseSealType() {
        // User type "1" gets two labels and any other user type gets six.
        if (sealTypes == null || sealTypes.length == 0) {
            if ("1".equals(cert.getUserType())) {
                sealTypes = new String[]{getString(R.string.person_seal), getString(R.string.person_signature)};
            } else {
                sealTypes = new String[]{getString(R.string.enterprise_seal), getString(R.string.financial_seal), getString(R.string.invoice_seal), getString(R.string.contract_seal), getString(R.string.legal_person_seal), getString(R.string.legal_person_signature)};
            }
        }
        new XPopup.Builder(SealSupplierTypeActivity.this)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .hasNavigationBar(true)
                .navigationBarColor(Color.WHITE)
                .asBottomList(getString(R.string.choose_seal_type), sealTypes, null, -1, (position, text) -> {
                    // The label text is mapped back to a type code; a null code leaves the current
                    // selection unchanged.
                    String sealType = CertStatusResolver.getStatusCode(getApplicationContext(), text);
                    if (sealType != null) {
                        // 用户类型为"2"时先检查是否可以申请该类型印章
                        if ("2".equals(cert.getUserType())) {
                            checkSealPermission(cert.getCertSN(), sealType, text);
                        } else {
                            // Other user types take the type directly, with no server check.
                            mSealType = sealType;
                            mVBinding.tvSealType.setText(text);
                        }
                    }
                }, R.layout.xpopup_choice_list, R.layout.xpopup_choice_item).show();

    }

    private void chooseSealSupplier() {
        // Reuses the presenter's cached list when it has entries; otherwise it reloads, passing
        // false where initData passes true.
        if (presenter.getSupplierList() != null && !presenter.getSupplierList().isEmpty()) {
            onSealSupplier(presenter.getSupplierList(), false);
        } else {
            showLoading(null);
            presenter.loadSealSuppliers(false);
        }
    }

    @Override
    public void onItemClick(SealSupplier supplier) {
        // Suppliers without a protocol link are selected at once; otherwise the choice waits in
        // tempSupplier while the agreement screen is shown.
        if (TextUtils.isEmpty(supplier.getOrgProtocolLink())) {
            sealSupplier = supplier;
            mVBinding.tvSealSupplier.setText(supplier.getSupplierName());
        } else {
            // 存在协议书
            tempSupplier = supplier;
            String protocolUrl = supplier.getOrgProtocolLink();
            // Two particular protocol hosts get a text zoom of 75; every other link passes -1.
            int textZoom = -1;
            if (!TextUtils.isEmpty(protocolUrl) &&
                    (protocolUrl.contains("www.sealservice.example") || protocolUrl.contains("www.signhub.example"))) {
                textZoom = 75;
            }
            AgreementActivity.start(SealSupplierTypeActivity.this, getString(R.string.electric_seal_protocol), supplier.getOrgProtocolLink(), "seal_apply", textZoom);
        }
        // The popup is dismissed in both branches.
        if (popListView != null) {
            popListView.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoadedFlag message) {
        // Moves the pending supplier into the confirmed slot, clears the pending one and shows the
        // name.
        if (message.getLoaded()) {
            sealSupplier = tempSupplier;
            tempSupplier = null;
            mVBinding.tvSealSupplier.setText(sealSupplier.getSupplierName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only UCrop results are handled: OK with an output Uri goes to the presenter; OK without
        // a Uri, or any other non-error code, shows a failure; RESULT_ERROR logs UCrop's error
        // when data exists.
        if (UCrop.REQUEST_CROP == requestCode && UCrop.RESULT_ERROR != resultCode) {
            if (Activity.RESULT_OK == resultCode) {
                if (data != null) {
                    Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {
                        showLoading(null);
                        // processSealImage takes the cropped Uri, while compressSealImage handles
                        // uncropped files.
                        presenter.processSealImage(resultUri);
                    } else {
                        toastError("印章裁剪失败");
                    }
                } else {
                    toastError("印章裁剪失败");
                }
            } else {
                toastError("裁剪失败");
            }
        } else if (UCrop.REQUEST_CROP == requestCode) {
            if (data != null) {
                Logger.logError(UCrop.getError(data), "crop error: ");
            }
            toastError("印章裁剪失败");
        }
    }

    @Override
    public void onFail(boolean needReLogin, String message) {
        hideLoading();
        // When needReLogin is set the message goes to reLogin; otherwise it is only shown.
        if (needReLogin) {
            reLogin(message);
        } else {
            toastError(message);
        }
    }

    @Override
    public void onDone() {
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        // The dialog and both launchers are released before the superclass teardown.
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
        if (launcher != null) {
            launcher.unregister();
        }
        if (albumLauncher != null) {
            albumLauncher.unregister();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher matches the request codes it issued itself.
        SealSupplierTypeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
