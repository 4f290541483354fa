/*
 * Lists a pickup's consignments for label printing as a non-document section followed by a
 * document section, each led by a header row showing its count. The constructor sorts the list and
 * splits consignments into the two section lists by load type; getItemCount and
 * getPositionInListForConsignments use those sizes to map adapter rows onto the sorted list.
 * Selection state lives on the consignment objects and is changed by the select-all box, by row
 * check boxes and by selectSeries. Each click handler notifies the fragment through
 * OnItemSelectedListener and rebinds every row. getSelectedPickupConsignments returns the selected
 * consignments that also pass the print rule.
 */
package com.garlafen.dtdc.riderapp.features.print_label;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.interfaces.OnItemSelectedListener;
import com.garlafen.dtdc.riderapp.models.PickupConsignment;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment;
import com.garlafen.dtdc.riderapp.utils.ConsignmentExtentionKt;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ViewExtentionsKt;

import java.util.ArrayList;
import java.util.List;

public class PrintLabelsAdapter extends RecyclerView.Adapter<PrintLabelsAdapter.PrintLabelViewHolder> {

    /**
     * Item rows and selection loops all read this sorted list; the two section lists below hold
     * the same objects but are read only for their sizes.
     */
    private List<PickupConsignment> pickupConsignments;
    private List<PickupConsignment> docPickupConsignments;
    private List<PickupConsignment> nondocPickupConsignments;
    /**
     * Checked state of the non-document select-all box, recomputed with
     * areAllNonDocConsignmentsSelected after row clicks and in markPrintedConsignments.
     */
    private boolean selectAllChecked = false;
    private RiderFragment fragment;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean isAdHocTask = false;
    private final PickupTask pickupTask;

    /**
     * The fragment must implement OnItemSelectedListener, or the cast below throws
     * ClassCastException while the adapter is being built.
     */
    public PrintLabelsAdapter(RiderFragment fragment, List<PickupConsignment> pickupConsignments, PickupTask pickupTask) {
        this.pickupConsignments = pickupConsignments;
        // The field is replaced by the list returned from sortPickupsByLoadTypeDescending.
        this.pickupConsignments = ConsignmentExtentionKt.sortPickupsByLoadTypeDescending(pickupConsignments);
        this.docPickupConsignments = new ArrayList<>();
        this.nondocPickupConsignments = new ArrayList<>();
        this.isAdHocTask = pickupTask.isSelfAdded();
        this.pickupTask = pickupTask;
        this.fragment = fragment;
        onItemSelectedListener = (OnItemSelectedListener) fragment;
        // This loop walks the list as passed in. Only load types equal to NON-DOCUMENT or
        // DOCUMENT, ignoring case, enter a section; other or null types stay only in the sorted
        // list. Non-documents start selectable, documents do not, and all start unselected.
        for (PickupConsignment pickupConsignment : pickupConsignments) {
            if (pickupConsignment.getLoad_type() != null) {

                if (pickupConsignment.getLoad_type().equalsIgnoreCase("NON-DOCUMENT")) {
                    pickupConsignment.setSelectable(true);
                    pickupConsignment.setSelected(false);
                    nondocPickupConsignments.add(pickupConsignment);
                } else if (pickupConsignment.getLoad_type().equalsIgnoreCase("DOCUMENT")) {
                    pickupConsignment.setSelectable(false);
                    pickupConsignment.setSelected(false);
                    docPickupConsignments.add(pickupConsignment);
                }
            }
        }
    }

    @Override
    public PrintLabelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PrintLabelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.print_label_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final PrintLabelViewHolder holder, int position) {
        // This block runs when position equals the non-document count and documents exist; it does
        // not return, so the branches below still run for the same row.
        if (position == nondocPickupConsignments.size() && docPickupConsignments.size() > 0) {
            holder.rlHeader.setVisibility(View.VISIBLE);
            holder.rlSelect.setVisibility(View.GONE);
            holder.headerSpace.setVisibility(View.VISIBLE);
            holder.cbSelectItem.setVisibility(View.GONE);
            holder.tvItemCnNo.setVisibility(View.VISIBLE);
            holder.tvLoadType.setText(fragment.getString(R.string.document_heading));
            holder.tvCount.setText(String.valueOf(docPickupConsignments.size()));
            holder.cbSelectItem.setOnClickListener(view -> {
                if (((AppCompatCheckBox) view).isChecked()) {
                    for (PickupConsignment consignment : pickupConsignments) {
                        consignment.setSelected(true);
                    }
                } else {
                    for (PickupConsignment consignment : pickupConsignments) {
                        consignment.setSelected(false);
                    }
                }
            });
        }

        // Checking or clearing the box sets every NON-DOCUMENT consignment selectable and marks it
        // selected or unselected, leaving documents as they are. It then notifies the fragment and
        // rebinds so each row box shows the new state.
        holder.cbSelectAll.setOnClickListener(view -> {
            selectAllChecked = ((AppCompatCheckBox) view).isChecked();
            if (selectAllChecked) {
                for (PickupConsignment consignment : pickupConsignments) {
                    if ("NON-DOCUMENT".equalsIgnoreCase(consignment.getLoad_type())) {
                        consignment.setSelectable(true);
                        consignment.setSelected(true);
                    }
                }
            } else {
                for (PickupConsignment consignment : pickupConsignments) {
                    if ("NON-DOCUMENT".equalsIgnoreCase(consignment.getLoad_type())) {
                        consignment.setSelectable(true);
                        consignment.setSelected(false);
                    }
                }
            }
            onItemSelectedListener.onItemSelectedListener();
            notifyDataSetChanged();
        });

        // Row 0 is the non-document header whenever that section exists. The select box shows for
        // a self-added task with adhoc label print enabled, or when RiderUtils allows printing for
        // scheduled pickups.
        if (nondocPickupConsignments.size() > 0 && position == 0) {
            boolean adhocLabelPrint = pickupTask.isAdhocLabelPrint();
            boolean isAllowed =  (isAdHocTask && adhocLabelPrint) || (RiderUtils.isAllowPrintForScheduledPickup());
            ViewExtentionsKt.toggleVisibleGone(holder.rlSelect , isAllowed);

            holder.rlHeader.setVisibility(View.VISIBLE);
            holder.headerSpace.setVisibility(View.VISIBLE);
            holder.cbSelectItem.setVisibility(View.GONE);
            holder.tvItemCnNo.setVisibility(View.VISIBLE);
            holder.cbSelectAll.setVisibility(View.VISIBLE);
            holder.tvSelectAll.setVisibility(View.VISIBLE);
            holder.tvLoadType.setText(fragment.getString(R.string.non_document_heading));
            holder.tvCount.setText(String.valueOf(nondocPickupConsignments.size()));
            holder.llPickupItemDetail.setVisibility(View.GONE);
            holder.cbSelectAll.setChecked(selectAllChecked);
            // Header rows return before the item code, so they never read a consignment from the
            // list.
            return;
        }
        // The document header follows the non-document rows and their header. With 3 non-documents
        // and 2 documents it is row 3 + 1 = 4; with no non-documents it is row 0.
        if (docPickupConsignments.size() > 0 && position == nondocPickupConsignments.size() + getPositionAdditionForNonDoc(nondocPickupConsignments.size())) {
            holder.rlHeader.setVisibility(View.VISIBLE);
            holder.rlSelect.setVisibility(View.GONE);
            holder.cbSelectAll.setVisibility(View.GONE);
            holder.tvSelectAll.setVisibility(View.GONE);
            holder.headerSpace.setVisibility(View.VISIBLE);
            holder.cbSelectItem.setVisibility(View.GONE);
            holder.tvItemCnNo.setVisibility(View.VISIBLE);
            holder.tvLoadType.setText(fragment.getString(R.string.document_heading));
            holder.tvCount.setText(String.valueOf(docPickupConsignments.size()));
            holder.llPickupItemDetail.setVisibility(View.GONE);
            return;
        }
        holder.rlHeader.setVisibility(View.GONE);
        // The index assumes non-documents come first in the sorted list. With 3 non-documents and
        // 2 documents: row 1 gives 0, row 3 gives 2, row 5 gives 3, row 6 gives 4.
        int positionInListForConsignments = getPositionInListForConsignments(position, docPickupConsignments.size(), nondocPickupConsignments.size());
        String load_type = pickupConsignments.get(positionInListForConsignments).getLoad_type();
        // Non-document rows show a 1-based number from the sorted index plus a green check once
        // printed. Other rows show only the reference and clear any drawable a recycled view still
        // holds.
        if (load_type != null && load_type.equalsIgnoreCase("NON-DOCUMENT")) {
            holder.tvItemCnNo.setText(String.format("%d. %s", positionInListForConsignments + 1, pickupConsignments.get(positionInListForConsignments).getReference_number()));
            int drawable = pickupConsignments.get(positionInListForConsignments).isPrinted() ? R.drawable.ic_check_circle_green_12dp : 0;
            holder.tvItemCnNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
        } else {
            holder.tvItemCnNo.setText(pickupConsignments.get(positionInListForConsignments).getReference_number());
            holder.tvItemCnNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        if (pickupConsignments.get(positionInListForConsignments).isSelectable()) {
            holder.cbSelectItem.setVisibility(View.VISIBLE);
        } else {
            holder.cbSelectItem.setVisibility(View.GONE);
        }
        holder.cbSelectItem.setChecked(pickupConsignments.get(positionInListForConsignments).isSelected());

        // The lambda captures this row's list index, so a click changes the consignment bound
        // here. It then recomputes the select-all flag, notifies the fragment and rebinds.
        holder.cbSelectItem.setOnClickListener(view -> {
            boolean selected = ((AppCompatCheckBox) view).isChecked();
            pickupConsignments.get(positionInListForConsignments).setSelected(selected);
            selectAllChecked = areAllNonDocConsignmentsSelected(pickupConsignments);
            onItemSelectedListener.onItemSelectedListener();
            notifyDataSetChanged();
        });
        holder.llPickupItemDetail.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true when no non-document is unselected, including a list with no non-documents at
     * all.
     */
    private boolean areAllNonDocConsignmentsSelected(List<PickupConsignment> pickupConsignments) {
        for (PickupConsignment consignment : pickupConsignments) {
            if ("NON-DOCUMENT".equalsIgnoreCase(consignment.getLoad_type()) && !consignment.isSelected())
                return false;
        }
        return true;
    }

    @Override
    public int getItemCount() {
        // Adds one header row per non-empty section: 3 non-documents and 2 documents give 5 + 2 =
        // 7 rows.
        int itemCount = pickupConsignments.size();
        if (nondocPickupConsignments.size() > 0)
            itemCount++;
        if (docPickupConsignments.size() > 0)
            itemCount++;
        return itemCount;
    }

    public List<PickupConsignment> getSelectedPickupConsignments() {
        List<PickupConsignment> selectedConsignments = new ArrayList<>();

        // A null list yields an empty result rather than failing.
        if (pickupConsignments == null) {
            return selectedConsignments;
        }

        for (PickupConsignment pickupConsignment : pickupConsignments) {
            boolean isConsignmentSelected = pickupConsignment.isSelected();
            boolean isValidConsignment = isConsignmentValidForLabelPrint(pickupConsignment);
            if (isConsignmentSelected && isValidConsignment) {
                selectedConsignments.add(pickupConsignment);
            }
        }
        return selectedConsignments;
    }

    /**
     * A non-document consignment always qualifies. A document consignment qualifies only when the
     * task is in the LTL customer category and its load type is non-document.
     */
    private boolean isConsignmentValidForLabelPrint(PickupConsignment pickupConsignment) {
        boolean isLTLEnabled = pickupTask.isCustomerCategoryLtl();
        boolean isLoadTypeNonDocument = pickupTask.isLoadTypeNonDoc();
        boolean isNonDocument = pickupConsignment.getLoad_type() != null && pickupConsignment.getLoad_type().equalsIgnoreCase("NON-DOCUMENT");
        return isNonDocument || (isLTLEnabled && isLoadTypeNonDocument);
    }

    public int getNonDocConsignmentsSize() {
        return nondocPickupConsignments.size();
    }

    /**
     * Clears every selection, makes consignments selectable only where the print rule allows, then
     * selects a 1-based inclusive range of the sorted list. start must be at least 1 and end at
     * most the list size.
     */
    public void selectSeries(int start, int end) {
        for (PickupConsignment consignment : pickupConsignments ) {
            if(isConsignmentValidForLabelPrint(consignment)) {
                consignment.setSelectable(true);
                consignment.setSelected(false);
            } else {
                consignment.setSelectable(false);
                consignment.setSelected(false);
            }
        }
        // start 2 and end 4 select indices 1, 2 and 3. They are selected whatever their validity;
        // getSelectedPickupConsignments filters invalid ones later.
        for (int i = start - 1; i < end; i++) pickupConsignments.get(i).setSelected(true);
        notifyDataSetChanged();
    }

    class PrintLabelViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_pickup_item_detail)
        LinearLayout llPickupItemDetail;
        @BindView(R.id.rl_header)
        RelativeLayout rlHeader;
        @BindView(R.id.tv_load_type)
        TextView tvLoadType;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.rl_select)
        RelativeLayout rlSelect;
        @BindView(R.id.cb_select_all)
        AppCompatCheckBox cbSelectAll;
        @BindView(R.id.tv_select_all)
        TextView tvSelectAll;
        @BindView(R.id.header_space)
        Space headerSpace;
        @BindView(R.id.cb_select_item)
        AppCompatCheckBox cbSelectItem;
        @BindView(R.id.tv_item_cn_no)
        TextView tvItemCnNo;

        PrintLabelViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding class. The fields are
            // package-private so that class can assign them.
            ButterKnife.bind(this, itemView);
        }
    }

    public void markPrintedConsignments() {
        // Printed state is read from the consignments at bind time, so a rebind is enough to show
        // new check icons.
        selectAllChecked = areAllNonDocConsignmentsSelected(pickupConsignments);
        notifyDataSetChanged();
    }

    /**
     * Counts the non-document header row that comes before the document section.
     */
    private int getPositionAdditionForNonDoc(int nonDocPickupConsignmentSize) {
        return nonDocPickupConsignmentSize > 0 ? 1 : 0;
    }

    /**
     * Skips the header rows before a position. Rows inside the non-document section lose one.
     * Document rows lose two when both sections exist, or one when only documents exist. With no
     * headers the position is used as is.
     */
    private int getPositionInListForConsignments(int position, int docPickupConsignmentSize, int nonDocPickupConsignmentSize) {
        if (nonDocPickupConsignmentSize > 0 && position <= nonDocPickupConsignmentSize)
            return position - 1;
        if (docPickupConsignmentSize > 0 && nonDocPickupConsignmentSize > 0)
            return position - 2;
        if (nonDocPickupConsignmentSize == 0 && docPickupConsignmentSize > 0)
            return position - 1;
        return position;
    }
}
