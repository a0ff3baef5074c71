/*
 * Builds a typed holder for one certificate record row and its six text views. Both inflate
 * overloads inflate the layout and hand the root to bind, so every instance comes from bind
 * through the private constructor. bind looks the views up one at a time in a fixed order and
 * either returns a binding whose fields are all non-null or throws, naming the first view the
 * layout lacks. The fields are final and set once, so a binding keeps pointing at the views it was
 * built with.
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

/**
 * Binds R.layout.view_cert_record_item, one certificate application record: applicant name, ID
 * number, time, project, business type and the detail link.
 */
public final class ViewCertRecordItemBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvCertName;

  @NonNull
  public final AppCompatTextView tvDateTime;

  @NonNull
  public final AppCompatTextView tvDetail;

  @NonNull
  public final AppCompatTextView tvIdNum;

  @NonNull
  public final AppCompatTextView tvOperation;

  @NonNull
  public final AppCompatTextView tvProjectName;

  /**
   * Private, so callers must go through bind, which has already checked that none of these views
   * is null.
   */
  private ViewCertRecordItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvCertName, @NonNull AppCompatTextView tvDateTime,
      @NonNull AppCompatTextView tvDetail, @NonNull AppCompatTextView tvIdNum,
      @NonNull AppCompatTextView tvOperation, @NonNull AppCompatTextView tvProjectName) {
    this.rootView = rootView;
    this.tvCertName = tvCertName;
    this.tvDateTime = tvDateTime;
    this.tvDetail = tvDetail;
    this.tvIdNum = tvIdNum;
    this.tvOperation = tvOperation;
    this.tvProjectName = tvProjectName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCertRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against a container, and the
    // view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCertRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; it is added to parent only
    // when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.view_cert_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCertRecordItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one is reported by name.
    int id;
    // Any break jumps past the return to the error code below, so only a root that holds all six
    // views reaches the constructor.
    missingId: {
      id = R.id.tv_cert_name;
      // Returns null when rootView has no descendant with this id.
      AppCompatTextView tvCertName = ViewBindings.findChildViewById(rootView, id);
      if (tvCertName == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      AppCompatTextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      AppCompatTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_id_num;
      AppCompatTextView tvIdNum = ViewBindings.findChildViewById(rootView, id);
      if (tvIdNum == null) {
        break missingId;
      }

      id = R.id.tv_operation;
      AppCompatTextView tvOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvOperation == null) {
        break missingId;
      }

      id = R.id.tv_project_name;
      AppCompatTextView tvProjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectName == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new ViewCertRecordItemBinding((LinearLayout) rootView, tvCertName, tvDateTime,
          tvDetail, tvIdNum, tvOperation, tvProjectName);
    }
    // id still holds the failed lookup; for example, if tv_detail is absent, the lookups stop at
    // the third step and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
