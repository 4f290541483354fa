/*
 * Lists pickup tasks in a two-section RecyclerView: section 0 holds the preassigned tasks and
 * section 1 the open ones, each drawn from its own list held by reference. Header binding sets the
 * section title and, for section 0 only, a select-all row that reports to the fragment's
 * selectAllPreassigned. Item binding fills each row from a PickupTask, and a tap on the row
 * toggles its checkbox, writes the checked state and two timestamps back onto that same task, and
 * calls the fragment's setCount. The fragment reads selections back through the two return methods
 * and swaps in new lists with refreshAdapter, which rebinds every row.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.models.DeveloperSettingsDB;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.ui.fragments.PreparePRSFragment;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;
import java.util.List;

public class PreparePRSSectionedAdapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {

    private Context context;
    private PreparePRSFragment preparePRSFragment;
    /**
     * Stored as passed in, not copied, so the checked flags and timestamps set by row taps land on
     * the caller's PickupTask objects.
     */
    private List<PickupTask> preAssignedConsignments;
    private List<PickupTask> openConsignments;

    /**
     * Constructor for PreparePRSSectionedAdapter
     *
     * @param context             Context
     * @param preparePRSFragment  Fragment
     * @param preAssignedTasks    List of preassigned consignments
     * @param unAssignedConsignments List of open consignments
     */
    public PreparePRSSectionedAdapter(Context context, PreparePRSFragment preparePRSFragment,
                                      List<PickupTask> preAssignedTasks,
                                      List<PickupTask> unAssignedConsignments) {
        try {
            this.context = context;
            this.preparePRSFragment = preparePRSFragment;
            this.preAssignedConsignments = preAssignedTasks;
            this.openConsignments = unAssignedConsignments;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    @Override
    public int getSectionCount() {
        // getItemCount only reports items for sections 0 and 1, so any further section this
        // constant allows is a header with no rows.
        return Const.PREPARE_PRS_SECTIONS;
    }

    @Override
    public int getItemCount(int section) {

        // A null list makes size() throw; section 0 then returns 0, and section 1 has no return in
        // its catch, so it falls through to default and also returns 0.
        switch (section) {
            case 0:
                try {
                    return preAssignedConsignments.size();
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    return 0;
                }
            case 1:
                try {
                    return openConsignments.size();
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
            default:
                return 0;
        }
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        try {
            String sectionName = "";
            final SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
            // The stored preference decides whether section 0 shows select-all, and it reads as
            // false when the key was never written.
            boolean preassignedSelectAll = RiderUtils.getSharedPrefs(preparePRSFragment.getContext()).getBoolean("preassigned_select_all", false);
            ArrayList<DeveloperSettingsDB> arrDevSettings = RiderApplication.getDbHelper().getDeveloperSettings(null);
            // An active developer setting at index 17 overrides the stored select-all preference
            if(arrDevSettings.size()>17 && arrDevSettings.get(17).getStatus() == 1) {
                preassignedSelectAll = arrDevSettings.get(17).getValue().equalsIgnoreCase("1");
            }
            switch (section) {
                case 0:
                    // A false flag does not hide the row here, so it keeps whatever visibility the
                    // recycled holder already had.
                    if(preassignedSelectAll) {
                        sectionViewHolder.llSelectAll.setVisibility(View.VISIBLE);
                    }
                    sectionName = context.getString(R.string.prepare_drs_section_preassigned_title);
                    // The listener is set again on each bind; it toggles the header checkbox first
                    // and then passes its new checked state, so the first tap on an unchecked box
                    // selects all.
                    sectionViewHolder.llSelectAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sectionViewHolder.cbCheckBox.toggle();
                            preparePRSFragment.selectAllPreassigned(sectionViewHolder.cbCheckBox.isChecked());
                        }
                    });
                    break;
                case 1:
                    sectionViewHolder.llSelectAll.setVisibility(View.GONE);
                    sectionName = context.getString(R.string.prepare_drs_section_unassigned_title);
                    break;
                default:
                    break;
            }
            sectionViewHolder.tvSectionTitle.setText(sectionName);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int section, final int relativePosition, final int absolutePosition) {
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // mutate() gives this row's type-tag background its own drawable state, so setColor below
        // recolors only this row and not other views built from the same drawable.
        GradientDrawable tvBackground = (GradientDrawable) itemHolder.tvItemType.getBackground().mutate();
        GradientDrawable tvReverse = (GradientDrawable) itemHolder.tvReverse.getBackground();
        GradientDrawable tvForward = (GradientDrawable) itemHolder.tvForward.getBackground();

        // Holders are recycled, so the fields clear() resets start hidden or empty; address,
        // pincode, the future tag and the checkbox are set explicitly in both branches below
        // instead.
        itemHolder.clear();
        switch (section) {
            case 0:
                try {
                    // relativePosition indexes into this section's own list, not the adapter-wide
                    // position.
                    String taskAddress = getAddress(preAssignedConsignments.get(relativePosition));
                    String taskRefNumber = preAssignedConsignments.get(relativePosition).getTask_reference_number();
                    String clientName = preAssignedConsignments.get(relativePosition).getCustomer_name() == null ? "" : preAssignedConsignments.get(relativePosition).getCustomer_name();
                    itemHolder.tvItemTitle.setText(taskRefNumber);
                    itemHolder.tvClientName.setText(clientName);
                    itemHolder.cbItemCheckBox.setChecked(preAssignedConsignments.get(relativePosition).getTaskIsChecked());
                    itemHolder.tvPickupType.setVisibility(View.GONE);

                    if(!taskAddress.equals("")) {
                        itemHolder.tvAddress.setText(taskAddress);
                        itemHolder.tvAddress.setVisibility(View.VISIBLE);
                    } else
                        itemHolder.tvAddress.setVisibility(View.GONE);

                    if(preAssignedConsignments.get(relativePosition).getLocation_pincode() != null) {
                        itemHolder.tvPincode.setText(preAssignedConsignments.get(relativePosition).getLocation_pincode());
                        itemHolder.tvPincode.setVisibility(View.VISIBLE);
                    } else
                        itemHolder.tvPincode.setVisibility(View.GONE);

                    // An "ecom" or "b2c" tag (any case) is shown as the type label; any other
                    // non-empty tag shows the pickup type in its place, and a null or empty tag
                    // leaves the label hidden by clear() even when a pickup type exists.
                    String tagToShowReferenceNumber = preAssignedConsignments.get(relativePosition).getTagToShow();
                    if (tagToShowReferenceNumber != null && !tagToShowReferenceNumber.isEmpty()){
                        if (tagToShowReferenceNumber.equalsIgnoreCase("ecom") || tagToShowReferenceNumber.equalsIgnoreCase("b2c")) {
                                itemHolder.tvItemType.setVisibility(View.VISIBLE);
                                itemHolder.tvItemType.setText(tagToShowReferenceNumber);
                        }
                        else if(preAssignedConsignments.get(relativePosition).getPickup_type() != null && !preAssignedConsignments.get(relativePosition).getPickup_type().equalsIgnoreCase("")){
                            itemHolder.tvItemType.setVisibility(View.VISIBLE);
                            itemHolder.tvItemType.setText(preAssignedConsignments.get(relativePosition).getPickup_type());
                        }
                    }

                    // An unparseable color string falls back to the default background color.
                    if(preAssignedConsignments.get(relativePosition).getBg_color() != null){
                        try {
                            tvBackground.setColor(Color.parseColor(preAssignedConsignments.get(relativePosition).getBg_color()));
                        } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
                            tvBackground.setColor(RiderUtils.getColor(preparePRSFragment.getContext(),R.color.service_type_background_color));
                        }
                    }else{
                        tvBackground.setColor(RiderUtils.getColor(preparePRSFragment.getContext(),R.color.service_type_background_color));
                    }

                    // clear() hid both direction badges, so exactly one of reverse or forward
                    // becomes visible for each row.
                    if(preAssignedConsignments.get(relativePosition).isIs_reverse()){
                        itemHolder.tvReverse.setVisibility(View.VISIBLE);
                        tvReverse.setColor(Color.parseColor("#D0021B"));
                    }else{
                        itemHolder.tvForward.setVisibility(View.VISIBLE);
                        tvForward.setColor(Color.parseColor("#065492"));
                    }

                    // The future tag is set both ways because clear() does not reset it.
                    if(preAssignedConsignments.get(relativePosition).isFuture()){
                        itemHolder.tagFuture.setVisibility(View.VISIBLE);
                    }else{
                        itemHolder.tagFuture.setVisibility(View.GONE);
                    }

                    // The listener captures this bind's relativePosition; rebinding the holder
                    // replaces it, so a tap always updates the task currently shown in the row.
                    itemHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemHolder.cbItemCheckBox.toggle();
                            preAssignedConsignments.get(relativePosition).setTaskIsChecked(itemHolder.cbItemCheckBox.isChecked());
                            // Both timestamps are overwritten on every tap, including one that
                            // unchecks the task.
                            preAssignedConsignments.get(relativePosition).setAcceptance_time(RiderUtils.getCurrentTimestamp());
                            preAssignedConsignments.get(relativePosition).setSelection_time(RiderUtils.getCurrentTimestampLong());
                            // Called after the task is updated, so the fragment's count sees the
                            // new checked state.
                            preparePRSFragment.setCount();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
                return;
            case 1:
                try {
                    // Binds the same way as section 0, except for the bulk-pickup label and the
                    // zero check on the default tag color.
                    String taskAddress = getAddress(openConsignments.get(relativePosition));
                    String taskRefNumber = openConsignments.get(relativePosition).getTask_reference_number();
                    String clientName = openConsignments.get(relativePosition).getCustomer_name() == null ? "" : openConsignments.get(relativePosition).getCustomer_name();
                    itemHolder.tvItemTitle.setText(taskRefNumber);
                    itemHolder.tvClientName.setText(clientName);
                    itemHolder.cbItemCheckBox.setChecked(openConsignments.get(relativePosition).getTaskIsChecked());

                    if(!taskAddress.equals("")) {
                        itemHolder.tvAddress.setText(taskAddress);
                        itemHolder.tvAddress.setVisibility(View.VISIBLE);
                    } else
                        itemHolder.tvAddress.setVisibility(View.GONE);

                    if(openConsignments.get(relativePosition).getLocation_pincode() != null) {
                        itemHolder.tvPincode.setText(openConsignments.get(relativePosition).getLocation_pincode());
                        itemHolder.tvPincode.setVisibility(View.VISIBLE);
                    } else
                        itemHolder.tvPincode.setVisibility(View.GONE);

                    // The pickup-type label is set both ways because clear() does not reset it.
                    if(openConsignments.get(relativePosition).isBulkPickupTask()){
                        itemHolder.tvPickupType.setText("BULK PICKUP");
                        itemHolder.tvPickupType.setVisibility(View.VISIBLE);
                    }else{
                        itemHolder.tvPickupType.setVisibility(View.GONE);
                    }

                    String tagToShowUnassigned = openConsignments.get(relativePosition).getTagToShow();
                    if (tagToShowUnassigned != null && !tagToShowUnassigned.isEmpty()){
                        if (tagToShowUnassigned.equalsIgnoreCase("ecom") || tagToShowUnassigned.equalsIgnoreCase("b2c")) {
                                itemHolder.tvItemType.setVisibility(View.VISIBLE);
                                itemHolder.tvItemType.setText(tagToShowUnassigned);
                        }
                        else if(openConsignments.get(relativePosition).getPickup_type() != null && !openConsignments.get(relativePosition).getPickup_type().equalsIgnoreCase("")){
                            itemHolder.tvItemType.setVisibility(View.VISIBLE);
                            itemHolder.tvItemType.setText(openConsignments.get(relativePosition).getPickup_type());
                        }
                    }

                    if(openConsignments.get(relativePosition).getBg_color() != null){
                        try {
                            tvBackground.setColor(Color.parseColor(openConsignments.get(relativePosition).getBg_color()));
                        } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
                            tvBackground.setColor(RiderUtils.getColor(preparePRSFragment.getContext(),R.color.service_type_background_color));
                        }
                    }else{
                        // The default color is applied only when RiderUtils returns a nonzero
                        // value; on zero the drawable keeps the color it had from an earlier bind.
                        int color = RiderUtils.getColor(preparePRSFragment.getContext(),R.color.service_type_background_color);
                        if(color != 0){
                            tvBackground.setColor(color);
                        }
                    }


                    if(openConsignments.get(relativePosition).isIs_reverse()){
                        itemHolder.tvReverse.setVisibility(View.VISIBLE);
                        tvReverse.setColor(Color.parseColor("#D0021B"));
                    }else{
                        itemHolder.tvForward.setVisibility(View.VISIBLE);
                        tvForward.setColor(Color.parseColor("#065492"));
                    }

                    if(openConsignments.get(relativePosition).isFuture()){
                        itemHolder.tagFuture.setVisibility(View.VISIBLE);
                    }else{
                        itemHolder.tagFuture.setVisibility(View.GONE);
                    }

                    itemHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemHolder.cbItemCheckBox.toggle();
                            openConsignments.get(relativePosition).setTaskIsChecked(itemHolder.cbItemCheckBox.isChecked());
                            openConsignments.get(relativePosition).setAcceptance_time(RiderUtils.getCurrentTimestamp());
                            openConsignments.get(relativePosition).setSelection_time(RiderUtils.getCurrentTimestampLong());
                            preparePRSFragment.setCount();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
            default:
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // -2 is the section header view type; every other type is an item
        int layoutType = viewType != -2 ? R.layout.prs_list_element_mark_layout : R.layout.prepare_prs_section;

        // If inflation throws, the failure is reported and null is returned in place of a holder.
        try {
            view = LayoutInflater.from(parent.getContext()).inflate(layoutType, parent, false);
            if (viewType == -2) {
                return new SectionViewHolder(view);
            }
            return new ItemViewHolder(view);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return null;
        }
    }

    private String getAddress(PickupTask pickupTask) {
        StringBuilder address = new StringBuilder("");
        String taskAddressOne = "";
        String taskAddressTwo = "";
        String taskCity = "";

        if (pickupTask.getLocation_address_line_1() != null && !pickupTask.getLocation_address_line_1().equals(""))
            taskAddressOne = pickupTask.getLocation_address_line_1();
        if (pickupTask.getLocation_address_line_2() != null && !pickupTask.getLocation_address_line_2().equals(""))
            taskAddressTwo = pickupTask.getLocation_address_line_2();
        if (pickupTask.getLocation_city() != null && !pickupTask.getLocation_city().equals(""))
            taskCity = pickupTask.getLocation_city();

        if (!taskAddressOne.equals("")) {
            address.append(taskAddressOne);
        }

        if (!taskAddressTwo.equals("")) {
            if (!taskAddressOne.equals("")) {
                address.append(",");
            }
            address.append(taskAddressTwo);
        }

        if (!taskCity.equals("")) {
            // The comma before the city is added only when some address line came before it, so a
            // city alone has no leading comma.
            if (!taskAddressOne.equals("") || !taskAddressTwo.equals("")) {
                address.append(",");
            }
            address.append(taskCity);
        }

        return address.toString();
    }

    /**
     * Replaces both list references and rebinds every header and row from the new lists.
     */
    public void refreshAdapter(ArrayList<PickupTask> preAssignedTasks, ArrayList<PickupTask> openConsignmentModels) {
        try {
            this.preAssignedConsignments = preAssignedTasks;
            this.openConsignments = openConsignmentModels;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

        }

    }

    /**
     * Returns the live list, whose tasks carry the checked flags set by row taps.
     */
    public List<PickupTask> returnPreAssignedList() {
        return preAssignedConsignments;
    }
    public List<PickupTask> returnOpenConsignmentList() {
        return openConsignments;
    }

    /**
     * Caches the row's views once per inflated layout so binding does not repeat the findViewById
     * lookups.
     */
    private static class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView tvItemTitle = null;
        TextView tvClientName = null;
        AppCompatCheckBox cbItemCheckBox = null;
        RelativeLayout parentLayout = null;
        TextView tvItemType = null, tvPickupType = null;
        ImageView codImage = null;
        TextView tvReverse, tvForward;
        private TextView tvAddress, tvPincode;
        TextView tagFuture;

        private ItemViewHolder(View v) {
            super(v);
            try {
                tvItemTitle = (TextView) v.findViewById(R.id.tv_generic_element);
                tvClientName = (TextView) v.findViewById(R.id.tv_generic_element_text2);
                cbItemCheckBox = (AppCompatCheckBox) v.findViewById(R.id.cb_generic_element);
                parentLayout = v.findViewById(R.id.rl_generic_layout);
                this.tvItemType = v.findViewById(R.id.tv_task_type);
                this.tvPickupType = v.findViewById(R.id.tv_pickup_type);
                codImage = v.findViewById(R.id.iv_cod_imageView);
                this.tvReverse = v.findViewById(R.id.tv_reverse_type);
                this.tvForward = v.findViewById(R.id.tv_forward_type);
                this.tvAddress = v.findViewById(R.id.tv_address);
                this.tvPincode = v.findViewById(R.id.tv_pincode);
                this.tagFuture = v.findViewById(R.id.tagFuture);
                // Makes the root view clickable with no action; selection is handled by the
                // parentLayout listener set during binding.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

            }
        }

        /**
         * Resets only the title, client name, type label, COD image and direction badges; binding
         * sets every other view each time.
         */
        public void clear() {
            try {
                tvItemTitle.setText("");
                tvClientName.setText("");
                tvItemType.setText("");
                tvItemType.setVisibility(View.GONE);
                codImage.setVisibility(View.GONE);
                tvReverse.setVisibility(View.GONE);
                tvForward.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

            }

        }
    }

    /**
     * Holds the header views; the select-all row and its checkbox are used only by section 0.
     */
    private static class SectionViewHolder extends RecyclerView.ViewHolder {

        TextView tvSectionTitle = null;
        LinearLayout llSelectAll = null;
        AppCompatCheckBox cbCheckBox = null;

        private SectionViewHolder(View v) {
            super(v);
            try {
                tvSectionTitle = (TextView) v.findViewById(R.id.tv_section_title);
                llSelectAll = (LinearLayout) v.findViewById(R.id.ll_select_all_prepare_drs);
                cbCheckBox = (AppCompatCheckBox) v.findViewById(R.id.cb_select_all);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

            }
        }
    }
}
