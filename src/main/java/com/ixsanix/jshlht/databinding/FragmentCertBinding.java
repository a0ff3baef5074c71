/*
 * Binds the fragment_cert layout: a RecyclerView plus an included view that is reached through its
 * own ViewNoDataPlaceholderBinding. bind finds both by id beneath a ConstraintLayout root and
 * throws with the name of the first missing id. Otherwise it returns a holder built from them.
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

public final class FragmentCertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView certList;

  /**
   * A nested binding rather than a raw view; the include's children are reached through it.
   */
  @NonNull
  public final ViewNoDataPlaceholderBinding noDataView;

  private FragmentCertBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView certList,
      @NonNull ViewNoDataPlaceholderBinding noDataView) {
    this.rootView = rootView;
    this.certList = certList;
    this.noDataView = noDataView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the root itself; a true attachToParent then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_cert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCertBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.cert_list;
      RecyclerView certList = ViewBindings.findChildViewById(rootView, id);
      if (certList == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      // The include is first found as a plain View, so an absent include is reported as
      // no_data_view before any nested binding is attempted.
      View noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind is never handed null.
      ViewNoDataPlaceholderBinding binding_noDataView = ViewNoDataPlaceholderBinding.bind(noDataView);

      // The cast requires the layout root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new FragmentCertBinding((ConstraintLayout) rootView, certList, binding_noDataView);
    }
    // Resolves the id of the first absent view to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
