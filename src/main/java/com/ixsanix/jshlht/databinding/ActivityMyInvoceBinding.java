/*
 * Binds the invoice screen's layout, which holds a list, a refresh container, a tab strip, a view
 * pager, a title bar and an included no-data placeholder. inflate creates the tree unattached and
 * passes its root to bind. bind resolves each view by ID in a fixed order and wraps the
 * placeholder in its own binding. It returns the complete binding, or throws an exception naming
 * the first ID it did not find.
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
import androidx.viewpager.widget.ViewPager;

import com.ixsanix.jshlht.R;
import com.ixsanix.mvp.flyco.tablayout.CommonTabLayout;
import com.ixsanix.ui.titlebar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMyInvoceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dataRv;

  /**
   * The included placeholder, exposed as its own binding so its inner views are reachable as typed
   * fields.
   */
  @NonNull
  public final ViewNoDataPlaceholderBinding noDataLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMyInvoceBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView dataRv,
      @NonNull ViewNoDataPlaceholderBinding noDataLayout,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull CommonTabLayout tabLayout,
      @NonNull TitleBar titleBar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.dataRv = dataRv;
    this.noDataLayout = noDataLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyInvoceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyInvoceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the result is always the layout root;
    // when it is true the root is added to parent here, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_my_invoce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyInvoceBinding bind(@NonNull View rootView) {
    int id;
    // Six views are checked in sequence; id is updated before each search, so on a break it holds
    // the ID of the first view that was absent.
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
      // Wraps the included layout's root so the nested binding can find the placeholder's own
      // children under it.
      ViewNoDataPlaceholderBinding binding_noDataLayout = ViewNoDataPlaceholderBinding.bind(noDataLayout);

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // The tab strip is looked up here like any other view.
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the root of this layout to be
      // a LinearLayout.
      return new ActivityMyInvoceBinding((LinearLayout) rootView, dataRv, binding_noDataLayout,
          smartRefreshLayout, tabLayout, titleBar, viewPager);
    }
    // The failing ID is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
