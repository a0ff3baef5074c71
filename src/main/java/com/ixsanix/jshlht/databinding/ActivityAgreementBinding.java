/*
 * View binding for the activity_agreement layout: inflate builds the LinearLayout-rooted tree, and
 * bind resolves its nine required children by id. The fields then give direct access to the
 * confirm button, both check boxes, the title bar, the license text and the web container. A
 * missing child makes bind throw, so no binding ever exists with null fields.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;
import com.ixsanix.ui.titlebar.TitleBar;

public final class ActivityAgreementBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button btnConfirm;

  /**
   * Typed as a plain View, so whatever view class carries this id in the layout will match.
   */
  @NonNull
  public final View line;

  @NonNull
  public final CheckBox rbApplyLicense;

  @NonNull
  public final CheckBox rbRisk;

  @NonNull
  public final LinearLayout riskLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvLicense;

  @NonNull
  public final ConstraintLayout webContainer;

  private ActivityAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull Button btnConfirm, @NonNull View line,
      @NonNull CheckBox rbApplyLicense, @NonNull CheckBox rbRisk, @NonNull LinearLayout riskLayout,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView tvLicense,
      @NonNull ConstraintLayout webContainer) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnConfirm = btnConfirm;
    this.line = line;
    this.rbApplyLicense = rbApplyLicense;
    this.rbRisk = rbRisk;
    this.riskLayout = riskLayout;
    this.titleBar = titleBar;
    this.tvLicense = tvLicense;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root stands on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here; attaching is done below so that the returned view is
    // the layout root and not parent.
    View root = inflater.inflate(R.layout.activity_agreement, parent, false);
    if (attachToParent) {
      // Calling this with attachToParent true and a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgreementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still holding the id that failed.
    missingId: {
      // Lookups run in field order; if both bottom_layout and btn_confirm are absent, only
      // bottom_layout is named in the error.
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rb_apply_license;
      CheckBox rbApplyLicense = ViewBindings.findChildViewById(rootView, id);
      if (rbApplyLicense == null) {
        break missingId;
      }

      id = R.id.rb_risk;
      CheckBox rbRisk = ViewBindings.findChildViewById(rootView, id);
      if (rbRisk == null) {
        break missingId;
      }

      id = R.id.riskLayout;
      LinearLayout riskLayout = ViewBindings.findChildViewById(rootView, id);
      if (riskLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_license;
      AppCompatTextView tvLicense = ViewBindings.findChildViewById(rootView, id);
      if (tvLicense == null) {
        break missingId;
      }

      id = R.id.web_container;
      ConstraintLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root cast requires a LinearLayout.
      return new ActivityAgreementBinding((LinearLayout) rootView, bottomLayout, btnConfirm, line,
          rbApplyLicense, rbRisk, riskLayout, titleBar, tvLicense, webContainer);
    }
    // getResourceName itself throws Resources.NotFoundException if the id has no resource name in
    // rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException carrying the resource name, not a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
