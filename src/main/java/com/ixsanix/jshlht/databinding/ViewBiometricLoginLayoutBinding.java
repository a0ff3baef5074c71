/*
 * Gives callers typed, non-null references to the views inside the view_biometric_login_layout
 * layout. Both inflate overloads inflate that layout and pass its root to bind. bind casts the
 * root, looks up each remaining required child by ID, throws if one is missing, and otherwise
 * builds the instance through the private constructor. The root itself serves as
 * fingerprintLayout, so that field and the value getRoot returns are one and the same
 * ConstraintLayout.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;

public final class ViewBiometricLoginLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the root, not found among its children.
   */
  @NonNull
  public final ConstraintLayout fingerprintLayout;

  @NonNull
  public final ImageView ivFingerprint;

  @NonNull
  public final ImageView ivLoginMethod;

  @NonNull
  public final LinearLayout llLicense;

  @NonNull
  public final LinearLayout profileLayout;

  /**
   * The lookup for R.id.rbLicense is assigned to a CheckBox variable in bind, so the layout's view
   * with that ID must be a CheckBox or subclass, or that assignment throws ClassCastException.
   */
  @NonNull
  public final CheckBox rbLicense;

  @NonNull
  public final AppCompatTextView tvAccount;

  @NonNull
  public final AppCompatTextView tvFUserLicense;

  @NonNull
  public final AppCompatTextView tvFUserPrivacy;

  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvMoreLoginMethod;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind calls this, once all eleven child lookups have returned non-null views.
   */
  private ViewBiometricLoginLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fingerprintLayout, @NonNull ImageView ivFingerprint,
      @NonNull ImageView ivLoginMethod, @NonNull LinearLayout llLicense,
      @NonNull LinearLayout profileLayout, @NonNull CheckBox rbLicense,
      @NonNull AppCompatTextView tvAccount, @NonNull AppCompatTextView tvFUserLicense,
      @NonNull AppCompatTextView tvFUserPrivacy, @NonNull AppCompatTextView tvLogin,
      @NonNull AppCompatTextView tvMoreLoginMethod, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.fingerprintLayout = fingerprintLayout;
    this.ivFingerprint = ivFingerprint;
    this.ivLoginMethod = ivLoginMethod;
    this.llLicense = llLicense;
    this.profileLayout = profileLayout;
    this.rbLicense = rbLicense;
    this.tvAccount = tvAccount;
    this.tvFUserLicense = tvFUserLicense;
    this.tvFUserPrivacy = tvFUserPrivacy;
    this.tvLogin = tvLogin;
    this.tvMoreLoginMethod = tvMoreLoginMethod;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the caller is responsible for adding getRoot() to a hierarchy.
   */
  @NonNull
  public static ViewBiometricLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBiometricLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent to build the root's layout params;
    // attaching is done below.
    View root = inflater.inflate(R.layout.view_biometric_login_layout, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing, the exception comes with the root
    // already in the parent.
    return bind(root);
  }

  @NonNull
  public static ViewBiometricLoginLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id on
    // the first missing view in this order. The lines after the block turn that ID into the error
    // message.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails here with
      // ClassCastException rather than with the missing-ID error.
      ConstraintLayout fingerprintLayout = (ConstraintLayout) rootView;

      id = R.id.ivFingerprint;
      // findChildViewById searches the views below rootView, not rootView itself; null means no
      // view with this ID exists there.
      ImageView ivFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (ivFingerprint == null) {
        break missingId;
      }

      id = R.id.ivLoginMethod;
      ImageView ivLoginMethod = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginMethod == null) {
        break missingId;
      }

      id = R.id.llLicense;
      LinearLayout llLicense = ViewBindings.findChildViewById(rootView, id);
      if (llLicense == null) {
        break missingId;
      }

      id = R.id.profileLayout;
      LinearLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.rbLicense;
      CheckBox rbLicense = ViewBindings.findChildViewById(rootView, id);
      if (rbLicense == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      AppCompatTextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvFUserLicense;
      AppCompatTextView tvFUserLicense = ViewBindings.findChildViewById(rootView, id);
      if (tvFUserLicense == null) {
        break missingId;
      }

      id = R.id.tvFUserPrivacy;
      AppCompatTextView tvFUserPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvFUserPrivacy == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      AppCompatTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvMoreLoginMethod;
      AppCompatTextView tvMoreLoginMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreLoginMethod == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as fingerprintLayout.
      return new ViewBiometricLoginLayoutBinding((ConstraintLayout) rootView, fingerprintLayout,
          ivFingerprint, ivLoginMethod, llLicense, profileLayout, rbLicense, tvAccount,
          tvFUserLicense, tvFUserPrivacy, tvLogin, tvMoreLoginMethod, tvTitle);
    }
    // Resolves the failing numeric ID to its resource name, of the form package:id/entry, so the
    // message names the view, for example tvTitle, instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as NullPointerException at bind time, before any caller
    // can touch a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
