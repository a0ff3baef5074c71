/*
 * Gives typed, non-null access to the eleven child views of the activity_cert_auth layout, held
 * beside its LinearLayout root. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up every ID in a fixed order and calls the private constructor only once all of
 * them are found, so no instance ever holds a partial set of references. The first ID that cannot
 * be found ends binding with an exception that names it.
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
 * The constructor is private, so bind is the only way to get an instance, and every field is final
 * once it is built.
 */
public final class ActivityCertAuthBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It stays private and is reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAuth;

  /**
   * Declared as AppCompatTextView, not Button, so the type a caller gets here differs from
   * btnAuth.
   */
  @NonNull
  public final AppCompatTextView btnRevokeAuth;

  @NonNull
  public final LinearLayout endTimeLayout;

  @NonNull
  public final RecyclerView rvPlatform;

  @NonNull
  public final LinearLayout startTimeLayout;

  @NonNull
  public final Switch tbCertAuth;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvChoosePlatform;

  @NonNull
  public final AppCompatTextView tvEndTime;

  @NonNull
  public final AppCompatTextView tvPlatform;

  @NonNull
  public final AppCompatTextView tvStartTime;

  private ActivityCertAuthBinding(@NonNull LinearLayout rootView, @NonNull Button btnAuth,
      @NonNull AppCompatTextView btnRevokeAuth, @NonNull LinearLayout endTimeLayout,
      @NonNull RecyclerView rvPlatform, @NonNull LinearLayout startTimeLayout,
      @NonNull Switch tbCertAuth, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvChoosePlatform, @NonNull AppCompatTextView tvEndTime,
      @NonNull AppCompatTextView tvPlatform, @NonNull AppCompatTextView tvStartTime) {
    // Stores only references that bind has already checked. Nothing is looked up or checked here.
    this.rootView = rootView;
    this.btnAuth = btnAuth;
    this.btnRevokeAuth = btnRevokeAuth;
    this.endTimeLayout = endTimeLayout;
    this.rvPlatform = rvPlatform;
    this.startTimeLayout = startTimeLayout;
    this.tbCertAuth = tbCertAuth;
    this.titleBar = titleBar;
    this.tvChoosePlatform = tvChoosePlatform;
    this.tvEndTime = tvEndTime;
    this.tvPlatform = tvPlatform;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. With false, parent only supplies layout
    // params for the root, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_cert_auth, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception comes with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree carries these IDs, however it was inflated. The cast at the end
   * also requires rootView itself to be a LinearLayout.
   */
  @NonNull
  public static ActivityCertAuthBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btnAuth;
      // findChildViewById searches beneath rootView and returns null when no view there carries
      // the ID.
      Button btnAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnAuth == null) {
        // Breaking skips every later lookup. If both btnAuth and tvStartTime are absent, only
        // btnAuth is reported.
        break missingId;
      }

      id = R.id.btnRevokeAuth;
      AppCompatTextView btnRevokeAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnRevokeAuth == null) {
        break missingId;
      }

      id = R.id.endTimeLayout;
      LinearLayout endTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLayout == null) {
        break missingId;
      }

      id = R.id.rvPlatform;
      RecyclerView rvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (rvPlatform == null) {
        break missingId;
      }

      id = R.id.startTimeLayout;
      LinearLayout startTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLayout == null) {
        break missingId;
      }

      id = R.id.tbCertAuth;
      Switch tbCertAuth = ViewBindings.findChildViewById(rootView, id);
      if (tbCertAuth == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvChoosePlatform;
      AppCompatTextView tvChoosePlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvChoosePlatform == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      AppCompatTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvPlatform;
      AppCompatTextView tvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatform == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      AppCompatTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // By this point all eleven lookups have returned non-null. The cast throws
      // ClassCastException if the layout root is some other view type.
      return new ActivityCertAuthBinding((LinearLayout) rootView, btnAuth, btnRevokeAuth,
          endTimeLayout, rvPlatform, startTimeLayout, tbCertAuth, titleBar, tvChoosePlatform,
          tvEndTime, tvPlatform, tvStartTime);
    }
    // getResourceName expands the numeric ID into its package:type/entry form, for example one
    // ending in id/btnAuth, and that text goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
