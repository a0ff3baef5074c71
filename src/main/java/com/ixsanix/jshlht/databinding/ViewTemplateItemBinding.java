/*
 * Binds a LinearLayout-rooted row holding an ImageView and a text view under the ids rb_Select and
 * tv_Name, and exposes them as final fields. Both inflate overloads inflate the row layout and end
 * in bind, which resolves the two children in order. If either is missing, bind throws a
 * NullPointerException that names the resource.
 */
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

public final class ViewTemplateItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rbSelect;

  @NonNull
  public final AppCompatTextView tvName;

  private ViewTemplateItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView rbSelect,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.rbSelect = rbSelect;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params while inflation leaves it detached, and it is
    // attached just below only if asked. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.view_template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTemplateItemBinding bind(@NonNull View rootView) {
    // The id of the first missing child is kept so it can be reported by name.
    int id;
    // The lookups stop at the first absent child, so a layout lacking both ids reports rb_Select.
    missingId: {
      id = R.id.rb_Select;
      ImageView rbSelect = ViewBindings.findChildViewById(rootView, id);
      if (rbSelect == null) {
        break missingId;
      }

      id = R.id.tv_Name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ViewTemplateItemBinding((LinearLayout) rootView, rbSelect, tvName);
    }
    // getResourceName maps the failed int id to its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
