/*
 * Gives typed, ready-made references to the views of the activity_pay_info layout so callers need
 * no id lookups of their own. An instance comes either from inflate, which builds the layout from
 * resources and passes the new tree to bind, or from calling bind on a tree that already exists.
 * bind looks up each required child by id and throws a NullPointerException naming the first id it
 * cannot find, so every returned instance has all of its fields set. The fields are final and set
 * once in the private constructor, so a binding keeps pointing at the same views for its whole
 * life.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;
import com.ixsanix.ui.titlebar.TitleBar;

/**
 * Each public field stands for one id in the layout, typed by the class declared here; if the
 * layout element has another class, the assignment inside bind throws ClassCastException rather
 * than failing later.
 */
public final class ActivityPayInfoBinding implements ViewBinding {
  /**
   * The top LinearLayout of the layout tree; it stays private and is exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bankNameLayout;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final LinearLayout companyNameLayout;

  @NonNull
  public final LinearLayout companyTaxLayout;

  @NonNull
  public final EditText etBankName;

  @NonNull
  public final EditText etBankNum;

  @NonNull
  public final EditText etCompanyName;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etRegisterAddress;

  @NonNull
  public final EditText etRegisterPhone;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final EditText etTax;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final LinearLayout moreLayoutContent;

  @NonNull
  public final RadioButton rbEnt;

  @NonNull
  public final RadioButton rbPerson;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ImageView tvMethod;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvShowMoreInput;

  /**
   * Private so that instances only come from bind, which has already checked that no argument is
   * null before this runs.
   */
  private ActivityPayInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bankNameLayout, @NonNull Button btnPay,
      @NonNull LinearLayout companyNameLayout, @NonNull LinearLayout companyTaxLayout,
      @NonNull EditText etBankName, @NonNull EditText etBankNum, @NonNull EditText etCompanyName,
      @NonNull EditText etEmail, @NonNull EditText etRegisterAddress,
      @NonNull EditText etRegisterPhone, @NonNull EditText etRemarks, @NonNull EditText etTax,
      @NonNull LinearLayout moreLayout, @NonNull LinearLayout moreLayoutContent,
      @NonNull RadioButton rbEnt, @NonNull RadioButton rbPerson, @NonNull RadioGroup rgType,
      @NonNull TitleBar titleBar, @NonNull ImageView tvMethod, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvShowMoreInput) {
    this.rootView = rootView;
    this.bankNameLayout = bankNameLayout;
    this.btnPay = btnPay;
    this.companyNameLayout = companyNameLayout;
    this.companyTaxLayout = companyTaxLayout;
    this.etBankName = etBankName;
    this.etBankNum = etBankNum;
    this.etCompanyName = etCompanyName;
    this.etEmail = etEmail;
    this.etRegisterAddress = etRegisterAddress;
    this.etRegisterPhone = etRegisterPhone;
    this.etRemarks = etRemarks;
    this.etTax = etTax;
    this.moreLayout = moreLayout;
    this.moreLayoutContent = moreLayoutContent;
    this.rbEnt = rbEnt;
    this.rbPerson = rbPerson;
    this.rgType = rgType;
    this.titleBar = titleBar;
    this.tvMethod = tvMethod;
    this.tvPrice = tvPrice;
    this.tvShowMoreInput = tvShowMoreInput;
  }

  /**
   * Returns the same view that was passed to bind, so the whole layout is attached or removed
   * through this one view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container and the caller decides where it goes.
   */
  @NonNull
  public static ActivityPayInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because it is
   * dereferenced to add the view.
   */
  @NonNull
  public static ActivityPayInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters suited to it, but attaching
    // is kept false so that the inflated root itself comes back and can be handed to bind.
    View root = inflater.inflate(R.layout.activity_pay_info, parent, false);
    // Attaching is done by hand after inflation; when this is false the root is returned detached
    // and the caller adds it to a container later.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree built from activity_pay_info, inflated here or elsewhere; rootView must be
   * the LinearLayout at the top of that tree, or the cast before the constructor call throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityPayInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried, so the
    // code after the block can report exactly which view was absent; only a run in which every
    // lookup succeeds reaches the return inside.
    missingId: {
      // Lookups run in field order and stop at the first gap, so only one missing view is ever
      // reported. Example: if both et_email and tv_price are absent, the break happens at et_email
      // and the message names that id alone.
      id = R.id.bank_name_layout;
      LinearLayout bankNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankNameLayout == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.company_name_layout;
      LinearLayout companyNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyNameLayout == null) {
        break missingId;
      }

      id = R.id.company_tax_layout;
      LinearLayout companyTaxLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyTaxLayout == null) {
        break missingId;
      }

      id = R.id.et_bank_name;
      EditText etBankName = ViewBindings.findChildViewById(rootView, id);
      if (etBankName == null) {
        break missingId;
      }

      id = R.id.et_bank_num;
      EditText etBankNum = ViewBindings.findChildViewById(rootView, id);
      if (etBankNum == null) {
        break missingId;
      }

      id = R.id.et_company_name;
      EditText etCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyName == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_register_address;
      EditText etRegisterAddress = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterAddress == null) {
        break missingId;
      }

      id = R.id.et_register_phone;
      EditText etRegisterPhone = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterPhone == null) {
        break missingId;
      }

      id = R.id.et_remarks;
      EditText etRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.et_tax;
      EditText etTax = ViewBindings.findChildViewById(rootView, id);
      if (etTax == null) {
        break missingId;
      }

      id = R.id.more_layout;
      LinearLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.more_layout_content;
      LinearLayout moreLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (moreLayoutContent == null) {
        break missingId;
      }

      id = R.id.rb_ent;
      RadioButton rbEnt = ViewBindings.findChildViewById(rootView, id);
      if (rbEnt == null) {
        break missingId;
      }

      id = R.id.rb_person;
      RadioButton rbPerson = ViewBindings.findChildViewById(rootView, id);
      if (rbPerson == null) {
        break missingId;
      }

      id = R.id.rg_type;
      RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_method;
      ImageView tvMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvMethod == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_show_more_input;
      AppCompatTextView tvShowMoreInput = ViewBindings.findChildViewById(rootView, id);
      if (tvShowMoreInput == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups returned a view.
      return new ActivityPayInfoBinding((LinearLayout) rootView, bankNameLayout, btnPay,
          companyNameLayout, companyTaxLayout, etBankName, etBankNum, etCompanyName, etEmail,
          etRegisterAddress, etRegisterPhone, etRemarks, etTax, moreLayout, moreLayoutContent,
          rbEnt, rbPerson, rgType, titleBar, tvMethod, tvPrice, tvShowMoreInput);
    }
    // getResourceName turns the numeric id, the last one assigned inside the block, into its full
    // resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull promise made by bind and by both
    // inflate methods that return its result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
