package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;

/**
 * Binds R.layout.view_cert_item, one row of the certificate list: title, name, status with its
 * icon, the sign and encryption serial rows, validity and algorithm, and one action text per
 * certificate operation. Every field is required.
 */
public final class ViewCertItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout encCertLayout;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout signCertLayout;

  @NonNull
  public final AppCompatTextView tvApplyRestoreCert;

  @NonNull
  public final AppCompatTextView tvCertAlgorithm;

  @NonNull
  public final AppCompatTextView tvCertDate;

  @NonNull
  public final AppCompatTextView tvCertDelay;

  @NonNull
  public final AppCompatTextView tvCertDetail;

  @NonNull
  public final AppCompatTextView tvCertName;

  @NonNull
  public final AppCompatTextView tvCertStatus;

  @NonNull
  public final AppCompatTextView tvCertTitle;

  @NonNull
  public final AppCompatTextView tvDeleteCert;

  @NonNull
  public final AppCompatTextView tvDownloadCert;

  @NonNull
  public final AppCompatTextView tvEncCertSerial;

  @NonNull
  public final AppCompatTextView tvFrozenCert;

  @NonNull
  public final AppCompatTextView tvInstallCert;

  @NonNull
  public final AppCompatTextView tvPay;

  @NonNull
  public final AppCompatTextView tvRestoreCert;

  @NonNull
  public final AppCompatTextView tvRevokeCert;

  @NonNull
  public final AppCompatTextView tvSignCertSerial;

  @NonNull
  public final AppCompatTextView tvSignCertSnTitle;

  @NonNull
  public final AppCompatTextView tvUnfrozenCert;

  @NonNull
  public final AppCompatTextView tvUpdateCert;

  private ViewCertItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout encCertLayout,
      @NonNull ImageView ivStatus, @NonNull LinearLayout signCertLayout,
      @NonNull AppCompatTextView tvApplyRestoreCert, @NonNull AppCompatTextView tvCertAlgorithm,
      @NonNull AppCompatTextView tvCertDate, @NonNull AppCompatTextView tvCertDelay,
      @NonNull AppCompatTextView tvCertDetail, @NonNull AppCompatTextView tvCertName,
      @NonNull AppCompatTextView tvCertStatus, @NonNull AppCompatTextView tvCertTitle,
      @NonNull AppCompatTextView tvDeleteCert, @NonNull AppCompatTextView tvDownloadCert,
      @NonNull AppCompatTextView tvEncCertSerial, @NonNull AppCompatTextView tvFrozenCert,
      @NonNull AppCompatTextView tvInstallCert, @NonNull AppCompatTextView tvPay,
      @NonNull AppCompatTextView tvRestoreCert, @NonNull AppCompatTextView tvRevokeCert,
      @NonNull AppCompatTextView tvSignCertSerial, @NonNull AppCompatTextView tvSignCertSnTitle,
      @NonNull AppCompatTextView tvUnfrozenCert, @NonNull AppCompatTextView tvUpdateCert) {
    this.rootView = rootView;
    this.encCertLayout = encCertLayout;
    this.ivStatus = ivStatus;
    this.signCertLayout = signCertLayout;
    this.tvApplyRestoreCert = tvApplyRestoreCert;
    this.tvCertAlgorithm = tvCertAlgorithm;
    this.tvCertDate = tvCertDate;
    this.tvCertDelay = tvCertDelay;
    this.tvCertDetail = tvCertDetail;
    this.tvCertName = tvCertName;
    this.tvCertStatus = tvCertStatus;
    this.tvCertTitle = tvCertTitle;
    this.tvDeleteCert = tvDeleteCert;
    this.tvDownloadCert = tvDownloadCert;
    this.tvEncCertSerial = tvEncCertSerial;
    this.tvFrozenCert = tvFrozenCert;
    this.tvInstallCert = tvInstallCert;
    this.tvPay = tvPay;
    this.tvRestoreCert = tvRestoreCert;
    this.tvRevokeCert = tvRevokeCert;
    this.tvSignCertSerial = tvSignCertSerial;
    this.tvSignCertSnTitle = tvSignCertSnTitle;
    this.tvUnfrozenCert = tvUnfrozenCert;
    this.tvUpdateCert = tvUpdateCert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCertItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; it is added to parent only
    // when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.view_cert_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCertItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.encCertLayout;
      LinearLayout encCertLayout = ViewBindings.findChildViewById(rootView, id);
      if (encCertLayout == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.signCertLayout;
      LinearLayout signCertLayout = ViewBindings.findChildViewById(rootView, id);
      if (signCertLayout == null) {
        break missingId;
      }

      id = R.id.tvApplyRestoreCert;
      AppCompatTextView tvApplyRestoreCert = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyRestoreCert == null) {
        break missingId;
      }

      id = R.id.tvCertAlgorithm;
      AppCompatTextView tvCertAlgorithm = ViewBindings.findChildViewById(rootView, id);
      if (tvCertAlgorithm == null) {
        break missingId;
      }

      id = R.id.tvCertDate;
      AppCompatTextView tvCertDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCertDate == null) {
        break missingId;
      }

      id = R.id.tvCertDelay;
      AppCompatTextView tvCertDelay = ViewBindings.findChildViewById(rootView, id);
      if (tvCertDelay == null) {
        break missingId;
      }

      id = R.id.tvCertDetail;
      AppCompatTextView tvCertDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCertDetail == null) {
        break missingId;
      }

      id = R.id.tvCertName;
      AppCompatTextView tvCertName = ViewBindings.findChildViewById(rootView, id);
      if (tvCertName == null) {
        break missingId;
      }

      id = R.id.tvCertStatus;
      AppCompatTextView tvCertStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCertStatus == null) {
        break missingId;
      }

      id = R.id.tvCertTitle;
      AppCompatTextView tvCertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCertTitle == null) {
        break missingId;
      }

      id = R.id.tvDeleteCert;
      AppCompatTextView tvDeleteCert = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteCert == null) {
        break missingId;
      }

      id = R.id.tvDownloadCert;
      AppCompatTextView tvDownloadCert = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadCert == null) {
        break missingId;
      }

      id = R.id.tvEncCertSerial;
      AppCompatTextView tvEncCertSerial = ViewBindings.findChildViewById(rootView, id);
      if (tvEncCertSerial == null) {
        break missingId;
      }

      id = R.id.tvFrozenCert;
      AppCompatTextView tvFrozenCert = ViewBindings.findChildViewById(rootView, id);
      if (tvFrozenCert == null) {
        break missingId;
      }

      id = R.id.tvInstallCert;
      AppCompatTextView tvInstallCert = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallCert == null) {
        break missingId;
      }

      id = R.id.tvPay;
      AppCompatTextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvRestoreCert;
      AppCompatTextView tvRestoreCert = ViewBindings.findChildViewById(rootView, id);
      if (tvRestoreCert == null) {
        break missingId;
      }

      id = R.id.tvRevokeCert;
      AppCompatTextView tvRevokeCert = ViewBindings.findChildViewById(rootView, id);
      if (tvRevokeCert == null) {
        break missingId;
      }

      id = R.id.tvSignCertSerial;
      AppCompatTextView tvSignCertSerial = ViewBindings.findChildViewById(rootView, id);
      if (tvSignCertSerial == null) {
        break missingId;
      }

      id = R.id.tvSignCertSnTitle;
      AppCompatTextView tvSignCertSnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignCertSnTitle == null) {
        break missingId;
      }

      id = R.id.tvUnfrozenCert;
      AppCompatTextView tvUnfrozenCert = ViewBindings.findChildViewById(rootView, id);
      if (tvUnfrozenCert == null) {
        break missingId;
      }

      id = R.id.tvUpdateCert;
      AppCompatTextView tvUpdateCert = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateCert == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new ViewCertItemBinding((LinearLayout) rootView, encCertLayout, ivStatus,
          signCertLayout, tvApplyRestoreCert, tvCertAlgorithm, tvCertDate, tvCertDelay,
          tvCertDetail, tvCertName, tvCertStatus, tvCertTitle, tvDeleteCert, tvDownloadCert,
          tvEncCertSerial, tvFrozenCert, tvInstallCert, tvPay, tvRestoreCert, tvRevokeCert,
          tvSignCertSerial, tvSignCertSnTitle, tvUnfrozenCert, tvUpdateCert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
