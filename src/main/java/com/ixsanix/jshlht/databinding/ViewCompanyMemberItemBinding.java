/*
 * Binds the views of the view_company_member_item layout to typed fields. The inflate methods
 * inflate that layout and pass its root to bind, and bind can also be called on an existing root.
 * bind looks up seven children by id, stops at the first absent one, and casts the root to
 * LinearLayout for getRoot. Each instance holds only these references.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;

public final class ViewCompanyMemberItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvCert;

  @NonNull
  public final AppCompatTextView tvDateTime;

  @NonNull
  public final AppCompatTextView tvDetail;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvSeal;

  /**
   * Private; its only caller is bind, after every lookup has succeeded.
   */
  private ViewCompanyMemberItemBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull AppCompatTextView tvCert, @NonNull AppCompatTextView tvDateTime,
      @NonNull AppCompatTextView tvDetail, @NonNull AppCompatTextView tvLabel,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvSeal) {
    this.rootView = rootView;
    this.line = line;
    this.tvCert = tvCert;
    this.tvDateTime = tvDateTime;
    this.tvDetail = tvDetail;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
    this.tvSeal = tvSeal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompanyMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompanyMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the returned view is the layout root; a given parent still supplies
    // layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.view_company_member_item, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCompanyMemberItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Example: if tv_detail is missing, line, tv_cert and tv_date_time resolve, then id is set to
    // R.id.tv_detail, the lookup returns null, and the break leaves id at that value for the
    // message.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_cert;
      AppCompatTextView tvCert = ViewBindings.findChildViewById(rootView, id);
      if (tvCert == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      AppCompatTextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      AppCompatTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_label;
      AppCompatTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_seal;
      AppCompatTextView tvSeal = ViewBindings.findChildViewById(rootView, id);
      if (tvSeal == null) {
        break missingId;
      }

      // The root cast runs only after all lookups, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      return new ViewCompanyMemberItemBinding((LinearLayout) rootView, line, tvCert, tvDateTime,
          tvDetail, tvLabel, tvName, tvSeal);
    }
    // Reached only by a break; it converts the failed id to its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
