/*
 * Binds the activity_register layout. inflate creates the tree and bind resolves a title bar plus
 * two included sections. Each section's root view is handed to its own binding's bind, so the
 * views inside it get typed access too. The result exposes those nested bindings instead of raw
 * views, so one object reaches children of both sections.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;
import com.ixsanix.ui.titlebar.TitleBar;

/**
 * Root typed ConstraintLayout; bind casts rootView to it only after every lookup and nested bind
 * succeeds.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built from the password_layout view; its own fields reach the views inside that
   * section.
   */
  @NonNull
  public final ViewUserPasswordLayoutBinding passwordLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewUserRegisterInfoBinding userinfoLayout;

  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewUserPasswordLayoutBinding passwordLayout, @NonNull TitleBar titleBar,
      @NonNull ViewUserRegisterInfoBinding userinfoLayout) {
    this.rootView = rootView;
    this.passwordLayout = passwordLayout;
    this.titleBar = titleBar;
    this.userinfoLayout = userinfoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches by hand, so a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Ids are checked in the order password_layout, title_bar, userinfo_layout, and the first miss
    // decides which name is reported.
    missingId: {
      id = R.id.password_layout;
      View passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }
      // The nested bind runs before title_bar is looked up, so anything it throws leaves this
      // method before title_bar or userinfo_layout is checked.
      ViewUserPasswordLayoutBinding binding_passwordLayout = ViewUserPasswordLayoutBinding.bind(passwordLayout);

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.userinfo_layout;
      // Only the included section's root is checked here; its inner views are handled by the
      // nested bind on the next line.
      View userinfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userinfoLayout == null) {
        break missingId;
      }
      ViewUserRegisterInfoBinding binding_userinfoLayout = ViewUserRegisterInfoBinding.bind(userinfoLayout);

      return new ActivityRegisterBinding((ConstraintLayout) rootView, binding_passwordLayout, titleBar,
          binding_userinfoLayout);
    }
    // id names one of the three top-level lookups; an exception from a nested bind propagates past
    // this block and never reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
