/*
 * Binds a row of the view_company_audit_record_item layout: a LinearLayout root holding a nested
 * LinearLayout, join_time_layout, plus eight text views, among them a finished-time value and its
 * label. Callers reach it through either inflate overload, both of which end in bind, or by
 * calling bind on a view they already have. bind resolves the nine children in a fixed order and
 * constructs the object only when all are present; otherwise it throws. Every field is final and
 * assigned once, so an instance keeps pointing at the same views for its lifetime.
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

public final class ViewCompanyAuditRecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, not a text view, so it groups other children and is stored with that
   * container type.
   */
  @NonNull
  public final LinearLayout joinTimeLayout;

  @NonNull
  public final AppCompatTextView tvDateTime;

  @NonNull
  public final AppCompatTextView tvDetail;

  @NonNull
  public final AppCompatTextView tvFinishedTime;

  @NonNull
  public final AppCompatTextView tvFinishedTimeLabel;

  @NonNull
  public final AppCompatTextView tvMemberType;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvOperation;

  @NonNull
  public final AppCompatTextView tvStatus;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private ViewCompanyAuditRecordItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout joinTimeLayout, @NonNull AppCompatTextView tvDateTime,
      @NonNull AppCompatTextView tvDetail, @NonNull AppCompatTextView tvFinishedTime,
      @NonNull AppCompatTextView tvFinishedTimeLabel, @NonNull AppCompatTextView tvMemberType,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvOperation,
      @NonNull AppCompatTextView tvStatus) {
    this.rootView = rootView;
    this.joinTimeLayout = joinTimeLayout;
    this.tvDateTime = tvDateTime;
    this.tvDetail = tvDetail;
    this.tvFinishedTime = tvFinishedTime;
    this.tvFinishedTimeLabel = tvFinishedTimeLabel;
    this.tvMemberType = tvMemberType;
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
  public static ViewCompanyAuditRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the inflater no parent, so the root's layout_ attributes are not turned into
    // LayoutParams and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompanyAuditRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can produce matching LayoutParams. The false
    // keeps attaching under the explicit branch below.
    View root = inflater.inflate(R.layout.view_company_audit_record_item, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path; a null parent with attachToParent true fails on the
      // addView call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCompanyAuditRecordItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Checks run in a fixed order with join_time_layout first, so if both it and tv_status are
    // missing, only join_time_layout is named in the exception.
    missingId: {
      id = R.id.join_time_layout;
      // findChildViewById returns whatever type the assignment asks for. If rootView's descendant
      // with this id is some other view class, the assignment throws ClassCastException rather
      // than breaking out.
      LinearLayout joinTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (joinTimeLayout == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      AppCompatTextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      AppCompatTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_finished_time;
      AppCompatTextView tvFinishedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishedTime == null) {
        break missingId;
      }

      id = R.id.tv_finished_time_label;
      AppCompatTextView tvFinishedTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishedTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_member_type;
      AppCompatTextView tvMemberType = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberType == null) {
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

      // Reached only after all nine lookups returned non-null views. The root cast still needs the
      // inflated root to be a LinearLayout.
      return new ViewCompanyAuditRecordItemBinding((LinearLayout) rootView, joinTimeLayout,
          tvDateTime, tvDetail, tvFinishedTime, tvFinishedTimeLabel, tvMemberType, tvName,
          tvOperation, tvStatus);
    }
    // id holds the last id tried, and that is the missing one, because every lookup before it
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
