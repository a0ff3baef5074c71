/*
 * Binds the view_material_upload_item_layout layout. It exposes three image views, a title text
 * view, a nested ConstraintLayout, and the root ConstraintLayout under a second name. Both inflate
 * overloads funnel into bind. bind searches five child ids in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. A successful bind yields a binding
 * whose fields are all non-null.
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

public final class ViewMaterialUploadItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconCamera;

  @NonNull
  public final ImageView ivFileDelete;

  @NonNull
  public final ImageView ivFilePic;

  @NonNull
  public final AppCompatTextView tvMenuName;

  /**
   * The same ConstraintLayout as getRoot, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout uploadDataLayout;

  /**
   * A ConstraintLayout found below the root, so it is a different view from uploadDataLayout.
   */
  @NonNull
  public final ConstraintLayout uploadLayout;

  private ViewMaterialUploadItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconCamera, @NonNull ImageView ivFileDelete, @NonNull ImageView ivFilePic,
      @NonNull AppCompatTextView tvMenuName, @NonNull ConstraintLayout uploadDataLayout,
      @NonNull ConstraintLayout uploadLayout) {
    this.rootView = rootView;
    this.iconCamera = iconCamera;
    this.ivFileDelete = ivFileDelete;
    this.ivFilePic = ivFilePic;
    this.tvMenuName = tvMenuName;
    this.uploadDataLayout = uploadDataLayout;
    this.uploadLayout = uploadLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMaterialUploadItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMaterialUploadItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that bind always receives this layout's root, even when
    // a parent is given. The manual addView then attaches it only on request.
    View root = inflater.inflate(R.layout.view_material_upload_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMaterialUploadItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is icon_camera, iv_file_delete, iv_file_pic, tv_menu_name and then
    // upload_layout. When several are missing, the earliest in that order is the one reported.
    missingId: {
      id = R.id.icon_camera;
      ImageView iconCamera = ViewBindings.findChildViewById(rootView, id);
      if (iconCamera == null) {
        break missingId;
      }

      id = R.id.iv_file_delete;
      ImageView ivFileDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivFileDelete == null) {
        break missingId;
      }

      id = R.id.iv_file_pic;
      ImageView ivFilePic = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePic == null) {
        break missingId;
      }

      id = R.id.tv_menu_name;
      AppCompatTextView tvMenuName = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuName == null) {
        break missingId;
      }

      // No lookup and no id update happen here, because the root is reused. The next step
      // overwrites id before its own check, so a later failure still names upload_layout.
      ConstraintLayout uploadDataLayout = (ConstraintLayout) rootView;

      id = R.id.upload_layout;
      ConstraintLayout uploadLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadLayout == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the inflated root is not a ConstraintLayout.
      return new ViewMaterialUploadItemLayoutBinding((ConstraintLayout) rootView, iconCamera,
          ivFileDelete, ivFilePic, tvMenuName, uploadDataLayout, uploadLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
