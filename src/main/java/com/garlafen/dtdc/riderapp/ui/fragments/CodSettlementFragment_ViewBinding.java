/*
 * Binds the views of the COD settlement fragment's layout to that fragment's fields by resource
 * id, so the fragment can use them without looking them up itself. The proceed-pay button, the
 * Google Pay button and the select-all checkbox also get click listeners that all forward to the
 * fragment's single onClick method. The views behind those three listeners are stored here so that
 * unbind can detach them later. Call the constructor once for each inflated view tree, and call
 * unbind exactly once when that tree is torn down.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class CodSettlementFragment_ViewBinding implements Unbinder {

  /**
   * Holds the bound fragment until unbind. Setting it to null is what marks the bindings as
   * cleared, and a second unbind call checks for that.
   */
  private CodSettlementFragment target;

  /**
   * Kept only so unbind can remove the click listeners set in the constructor, because those
   * listeners capture the fragment.
   */
  private View proceedPayView;
  private View googlePayView;
  private View selectAllView;


  public CodSettlementFragment_ViewBinding(final CodSettlementFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class. The quoted string names the field in that error message.
    target.rlChangePassFullLayout = Utils.findRequiredViewAsType(source, R.id.rl_cod_settlement_full_layout, "field 'rlChangePassFullLayout'", LinearLayout.class);
    target.tvToolbarLabel = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_label, "field 'tvToolbarLabel'", TextView.class);
    target.ivToolbarBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'ivToolbarBack'", LinearLayout.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_to_pay, "field 'tvPay'", TextView.class);
    target.tvNoTransactions = Utils.findRequiredViewAsType(source, R.id.no_Transactions, "field 'tvNoTransactions'", TextView.class);
    target.rvTransactions = Utils.findRequiredViewAsType(source, R.id.rv_list_transactions, "field 'rvTransactions'", RecyclerView.class);
    target.dueAmount = Utils.findRequiredViewAsType(source, R.id.et_due_Amount, "field 'dueAmount'", EditText.class);

    // The view is looked up and cast in two steps so that the same raw View can fill the typed
    // field and also be kept for listener removal.
    View view = Utils.findRequiredView(source, R.id.bt_proceed_pay, "field 'btnProccedPay' and method 'onClick'");
    target.btnProccedPay = Utils.castView(view, R.id.bt_proceed_pay, "field 'btnProccedPay'", Button.class);
    this.proceedPayView = view;
    // The debouncing listener collapses rapid repeated taps into one doClick call. All three
    // listeners call target.onClick, which tells the buttons apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });


    View gPayView =Utils.findRequiredView(source, R.id.bt_proceed_pay_google, "field 'btnGooglePay' and method 'onClick'");
    target.btnGooglePay = Utils.castView(gPayView, R.id.bt_proceed_pay_google, "field 'btnGooglePay'", Button.class);
    this.googlePayView = gPayView;
    gPayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    // Bound as a plain View with no type check, unlike the fields around it.
    target.fragContent = Utils.findRequiredView(source, R.id.frag_content, "field 'fragContent'");
    target.ivToolbarRefresh = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_refresh, "field 'ivToolbarRefresh'", ImageView.class);
    target.rlSelected = Utils.findRequiredViewAsType(source, R.id.rlSelected, "field 'rlSelected'", RelativeLayout.class);
    target.rlSelectedAmount = Utils.findRequiredViewAsType(source, R.id.rlSelectedAmount, "field 'rlSelectedAmount'", RelativeLayout.class);
    target.tvAmountToPay = Utils.findRequiredViewAsType(source, R.id.tvAmountToPay, "field 'tvAmountToPay'", TextView.class);
    // Looked up only, with no click listener attached here, so any click handling for it must be
    // set up by the fragment itself.
    target.btnCashPay = Utils.findRequiredViewAsType(source, R.id.btnCashPay, "field 'btnCashPay'", Button.class);
    target.llOpenConsignments = Utils.findRequiredViewAsType(source, R.id.llOpenConsignments, "field 'llOpenConsignments'", LinearLayout.class);
    target.openConsignmentsList = Utils.findRequiredViewAsType(source, R.id.openConsignmentsList, "field 'openConsignmentsList'", RecyclerView.class);
    target.noOpenConsignments = Utils.findRequiredViewAsType(source, R.id.noOpenConsignments, "field 'noOpenConsignments'", TextView.class);
    target.llTransactionLogs = Utils.findRequiredViewAsType(source, R.id.llTransactionLogs, "field 'llTransactionLogs'", LinearLayout.class);

    // The select-all checkbox is routed through a click listener rather than a checked-change
    // listener, so only user taps reach onClick.
    View view3 = Utils.findRequiredView(source, R.id.cbSelectAll, "field 'cbSelectAll' and method 'onClick'");
    target.cbSelectAll = Utils.castView(view3, R.id.cbSelectAll, "field 'cbSelectAll'", AppCompatCheckBox.class);
    this.selectAllView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.tvSelectedCount = Utils.findRequiredViewAsType(source, R.id.tvSelectedCount, "field 'tvSelectedCount'", TextView.class);
    target.llSelectAll = Utils.findRequiredViewAsType(source, R.id.llSelectAll, "field 'llSelectAll'", LinearLayout.class);
    target.tvWalletBalance = Utils.findRequiredViewAsType(source, R.id.tvWalletBalance, "field 'tvWalletBalance'", TextView.class);
    target.tvUPI = Utils.findRequiredViewAsType(source, R.id.tv_upi, "field 'tvUPI'", TextView.class);
    target.tvCdm = Utils.findRequiredViewAsType(source, R.id.tv_cdm, "field 'tvCdm'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the fields be cleared after this.target has already been reset, which
    // keeps a second call from passing the guard.
    CodSettlementFragment target = this.target;
    // Unbinding twice is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlChangePassFullLayout = null;
    target.tvToolbarLabel = null;
    target.ivToolbarBack = null;
    target.tvPay = null;
    target.tvNoTransactions = null;
    target.rvTransactions = null;
    target.dueAmount = null;
    target.btnProccedPay = null;
    target.btnGooglePay = null;
    target.llMain = null;
    target.fragContent = null;
    target.ivToolbarRefresh = null;
    target.rlSelected = null;
    target.rlSelectedAmount = null;
    target.tvAmountToPay = null;
    target.btnCashPay = null;
    target.llOpenConsignments = null;
    target.openConsignmentsList = null;
    target.noOpenConsignments = null;
    target.llTransactionLogs = null;
    target.cbSelectAll = null;
    target.tvSelectedCount = null;
    target.llSelectAll = null;
    target.tvWalletBalance = null;
    target.tvUPI = null;
    target.tvCdm = null;

    // Detaching the listeners drops the anonymous classes that capture the fragment, so these
    // views no longer keep it reachable.
    proceedPayView.setOnClickListener(null);
    proceedPayView = null;
    googlePayView.setOnClickListener(null);
    googlePayView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
  }
}
