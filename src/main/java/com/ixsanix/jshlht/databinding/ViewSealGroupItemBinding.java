/*
 * Binds a LinearLayout-rooted row holding an ImageView, a FlexboxLayout container and three text
 * views, and exposes them as final fields. The inflate overloads inflate the row layout and pass
 * its root to bind, which resolves every child or throws. The FlexboxLayout is handed out as a
 * container, so callers can add child views to it after binding.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.ixsanix.jshlht.R;

public final class ViewSealGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final FlexboxLayout sealLabelLayout;

  @NonNull
  public final AppCompatTextView tvCertName;

  @NonNull
  public final AppCompatTextView tvSealDetail;

  @NonNull
  public final AppCompatTextView tvSn;

  private ViewSealGroupItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull FlexboxLayout sealLabelLayout, @NonNull AppCompatTextView tvCertName,
      @NonNull AppCompatTextView tvSealDetail, @NonNull AppCompatTextView tvSn) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.sealLabelLayout = sealLabelLayout;
    this.tvCertName = tvCertName;
    this.tvSealDetail = tvSealDetail;
    this.tvSn = tvSn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSealGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSealGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params, and the manual addView that
    // follows does the attaching. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.view_seal_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSealGroupItemBinding bind(@NonNull View rootView) {
    // The id of the first missing child is kept so it can be reported by name.
    int id;
    // Children are looked up in the order written, starting with iv_icon. If iv_icon and tv_sn are
    // both missing, the exception names only iv_icon.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.seal_label_layout;
      FlexboxLayout sealLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (sealLabelLayout == null) {
        break missingId;
      }

      id = R.id.tv_certName;
      AppCompatTextView tvCertName = ViewBindings.findChildViewById(rootView, id);
      if (tvCertName == null) {
        break missingId;
      }

      id = R.id.tv_sealDetail;
      AppCompatTextView tvSealDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSealDetail == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      AppCompatTextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      // The casts here assume the layout root is a LinearLayout and the found children match the
      // declared field types.
      return new ViewSealGroupItemBinding((LinearLayout) rootView, ivIcon, sealLabelLayout,
          tvCertName, tvSealDetail, tvSn);
    }
    // id still holds the value from the failed lookup, and getResourceName resolves it to a
    // readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
