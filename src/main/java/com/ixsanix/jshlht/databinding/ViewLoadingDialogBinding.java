/*
 * Gives typed access to the views of the view_loading_dialog layout, whose root must be a
 * ConstraintLayout. bind finds a close image, a LoadingView2 and a tip text view by id in that
 * order. It throws naming the first id it cannot find, and otherwise builds the immutable holder;
 * the inflate overloads always finish by calling bind.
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
import com.ixsanix.jshlht.widget.loadingview.LoadingView2;

public final class ViewLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * findChildViewById returns whatever type the assignment asks for, so a view with this id that
   * is not a LoadingView2 fails with ClassCastException here.
   */
  @NonNull
  public final LoadingView2 loadview;

  @NonNull
  public final AppCompatTextView tvTip;

  /**
   * Private; only bind calls it, after all three lookups have succeeded.
   */
  private ViewLoadingDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull LoadingView2 loadview, @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.loadview = loadview;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. Attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingDialogBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw with id still set to it, so iv_close is reported before
    // loadview, and loadview before tv_tip.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.loadview;
      LoadingView2 loadview = ViewBindings.findChildViewById(rootView, id);
      if (loadview == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type fails here with ClassCastException.
      return new ViewLoadingDialogBinding((ConstraintLayout) rootView, ivClose, loadview, tvTip);
    }
    // Turns the failing int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
