/*
 * Binds the activity_cert_detail layout to eighteen typed child-view fields plus its LinearLayout
 * root. The inflate overloads create the tree and always finish in bind. bind walks the IDs one at
 * a time, stops at the first that is missing and reports it by resource name. Only a tree holding
 * every ID reaches the private constructor, so each public field is non-null for the instance's
 * whole life. Callers take getRoot for the tree itself and the fields for individual views.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;
import com.ixsanix.ui.titlebar.TitleBar;

/**
 * Holds references only. It keeps no text, listeners or other state of its own, so the views
 * themselves carry whatever the caller sets on them.
 */
public final class ActivityCertDetailBinding implements ViewBinding {
  /**
   * The root stays private. Its LinearLayout type is what getRoot returns, narrower than the View
   * the ViewBinding interface asks for.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so group-level operations such as visibility or adding children apply
   * to everything it contains.
   */
  @NonNull
  public final LinearLayout encCertLayout;

  /**
   * Counterpart container to encCertLayout, found under its own ID and held separately.
   */
  @NonNull
  public final LinearLayout signCertLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvCertAbolish;

  @NonNull
  public final AppCompatTextView tvCertAlgorithm;

  @NonNull
  public final AppCompatTextView tvCertDate;

  @NonNull
  public final AppCompatTextView tvCertDelay;

  @NonNull
  public final AppCompatTextView tvCertIssuer;

  @NonNull
  public final AppCompatTextView tvCertName;

  @NonNull
  public final AppCompatTextView tvCertNum;

  @NonNull
  public final AppCompatTextView tvCertOut;

  @NonNull
  public final AppCompatTextView tvCertUnlock;

  @NonNull
  public final AppCompatTextView tvCertUpdate;

  @NonNull
  public final AppCompatTextView tvEncCertSerial;

  @NonNull
  public final AppCompatTextView tvProjectName;

  @NonNull
  public final AppCompatTextView tvProjectNum;

  @NonNull
  public final AppCompatTextView tvSignCertSerial;

  @NonNull
  public final AppCompatTextView tvSignCertSnTitle;

  /**
   * Takes the root plus all eighteen views in the same order bind collects them. A new field needs
   * a parameter, an assignment and a lookup in bind together.
   */
  private ActivityCertDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout encCertLayout, @NonNull LinearLayout signCertLayout,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView tvCertAbolish,
      @NonNull AppCompatTextView tvCertAlgorithm, @NonNull AppCompatTextView tvCertDate,
      @NonNull AppCompatTextView tvCertDelay, @NonNull AppCompatTextView tvCertIssuer,
      @NonNull AppCompatTextView tvCertName, @NonNull AppCompatTextView tvCertNum,
      @NonNull AppCompatTextView tvCertOut, @NonNull AppCompatTextView tvCertUnlock,
      @NonNull AppCompatTextView tvCertUpdate, @NonNull AppCompatTextView tvEncCertSerial,
      @NonNull AppCompatTextView tvProjectName, @NonNull AppCompatTextView tvProjectNum,
      @NonNull AppCompatTextView tvSignCertSerial, @NonNull AppCompatTextView tvSignCertSnTitle) {
    // Plain assignments. Every argument arrives from bind already checked for null.
    this.rootView = rootView;
    this.encCertLayout = encCertLayout;
    this.signCertLayout = signCertLayout;
    this.titleBar = titleBar;
    this.tvCertAbolish = tvCertAbolish;
    this.tvCertAlgorithm = tvCertAlgorithm;
    this.tvCertDate = tvCertDate;
    this.tvCertDelay = tvCertDelay;
    this.tvCertIssuer = tvCertIssuer;
    this.tvCertName = tvCertName;
    this.tvCertNum = tvCertNum;
    this.tvCertOut = tvCertOut;
    this.tvCertUnlock = tvCertUnlock;
    this.tvCertUpdate = tvCertUpdate;
    this.tvEncCertSerial = tvEncCertSerial;
    this.tvProjectName = tvProjectName;
    this.tvProjectNum = tvProjectNum;
    this.tvSignCertSerial = tvSignCertSerial;
    this.tvSignCertSnTitle = tvSignCertSnTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching. parent, when given, only shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.activity_cert_detail, parent, false);
    // This branch needs a non-null parent, since addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // The attached root is bound straight away, so a missing view surfaces at inflate time instead
    // of at first use.
    return bind(root);
  }

  /**
   * Can bind a tree inflated elsewhere, as long as every ID is present beneath it and the root is
   * a LinearLayout.
   */
  @NonNull
  public static ActivityCertDetailBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Looked up first, so an absent encCertLayout is the one reported even when later IDs are
      // missing too.
      id = R.id.encCertLayout;
      // Returns null when nothing under rootView carries the ID, and that null is what sends
      // control past the return.
      LinearLayout encCertLayout = ViewBindings.findChildViewById(rootView, id);
      if (encCertLayout == null) {
        // Leaves the labelled block with id still holding encCertLayout's ID, which the code after
        // the block turns into a name.
        break missingId;
      }

      id = R.id.signCertLayout;
      LinearLayout signCertLayout = ViewBindings.findChildViewById(rootView, id);
      if (signCertLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCertAbolish;
      AppCompatTextView tvCertAbolish = ViewBindings.findChildViewById(rootView, id);
      if (tvCertAbolish == null) {
        break missingId;
      }

      id = R.id.tvCertAlgorithm;
      AppCompatTextView tvCertAlgorithm = ViewBindings.findChildViewById(rootView, id);
      if (tvCertAlgorithm == null) {
        break missingId;
      }

      id = R.id.tvCertDate;
      AppCompatTextView tvCertDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCertDate == null) {
        break missingId;
      }

      id = R.id.tvCertDelay;
      AppCompatTextView tvCertDelay = ViewBindings.findChildViewById(rootView, id);
      if (tvCertDelay == null) {
        break missingId;
      }

      id = R.id.tvCertIssuer;
      AppCompatTextView tvCertIssuer = ViewBindings.findChildViewById(rootView, id);
      if (tvCertIssuer == null) {
        break missingId;
      }

      id = R.id.tvCertName;
      AppCompatTextView tvCertName = ViewBindings.findChildViewById(rootView, id);
      if (tvCertName == null) {
        break missingId;
      }

      id = R.id.tvCertNum;
      AppCompatTextView tvCertNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCertNum == null) {
        break missingId;
      }

      id = R.id.tvCertOut;
      AppCompatTextView tvCertOut = ViewBindings.findChildViewById(rootView, id);
      if (tvCertOut == null) {
        break missingId;
      }

      id = R.id.tvCertUnlock;
      AppCompatTextView tvCertUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvCertUnlock == null) {
        break missingId;
      }

      id = R.id.tvCertUpdate;
      AppCompatTextView tvCertUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvCertUpdate == null) {
        break missingId;
      }

      id = R.id.tvEncCertSerial;
      AppCompatTextView tvEncCertSerial = ViewBindings.findChildViewById(rootView, id);
      if (tvEncCertSerial == null) {
        break missingId;
      }

      id = R.id.tvProjectName;
      AppCompatTextView tvProjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectName == null) {
        break missingId;
      }

      id = R.id.tvProjectNum;
      AppCompatTextView tvProjectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectNum == null) {
        break missingId;
      }

      id = R.id.tvSignCertSerial;
      AppCompatTextView tvSignCertSerial = ViewBindings.findChildViewById(rootView, id);
      if (tvSignCertSerial == null) {
        break missingId;
      }

      // Last of eighteen lookups. Passing this check means the whole set was found.
      id = R.id.tvSignCertSnTitle;
      AppCompatTextView tvSignCertSnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignCertSnTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout root has another type,
      // even though every child was found.
      return new ActivityCertDetailBinding((LinearLayout) rootView, encCertLayout, signCertLayout,
          titleBar, tvCertAbolish, tvCertAlgorithm, tvCertDate, tvCertDelay, tvCertIssuer,
          tvCertName, tvCertNum, tvCertOut, tvCertUnlock, tvCertUpdate, tvEncCertSerial,
          tvProjectName, tvProjectNum, tvSignCertSerial, tvSignCertSnTitle);
    }
    // Resolves the stored ID to its full resource name so the message identifies the missing view
    // by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown on purpose to report the absent view, so callers see a
    // failure at bind time rather than a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
