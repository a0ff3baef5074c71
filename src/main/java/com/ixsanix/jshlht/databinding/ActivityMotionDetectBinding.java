/*
 * Binds the motion-detect screen's layout to typed fields. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind looks up a close text view, a confirm button,
 * a detect image, a title bar and a description text by ID. It either returns a binding holding
 * these views plus the root ConstraintLayout, or throws an exception naming the first ID it could
 * not find.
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
import com.ixsanix.ui.titlebar.TitleBar;

public final class ActivityMotionDetectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnClose;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivDetect;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvDesc;

  private ActivityMotionDetectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnClose, @NonNull Button btnConfirm, @NonNull ImageView ivDetect,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView tvDesc) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.ivDetect = ivDetect;
    this.titleBar = titleBar;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMotionDetectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotionDetectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned View is the layout root rather than the
    // parent; the root is added to parent afterwards only when asked. parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_motion_detect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMotionDetectBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it holding the first
    // missing view's ID; the order of the checks decides which ID is reported when several are
    // absent.
    missingId: {
      id = R.id.btn_close;
      AppCompatTextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_detect;
      ImageView ivDetect = ViewBindings.findChildViewById(rootView, id);
      if (ivDetect == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ActivityMotionDetectBinding((ConstraintLayout) rootView, btnClose, btnConfirm,
          ivDetect, titleBar, tvDesc);
    }
    // Turns the numeric ID into its resource name so the message shows a readable identifier
    // instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
