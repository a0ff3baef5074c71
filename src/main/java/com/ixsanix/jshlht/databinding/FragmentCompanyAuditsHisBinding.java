/*
 * Binds the fragment_company_audits_his layout: a RecyclerView and an included placeholder, which
 * is wrapped in its own ViewNoDataPlaceholderBinding. The inflate methods create the layout and
 * pass the root to bind. bind looks up dataRv first and then noDataLayout, stops at the first one
 * missing with a NullPointerException that names it, and otherwise returns the holder.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;

public final class FragmentCompanyAuditsHisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView dataRv;

  /**
   * Exposed as a nested binding, so callers reach the placeholder's children through it, not
   * through this class.
   */
  @NonNull
  public final ViewNoDataPlaceholderBinding noDataLayout;

  private FragmentCompanyAuditsHisBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dataRv, @NonNull ViewNoDataPlaceholderBinding noDataLayout) {
    this.rootView = rootView;
    this.dataRv = dataRv;
    this.noDataLayout = noDataLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompanyAuditsHisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompanyAuditsHisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; when attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_company_audits_his, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompanyAuditsHisBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.dataRv;
      // dataRv is looked up before noDataLayout, so if both are absent only dataRv is reported.
      RecyclerView dataRv = ViewBindings.findChildViewById(rootView, id);
      if (dataRv == null) {
        break missingId;
      }

      id = R.id.noDataLayout;
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      // Wrapped only after the null check above, so the nested bind never receives null.
      ViewNoDataPlaceholderBinding binding_noDataLayout = ViewNoDataPlaceholderBinding.bind(noDataLayout);

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentCompanyAuditsHisBinding((ConstraintLayout) rootView, dataRv,
          binding_noDataLayout);
    }
    // Converts the id saved before the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
