/*
 * Binds the view_company_item layout: a LinearLayout root holding one ImageView and eleven text
 * views, which include several action labels alongside name, social code and status. Either
 * inflate overload inflates that layout and routes its root through bind, and bind alone can wrap
 * a view inflated elsewhere. bind tries the twelve ids in a fixed order, then passes them to the
 * private constructor. If any view is absent it throws instead, so a held binding always has all
 * twelve references. Fields are final, so an instance stays tied to one inflated view tree.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;

public final class ViewCompanyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ivLogo is the only image child. It is found and stored as an ImageView, so image APIs can be
   * called on it without a cast.
   */
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final AppCompatTextView tvApplyManager;

  @NonNull
  public final AppCompatTextView tvAuditManager;

  @NonNull
  public final AppCompatTextView tvAuthDetail;

  @NonNull
  public final AppCompatTextView tvClose;

  @NonNull
  public final AppCompatTextView tvDetail;

  @NonNull
  public final AppCompatTextView tvMemberManager;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvReAudit;

  @NonNull
  public final AppCompatTextView tvReJoin;

  @NonNull
  public final AppCompatTextView tvSocialCode;

  @NonNull
  public final AppCompatTextView tvStatus;

  /**
   * Private; bind is the single place instances are made, after all twelve lookups have succeeded.
   */
  private ViewCompanyItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull AppCompatTextView tvApplyManager, @NonNull AppCompatTextView tvAuditManager,
      @NonNull AppCompatTextView tvAuthDetail, @NonNull AppCompatTextView tvClose,
      @NonNull AppCompatTextView tvDetail, @NonNull AppCompatTextView tvMemberManager,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvReAudit,
      @NonNull AppCompatTextView tvReJoin, @NonNull AppCompatTextView tvSocialCode,
      @NonNull AppCompatTextView tvStatus) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvApplyManager = tvApplyManager;
    this.tvAuditManager = tvAuditManager;
    this.tvAuthDetail = tvAuthDetail;
    this.tvClose = tvClose;
    this.tvDetail = tvDetail;
    this.tvMemberManager = tvMemberManager;
    this.tvName = tvName;
    this.tvReAudit = tvReAudit;
    this.tvReJoin = tvReJoin;
    this.tvSocialCode = tvSocialCode;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompanyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller owns placement and the root's layout_ attributes
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompanyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater so the root receives LayoutParams of the parent's kind.
    // Attaching is still left to the branch below, so the root is added at most once.
    View root = inflater.inflate(R.layout.view_company_item, parent, false);
    if (attachToParent) {
      // parent is dereferenced here without a check, so passing attachToParent true with a null
      // parent throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCompanyItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Lookups run in a fixed order from iv_logo to tv_status. When several views are missing, the
    // earliest in this order is the one reported.
    missingId: {
      id = R.id.iv_logo;
      // The declared type chooses the cast: a view with id iv_logo that is not an ImageView throws
      // ClassCastException here rather than reaching the missing-view error.
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_apply_manager;
      AppCompatTextView tvApplyManager = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyManager == null) {
        break missingId;
      }

      id = R.id.tv_audit_manager;
      AppCompatTextView tvAuditManager = ViewBindings.findChildViewById(rootView, id);
      if (tvAuditManager == null) {
        break missingId;
      }

      id = R.id.tv_auth_detail;
      AppCompatTextView tvAuthDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthDetail == null) {
        break missingId;
      }

      id = R.id.tv_close;
      AppCompatTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      AppCompatTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_member_manager;
      AppCompatTextView tvMemberManager = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberManager == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_re_audit;
      AppCompatTextView tvReAudit = ViewBindings.findChildViewById(rootView, id);
      if (tvReAudit == null) {
        break missingId;
      }

      id = R.id.tv_re_join;
      AppCompatTextView tvReJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvReJoin == null) {
        break missingId;
      }

      id = R.id.tv_social_code;
      AppCompatTextView tvSocialCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSocialCode == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views. Casting the root needs it to be a
      // LinearLayout, or ClassCastException is thrown.
      return new ViewCompanyItemBinding((LinearLayout) rootView, ivLogo, tvApplyManager,
          tvAuditManager, tvAuthDetail, tvClose, tvDetail, tvMemberManager, tvName, tvReAudit,
          tvReJoin, tvSocialCode, tvStatus);
    }
    // id was last set before the failing lookup, e.g. R.id.tv_re_join if the first nine succeeded,
    // and getResourceName turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
