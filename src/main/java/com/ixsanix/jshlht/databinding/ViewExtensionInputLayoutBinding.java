/*
 * Binds the three extension EditText views of the view_extension_input_layout layout and its
 * LinearLayout root. inflate builds the layout and passes its root to bind. bind finds
 * et_extension_1 to et_extension_3 in that order and throws with the name of the first one that is
 * absent. It then casts the root for both getRoot and extensionLayout.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;

public final class ViewExtensionInputLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etExtension1;

  @NonNull
  public final EditText etExtension2;

  @NonNull
  public final EditText etExtension3;

  /**
   * Holds the root view itself, so it is the same LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout extensionLayout;

  private ViewExtensionInputLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etExtension1, @NonNull EditText etExtension2,
      @NonNull EditText etExtension3, @NonNull LinearLayout extensionLayout) {
    this.rootView = rootView;
    this.etExtension1 = etExtension1;
    this.etExtension2 = etExtension2;
    this.etExtension3 = etExtension3;
    this.extensionLayout = extensionLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExtensionInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExtensionInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the layout root is returned; a requested attach is done by addView,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_extension_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExtensionInputLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Example: if only et_extension_2 is absent, id is R.id.et_extension_1 for the first lookup,
      // which succeeds. It is then set to R.id.et_extension_2, that lookup returns null, and the
      // break reports that id.
      id = R.id.et_extension_1;
      EditText etExtension1 = ViewBindings.findChildViewById(rootView, id);
      if (etExtension1 == null) {
        break missingId;
      }

      id = R.id.et_extension_2;
      EditText etExtension2 = ViewBindings.findChildViewById(rootView, id);
      if (etExtension2 == null) {
        break missingId;
      }

      id = R.id.et_extension_3;
      EditText etExtension3 = ViewBindings.findChildViewById(rootView, id);
      if (etExtension3 == null) {
        break missingId;
      }

      // Cast after the lookups, so a root that is not a LinearLayout throws ClassCastException
      // only once all three EditTexts are found.
      LinearLayout extensionLayout = (LinearLayout) rootView;

      return new ViewExtensionInputLayoutBinding((LinearLayout) rootView, etExtension1,
          etExtension2, etExtension3, extensionLayout);
    }
    // Only a break reaches here; the message carries the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
