/*
 * Binds the view_company_input layout: a LinearLayout root with seven EditText inputs and two
 * AppCompatTextView fields, so form code can read and fill them without searching by id. Both
 * inflate overloads inflate the layout and hand the root to bind; bind can also be used on a view
 * that is already inflated. bind looks the nine children up in a fixed order and only then calls
 * the private constructor. Any absent child stops it with a NullPointerException naming that
 * child.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;

public final class ViewCompanyInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each EditText field is the live input widget, so reading its text returns what is entered at
   * that moment, not a value copied at bind time.
   */
  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etCompanyName;

  @NonNull
  public final EditText etCompanyShortName;

  @NonNull
  public final EditText etLegalPersonIdNum;

  @NonNull
  public final EditText etLegalPersonName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSocialCredit;

  /**
   * These two are typed as AppCompatTextView rather than EditText, unlike the seven inputs above.
   */
  @NonNull
  public final AppCompatTextView tvCompanyRegisterAddress;

  @NonNull
  public final AppCompatTextView tvLegalPersonIdType;

  /**
   * Private, so a binding is only ever created by bind with all nine views already found.
   */
  private ViewCompanyInputBinding(@NonNull LinearLayout rootView, @NonNull EditText etAddress,
      @NonNull EditText etCompanyName, @NonNull EditText etCompanyShortName,
      @NonNull EditText etLegalPersonIdNum, @NonNull EditText etLegalPersonName,
      @NonNull EditText etPhone, @NonNull EditText etSocialCredit,
      @NonNull AppCompatTextView tvCompanyRegisterAddress,
      @NonNull AppCompatTextView tvLegalPersonIdType) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etCompanyName = etCompanyName;
    this.etCompanyShortName = etCompanyShortName;
    this.etLegalPersonIdNum = etLegalPersonIdNum;
    this.etLegalPersonName = etLegalPersonName;
    this.etPhone = etPhone;
    this.etSocialCredit = etSocialCredit;
    this.tvCompanyRegisterAddress = tvCompanyRegisterAddress;
    this.tvLegalPersonIdType = tvLegalPersonIdType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompanyInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the caller places the returned root and gets no
    // LayoutParams from its XML root attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompanyInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but false lets it build LayoutParams for that parent without
    // adding the view; adding happens below when requested.
    View root = inflater.inflate(R.layout.view_company_input, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCompanyInputBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // The labeled block lets any failed lookup skip straight to the error path with id still set
    // to the id that failed.
    missingId: {
      id = R.id.et_address;
      // The assignment fixes the expected type: a descendant with this id that is not an EditText
      // throws ClassCastException instead of taking the missing-view path.
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_company_name;
      EditText etCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyName == null) {
        break missingId;
      }

      id = R.id.et_company_short_name;
      EditText etCompanyShortName = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyShortName == null) {
        break missingId;
      }

      id = R.id.et_legal_person_id_num;
      EditText etLegalPersonIdNum = ViewBindings.findChildViewById(rootView, id);
      if (etLegalPersonIdNum == null) {
        break missingId;
      }

      id = R.id.et_legal_person_name;
      EditText etLegalPersonName = ViewBindings.findChildViewById(rootView, id);
      if (etLegalPersonName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_social_credit;
      EditText etSocialCredit = ViewBindings.findChildViewById(rootView, id);
      if (etSocialCredit == null) {
        break missingId;
      }

      id = R.id.tv_company_register_address;
      AppCompatTextView tvCompanyRegisterAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyRegisterAddress == null) {
        break missingId;
      }

      id = R.id.tv_legal_person_id_type;
      AppCompatTextView tvLegalPersonIdType = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalPersonIdType == null) {
        break missingId;
      }

      // Every lookup succeeded at this point; the root cast further requires the inflated root to
      // be a LinearLayout.
      return new ViewCompanyInputBinding((LinearLayout) rootView, etAddress, etCompanyName,
          etCompanyShortName, etLegalPersonIdNum, etLegalPersonName, etPhone, etSocialCredit,
          tvCompanyRegisterAddress, tvLegalPersonIdType);
    }
    // Turns the numeric id into its package:id/name form, e.g. ending in id/et_phone when et_phone
    // is the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
