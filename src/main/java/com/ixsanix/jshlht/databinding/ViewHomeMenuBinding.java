/*
 * Gives typed access to the views of the view_home_menu layout, whose root must be a
 * ConstraintLayout. Either inflate overload builds the view tree from that layout and hands its
 * root to bind. bind looks up ten child views by id in a fixed order and throws on the first one
 * that is absent; otherwise it passes them, with the root, to the private constructor. All fields
 * are final, so a binding keeps the same view references for its whole life.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;

public final class ViewHomeMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout certLayout;

  @NonNull
  public final LinearLayout entLayout;

  @NonNull
  public final ImageView ivEntIcon;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSealIcon;

  @NonNull
  public final ConstraintLayout sealLayout;

  @NonNull
  public final AppCompatTextView tvEntName;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNameDesc;

  @NonNull
  public final AppCompatTextView tvSealName;

  @NonNull
  public final ConstraintLayout viewHomeMenuLayout;

  /**
   * Private, so instances come only from bind, which has already rejected any null child.
   */
  private ViewHomeMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout certLayout,
      @NonNull LinearLayout entLayout, @NonNull ImageView ivEntIcon, @NonNull ImageView ivIcon,
      @NonNull ImageView ivSealIcon, @NonNull ConstraintLayout sealLayout,
      @NonNull AppCompatTextView tvEntName, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvNameDesc, @NonNull AppCompatTextView tvSealName,
      @NonNull ConstraintLayout viewHomeMenuLayout) {
    this.rootView = rootView;
    this.certLayout = certLayout;
    this.entLayout = entLayout;
    this.ivEntIcon = ivEntIcon;
    this.ivIcon = ivIcon;
    this.ivSealIcon = ivSealIcon;
    this.sealLayout = sealLayout;
    this.tvEntName = tvEntName;
    this.tvName = tvName;
    this.tvNameDesc = tvNameDesc;
    this.tvSealName = tvSealName;
    this.viewHomeMenuLayout = viewHomeMenuLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent but
    // leaves adding to the step below. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.view_home_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. id still holds the
    // id just tried, so the error names the first missing view.
    missingId: {
      id = R.id.cert_layout;
      // findChildViewById searches the views under rootView, not rootView itself; null means the
      // tree has no view with this id.
      ConstraintLayout certLayout = ViewBindings.findChildViewById(rootView, id);
      if (certLayout == null) {
        break missingId;
      }

      id = R.id.ent_layout;
      LinearLayout entLayout = ViewBindings.findChildViewById(rootView, id);
      if (entLayout == null) {
        break missingId;
      }

      id = R.id.iv_ent_icon;
      ImageView ivEntIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEntIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_seal_icon;
      ImageView ivSealIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSealIcon == null) {
        break missingId;
      }

      id = R.id.seal_layout;
      ConstraintLayout sealLayout = ViewBindings.findChildViewById(rootView, id);
      if (sealLayout == null) {
        break missingId;
      }

      id = R.id.tv_ent_name;
      AppCompatTextView tvEntName = ViewBindings.findChildViewById(rootView, id);
      if (tvEntName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_desc;
      AppCompatTextView tvNameDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNameDesc == null) {
        break missingId;
      }

      id = R.id.tv_seal_name;
      AppCompatTextView tvSealName = ViewBindings.findChildViewById(rootView, id);
      if (tvSealName == null) {
        break missingId;
      }

      // The root doubles as viewHomeMenuLayout. This cast, like the one below, throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout viewHomeMenuLayout = (ConstraintLayout) rootView;

      return new ViewHomeMenuBinding((ConstraintLayout) rootView, certLayout, entLayout, ivEntIcon,
          ivIcon, ivSealIcon, sealLayout, tvEntName, tvName, tvNameDesc, tvSealName,
          viewHomeMenuLayout);
    }
    // Reached only through a break. For example, if cert_layout is found but ent_layout is not, id
    // is R.id.ent_layout, and getResourceName gives a full name ending in id/ent_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
