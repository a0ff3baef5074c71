/*
 * Binds the dialog_prompt_confirm layout. It exposes three clickable text views, three plain
 * Views, a CheckBox and two more text views, and each of these is required. inflate creates the
 * layout and passes its root to bind. bind resolves each id in turn and either throws, naming the
 * first one not found, or returns a holder built by the private constructor. References are final
 * once built.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;

public final class DialogPromptConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final AppCompatTextView btnConfirm2;

  /**
   * Typed only as View, so a view of any widget class with this id satisfies the lookup; line2 and
   * line3 are the same.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  /**
   * A CheckBox, so its state is read or set through the CompoundButton API, for example
   * isChecked().
   */
  @NonNull
  public final CheckBox rbApplyLicense;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatTextView tvContent;

  private DialogPromptConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnConfirm,
      @NonNull AppCompatTextView btnConfirm2, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull CheckBox rbApplyLicense, @NonNull AppCompatTextView titleTv,
      @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnConfirm2 = btnConfirm2;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.rbApplyLicense = rbApplyLicense;
    this.titleTv = titleTv;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromptConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromptConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so bind always gets the layout root; a given
    // parent still supplies its layout params.
    View root = inflater.inflate(R.layout.dialog_prompt_confirm, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromptConfirmBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // Lookups go in a fixed order and each one first stores its id. A break therefore leaves id
      // naming the first absent view; with btn_confirm2 missing, for example, the report names
      // btn_confirm2 even if later views are also absent.
      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_confirm2;
      AppCompatTextView btnConfirm2 = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm2 == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.rb_apply_license;
      // If the view with this id is not a CheckBox, the assignment throws ClassCastException
      // rather than reaching the missing-view path.
      CheckBox rbApplyLicense = ViewBindings.findChildViewById(rootView, id);
      if (rbApplyLicense == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new DialogPromptConfirmBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          btnConfirm2, line1, line2, line3, rbApplyLicense, titleTv, tvContent);
    }
    // Converts the numeric id to its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
