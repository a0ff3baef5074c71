/*
 * Binds the views of the view_company_member_apply_auth_detail layout to typed fields, so callers
 * read them without repeated lookups. Callers get an instance from one of the two inflate methods,
 * which inflate the layout and pass its root to bind. They can also call bind directly on a root
 * inflated elsewhere. bind looks up ten child views by id and casts the root to LinearLayout, and
 * the instance keeps only these references.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;

public final class ViewCompanyMemberApplyAuthDetailBinding implements ViewBinding {
  /**
   * The view getRoot returns, and the same object as viewAuthLayout, because bind fills both from
   * one root view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout certEndTime;

  @NonNull
  public final LinearLayout certGrant;

  @NonNull
  public final LinearLayout certPlatform;

  @NonNull
  public final LinearLayout certStartTime;

  @NonNull
  public final RecyclerView rvSeal;

  @NonNull
  public final AppCompatTextView tvCertGrant;

  @NonNull
  public final AppCompatTextView tvCertPlatform;

  @NonNull
  public final AppCompatTextView tvEndTime;

  @NonNull
  public final AppCompatTextView tvMemberName;

  @NonNull
  public final AppCompatTextView tvStartTime;

  /**
   * Not found by an id lookup: bind assigns the root view itself, so this field and getRoot return
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout viewAuthLayout;

  /**
   * Private, so instances come only from bind, which passes each reference only after checking
   * that it is non-null.
   */
  private ViewCompanyMemberApplyAuthDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout certEndTime, @NonNull LinearLayout certGrant,
      @NonNull LinearLayout certPlatform, @NonNull LinearLayout certStartTime,
      @NonNull RecyclerView rvSeal, @NonNull AppCompatTextView tvCertGrant,
      @NonNull AppCompatTextView tvCertPlatform, @NonNull AppCompatTextView tvEndTime,
      @NonNull AppCompatTextView tvMemberName, @NonNull AppCompatTextView tvStartTime,
      @NonNull LinearLayout viewAuthLayout) {
    this.rootView = rootView;
    this.certEndTime = certEndTime;
    this.certGrant = certGrant;
    this.certPlatform = certPlatform;
    this.certStartTime = certStartTime;
    this.rvSeal = rvSeal;
    this.tvCertGrant = tvCertGrant;
    this.tvCertPlatform = tvCertPlatform;
    this.tvEndTime = tvEndTime;
    this.tvMemberName = tvMemberName;
    this.tvStartTime = tvStartTime;
    this.viewAuthLayout = viewAuthLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompanyMemberApplyAuthDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompanyMemberApplyAuthDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when a parent is given, so inflate returns the layout's own root and
    // the parent only supplies layout params; the explicit addView below does any attaching.
    View root = inflater.inflate(R.layout.view_company_member_apply_auth_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCompanyMemberApplyAuthDetailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Each step stores the id before its lookup, so after a break id holds the one that failed.
    // For example, if tv_member_name is absent, the first eight lookups pass, id is set to
    // R.id.tv_member_name, and the error names it.
    missingId: {
      id = R.id.cert_end_time;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the id; a view of another class throws ClassCastException at this
      // assignment instead.
      LinearLayout certEndTime = ViewBindings.findChildViewById(rootView, id);
      if (certEndTime == null) {
        break missingId;
      }

      id = R.id.cert_grant;
      LinearLayout certGrant = ViewBindings.findChildViewById(rootView, id);
      if (certGrant == null) {
        break missingId;
      }

      id = R.id.cert_platform;
      LinearLayout certPlatform = ViewBindings.findChildViewById(rootView, id);
      if (certPlatform == null) {
        break missingId;
      }

      id = R.id.cert_start_time;
      LinearLayout certStartTime = ViewBindings.findChildViewById(rootView, id);
      if (certStartTime == null) {
        break missingId;
      }

      id = R.id.rv_seal;
      RecyclerView rvSeal = ViewBindings.findChildViewById(rootView, id);
      if (rvSeal == null) {
        break missingId;
      }

      id = R.id.tv_cert_grant;
      AppCompatTextView tvCertGrant = ViewBindings.findChildViewById(rootView, id);
      if (tvCertGrant == null) {
        break missingId;
      }

      id = R.id.tv_cert_platform;
      AppCompatTextView tvCertPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvCertPlatform == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      AppCompatTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      AppCompatTextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      AppCompatTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // A cast with no lookup: a root that is not a LinearLayout throws ClassCastException here,
      // after all ten lookups have succeeded.
      LinearLayout viewAuthLayout = (LinearLayout) rootView;

      return new ViewCompanyMemberApplyAuthDetailBinding((LinearLayout) rootView, certEndTime,
          certGrant, certPlatform, certStartTime, rvSeal, tvCertGrant, tvCertPlatform, tvEndTime,
          tvMemberName, tvStartTime, viewAuthLayout);
    }
    // Reached only through a break; getResourceName turns the failing int id into its
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
