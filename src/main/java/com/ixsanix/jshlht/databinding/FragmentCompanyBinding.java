/*
 * Binds the fragment_company layout: a RecyclerView plus an included placeholder, which is reached
 * through ViewNoDataPlaceholderBinding. inflate creates the layout and passes its root to bind.
 * bind looks up company_data_rv and then noDataLayout, throws naming the first one missing, and
 * otherwise builds the holder around the ConstraintLayout root.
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

public final class FragmentCompanyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView companyDataRv;

  /**
   * A nested binding; the placeholder's own views are reached through it.
   */
  @NonNull
  public final ViewNoDataPlaceholderBinding noDataLayout;

  private FragmentCompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView companyDataRv, @NonNull ViewNoDataPlaceholderBinding noDataLayout) {
    this.rootView = rootView;
    this.companyDataRv = companyDataRv;
    this.noDataLayout = noDataLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout root; a true attachToParent then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompanyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.company_data_rv;
      // company_data_rv is checked first, so when both views are absent only it is named in the
      // exception.
      RecyclerView companyDataRv = ViewBindings.findChildViewById(rootView, id);
      if (companyDataRv == null) {
        break missingId;
      }

      id = R.id.noDataLayout;
      // The include is found as a plain View, so an absent include is reported under the
      // noDataLayout id before the nested binding runs.
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never sees null.
      ViewNoDataPlaceholderBinding binding_noDataLayout = ViewNoDataPlaceholderBinding.bind(noDataLayout);

      // The cast succeeds only if the layout root is a ConstraintLayout.
      return new FragmentCompanyBinding((ConstraintLayout) rootView, companyDataRv,
          binding_noDataLayout);
    }
    // Resolves the id of the first absent view to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
