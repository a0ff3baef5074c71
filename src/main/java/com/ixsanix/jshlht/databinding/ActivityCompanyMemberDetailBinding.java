/*
 * Binds activity_company_member_detail, a LinearLayout screen with a TitleBar, member name,
 * request and finished time rows, joining-reason and method text, certificate rows for platform,
 * grant, start and end time, a seal section with a RecyclerView, and two action controls. The
 * inflate overloads produce the tree and call bind. bind performs twenty-four lookups in
 * field-name order and constructs the binding only when every one succeeds. Otherwise it throws a
 * NullPointerException naming the first missing id. Containers and the text views inside them are
 * bound as separate fields, so a caller can act on a whole row or on its value independently.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;
import com.ixsanix.ui.titlebar.TitleBar;

public final class ActivityCompanyMemberDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatTextView, not Button, so the layout element must be an AppCompatTextView or
   * a subclass; the lookup's generic result is cast at the assignment in bind, and a mismatch
   * throws ClassCastException there.
   */
  @NonNull
  public final AppCompatTextView btnRevokeAuth;

  /**
   * Unlike btnRevokeAuth, this one is a real Button, so the two action controls have different
   * types and cannot share a field type.
   */
  @NonNull
  public final Button btnSet;

  /**
   * The cert* fields are LinearLayout containers; because every lookup searches the whole tree
   * under rootView, the tvCert* and tv*Time text views are found wherever they sit, and moving one
   * between containers needs no change here.
   */
  @NonNull
  public final LinearLayout certAuthLayout;

  @NonNull
  public final LinearLayout certEndTime;

  @NonNull
  public final LinearLayout certGrant;

  @NonNull
  public final LinearLayout certPlatform;

  @NonNull
  public final LinearLayout certStartTime;

  /**
   * Container for the finished-time row, bound apart from its two text views so the row and its
   * text can be handled separately.
   */
  @NonNull
  public final LinearLayout finishedTimeLayout;

  /**
   * Only bound here: no adapter or layout manager is set in this class, so the caller must supply
   * both before any seal rows appear.
   */
  @NonNull
  public final RecyclerView rvSeal;

  /**
   * Wraps the seal section that includes rvSeal and tvSealAuth; both are still bound as their own
   * fields.
   */
  @NonNull
  public final LinearLayout sealLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvCertAuth;

  @NonNull
  public final AppCompatTextView tvCertGrant;

  @NonNull
  public final AppCompatTextView tvCertPlatform;

  @NonNull
  public final AppCompatTextView tvEndTime;

  @NonNull
  public final AppCompatTextView tvFinishedTime;

  /**
   * A separate required view from tvFinishedTime; both ids must exist in the layout, and likewise
   * for tvRequestTime and tvRequestTimeValue.
   */
  @NonNull
  public final AppCompatTextView tvFinishedTimeValue;

  @NonNull
  public final AppCompatTextView tvJoiningReason;

  @NonNull
  public final AppCompatTextView tvMemberName;

  @NonNull
  public final AppCompatTextView tvMethod;

  @NonNull
  public final AppCompatTextView tvRequestTime;

  @NonNull
  public final AppCompatTextView tvRequestTimeValue;

  @NonNull
  public final AppCompatTextView tvSealAuth;

  @NonNull
  public final AppCompatTextView tvStartTime;

  /**
   * Parameters are positional and follow the same field-name order that bind resolves them in, so
   * adding a view means changing the field, this signature and the constructor call in bind
   * together, or two same-typed arguments may silently swap.
   */
  private ActivityCompanyMemberDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnRevokeAuth, @NonNull Button btnSet,
      @NonNull LinearLayout certAuthLayout, @NonNull LinearLayout certEndTime,
      @NonNull LinearLayout certGrant, @NonNull LinearLayout certPlatform,
      @NonNull LinearLayout certStartTime, @NonNull LinearLayout finishedTimeLayout,
      @NonNull RecyclerView rvSeal, @NonNull LinearLayout sealLayout, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvCertAuth, @NonNull AppCompatTextView tvCertGrant,
      @NonNull AppCompatTextView tvCertPlatform, @NonNull AppCompatTextView tvEndTime,
      @NonNull AppCompatTextView tvFinishedTime, @NonNull AppCompatTextView tvFinishedTimeValue,
      @NonNull AppCompatTextView tvJoiningReason, @NonNull AppCompatTextView tvMemberName,
      @NonNull AppCompatTextView tvMethod, @NonNull AppCompatTextView tvRequestTime,
      @NonNull AppCompatTextView tvRequestTimeValue, @NonNull AppCompatTextView tvSealAuth,
      @NonNull AppCompatTextView tvStartTime) {
    this.rootView = rootView;
    this.btnRevokeAuth = btnRevokeAuth;
    this.btnSet = btnSet;
    this.certAuthLayout = certAuthLayout;
    this.certEndTime = certEndTime;
    this.certGrant = certGrant;
    this.certPlatform = certPlatform;
    this.certStartTime = certStartTime;
    this.finishedTimeLayout = finishedTimeLayout;
    this.rvSeal = rvSeal;
    this.sealLayout = sealLayout;
    this.titleBar = titleBar;
    this.tvCertAuth = tvCertAuth;
    this.tvCertGrant = tvCertGrant;
    this.tvCertPlatform = tvCertPlatform;
    this.tvEndTime = tvEndTime;
    this.tvFinishedTime = tvFinishedTime;
    this.tvFinishedTimeValue = tvFinishedTimeValue;
    this.tvJoiningReason = tvJoiningReason;
    this.tvMemberName = tvMemberName;
    this.tvMethod = tvMethod;
    this.tvRequestTime = tvRequestTime;
    this.tvRequestTimeValue = tvRequestTimeValue;
    this.tvSealAuth = tvSealAuth;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanyMemberDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the returned root has no container LayoutParams
    // yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyMemberDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for LayoutParams and returns the layout's own root; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_company_member_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyMemberDetailBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // With several views absent, only the first in this order is reported; if cert_grant and
      // tvMethod are both missing, the message names cert_grant and tvMethod is never checked.
      id = R.id.btnRevokeAuth;
      AppCompatTextView btnRevokeAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnRevokeAuth == null) {
        break missingId;
      }

      id = R.id.btnSet;
      Button btnSet = ViewBindings.findChildViewById(rootView, id);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.cert_auth_layout;
      LinearLayout certAuthLayout = ViewBindings.findChildViewById(rootView, id);
      if (certAuthLayout == null) {
        break missingId;
      }

      id = R.id.cert_end_time;
      LinearLayout certEndTime = ViewBindings.findChildViewById(rootView, id);
      if (certEndTime == null) {
        break missingId;
      }

      id = R.id.cert_grant;
      LinearLayout certGrant = ViewBindings.findChildViewById(rootView, id);
      if (certGrant == null) {
        break missingId;
      }

      id = R.id.cert_platform;
      LinearLayout certPlatform = ViewBindings.findChildViewById(rootView, id);
      if (certPlatform == null) {
        break missingId;
      }

      id = R.id.cert_start_time;
      LinearLayout certStartTime = ViewBindings.findChildViewById(rootView, id);
      if (certStartTime == null) {
        break missingId;
      }

      id = R.id.finished_time_layout;
      LinearLayout finishedTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (finishedTimeLayout == null) {
        break missingId;
      }

      // A view that exists but has visibility GONE is still found, so hiding a section never makes
      // this lookup fail; only removing the id from the layout does.
      id = R.id.rvSeal;
      RecyclerView rvSeal = ViewBindings.findChildViewById(rootView, id);
      if (rvSeal == null) {
        break missingId;
      }

      id = R.id.sealLayout;
      LinearLayout sealLayout = ViewBindings.findChildViewById(rootView, id);
      if (sealLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCertAuth;
      AppCompatTextView tvCertAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvCertAuth == null) {
        break missingId;
      }

      id = R.id.tvCertGrant;
      AppCompatTextView tvCertGrant = ViewBindings.findChildViewById(rootView, id);
      if (tvCertGrant == null) {
        break missingId;
      }

      id = R.id.tvCertPlatform;
      AppCompatTextView tvCertPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvCertPlatform == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      AppCompatTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvFinishedTime;
      AppCompatTextView tvFinishedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishedTime == null) {
        break missingId;
      }

      id = R.id.tvFinishedTimeValue;
      AppCompatTextView tvFinishedTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishedTimeValue == null) {
        break missingId;
      }

      id = R.id.tvJoiningReason;
      AppCompatTextView tvJoiningReason = ViewBindings.findChildViewById(rootView, id);
      if (tvJoiningReason == null) {
        break missingId;
      }

      id = R.id.tvMemberName;
      AppCompatTextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tvMethod;
      AppCompatTextView tvMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvMethod == null) {
        break missingId;
      }

      id = R.id.tvRequestTime;
      AppCompatTextView tvRequestTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestTime == null) {
        break missingId;
      }

      id = R.id.tvRequestTimeValue;
      AppCompatTextView tvRequestTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestTimeValue == null) {
        break missingId;
      }

      id = R.id.tvSealAuth;
      AppCompatTextView tvSealAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvSealAuth == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      AppCompatTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups returned non-null, which is why every field can
      // be declared @NonNull.
      return new ActivityCompanyMemberDetailBinding((LinearLayout) rootView, btnRevokeAuth, btnSet,
          certAuthLayout, certEndTime, certGrant, certPlatform, certStartTime, finishedTimeLayout,
          rvSeal, sealLayout, titleBar, tvCertAuth, tvCertGrant, tvCertPlatform, tvEndTime,
          tvFinishedTime, tvFinishedTimeValue, tvJoiningReason, tvMemberName, tvMethod,
          tvRequestTime, tvRequestTimeValue, tvSealAuth, tvStartTime);
    }
    // Resolves the id of the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
