/*
 * Binds the login screen layout, whose root is a scroll container holding tabs, three included
 * login-mode sections, a login button, license and privacy controls, and register and fingerprint
 * entries. The three included sections are each wrapped in their own binding type; the other
 * twelve children are stored as plain views. inflate builds the tree detached, optionally adds it
 * to a parent, and passes the root to bind. bind looks up all fifteen ids in field order and
 * aborts with a NullPointerException at the first one it cannot resolve.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;
import com.ixsanix.mvp.flyco.tablayout.CommonTabLayout;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Unlike the sibling bindings, the root here is a NestedScrollView, and getRoot returns that
   * type, so the layout file's top element must be one.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The three layout-section fields below hold binding objects built from the included roots, not
   * the included View objects themselves.
   */
  @NonNull
  public final ViewAccountLoginLayoutBinding accountLoginLayout;

  @NonNull
  public final ViewBiometricLoginLayoutBinding biometricLayout;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ViewCertLoginLayoutBinding certLoginLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView ivLoginLogo;

  @NonNull
  public final LinearLayout llLicense;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final AppCompatCheckBox rbApplyLicense;

  @NonNull
  public final LinearLayout registerLayout;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvFingerprintLogin;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final AppCompatTextView tvUserLicense;

  @NonNull
  public final AppCompatTextView tvUserPrivacy;

  private ActivityLoginBinding(@NonNull NestedScrollView rootView,
      @NonNull ViewAccountLoginLayoutBinding accountLoginLayout,
      @NonNull ViewBiometricLoginLayoutBinding biometricLayout, @NonNull Button btnLogin,
      @NonNull ViewCertLoginLayoutBinding certLoginLayout, @NonNull LinearLayout contentLayout,
      @NonNull ImageView ivLoginLogo, @NonNull LinearLayout llLicense,
      @NonNull LinearLayout loginLayout, @NonNull AppCompatCheckBox rbApplyLicense,
      @NonNull LinearLayout registerLayout, @NonNull CommonTabLayout tabLayout,
      @NonNull AppCompatTextView tvFingerprintLogin, @NonNull TextView tvRegister,
      @NonNull AppCompatTextView tvUserLicense, @NonNull AppCompatTextView tvUserPrivacy) {
    this.rootView = rootView;
    this.accountLoginLayout = accountLoginLayout;
    this.biometricLayout = biometricLayout;
    this.btnLogin = btnLogin;
    this.certLoginLayout = certLoginLayout;
    this.contentLayout = contentLayout;
    this.ivLoginLogo = ivLoginLogo;
    this.llLicense = llLicense;
    this.loginLayout = loginLayout;
    this.rbApplyLicense = rbApplyLicense;
    this.registerLayout = registerLayout;
    this.tabLayout = tabLayout;
    this.tvFingerprintLogin = tvFingerprintLogin;
    this.tvRegister = tvRegister;
    this.tvUserLicense = tvUserLicense;
    this.tvUserPrivacy = tvUserPrivacy;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached root, equivalent to passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the addView below, so the value handed to bind is the freshly
    // inflated root, never the parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException, before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Fifteen lookups share one labelled block; a null result at any step jumps past the remaining
    // ones to the throw at the end.
    missingId: {
      id = R.id.accountLoginLayout;
      View accountLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLoginLayout == null) {
        break missingId;
      }
      // The nested bind runs only after the included root is confirmed non-null. Whatever it
      // throws passes straight out of this method uncaught.
      ViewAccountLoginLayoutBinding binding_accountLoginLayout = ViewAccountLoginLayoutBinding.bind(accountLoginLayout);

      id = R.id.biometricLayout;
      View biometricLayout = ViewBindings.findChildViewById(rootView, id);
      if (biometricLayout == null) {
        break missingId;
      }
      ViewBiometricLoginLayoutBinding binding_biometricLayout = ViewBiometricLoginLayoutBinding.bind(biometricLayout);

      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.certLoginLayout;
      View certLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (certLoginLayout == null) {
        break missingId;
      }
      ViewCertLoginLayoutBinding binding_certLoginLayout = ViewCertLoginLayoutBinding.bind(certLoginLayout);

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ivLoginLogo;
      ImageView ivLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLogo == null) {
        break missingId;
      }

      id = R.id.llLicense;
      LinearLayout llLicense = ViewBindings.findChildViewById(rootView, id);
      if (llLicense == null) {
        break missingId;
      }

      id = R.id.loginLayout;
      LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.rbApplyLicense;
      AppCompatCheckBox rbApplyLicense = ViewBindings.findChildViewById(rootView, id);
      if (rbApplyLicense == null) {
        break missingId;
      }

      id = R.id.registerLayout;
      LinearLayout registerLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // CommonTabLayout comes from a separate module. The id must resolve to that class, or the
      // assignment fails with ClassCastException rather than the null-check message.
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvFingerprintLogin;
      AppCompatTextView tvFingerprintLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvFingerprintLogin == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tvUserLicense;
      AppCompatTextView tvUserLicense = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLicense == null) {
        break missingId;
      }

      id = R.id.tvUserPrivacy;
      AppCompatTextView tvUserPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPrivacy == null) {
        break missingId;
      }

      // The cast to NestedScrollView is reached only after every lookup succeeds, so a wrong root
      // class surfaces here and not as a missing-view error.
      return new ActivityLoginBinding((NestedScrollView) rootView, binding_accountLoginLayout,
          binding_biometricLayout, btnLogin, binding_certLoginLayout, contentLayout, ivLoginLogo,
          llLicense, loginLayout, rbApplyLicense, registerLayout, tabLayout, tvFingerprintLogin,
          tvRegister, tvUserLicense, tvUserPrivacy);
    }
    // Example: if accountLoginLayout and biometricLayout resolve but btnLogin does not, id is
    // R.id.btnLogin. The message names btnLogin, and certLoginLayout through tvUserPrivacy are
    // never examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
