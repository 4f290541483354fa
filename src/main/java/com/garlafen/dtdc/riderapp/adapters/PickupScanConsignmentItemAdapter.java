/*
 * Lists scanned pickup consignments by reference number, each with an options menu to edit, copy
 * or delete it. Flags given to the constructor decide which menu items are visible and which
 * screen an edit opens. Editing either opens a dialog on the owning fragment or switches to an ad
 * hoc or a standard edit fragment. Copying hands the row position to the fragment. Deleting asks
 * the view model to remove the entry from the local database. Only when that succeeds does the
 * adapter update its lists, post two EventBus events and refresh the fragment's count text.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.data.local.ScannedPickupDbViewModel;
import com.garlafen.dtdc.riderapp.events.AddPickupConsginmentEvent;
import com.garlafen.dtdc.riderapp.events.PickupConsginmentEvent;
import com.garlafen.dtdc.riderapp.models.PickupConsignment;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.fragments.AdHocPickupConsignmentDetailsFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.EditPickupConsignmentDetailsFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.PickupScanConsignmentFragment;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PickupScanConsignmentItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private PickupScanConsignmentFragment pickupScanConsignmentFragment;
    /**
     * The caller's list instance, not a copy. Deletions made here are seen by the caller and
     * through getPickupConsignmentList.
     */
    private List<PickupConsignment> pickupConsignmentList;
    private boolean adhocLabelPrint;
    boolean isReverse;
    private boolean showCustomerReferenceNumber;
    private boolean mandatoryScanForDocType;
    private Context context;
    private boolean isHyperlocal;
    private boolean allowCopy;
    private List<String> listOfScannedCns;
    /**
     * Gets deleted consignments back, but only when isCnRestricted is true.
     */
    private List<PickupConsignment> pendingConsignments;
    private boolean isCnRestricted;
    private boolean isHubCustomer;
    /**
     * Together with adhocLabelPrint or the LTL worker preference, selects the ad hoc edit screen.
     */
    private final boolean isTaskSelfAdded;
    private ScannedPickupDbViewModel scannedPickupDbViewModel;

    public PickupScanConsignmentItemAdapter(Context context, PickupScanConsignmentFragment pickupScanConsignmentFragment, boolean adhocLabelPrint, List<PickupConsignment> pickupConsignmentList, boolean mandatoryScanForDocType, boolean isReverse, boolean isHyperlocal, List<String> listOfScannedCns, boolean isCnRestricted,
                                            List<PickupConsignment> pendingConsignments, boolean isHubCustomer, boolean isTaskSelfAdded, ScannedPickupDbViewModel scannedPickupDbViewModel, boolean allowCopy, boolean showCustomerReferenceNumber) {
        this.context = context;
        this.pickupScanConsignmentFragment = pickupScanConsignmentFragment;
        this.adhocLabelPrint = adhocLabelPrint;
        this.pickupConsignmentList = pickupConsignmentList;
        this.mandatoryScanForDocType = mandatoryScanForDocType;
        this.isReverse = isReverse;
        this.isHyperlocal = isHyperlocal;
        this.listOfScannedCns = listOfScannedCns;
        this.pendingConsignments = pendingConsignments;
        this.isCnRestricted = isCnRestricted;
        this.isHubCustomer = isHubCustomer;
        this.isTaskSelfAdded = isTaskSelfAdded;
        this.scannedPickupDbViewModel =  scannedPickupDbViewModel;
        this.allowCopy = allowCopy;
        this.showCustomerReferenceNumber = showCustomerReferenceNumber;
    }

    @Override
    public int getItemCount() {
        return pickupConsignmentList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        PickupConsignment consignment = pickupConsignmentList.get(position);
        PickUpScanConsignmentViewHolder cell = (PickUpScanConsignmentViewHolder) holder;

        if (consignment.getReference_number() != null) {

            // With showCustomerReferenceNumber on and a customer number present, the text becomes
            // "reference (customer)", for example "A123 (C9)". Otherwise it is the reference
            // number alone.
            if(!showCustomerReferenceNumber)
                cell.referenceNumber.setText(consignment.getReference_number());
            else if(consignment.getCustomerReferenceNumber()!=null)
            cell.referenceNumber.setText(String.format("%s (%s)",consignment.getReference_number(),consignment.getCustomerReferenceNumber()));
            else cell.referenceNumber.setText(consignment.getReference_number());

        }


        // The listener is rebuilt on each bind and captures this row's consignment and holder.
        cell.taskMoreOption.setOnClickListener(v -> {
            PopupMenu popupMenu = new PopupMenu(context, v);
            popupMenu.getMenuInflater().inflate(R.menu.pickup_scan_consignment_menu, popupMenu.getMenu());
            // Menu items are addressed by their index in pickup_scan_consignment_menu, so changing
            // that menu's item order changes what these lines affect.
            if (isHyperlocal) {
                popupMenu.getMenu().getItem(2).setVisible(true);
            }

            if (isReverse) {
                popupMenu.getMenu().getItem(0).setVisible(false);
            }
            if (isHubCustomer) {
                popupMenu.getMenu().getItem(2).setVisible(false);
            }
            if (mandatoryScanForDocType) {
                popupMenu.getMenu().getItem(2).setVisible(false);
            }
            // This check runs after the other checks on item 2, so allowCopy decides item 2's
            // visibility.
            if (allowCopy) {
                popupMenu.getMenu().getItem(2).setVisible(true);
            } else {
                popupMenu.getMenu().getItem(2).setVisible(false);
            }
            popupMenu.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case R.id.menu_edit:
                        // Hyperlocal edits open a dialog on the fragment keyed by reference
                        // number. Otherwise the edit screen opens for the row's current adapter
                        // position.
                        if (isHyperlocal) {
                            pickupScanConsignmentFragment.showDialog(consignment.getReference_number());
                        } else
                            loadEditDetailScreen(cell.getAdapterPosition());
                        break;
                    case R.id.menu_copy:
                        // The current adapter position is read at click time, because rows can
                        // shift after deletes since bind.
                        int clickedPosition = cell.getAdapterPosition();
                        pickupScanConsignmentFragment.showConsignmentGeneratorPopup(clickedPosition);
                        break;
                    case R.id.menu_delete:
                        // consignment was captured at bind time. The row leaves the list only
                        // after the database delete reports success.
                        deleteScannedItemFromInternalDB(consignment.getReference_number());
                        break;
                    default:
                        break;
                }
                // Runs after every menu choice. For delete it runs before the database callback,
                // and the callback redraws again on success.
                notifyDataSetChanged();
                return true;
            });
            popupMenu.show();

        });
    }

    private void deleteScannedItemFromInternalDB(String consignment) {
        try {
            // The callback gets a non-null value when the delete fails, which only shows a toast
            // and leaves the lists untouched, and null when it succeeds.
            this.scannedPickupDbViewModel.deleteEntry(consignment, (unit) -> {
                if (unit != null) {
                    Toast.makeText(context, "Not able to delete "+consignment, Toast.LENGTH_SHORT).show();
                } else{
                    // On success, the row leaves the list (and, in restricted mode, goes back into
                    // pendingConsignments), the number leaves the scanned list, both events are
                    // posted and the count text is refreshed.
                    for (int i = 0; i < pickupConsignmentList.size(); i++) {
                        PickupConsignment removed = pickupConsignmentList.get(i);
                        // Removes only the first row whose reference number matches, then stops.
                        if (consignment != null && consignment.equals(removed.getReference_number())) {
                            pickupConsignmentList.remove(i);
                            if (isCnRestricted && pendingConsignments != null)
                                pendingConsignments.add(removed);
                            break;
                        }
                    }
                    // Removes the number by value, so only its first occurrence leaves the scanned
                    // list.
                    listOfScannedCns.remove(consignment);
                    EventBus.getDefault().post(new AddPickupConsginmentEvent());
                    EventBus.getDefault().post(new PickupConsginmentEvent());
                    notifyDataSetChanged();
                    // The count text is refreshed after the row is removed, so it shows the new
                    // list size.
                    pickupScanConsignmentFragment.setConsignmentCountText();
                }
                return null;
            });

        } catch (Exception exp) {
            exp.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(exp);
        }
    }

    private void loadEditDetailScreen(int clickedPosition) {
        // The LTL worker flag comes from shared preferences and defaults to false when unset.
        boolean isLtlWorker = RiderUtils.getSharedPrefs(context).getBoolean("IS_LTL_WORKER", false);
        // The ad hoc screen is used only for self-added tasks that also have ad hoc label printing
        // or the LTL flag. Every other case uses the standard edit screen.
        if ((adhocLabelPrint || isLtlWorker) && isTaskSelfAdded) {
            AdHocPickupConsignmentDetailsFragment editPickupConsignmentDetailsFragment = AdHocPickupConsignmentDetailsFragment.newInstance("", "", "", clickedPosition);
            // Replaces the fragment container through the scan fragment's parent fragment manager
            // and adds the change to the back stack, so back returns to the scan list.
            pickupScanConsignmentFragment.getParentFragmentManager()
                    .beginTransaction()
                    .replace(R.id.frame_fragments_container, editPickupConsignmentDetailsFragment)
                    .addToBackStack(((MainLandingActivity) context).getString(R.string.fragment_adhoc_pickup_consignment_details))
                    .commit();
        }else {
            EditPickupConsignmentDetailsFragment pickupConsignmentDetailsFragment = EditPickupConsignmentDetailsFragment.newInstance();
            Bundle bundle = new Bundle();
            // The standard edit screen receives the row position through its arguments bundle
            // under this key.
            bundle.putInt("PICKUP_ADD_CONSIGNMENT_ITEM_CLICKED_POSITION", clickedPosition);
            pickupConsignmentDetailsFragment.setArguments(bundle);
            ((MainLandingActivity) context).switchFragment(((MainLandingActivity) context).getSupportFragmentManager(), pickupConsignmentDetailsFragment, ((MainLandingActivity) context).getString(R.string.fragment_edit_details_pickup_tag), "ADD");
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pickup_scan_consignment_index, parent, false);

        return new PickUpScanConsignmentViewHolder(view);
    }

    /**
     * Returns the live list, so changes made by either side show up in the other.
     */
    public List<PickupConsignment> getPickupConsignmentList() {
        return pickupConsignmentList;
    }

    /**
     * Holds the reference-number text and the options icon, looked up once per row view.
     */
    class PickUpScanConsignmentViewHolder extends RecyclerView.ViewHolder {
        TextView referenceNumber;
        ImageView taskMoreOption;

        PickUpScanConsignmentViewHolder(View v) {
            super(v);
            referenceNumber = v.findViewById(R.id.tv_pickup_consignment_reference_number);
            taskMoreOption = v.findViewById(R.id.iv_pickup_add_consignment_options);
        }
    }
}
