/*
 * Wraps a layout made of a single text view, which is also the root, so the binding has no
 * children to resolve. Both inflate overloads end in bind, which only checks for null and casts.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ixsanix.jshlht.R;

public final class ViewSealLabelBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private ViewSealLabelBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSealLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSealLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, and the attachment happens by hand right
    // after. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_seal_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSealLabelBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at run time, so a null root is rejected explicitly
    // here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast expects the view passed in to be the text view that forms the whole layout.
    return new ViewSealLabelBinding((AppCompatTextView) rootView);
  }
}
