/*
 * Binds the activity_company_member_auth_apply_detail layout: a LinearLayout root holding an icon,
 * a TitleBar, audit-status and title text views, and an included layout wrapped in its own
 * ViewCompanyMemberApplyAuthDetailBinding. inflate creates the view tree and hands it to bind.
 * bind resolves each id in turn and stops at the first one missing, reporting it by resource name
 * in a NullPointerException. The included layout's children are reached through the nested binding
 * rather than through fields of this class.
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
import com.ixsanix.ui.titlebar.TitleBar;

public final class ActivityCompanyMemberAuthApplyDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvAuditStatus;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Wraps the included layout, so its child views are reached as fields of this nested binding and
   * not directly on this class.
   */
  @NonNull
  public final ViewCompanyMemberApplyAuthDetailBinding viewAuthDetailLayout;

  private ActivityCompanyMemberAuthApplyDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvAuditStatus, @NonNull AppCompatTextView tvTitle,
      @NonNull ViewCompanyMemberApplyAuthDetailBinding viewAuthDetailLayout) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.titleBar = titleBar;
    this.tvAuditStatus = tvAuditStatus;
    this.tvTitle = tvTitle;
    this.viewAuthDetailLayout = viewAuthDetailLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanyMemberAuthApplyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, for callers that place the root
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyMemberAuthApplyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for LayoutParams and returns the layout's own root; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_company_member_auth_apply_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyMemberAuthApplyDetailBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in field-name order, so when several views are absent only the first in that
      // order is named; with iv_icon and tv_title both missing, the message names iv_icon.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_audit_status;
      AppCompatTextView tvAuditStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAuditStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_auth_detail_layout;
      // Only the include's root id is known here, so it is fetched as a plain View and its
      // children are resolved by the nested binding.
      View viewAuthDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewAuthDetailLayout == null) {
        break missingId;
      }
      // The nested bind runs only after all four direct lookups and the include itself were found,
      // so anything it raises about the included layout's children surfaces here, last.
      ViewCompanyMemberApplyAuthDetailBinding binding_viewAuthDetailLayout = ViewCompanyMemberApplyAuthDetailBinding.bind(viewAuthDetailLayout);

      return new ActivityCompanyMemberAuthApplyDetailBinding((LinearLayout) rootView, ivIcon,
          titleBar, tvAuditStatus, tvTitle, binding_viewAuthDetailLayout);
    }
    // Converts the failing id into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
