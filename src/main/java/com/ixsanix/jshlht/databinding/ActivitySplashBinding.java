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

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSplashCopyright;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSplashCopyright) {
    this.rootView = rootView;
    this.tvSplashCopyright = tvSplashCopyright;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, with a null parent, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens through addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, any break here means tvSplashCopyright is missing, and id still holds
    // its id.
    missingId: {
      id = R.id.tvSplashCopyright;
      TextView tvSplashCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvSplashCopyright == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the given root is a ConstraintLayout.
      return new ActivitySplashBinding((ConstraintLayout) rootView, tvSplashCopyright);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
