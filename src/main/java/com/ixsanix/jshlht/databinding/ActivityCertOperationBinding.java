/*
 * Binds the activity_cert_operation layout under a ConstraintLayout root. Six of its children are
 * plain views. The seventh, viewCert, is an included layout wrapped in its own ViewCertBinding.
 * The inflate overloads funnel into bind, which resolves each ID in order and builds the nested
 * binding last. The private constructor runs only after all seven are found, and a missing ID is
 * reported by resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;
import com.ixsanix.ui.titlebar.TitleBar;

/**
 * Unlike the sibling bindings, the root here is a ConstraintLayout, and getRoot returns that type.
 */
public final class ActivityCertOperationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvOperationType;

  @NonNull
  public final LinearLayout uploadLayout;

  /**
   * A nested binding, not a View. The included layout's own children are reached through it, for
   * example viewCert.getRoot().
   */
  @NonNull
  public final ViewCertBinding viewCert;

  /**
   * The last parameter is the already-bound nested binding, not the raw view found by ID.
   */
  private ActivityCertOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCommit, @NonNull RecyclerView rvMenu, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvOperationType,
      @NonNull LinearLayout uploadLayout, @NonNull ViewCertBinding viewCert) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.rvMenu = rvMenu;
    this.titleBar = titleBar;
    this.tvDuration = tvDuration;
    this.tvOperationType = tvOperationType;
    this.uploadLayout = uploadLayout;
    this.viewCert = viewCert;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so parent, if any, only supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_cert_operation, parent, false);
    // A true attachToParent requires a non-null parent for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertOperationBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btnCommit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.rvMenu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvOperationType;
      AppCompatTextView tvOperationType = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationType == null) {
        break missingId;
      }

      id = R.id.uploadLayout;
      // Held as a LinearLayout container, separate from the views bound before it.
      LinearLayout uploadLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadLayout == null) {
        break missingId;
      }

      id = R.id.viewCert;
      // Looked up as a plain View because its contents are bound separately on the next step.
      View viewCert = ViewBindings.findChildViewById(rootView, id);
      if (viewCert == null) {
        break missingId;
      }
      // ViewCertBinding.bind is given the included layout's root, so its lookups search beneath
      // viewCert, not the whole activity tree.
      ViewCertBinding binding_viewCert = ViewCertBinding.bind(viewCert);

      // All six direct lookups and the nested bind have succeeded. The cast requires the layout
      // root to be a ConstraintLayout.
      return new ActivityCertOperationBinding((ConstraintLayout) rootView, btnCommit, rvMenu,
          titleBar, tvDuration, tvOperationType, uploadLayout, binding_viewCert);
    }
    // If a lookup failed, id holds the last ID tried, and getResourceName turns it into a readable
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
