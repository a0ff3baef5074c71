/*
 * Binds the certificate request records layout: a list, a refresh container, a title bar and an
 * included no-data placeholder. inflate creates the view tree and hands its root to bind. bind
 * finds each view by ID and wraps the placeholder's root in its own binding. It then returns the
 * finished binding, or throws an exception naming the first ID that is missing.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;
import com.ixsanix.ui.titlebar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMyCertRequestRecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dataRv;

  /**
   * A nested binding rather than a view; the placeholder's own child views are reached through it,
   * and its root through its getRoot.
   */
  @NonNull
  public final ViewNoDataPlaceholderBinding noDataLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TitleBar titleBar;

  private ActivityMyCertRequestRecordsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dataRv, @NonNull ViewNoDataPlaceholderBinding noDataLayout,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.dataRv = dataRv;
    this.noDataLayout = noDataLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCertRequestRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCertRequestRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so bind receives the layout root; parent must be non-null when
    // attachToParent is true, because it is then used to add the root.
    View root = inflater.inflate(R.layout.activity_my_cert_request_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCertRequestRecordsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, so a break leaves id holding the ID that failed, and the message
    // names that view.
    missingId: {
      id = R.id.data_rv;
      RecyclerView dataRv = ViewBindings.findChildViewById(rootView, id);
      if (dataRv == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      // The included layout is found as a plain View and only then wrapped, so its inner views are
      // bound against the placeholder's own subtree.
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

      // The cast requires the root of this layout to be a LinearLayout.
      return new ActivityMyCertRequestRecordsBinding((LinearLayout) rootView, dataRv,
          binding_noDataLayout, smartRefreshLayout, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
