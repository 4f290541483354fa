/*
 * Shows booking consignments in a RecyclerView, one row per consignment with its reference number.
 * Each row's background is tinted by whether the same consignment is also in the selection list
 * given at construction. onCreateViewHolder inflates the row and builds a holder that keeps the
 * adapter's context, and onBindViewHolder fills in the text and the colour. Tapping a row's edit
 * icon opens the edit-details fragment through the hosting activity, passing the row's adapter
 * position. Both lists are kept by reference, so the caller's later changes appear only after the
 * caller notifies the adapter.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.BookingConsignment;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.fragments.EditBookingConsignmentDetailsFragment;

import java.util.List;

public class BookingAddConsignmentItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for colour lookups and handed to every holder, which casts it to MainLandingActivity to
     * switch fragments, so it must be that activity.
     */
    private Context context;
    private List<BookingConsignment> pickupConsignmentList;
    /**
     * Membership is tested with List.contains, so the selected tint depends on
     * BookingConsignment's equals rather than on the row position.
     */
    private List<BookingConsignment> selectedPickupConsignmentList;

    public BookingAddConsignmentItemAdapter(Context context, List<BookingConsignment> pickupConsignmentList,
                                            List<BookingConsignment> selectedpickupConsignmentList) {

        this.context = context;
        this.selectedPickupConsignmentList = selectedpickupConsignmentList;
        this.pickupConsignmentList = pickupConsignmentList;
    }

    @Override
    public int getItemCount() {
        // The row count follows the caller's list directly; a size change needs a notify call from
        // the caller to reach the view.
        return pickupConsignmentList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        BookingConsignment bookingConsignment = pickupConsignmentList.get(position);
        PickUpAddConsignmentViewHolder pickUpAddConsignmentViewHolder = (PickUpAddConsignmentViewHolder) viewHolder;
        pickUpAddConsignmentViewHolder.bindView(bookingConsignment.getReference_number());
        // Both branches set a colour, so a recycled row never keeps the tint of the consignment it
        // showed before.
        if (selectedPickupConsignmentList.contains(pickupConsignmentList.get(position))) {
            pickUpAddConsignmentViewHolder.parentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.pickup_consignment_list_item_selected_state));
        } else {
            pickUpAddConsignmentViewHolder.parentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.pickup_consignment_list_item_normal_state));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pickup_consignment_index, parent, false);
        // The holder gets the adapter's context, not the parent's, because the edit path needs the
        // activity instance.
        return new PickUpAddConsignmentViewHolder(context, view);
    }

    private class PickUpAddConsignmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView referenceNumber, eBookingNumber;
        ImageView editButton;
        LinearLayout parentLayout;
        private Context context;

        PickUpAddConsignmentViewHolder(Context context, View v) {
            super(v);
            this.context = context;
            eBookingNumber = (TextView) v.findViewById(R.id.tv_pickup_consignment_ebooking_number);
            referenceNumber = (TextView) v.findViewById(R.id.tv_pickup_consignment_reference_number);
            editButton = (ImageView) v.findViewById(R.id.iv_pickup_add_consignment_edit);
            parentLayout = (LinearLayout) v.findViewById(R.id.rv_pickup_consignment_item_parent_layout);
            // The listener is registered only on the edit icon, so taps elsewhere in the row do
            // nothing.
            editButton.setOnClickListener(this);
        }

        void bindView(String referenceNumberStr) {
            // A null reference number is shown as empty text, so a recycled row does not keep the
            // previous row's number.
            if (referenceNumberStr != null) {
                referenceNumber.setText(referenceNumberStr);
            } else {
                referenceNumber.setText("");
            }
        }

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.iv_pickup_add_consignment_edit:
                    loadEditDetailScreen();
                    break;
            }
        }

        private void loadEditDetailScreen() {
            EditBookingConsignmentDetailsFragment editBookingConsignmentDetailsFragment = EditBookingConsignmentDetailsFragment.newInstance();
            Bundle bundle = new Bundle();
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being
            // removed or laid out again, and that value is passed on as is.
            bundle.putInt("PICKUP_ADD_CONSIGNMENT_ITEM_CLICKED_POSITION", getAdapterPosition());
            editBookingConsignmentDetailsFragment.setArguments(bundle);
            ((MainLandingActivity) context).switchFragment(((MainLandingActivity) context).getSupportFragmentManager(), editBookingConsignmentDetailsFragment, context.getString(R.string.fragment_edit_booking_consignment_details_tag), "ADD");
        }
    }
}
