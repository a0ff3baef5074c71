/*
 * Binds a row of the view_company_auth_apply_item layout, a LinearLayout root with four text
 * views, for code that fills in such a row. The inflate overloads inflate that layout and pass its
 * root to bind. bind can also be called on an existing view. bind builds the object only after
 * finding all four views, so callers get either a complete binding or a NullPointerException.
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

public final class ViewCompanyAuthApplyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvAudit;

  @NonNull
  public final AppCompatTextView tvDateTime;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvStatus;

  /**
   * Private; the only caller is bind, after its lookups succeed.
   */
  private ViewCompanyAuthApplyItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvAudit, @NonNull AppCompatTextView tvDateTime,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvStatus) {
    this.rootView = rootView;
    this.tvAudit = tvAudit;
    this.tvDateTime = tvDateTime;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompanyAuthApplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompanyAuthApplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied for LayoutParams only. Attaching waits for the check below, so the
    // view is added once.
    View root = inflater.inflate(R.layout.view_company_auth_apply_item, parent, false);
    if (attachToParent) {
      // A null parent here throws, so attachToParent true requires a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCompanyAuthApplyItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // id tracks the lookup in progress, so a break leaves it naming the absent view for the
    // message below.
    missingId: {
      id = R.id.tv_audit;
      AppCompatTextView tvAudit = ViewBindings.findChildViewById(rootView, id);
      if (tvAudit == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      AppCompatTextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root is cast, not searched: a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ViewCompanyAuthApplyItemBinding((LinearLayout) rootView, tvAudit, tvDateTime,
          tvName, tvStatus);
    }
    // If tv_date_time is missing, for example, tv_audit passes and id stops at R.id.tv_date_time,
    // whose full resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
