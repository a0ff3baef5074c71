/*
 * Holds typed references to the views of the fragment_mine layout, whose root is a
 * NestedScrollView. Either inflate overload creates the layout and hands its root to bind. bind
 * looks up fourteen child views by ID in a fixed, alphabetical order and passes them all to the
 * private constructor. A binding is built only when every view is present; the first ID that
 * cannot be found ends the lookup and becomes the message of a NullPointerException. All fields
 * are final, so the references stay fixed for the life of the binding.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * The inflated root, kept private and reachable only through getRoot().
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ConstraintLayout profileLayout;

  @NonNull
  public final AppCompatTextView tvAboutUs;

  @NonNull
  public final AppCompatTextView tvCheckVersion;

  @NonNull
  public final AppCompatTextView tvHelp;

  @NonNull
  public final AppCompatTextView tvModifyPin;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvProfile;

  @NonNull
  public final AppCompatTextView tvProtocol;

  @NonNull
  public final AppCompatTextView tvSetting;

  @NonNull
  public final AppCompatTextView tvUnlockCert;

  @NonNull
  public final AppCompatTextView tvVersion;

  @NonNull
  public final LinearLayout versionCheck;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentMineBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivAvatar,
      @NonNull ConstraintLayout profileLayout, @NonNull AppCompatTextView tvAboutUs,
      @NonNull AppCompatTextView tvCheckVersion, @NonNull AppCompatTextView tvHelp,
      @NonNull AppCompatTextView tvModifyPin, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvPhone, @NonNull AppCompatTextView tvProfile,
      @NonNull AppCompatTextView tvProtocol, @NonNull AppCompatTextView tvSetting,
      @NonNull AppCompatTextView tvUnlockCert, @NonNull AppCompatTextView tvVersion,
      @NonNull LinearLayout versionCheck) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.profileLayout = profileLayout;
    this.tvAboutUs = tvAboutUs;
    this.tvCheckVersion = tvCheckVersion;
    this.tvHelp = tvHelp;
    this.tvModifyPin = tvModifyPin;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvProfile = tvProfile;
    this.tvProtocol = tvProtocol;
    this.tvSetting = tvSetting;
    this.tvUnlockCert = tvUnlockCert;
    this.tvVersion = tvVersion;
    this.versionCheck = versionCheck;
  }

  /**
   * Returns NestedScrollView rather than plain View, so callers can use scroll methods without a
   * cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so LayoutInflater has no container to build LayoutParams from and the root's
   * layout_ attributes are not applied.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself and not parent;
    // parent only supplies the root's LayoutParams, and any attaching is done by addView below.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the LayoutParams built from parent, and bind then works on
      // the same root whether or not it was attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the ID that failed,
    // skipping the return. The block cannot end normally because it ends in a return. If tv_help
    // and tv_name are both absent, the search stops at tv_help because it is checked first, and
    // tv_name is never looked up.
    missingId: {
      id = R.id.iv_avatar;
      // findChildViewById searches beneath rootView and returns null when nothing there carries
      // the ID, which is what the check tests.
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.profile_layout;
      ConstraintLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.tv_about_us;
      AppCompatTextView tvAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tv_check_version;
      AppCompatTextView tvCheckVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckVersion == null) {
        break missingId;
      }

      id = R.id.tv_help;
      AppCompatTextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_modify_pin;
      AppCompatTextView tvModifyPin = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyPin == null) {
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

      id = R.id.tv_profile;
      AppCompatTextView tvProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvProfile == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      AppCompatTextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      AppCompatTextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_unlock_cert;
      AppCompatTextView tvUnlockCert = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockCert == null) {
        break missingId;
      }

      id = R.id.tv_version;
      AppCompatTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.version_check;
      LinearLayout versionCheck = ViewBindings.findChildViewById(rootView, id);
      if (versionCheck == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a NestedScrollView, so bind must be
      // given the root of fragment_mine and not one of its children.
      return new FragmentMineBinding((NestedScrollView) rootView, ivAvatar, profileLayout,
          tvAboutUs, tvCheckVersion, tvHelp, tvModifyPin, tvName, tvPhone, tvProfile, tvProtocol,
          tvSetting, tvUnlockCert, tvVersion, versionCheck);
    }
    // getResourceName returns the "package:type/entry" form, so a missing tv_name is reported as
    // "com.ixsanix.jshlht:id/tv_name".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends here, so no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
