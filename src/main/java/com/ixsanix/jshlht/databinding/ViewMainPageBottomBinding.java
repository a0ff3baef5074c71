/*
 * Binds the view_main_page_bottom layout, exposing a close icon, a text view and the root
 * LinearLayout. Both inflate overloads inflate without attaching, optionally add the view to the
 * parent, and then call bind. bind either returns a complete binding or throws a
 * NullPointerException naming the missing child id.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;

public final class ViewMainPageBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTipClose;

  /**
   * Points at the same LinearLayout that getRoot returns, not at a separate child.
   */
  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final TextView textView;

  private ViewMainPageBottomBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTipClose,
      @NonNull LinearLayout llTip, @NonNull TextView textView) {
    this.rootView = rootView;
    this.ivTipClose = ivTipClose;
    this.llTip = llTip;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainPageBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainPageBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attachment happens through addView, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_main_page_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainPageBottomBinding bind(@NonNull View rootView) {
    int id;
    // iv_tip_close is checked before textView. If both are missing, only iv_tip_close is reported.
    missingId: {
      id = R.id.iv_tip_close;
      ImageView ivTipClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTipClose == null) {
        break missingId;
      }

      // This is not a lookup, so no missing-id check applies. The root itself is cast and reused,
      // which makes llTip and getRoot the same object.
      LinearLayout llTip = (LinearLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ViewMainPageBottomBinding((LinearLayout) rootView, ivTipClose, llTip, textView);
    }
    // id still holds the last id tried, so this resolves the resource name of the view whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
