/*
 * Binds the registration form layout to typed fields. The form is a scroll view holding name,
 * id-card, email, phone and SMS-code inputs, a license checkbox and several text views. The two
 * inflate overloads build the view tree from R.layout.view_user_register_info and hand its root to
 * bind. bind looks up each required child by id and either returns a binding holding all thirteen
 * children plus the root, or throws naming the first id it could not find. Callers read the public
 * final fields instead of searching the tree themselves.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;

/**
 * Fields are final and are set only by the private constructor, which only bind calls after every
 * lookup has succeeded, so every field of a returned binding is non-null.
 */
public final class ViewUserRegisterInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, typed as NestedScrollView because bind casts the passed view to
   * that class; it is exposed only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final EditText etName;

  @NonNull
  public final CheckBox rbAgreeLicense;

  @NonNull
  public final EditText regPhone;

  @NonNull
  public final EditText regSmscode;

  @NonNull
  public final TextView tvBackLogin;

  @NonNull
  public final AppCompatTextView tvIdtype;

  @NonNull
  public final AppCompatTextView tvSendSms;

  @NonNull
  public final AppCompatTextView tvUserLicense;

  @NonNull
  public final AppCompatTextView tvUserPrivacy;

  @NonNull
  public final LinearLayout userLayout;

  private ViewUserRegisterInfoBinding(@NonNull NestedScrollView rootView, @NonNull Button btnNext,
      @NonNull EditText etEmail, @NonNull EditText etIdCard, @NonNull EditText etName,
      @NonNull CheckBox rbAgreeLicense, @NonNull EditText regPhone, @NonNull EditText regSmscode,
      @NonNull TextView tvBackLogin, @NonNull AppCompatTextView tvIdtype,
      @NonNull AppCompatTextView tvSendSms, @NonNull AppCompatTextView tvUserLicense,
      @NonNull AppCompatTextView tvUserPrivacy, @NonNull LinearLayout userLayout) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etEmail = etEmail;
    this.etIdCard = etIdCard;
    this.etName = etName;
    this.rbAgreeLicense = rbAgreeLicense;
    this.regPhone = regPhone;
    this.regSmscode = regSmscode;
    this.tvBackLogin = tvBackLogin;
    this.tvIdtype = tvIdtype;
    this.tvSendSms = tvSendSms;
    this.tvUserLicense = tvUserLicense;
    this.tvUserPrivacy = tvUserPrivacy;
    this.userLayout = userLayout;
  }

  /**
   * Returns the same view bind received, so the whole form is shown by placing this one view in a
   * container.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is not attached;
   * the caller must add it somewhere.
   */
  @NonNull
  public static ViewUserRegisterInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ViewUserRegisterInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can derive layout params from it, but keeps attachToRoot false
    // so the returned view is always the layout's own root and never parent; attaching is left to
    // the addView below.
    View root = inflater.inflate(R.layout.view_user_register_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: a layout missing any required id throws NullPointerException rather than returning
   * a partly filled binding. The lookups run in field order, so the message names the earliest
   * missing id. For example, if btn_next and et_email exist but et_id_card does not, id holds
   * R.id.et_id_card when the break fires, and the message ends with that resource name.
   */
  @NonNull
  public static ViewUserRegisterInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_id_card;
      EditText etIdCard = ViewBindings.findChildViewById(rootView, id);
      if (etIdCard == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.rb_agree_license;
      CheckBox rbAgreeLicense = ViewBindings.findChildViewById(rootView, id);
      if (rbAgreeLicense == null) {
        break missingId;
      }

      id = R.id.reg_phone;
      EditText regPhone = ViewBindings.findChildViewById(rootView, id);
      if (regPhone == null) {
        break missingId;
      }

      id = R.id.reg_smscode;
      EditText regSmscode = ViewBindings.findChildViewById(rootView, id);
      if (regSmscode == null) {
        break missingId;
      }

      id = R.id.tv_back_login;
      TextView tvBackLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvBackLogin == null) {
        break missingId;
      }

      id = R.id.tv_idtype;
      AppCompatTextView tvIdtype = ViewBindings.findChildViewById(rootView, id);
      if (tvIdtype == null) {
        break missingId;
      }

      id = R.id.tv_send_sms;
      AppCompatTextView tvSendSms = ViewBindings.findChildViewById(rootView, id);
      if (tvSendSms == null) {
        break missingId;
      }

      id = R.id.tv_user_license;
      AppCompatTextView tvUserLicense = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLicense == null) {
        break missingId;
      }

      id = R.id.tv_user_privacy;
      AppCompatTextView tvUserPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPrivacy == null) {
        break missingId;
      }

      id = R.id.user_layout;
      LinearLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a NestedScrollView.
      return new ViewUserRegisterInfoBinding((NestedScrollView) rootView, btnNext, etEmail, etIdCard,
          etName, rbAgreeLicense, regPhone, regSmscode, tvBackLogin, tvIdtype, tvSendSms,
          tvUserLicense, tvUserPrivacy, userLayout);
    }
    // Turns the numeric id into its package:type/entry resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
