/*
 * Shows one row per consignment of a BulkArray, with its reference number as the title and an
 * editable DRS (runsheet) number field; edits write straight into the consignment list that the
 * caller passed in. Drag moves reorder that list and pass the new order to the list-changed
 * listener. The scan button hands the row position to the fragment, and
 * updateScannedRunsheetNumber stores a scanned number and refreshes that row. The duplicate button
 * copies a row's current number to that row and every row below it. A DRS number saved in shared
 * preferences under LAST_DRS_NUMBER fills consignments that have none. Each method catches its own
 * exceptions and reports them as non-fatal.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.listeners.OnConsignmentListChangedListener;
import com.garlafen.dtdc.riderapp.listeners.OnStartDragListener;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.ui.fragments.RunsheetFragment;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.ItemTouchHelperAdapter;
import com.garlafen.dtdc.riderapp.utils.ItemTouchHelperViewHolder;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.List;

public class RunsheetAdapter extends RecyclerView.Adapter<RunsheetAdapter.RunSheetViewHolder> implements ItemTouchHelperAdapter {

    /**
     * Held by reference, so every change made here also changes the caller's BulkArray and the
     * list returned by getRunsheetArrayList.
     */
    private BulkArray bulkDeliveryArray;
    private OnStartDragListener mDragStartListener;
    private OnConsignmentListChangedListener mListChangedListener;
    private RunsheetFragment runsheetFragment;
    /**
     * Set to the reference number of the row whose duplicate button was last tapped.
     */
    private String duplicatedRefNo = "";

    public RunsheetAdapter(RunsheetFragment runsheetFragment, BulkArray aBulkDeliveryArray, OnStartDragListener aDragListener, OnConsignmentListChangedListener aListChangedListener) {
        bulkDeliveryArray = aBulkDeliveryArray;
        this.runsheetFragment = runsheetFragment;



        mDragStartListener = aDragListener;
        mListChangedListener = aListChangedListener;
    }

    /**
     * Moves the item by removing it and inserting it at toPosition in the shrunk list. For
     * example, moving from 0 to 2 in [A,B,C] gives [B,C] and then [B,C,A]. The move is shown on
     * screen before the listener receives the reordered list.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {

        try {
            Consignment consignment = bulkDeliveryArray.getConsignments().get(fromPosition);
            bulkDeliveryArray.getConsignments().remove(fromPosition);
            bulkDeliveryArray.getConsignments().add(toPosition, consignment);
            notifyItemMoved(fromPosition, toPosition);
            mListChangedListener.onNoteListChanged(bulkDeliveryArray.getConsignments());
        } catch (Exception aE) {
            aE.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(aE);
        }
    }

    /**
     * Swipe dismissal does nothing here, so the list keeps every consignment.
     */
    @Override
    public void onItemDismiss(int position) {
    }

    @Override
    public RunsheetAdapter.RunSheetViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RunSheetViewHolder holder = null;
        try {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.runsheet_list_index, parent, false);
            holder = new RunSheetViewHolder(view, mDragStartListener);

            // Each time a holder is created, every consignment that has no DRS number yet gets
            // the saved LAST_DRS_NUMBER, if one is stored.
            String lastEntredRunSheet = RiderUtils.getSharedPrefs(runsheetFragment.getActivity()).getString("LAST_DRS_NUMBER","");
            // An empty saved value means no number is stored, so consignments with a null DRS
            // number stay null.
            if (!lastEntredRunSheet.equalsIgnoreCase("")){
                Log.d("hello", "found last entered runsheet number: "+lastEntredRunSheet);
                for (int k=0;k<bulkDeliveryArray.getConsignments().size();k++){
                    if (bulkDeliveryArray.getConsignments().get(k).getDrs_number() == null) {
                        bulkDeliveryArray.getConsignments().get(k).setDrs_number(lastEntredRunSheet);
                    }
                }
            }else {
                Log.d("hello", "last runsheet number is not present");
            }

            final RunSheetViewHolder finalHolder = holder;
            // The watcher is added once per holder, not once per bind, so it writes to whichever
            // row the holder currently shows through getAdapterPosition. The setText calls in
            // onBindViewHolder also fire it, which stores the shown text back into the
            // consignment.
            holder.etRunsheetNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    Log.d("hello", ""+charSequence);
                    if (charSequence!=null){
                        // The text is trimmed before it is stored, so " D12 " is stored as "D12".
                        bulkDeliveryArray.getConsignments().get(finalHolder.getAdapterPosition()).setDrs_number(charSequence.toString().trim());
                        Log.d("hello", bulkDeliveryArray.getConsignments().get(finalHolder.getAdapterPosition()).getReference_number());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    Log.d("hello", ""+editable.toString());
                }
            });

        } catch (Exception aE) {
            aE.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(aE);
        }
        return holder;
    }



    @Override
    public void onBindViewHolder(final RunSheetViewHolder holder, int position) {

        try {
            // Holders are recycled, so the title and the duplicate button are reset before this
            // row's data is applied.
            holder.clear();
            // The divider is hidden when the list has exactly one row.
            if (getItemCount() == 1) {
                holder.vRunsheetDivider.setVisibility(View.GONE);
            }
            holder.tvRunsheetTitle.setText(bulkDeliveryArray.getConsignments().get(position).getReference_number());

            // A null DRS number shows the saved last number, or an empty field if none is saved.
            // The watcher then copies that shown text into the consignment.
            if (bulkDeliveryArray.getConsignments().get(position).getDrs_number() == null) {

                String lastEntredRunSheet = RiderUtils.getSharedPrefs(runsheetFragment.getActivity()).getString("LAST_DRS_NUMBER","");
                if (lastEntredRunSheet.equals("")){
                    holder.etRunsheetNumber.setText("");
                } else {
                    holder.etRunsheetNumber.setText(lastEntredRunSheet);
                }

            }else {

                holder.etRunsheetNumber.setText(bulkDeliveryArray.getConsignments().get(position).getDrs_number());
            }

            holder.btScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the button is clicked, not when the row is bound,
                    // so it stays correct after drag moves.
                    runsheetFragment.initiateScan(holder.getAdapterPosition());
                }
            });

            // The duplicate button shows only when there are at least two rows. A click listener
            // is set only for rows other than the last one: with three rows, positions 0 and 1 get
            // one.
            if (bulkDeliveryArray.getConsignments().size() > 1) {
                holder.btDuplicate.setVisibility(View.VISIBLE);
                if (holder.getAdapterPosition() != bulkDeliveryArray.getConsignments().size() - 1) {
                    holder.btDuplicate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            duplicatedRefNo = bulkDeliveryArray.getConsignments().get(holder.getAdapterPosition()).getReference_number();

                            // Copies the text currently in the field, not the consignment's stored
                            // number, so an edit that has not been stored yet is still the one
                            // copied.
                            duplicateRunsheetNumberBelow(holder.getAdapterPosition(), holder.etRunsheetNumber.getText().toString());

                        }
                    });
                }
            }
            // The field's tag holds the consignment object bound to this row.
            holder.etRunsheetNumber.setTag(bulkDeliveryArray.getConsignments().get(position));



        } catch (Exception aE) {
            aE.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(aE);
        }
    }

    /**
     * Sets the number on rows from aPosition through the end of the list. With 5 rows and
     * aPosition 1, rows 1 to 4 change and the range notified starts at 1 with a count of 4. After
     * that the whole list is refreshed.
     */
    private void duplicateRunsheetNumberBelow(int aPosition, String aRunsheetNumber) {
        try {
            for (int i = aPosition; i < bulkDeliveryArray.getConsignments().size(); i++) {

                bulkDeliveryArray.getConsignments().get(i).setDrs_number(aRunsheetNumber);
                Log.d("hello",bulkDeliveryArray.getConsignments().get(i).getReference_number()+" "+aRunsheetNumber);
            }
            notifyItemRangeChanged(aPosition, bulkDeliveryArray.getConsignments().size() - aPosition);
            notifyDataSetChanged();
        } catch (Exception aE) {
            aE.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(aE);
        }
    }

    /**
     * Returns 0 when either the BulkArray or its consignment list is null, so an adapter without
     * data shows no rows.
     */
    @Override
    public int getItemCount() {
        if (bulkDeliveryArray != null && bulkDeliveryArray.getConsignments() != null) {
            return bulkDeliveryArray.getConsignments().size();
        } else {
            return 0;
        }
    }

    /**
     * Returns the live list, so changes the caller makes to it show up in this adapter.
     */
    public List<Consignment> getRunsheetArrayList() {
        return bulkDeliveryArray.getConsignments();
    }

    /**
     * Stores the scanned number and rebinds that one row. The rebind's setText runs the watcher,
     * which stores the same value again after trimming it.
     */
    public void updateScannedRunsheetNumber(int aPosition, String scannedRunsheetNumber) {
        try {
            bulkDeliveryArray.getConsignments().get(aPosition).setDrs_number(scannedRunsheetNumber);
            Log.d("hello","Data updated is: "+bulkDeliveryArray.getConsignments().get(aPosition).getDrs_number());
            notifyItemChanged(aPosition);
        } catch (Exception aE) {
            aE.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(aE);
        }
    }

    /**
     * Holds one row's views, which the ViewBinding class fills in, together with the drag listener
     * used when the row is picked up for a drag.
     */
    static class RunSheetViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        @BindView(R.id.tv_runsheet_title)
        TextView tvRunsheetTitle;
        @BindView(R.id.et_runsheet_number)
        AppCompatEditText etRunsheetNumber;
        @BindView(R.id.ll_runsheet_content)
        LinearLayout llRunsheetContent;
        @BindView(R.id.v_runsheet_divider)
        View vRunsheetDivider;
        @BindView(R.id.bt_runsheet_scan)
        ImageView btScan;
        @BindView(R.id.bt_runsheet_duplicate)
        ImageView btDuplicate;
        private OnStartDragListener mDragStartListener;

        public RunSheetViewHolder(View itemView, OnStartDragListener aItemDragStartListener) {
            super(itemView);
            try {
                ButterKnife.bind(this, itemView);
                mDragStartListener = aItemDragStartListener;
            } catch (Exception aE) {
                aE.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(aE);
            }
        }

        /**
         * Resets only the title and the duplicate button; the number field is always set again
         * during binding.
         */
        public void clear() {
            try {
                tvRunsheetTitle.setText("");
                btDuplicate.setVisibility(View.GONE);
            } catch (Exception aE) {
                aE.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(aE);
            }
        }


        /**
         * Tints the row while it is picked up and tells the drag listener that this holder has
         * started dragging.
         */
        @Override
        public void onItemSelected() {
            try {
                itemView.setBackgroundColor(Color.parseColor("#7024749e"));
                mDragStartListener.onStartDrag(RunSheetViewHolder.this);
            } catch (Exception aE) {
                aE.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(aE);
            }
        }

        @Override
        public void onItemClear() {
            try {
                // The two-argument getColor with a theme exists from API 23 (M) onward; older
                // versions use the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    itemView.setBackgroundColor(itemView.getContext().getResources().getColor(android.R.color.transparent, null));
                } else {
                    itemView.setBackgroundColor(itemView.getContext().getResources().getColor(android.R.color.transparent));
                }
            } catch (Exception aE) {
                aE.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(aE);
            }
        }
    }



    /**
     * Writes the untrimmed text to the consignment at the position last given to updatePosition,
     * which is 0 until updatePosition is called.
     */
    private class MyCustomEditTextListener implements TextWatcher {
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            Log.d("hello", "text changed for position: "+position+" & text is "+charSequence);
            bulkDeliveryArray.getConsignments().get(position).setDrs_number(charSequence.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
            // no-op
        }

        @Override
        public void afterTextChanged(Editable arg0) {
            // no-op
        }
    }


}
