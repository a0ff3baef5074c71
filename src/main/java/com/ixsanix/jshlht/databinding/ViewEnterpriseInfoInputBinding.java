/*
 * Binds the input views of the view_enterprise_info_input layout: ten EditText fields, four
 * AppCompatTextView fields and the LinearLayout root. The root is exposed both through getRoot and
 * as enterpriseLayout. inflate builds the layout and passes its root to bind, and bind can also be
 * called on a root inflated elsewhere. bind casts the root first, then looks up the fourteen
 * children in a fixed order and stops at the first absent one. The instance holds only references
 * to these views, so anything typed stays in the views themselves.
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

public final class ViewEnterpriseInfoInputBinding implements ViewBinding {
  /**
   * The same object as enterpriseLayout; both come from one cast of the root in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from the root view, not by an id lookup, so it always equals getRoot().
   */
  @NonNull
  public final LinearLayout enterpriseLayout;

  @NonNull
  public final EditText etCorporateDepartment;

  @NonNull
  public final EditText etCorporateEmail;

  @NonNull
  public final EditText etCorporateIdNum;

  @NonNull
  public final EditText etCorporateName;

  @NonNull
  public final EditText etLegalPersonIdNum;

  @NonNull
  public final EditText etLegalPersonName;

  @NonNull
  public final EditText etOrganizationName;

  @NonNull
  public final EditText etOrganizationNum;

  @NonNull
  public final EditText etUnit;

  @NonNull
  public final EditText etUnitIdNum;

  @NonNull
  public final AppCompatTextView tvCorporateAddress;

  @NonNull
  public final AppCompatTextView tvCorporateIdType;

  @NonNull
  public final AppCompatTextView tvLegalPersonIdType;

  @NonNull
  public final AppCompatTextView tvUnitRegisterAddress;

  /**
   * Private, with sixteen reference parameters; only bind calls it, after all fourteen lookups
   * succeed.
   */
  private ViewEnterpriseInfoInputBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout enterpriseLayout, @NonNull EditText etCorporateDepartment,
      @NonNull EditText etCorporateEmail, @NonNull EditText etCorporateIdNum,
      @NonNull EditText etCorporateName, @NonNull EditText etLegalPersonIdNum,
      @NonNull EditText etLegalPersonName, @NonNull EditText etOrganizationName,
      @NonNull EditText etOrganizationNum, @NonNull EditText etUnit, @NonNull EditText etUnitIdNum,
      @NonNull AppCompatTextView tvCorporateAddress, @NonNull AppCompatTextView tvCorporateIdType,
      @NonNull AppCompatTextView tvLegalPersonIdType,
      @NonNull AppCompatTextView tvUnitRegisterAddress) {
    this.rootView = rootView;
    this.enterpriseLayout = enterpriseLayout;
    this.etCorporateDepartment = etCorporateDepartment;
    this.etCorporateEmail = etCorporateEmail;
    this.etCorporateIdNum = etCorporateIdNum;
    this.etCorporateName = etCorporateName;
    this.etLegalPersonIdNum = etLegalPersonIdNum;
    this.etLegalPersonName = etLegalPersonName;
    this.etOrganizationName = etOrganizationName;
    this.etOrganizationNum = etOrganizationNum;
    this.etUnit = etUnit;
    this.etUnitIdNum = etUnitIdNum;
    this.tvCorporateAddress = tvCorporateAddress;
    this.tvCorporateIdType = tvCorporateIdType;
    this.tvLegalPersonIdType = tvLegalPersonIdType;
    this.tvUnitRegisterAddress = tvUnitRegisterAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEnterpriseInfoInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned unparented.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEnterpriseInfoInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so inflate returns the layout root itself; a parent, when present, only
    // shapes layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.view_enterprise_info_input, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEnterpriseInfoInputBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Unlike the other binding classes here, this cast runs before any lookup, so a root that is
      // not a LinearLayout throws ClassCastException before a single child is searched.
      LinearLayout enterpriseLayout = (LinearLayout) rootView;

      id = R.id.et_corporate_department;
      // Each view must match its declared type: findChildViewById returns null when the id is
      // absent, and a view of another class fails with ClassCastException instead of the
      // missing-view error.
      EditText etCorporateDepartment = ViewBindings.findChildViewById(rootView, id);
      if (etCorporateDepartment == null) {
        break missingId;
      }

      id = R.id.et_corporate_email;
      EditText etCorporateEmail = ViewBindings.findChildViewById(rootView, id);
      if (etCorporateEmail == null) {
        break missingId;
      }

      id = R.id.et_corporate_id_num;
      EditText etCorporateIdNum = ViewBindings.findChildViewById(rootView, id);
      if (etCorporateIdNum == null) {
        break missingId;
      }

      id = R.id.et_corporate_name;
      EditText etCorporateName = ViewBindings.findChildViewById(rootView, id);
      if (etCorporateName == null) {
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

      id = R.id.et_organization_name;
      EditText etOrganizationName = ViewBindings.findChildViewById(rootView, id);
      if (etOrganizationName == null) {
        break missingId;
      }

      id = R.id.et_organization_num;
      EditText etOrganizationNum = ViewBindings.findChildViewById(rootView, id);
      if (etOrganizationNum == null) {
        break missingId;
      }

      id = R.id.et_unit;
      EditText etUnit = ViewBindings.findChildViewById(rootView, id);
      if (etUnit == null) {
        break missingId;
      }

      id = R.id.et_unit_id_num;
      EditText etUnitIdNum = ViewBindings.findChildViewById(rootView, id);
      if (etUnitIdNum == null) {
        break missingId;
      }

      // From here on the fields are AppCompatTextView. The order of the checks decides which id
      // the error names: with et_unit and tv_corporate_address both absent, the message names
      // et_unit, since id was set to it and the break came there.
      id = R.id.tv_corporate_address;
      AppCompatTextView tvCorporateAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCorporateAddress == null) {
        break missingId;
      }

      id = R.id.tv_corporate_id_type;
      AppCompatTextView tvCorporateIdType = ViewBindings.findChildViewById(rootView, id);
      if (tvCorporateIdType == null) {
        break missingId;
      }

      id = R.id.tv_legal_person_id_type;
      AppCompatTextView tvLegalPersonIdType = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalPersonIdType == null) {
        break missingId;
      }

      id = R.id.tv_unit_register_address;
      AppCompatTextView tvUnitRegisterAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitRegisterAddress == null) {
        break missingId;
      }

      return new ViewEnterpriseInfoInputBinding((LinearLayout) rootView, enterpriseLayout,
          etCorporateDepartment, etCorporateEmail, etCorporateIdNum, etCorporateName,
          etLegalPersonIdNum, etLegalPersonName, etOrganizationName, etOrganizationNum, etUnit,
          etUnitIdNum, tvCorporateAddress, tvCorporateIdType, tvLegalPersonIdType,
          tvUnitRegisterAddress);
    }
    // Reached only through a break; getResourceName turns the failing int id into package:id/entry
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never get a partly
    // bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
