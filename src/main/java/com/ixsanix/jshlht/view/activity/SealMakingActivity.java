/*
 * Collects the seal name, and for enterprise certificates an optional seal number, for one
 * certificate and submits a seal request built from them. `start` packs the certificate, supplier,
 * seal type code and base64 stamp into the intent. `initViews` reads them back, draws or loads the
 * stamp preview and fills the labels. `onClick` validates the input, builds a `SealInfo` and
 * passes it to `SealSignPresenter.signSeal`. The presenter reports back through `onDone`, `onFail`
 * or `onSealUpdated`, each of which hides the loading indicator that `onClick` showed.
 */
package com.ixsanix.jshlht.view.activity;

import app.seal.mvp.SealSignPresenter;
import app.seal.mvp.SealSignView;

import app.util.CharTypeInputFilter;
import app.util.ValidationUtils;

import util.ClickUtils;

import app.cert2.CertOwnerType;
import app.cert2.KeyType;
import app.cert2.SignType;

import app.event.ReadyFlag;

import logging.Logger;

import com.ixsanix.jshlht.R;
import com.valnotia.helper.AppSettings;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.ixsanix.jshlht.databinding.ActivitySealMakingBinding;
import com.ixsanix.jshlht.entity.CertificateInfo;
import com.ixsanix.jshlht.entity.SealInfo;
import com.ixsanix.jshlht.entity.SealSupplier;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.ixsanix.ui.seal.StampGeneratorView;

import org.greenrobot.eventbus.EventBus;

public class SealMakingActivity extends AppBaseActivity<SealSignPresenter, ActivitySealMakingBinding> implements View.OnClickListener, SealSignView {
    /**
     * Read from the "cert_key" extra. Its user type ("1" personal, "2" enterprise) decides the
     * certificate label, whether the seal number field shows, and the owner code sent with the
     * request.
     */
    private CertificateInfo cert;
    private SealSupplier sealSupplier;
    /**
     * Seal type code "1" to "7", mapped to a label in `initViews` and sent unchanged as the seal
     * type. With an enterprise certificate, "6" also hides the seal number field.
     */
    private String mSealTypeCode;
    /**
     * These two extra keys are written only by the seven-argument `start`, so an empty enterprise
     * name selects the image-loading path in `initViews`.
     */
    private static final String ENTERPRISE_NAME = "ENTERPRISE_NAME";//企业名称
    private static final String SEAL_NAME = "SEAL_NAME";//印章名称
    /**
     * Base64 PNG body without a data URI prefix. `loadStamp` adds the prefix for display, and the
     * raw string is what gets sent as the seal photo.
     */
    private String stampB64;

    @Override
    public void bindPresenter() {
        presenter = new SealSignPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * The enterprise name given here makes `initViews` draw a circular stamp from text instead of
     * decoding the stamp image. The activity only starts if `from` is non-null.
     */
    public static void start(Activity from, CertificateInfo cert, SealSupplier supplier, String sealTypeCode, String enterpriseName, String sealName, String sealCode, String stamp) {
        if (from != null) {
            Intent intent = new Intent(from, SealMakingActivity.class);
            intent.putExtra("cert_key", cert);
            intent.putExtra("supplier_key", supplier);
            intent.putExtra("seal_type_code_key", sealTypeCode);
            intent.putExtra(ENTERPRISE_NAME, enterpriseName);
            intent.putExtra(SEAL_NAME, sealName);
            intent.putExtra("seal_code_key", sealCode);
            intent.putExtra("signature_stamp", stamp);
            from.startActivity(intent);
        }
    }

    /**
     * Without an enterprise name, `initViews` always shows `stamp` as an image instead of a
     * generated seal.
     */
    public static void start(Activity from, CertificateInfo cert, SealSupplier supplier, String sealTypeCode, String sealCode, String stamp) {
        if (from != null) {
            Intent intent = new Intent(from, SealMakingActivity.class);
            intent.putExtra("cert_key", cert);
            intent.putExtra("supplier_key", supplier);
            intent.putExtra("seal_type_code_key", sealTypeCode);
            intent.putExtra("seal_code_key", sealCode);
            intent.putExtra("signature_stamp", stamp);
            from.startActivity(intent);
        }
    }

    @Override
    public boolean isFragmentActivity() {
        return false;
    }

    @Override
    public String getName() {
        return getString(R.string.seal_apply);
    }

    @Override
    protected void initTitleBar() {
        titleBar = mVBinding.titleBar;
    }

    @Override
    public void initViewBinding() {
        mVBinding = ActivitySealMakingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        // API 33 adds a type-checked `getParcelableExtra`. Older releases only have the untyped,
        // now deprecated form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            cert = getIntent().getParcelableExtra("cert_key", CertificateInfo.class);
        } else {
            cert = getIntent().getParcelableExtra("cert_key");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            sealSupplier = getIntent().getParcelableExtra("supplier_key", SealSupplier.class);
        } else {
            sealSupplier = getIntent().getParcelableExtra("supplier_key");
        }
        mSealTypeCode = getIntent().getStringExtra("seal_type_code_key");
        String sealCode = getIntent().getStringExtra("seal_code_key");
        stampB64 = getIntent().getStringExtra("signature_stamp");
        // Stops before any view is filled when the stamp, certificate or supplier is missing, so
        // the screen stays at its layout defaults.
        if (TextUtils.isEmpty(stampB64) || cert == null || sealSupplier == null) {
            toastError("Invalid parameter");
            return;
        }
        String enterpriseName = getIntent().getStringExtra(ENTERPRISE_NAME);
        String sealName = getIntent().getStringExtra(SEAL_NAME);
        //先判断企业名称,有值则生成印章图片
        if (!TextUtils.isEmpty(enterpriseName)) {
            mVBinding.sealLayout.setVisibility(View.VISIBLE);
            mVBinding.ivStamp.setVisibility(View.GONE);
            mVBinding.sealView.setMainText(enterpriseName);
            //如果印章名称不为空
            if (!TextUtils.isEmpty(sealName)) {
                mVBinding.sealView.setSubText(sealName);
            }
            // The bottom code text is set even when `sealCode` is null, unlike the sub text, which
            // is skipped when the seal name is empty.
            mVBinding.sealView.setBottomCodeText(sealCode);
            mVBinding.sealView.generate(StampGeneratorView.StampType.CIRCLE);
        } else {
            //无企业名称,加载印章图片
            mVBinding.sealLayout.setVisibility(View.GONE);
            mVBinding.ivStamp.setVisibility(View.VISIBLE);
            loadStamp();
        }
        // Enterprise certificates show the seal number field except for seal type "6". For
        // example, user type "2" with code "4" shows the field, while "2" with "6" hides it again.
        if ("2".equals(cert.getUserType())) {
            mVBinding.sealNumLayout.setVisibility(View.VISIBLE);
            mVBinding.tvCertType.setText(R.string.enterprise_cert);
            if ("6".equals(mSealTypeCode)) {
                mVBinding.sealNumLayout.setVisibility(View.GONE);
            }
        } else {
            mVBinding.tvCertType.setText(R.string.personal_cert);
            mVBinding.sealNumLayout.setVisibility(View.GONE);
        }
        // Restricts what can be typed into the seal name. `onClick` still rechecks length and
        // character class, because the field can also be prefilled.
        mVBinding.etSealName.setFilters(new InputFilter[]{new CharTypeInputFilter(true, true, false)});
        // Each known code sets both the type label and a default seal name the user may edit. An
        // unknown code only sets the label, so the name must be typed. Code "3" depends on the
        // user type: "1" gives a personal signature, and any other type gives a legal-person
        // signature.
        if (mSealTypeCode != null) {
            switch (mSealTypeCode) {
                case "1":
                    mVBinding.tvSealType.setText(R.string.enterprise_seal);
                    mVBinding.etSealName.setText(R.string.enterprise_seal);
                    break;
                case "2":
                    mVBinding.tvSealType.setText(R.string.person_seal);
                    mVBinding.etSealName.setText(R.string.person_seal);
                    break;
                case "3":
                    if ("1".equals(cert.getUserType())) {
                        mVBinding.tvSealType.setText(R.string.person_signature);
                        mVBinding.etSealName.setText(R.string.person_signature);
                    } else {
                        mVBinding.tvSealType.setText(R.string.legal_person_signature);
                        mVBinding.etSealName.setText(R.string.legal_person_signature);
                    }
                    break;
                case "4":
                    mVBinding.tvSealType.setText(R.string.contract_seal);
                    mVBinding.etSealName.setText(R.string.contract_seal);
                    break;
                case "5":
                    mVBinding.tvSealType.setText(R.string.financial_seal);
                    mVBinding.etSealName.setText(R.string.financial_seal);
                    break;
                case "6":
                    mVBinding.tvSealType.setText(R.string.legal_person_seal);
                    mVBinding.etSealName.setText(R.string.legal_person_seal);
                    break;
                case "7":
                    mVBinding.tvSealType.setText(R.string.invoice_seal);
                    mVBinding.etSealName.setText(R.string.invoice_seal);
                    break;
                default:
                    mVBinding.tvSealType.setText(R.string.unknown_seal_type);
                    break;
            }
        }
        mVBinding.tvSn.setText(cert.getCertSN());
    }

    /**
     * Glide decodes the data URI asynchronously. Only exceptions thrown while the request is being
     * set up reach this catch block.
     */
    private void loadStamp() {
        try {
            Glide.with(mVBinding.ivStamp)
                    .load("data:image/png;base64," + stampB64)
                    .into(mVBinding.ivStamp);
        } catch (Exception e) {
            Logger.logError(e, "load stamp exception ");
        }

    }

    @Override
    public void setListeners() {
        mVBinding.btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ignores repeated taps so that one press cannot submit the request twice.
        if (ClickUtils.isFastClick()) return;

        int id = v.getId();
        if (id == R.id.btn_confirm) {
            // Checks run in a fixed order: the name must be non-empty after trimming, then 2 to 32
            // characters long, then not all digits, then only letters, digits or Chinese
            // characters. For example, "12" passes the length check but fails the digits-only
            // check.
            String sealName = mVBinding.etSealName.getText().toString().trim();
            if (TextUtils.isEmpty(sealName)) {
                showToast(getString(R.string.input_seal_name));
                return;
            }
            if (sealName.length() < 2 || sealName.length() > 32) {
                showToast(getString(R.string.seal_name_length));
                return;
            }
            //判断印章名称是否纯数字
            if (ValidationUtils.isDigitsOnly(sealName)) {
                showToast(getString(R.string.seal_name_can_not_all_num));
                return;
            }
            //校验印章名称非中文和字母数字特殊字符
            if (!ValidationUtils.isAlphanumericChinese(sealName)) {
                showToast(getString(R.string.seal_without_special_characters));
                return;
            }
            SealInfo sealInfo = new SealInfo();
            sealInfo.setSealName(sealName);
            // The seal number is read only for enterprise certificates. An empty number is
            // accepted and left unset, and a non-empty one must be at most 32 characters and pass
            // the same character check as the name.
            if ("2".equals(cert.getUserType())) {
                String sealNum = mVBinding.etSealNum.getText().toString().trim();
                if (!TextUtils.isEmpty(sealNum)) {
                    if (sealNum.length() > 32) {
                        showToast(getString(R.string.seal_num_too_long));
                        return;
                    }
                    //校验印章号非中文和字母数字特殊字符
                    if (!ValidationUtils.isAlphanumericChinese(sealNum)) {
                        showToast(getString(R.string.seal_num_with_special_characters));
                        return;
                    }
                    sealInfo.setSealNumber(sealNum);
                }
            }
            sealInfo.setCertSN(cert.getCertSN());
            // The photo metadata is fixed at 200×200 PNG regardless of the actual stamp size.
            sealInfo.setPhotoWidth(200);
            sealInfo.setPhotoHeight(200);
            sealInfo.setSealPhotoExt("png");
            sealInfo.setSealType(mSealTypeCode);
            sealInfo.setSealSupplier(sealSupplier.getSupplierId());
            sealInfo.setSealDescription(mVBinding.etSealDesc.getText().toString());
            // An RSA certificate is sent as the RSA-2048 key type and an SM2 certificate as SM2.
            // An empty or any other algorithm aborts before anything is sent.
            String certAlg = cert.getCertAlg();
            if (TextUtils.isEmpty(certAlg)) {
                toastError(getString(R.string.cert_info_error));
                return;
            }
            if (SignType.RSA.getCode().equals(certAlg)) {
                sealInfo.setCertType(KeyType.RSA_2048.getCode());
            } else if (SignType.SM2.getCode().equals(certAlg)) {
                sealInfo.setCertType(KeyType.SM2.getCode());
            } else {
                toastError(getString(R.string.cert_info_error));
                return;
            }
            // Only user types "1" and "2" map to an owner code. Any other value aborts with the
            // same certificate error.
            String userType = cert.getUserType();
            if ("1".equals(userType)) {
                sealInfo.setCertUser(CertOwnerType.PERSON.getCode());
            } else if ("2".equals(userType)) {
                sealInfo.setCertUser(CertOwnerType.ENTERPRISE.getCode());
            } else {
                toastError(getString(R.string.cert_info_error));
                return;
            }
            // The photo sent is always the intent's `stampB64`, including when the preview was
            // drawn by the seal view.
            sealInfo.setSealPhoto(stampB64);

            // The loading indicator shown here stays up until one of the presenter callbacks below
            // hides it.
            String account = AppSettings.getInstance().getAccount();
            showLoading(null);
            presenter.signSeal(sealInfo, cert, account);
        }
    }

    @Override
    public void onDone() {
        hideLoading();
    }

    /**
     * When a re-login is needed, the message goes to `reLogin`. Otherwise it is shown as an error
     * toast.
     */
    @Override
    public void onFail(boolean needReLogin, String msg) {
        hideLoading();
        if (needReLogin) {
            reLogin(msg);
        } else {
            toastError(msg);
        }
    }

    public void onSealSign(CertificateInfo cert, String certPwd, String sealPhotoB64, String stp) {
        hideLoading();
    }

    /**
     * Posts `ReadyFlag(true)` so that subscribers such as `SealManagerActivity.onMessageEvent`
     * reload their seal lists, then closes this screen.
     */
    @Override
    public void onSealUpdated() {
        hideLoading();
        toastSuccess(getString(R.string.submit_success));
        EventBus.getDefault().post(new ReadyFlag(true));
        finish();
    }
}
