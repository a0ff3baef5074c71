/*
 * Binds a row layout whose root is a LinearLayout holding an ImageView and a text view, so callers
 * get typed, final references instead of searching the tree themselves. Both inflate overloads end
 * in bind, and bind can also be called on a view inflated elsewhere. bind checks each child by id
 * in a fixed order, and a binding object exists only once every child has been found.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;

public final class ViewPlatformItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rbSelect;

  @NonNull
  public final AppCompatTextView tvName;

  private ViewPlatformItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView rbSelect,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.rbSelect = rbSelect;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlatformItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlatformItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false so the inflater can still derive
    // layout params for the root from it. Attaching is then done by hand, which means
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_platform_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlatformItemBinding bind(@NonNull View rootView) {
    // The id of the first missing child is kept so it can be reported by name.
    int id;
    missingId: {
      id = R.id.rb_Select;
      ImageView rbSelect = ViewBindings.findChildViewById(rootView, id);
      if (rbSelect == null) {
        break missingId;
      }

      id = R.id.tv_Name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout.
      return new ViewPlatformItemBinding((LinearLayout) rootView, rbSelect, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
