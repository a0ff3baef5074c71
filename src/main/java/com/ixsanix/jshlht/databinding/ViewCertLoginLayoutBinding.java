package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixsanix.jshlht.R;

/**
 * Binds R.layout.view_cert_login_layout, the certificate login panel of the login screen. The
 * viewCertLoginLayout field and rootView refer to the same object.
 */
public final class ViewCertLoginLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout viewCertLoginLayout;

  private ViewCertLoginLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout viewCertLoginLayout) {
    this.rootView = rootView;
    this.viewCertLoginLayout = viewCertLoginLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCertLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCertLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; it is added to parent only
    // when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.view_cert_login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCertLoginLayoutBinding bind(@NonNull View rootView) {
    // No child lookup runs here, so a null root is caught only by this check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // viewCertLoginLayout is the root itself, so it is cast rather than looked up.
    LinearLayout viewCertLoginLayout = (LinearLayout) rootView;

    return new ViewCertLoginLayoutBinding((LinearLayout) rootView, viewCertLoginLayout);
  }
}
