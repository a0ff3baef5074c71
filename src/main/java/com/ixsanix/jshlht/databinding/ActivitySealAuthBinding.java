/*
 * Binds the activity_seal_auth layout to seventeen required views below a LinearLayout root.
 * inflate builds the view tree and passes its root to bind. bind looks each id up in a fixed
 * sequence and stops at the first one that is absent, throwing a NullPointerException with that
 * id's resource name. When every lookup succeeds, the views go into one constructor call, and the
 * result's final public fields are what callers use.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;
import com.ixsanix.ui.titlebar.TitleBar;

/**
 * Immutable once built; every field is non-null because bind never constructs an instance with a
 * missing view.
 */
public final class ActivitySealAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAuth;

  /**
   * Declared as AppCompatTextView rather than Button, so only text view members are reachable on
   * it.
   */
  @NonNull
  public final AppCompatTextView btnRevokeAuth;

  @NonNull
  public final LinearLayout endTimeLayout;

  /**
   * Typed as a bare View, so any widget class placed under the line id satisfies the lookup, and
   * only generic View members are available.
   */
  @NonNull
  public final View line;

  /**
   * One of two separate RecyclerViews; each needs its own adapter and layout manager set by the
   * caller before it shows any items.
   */
  @NonNull
  public final RecyclerView rvPlatform;

  @NonNull
  public final RecyclerView rvSealTypes;

  @NonNull
  public final LinearLayout sealTypeTitleLayout;

  @NonNull
  public final LinearLayout startTimeLayout;

  /**
   * Declared as the framework android.widget.Switch, so the view under tb_seal_auth must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Switch tbSealAuth;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvChoosePlatform;

  @NonNull
  public final AppCompatTextView tvEndTime;

  @NonNull
  public final AppCompatTextView tvPlatform;

  @NonNull
  public final AppCompatTextView tvSealSelectAll;

  @NonNull
  public final AppCompatTextView tvSealUnselect;

  @NonNull
  public final AppCompatTextView tvStartTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivitySealAuthBinding(@NonNull LinearLayout rootView, @NonNull Button btnAuth,
      @NonNull AppCompatTextView btnRevokeAuth, @NonNull LinearLayout endTimeLayout,
      @NonNull View line, @NonNull RecyclerView rvPlatform, @NonNull RecyclerView rvSealTypes,
      @NonNull LinearLayout sealTypeTitleLayout, @NonNull LinearLayout startTimeLayout,
      @NonNull Switch tbSealAuth, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvChoosePlatform, @NonNull AppCompatTextView tvEndTime,
      @NonNull AppCompatTextView tvPlatform, @NonNull AppCompatTextView tvSealSelectAll,
      @NonNull AppCompatTextView tvSealUnselect, @NonNull AppCompatTextView tvStartTime,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnAuth = btnAuth;
    this.btnRevokeAuth = btnRevokeAuth;
    this.endTimeLayout = endTimeLayout;
    this.line = line;
    this.rvPlatform = rvPlatform;
    this.rvSealTypes = rvSealTypes;
    this.sealTypeTitleLayout = sealTypeTitleLayout;
    this.startTimeLayout = startTimeLayout;
    this.tbSealAuth = tbSealAuth;
    this.titleBar = titleBar;
    this.tvChoosePlatform = tvChoosePlatform;
    this.tvEndTime = tvEndTime;
    this.tvPlatform = tvPlatform;
    this.tvSealSelectAll = tvSealSelectAll;
    this.tvSealUnselect = tvSealUnselect;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySealAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached root with no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySealAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false and attaches manually afterwards, so a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_seal_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids are checked in alphabetical order. If both line and tv_title are missing, only line is
   * reported, because the break happens at the fourth lookup.
   */
  @NonNull
  public static ActivitySealAuthBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_auth;
      // Each assignment casts the generic lookup result to the declared field type, so a view of
      // the wrong class throws ClassCastException rather than being reported as missing.
      Button btnAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnAuth == null) {
        break missingId;
      }

      id = R.id.btn_revoke_auth;
      AppCompatTextView btnRevokeAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnRevokeAuth == null) {
        break missingId;
      }

      id = R.id.end_time_layout;
      LinearLayout endTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLayout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rv_platform;
      RecyclerView rvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (rvPlatform == null) {
        break missingId;
      }

      id = R.id.rv_seal_types;
      RecyclerView rvSealTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvSealTypes == null) {
        break missingId;
      }

      id = R.id.seal_type_title_layout;
      LinearLayout sealTypeTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (sealTypeTitleLayout == null) {
        break missingId;
      }

      id = R.id.start_time_layout;
      LinearLayout startTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLayout == null) {
        break missingId;
      }

      id = R.id.tb_seal_auth;
      // The ninth check; reaching it means the button, text view, both time layouts, the divider
      // and both lists were all found.
      Switch tbSealAuth = ViewBindings.findChildViewById(rootView, id);
      if (tbSealAuth == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_choose_platform;
      AppCompatTextView tvChoosePlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvChoosePlatform == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      AppCompatTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_platform;
      AppCompatTextView tvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatform == null) {
        break missingId;
      }

      id = R.id.tv_seal_select_all;
      AppCompatTextView tvSealSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSealSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_seal_unselect;
      AppCompatTextView tvSealUnselect = ViewBindings.findChildViewById(rootView, id);
      if (tvSealUnselect == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      AppCompatTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Eight AppCompatTextView arguments, three LinearLayouts and two RecyclerViews are passed
      // positionally, so swapping two of the same type still compiles; their order must match the
      // constructor's parameter list.
      return new ActivitySealAuthBinding((LinearLayout) rootView, btnAuth, btnRevokeAuth,
          endTimeLayout, line, rvPlatform, rvSealTypes, sealTypeTitleLayout, startTimeLayout,
          tbSealAuth, titleBar, tvChoosePlatform, tvEndTime, tvPlatform, tvSealSelectAll,
          tvSealUnselect, tvStartTime, tvTitle);
    }
    // id still holds the lookup that broke out. For example, a missing rv_seal_types gives a
    // message ending in a name of the form package:id/rv_seal_types.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
