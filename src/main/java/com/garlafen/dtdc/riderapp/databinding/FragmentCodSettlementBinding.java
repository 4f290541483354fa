/*
 * Holds typed references to the views of the fragment_cod_settlement layout, so a screen can reach
 * them without looking each one up again. inflate turns the layout resource into a view tree and
 * hands its root to bind. bind finds every required child by id, binds the included payment form
 * and toolbar through their own binding classes, and builds the instance through the private
 * constructor. Every field is final and set once, so a binding always matches the single tree it
 * was built from. If a layout change removes or renames any listed id, bind throws rather than
 * returning a partly filled binding.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

/**
 * Binding for fragment_cod_settlement (cash settlement): balance, UPI and CDM rows, the
 * transaction list and the payment form included as fragContent.
 */
public final class FragmentCodSettlementBinding implements ViewBinding {
  /**
   * Outermost view of the inflated tree, returned by getRoot. bind casts the view it is given to
   * LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btProceedPay;

  @NonNull
  public final Button btnCashPay;

  /**
   * This field holds the binding of an included layout, not a raw view. The payment form's own
   * children are reached through this object, and its bind runs while this binding is being built.
   */
  @NonNull
  public final ContentCodSettlementBinding fragContent;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llOpenConsignmentListContainer;

  @NonNull
  public final LinearLayout llTransactionLogs;

  @NonNull
  public final TextView noTransactions;

  @NonNull
  public final RelativeLayout rlDestinationCdm;

  @NonNull
  public final RelativeLayout rlDestinationUpi;

  @NonNull
  public final RelativeLayout rlSelected;

  @NonNull
  public final RelativeLayout rlSelectedAmount;

  @NonNull
  public final RelativeLayout rlTotalAmount;

  @NonNull
  public final RelativeLayout rlUpdateProfileTxt;

  @NonNull
  public final RecyclerView rvListTransactions;

  /**
   * Same pattern for the included toolbar layout: its children are fields of the ToolbarBinding,
   * not of this class.
   */
  @NonNull
  public final ToolbarBinding toolbarView;

  @NonNull
  public final TextView tvCdm;

  @NonNull
  public final TextView tvToPay;

  @NonNull
  public final TextView tvUpi;

  @NonNull
  public final TextView tvWalletBalance;

  private FragmentCodSettlementBinding(@NonNull LinearLayout rootView, @NonNull Button btProceedPay,
      @NonNull Button btnCashPay, @NonNull ContentCodSettlementBinding fragContent,
      @NonNull LinearLayout llMain, @NonNull LinearLayout llOpenConsignmentListContainer,
      @NonNull LinearLayout llTransactionLogs, @NonNull TextView noTransactions,
      @NonNull RelativeLayout rlDestinationCdm, @NonNull RelativeLayout rlDestinationUpi,
      @NonNull RelativeLayout rlSelected, @NonNull RelativeLayout rlSelectedAmount,
      @NonNull RelativeLayout rlTotalAmount, @NonNull RelativeLayout rlUpdateProfileTxt,
      @NonNull RecyclerView rvListTransactions, @NonNull ToolbarBinding toolbarView,
      @NonNull TextView tvCdm, @NonNull TextView tvToPay, @NonNull TextView tvUpi,
      @NonNull TextView tvWalletBalance) {
    this.rootView = rootView;
    this.btProceedPay = btProceedPay;
    this.btnCashPay = btnCashPay;
    this.fragContent = fragContent;
    this.llMain = llMain;
    this.llOpenConsignmentListContainer = llOpenConsignmentListContainer;
    this.llTransactionLogs = llTransactionLogs;
    this.noTransactions = noTransactions;
    this.rlDestinationCdm = rlDestinationCdm;
    this.rlDestinationUpi = rlDestinationUpi;
    this.rlSelected = rlSelected;
    this.rlSelectedAmount = rlSelectedAmount;
    this.rlTotalAmount = rlTotalAmount;
    this.rlUpdateProfileTxt = rlUpdateProfileTxt;
    this.rvListTransactions = rvListTransactions;
    this.toolbarView = toolbarView;
    this.tvCdm = tvCdm;
    this.tvToPay = tvToPay;
    this.tvUpi = tvUpi;
    this.tvWalletBalance = tvWalletBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root gets no layout params from a container, and the caller attaches
   * it wherever it needs it.
   */
  @NonNull
  public static FragmentCodSettlementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCodSettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes can be resolved against it, and
    // attach is always false. The call therefore returns the layout's own root, not the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_cod_settlement, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCodSettlementBinding bind(@NonNull View rootView) {
    // Each view is looked up in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this labelled block straight to the throw below. id always
    // holds the id of the last lookup tried, so the message names exactly the view that was
    // missing. Example: if rv_list_transactions is absent, every earlier lookup succeeds, id is
    // left at R.id.rv_list_transactions, and the exception names that entry.
    missingId: {
      id = R.id.bt_proceed_pay;
      // findChildViewById searches the descendants of rootView and returns null when none carries
      // the id. The result is cast to the declared type, so a view with the right id but another
      // class fails with ClassCastException, not with the missing-view message.
      Button btProceedPay = ViewBindings.findChildViewById(rootView, id);
      if (btProceedPay == null) {
        break missingId;
      }

      id = R.id.btnCashPay;
      Button btnCashPay = ViewBindings.findChildViewById(rootView, id);
      if (btnCashPay == null) {
        break missingId;
      }

      id = R.id.frag_content;
      View fragContent = ViewBindings.findChildViewById(rootView, id);
      if (fragContent == null) {
        break missingId;
      }
      // The included form is bound as soon as it is found. A view missing inside the payment form
      // therefore throws from ContentCodSettlementBinding.bind before the remaining ids of this
      // layout are checked.
      ContentCodSettlementBinding binding_fragContent = ContentCodSettlementBinding.bind(fragContent);

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.ll_open_consignment_list_container;
      LinearLayout llOpenConsignmentListContainer = ViewBindings.findChildViewById(rootView, id);
      if (llOpenConsignmentListContainer == null) {
        break missingId;
      }

      id = R.id.llTransactionLogs;
      LinearLayout llTransactionLogs = ViewBindings.findChildViewById(rootView, id);
      if (llTransactionLogs == null) {
        break missingId;
      }

      id = R.id.no_Transactions;
      TextView noTransactions = ViewBindings.findChildViewById(rootView, id);
      if (noTransactions == null) {
        break missingId;
      }

      id = R.id.rl_destination_cdm;
      RelativeLayout rlDestinationCdm = ViewBindings.findChildViewById(rootView, id);
      if (rlDestinationCdm == null) {
        break missingId;
      }

      id = R.id.rl_destination_upi;
      RelativeLayout rlDestinationUpi = ViewBindings.findChildViewById(rootView, id);
      if (rlDestinationUpi == null) {
        break missingId;
      }

      id = R.id.rlSelected;
      RelativeLayout rlSelected = ViewBindings.findChildViewById(rootView, id);
      if (rlSelected == null) {
        break missingId;
      }

      id = R.id.rlSelectedAmount;
      RelativeLayout rlSelectedAmount = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectedAmount == null) {
        break missingId;
      }

      id = R.id.rl_total_amount;
      RelativeLayout rlTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (rlTotalAmount == null) {
        break missingId;
      }

      id = R.id.rl_update_profile_txt;
      RelativeLayout rlUpdateProfileTxt = ViewBindings.findChildViewById(rootView, id);
      if (rlUpdateProfileTxt == null) {
        break missingId;
      }

      id = R.id.rv_list_transactions;
      RecyclerView rvListTransactions = ViewBindings.findChildViewById(rootView, id);
      if (rvListTransactions == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // The toolbar's children are checked at this point, after rv_list_transactions and before
      // tv_cdm, so a gap in the toolbar layout is reported ahead of any later view.
      ToolbarBinding binding_toolbarView = ToolbarBinding.bind(toolbarView);

      id = R.id.tv_cdm;
      TextView tvCdm = ViewBindings.findChildViewById(rootView, id);
      if (tvCdm == null) {
        break missingId;
      }

      id = R.id.tv_to_pay;
      TextView tvToPay = ViewBindings.findChildViewById(rootView, id);
      if (tvToPay == null) {
        break missingId;
      }

      id = R.id.tv_upi;
      TextView tvUpi = ViewBindings.findChildViewById(rootView, id);
      if (tvUpi == null) {
        break missingId;
      }

      id = R.id.tvWalletBalance;
      TextView tvWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletBalance == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The cast throws ClassCastException if bind
      // is given a root that is not a LinearLayout.
      return new FragmentCodSettlementBinding((LinearLayout) rootView, btProceedPay, btnCashPay,
          binding_fragContent, llMain, llOpenConsignmentListContainer, llTransactionLogs,
          noTransactions, rlDestinationCdm, rlDestinationUpi, rlSelected, rlSelectedAmount,
          rlTotalAmount, rlUpdateProfileTxt, rvListTransactions, binding_toolbarView, tvCdm, tvToPay,
          tvUpi, tvWalletBalance);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, which is
    // readable in a crash report where the raw integer is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
