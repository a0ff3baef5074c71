/*
 * Wraps the view_material_upload_tip_layout layout, whose only exposed view is its root
 * LinearLayout. bind looks up no children, so it has no missing-id failure path, unlike the other
 * bindings.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixsanix.jshlht.R;

public final class ViewMaterialUploadTipLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as getRoot, reached through a second name.
   */
  @NonNull
  public final LinearLayout tipLayout;

  private ViewMaterialUploadTipLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tipLayout) {
    this.rootView = rootView;
    this.tipLayout = tipLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMaterialUploadTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMaterialUploadTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view to the parent only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_material_upload_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMaterialUploadTipLayoutBinding bind(@NonNull View rootView) {
    // A null argument becomes a NullPointerException with the message rootView before the cast
    // runs. Apart from this, the only failure is a ClassCastException when the root is not a
    // LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout tipLayout = (LinearLayout) rootView;

    return new ViewMaterialUploadTipLayoutBinding((LinearLayout) rootView, tipLayout);
  }
}
