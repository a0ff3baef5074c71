/*
 * Gives callers typed, non-null references to the views inside the view_apply_cert_template
 * layout, so they need no separate lookups. Both inflate overloads inflate that layout and hand
 * the new root to bind. bind looks up each required child by ID, throws if any is missing, and
 * otherwise builds the instance through the private constructor. Every reference is final, so one
 * instance stays tied to one inflated tree, and inflating again yields a new instance.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;

public final class ViewApplyCertTemplateBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout companyLayout;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RadioButton rbEnterprise;

  @NonNull
  public final RadioButton rbPersonCert;

  @NonNull
  public final AppCompatTextView tvAppProjectName;

  @NonNull
  public final AppCompatTextView tvChooseAppProject;

  @NonNull
  public final AppCompatTextView tvChooseCompany;

  @NonNull
  public final AppCompatTextView tvCompanyName;

  @NonNull
  public final AppCompatTextView tvSocialCode;

  @NonNull
  public final AppCompatTextView tvYears;

  /**
   * Not found by a child lookup: bind stores the root itself here, so this field and rootView
   * point to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout viewApplyCertTemplate;

  private ViewApplyCertTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout companyLayout, @NonNull ImageView ivLogo,
      @NonNull RadioButton rbEnterprise, @NonNull RadioButton rbPersonCert,
      @NonNull AppCompatTextView tvAppProjectName, @NonNull AppCompatTextView tvChooseAppProject,
      @NonNull AppCompatTextView tvChooseCompany, @NonNull AppCompatTextView tvCompanyName,
      @NonNull AppCompatTextView tvSocialCode, @NonNull AppCompatTextView tvYears,
      @NonNull LinearLayout viewApplyCertTemplate) {
    this.rootView = rootView;
    this.companyLayout = companyLayout;
    this.ivLogo = ivLogo;
    this.rbEnterprise = rbEnterprise;
    this.rbPersonCert = rbPersonCert;
    this.tvAppProjectName = tvAppProjectName;
    this.tvChooseAppProject = tvChooseAppProject;
    this.tvChooseCompany = tvChooseCompany;
    this.tvCompanyName = tvCompanyName;
    this.tvSocialCode = tvSocialCode;
    this.tvYears = tvYears;
    this.viewApplyCertTemplate = viewApplyCertTemplate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): with no parent, the root gets no layout params
   * from a container, and the caller must add it to a hierarchy.
   */
  @NonNull
  public static ViewApplyCertTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewApplyCertTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it;
    // attachToRoot is always false here, so attaching is left to the step below.
    View root = inflater.inflate(R.layout.view_apply_cert_template, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs in both cases, so if a child is missing from an attached root, the exception comes
    // after the root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ViewApplyCertTemplateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first writes its ID into id, so a break leaves id naming the view that was not
    // found, and the code after the block reports it. Lookups run in the order listed, so only the
    // first missing view is reported.
    missingId: {
      id = R.id.companyLayout;
      LinearLayout companyLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyLayout == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.rbEnterprise;
      RadioButton rbEnterprise = ViewBindings.findChildViewById(rootView, id);
      if (rbEnterprise == null) {
        break missingId;
      }

      id = R.id.rbPersonCert;
      RadioButton rbPersonCert = ViewBindings.findChildViewById(rootView, id);
      if (rbPersonCert == null) {
        break missingId;
      }

      id = R.id.tvAppProjectName;
      AppCompatTextView tvAppProjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppProjectName == null) {
        break missingId;
      }

      id = R.id.tvChooseAppProject;
      AppCompatTextView tvChooseAppProject = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseAppProject == null) {
        break missingId;
      }

      id = R.id.tvChooseCompany;
      AppCompatTextView tvChooseCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseCompany == null) {
        break missingId;
      }

      id = R.id.tvCompanyName;
      AppCompatTextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tvSocialCode;
      AppCompatTextView tvSocialCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSocialCode == null) {
        break missingId;
      }

      id = R.id.tvYears;
      AppCompatTextView tvYears = ViewBindings.findChildViewById(rootView, id);
      if (tvYears == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException; it is reached only
      // after all ten children were found.
      LinearLayout viewApplyCertTemplate = (LinearLayout) rootView;

      return new ViewApplyCertTemplateBinding((LinearLayout) rootView, companyLayout, ivLogo,
          rbEnterprise, rbPersonCert, tvAppProjectName, tvChooseAppProject, tvChooseCompany,
          tvCompanyName, tvSocialCode, tvYears, viewApplyCertTemplate);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, so a missing
    // tvYears is reported by that name rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a layout that lacks a required ID fails when bind runs
    // rather than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
