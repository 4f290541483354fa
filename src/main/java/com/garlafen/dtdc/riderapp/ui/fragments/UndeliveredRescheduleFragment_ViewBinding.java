/*
 * Connects an UndeliveredRescheduleFragment to the views under a given root: the constructor looks
 * up each required view by resource id, casts it into the fragment's fields, and attaches
 * debounced click listeners that forward to the fragment's add-proof and date handlers. unbind()
 * reverses this by nulling those fields and detaching both listeners. The stored target is what
 * unbind checks, so one binding can be cleared only once.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.utils.FailureReasonView;

public class UndeliveredRescheduleFragment_ViewBinding implements Unbinder {
  private UndeliveredRescheduleFragment target;

  /**
   * Kept so unbind can detach this listener after the fragment's field has already been nulled.
   */
  private View btnAddAttemptProofView;

  /**
   * The date row has no field on the fragment, so this reference is the only way unbind can reach
   * its listener.
   */
  private View llDateView;

  public UndeliveredRescheduleFragment_ViewBinding(final UndeliveredRescheduleFragment target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description string is used in the error raised when the id is missing from the layout,
    // naming both the field and the handler that depend on it.
    view = Utils.findRequiredView(source, R.id.btn_add_attempt_proof, "field 'btnAddAttemptProof' and method 'onAddProofClick'");
    target.btnAddAttemptProof = Utils.castView(view, R.id.btn_add_attempt_proof, "field 'btnAddAttemptProof'", Button.class);
    btnAddAttemptProofView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not open the proof
    // flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddProofClick();
      }
    });
    target.consignmentRefNum = Utils.findRequiredViewAsType(source, R.id.tv_ref_num, "field 'consignmentRefNum'", TextView.class);
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
    target.failureReasonView = Utils.findRequiredViewAsType(source, R.id.failureReasonView, "field 'failureReasonView'", FailureReasonView.class);
    target.spinnerUndeliveredReason = Utils.findRequiredViewAsType(source, R.id.spinner_undeliverd_reason, "field 'spinnerUndeliveredReason'", Spinner.class);
    target.llUndeliveredReason = Utils.findRequiredViewAsType(source, R.id.ll_undelivered_reason, "field 'llUndeliveredReason'", LinearLayout.class);
    target.spinnerTimeSlot = Utils.findRequiredViewAsType(source, R.id.spinner_time_slot, "field 'spinnerTimeSlot'", Spinner.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.llTimeSlot = Utils.findRequiredViewAsType(source, R.id.ll_time_slot, "field 'llTimeSlot'", LinearLayout.class);
    target.llReschedule = Utils.findRequiredViewAsType(source, R.id.ll_reschedule, "field 'llReschedule'", LinearLayout.class);
    // Bound only for its click; the view itself is never stored on the fragment.
    view = Utils.findRequiredView(source, R.id.ll_date, "method 'onDdDateClick'");
    llDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDdDateClick();
      }
    });
  }

  @Override
  public void unbind() {
    UndeliveredRescheduleFragment target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnAddAttemptProof = null;
    target.consignmentRefNum = null;
    target.tvServiceType = null;
    target.failureReasonView = null;
    target.spinnerUndeliveredReason = null;
    target.llUndeliveredReason = null;
    target.spinnerTimeSlot = null;
    target.tvDate = null;
    target.llTimeSlot = null;
    target.llReschedule = null;

    // The anonymous listeners capture the fragment, so removing them stops views that outlive the
    // binding from keeping it reachable.
    btnAddAttemptProofView.setOnClickListener(null);
    btnAddAttemptProofView = null;
    llDateView.setOnClickListener(null);
    llDateView = null;
  }
}
