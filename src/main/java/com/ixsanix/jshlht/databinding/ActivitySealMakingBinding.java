/*
 * Binds the activity_seal_making layout to thirteen required views under a ConstraintLayout root.
 * The views include three text inputs, the stamp image and a StampGeneratorView. inflate creates
 * the view tree and hands it to bind. bind resolves each id in sequence, throws a
 * NullPointerException naming the first one it cannot find, and otherwise builds the instance in
 * one constructor call. Fields never change afterwards, so callers can keep and reuse the
 * references for as long as the view tree lives.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

/**
 * Root is typed ConstraintLayout, and getRoot returns it with that type.
 */
public final class ActivitySealMakingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etSealDesc;

  @NonNull
  public final EditText etSealName;

  @NonNull
  public final EditText etSealNum;

  /**
   * Plain ImageView, held separately from sealView; bind requires both views to be present.
   */
  @NonNull
  public final ImageView ivStamp;

  @NonNull
  public final LinearLayout sealDescLayout;

  /**
   * Typed FrameLayout; the view under seal_layout must be one or the lookup assignment throws
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout sealLayout;

  @NonNull
  public final LinearLayout sealNumLayout;

  /**
   * Declared as StampGeneratorView from com.ixsanix.ui.seal, so the layout must place that class
   * or a subclass under seal_view.
   */
  @NonNull
  public final StampGeneratorView sealView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvCertType;

  @NonNull
  public final AppCompatTextView tvSealType;

  @NonNull
  public final AppCompatTextView tvSn;

  private ActivitySealMakingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText etSealDesc, @NonNull EditText etSealName, @NonNull EditText etSealNum,
      @NonNull ImageView ivStamp, @NonNull LinearLayout sealDescLayout,
      @NonNull FrameLayout sealLayout, @NonNull LinearLayout sealNumLayout,
      @NonNull StampGeneratorView sealView, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvCertType, @NonNull AppCompatTextView tvSealType,
      @NonNull AppCompatTextView tvSn) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etSealDesc = etSealDesc;
    this.etSealName = etSealName;
    this.etSealNum = etSealNum;
    this.ivStamp = ivStamp;
    this.sealDescLayout = sealDescLayout;
    this.sealLayout = sealLayout;
    this.sealNumLayout = sealNumLayout;
    this.sealView = sealView;
    this.titleBar = titleBar;
    this.tvCertType = tvCertType;
    this.tvSealType = tvSealType;
    this.tvSn = tvSn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySealMakingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and carries no container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySealMakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; when attachToParent is true the root is added to parent
    // by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_seal_making, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySealMakingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Ids are tried alphabetically, from btn_confirm to tv_sn, and only the first one missing is
    // named.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_seal_desc;
      EditText etSealDesc = ViewBindings.findChildViewById(rootView, id);
      if (etSealDesc == null) {
        break missingId;
      }

      id = R.id.et_seal_name;
      EditText etSealName = ViewBindings.findChildViewById(rootView, id);
      if (etSealName == null) {
        break missingId;
      }

      id = R.id.et_seal_num;
      EditText etSealNum = ViewBindings.findChildViewById(rootView, id);
      if (etSealNum == null) {
        break missingId;
      }

      id = R.id.iv_stamp;
      ImageView ivStamp = ViewBindings.findChildViewById(rootView, id);
      if (ivStamp == null) {
        break missingId;
      }

      id = R.id.seal_desc_layout;
      LinearLayout sealDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (sealDescLayout == null) {
        break missingId;
      }

      id = R.id.seal_layout;
      FrameLayout sealLayout = ViewBindings.findChildViewById(rootView, id);
      if (sealLayout == null) {
        break missingId;
      }

      id = R.id.seal_num_layout;
      LinearLayout sealNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (sealNumLayout == null) {
        break missingId;
      }

      id = R.id.seal_view;
      // A view of another class under seal_view fails here with ClassCastException, because the
      // generic lookup is cast on assignment.
      StampGeneratorView sealView = ViewBindings.findChildViewById(rootView, id);
      if (sealView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_cert_type;
      AppCompatTextView tvCertType = ViewBindings.findChildViewById(rootView, id);
      if (tvCertType == null) {
        break missingId;
      }

      id = R.id.tv_seal_type;
      AppCompatTextView tvSealType = ViewBindings.findChildViewById(rootView, id);
      if (tvSealType == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      AppCompatTextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      // Three EditText, two LinearLayout and three AppCompatTextView arguments go in by position,
      // so a swap between two of the same type compiles silently. The cast to ConstraintLayout
      // throws if the layout's top element is of another type.
      return new ActivitySealMakingBinding((ConstraintLayout) rootView, btnConfirm, etSealDesc,
          etSealName, etSealNum, ivStamp, sealDescLayout, sealLayout, sealNumLayout, sealView,
          titleBar, tvCertType, tvSealType, tvSn);
    }
    // If tv_sn alone is missing, all twelve earlier lookups pass and the message ends with a name
    // of the form package:id/tv_sn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
