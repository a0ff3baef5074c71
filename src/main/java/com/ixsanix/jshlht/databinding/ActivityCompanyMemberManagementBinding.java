/*
 * Binds activity_company_member_management: a LinearLayout root with a TitleBar, a logo ImageView
 * and name text, a SmartRefreshLayout, a RecyclerView for data rows, and an included no-data
 * placeholder wrapped in its own ViewNoDataPlaceholderBinding. inflate produces the tree and
 * passes it to bind. bind resolves the six ids in field-name order and builds the nested binding
 * as soon as the placeholder is found. It throws a NullPointerException naming the first id that
 * is missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;
import com.ixsanix.ui.titlebar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCompanyMemberManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only bound here; this class sets no adapter or layout manager, so the caller must supply both
   * before rows show.
   */
  @NonNull
  public final RecyclerView dataRv;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Nested binding for the included placeholder; the placeholder's own views are reached through
   * it, not through fields of this class.
   */
  @NonNull
  public final ViewNoDataPlaceholderBinding noDataLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvName;

  private ActivityCompanyMemberManagementBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dataRv, @NonNull ImageView ivLogo,
      @NonNull ViewNoDataPlaceholderBinding noDataLayout,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.dataRv = dataRv;
    this.ivLogo = ivLogo;
    this.noDataLayout = noDataLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleBar = titleBar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanyMemberManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyMemberManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only yields suitable LayoutParams while inflate still returns the layout's
    // own root; with attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_company_member_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyMemberManagementBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which id is reported; if dataRv and tv_name are both
      // missing, only dataRv is named.
      id = R.id.dataRv;
      RecyclerView dataRv = ViewBindings.findChildViewById(rootView, id);
      if (dataRv == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      // Only the include's root id is known here, so it is fetched as a plain View and its
      // children are left to the nested binding.
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      // Runs before smartRefreshLayout, titleBar and tv_name are checked, so anything the nested
      // bind raises surfaces before a missing one of those could be reported.
      ViewNoDataPlaceholderBinding binding_noDataLayout = ViewNoDataPlaceholderBinding.bind(noDataLayout);

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast to LinearLayout, so a layout
      // with another root type throws ClassCastException here.
      return new ActivityCompanyMemberManagementBinding((LinearLayout) rootView, dataRv, ivLogo,
          binding_noDataLayout, smartRefreshLayout, titleBar, tvName);
    }
    // Converts the failing id to its resource name so the exception names the view rather than a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
