/*
 * Binds the view_person_info_input layout. It exposes eight EditText fields, seven
 * AppCompatTextView fields and the root LinearLayout, which appears a second time as personLayout.
 * Both inflate overloads inflate without attaching, add the view to the parent only when asked,
 * and then call bind. bind resolves fifteen child ids in a fixed order, writing each id before its
 * search. It either passes every view to the private constructor or throws a NullPointerException
 * naming the first id that found nothing. A returned binding therefore has all sixteen public
 * fields non-null.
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

public final class ViewPersonInfoInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCorporateDepartment;

  @NonNull
  public final EditText etOrganizationName;

  @NonNull
  public final EditText etOrganizationNum;

  @NonNull
  public final EditText etPersonEmail;

  @NonNull
  public final EditText etPersonIdNum;

  @NonNull
  public final EditText etPersonName;

  @NonNull
  public final EditText etPersonUnit;

  @NonNull
  public final EditText etUnitIdNum;

  /**
   * The root LinearLayout itself, the same object getRoot returns, not a child located by id.
   */
  @NonNull
  public final LinearLayout personLayout;

  @NonNull
  public final AppCompatTextView tvPersonEmail;

  @NonNull
  public final AppCompatTextView tvPersonIdAddress;

  @NonNull
  public final AppCompatTextView tvPersonIdAddressTitle;

  @NonNull
  public final AppCompatTextView tvPersonIdType;

  @NonNull
  public final AppCompatTextView tvPersonName;

  @NonNull
  public final AppCompatTextView tvPersonUnitRegisterAddress;

  @NonNull
  public final AppCompatTextView tvUnitIdType;

  /**
   * Arguments are positional and many share a type. Swapping two EditText or two AppCompatTextView
   * arguments in the call from bind would still compile, but it would wire fields to the wrong
   * views.
   */
  private ViewPersonInfoInputBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCorporateDepartment, @NonNull EditText etOrganizationName,
      @NonNull EditText etOrganizationNum, @NonNull EditText etPersonEmail,
      @NonNull EditText etPersonIdNum, @NonNull EditText etPersonName,
      @NonNull EditText etPersonUnit, @NonNull EditText etUnitIdNum,
      @NonNull LinearLayout personLayout, @NonNull AppCompatTextView tvPersonEmail,
      @NonNull AppCompatTextView tvPersonIdAddress,
      @NonNull AppCompatTextView tvPersonIdAddressTitle,
      @NonNull AppCompatTextView tvPersonIdType, @NonNull AppCompatTextView tvPersonName,
      @NonNull AppCompatTextView tvPersonUnitRegisterAddress,
      @NonNull AppCompatTextView tvUnitIdType) {
    this.rootView = rootView;
    this.etCorporateDepartment = etCorporateDepartment;
    this.etOrganizationName = etOrganizationName;
    this.etOrganizationNum = etOrganizationNum;
    this.etPersonEmail = etPersonEmail;
    this.etPersonIdNum = etPersonIdNum;
    this.etPersonName = etPersonName;
    this.etPersonUnit = etPersonUnit;
    this.etUnitIdNum = etUnitIdNum;
    this.personLayout = personLayout;
    this.tvPersonEmail = tvPersonEmail;
    this.tvPersonIdAddress = tvPersonIdAddress;
    this.tvPersonIdAddressTitle = tvPersonIdAddressTitle;
    this.tvPersonIdType = tvPersonIdType;
    this.tvPersonName = tvPersonName;
    this.tvPersonUnitRegisterAddress = tvPersonUnitRegisterAddress;
    this.tvUnitIdType = tvUnitIdType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonInfoInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonInfoInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The view is added to it afterwards,
    // and only when attachToParent is true, so bind always sees this layout's root.
    View root = inflater.inflate(R.layout.view_person_info_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonInfoInputBinding bind(@NonNull View rootView) {
    int id;
    // The eight EditText ids are searched first and the seven text view ids after, with
    // personLayout taken from the root in between. For example, if et_person_email and
    // tv_person_name are both missing, the checks stop at et_person_email, which is the one
    // reported.
    missingId: {
      id = R.id.et_corporate_department;
      EditText etCorporateDepartment = ViewBindings.findChildViewById(rootView, id);
      if (etCorporateDepartment == null) {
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

      id = R.id.et_person_email;
      EditText etPersonEmail = ViewBindings.findChildViewById(rootView, id);
      if (etPersonEmail == null) {
        break missingId;
      }

      id = R.id.et_person_id_num;
      EditText etPersonIdNum = ViewBindings.findChildViewById(rootView, id);
      if (etPersonIdNum == null) {
        break missingId;
      }

      id = R.id.et_person_name;
      EditText etPersonName = ViewBindings.findChildViewById(rootView, id);
      if (etPersonName == null) {
        break missingId;
      }

      id = R.id.et_person_unit;
      EditText etPersonUnit = ViewBindings.findChildViewById(rootView, id);
      if (etPersonUnit == null) {
        break missingId;
      }

      id = R.id.et_unit_id_num;
      EditText etUnitIdNum = ViewBindings.findChildViewById(rootView, id);
      if (etUnitIdNum == null) {
        break missingId;
      }

      // Set by casting the root, so no id is recorded or checked here. A root that is not a
      // LinearLayout fails with a ClassCastException at this point, before any of the text view
      // lookups run.
      LinearLayout personLayout = (LinearLayout) rootView;

      // The text view lookups resume the same pattern. Each overwrites id first, so a failure here
      // reports this text view's id and not the last EditText's.
      id = R.id.tv_person_email;
      AppCompatTextView tvPersonEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonEmail == null) {
        break missingId;
      }

      id = R.id.tv_person_id_address;
      AppCompatTextView tvPersonIdAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonIdAddress == null) {
        break missingId;
      }

      id = R.id.tv_person_id_address_title;
      AppCompatTextView tvPersonIdAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonIdAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_person_id_type;
      AppCompatTextView tvPersonIdType = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonIdType == null) {
        break missingId;
      }

      id = R.id.tv_person_name;
      AppCompatTextView tvPersonName = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonName == null) {
        break missingId;
      }

      id = R.id.tv_person_unit_register_address;
      AppCompatTextView tvPersonUnitRegisterAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonUnitRegisterAddress == null) {
        break missingId;
      }

      id = R.id.tv_unit_id_type;
      AppCompatTextView tvUnitIdType = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitIdType == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly. The root is cast
      // again here and passed alongside personLayout, which is the same object.
      return new ViewPersonInfoInputBinding((LinearLayout) rootView, etCorporateDepartment,
          etOrganizationName, etOrganizationNum, etPersonEmail, etPersonIdNum, etPersonName,
          etPersonUnit, etUnitIdNum, personLayout, tvPersonEmail, tvPersonIdAddress,
          tvPersonIdAddressTitle, tvPersonIdType, tvPersonName, tvPersonUnitRegisterAddress,
          tvUnitIdType);
    }
    // Reached only by a break, when id holds the id of the first lookup that returned null. Its
    // resource name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
