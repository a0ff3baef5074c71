/*
 * Gives typed references to the views of the activity_platform layout, including an included
 * placeholder layout that gets its own nested binding object. inflate builds the layout and hands
 * the new root to bind. bind finds each required child by id and stops at the first absent one
 * with a NullPointerException naming it. The result holds final references fixed at construction,
 * so it reflects the tree it was bound to for as long as it exists.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.widget.SeniorEditText;
import com.ixsanix.ui.titlebar.TitleBar;

public final class ActivityPlatformBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final AppCompatTextView btnReSelect;

  @NonNull
  public final LinearLayout chooseLayout;

  @NonNull
  public final SeniorEditText etSearch;

  /**
   * Unlike the other fields this holds a binding, not a view; the placeholder's own views are
   * reached through that object's fields.
   */
  @NonNull
  public final ViewNoDataPlaceholderBinding noDataLayout;

  @NonNull
  public final LinearLayout optLayout;

  @NonNull
  public final LinearLayout platformLayout;

  @NonNull
  public final RecyclerView rvPlatform;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvPlatform;

  @NonNull
  public final AppCompatTextView tvSearch;

  @NonNull
  public final AppCompatTextView tvSelectAll;

  @NonNull
  public final AppCompatTextView tvUnselect;

  /**
   * Private so that instances only come from bind after every lookup has succeeded.
   */
  private ActivityPlatformBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull Button btnNext, @NonNull AppCompatTextView btnReSelect,
      @NonNull LinearLayout chooseLayout, @NonNull SeniorEditText etSearch,
      @NonNull ViewNoDataPlaceholderBinding noDataLayout, @NonNull LinearLayout optLayout,
      @NonNull LinearLayout platformLayout, @NonNull RecyclerView rvPlatform,
      @NonNull LinearLayout searchLayout, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvPlatform, @NonNull AppCompatTextView tvSearch,
      @NonNull AppCompatTextView tvSelectAll, @NonNull AppCompatTextView tvUnselect) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnNext = btnNext;
    this.btnReSelect = btnReSelect;
    this.chooseLayout = chooseLayout;
    this.etSearch = etSearch;
    this.noDataLayout = noDataLayout;
    this.optLayout = optLayout;
    this.platformLayout = platformLayout;
    this.rvPlatform = rvPlatform;
    this.searchLayout = searchLayout;
    this.titleBar = titleBar;
    this.tvPlatform = tvPlatform;
    this.tvSearch = tvSearch;
    this.tvSelectAll = tvSelectAll;
    this.tvUnselect = tvUnselect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlatformBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attaching off, so the root carries no layout parameters from a
    // container until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here so that the returned view is the layout's root, which bind
    // needs; the parent only shapes the layout parameters.
    View root = inflater.inflate(R.layout.activity_platform, parent, false);
    // parent is dereferenced when this is true, so a null parent with attachToParent true throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlatformBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup leaves id on the view that was just tried, which the code after this block
    // turns into the error message.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_re_select;
      AppCompatTextView btnReSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnReSelect == null) {
        break missingId;
      }

      id = R.id.choose_layout;
      LinearLayout chooseLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseLayout == null) {
        break missingId;
      }

      id = R.id.et_search;
      SeniorEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      // Looked up as a plain View because here only its presence is checked; typed access to its
      // contents comes from the nested binding built next.
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      // The included layout's root goes to the nested binding's bind, and the resulting object,
      // not the view, is what the constructor stores.
      ViewNoDataPlaceholderBinding binding_noDataLayout = ViewNoDataPlaceholderBinding.bind(noDataLayout);

      id = R.id.opt_layout;
      LinearLayout optLayout = ViewBindings.findChildViewById(rootView, id);
      if (optLayout == null) {
        break missingId;
      }

      id = R.id.platform_layout;
      LinearLayout platformLayout = ViewBindings.findChildViewById(rootView, id);
      if (platformLayout == null) {
        break missingId;
      }

      id = R.id.rv_platform;
      RecyclerView rvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (rvPlatform == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_platform;
      AppCompatTextView tvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatform == null) {
        break missingId;
      }

      id = R.id.tv_search;
      AppCompatTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      AppCompatTextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_unselect;
      AppCompatTextView tvUnselect = ViewBindings.findChildViewById(rootView, id);
      if (tvUnselect == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded; rootView must be a LinearLayout or this
      // cast throws ClassCastException.
      return new ActivityPlatformBinding((LinearLayout) rootView, btnConfirm, btnNext, btnReSelect,
          chooseLayout, etSearch, binding_noDataLayout, optLayout, platformLayout, rvPlatform,
          searchLayout, titleBar, tvPlatform, tvSearch, tvSelectAll, tvUnselect);
    }
    // Resolves the last id tried into its full resource name so the message names the missing view
    // readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
