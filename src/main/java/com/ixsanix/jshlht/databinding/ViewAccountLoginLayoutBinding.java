/*
 * Binds the view_account_login_layout layout, whose LinearLayout root holds two SeniorEditText
 * fields and a TextView. bind finds those three children by ID and then stores the root a second
 * time as viewAccountLoginLayout, so that field and getRoot() return the same object. The first
 * child ID that is not found aborts bind with a NullPointerException.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.widget.SeniorEditText;

public final class ViewAccountLoginLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeniorEditText etPassword;

  @NonNull
  public final SeniorEditText etPhone;

  @NonNull
  public final TextView tvForgetPwd;

  /**
   * Always the same object as rootView; bind takes it from the root itself and does not look it
   * up.
   */
  @NonNull
  public final LinearLayout viewAccountLoginLayout;

  private ViewAccountLoginLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SeniorEditText etPassword, @NonNull SeniorEditText etPhone,
      @NonNull TextView tvForgetPwd, @NonNull LinearLayout viewAccountLoginLayout) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.tvForgetPwd = tvForgetPwd;
    this.viewAccountLoginLayout = viewAccountLoginLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccountLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccountLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the result is the LinearLayout root, which bind casts, and
    // not parent.
    View root = inflater.inflate(R.layout.view_account_login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccountLoginLayoutBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // The order matters for reporting: when both et_phone and tv_forget_pwd are absent, et_phone
    // is named because it is checked first.
    missingId: {
      id = R.id.et_password;
      SeniorEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      SeniorEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      // This step has no lookup and no null check because it reuses the root; it can fail only
      // when rootView is not a LinearLayout, which throws ClassCastException.
      LinearLayout viewAccountLoginLayout = (LinearLayout) rootView;

      return new ViewAccountLoginLayoutBinding((LinearLayout) rootView, etPassword, etPhone,
          tvForgetPwd, viewAccountLoginLayout);
    }
    // Only et_password, et_phone or tv_forget_pwd can be reported here, for example
    // "com.ixsanix.jshlht:id/et_phone".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
