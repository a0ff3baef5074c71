/*
 * Wraps the view_keyboard_item layout, whose root is itself the single AppCompatTextView. There
 * are no child lookups; bind only checks the root for null and casts it, and the two fields end up
 * holding the same view.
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

public final class ViewKeyboardItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Same object as rootView: the key text view is the layout root.
   */
  @NonNull
  public final AppCompatTextView btnKey;

  private ViewKeyboardItemBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView btnKey) {
    this.rootView = rootView;
    this.btnKey = btnKey;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKeyboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKeyboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_keyboard_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKeyboardItemBinding bind(@NonNull View rootView) {
    // With no id lookups, this null check and the cast below are the only ways bind can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is any type other than AppCompatTextView.
    AppCompatTextView btnKey = (AppCompatTextView) rootView;

    return new ViewKeyboardItemBinding((AppCompatTextView) rootView, btnKey);
  }
}
