/*
 * Wraps the activity_setting layout, giving direct access to the title bar, a cache row container
 * and seven text entries, among them biometric, cache size, clear, exit, log, password change and
 * account revocation. The inflate overloads produce the tree. bind checks each of the nine ids in
 * sequence and constructs the binding only when all of them resolve. A missing view raises an
 * exception naming its id, so code holding a binding can use every field without null checks.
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

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only LinearLayout among the public fields; all the other bound views are the title bar and
   * text views.
   */
  @NonNull
  public final LinearLayout cacheLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvBiometric;

  @NonNull
  public final AppCompatTextView tvCache;

  @NonNull
  public final AppCompatTextView tvClear;

  @NonNull
  public final AppCompatTextView tvExit;

  @NonNull
  public final AppCompatTextView tvLog;

  @NonNull
  public final AppCompatTextView tvModifyPwd;

  @NonNull
  public final AppCompatTextView tvRevokeAccount;

  /**
   * Private, so the only way to build a binding is through bind or inflate, which guarantee that
   * no argument is null.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cacheLayout, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvBiometric, @NonNull AppCompatTextView tvCache,
      @NonNull AppCompatTextView tvClear, @NonNull AppCompatTextView tvExit,
      @NonNull AppCompatTextView tvLog, @NonNull AppCompatTextView tvModifyPwd,
      @NonNull AppCompatTextView tvRevokeAccount) {
    this.rootView = rootView;
    this.cacheLayout = cacheLayout;
    this.titleBar = titleBar;
    this.tvBiometric = tvBiometric;
    this.tvCache = tvCache;
    this.tvClear = tvClear;
    this.tvExit = tvExit;
    this.tvLog = tvLog;
    this.tvModifyPwd = tvModifyPwd;
    this.tvRevokeAccount = tvRevokeAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The returned root carries no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView rather than passed to the inflater, so the
    // inflated view is returned as-is. bind then treats it as the root. parent must not be null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in declaration order, cacheLayout first and tvRevokeAccount last. If several
    // views are missing, only the earliest one in this order is reported.
    missingId: {
      id = R.id.cacheLayout;
      LinearLayout cacheLayout = ViewBindings.findChildViewById(rootView, id);
      if (cacheLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvBiometric;
      AppCompatTextView tvBiometric = ViewBindings.findChildViewById(rootView, id);
      if (tvBiometric == null) {
        break missingId;
      }

      id = R.id.tvCache;
      AppCompatTextView tvCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tvClear;
      AppCompatTextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvExit;
      AppCompatTextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tvLog;
      AppCompatTextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      id = R.id.tvModifyPwd;
      AppCompatTextView tvModifyPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyPwd == null) {
        break missingId;
      }

      id = R.id.tvRevokeAccount;
      AppCompatTextView tvRevokeAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvRevokeAccount == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several parameters share the
      // type AppCompatTextView, so swapping two would still compile but bind the wrong views.
      return new ActivitySettingBinding((LinearLayout) rootView, cacheLayout, titleBar, tvBiometric,
          tvCache, tvClear, tvExit, tvLog, tvModifyPwd, tvRevokeAccount);
    }
    // id still holds the value set just before the failing lookup, so getResourceName reports that
    // entry, such as tvLog if the log text view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
