/*
 * Binds the four widget fields of a pickup-failure reason row holder. The constructor finds each
 * child view by id in the row view and assigns it to the holder with its type checked. unbind
 * clears the same fields and may run only once.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class PickupFailedReasonsAdapter$UndeliveredReasonsViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that was bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private PickupFailedReasonsAdapter.UndeliveredReasonsViewHolder target;

  @UiThread
  public PickupFailedReasonsAdapter$UndeliveredReasonsViewHolder_ViewBinding(
      PickupFailedReasonsAdapter.UndeliveredReasonsViewHolder target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
    // type. The quoted field name goes into that error message.
    target.rbUndeliveredReason = Utils.findRequiredViewAsType(source, R.id.rb_undelivered_reason, "field 'rbUndeliveredReason'", AppCompatRadioButton.class);
    target.llUndeliveredReasonMainLayout = Utils.findRequiredViewAsType(source, R.id.ll_undelivered_reason_main_layout, "field 'llUndeliveredReasonMainLayout'", LinearLayout.class);
    target.edUndeliveredResonOthersInputBox = Utils.findRequiredViewAsType(source, R.id.ed_undelivered_reson_others_input_box, "field 'edUndeliveredResonOthersInputBox'", EditText.class);
    target.rlUndeliveredReasonOuter = Utils.findRequiredViewAsType(source, R.id.rl_undelivered_reason_outer, "field 'rlUndeliveredReasonOuter'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickupFailedReasonsAdapter.UndeliveredReasonsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind fails the check above.
    this.target = null;

    target.rbUndeliveredReason = null;
    target.llUndeliveredReasonMainLayout = null;
    target.edUndeliveredResonOthersInputBox = null;
    target.rlUndeliveredReasonOuter = null;
  }
}
