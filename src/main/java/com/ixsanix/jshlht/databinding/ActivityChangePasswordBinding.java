/*
 * Gives the change-password screen typed access to its views. inflate creates the tree from
 * R.layout.activity_change_password, and bind then looks up eight required children by ID and
 * stores them with the root. The children run from the submit button through the phone, SMS-code
 * and two CustomEditText password fields to the tip and send-SMS texts. Each call returns a fresh
 * instance tied to that tree. A missing child makes bind throw, so a returned binding never holds
 * a null field.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.widget.CustomEditText;
import com.ixsanix.ui.titlebar.TitleBar;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CustomEditText etPassword2;

  @NonNull
  public final CustomEditText etPassword3;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSmscode;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvPwdFormatTip;

  @NonNull
  public final AppCompatTextView tvSendSms;

  private ActivityChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull CustomEditText etPassword2,
      @NonNull CustomEditText etPassword3, @NonNull EditText etPhone, @NonNull EditText etSmscode,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView tvPwdFormatTip,
      @NonNull AppCompatTextView tvSendSms) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etPassword2 = etPassword2;
    this.etPassword3 = etPassword3;
    this.etPhone = etPhone;
    this.etSmscode = etSmscode;
    this.titleBar = titleBar;
    this.tvPwdFormatTip = tvPwdFormatTip;
    this.tvSendSms = tvSendSms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root view is created without container LayoutParams and left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only shapes the LayoutParams, and attaches
    // afterwards. attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each one sets id first. For example, if etPhone is absent,
    // the break leaves id equal to R.id.etPhone, and etSmscode, titleBar, tvPwdFormatTip and
    // tvSendSms are never searched.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etPassword2;
      CustomEditText etPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (etPassword2 == null) {
        break missingId;
      }

      id = R.id.etPassword3;
      CustomEditText etPassword3 = ViewBindings.findChildViewById(rootView, id);
      if (etPassword3 == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etSmscode;
      EditText etSmscode = ViewBindings.findChildViewById(rootView, id);
      if (etSmscode == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvPwdFormatTip;
      AppCompatTextView tvPwdFormatTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdFormatTip == null) {
        break missingId;
      }

      id = R.id.tvSendSms;
      AppCompatTextView tvSendSms = ViewBindings.findChildViewById(rootView, id);
      if (tvSendSms == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityChangePasswordBinding((ConstraintLayout) rootView, btnSubmit, etPassword2,
          etPassword3, etPhone, etSmscode, titleBar, tvPwdFormatTip, tvSendSms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
