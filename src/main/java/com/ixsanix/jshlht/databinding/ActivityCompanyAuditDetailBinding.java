/*
 * Binds the company audit detail screen, whose root is a LinearLayout, to typed fields. inflate
 * builds the tree from R.layout.activity_company_audit_detail. bind gathers seven plain views plus
 * two included sub-layouts, and wraps each sub-layout through the bind method of its own binding
 * class, ViewJoinCompanyAuditDetailBinding or ViewCompanyMemberApplyAuthDetailBinding. The nested
 * bindings' fields therefore reach views inside this same tree. Lookups run in a fixed order, and
 * a missing view here stops bind with an exception.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;
import com.ixsanix.ui.titlebar.TitleBar;

public final class ActivityCompanyAuditDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final AppCompatTextView btnReject;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Wraps the included join-detail sub-layout; its inner views are reached through this object
   * rather than through fields of this class.
   */
  @NonNull
  public final ViewJoinCompanyAuditDetailBinding joinDetailLayout;

  @NonNull
  public final LinearLayout operationLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvAuditStatus;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ViewCompanyMemberApplyAuthDetailBinding viewAuthDetailLayout;

  private ActivityCompanyAuditDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCommit, @NonNull AppCompatTextView btnReject, @NonNull ImageView ivIcon,
      @NonNull ViewJoinCompanyAuditDetailBinding joinDetailLayout,
      @NonNull LinearLayout operationLayout, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvAuditStatus, @NonNull AppCompatTextView tvTitle,
      @NonNull ViewCompanyMemberApplyAuthDetailBinding viewAuthDetailLayout) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.btnReject = btnReject;
    this.ivIcon = ivIcon;
    this.joinDetailLayout = joinDetailLayout;
    this.operationLayout = operationLayout;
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
  public static ActivityCompanyAuditDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root comes back detached and without container
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyAuditDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the LayoutParams, and attaching happens below.
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_company_audit_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyAuditDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCommit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.btnReject;
      AppCompatTextView btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.joinDetailLayout;
      // The include is found as a plain View by its include ID, then handed to the nested binding,
      // whose bind does its own checks on the views inside it.
      View joinDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (joinDetailLayout == null) {
        break missingId;
      }
      // Runs before operationLayout and the later views are looked up, so a failure inside the
      // nested binding is raised ahead of any missing view further down this list.
      ViewJoinCompanyAuditDetailBinding binding_joinDetailLayout = ViewJoinCompanyAuditDetailBinding.bind(joinDetailLayout);

      id = R.id.operationLayout;
      LinearLayout operationLayout = ViewBindings.findChildViewById(rootView, id);
      if (operationLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAuditStatus;
      AppCompatTextView tvAuditStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAuditStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewAuthDetailLayout;
      View viewAuthDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewAuthDetailLayout == null) {
        break missingId;
      }
      ViewCompanyMemberApplyAuthDetailBinding binding_viewAuthDetailLayout = ViewCompanyMemberApplyAuthDetailBinding.bind(viewAuthDetailLayout);

      // The cast requires the layout root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ActivityCompanyAuditDetailBinding((LinearLayout) rootView, btnCommit, btnReject,
          ivIcon, binding_joinDetailLayout, operationLayout, titleBar, tvAuditStatus, tvTitle,
          binding_viewAuthDetailLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
