/*
 * Binds the main screen layout: a bottom tab bar, a ViewPager2 and an included bottom section held
 * as its own binding, under a ConstraintLayout root. inflate inflates the layout detached and
 * delegates to bind. bind resolves the three ids in order and stops with a NullPointerException at
 * the first one without a view.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixsanix.jshlht.R;
import com.ixsanix.mvp.flyco.tablayout.CommonTabLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTabLayout bottomTabLayout;

  /**
   * Stores the binding of the included section, so its children are reached through this field
   * rather than by a lookup on the root.
   */
  @NonNull
  public final ViewMainPageBottomBinding scanTipLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTabLayout bottomTabLayout, @NonNull ViewMainPageBottomBinding scanTipLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomTabLayout = bottomTabLayout;
    this.scanTipLayout = scanTipLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottomTabLayout;
      CommonTabLayout bottomTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabLayout == null) {
        break missingId;
      }

      id = R.id.scanTipLayout;
      View scanTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanTipLayout == null) {
        break missingId;
      }
      // Built only once the included root is non-null. Failures raised inside this nested bind are
      // not intercepted here.
      ViewMainPageBottomBinding binding_scanTipLayout = ViewMainPageBottomBinding.bind(scanTipLayout);

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root, matching the type getRoot returns.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomTabLayout,
          binding_scanTipLayout, viewPager);
    }
    // The id left after the break identifies which of the three lookups failed. For example,
    // R.id.viewPager means both earlier ones succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
