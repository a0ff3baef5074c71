/*
 * Runs the seal-making screen: the user picks a seal supplier and a seal type, then gets a seal
 * image by hand drawing, camera, gallery or template. onCreate wires the views, reads the
 * certificate, seal type and preset supplier from the intent, and requests the supplier list
 * through the presenter, which hands it back via showSupplierList. Each image button first passes
 * validateSealOptions, then starts a child activity whose request code onActivityResult routes.
 * Camera and gallery images go through a uCrop square crop, and the cropped result is handed to
 * SealSubmitTask on a worker thread. The two pickers share the inherited provinceNames list, and
 * their callbacks index into it.
 */
package com.ixsanix.mobile.activity.seal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.base.BaseActivity;
import com.ixsanix.mobile.bean.BusinessRequestBean;
import com.ixsanix.mobile.bean.certificate.CertificateBean;
import com.ixsanix.mobile.bean.seal.SealSupplierBean;
import com.ixsanix.mobile.constant.SealTypeCode;
import com.ixsanix.mobile.util.StringUtils;
import com.yalantis.ucrop.UCrop;

import task.SealSubmitTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import api.ApiClient;

import callback.CameraPermissionCallback;
import callback.StampImageUpdater;
import callback.StoragePermissionCallback;

import common.DialogDismissListener;
import common.RequestModel;

import contract.StampEditorView;

import presenter.StampEditorPresenter;
import presenter.SupplierListCallback;

import tools.ImageCompressor;

public class StampEditorActivity extends BaseActivity<StampEditorPresenter> implements StampEditorView, View.OnClickListener {

    /**
     * Copy of the last non-empty supplier list; the name lookups and the supplier picker read it,
     * so they need showSupplierList to have run first.
     */
    public List<SealSupplierBean> supplierList;
    public Button handDrawButton;
    public Button cameraButton;
    public Button albumButton;
    public Button templateButton;
    /**
     * Filled from getUsername() in onCreate.
     */
    public String generatedSealPath;
    public CertificateBean certificate;
    /**
     * Seal type from the "type" extra (default 0); the value 1 turns on the circular overlay in
     * the crop screen.
     */
    public Integer sealType;
    /**
     * Supplier preset from the "supplier" extra; 0 means none, so the user picks one.
     */
    public Integer supplierId;
    public TextView supplierTextView;
    public ImageView supplierIcon;
    public TextView sealTypeTextView;
    /**
     * Code of the chosen SealTypeCode; empty until the seal type picker sets it, which blocks
     * every image button.
     */
    public String sealTypeCode;
    /**
     * Chosen supplier id kept as a decimal string, later parsed back with Integer.parseInt and
     * sent to the hand-drawing screen.
     */
    public String supplierCode;
    /**
     * Holds the capture target between launching the camera and its result, because the camera
     * returns no data for EXTRA_OUTPUT captures.
     */
    public Uri cameraImageUri;
    public Uri croppedImageUri;
    public static final int ZERO;
    /**
     * Static, so the click debounce is shared by every instance of this screen.
     */
    public static long lastClickTime;

    static {
        ZERO = 0;
    }

    @Override
    public void showSupplierList(List<SealSupplierBean> list) {
        runOnUiThread(() -> {
            if (list == null || list.size() == ZERO) {
                showDialog(this, "签章供应商列表为空",true, new DialogDismissListener(this, -1));
            } else {
                // The list is copied, so later changes to the caller's list do not affect lookups
                // here.
                supplierList = new ArrayList<>(list);
                // provinceNames is the list the picker shows and the select callbacks read back by
                // index, so it must match supplierList entry for entry.
                if (provinceNames == null) {
                    provinceNames = new ArrayList<>();
                } else {
                    provinceNames.clear();
                }
                for (SealSupplierBean bean : supplierList) {
                    provinceNames.add(bean.getSupplierName());
                }
                // A preset supplier is fixed: the label is disabled so it no longer takes clicks
                // and the arrow icon is hidden, which leaves no way to open the supplier picker.
                if (this.supplierId != 0) {
                    String matchName = getSupplierNameById(this.supplierId);
                    if (!StringUtils.isEmpty(matchName)) {
                        supplierTextView.setText(matchName);
                    } else {
                        supplierTextView.setText("未知签章");
                    }
                    // supplierCode is set even when no listed supplier has this id, so validation
                    // still passes.
                    supplierCode = this.supplierId.toString();
                    supplierTextView.setEnabled(false);
                    supplierIcon.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Linear search that returns the first matching name, or null when no supplier has the id.
     */
    public final String getSupplierNameById(Integer supplierId) {
        for (SealSupplierBean bean : supplierList) {
            if (bean.getSupplierId() == supplierId) {
                return bean.getSupplierName();
            }
        }
        return null;
    }

    public final void openCamera() {
        // Fixed file name in the app cache, so each capture overwrites the previous one.
        File imageFile = new File(getCacheDir(), "capture_image.jpg");
        if (Build.VERSION.SDK_INT >= 24) {
            cameraImageUri = FileProvider.getUriForFile(this, "com.ixsanix.jshlht.uikit.fileprovider", imageFile);
        } else {
            cameraImageUri = Uri.fromFile(imageFile);
        }
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        startActivityForResult(cameraIntent, 101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A failed crop comes back under the crop request code; mapping that pair to
        // UCrop.RESULT_ERROR sends it to the error branch, and every other result is routed by its
        // request code.
        switch (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR ? UCrop.RESULT_ERROR : requestCode) {
            case UCrop.REQUEST_CROP:
                showProgress(this);
                // the cropped image is processed off the UI thread
                ExecutorService cropExecutor = Executors.newSingleThreadExecutor();
                cropExecutor.execute(new SealSubmitTask(this, data));
                // shutdown only stops new tasks; the queued SealSubmitTask still runs, then the
                // thread ends.
                cropExecutor.shutdown();
                break;
            case 101:
                if (resultCode == RESULT_OK) {
                    // Starts the crop from the file the camera wrote, not from data.
                    startCrop(cameraImageUri);
                }
                break;
            case 102:
                if (resultCode == RESULT_OK && data != null) {
                    startCrop(data.getData());
                }
                break;
            case UCrop.RESULT_ERROR:
                Throwable cropError = (Throwable) data.getSerializableExtra(UCrop.EXTRA_ERROR);
                if (cropError != null) {
                    Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
                }
                break;
            case 103:
            case 104:
                if (resultCode == RESULT_OK && data != null) {
                    String imgPath = data.getStringExtra("stampImg");
                    boolean drawCircle = requestCode == 103;
                    // The hand-drawn result (103) is drawn with the circle flag set and the
                    // template result (104) without; runOnUiThread runs it at once, since results
                    // arrive on the UI thread.
                    runOnUiThread(new StampImageUpdater(this, imgPath, drawCircle));
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Pairs with the addActivity call made in onCreate.
        removeActivity(this);
        super.onBackPressed();
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // ignore clicks that follow the previous one within 500 ms
        if (0L == lastClickTime) {
            lastClickTime = System.currentTimeMillis();
        } else {
            long currentClickTime = System.currentTimeMillis();
            // Example: clicks at 1000 ms and 1300 ms give 300 < 500, so the second is dropped and
            // lastClickTime stays 1000; a click at 1600 ms gives 600 and goes through.
            if (500L > currentClickTime - lastClickTime) {
                return;
            }
            lastClickTime = currentClickTime;
        }
        switch (view.getId()) {
            case R.id.bt_hand_draw:
                if (validateSealOptions()) {
                    Intent drawIntent = new Intent(this, SignaturePadActivity.class);
                    // The hand-drawing screen gets the supplier id under "GenSealType"; its result
                    // comes back as request 103.
                    drawIntent.putExtra("GenSealType", supplierCode);
                    startActivityForResult(drawIntent, 103);
                }
                break;
            case R.id.bt_camera:
                if (validateSealOptions()) {
                    // The camera path needs both camera and all-files storage access; if either is
                    // missing, the callback handles the permission result instead of opening the
                    // camera here.
                    if (XXPermissions.isGranted(this, Permission.CAMERA, Permission.MANAGE_EXTERNAL_STORAGE)) {
                        openCamera();
                    } else {
                        XXPermissions.with(this)
                                .permission(Permission.CAMERA, Permission.MANAGE_EXTERNAL_STORAGE)
                                .request(new CameraPermissionCallback(this));
                    }
                }
                break;
            case R.id.bt_album:
                if (validateSealOptions()) {
                    if (XXPermissions.isGranted(this, Permission.MANAGE_EXTERNAL_STORAGE)) {
                        // The picked image Uri comes back under request 102 and goes straight into
                        // startCrop.
                        Intent albumIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        albumIntent.setType("image/*");
                        startActivityForResult(albumIntent, 102);
                    } else {
                        XXPermissions.with(this)
                                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                .request(new StoragePermissionCallback(this));
                    }
                }
                break;
            case R.id.bt_template:
                if (validateSealOptions()) {
                    Intent intent = new Intent(this, StampTemplateActivity.class);
                    // Result returns as request 104, which draws the stamp without the circle
                    // flag.
                    intent.putExtra("SealTemplateStyle", "2");
                    startActivityForResult(intent, 104);
                }
                break;
            case R.id.iv_gen_seal_type:
            case R.id.tv_gen_seal_type:
                ImageCompressor.hideKeyboard(this);
                // Default picker entry: the current supplier's name, else the first supplier's
                // name, else nothing. For example, supplierCode "7" shows the name whose id is 7.
                String[] providerDefaults = StringUtils.isEmpty(supplierCode) ?
                        (supplierList.size() > 0 ? new String[]{getSupplierNameById(supplierList.get(0).getSupplierId())} : new String[]{})
                        : new String[]{getSupplierNameById(Integer.parseInt(supplierCode))};
                // The seal-type picker may have replaced provinceNames, so it is rebuilt from
                // supplierList before this picker opens.
                provinceNames = null;
                provinceNames = new ArrayList<>();
                for (SealSupplierBean bean : supplierList) {
                    provinceNames.add(bean.getSupplierName());
                }
                showOptionsPickerWithDefaults(this, "签章供应商", "1", providerDefaults, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        String selectedProvider = provinceNames.get(options1);
                        String providerId = null;
                        if (!StringUtils.isEmpty(selectedProvider)) {
                            for (SealSupplierBean bean : supplierList) {
                                // The selection is mapped back to an id by name, so with duplicate
                                // names the first supplier in the list wins.
                                if (bean.getSupplierName().equals(selectedProvider)) {
                                    providerId = String.valueOf(bean.getSupplierId());
                                    break;
                                }
                            }
                        }
                        // Nothing changes when no id is found for the name.
                        if (!StringUtils.isEmpty(providerId)) {
                            supplierCode = providerId;
                            supplierTextView.setText(selectedProvider);
                        }
                    }
                });
                break;
            case R.id.iv_gen_seal_type_code:
            case R.id.tv_gen_seal_type_code:
                ImageCompressor.hideKeyboard(this);
                // Preselects the current type's description; null when no type has been chosen
                // yet.
                String[] sealTypeDefaults = !StringUtils.isEmpty(sealTypeCode) ? new String[]{SealTypeCode.getByCode(sealTypeCode).getDesc()} : null;
                provinceNames = null;
                provinceNames = new ArrayList<>();
                // A user type of "1" offers only the personal seal; any other value offers the
                // five enterprise types.
                if ("1".equals(certificate.getUserType())) {
                    provinceNames.add(SealTypeCode.SEAL_TYPE_PER_SEAL.getDesc());
                } else {
                    provinceNames.add(SealTypeCode.SEAL_TYPE_ENT_SEAL.getDesc());
                    provinceNames.add(SealTypeCode.SEAL_TYPE_ENT_FL.getDesc());
                    provinceNames.add(SealTypeCode.SEAL_TYPE_ENT_IN.getDesc());
                    provinceNames.add(SealTypeCode.SEAL_TYPE_ENT_CO.getDesc());
                    provinceNames.add(SealTypeCode.SEAL_TYPE_ENT_LEGAL.getDesc());
                }
                showOptionsPickerWithDefaults(this, "印章类型", "1", sealTypeDefaults, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        String selectedType = provinceNames.get(options1);
                        // The description is mapped back to its enum, so the picker labels must
                        // equal the getDesc values exactly.
                        SealTypeCode typeEnum = SealTypeCode.getByDesc(selectedType);
                        if (typeEnum != null) {
                            sealTypeCode = typeEnum.getCode();
                            sealTypeTextView.setText(selectedType);
                            // Personal seals and the enterprise legal-representative seal allow
                            // hand drawing but no template; other enterprise types swap hand
                            // drawing for templates, and camera and gallery stay visible in every
                            // case.
                            if ("1".equals(certificate.getUserType())) {
                                handDrawButton.setVisibility(View.VISIBLE);
                                cameraButton.setVisibility(View.VISIBLE);
                                albumButton.setVisibility(View.VISIBLE);
                                templateButton.setVisibility(View.GONE);
                            } else {
                                if (sealTypeCode.equals(SealTypeCode.SEAL_TYPE_ENT_LEGAL.getCode())) {
                                    handDrawButton.setVisibility(View.VISIBLE);
                                    cameraButton.setVisibility(View.VISIBLE);
                                    albumButton.setVisibility(View.VISIBLE);
                                    templateButton.setVisibility(View.GONE);
                                } else {
                                    handDrawButton.setVisibility(View.GONE);
                                    cameraButton.setVisibility(View.VISIBLE);
                                    albumButton.setVisibility(View.VISIBLE);
                                    templateButton.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                });
                break;
            case R.id.iv_bar_icon:
                removeActivity(this);
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        checkLoginState();
        addActivity(this);
        setContentView(R.layout.activity_stamp_editor);
        setupStatusBar();
        // The presenter and its view link are set before the supplier request below, so the
        // callback can reach showSupplierList.
        presenter = new StampEditorPresenter();
        presenter.view = this;
        ImageView scanIcon = findViewById(R.id.iv_bar_icon);
        scanIcon.setOnClickListener(this);
        TextView titleText = findViewById(R.id.tv_bar_title);
        ImageView rightIcon = findViewById(R.id.iv_bar_picture);
        scanIcon.setImageResource(R.mipmap.ico_arrow_hdw);
        titleText.setText("印章制作");
        rightIcon.setVisibility(View.GONE);
        supplierTextView = findViewById(R.id.tv_gen_seal_type);
        supplierTextView.setOnClickListener(this);
        supplierIcon = findViewById(R.id.iv_gen_seal_type);
        supplierIcon.setOnClickListener(this);
        sealTypeTextView = findViewById(R.id.tv_gen_seal_type_code);
        sealTypeTextView.setOnClickListener(this);
        ImageView sealTypeIcon = findViewById(R.id.iv_gen_seal_type_code);
        sealTypeIcon.setOnClickListener(this);
        handDrawButton = findViewById(R.id.bt_hand_draw);
        handDrawButton.setOnClickListener(this);
        cameraButton = findViewById(R.id.bt_camera);
        cameraButton.setOnClickListener(this);
        albumButton = findViewById(R.id.bt_album);
        albumButton.setOnClickListener(this);
        templateButton = findViewById(R.id.bt_template);
        templateButton.setOnClickListener(this);
        Intent intent = getIntent();
        generatedSealPath = getUsername();
        certificate = intent.getParcelableExtra("cer");
        sealType = intent.getIntExtra("type", 0);
        supplierId = intent.getIntExtra("supplier", 0);
        // The progress indicator is shown before the supplier list request starts.
        showProgress(this);
        StampEditorPresenter stampPresenter = presenter;
        RequestModel requestModel = stampPresenter.model;
        BusinessRequestBean requestBean = new BusinessRequestBean();
        stampPresenter.addSubscription(ApiClient.getInstance().getSealSupplierList(requestBean, requestModel.getRequestHeaders()),
                new SupplierListCallback(stampPresenter), null);
    }

    public void startCrop(Uri sourceUri) {
        // The crop output also goes to a fixed cache file, so each crop replaces the last one.
        File tempFile = new File(getCacheDir(), "cropped_image.jpg");
        croppedImageUri = Uri.fromFile(tempFile);
        UCrop.Options cropOptions = new UCrop.Options();
        // -1 is the ARGB int 0xFFFFFFFF, opaque white, for both the toolbar and the status bar.
        cropOptions.setToolbarColor(-1);
        cropOptions.setStatusBarColor(-1);
        cropOptions.setToolbarTitle("选择签章范围");
        cropOptions.setHideBottomControls(true);
        cropOptions.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        cropOptions.setCompressionQuality(100);
        cropOptions.setShowCropGrid(false);
        cropOptions.setCircleDimmedLayer(sealType == 1);
        // Square 1:1 crop capped at 512×512 pixels; 69 matches UCrop.REQUEST_CROP, so the result
        // is routed to the crop branch.
        UCrop.of(sourceUri, croppedImageUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(512, 512)
                .withOptions(cropOptions)
                .start(this, 69);
    }

    /**
     * Checks the supplier before the seal type, so only the first missing choice is shown in a
     * toast.
     */
    public final boolean validateSealOptions() {
        if (ImageCompressor.isEmpty(supplierCode)) {
            showToast("请选择签章供应商");
            return false;
        } else if (ImageCompressor.isEmpty(sealTypeCode)) {
            showToast("请选择印章类型");
            return false;
        }
        return true;
    }
}
