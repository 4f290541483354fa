/*
 * Shows pickup failure reasons as a single-choice list of radio buttons and writes the chosen
 * reason into the first pickup task of a bulk pickup. flaggedList, kept by index alongside the
 * reasons list, records the checked row. A click clears every flag, marks the clicked row, stores
 * its reason object and id, and redraws all rows. A reason named "other" or "others" (any case)
 * opens a text box whose non-empty text becomes the failure reason. Any other reason's name is
 * used as the failure reason directly. Exceptions during setup and binding are printed and
 * reported to Crashlytics as non-fatal.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.BulkPickupArray;
import com.garlafen.dtdc.riderapp.models.GenericIdName;
import com.garlafen.dtdc.riderapp.models.UndeliveredReasons;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;

public class PickupFailedReasonsAdapter extends RecyclerView.Adapter<PickupFailedReasonsAdapter.UndeliveredReasonsViewHolder> {
    private Context context;
    private ArrayList<UndeliveredReasons> listOfReasonsUndelivered;
    private GenericIdName reasonObject;
    private boolean isFromNprDialog;
    private BulkPickupArray bulkPickupArray;
    /**
     * Checked state per row, by the same index as listOfReasonsUndelivered. After any click at
     * most one entry is true.
     */
    private boolean[] flaggedList;
    /**
     * Latest text typed into an "other" box. It is one value shared by every row.
     */
    private String failureReason = "";
    private ScrollView scrollView;

    public PickupFailedReasonsAdapter(Context context, ArrayList<UndeliveredReasons> listOfReasonsUndelivered, BulkPickupArray bulkPickupArray, boolean isFromNprDialog, ScrollView scrollView) {
        try {
            this.context = context;
            this.listOfReasonsUndelivered = listOfReasonsUndelivered;
            this.bulkPickupArray = bulkPickupArray;
            // Sized once from the list given here, so it matches the list only while that list
            // keeps this size.
            flaggedList = new boolean[listOfReasonsUndelivered.size()];
            this.isFromNprDialog = isFromNprDialog;
            this.scrollView = scrollView;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    @NonNull
    @Override
    public UndeliveredReasonsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        try {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pickup_failed_reason_item_layout, parent, false);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return new UndeliveredReasonsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final UndeliveredReasonsViewHolder holder, final int position) {
        try {
            // Rows are recycled, so checked state, text and listeners left from an earlier
            // position are reset here.
            holder.rbUndeliveredReason.setChecked(false);
            holder.rbUndeliveredReason.setText(listOfReasonsUndelivered.get(position).getReasonObject().getName());
            holder.rbUndeliveredReason.setPaddingRelative(40, 10, 40, 10);
            holder.rbUndeliveredReason.setChecked(listOfReasonsUndelivered.get(position).isSelected());
            // The position is stored on the button so the click handler can read the row index
            // back from the clicked view.
            holder.rbUndeliveredReason.setTag(position);
            holder.rbUndeliveredReason.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.Graphites));
            // Replaces the edit text's layout id with the row index. The holder already keeps a
            // reference to the view, so later access through the holder still works.
            holder.edUndeliveredResonOthersInputBox.setId(position);
            // The box is shown only for a flagged row named "other" or "others" in any case. For
            // example, "Others" with flaggedList true is shown, and "Other" with flaggedList false
            // is hidden.
            if (listOfReasonsUndelivered.get(position).getReasonObject().getName().equalsIgnoreCase("other") && flaggedList[position])
                holder.edUndeliveredResonOthersInputBox.setVisibility(View.VISIBLE);
            else if (listOfReasonsUndelivered.get(position).getReasonObject().getName().equalsIgnoreCase("others") && flaggedList[position])
                holder.edUndeliveredResonOthersInputBox.setVisibility(View.VISIBLE);
            else
                holder.edUndeliveredResonOthersInputBox.setVisibility(View.GONE);

            holder.rbUndeliveredReason.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                }
            });
            // The checked state finally comes from flaggedList and overrides the isSelected value
            // set above.
            holder.rbUndeliveredReason.setChecked(flaggedList[position]);

            // A recycled holder still carries the watcher from its last bind. Removing it first
            // keeps watchers from piling up, where each one would write the failure reason.
            if (holder.othersTextWatcher != null)
                holder.edUndeliveredResonOthersInputBox.removeTextChangedListener(holder.othersTextWatcher);
            holder.othersTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    failureReason = s.toString();
                    // Empty text is skipped, so clearing the box (as holder.clear() does) keeps
                    // the earlier failure reason.
                    if (!failureReason.isEmpty())
                        bulkPickupArray.getPickupTasks().get(0).setFailureReason(failureReason);
                }
            };
            holder.edUndeliveredResonOthersInputBox.addTextChangedListener(holder.othersTextWatcher);

            holder.rbUndeliveredReason.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppCompatRadioButton tempRadioButton = (AppCompatRadioButton) v;
                    int tempPosition = (int) tempRadioButton.getTag();
                    // Only one reason may be selected at a time
                    clearArray();
                    // Empties this row's text box. The watcher sees empty text and writes nothing.
                    holder.clear();
                    flaggedList[tempPosition] = true;
                    // Stores the button's checked state after the click on the clicked reason.
                    listOfReasonsUndelivered.get(tempPosition).setSelected(tempRadioButton.isChecked());
                    reasonObject = listOfReasonsUndelivered.get(tempPosition).getReasonObject();
                    if (bulkPickupArray != null) {
                        // Saves the reason id on the first pickup task, then redraws every row so
                        // the rows just unflagged lose their checks and boxes.
                        bulkPickupArray.getPickupTasks().get(0).setFailureReasonId(reasonObject.getId());
                        notifyDataSetChanged();
                    }
                    if ((reasonObject.getName().equalsIgnoreCase("other") || reasonObject.getName().equalsIgnoreCase("others"))
                            && holder.rbUndeliveredReason.isChecked()) {
                        holder.edUndeliveredResonOthersInputBox.setVisibility(View.VISIBLE);
                        // Only in the NPR dialog does the enclosing ScrollView scroll down. The
                        // 100 ms delay lets the now-visible box be laid out before fullScroll
                        // runs.
                        if (isFromNprDialog)
                            scrollView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                }
                            }, 100);
                    } else {
                        // Any reason other than "other"/"others" uses its own name as the failure
                        // reason. Then the box is emptied and the keyboard is hidden.
                        bulkPickupArray.getPickupTasks().get(0).setFailureReason(reasonObject.getName());
                        holder.clear();
                        RiderUtils.hideKeyboard(context);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public int getItemCount() {
        return listOfReasonsUndelivered.size();
    }

    public class UndeliveredReasonsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rb_undelivered_reason)
        AppCompatRadioButton rbUndeliveredReason;
        @BindView(R.id.ll_undelivered_reason_main_layout)
        LinearLayout llUndeliveredReasonMainLayout;
        @BindView(R.id.ed_undelivered_reson_others_input_box)
        EditText edUndeliveredResonOthersInputBox;
        @BindView(R.id.rl_undelivered_reason_outer)
        RelativeLayout rlUndeliveredReasonOuter;
        /**
         * Watcher attached at the last bind, kept so the next bind can detach it.
         */
        TextWatcher othersTextWatcher;

        UndeliveredReasonsViewHolder(View itemView) {
            super(itemView);
            try {
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        /**
         * Empties the "other" text box. Errors are reported, not thrown.
         */
        public void clear() {
            try {
                edUndeliveredResonOthersInputBox.setText("");
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    /**
     * Sets every flag to false before a new row is flagged, which keeps the single choice.
     */
    private void clearArray() {
        for (int i = 0; i < flaggedList.length; i++) {
            flaggedList[i] = false;
        }
    }

    /**
     * Reason object of the last clicked row. It is null until a row has been clicked.
     */
    public GenericIdName getSelectedReason() {
        return reasonObject;
    }
}
