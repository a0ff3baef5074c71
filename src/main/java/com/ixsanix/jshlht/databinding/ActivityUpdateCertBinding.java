/*
 * Binds the activity_update_cert layout to typed fields. bind resolves four plain children by id
 * and four included sections, each wrapped in its own binding type. inflate builds the tree from
 * the layout and feeds its root to bind, so both entry points end in the same checks. The first
 * absent child stops the work and raises an exception naming it. The returned object therefore
 * exposes either a full set of views or none, with nested bindings giving access to the inner
 * views of the cert, enterprise, extension and person sections.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;
import com.ixsanix.ui.titlebar.TitleBar;

public final class ActivityUpdateCertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final LinearLayout materialLayout;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final TitleBar titleBar;

  /**
   * This field and the three below hold nested bindings, not views; their inner children are
   * reached through each binding's own fields.
   */
  @NonNull
  public final ViewCertBinding viewCert;

  @NonNull
  public final ViewEnterpriseInfoInputBinding viewEnterpriseLayout;

  @NonNull
  public final ViewExtensionInputLayoutBinding viewExtensionLayout;

  @NonNull
  public final ViewPersonInfoInputBinding viewPersonLayout;

  private ActivityUpdateCertBinding(@NonNull ConstraintLayout rootView, @NonNull Button btn,
      @NonNull LinearLayout materialLayout, @NonNull RecyclerView rvMenu,
      @NonNull TitleBar titleBar, @NonNull ViewCertBinding viewCert,
      @NonNull ViewEnterpriseInfoInputBinding viewEnterpriseLayout,
      @NonNull ViewExtensionInputLayoutBinding viewExtensionLayout,
      @NonNull ViewPersonInfoInputBinding viewPersonLayout) {
    this.rootView = rootView;
    this.btn = btn;
    this.materialLayout = materialLayout;
    this.rvMenu = rvMenu;
    this.titleBar = titleBar;
    this.viewCert = viewCert;
    this.viewEnterpriseLayout = viewEnterpriseLayout;
    this.viewExtensionLayout = viewExtensionLayout;
    this.viewPersonLayout = viewPersonLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateCertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with false gives correct layout params while returning the root
    // itself; when attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_update_cert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateCertBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each id is assigned before its lookup, so after a break id identifies the failed view. If
    // view_cert is missing, btn, material_layout, rv_menu and title_bar were found and the four
    // section bindings are never built.
    missingId: {
      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.material_layout;
      LinearLayout materialLayout = ViewBindings.findChildViewById(rootView, id);
      if (materialLayout == null) {
        break missingId;
      }

      id = R.id.rv_menu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_cert;
      View viewCert = ViewBindings.findChildViewById(rootView, id);
      if (viewCert == null) {
        break missingId;
      }
      // Wrapping happens right after each section is found, so a section binding is built before
      // the next section is looked up; any failure in it occurs before later lookups run.
      ViewCertBinding binding_viewCert = ViewCertBinding.bind(viewCert);

      id = R.id.view_enterprise_layout;
      View viewEnterpriseLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewEnterpriseLayout == null) {
        break missingId;
      }
      ViewEnterpriseInfoInputBinding binding_viewEnterpriseLayout = ViewEnterpriseInfoInputBinding.bind(viewEnterpriseLayout);

      id = R.id.view_extension_layout;
      View viewExtensionLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewExtensionLayout == null) {
        break missingId;
      }
      ViewExtensionInputLayoutBinding binding_viewExtensionLayout = ViewExtensionInputLayoutBinding.bind(viewExtensionLayout);

      id = R.id.view_person_layout;
      View viewPersonLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewPersonLayout == null) {
        break missingId;
      }
      ViewPersonInfoInputBinding binding_viewPersonLayout = ViewPersonInfoInputBinding.bind(viewPersonLayout);

      // Reached only when all eight lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityUpdateCertBinding((ConstraintLayout) rootView, btn, materialLayout,
          rvMenu, titleBar, binding_viewCert, binding_viewEnterpriseLayout, binding_viewExtensionLayout, binding_viewPersonLayout);
    }
    // getResourceName maps the stored id back to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
