/*
 * Binds the fragment_seal layout, a ConstraintLayout root holding a placeholder layout and a
 * RecyclerView. The inflate overloads produce the root and pass it to bind. bind resolves
 * no_data_layout, wraps it in ViewNoDataPlaceholderBinding, and then resolves seal_data_rv. Any ID
 * that is not found stops bind with a NullPointerException naming that ID.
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

public final class FragmentSealBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewNoDataPlaceholderBinding noDataLayout;

  @NonNull
  public final RecyclerView sealDataRv;

  private FragmentSealBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewNoDataPlaceholderBinding noDataLayout, @NonNull RecyclerView sealDataRv) {
    this.rootView = rootView;
    this.noDataLayout = noDataLayout;
    this.sealDataRv = sealDataRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's LayoutParams; attachToRoot stays false so that
    // the result is the layout root itself.
    View root = inflater.inflate(R.layout.fragment_seal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSealBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.no_data_layout;
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      // The placeholder is bound before seal_data_rv is looked up, so anything this nested bind
      // throws surfaces even when seal_data_rv is also absent.
      ViewNoDataPlaceholderBinding binding_noDataLayout = ViewNoDataPlaceholderBinding.bind(noDataLayout);

      id = R.id.seal_data_rv;
      RecyclerView sealDataRv = ViewBindings.findChildViewById(rootView, id);
      if (sealDataRv == null) {
        break missingId;
      }

      // rootView must be the ConstraintLayout root of fragment_seal; any other view type fails
      // this cast with ClassCastException.
      return new FragmentSealBinding((ConstraintLayout) rootView, binding_noDataLayout, sealDataRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
