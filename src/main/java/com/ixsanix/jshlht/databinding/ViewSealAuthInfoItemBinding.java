/*
 * Binds a LinearLayout-rooted row that holds six text views, so callers fill them through final
 * fields instead of finding them by id. The inflate overloads inflate the row layout and hand the
 * root to bind, and bind can also wrap a view inflated elsewhere. The only state is the root and
 * the six children, assigned once in the constructor, so each instance describes exactly the view
 * tree it was built from.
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

public final class ViewSealAuthInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvCertPlatform;

  @NonNull
  public final AppCompatTextView tvEndTime;

  @NonNull
  public final AppCompatTextView tvSealAuth;

  @NonNull
  public final AppCompatTextView tvSealGrant;

  @NonNull
  public final AppCompatTextView tvSealType;

  @NonNull
  public final AppCompatTextView tvStartTime;

  private ViewSealAuthInfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvCertPlatform, @NonNull AppCompatTextView tvEndTime,
      @NonNull AppCompatTextView tvSealAuth, @NonNull AppCompatTextView tvSealGrant,
      @NonNull AppCompatTextView tvSealType, @NonNull AppCompatTextView tvStartTime) {
    this.rootView = rootView;
    this.tvCertPlatform = tvCertPlatform;
    this.tvEndTime = tvEndTime;
    this.tvSealAuth = tvSealAuth;
    this.tvSealGrant = tvSealGrant;
    this.tvSealType = tvSealType;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSealAuthInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSealAuthInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater give the root layout params that suit
    // that parent, and attaching is done right after. That is why a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_seal_auth_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSealAuthInfoItemBinding bind(@NonNull View rootView) {
    // The id of the first missing child is kept so it can be reported by name.
    int id;
    // Lookups run in the order below, and the block is left at the first null. If both tv_endTime
    // and tv_sealType are absent, only tv_endTime reaches the exception.
    missingId: {
      id = R.id.tv_certPlatform;
      AppCompatTextView tvCertPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvCertPlatform == null) {
        break missingId;
      }

      id = R.id.tv_endTime;
      AppCompatTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_sealAuth;
      AppCompatTextView tvSealAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvSealAuth == null) {
        break missingId;
      }

      id = R.id.tv_sealGrant;
      AppCompatTextView tvSealGrant = ViewBindings.findChildViewById(rootView, id);
      if (tvSealGrant == null) {
        break missingId;
      }

      id = R.id.tv_sealType;
      AppCompatTextView tvSealType = ViewBindings.findChildViewById(rootView, id);
      if (tvSealType == null) {
        break missingId;
      }

      id = R.id.tv_startTime;
      AppCompatTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      return new ViewSealAuthInfoItemBinding((LinearLayout) rootView, tvCertPlatform, tvEndTime,
          tvSealAuth, tvSealGrant, tvSealType, tvStartTime);
    }
    // getResourceName turns the int id back into its package:type/name form for the message. This
    // runs only after a failed lookup, so id holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
