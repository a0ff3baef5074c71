/*
 * Exposes the 22 required child views of the activity_company_detail layout as final fields of a
 * LinearLayout-rooted binding. Inflating always ends in bind, which resolves the children one by
 * one in alphabetical id order, from btn_commit through tv_title. It then either passes them all
 * to the private constructor or throws a NullPointerException naming the first id it could not
 * find. Most children are AppCompatTextViews, many with ids in pairs such as tv_address and
 * tv_address_value, alongside a button, an image view, a title bar and a nested LinearLayout. No
 * included layouts are wrapped here, so every field is a plain view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;
import com.ixsanix.ui.titlebar.TitleBar;

public final class ActivityCompanyDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  /**
   * Unlike the text fields, this is a LinearLayout container found by id inside the root; its own
   * contents are not bound here.
   */
  @NonNull
  public final LinearLayout finishedTimeLayout;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvAddress;

  /**
   * Each Value field pairs by id with the field above it, e.g. tv_address and tv_address_value,
   * and both are required.
   */
  @NonNull
  public final AppCompatTextView tvAddressValue;

  @NonNull
  public final AppCompatTextView tvAuditStatus;

  @NonNull
  public final AppCompatTextView tvContactPhone;

  @NonNull
  public final AppCompatTextView tvFinishedTime;

  @NonNull
  public final AppCompatTextView tvFinishedTimeValue;

  @NonNull
  public final AppCompatTextView tvLegalPersonCard;

  @NonNull
  public final AppCompatTextView tvLegalPersonCardValue;

  @NonNull
  public final AppCompatTextView tvLegalPersonName;

  @NonNull
  public final AppCompatTextView tvLegalPersonNameValue;

  @NonNull
  public final AppCompatTextView tvMethod;

  @NonNull
  public final AppCompatTextView tvMethodValue;

  @NonNull
  public final AppCompatTextView tvRequestTime;

  @NonNull
  public final AppCompatTextView tvRequestTimeValue;

  @NonNull
  public final AppCompatTextView tvSocialCode;

  @NonNull
  public final AppCompatTextView tvSocialCodeValue;

  /**
   * tvTip and tvTitle, like tvAuditStatus and tvContactPhone, have no _value partner.
   */
  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so only bind creates instances, after confirming all 22 views exist.
   */
  private ActivityCompanyDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull LinearLayout finishedTimeLayout, @NonNull ImageView ivIcon,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView tvAddress,
      @NonNull AppCompatTextView tvAddressValue, @NonNull AppCompatTextView tvAuditStatus,
      @NonNull AppCompatTextView tvContactPhone, @NonNull AppCompatTextView tvFinishedTime,
      @NonNull AppCompatTextView tvFinishedTimeValue,
      @NonNull AppCompatTextView tvLegalPersonCard,
      @NonNull AppCompatTextView tvLegalPersonCardValue,
      @NonNull AppCompatTextView tvLegalPersonName,
      @NonNull AppCompatTextView tvLegalPersonNameValue, @NonNull AppCompatTextView tvMethod,
      @NonNull AppCompatTextView tvMethodValue, @NonNull AppCompatTextView tvRequestTime,
      @NonNull AppCompatTextView tvRequestTimeValue, @NonNull AppCompatTextView tvSocialCode,
      @NonNull AppCompatTextView tvSocialCodeValue, @NonNull AppCompatTextView tvTip,
      @NonNull AppCompatTextView tvTitle) {
    // Each field is assigned once from its matching parameter and, being final, never changes
    // afterwards.
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.finishedTimeLayout = finishedTimeLayout;
    this.ivIcon = ivIcon;
    this.titleBar = titleBar;
    this.tvAddress = tvAddress;
    this.tvAddressValue = tvAddressValue;
    this.tvAuditStatus = tvAuditStatus;
    this.tvContactPhone = tvContactPhone;
    this.tvFinishedTime = tvFinishedTime;
    this.tvFinishedTimeValue = tvFinishedTimeValue;
    this.tvLegalPersonCard = tvLegalPersonCard;
    this.tvLegalPersonCardValue = tvLegalPersonCardValue;
    this.tvLegalPersonName = tvLegalPersonName;
    this.tvLegalPersonNameValue = tvLegalPersonNameValue;
    this.tvMethod = tvMethod;
    this.tvMethodValue = tvMethodValue;
    this.tvRequestTime = tvRequestTime;
    this.tvRequestTimeValue = tvRequestTimeValue;
    this.tvSocialCode = tvSocialCode;
    this.tvSocialCodeValue = tvSocialCodeValue;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind; it is the inflated layout root, not
    // any parent it was added to.
    return rootView;
  }

  @NonNull
  public static ActivityCompanyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the LinearLayout root itself. A given
    // parent still provides layout params, and attaching is left to the addView below.
    View root = inflater.inflate(R.layout.activity_company_detail, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails on this line, so supply a parent
      // whenever attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id before searching, so after a break id holds exactly the id that came
    // back null. With 22 sequential checks only the first missing view is reported; a layout
    // missing both tv_tip and tv_title reports tv_tip.
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.finished_time_layout;
      // findChildViewById returns whatever type the assignment asks for. If the view with this id
      // is not a LinearLayout, the assignment fails with ClassCastException rather than the
      // missing-view error.
      LinearLayout finishedTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (finishedTimeLayout == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_address;
      AppCompatTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_value;
      AppCompatTextView tvAddressValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressValue == null) {
        break missingId;
      }

      id = R.id.tv_audit_status;
      AppCompatTextView tvAuditStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAuditStatus == null) {
        break missingId;
      }

      id = R.id.tv_contact_phone;
      AppCompatTextView tvContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvContactPhone == null) {
        break missingId;
      }

      id = R.id.tv_finished_time;
      AppCompatTextView tvFinishedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishedTime == null) {
        break missingId;
      }

      id = R.id.tv_finished_time_value;
      AppCompatTextView tvFinishedTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishedTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_legal_person_card;
      AppCompatTextView tvLegalPersonCard = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalPersonCard == null) {
        break missingId;
      }

      id = R.id.tv_legal_person_card_value;
      AppCompatTextView tvLegalPersonCardValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalPersonCardValue == null) {
        break missingId;
      }

      id = R.id.tv_legal_person_name;
      AppCompatTextView tvLegalPersonName = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalPersonName == null) {
        break missingId;
      }

      id = R.id.tv_legal_person_name_value;
      AppCompatTextView tvLegalPersonNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalPersonNameValue == null) {
        break missingId;
      }

      id = R.id.tv_method;
      AppCompatTextView tvMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvMethod == null) {
        break missingId;
      }

      id = R.id.tv_method_value;
      AppCompatTextView tvMethodValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMethodValue == null) {
        break missingId;
      }

      id = R.id.tv_request_time;
      AppCompatTextView tvRequestTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestTime == null) {
        break missingId;
      }

      id = R.id.tv_request_time_value;
      AppCompatTextView tvRequestTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_social_code;
      AppCompatTextView tvSocialCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSocialCode == null) {
        break missingId;
      }

      id = R.id.tv_social_code_value;
      AppCompatTextView tvSocialCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSocialCodeValue == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // tv_title is the last check; getting past it means every required view was found.
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root. The argument order must match the
      // constructor's parameter list, because many neighbouring parameters share the
      // AppCompatTextView type and a swap would compile without error.
      return new ActivityCompanyDetailBinding((LinearLayout) rootView, btnCommit, finishedTimeLayout,
          ivIcon, titleBar, tvAddress, tvAddressValue, tvAuditStatus, tvContactPhone,
          tvFinishedTime, tvFinishedTimeValue, tvLegalPersonCard, tvLegalPersonCardValue,
          tvLegalPersonName, tvLegalPersonNameValue, tvMethod, tvMethodValue, tvRequestTime,
          tvRequestTimeValue, tvSocialCode, tvSocialCodeValue, tvTip, tvTitle);
    }
    // Reached only through a break. getResourceName gives the id's full resource name for the
    // message, and callers see a NullPointerException for any absent required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
