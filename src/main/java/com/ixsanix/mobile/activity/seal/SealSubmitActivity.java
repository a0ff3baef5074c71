/*
 * Lets the user name a stamp image, optionally number it, and submit it as a new seal. onCreate
 * reads the seal, the certificate, two type strings and the image from the Intent, either as a
 * base64 string or as a cache file name, and displays the image. A file image is re-encoded into
 * stampImage. onClick validates the inputs and maps the certificate's algorithm and user type onto
 * seal codes. It then builds a SealBean and runs SealSubmitTask on a background thread behind a
 * progress dialog, which onSignSuccess closes before showing the result.
 */
package com.ixsanix.mobile.activity.seal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renlelio.mshield.sof.ui.a_2;
import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.base.BaseActivity;
import com.ixsanix.mobile.bean.certificate.CertificateBean;
import com.ixsanix.mobile.bean.seal.SealBean;
import com.ixsanix.mobile.bean.seal.SealSignDataResponse;
import com.ixsanix.mobile.constant.AlgorithmType;
import com.ixsanix.mobile.constant.SealCertType;
import com.ixsanix.mobile.constant.SealCertUser;
import com.ixsanix.mobile.constant.SealTypeCode;
import com.ixsanix.mobile.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import callback.SealSignCallback;

import dialog.DialogDismissListener;
import dialog.DismissDialogListener;

import helper.ImageCompressor;

import image.BitmapUtil;

import listener.FinishDialogListener;

import presenters.SealSubmitPresenter;

import task.SealSubmitTask;

public class SealSubmitActivity extends BaseActivity<SealSubmitPresenter> implements SealSignCallback, View.OnClickListener {
    /**
     * Static, so it is shared by all instances of this class; it is separate from the field with
     * the same name in SealDetailActivity.
     */
    public static long lastClickTime = 0L;
    public static final int defaultValue = 0;

    public EditText stampNameEdit;
    public LinearLayout numberLayout;
    public EditText stampNumberEdit;
    public TextView certSnView;
    public TextView sealTypeView;

    public SealBean seal;
    public CertificateBean cert;
    public String stampImage;

    public String sealType;
    public String sealTypeCode;
    public boolean isSignature;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkLoginState();
        addActivity(this);
        setContentView(R.layout.activity_seal_submit);
        setupStatusBar();
        presenter = new SealSubmitPresenter();
        presenter.view = this;
        ImageView imageViewBackBtn = findViewById(R.id.iv_bar_icon);
        imageViewBackBtn.setOnClickListener(this);
        TextView tvTitle = findViewById(R.id.tv_bar_title);
        ImageView imageViewRightBnt = findViewById(R.id.iv_bar_picture);
        imageViewBackBtn.setImageResource(R.mipmap.ico_arrow_hdw);
        tvTitle.setText("");
        imageViewRightBnt.setVisibility(View.GONE);
        Button submitButton = findViewById(R.id.bt_submit);
        submitButton.setOnClickListener(this);
        stampNameEdit = findViewById(R.id.ed_stamp_name);
        ImageView stampPicView = findViewById(R.id.iv_stamp_pic);
        numberLayout = findViewById(R.id.ll_stamp_number);
        stampNumberEdit = findViewById(R.id.ed_stamp_number);
        certSnView = findViewById(R.id.tv_stamp_cert_sn);
        sealTypeView = findViewById(R.id.tv_stamp_seal_type_code);
        // The default is false when the extra is absent.
        isSignature = this.getIntent().getBooleanExtra("isSignature", false);
        Intent intent = getIntent();
        getUsername();
        seal = intent.getParcelableExtra("sealData");
        cert = intent.getParcelableExtra("cer");
        sealType = intent.getStringExtra("GenSealType");
        sealTypeCode = intent.getStringExtra("SealTypeCode");
        if (cert != null) {
            // User type "1" hides the number field; only type "2" sends a number on submit.
            if ("1".equals(cert.getUserType())) {
                numberLayout.setVisibility(View.GONE);
            }
            certSnView.setText(String.format("证书SN：%s", cert.getCertSN()));
        }

        // The label is taken from the SealTypeCode entry that matches the code string from the
        // Intent.
        sealTypeView.setText(String.format("印章类型：%s", SealTypeCode.getByCode(sealTypeCode).getDesc()));
        stampImage = intent.getStringExtra("stampImg");
        String stampImgFile = intent.getStringExtra("stampImgFile");
        // Shows an error dialog when neither a seal nor a certificate was passed, or when no image
        // was passed; onCreate still continues past this point.
        if ((seal == null && cert == null) || (stampImage == null && stampImgFile == null)) {
            showDialog(this, "程序异常，请重新申请签章", true, new DialogDismissListener(this, -1));
        }
        tvTitle.setText("印章制作");
        try {
            // A non-empty file name takes priority; otherwise a non-empty base64 string is loaded
            // by Glide as a PNG data URI.
            if (StringUtils.isEmpty(stampImgFile)) {
                if (!StringUtils.isEmpty(stampImage)) {
                    Glide.with(this).load("data:image/png;base64," + stampImage).into(stampPicView);
                }
            } else {
                File inputFile = new File(getCacheDir(), stampImgFile);
                // try-with-resources closes the stream. A missing file or a read error lands in
                // the catch below and shows the image error dialog.
                try (FileInputStream is = new FileInputStream(inputFile)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    stampPicView.setImageBitmap(bitmap);
                    // Re-encoding keeps stampImage as base64 whichever source supplied the image.
                    stampImage = BitmapUtil.toBase64(bitmap);
                }
            }
        } catch (Exception e) {
            showDialog(this, "印章图片异常，请重新制作印章", true, new DialogDismissListener(this, -1));
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if (0L == lastClickTime) {
            lastClickTime = System.currentTimeMillis();
        } else {
            long times = System.currentTimeMillis();
            if (500 > (times - lastClickTime)) {
                return;
            }
            lastClickTime = times;
        }
        int id = v.getId();
        if (id == R.id.bt_submit) {
            // Each failed check clears check and shows a toast. The number checks run even after
            // the name fails, so two toasts can appear.
            boolean check = true;
            String stampName;
            if (ImageCompressor.isEmpty(stampName = a_2.a(stampNameEdit))) {
                check = false;
                showToast("请输入印章名称");
            } else if (stampName.length() < 2 || stampName.length() > 32) {
                check = false;
                showToast("请输入2-32位长度的印章名称");
            } else if (ImageCompressor.isNumeric(stampName)) {
                check = false;
                showToast("印章名称不能为纯数字");
            } else if (!ImageCompressor.isLegalName(stampName)) {
                check = false;
                showToast("印章名称不能含有特殊字符");
            }
            String stampNumber = a_2.a(stampNumberEdit);
            // The number is optional: an empty value skips both of its checks.
            if (!ImageCompressor.isEmpty(stampNumber)) {
                if (stampNumber.length() > 32) {
                    check = false;
                    showToast("请输入32位长度以内的印章编号");
                } else if (!stampNumber.matches("^[A-Za-z0-9-]+$")) {
                    check = false;
                    showToast("印章编号仅能输入数字、字母、短横线");
                }
            }

            if (check) {
                // The certificate is required here even though onCreate accepts a seal-only
                // launch.
                if (cert == null) {
                    showDialog(this, "证书信息不正确", true, new DismissDialogListener(this));
                    return;
                }
                SealBean submitSeal = new SealBean();
                // The submitted name is read again from the field and trimmed.
                submitSeal.setSealName(stampNameEdit.getText().toString().trim());
                if ("2".equals(cert.getUserType())) {
                    submitSeal.setSealNumber(stampNumberEdit.getText().toString().trim());
                }
                // Integer.parseInt throws NumberFormatException if the SealTypeCode or GenSealType
                // extra is null or not numeric, and nothing here catches it.
                submitSeal.setSealType(Integer.parseInt(sealTypeCode));
                submitSeal.setCertSN(cert.getCertSN());
                // The image metadata is fixed at 200 by 200 PNG.
                submitSeal.setPhotoWidth(200);
                submitSeal.setPhotoHeight(200);
                submitSeal.setSealPhotoExt("png");
                submitSeal.setSealSupplier(Integer.parseInt(sealType));
                submitSeal.setSealDescription("");
                String certAlg = cert.getCertAlg();
                if (StringUtils.isEmpty(certAlg)) {
                    showDialog(this, "证书信息不正确", true, new DismissDialogListener(this));
                    return;
                }
                // Only RSA and SM2 certificates are accepted, and RSA maps to the RSA_2048 seal
                // type; any other algorithm stops the submit with an error dialog.
                if (AlgorithmType.RSA.getCode().equals(certAlg)) {
                    submitSeal.setCertType(SealCertType.RSA_2048.getCode());
                } else if (AlgorithmType.SM2.getCode().equals(certAlg)) {
                    submitSeal.setCertType(SealCertType.SM2.getCode());
                } else {
                    showDialog(this, "证书信息不正确", true, new DismissDialogListener(this));
                    return;
                }
                // 证书用户类型
                String userType = cert.getUserType();
                if ("1".equals(userType)) {
                    submitSeal.setCertUser(SealCertUser.PERSON.getCode());
                } else if ("2".equals(userType)) {
                    submitSeal.setCertUser(SealCertUser.ENTERPRISE.getCode());
                } else {
                    showDialog(this, "用户类型不正确", true, new DismissDialogListener(this));
                    return;
                }
                // The progress dialog stays up until onSignSuccess hides it. Calling shutdown
                // right after execute lets the queued task finish, and the thread then exits.
                showProgress(SealSubmitActivity.this);
                ExecutorService cachedThreadPool = Executors.newSingleThreadExecutor();
                cachedThreadPool.execute(new SealSubmitTask(this, submitSeal));
                cachedThreadPool.shutdown();
            }
        } else if (id == R.id.iv_bar_icon) {
            // The toolbar back icon and the system back both call removeActivity; onBackPressed
            // also hands on to the default back handling.
            removeActivity(this);
        }
    }

    @Override
    public void onBackPressed() {
        removeActivity(this);
        super.onBackPressed();
    }

    @Override
    public void onSignSuccess(SealSignDataResponse response) {
        hideProgressDialog();
        // The success dialog uses FinishDialogListener with this activity.
        showDialog(SealSubmitActivity.this, "提交成功", true, new FinishDialogListener(SealSubmitActivity.this));
    }
}
