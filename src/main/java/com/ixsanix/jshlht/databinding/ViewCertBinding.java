/*
 * Gives callers typed, non-null references to the child views of the view_cert layout, whose root
 * is a LinearLayout. The two inflate overloads inflate that layout and hand the root to bind. bind
 * resolves each child by ID in a fixed order, throws as soon as one is missing, and otherwise
 * builds the instance through the private constructor. All references are final and fixed to the
 * one inflated tree.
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

public final class ViewCertBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout signCertLayout;

  @NonNull
  public final AppCompatTextView tvCertDate;

  @NonNull
  public final AppCompatTextView tvCertName;

  @NonNull
  public final AppCompatTextView tvOu;

  @NonNull
  public final AppCompatTextView tvSignCertSerial;

  @NonNull
  public final AppCompatTextView tvSignCertSnTitle;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after all six
   * lookups succeed.
   */
  private ViewCertBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout signCertLayout,
      @NonNull AppCompatTextView tvCertDate, @NonNull AppCompatTextView tvCertName,
      @NonNull AppCompatTextView tvOu, @NonNull AppCompatTextView tvSignCertSerial,
      @NonNull AppCompatTextView tvSignCertSnTitle) {
    this.rootView = rootView;
    this.signCertLayout = signCertLayout;
    this.tvCertDate = tvCertDate;
    this.tvCertName = tvCertName;
    this.tvOu = tvOu;
    this.tvSignCertSerial = tvSignCertSerial;
    this.tvSignCertSnTitle = tvSignCertSnTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root is left unattached for the
   * caller to place.
   */
  @NonNull
  public static ViewCertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // it without adding the root; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.view_cert, parent, false);
    // attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs even after attaching, so a missing child is reported with the root already added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ViewCertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its ID to id first, so a break leaves id on the first missing view in
    // this order, and the two lines after the block report it.
    missingId: {
      id = R.id.signCertLayout;
      // The lookup walks the views under rootView, not rootView itself, so the root's own ID would
      // not match here.
      LinearLayout signCertLayout = ViewBindings.findChildViewById(rootView, id);
      if (signCertLayout == null) {
        break missingId;
      }

      id = R.id.tvCertDate;
      AppCompatTextView tvCertDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCertDate == null) {
        break missingId;
      }

      id = R.id.tvCertName;
      AppCompatTextView tvCertName = ViewBindings.findChildViewById(rootView, id);
      if (tvCertName == null) {
        break missingId;
      }

      id = R.id.tvOu;
      AppCompatTextView tvOu = ViewBindings.findChildViewById(rootView, id);
      if (tvOu == null) {
        break missingId;
      }

      id = R.id.tvSignCertSerial;
      AppCompatTextView tvSignCertSerial = ViewBindings.findChildViewById(rootView, id);
      if (tvSignCertSerial == null) {
        break missingId;
      }

      id = R.id.tvSignCertSnTitle;
      AppCompatTextView tvSignCertSnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignCertSnTitle == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of another type fails here
      // with ClassCastException rather than with the missing-ID exception.
      return new ViewCertBinding((LinearLayout) rootView, signCertLayout, tvCertDate, tvCertName,
          tvOu, tvSignCertSerial, tvSignCertSnTitle);
    }
    // Turns the numeric ID into its resource name, so, for example, a missing tvOu yields a
    // message ending in id/tvOu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
