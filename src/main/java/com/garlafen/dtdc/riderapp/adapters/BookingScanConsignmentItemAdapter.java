/*
 * Lists scanned booking consignments in a RecyclerView, showing the reference number in an error
 * colour when a consignment is not serviceable. Each row's options icon opens a popup menu. Edit
 * opens the edit-details fragment for that position through the hosting activity. Delete asks for
 * confirmation, then removes the entry from the local scanned-pickup store through the view model.
 * Only when the store reports success does the adapter drop the item from its list, refresh, and
 * ask the owning AddBookingConsignment to update its count text. Removals act on the caller's list
 * until clear() swaps in a new one.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.data.local.ScannedPickupDbViewModel;
import com.garlafen.dtdc.riderapp.models.BookingConsignment;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.fragments.AddBookingConsignment;
import com.garlafen.dtdc.riderapp.ui.fragments.EditBookingConsignmentDetailsFragment;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;
import java.util.List;

public class BookingScanConsignmentItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be a MainLandingActivity, because the edit path casts it to switch fragments; it is
     * also used for dialogs, menus, colours and toasts.
     */
    private Context context;
    /**
     * Told to refresh its consignment count after each successful delete.
     */
    private AddBookingConsignment addBookingConsignment;
    private List<BookingConsignment> bookingConsignmentList;
    private ScannedPickupDbViewModel scannedPickupDbViewModel;

    public BookingScanConsignmentItemAdapter(Context context, AddBookingConsignment addBookingConsignment,
                                             List<BookingConsignment> bookingConsignmentList,
                                             ScannedPickupDbViewModel scannedPickupDbViewModel) {
        this.context = context;
        this.addBookingConsignment = addBookingConsignment;
        this.bookingConsignmentList = bookingConsignmentList;
        this.scannedPickupDbViewModel = scannedPickupDbViewModel;
    }

    @Override
    public int getItemCount() {
        // The count follows the held list, which the delete callback shrinks and clear() replaces.
        return bookingConsignmentList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        final BookingConsignment bookingConsignment = bookingConsignmentList.get(position);
        PickUpScanConsignmentViewHolder pickUpScanConsignmentViewHolder = (PickUpScanConsignmentViewHolder) viewHolder;
        // A null reference number is shown as empty text so a recycled row does not keep old text.
        if (bookingConsignment.getReference_number() != null) {
            pickUpScanConsignmentViewHolder.referenceNumber.setText(bookingConsignment.getReference_number());
        } else {
            pickUpScanConsignmentViewHolder.referenceNumber.setText("");
        }

        // Both branches set a colour, so a recycled row is reset when it shows a serviceable
        // consignment.
        if (!bookingConsignment.isServiceable()) {
            pickUpScanConsignmentViewHolder.referenceNumber.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.ErrorDark, null));
        } else {
            pickUpScanConsignmentViewHolder.referenceNumber.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.TextPrimaryDark, null));
        }

        // A new listener is made on each bind and captures this bind's position and consignment;
        // the full refresh after a removal rebinds every row, so the captured positions are
        // renewed.
        pickUpScanConsignmentViewHolder.taskMoreOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(context, view);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.booking_scan_consignment_menu, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.menu_edit:
                                loadEditDetailScreen(position);
                                break;
                            case R.id.menu_delete:
                                try {
                                    RiderUtils.showSimplePopup(context, context.getString(R.string.alert_popup_title),
                                            context.getString(R.string.consignment_delete_msg), context.getString(R.string.alert_button_pos),
                                            context.getString(R.string.alert_button_neg), true, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    dialogInterface.dismiss();
                                                    // The store entry is deleted by reference number,
                                                    // while the in-memory list uses the captured
                                                    // position.
                                                    deleteScannedItemFromInternalDB(bookingConsignment.getReference_number(), position);
                                                }
                                            }, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    dialogInterface.dismiss();
                                                }
                                            }, true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                                }
                                break;
                        }
                        // Runs for every menu choice, including before the delete dialog is
                        // answered; the actual removal refreshes again in the delete callback.
                        notifyDataSetChanged();
                        // Returning true marks the menu click as handled.
                        return true;
                    }
                });
                popup.show();
            }
        });

    }

    private void loadEditDetailScreen(int position) {

        // A stale or out-of-range position does nothing instead of opening the editor.
        if (position >= 0 && position < bookingConsignmentList.size()) {
            SharedPreferences.Editor editor = RiderUtils.getSharedPrefEditor(context);
            editor.putBoolean("show_loader", false);
            // apply writes to disk in the background, but readers in this process see the new
            // value right away.
            editor.apply();
            EditBookingConsignmentDetailsFragment editBookingConsignmentDetailsFragment = EditBookingConsignmentDetailsFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putInt("PICKUP_ADD_CONSIGNMENT_ITEM_CLICKED_POSITION", position);
            // The edit fragment gets the same position key the add-consignment adapter sends, plus
            // this flag, which that adapter does not set.
            bundle.putBoolean("FROM_EDIT_CN", true);
            editBookingConsignmentDetailsFragment.setArguments(bundle);
            ((MainLandingActivity) context).switchFragment(((MainLandingActivity) context).getSupportFragmentManager(), editBookingConsignmentDetailsFragment, context.getString(R.string.fragment_edit_booking_consignment_details_tag), "ADD");
        }
    }

    private void deleteScannedItemFromInternalDB(String refNumber, int position) {
        try {
            // The callback gets a null throwable when the delete succeeded; on failure, only a
            // toast naming the reference is shown and the list is left as it was.
            scannedPickupDbViewModel.deleteEntry(refNumber, throwable -> {
                if (throwable != null) {
                    Toast.makeText(context, "Not able to delete " + refNumber, Toast.LENGTH_SHORT).show();
                } else {
                    // Guards a stale position: with three items and position 3 nothing is removed,
                    // but the view still refreshes and the count text is still updated.
                    if (position >= 0 && bookingConsignmentList.size() > position) {
                        bookingConsignmentList.remove(position);
                    }
                    notifyDataSetChanged();
                    // Keeps the owning screen's consignment count in step with the list after each
                    // successful delete.
                    addBookingConsignment.setConsignmentCountText();
                }
                return null;
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.booking_scan_consignment_index, parent, false);
        return new PickUpScanConsignmentViewHolder(view);
    }

    class PickUpScanConsignmentViewHolder extends RecyclerView.ViewHolder {
        TextView referenceNumber;
        ImageView taskMoreOption;

        PickUpScanConsignmentViewHolder(View v) {
            super(v);
            referenceNumber = (TextView) v.findViewById(R.id.tv_pickup_consignment_reference_number);
            taskMoreOption = (ImageView) v.findViewById(R.id.iv_pickup_add_consignment_options);
        }
    }

    public void clear() {
        // Replaces the reference rather than emptying it, so the caller's list keeps its items and
        // later deletes no longer change it.
        bookingConsignmentList = new ArrayList<>();
        notifyDataSetChanged();
    }
}
