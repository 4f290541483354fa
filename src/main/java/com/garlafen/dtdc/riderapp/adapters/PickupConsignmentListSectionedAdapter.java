/*
 * Shows pickup consignments in two sections, picked up (section 0) and pending (section 1), on top
 * of SectionedRecyclerViewAdapter, which calls for the section count, per-section item counts, and
 * header and item bindings. Headers show a title and the section's item count. Rows show only the
 * reference number, and hyperlocal pending rows add a copy icon that puts that number on the
 * clipboard. refreshAdapter replaces both lists together. Most methods catch any exception, log it
 * and report it as non-fatal instead of crashing.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.PickupConsignment;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;

import java.util.List;

public class PickupConsignmentListSectionedAdapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {

    private List<PickupConsignment> pickedUpConsignments;
    private List<PickupConsignment> pendingConsignments;
    /**
     * Chooses the pending header title: "pending consignments" once scanning has happened,
     * otherwise "consignments to pickup".
     */
    private boolean                 isConsignmentScanned;
    /**
     * When true, pending rows show a copy button.
     */
    private boolean                 isHyperLocal;
    private Context                 context;
    public PickupConsignmentListSectionedAdapter(Context context, List<PickupConsignment> pickedUpConsignments, List<PickupConsignment> pendingConsignments, boolean isConsignmentScanned, boolean isHyperLocal) {
        try {
            this.context = context;
            this.pickedUpConsignments = pickedUpConsignments;
            this.pendingConsignments = pendingConsignments;
            this.isConsignmentScanned = isConsignmentScanned;
            this.isHyperLocal = isHyperLocal;
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public int getSectionCount() {
        // The count comes from a constant, but only sections 0 and 1 map to lists here; any other
        // section reports zero items and an empty header.
        return Const.PICKUP_CONSIGNMENT_SECTIONS;
    }

    @Override
    public int getItemCount(int section) {
        try {
            switch (section) {
                case 0:
                    // The picked-up list has no null check; a null list throws, the exception is
                    // caught and the section counts as zero, while a null pending list gives zero
                    // directly.
                    return this.pickedUpConsignments.size();
                case 1:
                    return this.pendingConsignments != null ? this.pendingConsignments.size() : 0;
                default:
                    return 0;
            }
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return 0;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        try {
            SectionViewHolder headerViewHolder = (SectionViewHolder) holder;
            int section_set;
            String title;
            switch (section) {
                case 0:
                    title = context.getString(R.string.picked_up_consignments);
                    section_set = this.pickedUpConsignments.size();
                    break;
                case 1:
                    title = isConsignmentScanned ? context.getString(R.string.pending_consignments) : context.getString(R.string.consignments_to_pickup);
                    section_set = this.pendingConsignments != null ? this.pendingConsignments.size() : 0;
                    break;
                default:
                    title = "";
                    section_set = 0;
            }

            headerViewHolder.tvSectionTitle.setText(title);
            // A zero count shows an empty label instead of "0"; for example, three pending items
            // show "3".
            if (section_set != 0) {
                headerViewHolder.tvConsignmentCount.setText(String.valueOf(section_set));
            } else {
                headerViewHolder.tvConsignmentCount.setText("");
            }
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int section, final int relativePosition, final int absolutePosition) {
        try {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Both icons are hidden on every bind, so only hyperlocal pending rows turn copy back
            // on and recycled rows never keep it.
            itemViewHolder.ivEdit.setVisibility(View.GONE);
            itemViewHolder.ivCopy.setVisibility(View.GONE);
            switch (section) {
                case 0:
                    // relativePosition is the row's index within its own section, so it indexes
                    // that section's list directly.
                    if (this.pickedUpConsignments != null && this.pickedUpConsignments.size() != 0) {
                        itemViewHolder.referenceNumber.setText(pickedUpConsignments.get(relativePosition).getReference_number());
                    }
                    break;
                case 1:
                    if (this.pendingConsignments != null && this.pendingConsignments.size() != 0) {
                        itemViewHolder.referenceNumber.setText(pendingConsignments.get(relativePosition).getReference_number());
                        if (isHyperLocal) {
                            itemViewHolder.ivCopy.setVisibility(View.VISIBLE);
                            // The listener reads the list at click time, so after refreshAdapter
                            // it copies from the new pending list at the same relative position.
                            itemViewHolder.ivCopy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                    // The first argument is the clip's label; the copied text is
                                    // the reference number.
                                    ClipData clip = ClipData.newPlainText("Copied Reference Number", pendingConsignments.get(relativePosition).getReference_number());
                                    clipboard.setPrimaryClip(clip);
                                    ContextExtentionsKt.showToast(context, "Reference Number Copied");
                                }
                            });
                        }
                    }
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View SectionView;
        // view type -2 is the section header
        int resID = (viewType == -2)
                ? R.layout.pickup_consignment_section_layout
                : R.layout.pickup_consignment_index;
        // Headers get SectionViewHolder and every other type gets ItemViewHolder, matching the
        // casts in the two bind methods; if inflation fails, the error is reported and null is
        // returned.
        try {
            SectionView = LayoutInflater.from(parent.getContext()).inflate(resID, parent, false);
            return viewType == -2 ? new SectionViewHolder(SectionView) : new ItemViewHolder(SectionView);
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    /**
     * Replaces both lists and rebinds everything; a null pending list is allowed and shows an
     * empty pending section.
     */
    public void refreshAdapter(List<PickupConsignment> pickedupConsignments, List<PickupConsignment> pendingConsignments){
        try {
            this.pickedUpConsignments = pickedupConsignments;
            this.pendingConsignments = pendingConsignments;
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Header holder with two labels, looked up directly with findViewById.
     */
    private static class SectionViewHolder extends RecyclerView.ViewHolder {
        TextView tvSectionTitle      = null;
        TextView tvConsignmentCount  = null;
        private SectionViewHolder(View itemView) {
            super(itemView);
            try {
                tvSectionTitle = itemView.findViewById(R.id.tv_section_title);
                tvConsignmentCount = itemView.findViewById(R.id.tv_consignment_count);
            }catch (Exception e){
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

    }

    /**
     * ButterKnife.bind fills these fields through the ItemViewHolder_ViewBinding class, which
     * assigns them directly, so they must stay non-private.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_pickup_consignment_ebooking_number)
        TextView     eBookingNumber;
        @BindView(R.id.tv_pickup_consignment_reference_number)
        TextView     referenceNumber;
        @BindView(R.id.iv_pickup_add_consignment_edit)
        ImageView    ivEdit;
        @BindView(R.id.rv_pickup_consignment_item_parent_layout)
        LinearLayout parentLayout;
        @BindView(R.id.iv_pickup_add_consignment_copy)
        ImageView ivCopy;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Clears both numbers and hides edit; copy visibility is left to onBindViewHolder.
         */
        public void clear() {
            eBookingNumber.setText("");
            referenceNumber.setText("");
            ivEdit.setVisibility(View.GONE);
        }
    }
}
