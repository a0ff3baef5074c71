/*
 * Gives typed access to the views of the view_join_company_audit_detail layout, whose LinearLayout
 * root also fills joinCompanyDetailLayout. bind finds one nested LinearLayout and eight
 * AppCompatTextViews by id; the text views include the pairs tv_request_time/tv_request_time_value
 * and tv_finished_time/tv_finished_time_value. It throws on the first id that has no view, and
 * otherwise builds the immutable holder through the private constructor. Both inflate overloads
 * delegate to bind after inflating the layout.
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

public final class ViewJoinCompanyAuditDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A container found by id under the root; if it is absent, bind fails before any other check.
   */
  @NonNull
  public final LinearLayout finishedTimeLayout;

  /**
   * Not found by id: bind fills it with the root itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout joinCompanyDetailLayout;

  @NonNull
  public final AppCompatTextView tvApplicant;

  @NonNull
  public final AppCompatTextView tvFinishedTime;

  @NonNull
  public final AppCompatTextView tvFinishedTimeValue;

  @NonNull
  public final AppCompatTextView tvJoiningReason;

  @NonNull
  public final AppCompatTextView tvMemberType;

  @NonNull
  public final AppCompatTextView tvMethod;

  @NonNull
  public final AppCompatTextView tvRequestTime;

  @NonNull
  public final AppCompatTextView tvRequestTimeValue;

  /**
   * Private, so every instance comes from bind with all ten views already checked for null.
   */
  private ViewJoinCompanyAuditDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout finishedTimeLayout, @NonNull LinearLayout joinCompanyDetailLayout,
      @NonNull AppCompatTextView tvApplicant, @NonNull AppCompatTextView tvFinishedTime,
      @NonNull AppCompatTextView tvFinishedTimeValue, @NonNull AppCompatTextView tvJoiningReason,
      @NonNull AppCompatTextView tvMemberType, @NonNull AppCompatTextView tvMethod,
      @NonNull AppCompatTextView tvRequestTime, @NonNull AppCompatTextView tvRequestTimeValue) {
    this.rootView = rootView;
    this.finishedTimeLayout = finishedTimeLayout;
    this.joinCompanyDetailLayout = joinCompanyDetailLayout;
    this.tvApplicant = tvApplicant;
    this.tvFinishedTime = tvFinishedTime;
    this.tvFinishedTimeValue = tvFinishedTimeValue;
    this.tvJoiningReason = tvJoiningReason;
    this.tvMemberType = tvMemberType;
    this.tvMethod = tvMethod;
    this.tvRequestTime = tvRequestTime;
    this.tvRequestTimeValue = tvRequestTimeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJoinCompanyAuditDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJoinCompanyAuditDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_join_company_audit_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJoinCompanyAuditDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labeled block to the throw, and id keeps the id last
    // tried, so the exception names the first missing view.
    missingId: {
      id = R.id.finished_time_layout;
      LinearLayout finishedTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (finishedTimeLayout == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it can never be missing. The cast runs after
      // finished_time_layout is found but before tv_applicant is checked, so a root that is not a
      // LinearLayout fails here with ClassCastException.
      LinearLayout joinCompanyDetailLayout = (LinearLayout) rootView;

      id = R.id.tv_applicant;
      AppCompatTextView tvApplicant = ViewBindings.findChildViewById(rootView, id);
      if (tvApplicant == null) {
        break missingId;
      }

      id = R.id.tv_finished_time;
      AppCompatTextView tvFinishedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishedTime == null) {
        break missingId;
      }

      id = R.id.tv_finished_time_value;
      AppCompatTextView tvFinishedTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishedTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_joining_reason;
      AppCompatTextView tvJoiningReason = ViewBindings.findChildViewById(rootView, id);
      if (tvJoiningReason == null) {
        break missingId;
      }

      id = R.id.tv_member_type;
      AppCompatTextView tvMemberType = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberType == null) {
        break missingId;
      }

      id = R.id.tv_method;
      AppCompatTextView tvMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvMethod == null) {
        break missingId;
      }

      id = R.id.tv_request_time;
      AppCompatTextView tvRequestTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestTime == null) {
        break missingId;
      }

      id = R.id.tv_request_time_value;
      AppCompatTextView tvRequestTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestTimeValue == null) {
        break missingId;
      }

      // The LinearLayout cast repeats the earlier one on the same object, so the first and third
      // constructor arguments are one view.
      return new ViewJoinCompanyAuditDetailBinding((LinearLayout) rootView, finishedTimeLayout,
          joinCompanyDetailLayout, tvApplicant, tvFinishedTime, tvFinishedTimeValue,
          tvJoiningReason, tvMemberType, tvMethod, tvRequestTime, tvRequestTimeValue);
    }
    // Converts the failing int id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
