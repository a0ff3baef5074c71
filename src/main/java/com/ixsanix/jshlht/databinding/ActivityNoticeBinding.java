/*
 * Binds the notice list layout: a list, a refresh container, a title bar and an included
 * empty-state layout. inflate builds the tree and passes its root to bind. bind resolves each view
 * by ID and wraps the included layout in the shared no-data placeholder binding. It returns the
 * complete binding, or throws an exception naming the first ID it could not find.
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

public final class ActivityNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dataRv;

  /**
   * The included layout is found under its own ID here but bound with the same placeholder binding
   * class that the list screens use.
   */
  @NonNull
  public final ViewNoDataPlaceholderBinding noNoticeLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TitleBar titleBar;

  private ActivityNoticeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView dataRv,
      @NonNull ViewNoDataPlaceholderBinding noNoticeLayout,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.dataRv = dataRv;
    this.noNoticeLayout = noNoticeLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind sees the layout root, then adds it to parent only on request;
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Each check sets id before searching, so a break carries the missing view's ID to the
    // exception below.
    missingId: {
      id = R.id.data_rv;
      RecyclerView dataRv = ViewBindings.findChildViewById(rootView, id);
      if (dataRv == null) {
        break missingId;
      }

      id = R.id.no_notice_layout;
      View noNoticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (noNoticeLayout == null) {
        break missingId;
      }
      // Wraps the included layout's root so its child views are bound within that subtree.
      ViewNoDataPlaceholderBinding binding_noNoticeLayout = ViewNoDataPlaceholderBinding.bind(noNoticeLayout);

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

      // The root of this layout must be a LinearLayout for this cast to succeed.
      return new ActivityNoticeBinding((LinearLayout) rootView, dataRv, binding_noNoticeLayout,
          smartRefreshLayout, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
