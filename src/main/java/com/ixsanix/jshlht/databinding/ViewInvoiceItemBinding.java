/*
 * Gives typed access to the views of the view_invoice_item layout, whose root must be a
 * LinearLayout. bind looks up twelve descendants in a fixed order: two LinearLayout containers,
 * one ImageView and nine AppCompatTextViews. It stops at the first id with no matching view and
 * throws an exception naming that id; otherwise it hands everything to the private constructor.
 * The inflate overloads only create the view tree and delegate to bind, so every route to an
 * instance goes through the same checks.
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

public final class ViewInvoiceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A container found by id under the root; it is a separate view from the root.
   */
  @NonNull
  public final LinearLayout dateLayout;

  /**
   * A second nested container, also found by id; bind fails if it is absent.
   */
  @NonNull
  public final LinearLayout invoiceTitleLayout;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvDateTime;

  @NonNull
  public final AppCompatTextView tvDateType;

  @NonNull
  public final AppCompatTextView tvDetail;

  @NonNull
  public final AppCompatTextView tvInvoiceTitle;

  @NonNull
  public final AppCompatTextView tvInvoiceType;

  @NonNull
  public final AppCompatTextView tvOrderNum;

  @NonNull
  public final AppCompatTextView tvPayStatus;

  @NonNull
  public final AppCompatTextView tvPaymode;

  @NonNull
  public final AppCompatTextView tvPrice;

  /**
   * Private; bind passes the root followed by its twelve checked children in the same order as the
   * fields.
   */
  private ViewInvoiceItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dateLayout,
      @NonNull LinearLayout invoiceTitleLayout, @NonNull ImageView ivIcon,
      @NonNull AppCompatTextView tvDateTime, @NonNull AppCompatTextView tvDateType,
      @NonNull AppCompatTextView tvDetail, @NonNull AppCompatTextView tvInvoiceTitle,
      @NonNull AppCompatTextView tvInvoiceType, @NonNull AppCompatTextView tvOrderNum,
      @NonNull AppCompatTextView tvPayStatus, @NonNull AppCompatTextView tvPaymode,
      @NonNull AppCompatTextView tvPrice) {
    this.rootView = rootView;
    this.dateLayout = dateLayout;
    this.invoiceTitleLayout = invoiceTitleLayout;
    this.ivIcon = ivIcon;
    this.tvDateTime = tvDateTime;
    this.tvDateType = tvDateType;
    this.tvDetail = tvDetail;
    this.tvInvoiceTitle = tvInvoiceTitle;
    this.tvInvoiceType = tvInvoiceType;
    this.tvOrderNum = tvOrderNum;
    this.tvPayStatus = tvPayStatus;
    this.tvPaymode = tvPaymode;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInvoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInvoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params for the root. Attaching is done below, and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_invoice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInvoiceItemBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any of the twelve lookups breaks out to the throw. id then holds the id
    // of that lookup, so the message names the first missing view in declaration order.
    missingId: {
      id = R.id.date_layout;
      // findChildViewById searches the views below rootView, so the root itself never matches an
      // id here.
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.invoice_title_layout;
      LinearLayout invoiceTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (invoiceTitleLayout == null) {
        break missingId;
      }

      // Ids such as iv_icon also appear in other layouts. The search is scoped to this rootView,
      // so only a view inside this item's tree can match.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      AppCompatTextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_date_type;
      AppCompatTextView tvDateType = ViewBindings.findChildViewById(rootView, id);
      if (tvDateType == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      AppCompatTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_invoice_title;
      AppCompatTextView tvInvoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceTitle == null) {
        break missingId;
      }

      id = R.id.tv_invoice_type;
      AppCompatTextView tvInvoiceType = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceType == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      AppCompatTextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_pay_status;
      AppCompatTextView tvPayStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPayStatus == null) {
        break missingId;
      }

      id = R.id.tv_paymode;
      AppCompatTextView tvPaymode = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymode == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; if some other view type is the root,
      // ClassCastException is thrown after all lookups succeed.
      return new ViewInvoiceItemBinding((LinearLayout) rootView, dateLayout, invoiceTitleLayout,
          ivIcon, tvDateTime, tvDateType, tvDetail, tvInvoiceTitle, tvInvoiceType, tvOrderNum,
          tvPayStatus, tvPaymode, tvPrice);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
