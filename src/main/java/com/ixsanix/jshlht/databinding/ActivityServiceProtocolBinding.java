/*
 * Binds the activity_service_protocol layout: a title bar and four text views for risk, service
 * protocol, user agreement and user privacy. inflate creates the view tree without attaching it
 * and then adds it to the parent if asked. bind resolves the five ids in order. It either returns
 * a binding with every field set or throws, naming the first id it could not find.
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

public final class ActivityServiceProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvRisk;

  @NonNull
  public final AppCompatTextView tvServiceProtocol;

  @NonNull
  public final AppCompatTextView tvUserAgreement;

  @NonNull
  public final AppCompatTextView tvUserPrivacy;

  private ActivityServiceProtocolBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView tvRisk,
      @NonNull AppCompatTextView tvServiceProtocol,
      @NonNull AppCompatTextView tvUserAgreement, @NonNull AppCompatTextView tvUserPrivacy) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvRisk = tvRisk;
    this.tvServiceProtocol = tvServiceProtocol;
    this.tvUserAgreement = tvUserAgreement;
    this.tvUserPrivacy = tvUserPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller is responsible for placing
    // getRoot in a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false here and calling addView separately means bind always
    // receives the layout's own root, not the parent. That is why the LinearLayout cast in bind
    // can hold.
    View root = inflater.inflate(R.layout.activity_service_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceProtocolBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as a single exit for failures: any break skips the return and falls
    // through to the exception. id always holds the last id that was tried.
    missingId: {
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_risk;
      AppCompatTextView tvRisk = ViewBindings.findChildViewById(rootView, id);
      if (tvRisk == null) {
        break missingId;
      }

      id = R.id.tv_service_protocol;
      AppCompatTextView tvServiceProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceProtocol == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      AppCompatTextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_user_privacy;
      AppCompatTextView tvUserPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPrivacy == null) {
        break missingId;
      }

      // Reached only when all four text views and the title bar exist. The root cast fails with
      // ClassCastException if the given view is not a LinearLayout.
      return new ActivityServiceProtocolBinding((LinearLayout) rootView, titleBar, tvRisk,
          tvServiceProtocol, tvUserAgreement, tvUserPrivacy);
    }
    // For example, if tv_user_agreement is absent, id still equals R.id.tv_user_agreement here.
    // The message then ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
