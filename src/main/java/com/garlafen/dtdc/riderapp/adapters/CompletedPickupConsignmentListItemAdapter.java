/*
 * Lists the consignments of a completed pickup, one row each with reference number and service
 * type, and falls back to a single placeholder row showing the no-data string when the list is
 * empty. getItemCount and getItemViewType both key off the list size, onCreateViewHolder inflates
 * one of two layouts by that view type, and onBindViewHolder casts the holder back to the matching
 * class before filling it. The list is held by reference, so its size is read afresh on every
 * call. Most steps catch exceptions and report them as non-fatal instead of crashing the list.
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
import com.garlafen.dtdc.riderapp.models.PickupConsignment;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;

import java.util.List;

public class CompletedPickupConsignmentListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Marks the placeholder row; it must differ from 0, which the base getItemViewType returns for
     * ordinary rows.
     */
    private static final int EMPTY_VIEW = 10;
    private Context context;
    private List<PickupConsignment> pickupConsignmentList;

    public CompletedPickupConsignmentListItemAdapter(Context context, List<PickupConsignment> pickupConsignmentList) {
        try {
            this.context = context;
            this.pickupConsignmentList = pickupConsignmentList;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item so that the placeholder row is drawn: 0
        // consignments give 1, and 4 give 4.
        return pickupConsignmentList.size() == 0 ? 1 : pickupConsignmentList.size();
    }

    @Override
    public int getItemViewType(int position) {
        try {
            if (pickupConsignmentList.size() == 0) {
                return EMPTY_VIEW;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        // Non-empty lists fall through to the base type, 0, which onCreateViewHolder treats as a
        // consignment row.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        try {
            if (viewType == EMPTY_VIEW) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_recycler_view, parent, false);
                return new CompletedPickupConsignmentListItemAdapter.EmptyViewHolder(view);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.completed_task_consignment_list_item_index, parent, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return new CompletedConsignmentListItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder != null)
            try {
                // The view type decides the cast, so it has to match the holder class that
                // onCreateViewHolder built for that type.
                if (holder.getItemViewType() == EMPTY_VIEW) {
                    ((CompletedPickupConsignmentListItemAdapter.EmptyViewHolder) holder).tvEmptyRecyclerViewTitle.setText(context.getString(R.string.no_data_available));
                } else {
                    CompletedConsignmentListItemViewHolder holderNew = (CompletedConsignmentListItemViewHolder) holder;
                    // Position indexes the list directly; this is in range because this branch
                    // runs only when the list is non-empty and getItemCount equals its size.
                    PickupConsignment consignment = pickupConsignmentList.get(position);
                    holderNew.tvConsignmentReferenceNumber.setText(consignment.getReference_number());
                    // The service type view is shown when the type id is present and non-empty,
                    // but its text is the type name; otherwise it is set to GONE, so a recycled
                    // row does not keep an earlier name.
                    if (consignment.getService_type_id() != null && !consignment.getService_type_id().equalsIgnoreCase("")) {
                        holderNew.tvConsigmentServiceType.setVisibility(View.VISIBLE);
                        holderNew.tvConsigmentServiceType.setText(consignment.getService_type_name());
                    } else {
                        holderNew.tvConsigmentServiceType.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_empty_recycler_view_title)
        TextView tvEmptyRecyclerViewTitle;

        EmptyViewHolder(View view) {
            super(view);
            try {
                ButterKnife.bind(this, view);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    /**
     * Holder for one consignment row; ButterKnife.bind fills both fields through the matching
     * binding class, and a bind failure is reported rather than thrown.
     */
    class CompletedConsignmentListItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_pickup_consignment_reference_number)
        TextView tvConsignmentReferenceNumber;
        @BindView(R.id.tv_pickup_consignment_service_type)
        TextView tvConsigmentServiceType;

        CompletedConsignmentListItemViewHolder(View itemView) {
            super(itemView);
            try {
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }
}
