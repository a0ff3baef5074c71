/*
 * Lets the user build a seal or signature image from form input and then submit it. initData reads
 * the certificate, the optional supplier and the seal type code from the launching Intent. It
 * picks a company layout when the certificate's user type is "2" and a personal layout otherwise.
 * For company certificates with a serial number it asks CompanyPresenter for company info, whose
 * callbacks prefill the fields. The generate button draws a circle or square stamp in sealView and
 * reveals the confirm button; confirm hands the transparent bitmap to the presenter, and
 * onScaleSealBitmap either returns the file path to the caller or opens SealMakingActivity.
 */
package com.ixsanix.jshlht.view.activity;

import app.seal.mvp.CompanyPresenter;
import app.seal.mvp.CompanyView;

import app.util.CharTypeInputFilter;

import util.ClickUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivitySealTemplateBinding;
import com.ixsanix.jshlht.entity.CertificateInfo;
import com.ixsanix.jshlht.entity.CompanyInfo;
import com.ixsanix.jshlht.entity.SealSupplier;
import com.ixsanix.jshlht.entity.UserInfo;
import com.valnotia.helper.AppSettings;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.ixsanix.jshlht.widget.CommonTipDialog;
import com.ixsanix.jshlht.widget.ConfirmDialogHelper;
import com.ixsanix.jshlht.widget.SealTemplateView;
import com.ixsanix.ui.seal.StampGeneratorView;
import com.ixsanix.ui.titlebar.TitleBar;
import com.ixsanix.ui.xpopup.XPopup;
import com.ixsanix.utils.utilcode.util.ScreenUtils;

public class SealTemplateActivity extends AppBaseActivity<CompanyPresenter, ActivitySealTemplateBinding> implements CompanyView, View.OnClickListener {
    /**
     * Intent extra key for whether the screen was launched for a result; start writes it and
     * initData reads it back.
     */
    private static final String FOR_RESULT = "for_result";
    /**
     * Request code that start passes to startActivityForResult when forResult is true, so callers
     * can match it in onActivityResult.
     */
    public static final int REQUEST_CODE = 0X102;

    private CertificateInfo cert;
    private SealSupplier sealSupplier;
    /**
     * Set by generateSealImage and read later by the long-name dialog and onScaleSealBitmap, so
     * they hold the values of the last generate attempt rather than the live field text.
     */
    private String companyName, sealName, sealCode;
    /**
     * Seal type code from the launching Intent; initData closes the screen when it is empty.
     */
    private String mSealTypeCode;
    private boolean forResult;
    /**
     * Created lazily by showTemplate, reused across calls and cleared in onDestroy.
     */
    private SealTemplateView sealTemplateView;
    /**
     * Only showTip creates it, and only when the tip flag is on, so it can stay null; onDestroy
     * checks for that.
     */
    private Handler mHandler;

    @Override
    public void bindPresenter() {
        presenter = new CompanyPresenter();
        presenter.attachView(this);
    }

    @Override
    public boolean isFragmentActivity() {
        return false;
    }

    @Override
    public String getName() {
        return getString(R.string.my_seal);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // From API 33 (TIRAMISU) the typed getParcelableExtra overload is used and older releases
        // use the untyped one; both read the keys written by start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            cert = getIntent().getParcelableExtra("cert_key", CertificateInfo.class);
        } else {
            cert = getIntent().getParcelableExtra("cert_key");
        }
        forResult = getIntent().getBooleanExtra(FOR_RESULT, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            sealSupplier = getIntent().getParcelableExtra("supplier_key", SealSupplier.class);
        } else {
            sealSupplier = getIntent().getParcelableExtra("supplier_key");
        }
        mSealTypeCode = getIntent().getStringExtra("seal_type_code_key");
        // Without a certificate or a type code there is nothing to build, so the screen closes at
        // once; the supplier is allowed to be null here.
        if (cert == null || TextUtils.isEmpty(mSealTypeCode)) {
            toastError("Invalid parameter");
            finish();
            return;
        }
        // User type "2" selects the company form; any other value, including null, falls through
        // to the personal branch.
        if ("2".equals(cert.getUserType())) {//企业
            mVBinding.tvSealName.setText(R.string.last_name);
            mVBinding.companyNameLayout.setVisibility(View.VISIBLE);
            // The company name and the seal name get different CharTypeInputFilter flags, and the
            // seal name is also capped at 10 characters.
            mVBinding.etCompanyName.setFilters(new InputFilter[]{new CharTypeInputFilter(true, true, true)});
            mVBinding.etSealName.setHint(R.string.input_seal_name_tip);
            mVBinding.etSealName.setFilters(new InputFilter[]{new CharTypeInputFilter(true, true, false), new InputFilter.LengthFilter(10)});
            int typeRes;
            // Maps the type code to its label. For example, "1" shows the official seal label,
            // while "6" also hides the company name and seal number rows and relabels the name
            // field. Any code not listed here closes the screen.
            switch (mSealTypeCode) {
                case "1":
                    typeRes = R.string.official_seal;
                    break;
                case "4":
                    typeRes = R.string.personal_seal;
                    break;
                case "6":
                    typeRes = R.string.finance_seal;
                    mVBinding.companyNameLayout.setVisibility(View.GONE);
                    mVBinding.sealNumLayout.setVisibility(View.GONE);
                    mVBinding.tvSealName.setText(R.string.detailed_name);
                    mVBinding.etSealName.setHint(R.string.please_input);
                    break;
                case "5":
                    typeRes = R.string.legal_seal;
                    break;
                case "7":
                    typeRes = R.string.signature;
                    break;
                default:
                    toastError("Invalid seal type");
                    finish();
                    return;
            }
            mVBinding.tvSealType.setText( typeRes);
            // type "6" keeps the seal name empty for the user to fill in
            if (!"6".equals(mSealTypeCode)) {
                mVBinding.etSealName.setText( typeRes);
            }
            // With a serial number the tip is deferred until onCompanyGot or onCompanyFail, which
            // is why this branch returns before reaching showTip.
            if(!TextUtils.isEmpty(cert.getCertSN())) {
                showLoading(null);
                presenter.loadCompanyInfo(cert.getCertSN());
                return;
            }
        } else {//个人
            mVBinding.tvSealType.setText(R.string.personal_signature);
            mVBinding.companyNameLayout.setVisibility(View.GONE);
            mVBinding.tvSealName.setText(R.string.first_name);
            mVBinding.etSealName.setFilters(new InputFilter[]{new CharTypeInputFilter(true, true, false)});
            mVBinding.etSealName.setHint(R.string.please_input_name);
            // Prefills the name from the stored user, but only when that user exists and has a
            // non-null name.
            UserInfo userInfo = AppSettings.getInstance().getUserInfo();
            if (userInfo != null && userInfo.getUserName() != null) {
                mVBinding.etSealName.setText(userInfo.getUserName());
            }
            mVBinding.sealNumLayout.setVisibility(View.GONE);
        }
        // Reached for personal certificates and for company certificates without a serial number.
        showTip();
    }

    @Override
    public void initViews() {

    }

    @Override
    protected void initTitleBar() {
        titleBar = mVBinding.titleBar;
    }

    @Override
    public void setListeners() {
        // Only the two buttons are wired here; the title bar's right action arrives through
        // onRightClick.
        mVBinding.btnGenerate.setOnClickListener(this);
        mVBinding.btnConfirm.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // There is no fast-click guard here, unlike onRightClick, so each tap on generate draws
        // the stamp again.
        switch (view.getId()) {
            case R.id.btn_generate:
                generateSealImage();
                break;
            case R.id.btnConfirm:
                submit();
                break;
        }
    }

    @Override
    public void initViewBinding() {
        mVBinding = ActivitySealTemplateBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCompanyGot(CompanyInfo companyInfo) {
        hideLoading();
        if (companyInfo != null) {
            mVBinding.etCompanyName.setText(companyInfo.getName());
            if("6".equals(mSealTypeCode)) {
                mVBinding.etSealName.setText(companyInfo.getCorporateName());
            }
        }
        showTip();
    }

    @Override
    public void onCompanyFail(boolean needReLogin, String reason) {
        hideLoading();
        if (needReLogin) {
            reLogin(reason);
            return;
        }
        showTip();
    }

    @Override
    public void onDone() {
        hideLoading();
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        // Debounced so that quick repeated taps do not open several popups.
        if (ClickUtils.isFastClick()) {
            return;
        }
        showTemplate();
    }

    /**
     * Validates the form for the current layout and then draws the stamp. Company type "6" draws a
     * square from the seal name. Other company types draw a circle from the company name, the
     * optional seal name and the optional code. Personal certificates draw a square from the
     * entered name. Any validation failure returns before the confirm button is revealed.
     */
    private void generateSealImage() {
        if("2".equals(cert.getUserType())) {//企业印章
            companyName = mVBinding.etCompanyName.getText().toString().trim();
            sealName = mVBinding.etSealName.getText().toString().trim();
            StampGeneratorView.StampType stampType;
            if ("6".equals(mSealTypeCode)) {//财务专用章
                if (TextUtils.isEmpty(sealName)) {
                    showToast(getString(R.string.please_input));
                    return;
                }
                mVBinding.sealView.setMainText(sealName);
                stampType = StampGeneratorView.StampType.SQUARE;
                mVBinding.sealView.generate(stampType);
            } else {
                sealName = mVBinding.etSealName.getText().toString().trim();
                if (TextUtils.isEmpty(companyName)) {
                    showToast(getString(R.string.please_input_company_name_tip));
                    return;
                }
                // Names over 20 characters are not drawn here; the dialog lets the user clear the
                // field or draw anyway. For example, a 21-character name stops here, while one of
                // exactly 20 passes.
                if(companyName.length() > 20) {//公司名称太长
                    companyNameMoreLongTip();
                    return;
                }
                sealCode = mVBinding.etSealCode.getText().toString().trim();
                mVBinding.sealView.setMainText(companyName);
                if (!TextUtils.isEmpty(sealName)) {
                    mVBinding.sealView.setSubText(sealName);
                }
                // An empty code is allowed, but a non-empty code must be exactly 13 characters.
                // For example, 12 or 14 characters open the invalid-code dialog and nothing is
                // drawn.
                if(!TextUtils.isEmpty(sealCode) && sealCode.length() != 13) {//印章代码长度不对
                    invalidSealCodeTip();
                    return;
                }
                mVBinding.sealView.setBottomCodeText(sealCode);
                stampType = StampGeneratorView.StampType.CIRCLE;
                mVBinding.sealView.generate(stampType);
            }

        } else {//个人
            // This local variable shadows the field, so personal names are not stored in sealName
            // and the field keeps its earlier value.
            String sealName = mVBinding.etSealName.getText().toString().trim();
            if (TextUtils.isEmpty(sealName)) {
                showToast(getString(R.string.please_input_name));
                return;
            }
            mVBinding.sealView.setMainText(sealName);
            StampGeneratorView.StampType stampType = StampGeneratorView.StampType.SQUARE;
            mVBinding.sealView.generate(stampType);
        }
        // Only reached after a stamp was drawn, so the confirm button appears only when sealView
        // has something to export.
        mVBinding.btnConfirm.setVisibility(View.VISIBLE);
        mVBinding.tvSealGenerateArea.setVisibility(View.GONE);
        mVBinding.btnGenerate.setText(R.string.regenerate);
    }

    /**
     * Shows a dialog for an over-long company name. One action clears the company name field. The
     * other repeats the circle-stamp steps of generateSealImage with the companyName and sealName
     * stored on the last attempt; it skips the length check but still enforces the 13-character
     * code rule. Because of the isFastClick guard, the dialog can be suppressed right after
     * another click.
     */
    private void companyNameMoreLongTip() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        String msg = getString(R.string.company_more_long_tip);
        showCenterDialog(getString(R.string.dialog_hint), msg, getString(R.string.i_know), getString(R.string.reset_input), () -> {
            mVBinding.etCompanyName.setText("");
        }, () -> {
            sealCode = mVBinding.etSealCode.getText().toString().trim();
            mVBinding.sealView.setMainText(companyName);
            if (!TextUtils.isEmpty(sealName)) {
                mVBinding.sealView.setSubText(sealName);
            }
            if(!TextUtils.isEmpty(sealCode) && sealCode.length() != 13) {//印章代码长度不对
                invalidSealCodeTip();
                return;
            }
            mVBinding.sealView.setBottomCodeText(sealCode);
            StampGeneratorView.StampType stampType = StampGeneratorView.StampType.CIRCLE;
            mVBinding.sealView.generate(stampType);
            mVBinding.btnConfirm.setVisibility(View.VISIBLE);
            mVBinding.tvSealGenerateArea.setVisibility(View.GONE);
            mVBinding.btnGenerate.setText(R.string.regenerate);
        });
    }

    /**
     * Shows a dialog for a seal code of the wrong length; one action clears the code field and the
     * other opens the template popup.
     */
    private void invalidSealCodeTip() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        String msg = getString(R.string.seal_code_invalid);
        showCenterDialog(getString(R.string.dialog_hint), msg, getString(R.string.seal_code_tip), getString(R.string.reset_input), () -> {
            mVBinding.etSealCode.setText("");
        }, () -> {
            showTemplate();
        });
    }

    /**
     * One SealTemplateView is reused; a visible one is dismissed first so two popups never stack.
     * Height is capped at 0.92 of ScreenUtils.getScreenHeight(), e.g. 2000 gives 1840.
     */
    private void showTemplate() {
        if (sealTemplateView == null) {
            sealTemplateView = new SealTemplateView(this);
        } else {
            if (sealTemplateView.isShow()) {
                sealTemplateView.dismiss();
            }
        }
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .maxHeight((int) (ScreenUtils.getScreenHeight() * 0.92))
                .navigationBarColor(Color.WHITE)
                .asCustom(sealTemplateView)
                .show();
    }

    /**
     * When the stored flag for the current account is on, schedules the view-tip dialog 300 ms
     * later on the main looper.
     */
    private void showTip() {
        if (AppSettings.getInstance().isFlagOnDefault(AppSettings.getInstance().getAccount())) {
            mHandler = new Handler(Looper.getMainLooper());
            mHandler.postDelayed(this::showViewTipDialog, 300);
        }
    }

    /**
     * Both onCancel and onConfirm store the inverse of the checkbox state for the current account
     * through saveFlagAlt; only onConfirm goes on to open the template popup.
     */
    private void showViewTipDialog() {
        new CommonTipDialog(this, getString(R.string.dialog_hint),
                getString(R.string.view_tip_title), getString(R.string.seal_code_tip),
                getString(R.string.view_tip_confirm), getString(R.string.view_tip_cancel), new CommonTipDialog.ActionListener() {
            @Override
            public void onCancel(boolean checked) {
                String account = AppSettings.getInstance().getAccount();
                AppSettings.getInstance().saveFlagAlt(account, !checked);
            }

            @Override
            public void onConfirm(boolean checked) {
                String account = AppSettings.getInstance().getAccount();
                AppSettings.getInstance().saveFlagAlt(account, !checked);
                showTemplate();
            }

            @Override
            public void onConfirm2(boolean checked) {
                // Here this is the anonymous ActionListener, not the activity, and it is passed
                // along with the checkbox state.
                ConfirmDialogHelper.handleConfirm2(this, checked);
            }
        }).show();
    }

    @Override
    public void onScaleSealBitmap(boolean success, String errorMsg, String filePath) {
        hideLoading();
        if (success) {
            if (forResult) {
                Intent intent = new Intent();
                intent.putExtra("signature_stamp", filePath);
                setResult(RESULT_OK, intent);
            } else {

                // Codes "6" and "2" use the overload without company and seal names; every other
                // code passes the companyName and sealName from the last generate.
                if(("6".equals(mSealTypeCode)) || "2".equals(mSealTypeCode)){
                    SealMakingActivity.start(this, cert, sealSupplier, mSealTypeCode, sealCode, filePath);
                }else{
                    SealMakingActivity.start(this, cert, sealSupplier, mSealTypeCode, companyName, sealName, sealCode, filePath);
                }
            }
            finish();
        } else {
            toastError(errorMsg);
        }
    }

    private void submit() {
        // A null bitmap means nothing can be exported yet, so the user is prompted instead of the
        // bitmap being submitted.
        Bitmap bitmap = mVBinding.sealView.getTransparentSignatureBitmap();
        if (bitmap == null) {
            showToast(getString(R.string.please_write_signature_tip));
            return;
        }
        // The loading indicator stays until onScaleSealBitmap or onDone hides it.
        showLoading(null);
        presenter.scaleSealBitmap(bitmap);
    }

    /**
     * Packs the arguments into the Intent keys that initData reads; with a null activity the call
     * does nothing.
     */
    public static void start(Activity activity, CertificateInfo cert, SealSupplier sealSupplier, String sealTypeCode, boolean forResult) {
        if(null != activity) {
            Intent intent = new Intent(activity, SealTemplateActivity.class);
            intent.putExtra("cert_key", cert);
            intent.putExtra("supplier_key", sealSupplier);
            intent.putExtra("seal_type_code_key", sealTypeCode);
            intent.putExtra(FOR_RESULT, forResult);
            if (forResult) {
                activity.startActivityForResult(intent, REQUEST_CODE);
            } else {
                activity.startActivity(intent);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Drops a pending delayed tip so it cannot open a dialog on a destroyed activity.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // Dismisses the popup, if it is showing, before the reference is released.
        if (sealTemplateView != null) {
            if (sealTemplateView.isShow()) {
                sealTemplateView.dismiss();
            }
        }
        sealTemplateView = null;
        super.onDestroy();
    }
}
