package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;

/**
 * Binds R.layout.view_cert_selection_item, one row of the single-choice certificate list. The
 * selection mark is an image whose resource the adapter swaps.
 */
public final class ViewCertSelectionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rbSelect;

  @NonNull
  public final AppCompatTextView tvCertName;

  @NonNull
  public final AppCompatTextView tvCertSn;

  @NonNull
  public final AppCompatTextView tvDate;

  private ViewCertSelectionItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView rbSelect,
      @NonNull AppCompatTextView tvCertName, @NonNull AppCompatTextView tvCertSn,
      @NonNull AppCompatTextView tvDate) {
    this.rootView = rootView;
    this.rbSelect = rbSelect;
    this.tvCertName = tvCertName;
    this.tvCertSn = tvCertSn;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCertSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCertSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; it is added to parent only
    // when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.view_cert_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCertSelectionItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.rbSelect;
      ImageView rbSelect = ViewBindings.findChildViewById(rootView, id);
      if (rbSelect == null) {
        break missingId;
      }

      id = R.id.tvCertName;
      AppCompatTextView tvCertName = ViewBindings.findChildViewById(rootView, id);
      if (tvCertName == null) {
        break missingId;
      }

      id = R.id.tvCertSn;
      AppCompatTextView tvCertSn = ViewBindings.findChildViewById(rootView, id);
      if (tvCertSn == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new ViewCertSelectionItemBinding((LinearLayout) rootView, rbSelect, tvCertName,
          tvCertSn, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
