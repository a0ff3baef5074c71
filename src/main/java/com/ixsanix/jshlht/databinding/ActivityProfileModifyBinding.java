/*
 * Binds the activity_profile_modify layout to typed view references. inflate builds the view tree
 * from that layout resource and passes its root to bind. bind finds seven required child views by
 * id and stores them in the final fields of a new instance. No view is optional, so either every
 * field is set or bind throws and no instance is returned. After that, callers read the public
 * fields and getRoot, and nothing in the object changes.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;
import com.ixsanix.ui.titlebar.TitleBar;

/**
 * Immutable holder; its root is typed LinearLayout, so the inflated layout's top element has to be
 * one.
 */
public final class ActivityProfileModifyBinding implements ViewBinding {
  /**
   * Private, and handed out only through getRoot with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final EditText etName;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvIdtype;

  private ActivityProfileModifyBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText etEmail, @NonNull EditText etIdCard, @NonNull EditText etName,
      @NonNull RecyclerView rvMenu, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvIdtype) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etEmail = etEmail;
    this.etIdCard = etIdCard;
    this.etName = etName;
    this.rvMenu = rvMenu;
    this.titleBar = titleBar;
    this.tvIdtype = tvIdtype;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached nowhere.
   */
  @NonNull
  public static ActivityProfileModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout's root attributes are turned into layout parameters
    // for it; attaching is done by hand below because the third argument is always false here.
    View root = inflater.inflate(R.layout.activity_profile_modify, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first miss, so only the first absent view is
   * named even when several are missing.
   */
  @NonNull
  public static ActivityProfileModifyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_id_card;
      EditText etIdCard = ViewBindings.findChildViewById(rootView, id);
      if (etIdCard == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.rv_menu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_idtype;
      AppCompatTextView tvIdtype = ViewBindings.findChildViewById(rootView, id);
      if (tvIdtype == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, and that check comes
      // only after all seven lookups have passed.
      return new ActivityProfileModifyBinding((LinearLayout) rootView, btnConfirm, etEmail, etIdCard,
          etName, rvMenu, titleBar, tvIdtype);
    }
    // Reached only through a break, with id still holding the failed lookup; if et_name is absent,
    // the message ends with a name of the form package:id/et_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
