/*
 * Binds the seal-supplier selection layout to typed fields. inflate builds the tree from
 * R.layout.activity_choose_seal_supplier, and bind collects nine required children: the confirm
 * button, two LinearLayouts, the logo ImageView, the title bar and four AppCompatTextViews. Each
 * call returns a new instance wrapping views of that single tree. If any of the nine is missing,
 * bind throws rather than return a partly filled binding.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;
import com.ixsanix.ui.titlebar.TitleBar;

public final class ActivityChooseSealSupplierBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final LinearLayout certLayout;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvCertName;

  @NonNull
  public final AppCompatTextView tvCertSn;

  @NonNull
  public final AppCompatTextView tvSealSupplier;

  @NonNull
  public final AppCompatTextView tvSealType;

  @NonNull
  public final LinearLayout viewApplyCertTemplate;

  private ActivityChooseSealSupplierBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull LinearLayout certLayout, @NonNull ImageView ivLogo,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView tvCertName,
      @NonNull AppCompatTextView tvCertSn, @NonNull AppCompatTextView tvSealSupplier,
      @NonNull AppCompatTextView tvSealType, @NonNull LinearLayout viewApplyCertTemplate) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.certLayout = certLayout;
    this.ivLogo = ivLogo;
    this.titleBar = titleBar;
    this.tvCertName = tvCertName;
    this.tvCertSn = tvCertSn;
    this.tvSealSupplier = tvSealSupplier;
    this.tvSealType = tvSealType;
    this.viewApplyCertTemplate = viewApplyCertTemplate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseSealSupplierBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root has no container LayoutParams and must
    // be placed by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseSealSupplierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only decides the LayoutParams type, and adding to it
    // happens next. A true attachToParent with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_choose_seal_supplier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseSealSupplierBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes id before the lookup, so leaving the block keeps the ID of the first view
    // not found. With tvSealType absent, the seven earlier views are found, id is R.id.tvSealType,
    // and viewApplyCertTemplate is never searched.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.certLayout;
      LinearLayout certLayout = ViewBindings.findChildViewById(rootView, id);
      if (certLayout == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCertName;
      AppCompatTextView tvCertName = ViewBindings.findChildViewById(rootView, id);
      if (tvCertName == null) {
        break missingId;
      }

      id = R.id.tvCertSn;
      AppCompatTextView tvCertSn = ViewBindings.findChildViewById(rootView, id);
      if (tvCertSn == null) {
        break missingId;
      }

      id = R.id.tvSealSupplier;
      AppCompatTextView tvSealSupplier = ViewBindings.findChildViewById(rootView, id);
      if (tvSealSupplier == null) {
        break missingId;
      }

      id = R.id.tvSealType;
      AppCompatTextView tvSealType = ViewBindings.findChildViewById(rootView, id);
      if (tvSealType == null) {
        break missingId;
      }

      id = R.id.viewApplyCertTemplate;
      LinearLayout viewApplyCertTemplate = ViewBindings.findChildViewById(rootView, id);
      if (viewApplyCertTemplate == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new ActivityChooseSealSupplierBinding((ConstraintLayout) rootView, btnConfirm,
          certLayout, ivLogo, titleBar, tvCertName, tvCertSn, tvSealSupplier, tvSealType,
          viewApplyCertTemplate);
    }
    // getResourceName gives the full package:type/name form, so the message names the failing view
    // rather than a bare integer. The exception type is NullPointerException, the same as in the
    // other bind methods here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
