/*
 * Binds the activity_company_auth_apply_management layout to typed fields: a RecyclerView, an
 * image, a title bar, two text views, a refresh layout and an included placeholder. Inflation
 * always routes through bind, which resolves each child by id and stops at the first absent one.
 * When all are present, bind hands them to the private constructor. Because the fields are final
 * and set only there, a caller gets either a fully populated binding or a NullPointerException
 * naming the missing id.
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

public final class ActivityCompanyAuthApplyManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dataRv;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Wraps the included placeholder so that callers reach its children through that binding.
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

  private ActivityCompanyAuthApplyManagementBinding(@NonNull LinearLayout rootView,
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
  public static ActivityCompanyAuthApplyManagementBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyAuthApplyManagementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the parent supply layout params. It
    // also makes inflate return the inflated root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_company_auth_apply_management, parent, false);
    if (attachToParent) {
      // parent must be non-null here; attachToParent true with no parent fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyAuthApplyManagementBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path while id still holds the id
    // just searched.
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
      // The include's root view must be found before its binding is built from it.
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

      // Requires the root to be a LinearLayout; a rootView of any other type fails this cast.
      return new ActivityCompanyAuthApplyManagementBinding((LinearLayout) rootView, dataRv, ivLogo,
          binding_noDataLayout, smartRefreshLayout, titleBar, tvName, tvSocialCode);
    }
    // getResourceName converts the integer id into its readable resource name, so the exception
    // shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
