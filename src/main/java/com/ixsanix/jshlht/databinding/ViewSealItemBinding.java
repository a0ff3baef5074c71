/*
 * Binds a ConstraintLayout-rooted item holding two ImageViews and two text views, so callers reach
 * them through final fields. getRoot returns the ConstraintLayout type instead of a plain View, so
 * callers can use its API without a cast. Both inflate overloads go through bind, which resolves
 * all four children in order and throws on the first one that is absent.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;

public final class ViewSealItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSeal;

  @NonNull
  public final AppCompatTextView tvSealName;

  @NonNull
  public final AppCompatTextView tvSealType;

  private ViewSealItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivSeal, @NonNull AppCompatTextView tvSealName,
      @NonNull AppCompatTextView tvSealType) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivSeal = ivSeal;
    this.tvSealName = tvSealName;
    this.tvSealType = tvSealType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSealItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root keeps no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSealItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets layout params be built for it, and the
    // explicit addView below then attaches the root. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_seal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSealItemBinding bind(@NonNull View rootView) {
    // The id of the first missing child is kept so it can be reported by name.
    int id;
    // Each lookup overwrites id before it runs, so when iv_seal is absent the thrown message names
    // iv_seal and the later ids are never checked.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_seal;
      ImageView ivSeal = ViewBindings.findChildViewById(rootView, id);
      if (ivSeal == null) {
        break missingId;
      }

      id = R.id.tv_sealName;
      AppCompatTextView tvSealName = ViewBindings.findChildViewById(rootView, id);
      if (tvSealName == null) {
        break missingId;
      }

      id = R.id.tv_sealType;
      AppCompatTextView tvSealType = ViewBindings.findChildViewById(rootView, id);
      if (tvSealType == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, the type getRoot returns.
      return new ViewSealItemBinding((ConstraintLayout) rootView, ivDelete, ivSeal, tvSealName,
          tvSealType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
