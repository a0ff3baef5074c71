/*
 * Holds typed references to the activity_company_creation layout: a commit button, a title bar, a
 * text view, a RecyclerView and the included company input form. The inflate methods create the
 * tree and pass its root to bind. bind looks up the five children by id in order and builds the
 * binding only if all of them are present; otherwise it throws a NullPointerException naming the
 * first missing id.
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

public final class ActivityCompanyCreationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  /**
   * The included form is exposed through its own binding, built in bind from the include's root
   * view.
   */
  @NonNull
  public final ViewCompanyInputBinding companyInfoLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvIdentity;

  @NonNull
  public final RecyclerView uploadLayout;

  private ActivityCompanyCreationBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull ViewCompanyInputBinding companyInfoLayout, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvIdentity, @NonNull RecyclerView uploadLayout) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.companyInfoLayout = companyInfoLayout;
    this.titleBar = titleBar;
    this.tvIdentity = tvIdentity;
    this.uploadLayout = uploadLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanyCreationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, not the parent, which is what
    // bind expects; the addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_company_creation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyCreationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so after a break id identifies the first missing child,
    // checked from btn_commit through upload_layout.
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.company_info_layout;
      View companyInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyInfoLayout == null) {
        break missingId;
      }
      // Reached only once the include's root is found, so bind on it always receives a non-null
      // view.
      ViewCompanyInputBinding binding_companyInfoLayout = ViewCompanyInputBinding.bind(companyInfoLayout);

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_identity;
      AppCompatTextView tvIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentity == null) {
        break missingId;
      }

      id = R.id.upload_layout;
      RecyclerView uploadLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityCompanyCreationBinding((LinearLayout) rootView, btnCommit,
          binding_companyInfoLayout, titleBar, tvIdentity, uploadLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Turns a missing child into a NullPointerException carrying its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
