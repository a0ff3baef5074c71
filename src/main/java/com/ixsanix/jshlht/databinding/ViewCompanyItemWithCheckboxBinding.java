/*
 * Binds the view_company_item_with_checkbox layout: a LinearLayout root with two ImageView
 * children and two text views for a name and a social code. Both inflate overloads inflate the
 * layout and pass the root to bind, which can also wrap an existing view. bind finds all four
 * children before building the object. It throws a NullPointerException naming the first absent
 * one, so a returned binding never holds a null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;

public final class ViewCompanyItemWithCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Looked up and stored as an ImageView, so bind throws ClassCastException if the view under
   * rb_select is of another type.
   */
  @NonNull
  public final ImageView rbSelect;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvSocialCode;

  /**
   * Private, so instances exist only via bind once its four lookups succeed.
   */
  private ViewCompanyItemWithCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLogo, @NonNull ImageView rbSelect, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvSocialCode) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.rbSelect = rbSelect;
    this.tvName = tvName;
    this.tvSocialCode = tvSocialCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompanyItemWithCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach off, leaving placement and LayoutParams to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompanyItemWithCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; the explicit addView below does the attaching so it
    // happens once.
    View root = inflater.inflate(R.layout.view_company_item_with_checkbox, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCompanyItemWithCheckboxBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // id is set before each lookup, so a break leaves it at the id that failed. If rb_select is
    // missing, the message names rb_select even when tv_name is also absent.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.rb_select;
      ImageView rbSelect = ViewBindings.findChildViewById(rootView, id);
      if (rbSelect == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_social_code;
      AppCompatTextView tvSocialCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSocialCode == null) {
        break missingId;
      }

      // The root is cast directly, so a non-LinearLayout root throws ClassCastException here.
      return new ViewCompanyItemWithCheckboxBinding((LinearLayout) rootView, ivLogo, rbSelect,
          tvName, tvSocialCode);
    }
    // getResourceName turns the numeric id into its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
