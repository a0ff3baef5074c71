/*
 * Gives typed references to the views of the activity_profile layout, whose top element is a
 * ConstraintLayout. inflate builds that layout and passes the root to bind, which looks up each
 * required child by id in turn and throws a NullPointerException naming the first id it cannot
 * find. A returned binding therefore has every field set, and all of them are final, fixed when it
 * is constructed.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Declared as ConstraintLayout, unlike the two other bindings, because this layout's top element
   * is one; getRoot returns it with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llIcon;

  @NonNull
  public final LinearLayout llMenuList;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llRid;

  @NonNull
  public final AppCompatTextView ridTv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPhone;

  /**
   * Private so that only bind, after all lookups succeed, can create an instance.
   */
  private ActivityProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llEmail, @NonNull LinearLayout llIcon,
      @NonNull LinearLayout llMenuList, @NonNull LinearLayout llName, @NonNull LinearLayout llPhone,
      @NonNull LinearLayout llRid, @NonNull AppCompatTextView ridTv, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvEmail, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvPhone) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llEmail = llEmail;
    this.llIcon = llIcon;
    this.llMenuList = llMenuList;
    this.llName = llName;
    this.llPhone = llPhone;
    this.llRid = llRid;
    this.ridTv = ridTv;
    this.titleBar = titleBar;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false so the inflated root itself comes back for bind; the parent, if any,
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    // parent is dereferenced when this is true, so it must not be null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout at the top of an activity_profile tree, or the cast in
   * the return throws ClassCastException.
   */
  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup exits here with id still set to the id just tried, and only the first
    // missing view in field order is reported.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_email;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_icon;
      LinearLayout llIcon = ViewBindings.findChildViewById(rootView, id);
      if (llIcon == null) {
        break missingId;
      }

      id = R.id.ll_menu_list;
      LinearLayout llMenuList = ViewBindings.findChildViewById(rootView, id);
      if (llMenuList == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_rid;
      LinearLayout llRid = ViewBindings.findChildViewById(rootView, id);
      if (llRid == null) {
        break missingId;
      }

      id = R.id.rid_tv;
      AppCompatTextView ridTv = ViewBindings.findChildViewById(rootView, id);
      if (ridTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_email;
      AppCompatTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned a view.
      return new ActivityProfileBinding((ConstraintLayout) rootView, ivIcon, llEmail, llIcon,
          llMenuList, llName, llPhone, llRid, ridTv, titleBar, tvEmail, tvName, tvPhone);
    }
    // getResourceName converts the last id tried into its full resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
