/*
 * Wraps the web error page layout. Its root LinearLayout is itself the only bound view, so bind
 * needs no child lookups and simply casts the view it is given.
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

public final class WebErrorPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout errorPage;

  private WebErrorPageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout errorPage) {
    this.rootView = rootView;
    this.errorPage = errorPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebErrorPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebErrorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so the view passed to bind
    // is the layout root in either case.
    View root = inflater.inflate(R.layout.web_error_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebErrorPageBinding bind(@NonNull View rootView) {
    // Only null is rejected here; a root that is not a LinearLayout fails at the cast below with
    // ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // errorPage and rootView are the same object, so both fields refer to the layout root.
    LinearLayout errorPage = (LinearLayout) rootView;

    return new WebErrorPageBinding((LinearLayout) rootView, errorPage);
  }
}
