/*
 * Binds TaskDetailFragment's fields to views in its inflated layout. These cover consumer and
 * consignment text, amount, status, footer, dividers, scroll view, toolbar, COD checkbox and the
 * map navigation icon. The delivered, undelivered and undelivered-retained footer views share one
 * onClick(View) handler on the fragment, which gets the clicked view so it can tell them apart.
 * Each lookup requires the view to exist and, where a type is given, to match it; otherwise
 * construction throws. unbind clears every field and the three listeners, and may run only once.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class TaskDetailFragment_ViewBinding implements Unbinder {
    private TaskDetailFragment target;

    /**
     * The three footer views, each kept so unbind can remove the listener set on it.
     */
    private View view7f0907a6;
    private View view7f0907a9;
    private View view7f0907aa;

    /**
     * source must be the root view of the fragment's inflated layout; a missing id throws here and
     * stops binding partway.
     */
    public TaskDetailFragment_ViewBinding(final TaskDetailFragment target, View source) {
        this.target = target;

        View view;
        target.tvTaskDetailConsumerName = Utils.findRequiredViewAsType(source, R.id.tv_task_detail_consumer_name, "field 'tvTaskDetailConsumerName'", TextView.class);
        target.tvTaskDetailConsumerAddress = Utils.findRequiredViewAsType(source, R.id.tv_task_detail_consumer_address, "field 'tvTaskDetailConsumerAddress'", TextView.class);
        target.taskDetailParentLayout = Utils.findRequiredViewAsType(source, R.id.task_detail_parent, "field 'taskDetailParentLayout'", RelativeLayout.class);
        target.tvTaskDetailConsignmentNumber = Utils.findRequiredViewAsType(source, R.id.tv_task_detail_consignment_number, "field 'tvTaskDetailConsignmentNumber'", TextView.class);
        target.tvTaskDetailConsignmentType = Utils.findRequiredViewAsType(source, R.id.tv_task_detail_consignment_type, "field 'tvTaskDetailConsignmentType'", TextView.class);
        target.llTaskDetailConsignmentDetail = Utils.findRequiredViewAsType(source, R.id.ll_task_detail_consignment_detail, "field 'llTaskDetailConsignmentDetail'", LinearLayout.class);
        target.llTaskDetailConsumerPersonalDetail = Utils.findRequiredViewAsType(source, R.id.ll_task_detail_consumer_personal_detail, "field 'llTaskDetailConsumerPersonalDetail'", LinearLayout.class);
        target.tvTaskDetailConsignmentAmountType = Utils.findRequiredViewAsType(source, R.id.tv_task_detail_consignment_amount_type, "field 'tvTaskDetailConsignmentAmountType'", TextView.class);
        target.tvTaskDetailConsignmentAmount = Utils.findRequiredViewAsType(source, R.id.tv_task_detail_consignment_amount, "field 'tvTaskDetailConsignmentAmount'", TextView.class);
        target.llTaskDetailConsignmentAmount = Utils.findRequiredViewAsType(source, R.id.ll_task_detail_consignment_amount, "field 'llTaskDetailConsignmentAmount'", LinearLayout.class);
        // The view is cast to LinearLayout, so the layout must declare this id as a LinearLayout
        // or a subclass of it.
        target.rlTaskDetailScrollviewChild = Utils.findRequiredViewAsType(source, R.id.rl_task_detail_scrollview_child, "field 'rlTaskDetailScrollviewChild'", LinearLayout.class);
        target.rlTaskDetailFooter = Utils.findRequiredViewAsType(source, R.id.rl_task_detail_footer, "field 'rlTaskDetailFooter'", RelativeLayout.class);
        target.llTaskDetailFooter = Utils.findRequiredViewAsType(source, R.id.ll_task_detail_footer, "field 'llTaskDetailFooter'", LinearLayout.class);
        // Bound as a plain View with no type check, so any view type works for this id, as with
        // the three dividers further down.
        target.dividerTaskDetailFooter = Utils.findRequiredView(source, R.id.divider_task_detail_footer, "field 'dividerTaskDetailFooter'");
        // One lookup feeds both the field and the listener, so the error message names the field
        // and the method.
        view = Utils.findRequiredView(source, R.id.tv_footer_delivered, "field 'tvFooterDelivered' and method 'onClick'");
        target.tvFooterDelivered = Utils.castView(view, R.id.tv_footer_delivered, "field 'tvFooterDelivered'", TextView.class);
        view7f0907a6 = view;
        // Debouncing suppresses rapid repeat taps on the footer action before the fragment's
        // handler runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, which lets the single shared handler branch on its id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_footer_undelivered, "field 'tvFooterUndelivered' and method 'onClick'");
        target.tvFooterUndelivered = Utils.castView(view, R.id.tv_footer_undelivered, "field 'tvFooterUndelivered'", TextView.class);
        view7f0907a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Third footer action, wired to the same onClick handler as the other two.
        view = Utils.findRequiredView(source, R.id.tv_footer_undelivered_retained, "field 'tvFooterUndeliveredRetained' and method 'onClick'");
        target.tvFooterUndeliveredRetained = Utils.castView(view, R.id.tv_footer_undelivered_retained, "field 'tvFooterUndeliveredRetained'", TextView.class);
        view7f0907aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.vTaskDetailConsignmentAmountDivider = Utils.findRequiredView(source, R.id.v_task_detail_consignment_amount_divider, "field 'vTaskDetailConsignmentAmountDivider'");
        target.vTaskDetailConsumerPersonalDetailDivider = Utils.findRequiredView(source, R.id.v_task_detail_consumer_personal_detail_divider, "field 'vTaskDetailConsumerPersonalDetailDivider'");
        target.vTaskDetailConsignmentDetailDivider = Utils.findRequiredView(source, R.id.v_task_detail_consignment_detail_divider, "field 'vTaskDetailConsignmentDetailDivider'");
        target.tvTaskDetailConsignmentStatusStaticText = Utils.findRequiredViewAsType(source, R.id.tv_task_detail_consignment_status_static_text, "field 'tvTaskDetailConsignmentStatusStaticText'", TextView.class);
        target.tvTaskDetailConsignmentStatusDynamicText = Utils.findRequiredViewAsType(source, R.id.tv_task_detail_consignment_status_dynamic_text, "field 'tvTaskDetailConsignmentStatusDynamicText'", TextView.class);
        target.llTaskDetailConsignmentStatus = Utils.findRequiredViewAsType(source, R.id.ll_task_detail_consignment_status, "field 'llTaskDetailConsignmentStatus'", LinearLayout.class);
        target.tvTaskDetailConsignmentStatusDateTime = Utils.findRequiredViewAsType(source, R.id.tv_task_detail_consignment_status_date_time, "field 'tvTaskDetailConsignmentStatusDateTime'", TextView.class);
        target.svTaskDetailScrollview = Utils.findRequiredViewAsType(source, R.id.sv_task_detail_scrollview, "field 'svTaskDetailScrollview'", ScrollView.class);
        // The view must be the androidx AppCompat Toolbar; a platform Toolbar in the layout fails
        // the type check.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.llCodCheckboxLayout = Utils.findRequiredViewAsType(source, R.id.ll_cod_checkbox_layout, "field 'llCodCheckboxLayout'", LinearLayout.class);
        // Requires an AppCompatCheckBox at this id; a plain CheckBox fails the type check.
        target.cbIsCod = Utils.findRequiredViewAsType(source, R.id.cb_is_cod_details, "field 'cbIsCod'", AppCompatCheckBox.class);
        target.mapNavigation = Utils.findRequiredViewAsType(source, R.id.iv_map_navigation, "field 'mapNavigation'", ImageView.class);
    }

    /**
     * Clears target first so a second call throws. It then nulls every field so the fragment no
     * longer holds views, and detaches the footer listeners.
     */
    @Override
    public void unbind() {
        TaskDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTaskDetailConsumerName = null;
        target.tvTaskDetailConsumerAddress = null;
        target.taskDetailParentLayout = null;
        target.tvTaskDetailConsignmentNumber = null;
        target.tvTaskDetailConsignmentType = null;
        target.llTaskDetailConsignmentDetail = null;
        target.llTaskDetailConsumerPersonalDetail = null;
        target.tvTaskDetailConsignmentAmountType = null;
        target.tvTaskDetailConsignmentAmount = null;
        target.llTaskDetailConsignmentAmount = null;
        target.rlTaskDetailScrollviewChild = null;
        target.rlTaskDetailFooter = null;
        target.llTaskDetailFooter = null;
        target.dividerTaskDetailFooter = null;
        target.tvFooterDelivered = null;
        target.tvFooterUndelivered = null;
        target.tvFooterUndeliveredRetained = null;
        target.vTaskDetailConsignmentAmountDivider = null;
        target.vTaskDetailConsumerPersonalDetailDivider = null;
        target.vTaskDetailConsignmentDetailDivider = null;
        target.tvTaskDetailConsignmentStatusStaticText = null;
        target.tvTaskDetailConsignmentStatusDynamicText = null;
        target.llTaskDetailConsignmentStatus = null;
        target.tvTaskDetailConsignmentStatusDateTime = null;
        target.svTaskDetailScrollview = null;
        target.toolbar = null;
        target.llCodCheckboxLayout = null;
        target.cbIsCod = null;
        target.mapNavigation = null;

        // Each anonymous listener captures target, so removing the listeners stops the footer
        // views from keeping the fragment reachable.
        view7f0907a6.setOnClickListener(null);
        view7f0907a6 = null;
        view7f0907a9.setOnClickListener(null);
        view7f0907a9 = null;
        view7f0907aa.setOnClickListener(null);
        view7f0907aa = null;
    }
}
