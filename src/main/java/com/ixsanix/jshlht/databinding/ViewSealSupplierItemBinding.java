/*
 * Binds a LinearLayout-rooted row with one required text view. Both inflate overloads pass the
 * inflated root to bind, and bind can also wrap an existing view. bind resolves the single child
 * or throws with the missing id's resource name.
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

public final class ViewSealSupplierItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvSupplierName;

  private ViewSealSupplierItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvSupplierName) {
    this.rootView = rootView;
    this.tvSupplierName = tvSupplierName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSealSupplierItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSealSupplierItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent helps build the root's layout params while the inflater leaves it unattached, and
    // addView attaches it only on request. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_seal_supplier_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSealSupplierItemBinding bind(@NonNull View rootView) {
    // The id of the first missing child is kept so it can be reported by name.
    int id;
    // With only one child, the labeled block reaches the exception only when tv_supplierName is
    // not found under the root.
    missingId: {
      id = R.id.tv_supplierName;
      AppCompatTextView tvSupplierName = ViewBindings.findChildViewById(rootView, id);
      if (tvSupplierName == null) {
        break missingId;
      }

      return new ViewSealSupplierItemBinding((LinearLayout) rootView, tvSupplierName);
    }
    // getResourceName converts the failed int id into its package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
