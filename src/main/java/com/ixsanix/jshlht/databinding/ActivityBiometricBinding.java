/*
 * View binding for the activity_biometric layout: bind checks that the three required children
 * exist and keeps them, along with the LinearLayout root, in final fields.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;
import com.ixsanix.ui.titlebar.TitleBar;

public final class ActivityBiometricBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTel2;

  /**
   * The view with id switchBtn must be an android.widget.Switch, or the assignment in bind fails
   * with ClassCastException.
   */
  @NonNull
  public final Switch switchBtn;

  @NonNull
  public final TitleBar titleBar;

  private ActivityBiometricBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTel2,
      @NonNull Switch switchBtn, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.llTel2 = llTel2;
    this.switchBtn = switchBtn;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBiometricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBiometricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a true attachToParent then adds the root to parent, which must not be
    // null.
    View root = inflater.inflate(R.layout.activity_biometric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBiometricBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checked in the order ll_tel2, switchBtn, titleBar; the first absent one ends the block with
    // its id kept in id.
    missingId: {
      id = R.id.ll_tel2;
      LinearLayout llTel2 = ViewBindings.findChildViewById(rootView, id);
      if (llTel2 == null) {
        break missingId;
      }

      id = R.id.switchBtn;
      Switch switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // All three were found; the root is cast to LinearLayout, matching the return type of
      // getRoot.
      return new ActivityBiometricBinding((LinearLayout) rootView, llTel2, switchBtn, titleBar);
    }
    // The numeric id becomes its resource name so the NullPointerException message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
