/*
 * Binds the app_view_loading layout to three required children: a plain shadow view, a ShapeView
 * and a text view. Both inflate overloads end in bind, which resolves each child by id in turn and
 * returns an instance only when all three exist. Otherwise it throws with the name of the first
 * missing view.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.widget.loadingview.ShapeView;

public final class AppViewLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class at shadow_view is accepted without a type check beyond
   * View.
   */
  @NonNull
  public final View shadowView;

  @NonNull
  public final ShapeView shapeView;

  @NonNull
  public final TextView tv;

  private AppViewLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull View shadowView,
      @NonNull ShapeView shapeView, @NonNull TextView tv) {
    this.rootView = rootView;
    this.shadowView = shadowView;
    this.shapeView = shapeView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false returns the root itself with layout params from the
    // parent; a true flag needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.app_view_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppViewLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.shape_view;
      ShapeView shapeView = ViewBindings.findChildViewById(rootView, id);
      if (shapeView == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The root of app_view_loading must be a ConstraintLayout for this cast and for getRoot's
      // declared type.
      return new AppViewLoadingBinding((ConstraintLayout) rootView, shadowView, shapeView, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
