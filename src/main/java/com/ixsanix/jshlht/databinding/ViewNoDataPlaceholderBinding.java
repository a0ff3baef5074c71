/*
 * Binds the view_no_data_placeholder layout: a button, an icon, title and description text views,
 * and the root ConstraintLayout exposed a second time as noDataView. Both inflate overloads
 * inflate without attaching, optionally add the view to the parent, and call bind. bind checks
 * four child ids in order and throws a NullPointerException naming the first absent one, so every
 * field of a returned binding is non-null.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;

public final class ViewNoDataPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView ivIcon;

  /**
   * The root ConstraintLayout itself, identical to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout noDataView;

  @NonNull
  public final AppCompatTextView tvErrorDesc;

  @NonNull
  public final AppCompatTextView tvErrorTitle;

  private ViewNoDataPlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull ImageView ivIcon, @NonNull ConstraintLayout noDataView,
      @NonNull AppCompatTextView tvErrorDesc, @NonNull AppCompatTextView tvErrorTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivIcon = ivIcon;
    this.noDataView = noDataView;
    this.tvErrorDesc = tvErrorDesc;
    this.tvErrorTitle = tvErrorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoDataPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoDataPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params fit it. Attachment is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.view_no_data_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoDataPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    // The check order is btn_submit, iv_icon, tv_error_desc and then tv_error_title. For example,
    // if both the title and the description are missing, the message names tv_error_desc, because
    // it is checked first.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Taken from the root by cast rather than looked up, so id is not changed and nothing can be
      // missing here.
      ConstraintLayout noDataView = (ConstraintLayout) rootView;

      id = R.id.tv_error_desc;
      AppCompatTextView tvErrorDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDesc == null) {
        break missingId;
      }

      id = R.id.tv_error_title;
      AppCompatTextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      return new ViewNoDataPlaceholderBinding((ConstraintLayout) rootView, btnSubmit, ivIcon,
          noDataView, tvErrorDesc, tvErrorTitle);
    }
    // getResourceName turns the failing numeric id into its resource name, giving a message such
    // as "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
