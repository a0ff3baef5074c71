/*
 * Landscape screen where the user draws a signature and passes the drawn pad to
 * SignaturePadPresenter for conversion. Callers open it through start(), which packs a
 * certificate, an optional seal supplier, a seal type code and a forResult flag into the intent,
 * and initData reads them back under the same keys. The clear and save buttons stay disabled until
 * the pad reports a stroke through onSigned. When finishActivity receives a path, it either
 * returns the path to the caller or opens SealMakingActivity, depending on the stored forResult
 * flag.
 */
package com.ixsanix.jshlht.view.activity;

import signature.SignaturePadPresenter;
import signature.SignaturePadView;
import colorpicker.ColorPickerDialog;
import theme.DialogTheme;
import util.ClickUtils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivitySignaturePadBinding;
import com.ixsanix.jshlht.entity.CertificateInfo;
import com.ixsanix.jshlht.entity.SealSupplier;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.ixsanix.signature.library.view.SignaturePad;
import com.ixsanix.ui.titlebar.TitleBar;
import com.ixsanix.utils.utilcode.util.ActivityUtils;
import com.ixsanix.utils.utilcode.util.NavigationBarUtils;
import com.ixsanix.utils.utilcode.util.SizeUtils;

public class SignaturePadActivity extends AppBaseActivity<SignaturePadPresenter, ActivitySignaturePadBinding>
    implements SignaturePadView, View.OnClickListener, SignaturePad.OnSignedListener {

  /**
   * Intent extra key for the forResult flag; initData reads it back with a default of false.
   */
  private static final String FOR_RESULT = "for_result";
  /**
   * Request code passed to startActivityForResult when forResult is true, so the caller can match
   * the returned result to this screen.
   */
  public static final int REQUEST_CODE = 0X103;

  private CertificateInfo cert;
  private SealSupplier sealSupplier;
  private String mSealTypeCode;
  private boolean forResult;
  /**
   * Created on the first colorPicker call and reused afterwards, so the selection listener is
   * attached only once.
   */
  private ColorPickerDialog dialog;

  /**
   * Picking a color wipes the current strokes before changing the pen, so one signature is never
   * drawn in two colors, and the penColorTv swatch is updated to match.
   */
  private void colorPicker() {
    if (dialog == null) {
      dialog = new ColorPickerDialog(this, DialogTheme.DEFAULT).setTitle(getString(R.string.color_picker))
          .setColumns(6).setOnColorSelectedListener(color -> {
            mVBinding.signaturePad.clear();
            mVBinding.signaturePad.setPenColor(color);
            mVBinding.penColorTv.setBackgroundColor(color);
          }).create();
    }
    dialog.show();
  }

  private void saveSignature() {
    // The pad is checked again even though save is disabled until onSigned, so an empty pad never
    // reaches the presenter.
    if (mVBinding.signaturePad.isEmpty()) {
      toastError(getString(R.string.draw_signature));
      return;
    }
    presenter.transSignature(mVBinding.signaturePad);
  }

  /**
   * A null activity is ignored. When forResult is true the screen starts with REQUEST_CODE,
   * otherwise with plain startActivity. The extra keys must stay identical to those read in
   * initData.
   */
  public static void start(Activity activity, CertificateInfo cert, SealSupplier supplier,
                           String sealTypeCode, boolean forResult) {
    if (activity == null) {
      return;
    }
    Intent intent = new Intent(activity, SignaturePadActivity.class);
    intent.putExtra("cert_key", cert);
    intent.putExtra("supplier_key", supplier);
    intent.putExtra("seal_type_code_key", sealTypeCode);
    intent.putExtra(FOR_RESULT, forResult);
    if (forResult) {
      activity.startActivityForResult(intent, REQUEST_CODE);
    } else {
      activity.startActivity(intent);
    }
  }

  @Override
  public void bindPresenter() {
    presenter = new SignaturePadPresenter();
    presenter.attachView(this);
  }

  @Override
  public boolean isFragmentActivity() {
    return false;
  }

  @Override
  public void finishActivity(String path) {
    // With forResult the path goes back under "signature_stamp" with RESULT_OK. Otherwise the
    // stored cert, supplier and seal type code are forwarded with the path to SealMakingActivity.
    // In both branches this screen then finishes.
    if (forResult) {
      Intent intent = new Intent();
      intent.putExtra("signature_stamp", path);
      setResult(RESULT_OK, intent);
    } else {
      SealMakingActivity.start(this, cert, sealSupplier, mSealTypeCode, null, path);
    }
    finish();
  }

  @Override
  public String getName() {
    return getString(R.string.signature_pad_activity_name);
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    // Starts in drawing mode: the pad is shown and cleared, and the preview image is hidden.
    showSignaturePad(true);
    showUpdateSignatureOperation(false);
    // From API 33 (TIRAMISU) the typed getParcelableExtra overload is used; older releases fall
    // back to the untyped call.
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
    // A missing certificate or an empty seal type code ends the screen. A null supplier is
    // accepted and passed on as is. finish() does not return from the method, so the rest of
    // startup still runs.
    if (cert == null || TextUtils.isEmpty(mSealTypeCode)) {
      toastError("Invalid parameter");
      finish();
    }
  }

  @Override
  protected int getScreenOrientation() {
    return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
  }

  @Override
  protected void initTitleBar() {
    titleBar = mVBinding.titleBar;
  }

  @Override
  public void initViewBinding() {
    mVBinding = ActivitySignaturePadBinding.inflate(getLayoutInflater());
  }

  @Override
  public void initViews() {
    mVBinding.signaturePad.setMaxWidth(10);
    // Both actions start disabled. onSigned enables them and onClear disables them again.
    mVBinding.clearTv.setEnabled(false);
    mVBinding.saveTv.setEnabled(false);
    mVBinding.penColorTv.setBackgroundColor(
        ContextCompat.getColor(this, R.color.md_amber_800));
  }

  @Override
  public void onClear() {
    mVBinding.clearTv.setEnabled(false);
    mVBinding.saveTv.setEnabled(false);
  }

  @Override
  public void onClick(View v) {
    //防止被连续点击
    if (ClickUtils.isFastDoubleClick()) {
      return;
    }
    // Buttons are told apart by view id, because one listener is shared by all three.
    if (v.getId() == R.id.clearTv) {
      mVBinding.signaturePad.clear();
    } else if (v.getId() == R.id.saveTv) {
      saveSignature();
    } else if (v.getId() == R.id.penColorTv) {
      colorPicker();
    }
  }

  @Override
  public void onRightClick(TitleBar titleBar) {
    //防止被连续点击
    if (ClickUtils.isFastDoubleClick()) {
      return;
    }
    // The right title bar action toggles between the pad and the signature image. Switching back
    // to the pad clears any strokes.
    showSignaturePad(mVBinding.signaturePad.getVisibility() != View.VISIBLE);
  }

  @Override
  public void onSigned() {
    mVBinding.clearTv.setEnabled(true);
    mVBinding.saveTv.setEnabled(true);
  }

  @Override
  public void onStartSigning() {

  }

  @Override
  public void reLogin(String message) {
    // On confirm, every activity is closed, then login is opened and this screen finishes.
    showConfirmDialog(getString(R.string.session_expired), message, getString(R.string.confirm),
        () -> {
          ActivityUtils.finishAllActivities();
          startActivity(LoginActivity.class);
          finish();
        });
  }

  @Override
  public void setListeners() {
    mVBinding.clearTv.setOnClickListener(this);
    mVBinding.saveTv.setOnClickListener(this);
    mVBinding.penColorTv.setOnClickListener(this);
    mVBinding.signaturePad.setOnSignedListener(this);
  }

  @Override
  protected void setTitleBar() {
    if (titleBar != null) {
      // Top padding is one third of the navigation bar height. The title falls back to an empty
      // string when getName returns null.
      int pTop = NavigationBarUtils.getNavigationBarHeight() / 3;
      titleBar.setOnTitleBarListener(this);
      titleBar.setPadding(0, pTop, 0, 0);
      titleBar.setTitle(getName() != null ? getName() : "");
      titleBar.setTitleSize(18);
      titleBar.setOnTitleBarListener(this);
      titleBar.setChildHorizontalPadding(SizeUtils.dp2px(20), 0, SizeUtils.dp2px(20));
    }
  }

  /**
   * INVISIBLE rather than GONE keeps each view's layout space, so the pad and the image swap
   * without moving the rest of the layout. The menu is hidden together with the pad.
   */
  public void showSignaturePad(boolean display) {
    if (display) {
      mVBinding.signatureIv.setVisibility(View.INVISIBLE);
      mVBinding.signaturePad.setVisibility(View.VISIBLE);
      mVBinding.signaturePad.clear();
      mVBinding.menuLayout.setVisibility(View.VISIBLE);
    } else {
      mVBinding.signaturePad.setVisibility(View.INVISIBLE);
      mVBinding.signatureIv.setVisibility(View.VISIBLE);
      mVBinding.menuLayout.setVisibility(View.INVISIBLE);
    }
  }

  public void showUpdateSignatureOperation(boolean display) {
  }

  @Override
  public void transSignatureFail() {
    toastError(getString(R.string.update_signature_fail));
  }
}
