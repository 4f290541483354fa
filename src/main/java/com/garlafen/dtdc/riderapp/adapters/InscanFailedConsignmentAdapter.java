/*
 * Lists inscan-failed consignments, each row showing the reference number and the failure reason.
 * onCreateViewHolder inflates inscan_failed_consignment_item_layout and wraps it in an
 * InscanFailedConsignmentViewHolder whose fields ButterKnife fills, and onBindViewHolder then
 * copies the item at that position into them. The list is held by reference, so the caller must
 * notify the adapter after changing it.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.InscanFailedConsignment;

import java.util.List;

public class InscanFailedConsignmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<InscanFailedConsignment> inscanFailedConsignmentList;
    private Context context;

    public InscanFailedConsignmentAdapter(Context context, List<InscanFailedConsignment> inscanFailedConsignmentList) {
        this.context = context;
        this.inscanFailedConsignmentList = inscanFailedConsignmentList;
    }

    @Override
    public int getItemCount() {
        return inscanFailedConsignmentList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        InscanFailedConsignment consignment = inscanFailedConsignmentList.get(position);
        // The cast holds because onCreateViewHolder only ever creates this holder type and
        // getItemViewType is not overridden.
        InscanFailedConsignmentViewHolder inscanFailedConsignmentViewHolder = (InscanFailedConsignmentViewHolder) holder;
        inscanFailedConsignmentViewHolder.tvRefNum.setText(consignment.getReference_number());
        // A null reason clears the text, so a recycled view does not keep what it last showed.
        if (consignment.getReason() != null) {
            inscanFailedConsignmentViewHolder.tvFailureReason.setText(consignment.getReason());
        } else {
            inscanFailedConsignmentViewHolder.tvFailureReason.setText("");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.inscan_failed_consignment_item_layout, viewGroup, false);
        return new InscanFailedConsignmentViewHolder(context, itemView);
    }

    public class InscanFailedConsignmentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_refNum)
        TextView tvRefNum;
        @BindView(R.id.tv_failure_reason)
        TextView tvFailureReason;

        private Context context;

        InscanFailedConsignmentViewHolder(Context context, View v) {
            super(v);
            this.context = context;
            // Fills tvRefNum and tvFailureReason; this must happen before any bind reads them, and
            // a missing view throws here.
            ButterKnife.bind(this, v);
        }
    }
}
