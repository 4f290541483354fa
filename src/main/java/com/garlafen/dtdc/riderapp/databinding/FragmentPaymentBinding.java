/*
 * Wraps the view tree of the fragment_payment layout in one object, so callers reach each
 * payment-screen view through a typed final field instead of repeated id lookups. Instances come
 * only from inflate or bind. inflate builds the tree from the layout. bind walks the tree, looks
 * up every required id in a fixed order and fails at the first one that is absent. Two fields are
 * nested bindings, ToolbarBinding and FabPaymentModeBinding, each built from a sub-tree found
 * here. The fields never change after construction, so one instance stays tied to one inflated
 * tree.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.garlafen.dtdc.riderapp.R;

/**
 * Implements ViewBinding so code that only knows the interface can still get the root through
 * getRoot. The public fields are final and set once, in the private constructor.
 */
public final class FragmentPaymentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed RelativeLayout because bind casts the
   * root it receives to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for the toolbar sub-tree rather than a plain View, so the toolbar's own child
   * views are reached as fields of appToolbar.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btnCashCollected;

  @NonNull
  public final View cashPickupHeaderDivider;

  @NonNull
  public final CheckBox cbTds;

  @NonNull
  public final LinearLayout containerTdsAmount;

  @NonNull
  public final RelativeLayout containerTdsView;

  @NonNull
  public final EditText etTanNumber;

  /**
   * Like appToolbar, this holds a binding built from the view found under the fab id, not that
   * view itself.
   */
  @NonNull
  public final FabPaymentModeBinding fab;

  @NonNull
  public final ImageView ivCashPickupIcon;

  @NonNull
  public final LinearLayout llCashPickupDetail;

  @NonNull
  public final LinearLayout llCashPickupHeader;

  @NonNull
  public final LinearLayout llCodAmount;

  @NonNull
  public final LinearLayout llCodFodAmount;

  @NonNull
  public final LinearLayout llDutyCharge;

  @NonNull
  public final LinearLayout llPaymentTotalFooter;

  @NonNull
  public final LinearLayout llTotalAmountWithGst;

  @NonNull
  public final LinearLayout llVatAmount;

  @NonNull
  public final ExtendedFloatingActionButton paymentV2Fab;

  @NonNull
  public final RelativeLayout paymentV2FabContainer;

  @NonNull
  public final RecyclerView rvPayments;

  @NonNull
  public final Spinner spiTds;

  @NonNull
  public final TextView tvCashPickupCollectCashDynamicText;

  @NonNull
  public final TextView tvCashPickupCollectCashStaticText;

  @NonNull
  public final TextView tvCashPickupConsignmentName;

  @NonNull
  public final TextView tvCashPickupConsignmentType;

  @NonNull
  public final TextView tvCodAmount;

  @NonNull
  public final TextView tvCodFod;

  @NonNull
  public final TextView tvCodFodAmount;

  @NonNull
  public final TextView tvDutyCharges;

  @NonNull
  public final TextView tvPaymentBalance;

  @NonNull
  public final TextView tvPaymentNetTotal;

  @NonNull
  public final TextView tvPaymentSubtotal;

  @NonNull
  public final TextView tvShippingCharges;

  @NonNull
  public final TextView tvTanNumber;

  @NonNull
  public final TextView tvTotalAmountWithGst;

  @NonNull
  public final TextView tvVatAmount;

  @NonNull
  public final TextView txtTdsAmount;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * It stores the references with no further checks.
   */
  private FragmentPaymentBinding(@NonNull RelativeLayout rootView, @NonNull ToolbarBinding appToolbar,
      @NonNull Button btnCashCollected, @NonNull View cashPickupHeaderDivider,
      @NonNull CheckBox cbTds, @NonNull LinearLayout containerTdsAmount,
      @NonNull RelativeLayout containerTdsView, @NonNull EditText etTanNumber,
      @NonNull FabPaymentModeBinding fab, @NonNull ImageView ivCashPickupIcon,
      @NonNull LinearLayout llCashPickupDetail, @NonNull LinearLayout llCashPickupHeader,
      @NonNull LinearLayout llCodAmount, @NonNull LinearLayout llCodFodAmount,
      @NonNull LinearLayout llDutyCharge, @NonNull LinearLayout llPaymentTotalFooter,
      @NonNull LinearLayout llTotalAmountWithGst, @NonNull LinearLayout llVatAmount,
      @NonNull ExtendedFloatingActionButton paymentV2Fab, @NonNull RelativeLayout paymentV2FabContainer,
      @NonNull RecyclerView rvPayments, @NonNull Spinner spiTds,
      @NonNull TextView tvCashPickupCollectCashDynamicText,
      @NonNull TextView tvCashPickupCollectCashStaticText,
      @NonNull TextView tvCashPickupConsignmentName,
      @NonNull TextView tvCashPickupConsignmentType, @NonNull TextView tvCodAmount,
      @NonNull TextView tvCodFod, @NonNull TextView tvCodFodAmount, @NonNull TextView tvDutyCharges,
      @NonNull TextView tvPaymentBalance, @NonNull TextView tvPaymentNetTotal,
      @NonNull TextView tvPaymentSubtotal, @NonNull TextView tvShippingCharges,
      @NonNull TextView tvTanNumber, @NonNull TextView tvTotalAmountWithGst,
      @NonNull TextView tvVatAmount, @NonNull TextView txtTdsAmount) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnCashCollected = btnCashCollected;
    this.cashPickupHeaderDivider = cashPickupHeaderDivider;
    this.cbTds = cbTds;
    this.containerTdsAmount = containerTdsAmount;
    this.containerTdsView = containerTdsView;
    this.etTanNumber = etTanNumber;
    this.fab = fab;
    this.ivCashPickupIcon = ivCashPickupIcon;
    this.llCashPickupDetail = llCashPickupDetail;
    this.llCashPickupHeader = llCashPickupHeader;
    this.llCodAmount = llCodAmount;
    this.llCodFodAmount = llCodFodAmount;
    this.llDutyCharge = llDutyCharge;
    this.llPaymentTotalFooter = llPaymentTotalFooter;
    this.llTotalAmountWithGst = llTotalAmountWithGst;
    this.llVatAmount = llVatAmount;
    this.paymentV2Fab = paymentV2Fab;
    this.paymentV2FabContainer = paymentV2FabContainer;
    this.rvPayments = rvPayments;
    this.spiTds = spiTds;
    this.tvCashPickupCollectCashDynamicText = tvCashPickupCollectCashDynamicText;
    this.tvCashPickupCollectCashStaticText = tvCashPickupCollectCashStaticText;
    this.tvCashPickupConsignmentName = tvCashPickupConsignmentName;
    this.tvCashPickupConsignmentType = tvCashPickupConsignmentType;
    this.tvCodAmount = tvCodAmount;
    this.tvCodFod = tvCodFod;
    this.tvCodFodAmount = tvCodFodAmount;
    this.tvDutyCharges = tvDutyCharges;
    this.tvPaymentBalance = tvPaymentBalance;
    this.tvPaymentNetTotal = tvPaymentNetTotal;
    this.tvPaymentSubtotal = tvPaymentSubtotal;
    this.tvShippingCharges = tvShippingCharges;
    this.tvTanNumber = tvTanNumber;
    this.tvTotalAmountWithGst = tvTotalAmountWithGst;
    this.tvVatAmount = tvVatAmount;
    this.txtTdsAmount = txtTdsAmount;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind, the top of the tree that every field
   * sits under.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With no parent, the inflater has no parent to build
   * layout params from the root's layout attributes.
   */
  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true needs a non-null parent, because the root is then added to
   * parent directly.
   */
  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the inflater returns the layout's own
    // root rather than parent. The parent is still used to build layout params. If true were
    // passed here, the inflater would return parent, and bind would search the wrong view and cast
    // parent to RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, still lets root rather than parent be the value handed to
      // bind.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, provided it is the fragment_payment root. The lookups
   * run one at a time, so each call reports at most one missing id, even when several are absent.
   */
  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set, for the error below.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code after it with
    // break, without nested ifs. Only the return at the end of the block avoids that code.
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // Runs only after the null check above, so ToolbarBinding.bind never receives null.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.btn_cash_collected;
      // findChildViewById is generic, so this assignment casts the result to Button. A view of
      // another type under this id throws ClassCastException here instead of breaking out to the
      // missing-view error.
      Button btnCashCollected = ViewBindings.findChildViewById(rootView, id);
      if (btnCashCollected == null) {
        break missingId;
      }

      id = R.id.cash_pickup_header_divider;
      View cashPickupHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (cashPickupHeaderDivider == null) {
        break missingId;
      }

      id = R.id.cbTds;
      CheckBox cbTds = ViewBindings.findChildViewById(rootView, id);
      if (cbTds == null) {
        break missingId;
      }

      id = R.id.container_tds_amount;
      LinearLayout containerTdsAmount = ViewBindings.findChildViewById(rootView, id);
      if (containerTdsAmount == null) {
        break missingId;
      }

      id = R.id.containerTdsView;
      RelativeLayout containerTdsView = ViewBindings.findChildViewById(rootView, id);
      if (containerTdsView == null) {
        break missingId;
      }

      id = R.id.et_tan_number;
      EditText etTanNumber = ViewBindings.findChildViewById(rootView, id);
      if (etTanNumber == null) {
        break missingId;
      }

      id = R.id.fab;
      View fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }
      // Same pattern as the toolbar: the raw view is dropped and only its binding is passed to the
      // constructor.
      FabPaymentModeBinding binding_fab = FabPaymentModeBinding.bind(fab);

      id = R.id.iv_cash_pickup_icon;
      ImageView ivCashPickupIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCashPickupIcon == null) {
        break missingId;
      }

      id = R.id.ll_cash_pickup_detail;
      LinearLayout llCashPickupDetail = ViewBindings.findChildViewById(rootView, id);
      if (llCashPickupDetail == null) {
        break missingId;
      }

      id = R.id.ll_cash_pickup_header;
      LinearLayout llCashPickupHeader = ViewBindings.findChildViewById(rootView, id);
      if (llCashPickupHeader == null) {
        break missingId;
      }

      id = R.id.llCodAmount;
      LinearLayout llCodAmount = ViewBindings.findChildViewById(rootView, id);
      if (llCodAmount == null) {
        break missingId;
      }

      id = R.id.ll_cod_fod_amount;
      LinearLayout llCodFodAmount = ViewBindings.findChildViewById(rootView, id);
      if (llCodFodAmount == null) {
        break missingId;
      }

      id = R.id.ll_duty_charge;
      LinearLayout llDutyCharge = ViewBindings.findChildViewById(rootView, id);
      if (llDutyCharge == null) {
        break missingId;
      }

      id = R.id.ll_payment_total_footer;
      LinearLayout llPaymentTotalFooter = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentTotalFooter == null) {
        break missingId;
      }

      id = R.id.ll_total_amount_with_gst;
      LinearLayout llTotalAmountWithGst = ViewBindings.findChildViewById(rootView, id);
      if (llTotalAmountWithGst == null) {
        break missingId;
      }

      id = R.id.llVatAmount;
      LinearLayout llVatAmount = ViewBindings.findChildViewById(rootView, id);
      if (llVatAmount == null) {
        break missingId;
      }

      id = R.id.paymentV2Fab;
      ExtendedFloatingActionButton paymentV2Fab = ViewBindings.findChildViewById(rootView, id);
      if (paymentV2Fab == null) {
        break missingId;
      }

      id = R.id.paymentV2FabContainer;
      RelativeLayout paymentV2FabContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentV2FabContainer == null) {
        break missingId;
      }

      // The field rvPayments takes the view under R.id.rv_payments_, trailing underscore included.
      // Renaming either the field or the id means changing this line.
      id = R.id.rv_payments_;
      RecyclerView rvPayments = ViewBindings.findChildViewById(rootView, id);
      if (rvPayments == null) {
        break missingId;
      }

      id = R.id.spiTds;
      Spinner spiTds = ViewBindings.findChildViewById(rootView, id);
      if (spiTds == null) {
        break missingId;
      }

      id = R.id.tv_cash_pickup_collect_cash_dynamic_text;
      TextView tvCashPickupCollectCashDynamicText = ViewBindings.findChildViewById(rootView, id);
      if (tvCashPickupCollectCashDynamicText == null) {
        break missingId;
      }

      id = R.id.tv_cash_pickup_collect_cash_static_text;
      TextView tvCashPickupCollectCashStaticText = ViewBindings.findChildViewById(rootView, id);
      if (tvCashPickupCollectCashStaticText == null) {
        break missingId;
      }

      id = R.id.tv_cash_pickup_consignment_name;
      TextView tvCashPickupConsignmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvCashPickupConsignmentName == null) {
        break missingId;
      }

      id = R.id.tv_cash_pickup_consignment_type;
      TextView tvCashPickupConsignmentType = ViewBindings.findChildViewById(rootView, id);
      if (tvCashPickupConsignmentType == null) {
        break missingId;
      }

      id = R.id.tv_cod_amount;
      TextView tvCodAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCodAmount == null) {
        break missingId;
      }

      id = R.id.tv_cod_fod;
      TextView tvCodFod = ViewBindings.findChildViewById(rootView, id);
      if (tvCodFod == null) {
        break missingId;
      }

      id = R.id.tv_cod_fod_amount;
      TextView tvCodFodAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCodFodAmount == null) {
        break missingId;
      }

      id = R.id.tv_duty_charges;
      TextView tvDutyCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvDutyCharges == null) {
        break missingId;
      }

      id = R.id.tv_payment_balance;
      TextView tvPaymentBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentBalance == null) {
        break missingId;
      }

      id = R.id.tv_payment_net_total;
      TextView tvPaymentNetTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentNetTotal == null) {
        break missingId;
      }

      id = R.id.tv_payment_subtotal;
      TextView tvPaymentSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentSubtotal == null) {
        break missingId;
      }

      id = R.id.tv_shipping_charges;
      TextView tvShippingCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingCharges == null) {
        break missingId;
      }

      id = R.id.tv_tan_number;
      TextView tvTanNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTanNumber == null) {
        break missingId;
      }

      id = R.id.tv_total_amount_with_gst;
      TextView tvTotalAmountWithGst = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmountWithGst == null) {
        break missingId;
      }

      id = R.id.tv_vat_amount;
      TextView tvVatAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvVatAmount == null) {
        break missingId;
      }

      id = R.id.txt_tds_amount;
      TextView txtTdsAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtTdsAmount == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a RelativeLayout, so another root type throws
      // ClassCastException here even after every lookup succeeds. The argument order must match
      // the constructor's parameter list, because many arguments share the type TextView or
      // LinearLayout and a swap would still compile.
      return new FragmentPaymentBinding((RelativeLayout) rootView, binding_appToolbar,
          btnCashCollected, cashPickupHeaderDivider, cbTds, containerTdsAmount, containerTdsView,
          etTanNumber, binding_fab, ivCashPickupIcon, llCashPickupDetail, llCashPickupHeader,
          llCodAmount, llCodFodAmount, llDutyCharge, llPaymentTotalFooter, llTotalAmountWithGst,
          llVatAmount, paymentV2Fab, paymentV2FabContainer, rvPayments, spiTds,
          tvCashPickupCollectCashDynamicText, tvCashPickupCollectCashStaticText,
          tvCashPickupConsignmentName, tvCashPickupConsignmentType, tvCodAmount, tvCodFod,
          tvCodFodAmount, tvDutyCharges, tvPaymentBalance, tvPaymentNetTotal, tvPaymentSubtotal,
          tvShippingCharges, tvTanNumber, tvTotalAmountWithGst, tvVatAmount, txtTdsAmount);
    }
    // Reached only through a break, so id holds the id that failed. For example, if tv_cod_amount
    // is absent, every earlier lookup passed and id equals R.id.tv_cod_amount. getResourceName
    // then turns it into the full name, in package:id/tv_cod_amount form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException so a missing view fails at bind time with its name, rather than
    // later at the first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
