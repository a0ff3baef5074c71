/*
 * Binds a row of the view_company_audit_item layout: a LinearLayout root and five text views, each
 * found once by id so callers can set text without repeated lookups. Both inflate overloads end in
 * bind, which can also be called on a view inflated elsewhere. bind either finds every child and
 * builds an instance through the private constructor or throws, so a returned instance never holds
 * a null field.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;

public final class ViewCompanyAuditItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvAudit;

  @NonNull
  public final AppCompatTextView tvDateTime;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvOperation;

  @NonNull
  public final AppCompatTextView tvStatus;

  /**
   * Private, so instances come only from bind, and only after each argument has been found
   * non-null.
   */
  private ViewCompanyAuditItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvAudit, @NonNull AppCompatTextView tvDateTime,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvOperation,
      @NonNull AppCompatTextView tvStatus) {
    this.rootView = rootView;
    this.tvAudit = tvAudit;
    this.tvDateTime = tvDateTime;
    this.tvName = tvName;
    this.tvOperation = tvOperation;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompanyAuditItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the row gets no parent to build LayoutParams from,
    // and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompanyAuditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout_ attributes become LayoutParams for that parent. false
    // leaves attaching to the addView below. With a null parent those root attributes are dropped.
    View root = inflater.inflate(R.layout.view_company_audit_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCompanyAuditItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // id is reassigned before each lookup, so after any break it still holds the id of the view
    // that was not found.
    missingId: {
      id = R.id.tv_audit;
      AppCompatTextView tvAudit = ViewBindings.findChildViewById(rootView, id);
      if (tvAudit == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      AppCompatTextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_operation;
      AppCompatTextView tvOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvOperation == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ViewCompanyAuditItemBinding((LinearLayout) rootView, tvAudit, tvDateTime, tvName,
          tvOperation, tvStatus);
    }
    // With tv_status absent, for example, the first four lookups succeed and id is left at
    // R.id.tv_status, so the message ends with its package:id/tv_status name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
