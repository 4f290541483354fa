/*
 * Binds the fragment_q_r_payment layout to typed fields. These cover an included toolbar, a done
 * button, a QR image, an RRN EditText, a countdown and amount TextViews, a ScrollView and an inner
 * ConstraintLayout. inflate inflates the layout, optionally adds it to parent, and passes the root
 * to bind. bind looks up each id in a fixed order, wraps the toolbar view in a ToolbarBinding, and
 * throws a NullPointerException naming the first id it cannot find, so a returned binding holds no
 * null view.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentQRPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btnPaymentDone;

  @NonNull
  public final View cashPickupHeaderDivider;

  @NonNull
  public final EditText etRrnNo;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout llCashPickupHeader;

  @NonNull
  public final ConstraintLayout nsvCl;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final TextView tvBalanceAmount;

  @NonNull
  public final TextView tvCashPickupConsignmentName;

  @NonNull
  public final TextView tvCashPickupConsignmentType;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvEnterRrnNo;

  @NonNull
  public final TextView tvOr;

  /**
   * Private; bind calls it only after every view has been found.
   */
  private FragmentQRPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btnPaymentDone,
      @NonNull View cashPickupHeaderDivider, @NonNull EditText etRrnNo, @NonNull ImageView ivQrCode,
      @NonNull LinearLayout llCashPickupHeader, @NonNull ConstraintLayout nsvCl,
      @NonNull ScrollView sv, @NonNull TextView tvBalanceAmount,
      @NonNull TextView tvCashPickupConsignmentName, @NonNull TextView tvCashPickupConsignmentType,
      @NonNull TextView tvCountdown, @NonNull TextView tvEnterRrnNo, @NonNull TextView tvOr) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnPaymentDone = btnPaymentDone;
    this.cashPickupHeaderDivider = cashPickupHeaderDivider;
    this.etRrnNo = etRrnNo;
    this.ivQrCode = ivQrCode;
    this.llCashPickupHeader = llCashPickupHeader;
    this.nsvCl = nsvCl;
    this.sv = sv;
    this.tvBalanceAmount = tvBalanceAmount;
    this.tvCashPickupConsignmentName = tvCashPickupConsignmentName;
    this.tvCashPickupConsignmentType = tvCashPickupConsignmentType;
    this.tvCountdown = tvCountdown;
    this.tvEnterRrnNo = tvEnterRrnNo;
    this.tvOr = tvOr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQRPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller decides where the root goes and which layout
    // params it gets.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQRPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives only layout params here; attaching happens afterward if requested, and then
    // parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_q_r_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQRPaymentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    // id is set before each lookup, so a break from this block leaves it holding the first id that
    // was not found.
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The included toolbar gets its own binding at once; an exception from that call leaves this
      // method before the later views are looked up.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.btn_payment_done;
      Button btnPaymentDone = ViewBindings.findChildViewById(rootView, id);
      if (btnPaymentDone == null) {
        break missingId;
      }

      id = R.id.cash_pickup_header_divider;
      View cashPickupHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (cashPickupHeaderDivider == null) {
        break missingId;
      }

      id = R.id.et_rrn_no;
      EditText etRrnNo = ViewBindings.findChildViewById(rootView, id);
      if (etRrnNo == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ll_cash_pickup_header;
      LinearLayout llCashPickupHeader = ViewBindings.findChildViewById(rootView, id);
      if (llCashPickupHeader == null) {
        break missingId;
      }

      // Unlike the root, this ConstraintLayout is looked up by id and null-checked like any other
      // child.
      id = R.id.nsv_cl;
      ConstraintLayout nsvCl = ViewBindings.findChildViewById(rootView, id);
      if (nsvCl == null) {
        break missingId;
      }

      id = R.id.sv;
      ScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tv_balance_amount;
      TextView tvBalanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceAmount == null) {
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

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_enter_rrn_no;
      TextView tvEnterRrnNo = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterRrnNo == null) {
        break missingId;
      }

      id = R.id.tv_or;
      TextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; casting the root fails with
      // ClassCastException if it is not a ConstraintLayout.
      return new FragmentQRPaymentBinding((ConstraintLayout) rootView, binding_appToolbar,
          btnPaymentDone, cashPickupHeaderDivider, etRrnNo, ivQrCode, llCashPickupHeader, nsvCl, sv,
          tvBalanceAmount, tvCashPickupConsignmentName, tvCashPickupConsignmentType, tvCountdown,
          tvEnterRrnNo, tvOr);
    }
    // Turns the numeric id into its resource name, for example
    // com.garlafen.dtdc.riderapp:id/tv_countdown, so the exception message says which view the
    // layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
