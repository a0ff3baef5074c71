/*
 * Binds the pin_sheet_dialog layout: a LinearLayout root with two EasyEditText fields, a close
 * icon, a RecyclerView, a CheckBox and three text views. The inflate overloads produce the root
 * and hand it to bind. bind checks eight IDs in order and passes the views it finds to the private
 * constructor; the first absent ID aborts with a NullPointerException naming it. Its IDs are those
 * of PinModifySheetDialogBinding without et_new_pin and tv_pin_tip_3.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;
import com.ixsanix.ui.et.EasyEditText;

public final class PinSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EasyEditText etConfirmPin;

  @NonNull
  public final EasyEditText etPin;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView keyboardRv;

  @NonNull
  public final CheckBox rbPin;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatTextView tvPinTip;

  @NonNull
  public final AppCompatTextView tvPinTip2;

  /**
   * Private; only bind creates instances, after it has found each of the eight views, in the same
   * order as these parameters.
   */
  private PinSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EasyEditText etConfirmPin, @NonNull EasyEditText etPin, @NonNull ImageView ivClose,
      @NonNull RecyclerView keyboardRv, @NonNull CheckBox rbPin, @NonNull AppCompatTextView titleTv,
      @NonNull AppCompatTextView tvPinTip, @NonNull AppCompatTextView tvPinTip2) {
    this.rootView = rootView;
    this.etConfirmPin = etConfirmPin;
    this.etPin = etPin;
    this.ivClose = ivClose;
    this.keyboardRv = keyboardRv;
    this.rbPin = rbPin;
    this.titleTv = titleTv;
    this.tvPinTip = tvPinTip;
    this.tvPinTip2 = tvPinTip2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the root returned here is the layout itself and not parent,
    // which bind needs for its cast.
    View root = inflater.inflate(R.layout.pin_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinSheetDialogBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // A failed lookup breaks out of the labeled block with id still set to that ID. If et_pin and
    // rb_pin are both absent, et_pin is reported because it comes first, and the remaining IDs are
    // never searched.
    missingId: {
      id = R.id.et_confirm_pin;
      EasyEditText etConfirmPin = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPin == null) {
        break missingId;
      }

      id = R.id.et_pin;
      EasyEditText etPin = ViewBindings.findChildViewById(rootView, id);
      if (etPin == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.keyboard_rv;
      RecyclerView keyboardRv = ViewBindings.findChildViewById(rootView, id);
      if (keyboardRv == null) {
        break missingId;
      }

      id = R.id.rb_pin;
      CheckBox rbPin = ViewBindings.findChildViewById(rootView, id);
      if (rbPin == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_pin_tip;
      AppCompatTextView tvPinTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPinTip == null) {
        break missingId;
      }

      id = R.id.tv_pin_tip_2;
      AppCompatTextView tvPinTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPinTip2 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless rootView is the LinearLayout root of
      // pin_sheet_dialog.
      return new PinSheetDialogBinding((LinearLayout) rootView, etConfirmPin, etPin, ivClose,
          keyboardRv, rbPin, titleTv, tvPinTip, tvPinTip2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break, so a binding is either complete or not returned at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
