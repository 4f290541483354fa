/*
 * Looks up thirty-two views, each one required, and assigns them to the fragment's fields. It then
 * attaches one shared debouncing listener to four of those views. The click targets are read back
 * from the fragment's fields, so the listener step must stay after the lookups. unbind() nulls all
 * thirty-two fields first and then detaches the listeners through the clickViews array, which
 * still holds the views.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

/**
 * Fills the retail task detail screen's view fields and sends clicks on the next, check-in,
 * delivered and undelivered actions to target.onClick. unbind() detaches those listeners.
 */
public class RetailTaskDetailFragment_ViewBinding implements Unbinder {
    /**
     * Cleared at the start of unbind, so a repeated call throws before any field is touched.
     */
    private RetailTaskDetailFragment target;

    /**
     * The four clickable views, copied from the fragment's fields so unbind can still reach them
     * after those fields are nulled.
     */
    private View[] clickViews;

    public RetailTaskDetailFragment_ViewBinding(final RetailTaskDetailFragment target, View source) {
        this.target = target;
        target.tvConsignmentName = Utils.findRequiredViewAsType(source, R.id.tv_consignment_name, "field 'tvConsignmentName'", TextView.class);
        target.llConsignmentRefParent = Utils.findRequiredViewAsType(source, R.id.ll_consignment_ref_parent, "field 'llConsignmentRefParent'", LinearLayout.class);
        target.tvRefNumber = Utils.findRequiredViewAsType(source, R.id.tv_consignment_reference_number, "field 'tvRefNumber'", TextView.class);
        target.llAddressParent = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddressParent'", LinearLayout.class);
        target.llPieces = Utils.findRequiredViewAsType(source, R.id.ll_pieces, "field 'llPieces'", LinearLayout.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.llTimeSlotParent = Utils.findRequiredViewAsType(source, R.id.ll_time_slot_parent, "field 'llTimeSlotParent'", LinearLayout.class);
        target.tvTimeSlot = Utils.findRequiredViewAsType(source, R.id.tv_time_slot, "field 'tvTimeSlot'", TextView.class);
        target.ivTimeSlot = Utils.findRequiredViewAsType(source, R.id.iv_time_slot, "field 'ivTimeSlot'", ImageView.class);
        target.tvRescheduledTag = Utils.findRequiredViewAsType(source, R.id.tv_rescheduled_tag, "field 'tvRescheduledTag'", TextView.class);
        target.rvPieces = Utils.findRequiredViewAsType(source, R.id.rv_pieces, "field 'rvPieces'", RecyclerView.class);
        target.tvPieces = Utils.findRequiredViewAsType(source, R.id.tv_pieces, "field 'tvPieces'", TextView.class);
        target.llCodParent = Utils.findRequiredViewAsType(source, R.id.ll_cod_parent, "field 'llCodParent'", LinearLayout.class);
        target.llAttemptCountParent = Utils.findRequiredViewAsType(source, R.id.ll_attempt_count_parent, "field 'llAttemptCountParent'", LinearLayout.class);
        target.llPhoneParent = Utils.findRequiredViewAsType(source, R.id.ll_phone_parent, "field 'llPhoneParent'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.llTaskDetail = Utils.findRequiredViewAsType(source, R.id.ll_task_detail, "field 'llTaskDetail'", LinearLayout.class);
        target.ivRefNumber = Utils.findRequiredViewAsType(source, R.id.iv_consignment_ref_number, "field 'ivRefNumber'", ImageView.class);
        // btCheckIn and btNext are typed lookups like the rest. They get their click listener
        // later, through clickViews.
        target.btCheckIn = Utils.findRequiredViewAsType(source, R.id.btn_check_in, "field 'btCheckIn'", Button.class);
        target.btNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btNext'", Button.class);
        target.tvCod = Utils.findRequiredViewAsType(source, R.id.tv_cod, "field 'tvCod'", TextView.class);
        target.tvAttemptCount = Utils.findRequiredViewAsType(source, R.id.tv_attempt_count, "field 'tvAttemptCount'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        // findRequiredView takes no class here, so this field accepts any View and no cast can
        // fail.
        target.dividerTaskDetailFooter = Utils.findRequiredView(source, R.id.divider_task_detail_footer, "field 'dividerTaskDetailFooter'");
        target.llTaskDetailFooter = Utils.findRequiredViewAsType(source, R.id.ll_task_detail_footer, "field 'llTaskDetailFooter'", LinearLayout.class);
        target.rlTaskDetailFooter = Utils.findRequiredViewAsType(source, R.id.rl_task_detail_footer, "field 'rlTaskDetailFooter'", RelativeLayout.class);
        target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'tvServiceType'", TextView.class);
        target.tvTypeOfDelivery = Utils.findRequiredViewAsType(source, R.id.tv_type_of_delivery, "field 'tvTypeOfDelivery'", TextView.class);
        // tvNavigate and tvCheckedIn are bound for their fields only; this binder attaches no
        // listener to them.
        target.tvNavigate = Utils.findRequiredViewAsType(source, R.id.tv_navigate_action, "field 'tvNavigate'", TextView.class);
        target.tvCheckedIn = Utils.findRequiredViewAsType(source, R.id.tv_checkdIn, "field 'tvCheckedIn'", TextView.class);
        target.tvFooterDelivered = Utils.findRequiredViewAsType(source, R.id.tv_footer_delivered, "field 'tvFooterDelivered'", TextView.class);
        target.tvFooterUndelivered = Utils.findRequiredViewAsType(source, R.id.tv_footer_undelivered, "field 'tvFooterUndelivered'", TextView.class);
        // One listener instance serves all four views, and onClick receives the tapped view to
        // tell them apart. Its debounce flag is shared, so two quick taps on different actions
        // keep only the first.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        };
        // Built after the lookups above, so every entry is a non-null view. If it were built
        // earlier, the fields would still be unset and setOnClickListener would fail on a null
        // entry.
        clickViews = new View[]{target.btNext, target.btCheckIn, target.tvFooterDelivered, target.tvFooterUndelivered};
        for (View v : clickViews) v.setOnClickListener(click);
    }

    @Override
    public void unbind() {
        RetailTaskDetailFragment target = this.target;
        // A second call throws here; by then clickViews is null too.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All thirty-two fields assigned in the constructor are cleared, and the two lists must
        // stay matched.
        target.tvConsignmentName = null;
        target.llConsignmentRefParent = null;
        target.tvRefNumber = null;
        target.llAddressParent = null;
        target.llPieces = null;
        target.tvAddress = null;
        target.llTimeSlotParent = null;
        target.tvTimeSlot = null;
        target.ivTimeSlot = null;
        target.tvRescheduledTag = null;
        target.rvPieces = null;
        target.tvPieces = null;
        target.llCodParent = null;
        target.llAttemptCountParent = null;
        target.llPhoneParent = null;
        target.toolbar = null;
        target.llTaskDetail = null;
        target.ivRefNumber = null;
        target.btCheckIn = null;
        target.btNext = null;
        target.tvCod = null;
        target.tvAttemptCount = null;
        target.tvPhone = null;
        target.dividerTaskDetailFooter = null;
        target.llTaskDetailFooter = null;
        target.rlTaskDetailFooter = null;
        target.tvServiceType = null;
        target.tvTypeOfDelivery = null;
        target.tvNavigate = null;
        target.tvCheckedIn = null;
        target.tvFooterDelivered = null;
        target.tvFooterUndelivered = null;

        // Runs after the fields are nulled, which works because clickViews holds its own
        // references to the four views.
        for (View v : clickViews) v.setOnClickListener(null);
        clickViews = null;
    }
}
