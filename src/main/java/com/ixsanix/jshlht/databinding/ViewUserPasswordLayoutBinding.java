/*
 * Binds a LinearLayout-rooted form holding a button and two CustomEditText fields, and exposes
 * them as final fields. Both inflate overloads end in bind, which looks up the button and the two
 * fields in order and throws on the first that is absent. pwdLayout and getRoot return the same
 * LinearLayout object, so changes made through either one affect the same view.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.widget.CustomEditText;

public final class ViewUserPasswordLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final LinearLayout pwdLayout;

  @NonNull
  public final CustomEditText regPassword;

  @NonNull
  public final CustomEditText regPasswordCommit;

  private ViewUserPasswordLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCommit, @NonNull LinearLayout pwdLayout,
      @NonNull CustomEditText regPassword, @NonNull CustomEditText regPasswordCommit) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.pwdLayout = pwdLayout;
    this.regPassword = regPassword;
    this.regPasswordCommit = regPasswordCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the form root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params, and attaching happens manually below.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_user_password_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserPasswordLayoutBinding bind(@NonNull View rootView) {
    // The id of the first missing child is kept so it can be reported by name.
    int id;
    // Only btn_commit, reg_password and reg_password_commit are looked up. pwdLayout needs no
    // lookup and so can never cause the exception.
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      // The root view itself is the password layout.
      LinearLayout pwdLayout = (LinearLayout) rootView;

      id = R.id.reg_password;
      CustomEditText regPassword = ViewBindings.findChildViewById(rootView, id);
      if (regPassword == null) {
        break missingId;
      }

      id = R.id.reg_password_commit;
      CustomEditText regPasswordCommit = ViewBindings.findChildViewById(rootView, id);
      if (regPasswordCommit == null) {
        break missingId;
      }

      // rootView is passed both as the root and as pwdLayout, which is why the two references are
      // identical.
      return new ViewUserPasswordLayoutBinding((LinearLayout) rootView, btnCommit, pwdLayout,
          regPassword, regPasswordCommit);
    }
    // id names the first of the three looked-up children that was not found, resolved to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
