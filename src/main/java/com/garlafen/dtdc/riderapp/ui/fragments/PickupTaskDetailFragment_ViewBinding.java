/*
 * Looks up the views of a pickup task detail layout under a given root view and stores them in the
 * fields of a PickupTaskDetailFragment. It also routes clicks on seven of those views to the
 * fragment's handler methods through debouncing listeners. The constructor does all binding in one
 * pass, and unbind later reverses it by nulling every field it set and detaching each listener it
 * attached. The seven click views are also kept in this object's own fields, because the
 * fragment's fields are cleared first but the listeners still have to be removed afterwards. A
 * second call to unbind throws, since the first call clears the target reference.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ncorti.slidetoact.SlideToActView;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.utils.widget.CounterView;

public class PickupTaskDetailFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views. It is non-null from construction until unbind, and its
     * null state is the only marker that the bindings have already been cleared.
     */
    private PickupTaskDetailFragment target;

    /**
     * These views carry listeners and are held here so unbind can still reach each one after the
     * matching fragment field has been set to null.
     */
    private View contactNumberClickTarget;
    private View footerProceedClickTarget;
    private View footerFailedClickTarget;
    private View btArrivedClickTarget;
    private View btResetClickTarget;
    private View pickupRescheduleClickTarget;
    private View downloadInvoiceClickTarget;

    /**
     * Each required lookup throws IllegalStateException if the id is absent under source or the
     * view is not of the expected type, so a layout missing any one of these ids cannot be bound
     * at all. The quoted description string is only used to name the field in that exception
     * message.
     */
    public PickupTaskDetailFragment_ViewBinding(final PickupTaskDetailFragment target, View source) {
        this.target = target;

        target.llClientName = Utils.findRequiredViewAsType(source, R.id.ll_client_name, "field 'llClientName'", LinearLayout.class);
        target.tvTaskDetailConsumerName = Utils.findRequiredViewAsType(source, R.id.tv_pickup_task_detail_consumer_name, "field 'tvTaskDetailConsumerName'", TextView.class);
        target.svTaskDetailScrollview = Utils.findRequiredViewAsType(source, R.id.sv_task_detail_scrollview, "field 'svTaskDetailScrollview'", ScrollView.class);
        target.rlTaskDetailScrollviewChild = Utils.findRequiredViewAsType(source, R.id.rl_task_detail_scrollview_child, "field 'rlTaskDetailScrollviewChild'", LinearLayout.class);
        target.llPickupDate = Utils.findRequiredViewAsType(source, R.id.ll_pickup_date, "field 'llPickupDate'", LinearLayout.class);
        target.tvPickupDate = Utils.findRequiredViewAsType(source, R.id.tv_pickup_date, "field 'tvPickupDate'", TextView.class);
        target.llDeliveryType = Utils.findRequiredViewAsType(source, R.id.ll_delivery_type, "field 'llDeliveryType'", LinearLayout.class);
        target.tvDeliveryType = Utils.findRequiredViewAsType(source, R.id.tv_delivery_type, "field 'tvDeliveryType'", TextView.class);
        target.llChargesToBeCollected = Utils.findRequiredViewAsType(source, R.id.ll_charges_to_be_collected, "field 'llChargesToBeCollected'", LinearLayout.class);
        target.tvChargesToBeCollected = Utils.findRequiredViewAsType(source, R.id.tv_charges_to_be_collected, "field 'tvChargesToBeCollected'", TextView.class);
        target.llReferenceNumber = Utils.findRequiredViewAsType(source, R.id.ll_reference_number, "field 'llReferenceNumber'", LinearLayout.class);
        target.tvReferenceNumber = Utils.findRequiredViewAsType(source, R.id.tv_reference_number, "field 'tvReferenceNumber'", TextView.class);
        target.llPickupCity = Utils.findRequiredViewAsType(source, R.id.ll_pickup_city, "field 'llPickupCity'", LinearLayout.class);
        target.tvDestCity = Utils.findRequiredViewAsType(source, R.id.tv_pickup_task_detail_dest_city, "field 'tvDestCity'", TextView.class);
        target.llTimeSlot = Utils.findRequiredViewAsType(source, R.id.ll_time_slot, "field 'llTimeSlot'", LinearLayout.class);
        target.tvTimeSlot = Utils.findRequiredViewAsType(source, R.id.tv_time_slot, "field 'tvTimeSlot'", TextView.class);
        target.llPickupId = Utils.findRequiredViewAsType(source, R.id.ll_pickup_id, "field 'llPickupId'", LinearLayout.class);
        target.tvPickupId = Utils.findRequiredViewAsType(source, R.id.tv_pickup_id, "field 'tvPickupId'", TextView.class);
        target.llItemDetail = Utils.findRequiredViewAsType(source, R.id.ll_item_detail, "field 'llItemDetail'", LinearLayout.class);
        target.tvItemDetail = Utils.findRequiredViewAsType(source, R.id.tv_item_detail, "field 'tvItemDetail'", TextView.class);
        // A view that is both a field and a click source is fetched once untyped, cast for the
        // field, kept for unbind and then given a listener. The local variable view is reused for
        // every such case below.
        View view = Utils.findRequiredView(source, R.id.ll_contact_number, "field 'llContactNumber' and method 'onCallClicked'");
        target.llContactNumber = Utils.castView(view, R.id.ll_contact_number, "field 'llContactNumber'", LinearLayout.class);
        contactNumberClickTarget = view;
        // The debouncing listener ignores a click that follows an already handled click too
        // closely, so a quick double tap calls onCallClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCallClicked(p0);
            }
        });
        target.tvContactNumber = Utils.findRequiredViewAsType(source, R.id.tv_contact_number, "field 'tvContactNumber'", TextView.class);
        target.llAddressName = Utils.findRequiredViewAsType(source, R.id.ll_address_name, "field 'llAddressName'", LinearLayout.class);
        target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
        target.llTaskType = Utils.findRequiredViewAsType(source, R.id.ll_task_type, "field 'llTaskType'", LinearLayout.class);
        target.tvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'tvTaskType'", TextView.class);
        target.llDescription = Utils.findRequiredViewAsType(source, R.id.ll_description, "field 'llDescription'", LinearLayout.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
        target.llPackagingRequired = Utils.findRequiredViewAsType(source, R.id.ll_is_packaging_required, "field 'llPackagingRequired'", LinearLayout.class);
        target.tvPackagingRequired = Utils.findRequiredViewAsType(source, R.id.tv_is_packaging_required, "field 'tvPackagingRequired'", TextView.class);
        target.llPickupAddress = Utils.findRequiredViewAsType(source, R.id.ll_pickup_address, "field 'llPickupAddress'", LinearLayout.class);
        target.tvTaskDetailConsumerAddress = Utils.findRequiredViewAsType(source, R.id.tv_pickup_task_detail_consumer_address, "field 'tvTaskDetailConsumerAddress'", TextView.class);
        target.rlTaskDetailFooter = Utils.findRequiredViewAsType(source, R.id.rl_task_detail_footer, "field 'rlTaskDetailFooter'", RelativeLayout.class);
        target.llTaskDetailFooter = Utils.findRequiredViewAsType(source, R.id.ll_task_detail_footer, "field 'llTaskDetailFooter'", LinearLayout.class);
        // Proceed, failed, arrived and download invoice all dispatch to the same onClick method.
        // The view passed in is therefore the fragment's only way to tell which of them was
        // pressed.
        view = Utils.findRequiredView(source, R.id.tv_footer_pickup_proceed, "field 'tvFooterPickupProceed' and method 'onClick'");
        target.tvFooterPickupProceed = Utils.castView(view, R.id.tv_footer_pickup_proceed, "field 'tvFooterPickupProceed'", TextView.class);
        footerProceedClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_footer_failed, "field 'tvFooterFailed' and method 'onClick'");
        target.tvFooterFailed = Utils.castView(view, R.id.tv_footer_failed, "field 'tvFooterFailed'", TextView.class);
        footerFailedClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.bt_arrived, "field 'btArrived' and method 'onClick'");
        target.btArrived = Utils.castView(view, R.id.bt_arrived, "field 'btArrived'", Button.class);
        btArrivedClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The field btReset is bound to the bt_adm_reschedule id and dispatches to onResetClick.
        // It does not use onRescheduleClicked, which is wired to ll_pickup_reschedule just below.
        view = Utils.findRequiredView(source, R.id.bt_adm_reschedule, "field 'btReset' and method 'onResetClick'");
        target.btReset = Utils.castView(view, R.id.bt_adm_reschedule, "field 'btReset'", Button.class);
        btResetClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onResetClick(p0);
            }
        });
        // This id is cast to Button, so the layout must declare ll_pickup_reschedule on a Button
        // or a subclass of it, otherwise the cast throws during binding.
        view = Utils.findRequiredView(source, R.id.ll_pickup_reschedule, "field 'btPickupReschedule' and method 'onRescheduleClicked'");
        target.btPickupReschedule = Utils.castView(view, R.id.ll_pickup_reschedule, "field 'btPickupReschedule'", Button.class);
        pickupRescheduleClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRescheduleClicked(p0);
            }
        });
        target.tvPickuptype = Utils.findRequiredViewAsType(source, R.id.tv_pickup_type, "field 'tvPickuptype'", TextView.class);
        // arrivedSlideAct and counterPiecesDelivered are bound as plain fields only, and this
        // class attaches no listener to either of them.
        target.arrivedSlideAct = Utils.findRequiredViewAsType(source, R.id.arrived_slide_act, "field 'arrivedSlideAct'", SlideToActView.class);
        target.llPieceInfo = Utils.findRequiredViewAsType(source, R.id.llPieceInfo, "field 'llPieceInfo'", LinearLayout.class);
        target.pieceTitleTv = Utils.findRequiredViewAsType(source, R.id.pieceTitleTv, "field 'pieceTitleTv'", TextView.class);
        target.piecePickedUp = Utils.findRequiredViewAsType(source, R.id.piecePickedUp, "field 'piecePickedUp'", TextView.class);
        target.txtTotalPieces = Utils.findRequiredViewAsType(source, R.id.txtTotalPieces, "field 'txtTotalPieces'", TextView.class);
        target.counterPiecesDelivered = Utils.findRequiredViewAsType(source, R.id.counterPiecesDelivered, "field 'counterPiecesDelivered'", CounterView.class);
        view = Utils.findRequiredView(source, R.id.tv_download_invoice, "field 'tvDownloadInvoice' and method 'onClick'");
        target.tvDownloadInvoice = Utils.castView(view, R.id.tv_download_invoice, "field 'tvDownloadInvoice'", Button.class);
        downloadInvoiceClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The document link views are stored as fields only, and no adapter or listener is set on
        // rvDocumentLinks here.
        target.llDocumentLinkList = Utils.findRequiredViewAsType(source, R.id.ll_document_link_list, "field 'llDocumentLinkList'", ConstraintLayout.class);
        target.rvDocumentLinks = Utils.findRequiredViewAsType(source, R.id.rv_document_links, "field 'rvDocumentLinks'", RecyclerView.class);
        target.llDocumentLink = Utils.findRequiredViewAsType(source, R.id.ll_document_link, "field 'llDocumentLink'", ConstraintLayout.class);
        target.tvDocumentLink = Utils.findRequiredViewAsType(source, R.id.tv_Document_link, "field 'tvDocumentLink'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local before clearing the field lets the fragment's fields still be
        // nulled through the local, while any repeated call finds null and throws.
        PickupTaskDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every view field assigned in the constructor is nulled here, so the fragment keeps no
        // reference to a view hierarchy that has been torn down.
        target.llClientName = null;
        target.tvTaskDetailConsumerName = null;
        target.svTaskDetailScrollview = null;
        target.rlTaskDetailScrollviewChild = null;
        target.llPickupDate = null;
        target.tvPickupDate = null;
        target.llDeliveryType = null;
        target.tvDeliveryType = null;
        target.llChargesToBeCollected = null;
        target.tvChargesToBeCollected = null;
        target.llReferenceNumber = null;
        target.tvReferenceNumber = null;
        target.llPickupCity = null;
        target.tvDestCity = null;
        target.llTimeSlot = null;
        target.tvTimeSlot = null;
        target.llPickupId = null;
        target.tvPickupId = null;
        target.llItemDetail = null;
        target.tvItemDetail = null;
        target.llContactNumber = null;
        target.tvContactNumber = null;
        target.llAddressName = null;
        target.tvAddressName = null;
        target.llTaskType = null;
        target.tvTaskType = null;
        target.llDescription = null;
        target.tvDescription = null;
        target.llPackagingRequired = null;
        target.tvPackagingRequired = null;
        target.llPickupAddress = null;
        target.tvTaskDetailConsumerAddress = null;
        target.rlTaskDetailFooter = null;
        target.llTaskDetailFooter = null;
        target.tvFooterPickupProceed = null;
        target.tvFooterFailed = null;
        target.toolbar = null;
        target.btArrived = null;
        target.btReset = null;
        target.btPickupReschedule = null;
        target.tvPickuptype = null;
        target.arrivedSlideAct = null;
        target.llPieceInfo = null;
        target.pieceTitleTv = null;
        target.piecePickedUp = null;
        target.txtTotalPieces = null;
        target.counterPiecesDelivered = null;
        target.tvDownloadInvoice = null;
        target.llDocumentLinkList = null;
        target.rvDocumentLinks = null;
        target.llDocumentLink = null;
        target.tvDocumentLink = null;

        // Listeners are removed only after the fragment fields are cleared, which works because
        // these views are held in this object's own fields. Setting the listener to null also
        // drops the anonymous listener's captured reference to the fragment.
        contactNumberClickTarget.setOnClickListener(null);
        contactNumberClickTarget = null;
        footerProceedClickTarget.setOnClickListener(null);
        footerProceedClickTarget = null;
        footerFailedClickTarget.setOnClickListener(null);
        footerFailedClickTarget = null;
        btArrivedClickTarget.setOnClickListener(null);
        btArrivedClickTarget = null;
        btResetClickTarget.setOnClickListener(null);
        btResetClickTarget = null;
        pickupRescheduleClickTarget.setOnClickListener(null);
        pickupRescheduleClickTarget = null;
        downloadInvoiceClickTarget.setOnClickListener(null);
        downloadInvoiceClickTarget = null;
    }
}
