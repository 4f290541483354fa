/*
 * Gives a booking payment form typed access to its text inputs and their TextInputLayout wrappers,
 * two radio buttons, two spinners, the proceed button and the toolbar, all under a LinearLayout
 * root. Both inflate overloads end in bind, which looks up twenty-two children in a fixed order,
 * wraps the toolbar in its own binding, and throws with the resource name of the first child it
 * cannot find. Only a fully resolved set of views reaches the private constructor, so each public
 * field can be used without a null check.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public final class FragmentBookingConsignmentPaymentDetailBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind casts its argument to LinearLayout, so the form's root
   * element must be a LinearLayout even though a ScrollView is among its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btProceed;

  @NonNull
  public final LinearLayout consignmentDetailHeader;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText etCodAmount;

  @NonNull
  public final EditText etFavour;

  @NonNull
  public final EditText etInvoiceValue;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final LinearLayout llBookingInputParent;

  @NonNull
  public final LinearLayout llCollectionMode;

  @NonNull
  public final LinearLayout llPaperwork;

  @NonNull
  public final View paperworkDivider;

  @NonNull
  public final RadioButton rbCod;

  @NonNull
  public final RadioButton rbFod;

  /**
   * Found by id like any other child, so the scroll container is a descendant of the LinearLayout
   * root, not the root itself.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Spinner spinnerCollectionMode;

  @NonNull
  public final Spinner spinnerPaperwork;

  @NonNull
  public final TextInputLayout tilCodAmount;

  @NonNull
  public final TextInputLayout tilFavour;

  @NonNull
  public final TextInputLayout tilInvoiceValue;

  @NonNull
  public final TextInputLayout tilRemark;

  @NonNull
  public final TextView tvRefNum;

  /**
   * Private, so callers obtain instances only through bind or inflate, after every one of the
   * twenty-two lookups has succeeded.
   */
  private FragmentBookingConsignmentPaymentDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btProceed,
      @NonNull LinearLayout consignmentDetailHeader, @NonNull View divider,
      @NonNull EditText etCodAmount, @NonNull EditText etFavour, @NonNull EditText etInvoiceValue,
      @NonNull EditText etRemark, @NonNull LinearLayout llBookingInputParent,
      @NonNull LinearLayout llCollectionMode, @NonNull LinearLayout llPaperwork,
      @NonNull View paperworkDivider, @NonNull RadioButton rbCod, @NonNull RadioButton rbFod,
      @NonNull ScrollView scrollView, @NonNull Spinner spinnerCollectionMode,
      @NonNull Spinner spinnerPaperwork, @NonNull TextInputLayout tilCodAmount,
      @NonNull TextInputLayout tilFavour, @NonNull TextInputLayout tilInvoiceValue,
      @NonNull TextInputLayout tilRemark, @NonNull TextView tvRefNum) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btProceed = btProceed;
    this.consignmentDetailHeader = consignmentDetailHeader;
    this.divider = divider;
    this.etCodAmount = etCodAmount;
    this.etFavour = etFavour;
    this.etInvoiceValue = etInvoiceValue;
    this.etRemark = etRemark;
    this.llBookingInputParent = llBookingInputParent;
    this.llCollectionMode = llCollectionMode;
    this.llPaperwork = llPaperwork;
    this.paperworkDivider = paperworkDivider;
    this.rbCod = rbCod;
    this.rbFod = rbFod;
    this.scrollView = scrollView;
    this.spinnerCollectionMode = spinnerCollectionMode;
    this.spinnerPaperwork = spinnerPaperwork;
    this.tilCodAmount = tilCodAmount;
    this.tilFavour = tilFavour;
    this.tilInvoiceValue = tilInvoiceValue;
    this.tilRemark = tilRemark;
    this.tvRefNum = tvRefNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root's layout attributes are not resolved against a
   * container and nothing is attached.
   */
  @NonNull
  public static FragmentBookingConsignmentPaymentDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingConsignmentPaymentDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets LayoutInflater create
    // parent-appropriate layout params while returning the form's root rather than the parent,
    // which bind needs in order to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_booking_consignment_payment_detail, parent, false);
    // Attaching is done by hand; parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingConsignmentPaymentDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first records its id, so a break out of this block leaves id pointing at the
    // view that was not found; because lookups stop at the first failure, a layout lacking both
    // divider and tv_ref_num reports only divider.
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar binding is created as soon as its view is confirmed, before the remaining
      // lookups; if a later child is absent, this local binding is dropped along with the others.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.bt_proceed;
      Button btProceed = ViewBindings.findChildViewById(rootView, id);
      if (btProceed == null) {
        break missingId;
      }

      id = R.id.consignment_detail_header;
      LinearLayout consignmentDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (consignmentDetailHeader == null) {
        break missingId;
      }

      // The divider and paperwork_divider lookups accept any View type, since those fields are
      // declared as plain View.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.et_cod_amount;
      EditText etCodAmount = ViewBindings.findChildViewById(rootView, id);
      if (etCodAmount == null) {
        break missingId;
      }

      id = R.id.et_favour;
      EditText etFavour = ViewBindings.findChildViewById(rootView, id);
      if (etFavour == null) {
        break missingId;
      }

      id = R.id.et_invoice_value;
      EditText etInvoiceValue = ViewBindings.findChildViewById(rootView, id);
      if (etInvoiceValue == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.ll_booking_input_parent;
      LinearLayout llBookingInputParent = ViewBindings.findChildViewById(rootView, id);
      if (llBookingInputParent == null) {
        break missingId;
      }

      id = R.id.ll_collection_mode;
      LinearLayout llCollectionMode = ViewBindings.findChildViewById(rootView, id);
      if (llCollectionMode == null) {
        break missingId;
      }

      id = R.id.ll_paperwork;
      LinearLayout llPaperwork = ViewBindings.findChildViewById(rootView, id);
      if (llPaperwork == null) {
        break missingId;
      }

      id = R.id.paperwork_divider;
      View paperworkDivider = ViewBindings.findChildViewById(rootView, id);
      if (paperworkDivider == null) {
        break missingId;
      }

      // The two radio buttons are required independently; either one absent stops binding with its
      // own id in the message.
      id = R.id.rb_cod;
      RadioButton rbCod = ViewBindings.findChildViewById(rootView, id);
      if (rbCod == null) {
        break missingId;
      }

      id = R.id.rb_fod;
      RadioButton rbFod = ViewBindings.findChildViewById(rootView, id);
      if (rbFod == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spinner_collection_mode;
      Spinner spinnerCollectionMode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCollectionMode == null) {
        break missingId;
      }

      id = R.id.spinner_paperwork;
      Spinner spinnerPaperwork = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPaperwork == null) {
        break missingId;
      }

      id = R.id.til_cod_amount;
      TextInputLayout tilCodAmount = ViewBindings.findChildViewById(rootView, id);
      if (tilCodAmount == null) {
        break missingId;
      }

      id = R.id.til_favour;
      TextInputLayout tilFavour = ViewBindings.findChildViewById(rootView, id);
      if (tilFavour == null) {
        break missingId;
      }

      id = R.id.til_invoice_value;
      TextInputLayout tilInvoiceValue = ViewBindings.findChildViewById(rootView, id);
      if (tilInvoiceValue == null) {
        break missingId;
      }

      id = R.id.til_remark;
      TextInputLayout tilRemark = ViewBindings.findChildViewById(rootView, id);
      if (tilRemark == null) {
        break missingId;
      }

      id = R.id.tv_ref_num;
      TextView tvRefNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRefNum == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list, which mirrors the field order;
      // swapping two views of the same type, such as the EditTexts, would still compile but wire
      // the wrong inputs.
      return new FragmentBookingConsignmentPaymentDetailBinding((LinearLayout) rootView,
          binding_appToolbar, btProceed, consignmentDetailHeader, divider, etCodAmount, etFavour,
          etInvoiceValue, etRemark, llBookingInputParent, llCollectionMode, llPaperwork,
          paperworkDivider, rbCod, rbFod, scrollView, spinnerCollectionMode, spinnerPaperwork,
          tilCodAmount, tilFavour, tilInvoiceValue, tilRemark, tvRefNum);
    }
    // getResourceName expands the stored id into the full package:type/entry name, e.g. an absent
    // spinner_paperwork gives a message ending in :id/spinner_paperwork, and the failure is raised
    // as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
