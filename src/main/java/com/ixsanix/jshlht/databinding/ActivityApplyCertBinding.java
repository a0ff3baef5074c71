/*
 * View binding for the activity_apply_cert layout, rooted at a ConstraintLayout. Besides plain
 * views it holds four nested bindings. bind finds the root view of each included layout by id and
 * passes it to that layout's own bind, so a single call here checks the outer ids and every
 * required id inside the four included layouts. Any missing view ends in an exception, thrown
 * either here or by the nested bind.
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

public final class ActivityApplyCertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final LinearLayout materialLayout;

  @NonNull
  public final RecyclerView rvMenu;

  /**
   * A nested binding, not a view; its views are reached through this object's own fields.
   */
  @NonNull
  public final ViewApplyCertTemplateBinding templateLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewEnterpriseInfoInputBinding viewEnterpriseLayout;

  @NonNull
  public final ViewExtensionInputLayoutBinding viewExtensionLayout;

  @NonNull
  public final ViewPersonInfoInputBinding viewPersonLayout;

  private ActivityApplyCertBinding(@NonNull ConstraintLayout rootView, @NonNull Button btn,
      @NonNull LinearLayout materialLayout, @NonNull RecyclerView rvMenu,
      @NonNull ViewApplyCertTemplateBinding templateLayout, @NonNull TitleBar titleBar,
      @NonNull ViewEnterpriseInfoInputBinding viewEnterpriseLayout,
      @NonNull ViewExtensionInputLayoutBinding viewExtensionLayout,
      @NonNull ViewPersonInfoInputBinding viewPersonLayout) {
    this.rootView = rootView;
    this.btn = btn;
    this.materialLayout = materialLayout;
    this.rvMenu = rvMenu;
    this.templateLayout = templateLayout;
    this.titleBar = titleBar;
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
  public static ActivityApplyCertBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand below, so the view handed to bind is always the inflated
    // root.
    View root = inflater.inflate(R.layout.activity_apply_cert, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyCertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves the block with id still set to the id of the view that was not found.
    missingId: {
      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.materialLayout;
      LinearLayout materialLayout = ViewBindings.findChildViewById(rootView, id);
      if (materialLayout == null) {
        break missingId;
      }

      id = R.id.rv_menu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.template_layout;
      View templateLayout = ViewBindings.findChildViewById(rootView, id);
      if (templateLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining outer lookups, so a view missing inside the
      // template layout throws from ViewApplyCertTemplateBinding even when titleBar is also
      // absent.
      ViewApplyCertTemplateBinding binding_templateLayout = ViewApplyCertTemplateBinding.bind(templateLayout);

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_enterprise_layout;
      View viewEnterpriseLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewEnterpriseLayout == null) {
        break missingId;
      }
      // Same pattern: if the enterprise layout is found but lacks one of its own required views,
      // its bind throws and the person layout is never checked.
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

      // Reached only after every outer lookup and all four nested binds succeed; the root must be
      // a ConstraintLayout for the cast.
      return new ActivityApplyCertBinding((ConstraintLayout) rootView, btn, materialLayout, rvMenu,
          binding_templateLayout, titleBar, binding_viewEnterpriseLayout,
          binding_viewExtensionLayout, binding_viewPersonLayout);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
