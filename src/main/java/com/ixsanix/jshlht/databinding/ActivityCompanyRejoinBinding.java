/*
 * Wraps the view tree of the company rejoin layout in an object whose fields hold its six required
 * child views, so callers don't repeat id lookups. Instances come only from bind; inflate creates
 * the tree and then calls bind. bind checks each id in a fixed order and throws a
 * NullPointerException naming the first id it cannot resolve, so a returned binding has no null
 * fields.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;
import com.ixsanix.ui.titlebar.TitleBar;

public final class ActivityCompanyRejoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvCompanyName;

  @NonNull
  public final AppCompatTextView tvIdentity;

  @NonNull
  public final AppCompatTextView tvSocialCode;

  /**
   * Private, so bind's null checks are the only route to an instance; the constructor just stores
   * the references.
   */
  private ActivityCompanyRejoinBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull EditText etDesc, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvCompanyName, @NonNull AppCompatTextView tvIdentity,
      @NonNull AppCompatTextView tvSocialCode) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etDesc = etDesc;
    this.titleBar = titleBar;
    this.tvCompanyName = tvCompanyName;
    this.tvIdentity = tvIdentity;
    this.tvSocialCode = tvSocialCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanyRejoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyRejoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params and is told not to attach. With attach
    // set, it would return the parent instead of the new root, and bind would then search under
    // the wrong view.
    View root = inflater.inflate(R.layout.activity_company_rejoin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyRejoinBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block to the throw below and skips the remaining
    // lookups. id still holds the id that failed.
    missingId: {
      id = R.id.btnCommit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.etDesc;
      EditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCompanyName;
      AppCompatTextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tvIdentity;
      AppCompatTextView tvIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentity == null) {
        break missingId;
      }

      id = R.id.tvSocialCode;
      AppCompatTextView tvSocialCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSocialCode == null) {
        break missingId;
      }

      return new ActivityCompanyRejoinBinding((LinearLayout) rootView, btnCommit, etDesc, titleBar,
          tvCompanyName, tvIdentity, tvSocialCode);
    }
    // Example: if btnCommit is found but etDesc is not, id equals R.id.etDesc here. The message
    // then ends with that id's resource name in package:type/entry form, and titleBar and the
    // later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
