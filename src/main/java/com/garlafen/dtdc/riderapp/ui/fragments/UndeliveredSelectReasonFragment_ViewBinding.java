/*
 * Wires the fragment's views to its fields by looking up each id in the source view, and routes
 * clicks on the proof button to the fragment's onAddProofClick. The constructor does every lookup
 * at once and fails if a required view is missing or has the wrong type. unbind later nulls each
 * field and detaches the listener, and may run only once per binding.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.utils.FailureReasonView;

public class UndeliveredSelectReasonFragment_ViewBinding implements Unbinder {
  private UndeliveredSelectReasonFragment target;

  /**
   * Kept so unbind can still reach the button to remove its listener after the fragment's own
   * field is nulled.
   */
  private View btnAddAttemptProofView;

  public UndeliveredSelectReasonFragment_ViewBinding(final UndeliveredSelectReasonFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvUndeliveredReasonsSelectText = Utils.findRequiredViewAsType(source, R.id.tv_undelivered_reasons_select_text, "field 'tvUndeliveredReasonsSelectText'", TextView.class);
    // Fetched as a plain View first so one reference serves both the typed field and the click
    // listener; the message names both uses for the error raised if the id is absent.
    view = Utils.findRequiredView(source, R.id.btn_add_attempt_proof, "field 'btnAddAttemptProof' and method 'onAddProofClick'");
    target.btnAddAttemptProof = Utils.castView(view, R.id.btn_add_attempt_proof, "field 'btnAddAttemptProof'", Button.class);
    btnAddAttemptProofView = view;
    // The debouncing listener drops clicks that arrive while an earlier one is still pending, so a
    // quick double tap does not call onAddProofClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddProofClick();
      }
    });
    target.consignmentRefNum = Utils.findRequiredViewAsType(source, R.id.ll_client_name, "field 'consignmentRefNum'", TextView.class);
    target.pickup_task_num = Utils.findRequiredViewAsType(source, R.id.pickup_task_num, "field 'pickup_task_num'", TextView.class);
    target.serviceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'serviceType'", TextView.class);
    target.failureReasonView = Utils.findRequiredViewAsType(source, R.id.failureReasonView, "field 'failureReasonView'", FailureReasonView.class);
    target.mainRelative = Utils.findRequiredViewAsType(source, R.id.rl_undelivered_select_reason_main_layout, "field 'mainRelative'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UndeliveredSelectReasonFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvUndeliveredReasonsSelectText = null;
    target.btnAddAttemptProof = null;
    target.consignmentRefNum = null;
    target.pickup_task_num = null;
    target.serviceType = null;
    target.failureReasonView = null;
    target.mainRelative = null;

    // Clearing the listener releases the fragment reference held by the anonymous listener.
    btnAddAttemptProofView.setOnClickListener(null);
    btnAddAttemptProofView = null;
  }
}
