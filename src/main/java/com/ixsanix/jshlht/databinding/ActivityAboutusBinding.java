/*
 * View binding for the activity_aboutus layout, whose root must be a LinearLayout. Either inflate
 * method builds the view tree and hands its root to bind, which looks up each required child by id
 * and stores it in a final field. The first missing id aborts with an exception instead of giving
 * a partial binding. Callers then reach the views through the fields and the root through getRoot.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;
import com.ixsanix.ui.titlebar.TitleBar;

public final class ActivityAboutusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llTel2;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvAboutUs;

  @NonNull
  public final TextView tvIcp;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvSplashCopyright;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final AppCompatTextView tvVersionName;

  private ActivityAboutusBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llTel2, @NonNull TitleBar titleBar, @NonNull AppCompatTextView tvAboutUs,
      @NonNull TextView tvIcp, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvSplashCopyright, @NonNull TextView tvUser,
      @NonNull AppCompatTextView tvVersionName) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.llTel2 = llTel2;
    this.titleBar = titleBar;
    this.tvAboutUs = tvAboutUs;
    this.tvIcp = tvIcp;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvSplashCopyright = tvSplashCopyright;
    this.tvUser = tvUser;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's XML layout parameters are not applied against a parent,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view itself, so the parent's layout
    // parameters still apply while bind receives the inflated root rather than the parent that a
    // true flag would return.
    View root = inflater.inflate(R.layout.activity_aboutus, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its id before searching, so after a break, id still names the view that
    // was missing; lookups run in field order, so only the first missing one is reported.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_tel2;
      LinearLayout llTel2 = ViewBindings.findChildViewById(rootView, id);
      if (llTel2 == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_about_us;
      AppCompatTextView tvAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tv_icp;
      TextView tvIcp = ViewBindings.findChildViewById(rootView, id);
      if (tvIcp == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_splash_copyright;
      TextView tvSplashCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvSplashCopyright == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      AppCompatTextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is given a root that is not a LinearLayout.
      return new ActivityAboutusBinding((LinearLayout) rootView, ivLogo, llTel2, titleBar, tvAboutUs,
          tvIcp, tvPrivacyPolicy, tvSplashCopyright, tvUser, tvVersionName);
    }
    // Turns the numeric id into its full resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
