/*
 * Binds the activity_revoke_account layout to three required views under a LinearLayout root.
 * inflate builds the tree and passes it to bind. bind checks each id in turn and, at the first one
 * that is absent, throws a NullPointerException naming it. The fields are fixed at construction
 * and callers read them directly.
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
import com.ixsanix.jshlht.widget.SeniorEditText;
import com.ixsanix.ui.titlebar.TitleBar;

public final class ActivityRevokeAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * Declared as the app's SeniorEditText, not a plain EditText, so the view under et_id_num has to
   * be that class or a subclass of it.
   */
  @NonNull
  public final SeniorEditText etIdNum;

  @NonNull
  public final TitleBar titleBar;

  private ActivityRevokeAccountBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull SeniorEditText etIdNum, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etIdNum = etIdNum;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRevokeAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout parameters and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRevokeAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_revoke_account, parent, false);
    // A true flag with a null parent throws at addView, since parent is used without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRevokeAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Order is button, id field, title bar; it decides which id the error names when more than one
    // is missing.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_id_num;
      // The generic lookup is cast to SeniorEditText on assignment, so a view of another class
      // under this id throws ClassCastException here instead of being reported as missing.
      SeniorEditText etIdNum = ViewBindings.findChildViewById(rootView, id);
      if (etIdNum == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if the layout's top element is some
      // other type.
      return new ActivityRevokeAccountBinding((LinearLayout) rootView, btnConfirm, etIdNum,
          titleBar);
    }
    // If only title_bar is absent, the two earlier lookups pass and the message ends with a name
    // of the form package:id/title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
