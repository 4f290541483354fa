/*
 * Shows consignments added for direct delivery as rows with a delete button, one row per entry in
 * the list given to the constructor. The list is edited in place. Tapping a row's delete icon
 * removes that entry, redraws all rows and then asks the owning fragment to refresh its count
 * text. The row count always follows the list's current size.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.ui.fragments.DirectDeliveryAddConsignmentFragment;

import java.util.List;

public class DirectDeliveryAddConsignmentItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private DirectDeliveryAddConsignmentFragment directDeliveryAddConsignmentFragment;
    private List<Consignment> consignmentList;

    @Override
    public int getItemCount() {
        return consignmentList.size();
    }

    public DirectDeliveryAddConsignmentItemAdapter(Context context, DirectDeliveryAddConsignmentFragment directDeliveryAddConsignmentFragment, List<Consignment> consignmentList) {
        this.context = context;
        this.directDeliveryAddConsignmentFragment = directDeliveryAddConsignmentFragment;
        this.consignmentList = consignmentList;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        Consignment consignment = consignmentList.get(position);

        DirectDeliveryAddConsignmentViewHolder holder = (DirectDeliveryAddConsignmentViewHolder) viewHolder;
        // A null reference number still sets empty text, so a recycled row does not keep the
        // previous consignment's number.
        if (consignment.getReference_number() != null) {
            holder.referenceNumber.setText(consignment.getReference_number());
        } else {
            holder.referenceNumber.setText("");
        }

        // A new listener is set on every bind, replacing the one left from the row's earlier
        // consignment.
        holder.taskMoreOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not taken from the bind, because earlier
                // removals shift rows: after deleting row 0, the row bound at 2 now sits at 1.
                // NO_POSITION means the row is no longer laid out, so nothing is removed.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                consignmentList.remove(adapterPosition);
                // Every row is redrawn instead of one removal being animated, and the rebinding
                // gives each row its new position.
                notifyDataSetChanged();
                // This runs only after the list has shrunk, so the fragment is told of each
                // deletion once it has happened.
                directDeliveryAddConsignmentFragment.setConsignmentCountText();
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pickup_scan_consignment_index, viewGroup, false);
        return new DirectDeliveryAddConsignmentViewHolder(v);
    }

    class DirectDeliveryAddConsignmentViewHolder extends RecyclerView.ViewHolder {
        TextView referenceNumber;
        ImageView taskMoreOption;

        DirectDeliveryAddConsignmentViewHolder(View itemView) {
            super(itemView);
            referenceNumber = (TextView) itemView.findViewById(R.id.tv_pickup_consignment_reference_number);
            taskMoreOption = itemView.findViewById(R.id.iv_pickup_add_consignment_options);
            // The row layout comes from the pickup scan screen; here its option icon and word are
            // replaced with a delete icon and word.
            taskMoreOption.setImageResource(R.drawable.ic_new_delete);
            ((TextView) itemView.findViewById(R.id.tv_pickup_add_consignment_options)).setText(R.string.lbl_btnDelete);
        }
    }
}
