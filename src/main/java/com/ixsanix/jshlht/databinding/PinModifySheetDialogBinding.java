/*
 * Holds the views of the pin_modify_sheet_dialog layout: a LinearLayout root with three
 * EasyEditText fields, a close icon, a RecyclerView, a CheckBox and four text views. inflate
 * creates the layout and calls bind. bind fetches these ten children by ID in a fixed order, stops
 * at the first one that is missing, and throws a NullPointerException that names it. Only a fully
 * resolved set of views reaches the private constructor, so every public field is non-null once a
 * binding exists.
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

public final class PinModifySheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EasyEditText etConfirmPin;

  @NonNull
  public final EasyEditText etNewPin;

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

  @NonNull
  public final AppCompatTextView tvPinTip3;

  /**
   * Arguments arrive in the same alphabetical-by-ID order that bind uses for its lookups; keep the
   * fields, this signature and bind in step when adding a view.
   */
  private PinModifySheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EasyEditText etConfirmPin, @NonNull EasyEditText etNewPin,
      @NonNull EasyEditText etPin, @NonNull ImageView ivClose, @NonNull RecyclerView keyboardRv,
      @NonNull CheckBox rbPin, @NonNull AppCompatTextView titleTv,
      @NonNull AppCompatTextView tvPinTip, @NonNull AppCompatTextView tvPinTip2,
      @NonNull AppCompatTextView tvPinTip3) {
    this.rootView = rootView;
    this.etConfirmPin = etConfirmPin;
    this.etNewPin = etNewPin;
    this.etPin = etPin;
    this.ivClose = ivClose;
    this.keyboardRv = keyboardRv;
    this.rbPin = rbPin;
    this.titleTv = titleTv;
    this.tvPinTip = tvPinTip;
    this.tvPinTip2 = tvPinTip2;
    this.tvPinTip3 = tvPinTip3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinModifySheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinModifySheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the LinearLayout root and not parent;
    // attaching, if requested, is done by addView.
    View root = inflater.inflate(R.layout.pin_modify_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinModifySheetDialogBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // Each step sets id before its lookup, so at a break id names exactly the view that failed.
    // For example, a layout lacking only tv_pin_tip_3 passes nine checks and reports tv_pin_tip_3,
    // while one lacking both et_confirm_pin and et_pin reports et_confirm_pin.
    missingId: {
      id = R.id.et_confirm_pin;
      EasyEditText etConfirmPin = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPin == null) {
        break missingId;
      }

      id = R.id.et_new_pin;
      EasyEditText etNewPin = ViewBindings.findChildViewById(rootView, id);
      if (etNewPin == null) {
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

      id = R.id.tv_pin_tip_3;
      AppCompatTextView tvPinTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPinTip3 == null) {
        break missingId;
      }

      // Requires the layout's LinearLayout root; passing a child view or another type makes this
      // cast throw ClassCastException.
      return new PinModifySheetDialogBinding((LinearLayout) rootView, etConfirmPin, etNewPin, etPin,
          ivClose, keyboardRv, rbPin, titleTv, tvPinTip, tvPinTip2, tvPinTip3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
