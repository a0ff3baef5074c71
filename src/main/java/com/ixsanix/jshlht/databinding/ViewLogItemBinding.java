/*
 * Holds typed references to the five text views of the view_log_item layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, and callers may also pass an already inflated
 * view to bind directly. The constructor is private and is called only from bind, after every
 * child has been found, so a returned binding never has a null field.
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

public final class ViewLogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvDateTime;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvShare;

  @NonNull
  public final AppCompatTextView tvSize;

  private ViewLogItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvDateTime,
      @NonNull AppCompatTextView tvDelete, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvShare, @NonNull AppCompatTextView tvSize) {
    this.rootView = rootView;
    this.tvDateTime = tvDateTime;
    this.tvDelete = tvDelete;
    this.tvName = tvName;
    this.tvShare = tvShare;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot set to false lets the inflater build layout params for
    // that parent without adding the view. The view is then added by hand only when asked. Either
    // way, bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.view_log_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLogItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first child that was
    // not found. For example, with tv_name absent, tv_date_time and tv_delete pass, the exception
    // names tv_name, and tv_share and tv_size are never searched.
    missingId: {
      id = R.id.tv_date_time;
      AppCompatTextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_share;
      AppCompatTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_size;
      AppCompatTextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A root of another type fails here with a
      // ClassCastException, not with the missing-view message.
      return new ViewLogItemBinding((LinearLayout) rootView, tvDateTime, tvDelete, tvName, tvShare,
          tvSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
