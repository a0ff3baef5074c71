/*
 * Binds the join company layout, which combines a search row, a results list, a description field,
 * a commit button and an included placeholder layout. Views are held in nine public final fields,
 * plus a private root returned by getRoot. inflate inflates the layout without attaching,
 * optionally adds it to a parent, then delegates to bind. bind resolves each id in field order,
 * wraps the placeholder in its own binding, and throws a NullPointerException naming the first id
 * that yields no view.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.widget.SeniorEditText;
import com.ixsanix.ui.titlebar.TitleBar;

public final class ActivityJoinCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final RecyclerView companyDataRv;

  @NonNull
  public final EditText etDesc;

  /**
   * Typed as the app's own SeniorEditText rather than a plain EditText, so the view under this id
   * in the layout has to be that class or a subclass.
   */
  @NonNull
  public final SeniorEditText etSearch;

  @NonNull
  public final ViewNoDataPlaceholderBinding noDataLayout;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvIdentity;

  @NonNull
  public final AppCompatTextView tvSearch;

  private ActivityJoinCompanyBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull RecyclerView companyDataRv, @NonNull EditText etDesc,
      @NonNull SeniorEditText etSearch, @NonNull ViewNoDataPlaceholderBinding noDataLayout,
      @NonNull LinearLayout searchLayout, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvIdentity, @NonNull AppCompatTextView tvSearch) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.companyDataRv = companyDataRv;
    this.etDesc = etDesc;
    this.etSearch = etSearch;
    this.noDataLayout = noDataLayout;
    this.searchLayout = searchLayout;
    this.titleBar = titleBar;
    this.tvIdentity = tvIdentity;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_join_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinCompanyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnCommit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.companyDataRv;
      RecyclerView companyDataRv = ViewBindings.findChildViewById(rootView, id);
      if (companyDataRv == null) {
        break missingId;
      }

      id = R.id.etDesc;
      EditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.etSearch;
      // The generic lookup casts to the declared local type, so a view of another class under this
      // id fails with ClassCastException at this assignment, not with the null-check message.
      SeniorEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.noDataLayout;
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      // The nested binding is built before searchLayout, titleBar, tvIdentity and tvSearch are
      // checked. A later failure discards it along with the other partial results.
      ViewNoDataPlaceholderBinding binding_noDataLayout = ViewNoDataPlaceholderBinding.bind(noDataLayout);

      id = R.id.searchLayout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvIdentity;
      AppCompatTextView tvIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentity == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      AppCompatTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. Any other root class throws
      // ClassCastException here, after all nine lookups have succeeded.
      return new ActivityJoinCompanyBinding((LinearLayout) rootView, btnCommit, companyDataRv,
          etDesc, etSearch, binding_noDataLayout, searchLayout, titleBar, tvIdentity, tvSearch);
    }
    // Example: if all views up to etSearch resolve but noDataLayout does not, id holds
    // R.id.noDataLayout, and the exception text is the fixed prefix joined with that id's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
