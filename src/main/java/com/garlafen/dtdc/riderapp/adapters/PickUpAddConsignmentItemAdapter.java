/*
 * Lists pickup consignments with their e-booking and reference numbers and tints rows that also
 * appear in a separate selected list. Both lists are held by reference, so the caller changes the
 * selection by editing the selected list and notifying the adapter. Each row has an edit icon that
 * opens EditPickupConsignmentDetailsFragment through MainLandingActivity, passing the row's
 * adapter position. In reverse mode the icon is hidden on every row.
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.PickupConsignment;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.fragments.EditPickupConsignmentDetailsFragment;

import java.util.List;

public class PickUpAddConsignmentItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Items in display order; the position handed to the edit screen indexes this list.
     */
    private List<PickupConsignment> pickupConsignmentList;
    /**
     * Membership decides the highlighted background; the check uses PickupConsignment's equals.
     */
    private List<PickupConsignment> selectedPickupConsignmentList;
    /**
     * Must be a MainLandingActivity, since the edit click casts it to one.
     */
    private Context                 context;
    private boolean                 isReverse;



    public PickUpAddConsignmentItemAdapter(Context context, List<PickupConsignment> pickupConsignmentList, List<PickupConsignment> selectedpickupConsignmentList, boolean isReverse) {
        this.context = context;
        this.selectedPickupConsignmentList = selectedpickupConsignmentList;
        this.pickupConsignmentList = pickupConsignmentList;
        this.isReverse = isReverse;
    }

    @Override
    public int getItemCount() {
        return pickupConsignmentList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        final PickupConsignment pickupConsignment = pickupConsignmentList.get(position);
        final PickUpAddConsignmentViewHolder holder = (PickUpAddConsignmentViewHolder) viewHolder;
        // bindView takes the reference number first and the e-booking number second.
        holder.bindView(pickupConsignment.getReference_number(), pickupConsignment.getEbooking_number());
        // Both branches set a color, so a recycled row never keeps a stale highlight.
        if (selectedPickupConsignmentList.contains(pickupConsignmentList.get(position)))
            holder.parentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.pickup_consignment_list_item_selected_state));
        else
            holder.parentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.pickup_consignment_list_item_normal_state));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.
                from(viewGroup.getContext())
                .inflate(R.layout.pickup_consignment_index, viewGroup, false);
        // The adapter's context, not the parent's, goes to the holder, because the holder uses it
        // for the fragment switch.
        return new PickUpAddConsignmentViewHolder(context, v);
    }


    private class PickUpAddConsignmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView         eBookingNumber;
        TextView         referenceNumber;
        ImageView        editButton;
        LinearLayout     parentLayout;
        private Context context;

        PickUpAddConsignmentViewHolder(Context context, View v) {
            super(v);
            this.context = context;
            this.eBookingNumber = v.findViewById(R.id.tv_pickup_consignment_ebooking_number);
            this.referenceNumber = v.findViewById(R.id.tv_pickup_consignment_reference_number);
            this.editButton = v.findViewById(R.id.iv_pickup_add_consignment_edit);
            this.parentLayout = v.findViewById(R.id.rv_pickup_consignment_item_parent_layout);
            // Set once per holder; the clicked row is found through getAdapterPosition at click
            // time rather than at bind time.
            editButton.setOnClickListener(this);
        }

        void bindView(String referenceNumber, String eBookingNumber) {
            // Null numbers become empty text so a recycled row does not keep the previous item's
            // value.
            if (eBookingNumber != null) {
                this.eBookingNumber.setText(eBookingNumber);
            } else {
                this.eBookingNumber.setText("");
            }
            if (referenceNumber != null) {
                this.referenceNumber.setText(referenceNumber);
            } else {
                this.referenceNumber.setText("");
            }
            // isReverse is fixed for the adapter, so every row gets the same visibility and no
            // reset to visible is needed.
            if (isReverse) {
                editButton.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_pickup_add_consignment_edit:
                    loadEditDetailScreen();
                    break;
            }
        }

        private void loadEditDetailScreen() {
            // The fragment reads the clicked position from its arguments under this key;
            // getAdapterPosition gives RecyclerView.NO_POSITION (-1) when the row is no longer
            // bound to the adapter.
            EditPickupConsignmentDetailsFragment fragmentEditDetails = EditPickupConsignmentDetailsFragment.newInstance();
            Bundle clickedItemBundle = new Bundle();
            clickedItemBundle.putInt("PICKUP_ADD_CONSIGNMENT_ITEM_CLICKED_POSITION",
                    getAdapterPosition());
            // Arguments are set before the switch so the fragment has them when it starts; the
            // switch uses the edit-details tag and the "ADD" mode.
            fragmentEditDetails.setArguments(clickedItemBundle);
            ((MainLandingActivity) context).switchFragment(
                    ((MainLandingActivity) context).getSupportFragmentManager(),
                    fragmentEditDetails,
                    context.getString(R.string.fragment_edit_details_pickup_tag),
                    "ADD");
        }
    }

}
