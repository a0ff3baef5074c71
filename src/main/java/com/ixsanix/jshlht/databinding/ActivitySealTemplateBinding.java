/*
 * Collects the views of the activity_seal_template layout into one object: a confirm button, a
 * generate text, three edit fields for company name, seal code and seal name, several row
 * containers, the seal view and three text labels. The inflate overloads create the tree and pass
 * its root to bind. bind resolves every id in a fixed order and only then calls the private
 * constructor. Any absent id ends in an exception, so a returned binding always has all fifteen
 * views set.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;
import com.ixsanix.ui.seal.StampGeneratorView;
import com.ixsanix.ui.titlebar.TitleBar;

public final class ActivitySealTemplateBinding implements ViewBinding {
  /**
   * The root stays private and is reached only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final AppCompatTextView btnGenerate;

  @NonNull
  public final LinearLayout companyNameLayout;

  @NonNull
  public final EditText etCompanyName;

  @NonNull
  public final EditText etSealCode;

  @NonNull
  public final EditText etSealName;

  @NonNull
  public final FrameLayout sealLayout;

  @NonNull
  public final LinearLayout sealNameLayout;

  @NonNull
  public final LinearLayout sealNumLayout;

  @NonNull
  public final LinearLayout sealTypeLayout;

  @NonNull
  public final StampGeneratorView sealView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvSealGenerateArea;

  @NonNull
  public final AppCompatTextView tvSealName;

  @NonNull
  public final AppCompatTextView tvSealType;

  /**
   * Only bind calls this constructor, and only after every lookup has produced a view. This is
   * what lets every public field be marked NonNull.
   */
  private ActivitySealTemplateBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm,
      @NonNull AppCompatTextView btnGenerate, @NonNull LinearLayout companyNameLayout,
      @NonNull EditText etCompanyName, @NonNull EditText etSealCode, @NonNull EditText etSealName,
      @NonNull FrameLayout sealLayout, @NonNull LinearLayout sealNameLayout,
      @NonNull LinearLayout sealNumLayout, @NonNull LinearLayout sealTypeLayout,
      @NonNull StampGeneratorView sealView, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvSealGenerateArea, @NonNull AppCompatTextView tvSealName,
      @NonNull AppCompatTextView tvSealType) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnGenerate = btnGenerate;
    this.companyNameLayout = companyNameLayout;
    this.etCompanyName = etCompanyName;
    this.etSealCode = etSealCode;
    this.etSealName = etSealName;
    this.sealLayout = sealLayout;
    this.sealNameLayout = sealNameLayout;
    this.sealNumLayout = sealNumLayout;
    this.sealTypeLayout = sealTypeLayout;
    this.sealView = sealView;
    this.titleBar = titleBar;
    this.tvSealGenerateArea = tvSealGenerateArea;
    this.tvSealName = tvSealName;
    this.tvSealType = tvSealType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySealTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for callers that attach the root themselves, for example through
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySealTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. When attachToParent is true, the parent must
    // be non-null, or addView fails.
    View root = inflater.inflate(R.layout.activity_seal_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySealTemplateBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id the error reports. If both btnConfirm and btn_generate
    // were missing, the message would name btnConfirm, because the search stops at the first gap.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The id here is btn_generate while the field is btnGenerate. Throughout this class the
      // field names are the layout ids turned into camelCase, so renaming an id in the layout also
      // renames the field callers use.
      id = R.id.btn_generate;
      AppCompatTextView btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.companyNameLayout;
      LinearLayout companyNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyNameLayout == null) {
        break missingId;
      }

      id = R.id.et_company_name;
      EditText etCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyName == null) {
        break missingId;
      }

      id = R.id.etSealCode;
      EditText etSealCode = ViewBindings.findChildViewById(rootView, id);
      if (etSealCode == null) {
        break missingId;
      }

      id = R.id.etSealName;
      EditText etSealName = ViewBindings.findChildViewById(rootView, id);
      if (etSealName == null) {
        break missingId;
      }

      id = R.id.sealLayout;
      FrameLayout sealLayout = ViewBindings.findChildViewById(rootView, id);
      if (sealLayout == null) {
        break missingId;
      }

      id = R.id.sealNameLayout;
      LinearLayout sealNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (sealNameLayout == null) {
        break missingId;
      }

      id = R.id.sealNumLayout;
      LinearLayout sealNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (sealNumLayout == null) {
        break missingId;
      }

      id = R.id.sealTypeLayout;
      LinearLayout sealTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (sealTypeLayout == null) {
        break missingId;
      }

      // findChildViewById is generic, so the cast to StampGeneratorView happens at this
      // assignment. If the layout put a different view class under sealView, this line would throw
      // ClassCastException rather than reach the missing-id path.
      id = R.id.sealView;
      StampGeneratorView sealView = ViewBindings.findChildViewById(rootView, id);
      if (sealView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_seal_generate_area;
      AppCompatTextView tvSealGenerateArea = ViewBindings.findChildViewById(rootView, id);
      if (tvSealGenerateArea == null) {
        break missingId;
      }

      id = R.id.tvSealName;
      AppCompatTextView tvSealName = ViewBindings.findChildViewById(rootView, id);
      if (tvSealName == null) {
        break missingId;
      }

      id = R.id.tvSealType;
      AppCompatTextView tvSealType = ViewBindings.findChildViewById(rootView, id);
      if (tvSealType == null) {
        break missingId;
      }

      // Every local passed here has been checked against null above. The root cast succeeds only
      // if the layout's top element is a ConstraintLayout.
      return new ActivitySealTemplateBinding((ConstraintLayout) rootView, btnConfirm, btnGenerate,
          companyNameLayout, etCompanyName, etSealCode, etSealName, sealLayout, sealNameLayout,
          sealNumLayout, sealTypeLayout, sealView, titleBar, tvSealGenerateArea, tvSealName,
          tvSealType);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message names the exact layout entry, for example sealView
    // when that view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
