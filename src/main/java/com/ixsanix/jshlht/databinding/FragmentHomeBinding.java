/*
 * Binds the fragment_home layout, whose root is a SmartRefreshLayout. It exposes a Banner, an
 * ImageView, a RecyclerView, two text views and a nested ViewHomeMenuBinding for the included
 * view_home_menu view. inflate passes the root to bind, which looks up six ids in a fixed order.
 * bind throws on the first one absent, or else builds the holder. The root also fills the
 * smartRefreshLayout field, so one object is reachable both through getRoot and through that
 * field.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView ivTopScan;

  @NonNull
  public final RecyclerView rvMenu;

  /**
   * Same object as rootView. bind takes it from the root rather than looking it up by id.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final AppCompatTextView tvAppName;

  @NonNull
  public final AppCompatTextView tvMenuTitle;

  /**
   * A nested binding for the included view; the views inside it are reached through it.
   */
  @NonNull
  public final ViewHomeMenuBinding viewHomeMenu;

  private FragmentHomeBinding(@NonNull SmartRefreshLayout rootView, @NonNull Banner banner,
      @NonNull ImageView ivTopScan, @NonNull RecyclerView rvMenu,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull AppCompatTextView tvAppName,
      @NonNull AppCompatTextView tvMenuTitle, @NonNull ViewHomeMenuBinding viewHomeMenu) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivTopScan = ivTopScan;
    this.rvMenu = rvMenu;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvAppName = tvAppName;
    this.tvMenuTitle = tvMenuTitle;
    this.viewHomeMenu = viewHomeMenu;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout root; a true attachToParent then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // id is stored before each lookup, so after a break it names the first absent view. For
      // example, a missing rv_menu is reported even if tv_app_name is also absent.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.iv_top_scan;
      ImageView ivTopScan = ViewBindings.findChildViewById(rootView, id);
      if (ivTopScan == null) {
        break missingId;
      }

      id = R.id.rv_menu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only below the
      // root and would not return it. This step can never take the missing-view path.
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.tv_app_name;
      AppCompatTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_menu_title;
      AppCompatTextView tvMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTitle == null) {
        break missingId;
      }

      id = R.id.view_home_menu;
      // Found first as a plain View, so an absent include is reported as view_home_menu before the
      // nested binding is attempted.
      View viewHomeMenu = ViewBindings.findChildViewById(rootView, id);
      if (viewHomeMenu == null) {
        break missingId;
      }
      ViewHomeMenuBinding binding_viewHomeMenu = ViewHomeMenuBinding.bind(viewHomeMenu);

      // rootView is passed twice after the same cast, once as the root and once as
      // smartRefreshLayout.
      return new FragmentHomeBinding((SmartRefreshLayout) rootView, banner, ivTopScan, rvMenu,
          smartRefreshLayout, tvAppName, tvMenuTitle, binding_viewHomeMenu);
    }
    // Converts the id saved before the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
