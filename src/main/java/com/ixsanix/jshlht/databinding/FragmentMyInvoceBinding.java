/*
 * Binds the fragment_my_invoce layout: a ConstraintLayout root with a RecyclerView and a nested
 * placeholder layout. bind finds both children by ID and wraps the placeholder in its own
 * ViewNoDataPlaceholderBinding before it builds this binding. The first ID that is not found is
 * reported through a NullPointerException.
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

public final class FragmentMyInvoceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView dataRv;

  /**
   * A binding for the included placeholder rather than a raw View, so callers reach its contents
   * through that binding.
   */
  @NonNull
  public final ViewNoDataPlaceholderBinding noDataLayout;

  private FragmentMyInvoceBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentMyInvoceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyInvoceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the returned view the layout root and not parent;
    // attaching, when requested, happens on the next step.
    View root = inflater.inflate(R.layout.fragment_my_invoce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyInvoceBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.data_rv;
      RecyclerView dataRv = ViewBindings.findChildViewById(rootView, id);
      if (dataRv == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      // Looked up as a plain View, because the placeholder's binding is built from it on the next
      // step rather than cast.
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      // This nested bind runs only after both IDs were found. Anything it throws on its own
      // propagates as is and is not turned into the missing-ID message below.
      ViewNoDataPlaceholderBinding binding_noDataLayout = ViewNoDataPlaceholderBinding.bind(noDataLayout);

      return new FragmentMyInvoceBinding((ConstraintLayout) rootView, dataRv, binding_noDataLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
