/*
 * Gives typed access to the views of the activity_company_audits_management layout. Both inflate
 * variants build the view tree and pass its root to bind. bind finds seven required children by id
 * and wraps the included no_data_layout in its own binding object. The private constructor stores
 * them in final fields, so a binding exists only once every child has been found, and its
 * references never change afterwards.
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

public final class ActivityCompanyAuditsManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dataRv;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Held as a binding of the included layout rather than a bare View, so the placeholder's own
   * children are reached through it.
   */
  @NonNull
  public final ViewNoDataPlaceholderBinding noDataLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvSocialCode;

  private ActivityCompanyAuditsManagementBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dataRv, @NonNull ImageView ivLogo,
      @NonNull ViewNoDataPlaceholderBinding noDataLayout,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvSocialCode) {
    this.rootView = rootView;
    this.dataRv = dataRv;
    this.ivLogo = ivLogo;
    this.noDataLayout = noDataLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleBar = titleBar;
    this.tvName = tvName;
    this.tvSocialCode = tvSocialCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanyAuditsManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root that gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyAuditsManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's root rather than the parent.
    // Attaching is done by addView below, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_company_audits_management, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call fails, so a parent is required
      // whenever attaching is requested.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyAuditsManagementBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view in this
    // fixed order.
    missingId: {
      id = R.id.data_rv;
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
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      ViewNoDataPlaceholderBinding binding_noDataLayout = ViewNoDataPlaceholderBinding.bind(noDataLayout);

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_social_code;
      AppCompatTextView tvSocialCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSocialCode == null) {
        break missingId;
      }

      // The cast needs rootView itself to be a LinearLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new ActivityCompanyAuditsManagementBinding((LinearLayout) rootView, dataRv, ivLogo,
          binding_noDataLayout, smartRefreshLayout, titleBar, tvName, tvSocialCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break; for example, a layout without tv_social_code gives a message ending
    // in that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
