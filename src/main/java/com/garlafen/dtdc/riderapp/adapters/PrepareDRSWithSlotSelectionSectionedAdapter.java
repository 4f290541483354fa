/*
 * Displays consignments for preparing a DRS as a sectioned list: section 0 holds the pre-assigned
 * consignments under a header with select-all, and section 1 holds the open ones. Each row shows
 * either two buttons for picking a time slot or, once a slot is set, a checked box plus a switch
 * that flips between "slot1" and "slot2". Tapping these controls writes the slot, checked flag and
 * timestamps straight into the Consignment objects of the lists the fragment passed in, then calls
 * the fragment's setCount(). The fragment supplies new lists through refreshAdapter and reads the
 * edited ones back through the two return methods.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.ui.fragments.PrepareDRSFragmentWithSlotSelection;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.List;

public class PrepareDRSWithSlotSelectionSectionedAdapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {

    private Context context = null;
    /**
     * Held by reference, not copied: the row listeners edit these Consignment objects in place, so
     * the owner of the list sees every slot choice without further calls.
     */
    private List<Consignment> openConsignments = null;
    private List<Consignment> preAssignedConsignments = null;
    /**
     * Receives the select-all and setCount() callbacks, and its context supplies the fallback
     * service-type background colour.
     */
    private PrepareDRSFragmentWithSlotSelection prepareDRSFragment = null;

    /**
     * Stores references only. Nothing is copied or checked here, so a null list shows up later as
     * a section with zero items in getItemCount.
     */
    public PrepareDRSWithSlotSelectionSectionedAdapter(Context context, PrepareDRSFragmentWithSlotSelection prepareDRSFragment, List<Consignment> preAssignedConsignments, List<Consignment> openConsignments) {
        try {
            this.context = context;
            this.prepareDRSFragment = prepareDRSFragment;
            this.preAssignedConsignments = preAssignedConsignments;
            this.openConsignments = openConsignments;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public int getSectionCount() {
        // The count comes from a shared constant, but getItemCount and both bind methods only
        // handle sections 0 and 1. Any further section would report zero items and get an empty
        // header title.
        return Const.PREPARE_DRS_SECTIONS;
    }

    @Override
    public int getItemCount(int section) {
        // A null list makes size() throw. The catch reports it, and the method then falls through
        // to zero items instead of crashing the list.
        try {
            switch (section) {
                case 0:
                    return preAssignedConsignments.size();
                case 1:
                    return openConsignments.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return 0;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        try {
            final SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
            String sectionTitle = "";
            switch (section) {
                case 0:
                    // Only the pre-assigned header offers select-all.
                    sectionTitle = context.getString(R.string.prepare_drs_section_preassigned_title);
                    sectionViewHolder.llSelectAll.setVisibility(View.VISIBLE);
                    sectionViewHolder.llSelectAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The whole row is the click target, so the box is toggled by hand
                            // first and its new state is what reaches the fragment. Two clicks
                            // select and then deselect all pre-assigned items.
                            sectionViewHolder.cbCheckBox.toggle();
                            prepareDRSFragment.selectAllPreassigned(sectionViewHolder.cbCheckBox.isChecked());
                        }
                    });
                    break;
                case 1:
                    // Hidden explicitly because a recycled header view may have been bound to
                    // section 0 before.
                    sectionViewHolder.llSelectAll.setVisibility(View.GONE);
                    sectionTitle = context.getString(R.string.prepare_drs_section_unassigned_title);
                    break;
            }
            // Stays empty for any section other than 0 and 1.
            sectionViewHolder.tvSectionTitle.setText(sectionTitle);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Switches a row between its two modes based on the slot value alone. A non-empty slot shows
     * the checked box and the switch and hides the slot picker; null or empty does the reverse.
     * For example, "SLOT1" equals "slot1" ignoring case, so the switch is off, while "slot2" or
     * any other non-empty text turns it on. The method only sets view state, so callers write the
     * consignment first. Once listeners are attached, the setChecked calls here fire them, and
     * they tolerate it: the box listener ignores checked=true, and the switch listener rewrites
     * the same slot.
     */
    private void setItemViewForTimeSlot(ItemViewHolder itemViewHolder, String selectedTimeSlot) {
        if (selectedTimeSlot != null && !selectedTimeSlot.isEmpty()) {
            itemViewHolder.cbItemCheckBox.setVisibility(View.VISIBLE);
            itemViewHolder.switchTimeSlot.setVisibility(View.VISIBLE);
            itemViewHolder.selectTimeSlotparentLayout.setVisibility(View.GONE);

            // Switch off means "slot1", on means "slot2"
            if (selectedTimeSlot.equalsIgnoreCase("slot1")) {
                itemViewHolder.switchTimeSlot.setChecked(false);
            } else {
                itemViewHolder.switchTimeSlot.setChecked(true);
            }

            itemViewHolder.cbItemCheckBox.setChecked(true);
        } else {
            // The box is hidden, but its checked state is left as is. It is set to true again
            // whenever a slot is chosen.
            itemViewHolder.cbItemCheckBox.setVisibility(View.GONE);
            itemViewHolder.switchTimeSlot.setVisibility(View.GONE);
            itemViewHolder.selectTimeSlotparentLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int section, final int relativePosition, final int absolutePosition) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // Must run before any setChecked below. It drops the listeners left by whatever
        // consignment this recycled holder showed before, so restoring the new row's state cannot
        // write into the old consignment.
        itemViewHolder.clear();
        try {
            switch (section) {
                case 0:
                    // Null entries are skipped and leave the row as clear() left it: empty title
                    // and hidden type and COD marks.
                    if (preAssignedConsignments.get(relativePosition) != null) {
                        final String itemValue = preAssignedConsignments.get(relativePosition).getReference_number();
                        itemViewHolder.tvItemTitle.setText(itemValue);
                        // Called before the listeners below are attached, so restoring the saved
                        // slot does not fire them.
                        setItemViewForTimeSlot(itemViewHolder, preAssignedConsignments.get(relativePosition).getDelivery_time_slot());

                        if (preAssignedConsignments.get(relativePosition).getIs_cod()) {
                            itemViewHolder.codImage.setVisibility(View.VISIBLE);
                            itemViewHolder.codImage.setImageResource(R.drawable.ic_cod);
                        } else {
                            itemViewHolder.codImage.setVisibility(View.GONE);
                        }
                        // The type label appears only when both the service type id and name are
                        // non-empty; otherwise it stays hidden from clear().
                        if ((preAssignedConsignments.get(relativePosition).getService_type_id() != null
                                && !preAssignedConsignments.get(relativePosition).getService_type_id().equalsIgnoreCase(""))
                                &&
                                (preAssignedConsignments.get(relativePosition).getService_type_name() != null
                                        && !preAssignedConsignments.get(relativePosition).getService_type_name().equalsIgnoreCase("")
                                )) {
                            itemViewHolder.tvItemType.setVisibility(View.VISIBLE);
                            itemViewHolder.tvItemType.setText(preAssignedConsignments.get(relativePosition).getService_type_name());
                        }
                        // The background is set even when the label stays hidden. Color.parseColor
                        // throws on a string it cannot parse; the catch at the end then reports
                        // it, and the listeners below are not attached for this row.
                        if (preAssignedConsignments.get(relativePosition).getBg_color() != null) {
                            itemViewHolder.tvItemType.setBackgroundColor(Color.parseColor(preAssignedConsignments.get(relativePosition).getBg_color()));
                        } else {
                            itemViewHolder.tvItemType.setBackgroundColor(RiderUtils.getColor(prepareDRSFragment.getContext(), R.color.service_type_background_color));
                        }

                        // Picking a slot from the picker selects the consignment. It stores the
                        // slot, marks the consignment checked and stamps both scan and selection
                        // time. It then switches the row to checked mode and notifies the fragment
                        // through setCount().
                        itemViewHolder.tvBefore2PM.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                preAssignedConsignments.get(relativePosition).setDelivery_time_slot("slot1");
                                preAssignedConsignments.get(relativePosition).setTaskIsChecked(true);
                                preAssignedConsignments.get(relativePosition).setScan_time(RiderUtils.getCurrentTimestamp());
                                preAssignedConsignments.get(relativePosition).setSelection_time(RiderUtils.getCurrentTimestampLong());


                                setItemViewForTimeSlot(itemViewHolder, "slot1");
                                prepareDRSFragment.setCount();
                            }
                        });

                        // Same steps as the other picker button, but it stores "slot2", which
                        // shows the switch turned on.
                        itemViewHolder.tvAfter2PM.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                preAssignedConsignments.get(relativePosition).setDelivery_time_slot("slot2");
                                preAssignedConsignments.get(relativePosition).setTaskIsChecked(true);
                                preAssignedConsignments.get(relativePosition).setScan_time(RiderUtils.getCurrentTimestamp());
                                preAssignedConsignments.get(relativePosition).setSelection_time(RiderUtils.getCurrentTimestampLong());

                                setItemViewForTimeSlot(itemViewHolder, "slot2");
                                prepareDRSFragment.setCount();
                            }
                        });

                        // Only unchecking acts: it clears the checked flag and the slot, which
                        // sends the row back to the slot picker. Checking needs no handling here,
                        // because the box only becomes visible already checked, through a slot
                        // choice.
                        itemViewHolder.cbItemCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (!isChecked) {
                                    preAssignedConsignments.get(relativePosition).setTaskIsChecked(false);
                                    preAssignedConsignments.get(relativePosition).setDelivery_time_slot(null);
                                    setItemViewForTimeSlot(itemViewHolder, preAssignedConsignments.get(relativePosition).getDelivery_time_slot());
                                    prepareDRSFragment.setCount();
                                }
                            }
                        });


                        // Flipping the switch only rewrites the slot. The checked flag, the
                        // timestamps and setCount() are left alone, so a switch change does not
                        // count as a new selection.
                        itemViewHolder.switchTimeSlot.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    preAssignedConsignments.get(relativePosition).setDelivery_time_slot("slot2");
                                } else {
                                    preAssignedConsignments.get(relativePosition).setDelivery_time_slot("slot1");
                                }
                            }
                        });
                    }
                    break;
                // Mirrors section 0 line for line against the open consignments, so a change to
                // one branch needs the same change in the other.
                case 1:
                    if (openConsignments.get(relativePosition) != null) {
                        final String itemValue = openConsignments.get(relativePosition).getReference_number();
                        itemViewHolder.tvItemTitle.setText(itemValue);
                        setItemViewForTimeSlot(itemViewHolder, openConsignments.get(relativePosition).getDelivery_time_slot());

                        if (openConsignments.get(relativePosition).getIs_cod()) {
                            itemViewHolder.codImage.setVisibility(View.VISIBLE);
                            itemViewHolder.codImage.setImageResource(R.drawable.ic_cod);
                        } else {
                            itemViewHolder.codImage.setVisibility(View.GONE);
                        }
                        if ((openConsignments.get(relativePosition).getService_type_id() != null
                                && !openConsignments.get(relativePosition).getService_type_id().equalsIgnoreCase(""))
                                &&
                                (openConsignments.get(relativePosition).getService_type_name() != null
                                        && !openConsignments.get(relativePosition).getService_type_name().equalsIgnoreCase("")
                                )) {
                            itemViewHolder.tvItemType.setVisibility(View.VISIBLE);
                            itemViewHolder.tvItemType.setText(openConsignments.get(relativePosition).getService_type_name());
                        }
                        if (openConsignments.get(relativePosition).getBg_color() != null) {
                            itemViewHolder.tvItemType.setBackgroundColor(Color.parseColor(openConsignments.get(relativePosition).getBg_color()));
                        } else {
                            itemViewHolder.tvItemType.setBackgroundColor(RiderUtils.getColor(prepareDRSFragment.getContext(), R.color.service_type_background_color));
                        }

                        itemViewHolder.tvBefore2PM.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openConsignments.get(relativePosition).setDelivery_time_slot("slot1");
                                openConsignments.get(relativePosition).setTaskIsChecked(true);
                                openConsignments.get(relativePosition).setScan_time(RiderUtils.getCurrentTimestamp());
                                openConsignments.get(relativePosition).setSelection_time(RiderUtils.getCurrentTimestampLong());

                                setItemViewForTimeSlot(itemViewHolder, "slot1");
                                prepareDRSFragment.setCount();
                            }
                        });

                        itemViewHolder.tvAfter2PM.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openConsignments.get(relativePosition).setDelivery_time_slot("slot2");
                                openConsignments.get(relativePosition).setTaskIsChecked(true);
                                openConsignments.get(relativePosition).setScan_time(RiderUtils.getCurrentTimestamp());
                                openConsignments.get(relativePosition).setSelection_time(RiderUtils.getCurrentTimestampLong());
                                setItemViewForTimeSlot(itemViewHolder, "slot2");
                                prepareDRSFragment.setCount();
                            }
                        });

                        itemViewHolder.cbItemCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (!isChecked) {
                                    openConsignments.get(relativePosition).setTaskIsChecked(false);
                                    openConsignments.get(relativePosition).setDelivery_time_slot(null);
                                    setItemViewForTimeSlot(itemViewHolder, openConsignments.get(relativePosition).getDelivery_time_slot());
                                    prepareDRSFragment.setCount();
                                }
                            }
                        });

                        itemViewHolder.switchTimeSlot.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    openConsignments.get(relativePosition).setDelivery_time_slot("slot2");
                                } else {
                                    openConsignments.get(relativePosition).setDelivery_time_slot("slot1");
                                }
                            }
                        });
                    }
                    break;
            }
        } catch (Exception e) {
            // Any failure during binding is reported as non-fatal, and the steps after the failing
            // one are not run for this row.
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type other than the header gets the generic list item layout.
        int layout = R.layout.material_generic_list_item;
        // -2 is the section header view type
        switch (viewType) {
            case -2:
                layout = R.layout.prepare_drs_section_layout;
                break;
        }
        try {
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            // The holder class must match the inflated layout, since both bind methods cast the
            // holder without checking.
            if (viewType == -2) {
                return new SectionViewHolder(view);
            } else {
                return new ItemViewHolder(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // Reached only when inflation or holder creation failed.
        return null;
    }

    /**
     * Header holder. Its select-all row and box are shown only while the holder is bound to
     * section 0.
     */
    private static class SectionViewHolder extends RecyclerView.ViewHolder {

        TextView tvSectionTitle = null;
        LinearLayout llSelectAll = null;
        AppCompatCheckBox cbCheckBox = null;

        private SectionViewHolder(View itemView) {
            super(itemView);
            try {
                tvSectionTitle = (TextView) itemView.findViewById(R.id.tv_section_title);
                llSelectAll = (LinearLayout) itemView.findViewById(R.id.ll_select_all_prepare_drs);
                cbCheckBox = (AppCompatCheckBox) itemView.findViewById(R.id.cb_select_all);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    /**
     * Row holder. Views are looked up once here and reused across bindings, and the state each
     * binding sets is reset by clear().
     */
    private static class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView tvItemTitle = null;
        AppCompatCheckBox cbItemCheckBox = null;
        LinearLayout infoParentLayout = null;
        LinearLayout selectTimeSlotparentLayout = null;
        TextView tvItemType = null;
        ImageView codImage = null;
        SwitchCompat switchTimeSlot = null;
        TextView tvBefore2PM = null;
        TextView tvAfter2PM = null;

        private ItemViewHolder(View itemView) {
            super(itemView);
            try {
                tvItemTitle = (TextView) itemView.findViewById(R.id.tv_generic_element);
                cbItemCheckBox = (AppCompatCheckBox) itemView.findViewById(R.id.cb_generic_element);
                infoParentLayout = (LinearLayout) itemView.findViewById(R.id.ll_generic_layout);
                selectTimeSlotparentLayout = (LinearLayout) itemView.findViewById(R.id.ll_select_time_slot_parent);
                tvItemType = (TextView) itemView.findViewById(R.id.tv_task_type);
                codImage = (ImageView) itemView.findViewById(R.id.iv_cod_imageView);
                switchTimeSlot = (SwitchCompat) itemView.findViewById(R.id.switch_time_slot);
                tvBefore2PM = (TextView) itemView.findViewById(R.id.tv_slot_before_2pm);
                tvAfter2PM = (TextView) itemView.findViewById(R.id.tv_slot_after_2pm);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        /**
         * Resets what a previous binding may leave behind. Checkbox and switch states are not
         * reset here; setItemViewForTimeSlot sets them for rows that have a slot.
         */
        public void clear() {
            try {
                // Detach listeners of a previous binding so rebinding does not change its consignment
                cbItemCheckBox.setOnCheckedChangeListener(null);
                switchTimeSlot.setOnCheckedChangeListener(null);
                tvBefore2PM.setOnClickListener(null);
                tvAfter2PM.setOnClickListener(null);
                tvItemTitle.setText("");
                tvItemType.setText("");
                tvItemType.setVisibility(View.GONE);
                codImage.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    /**
     * Replaces both lists and redraws every row. The new lists are held by reference, like the
     * ones given to the constructor.
     */
    public void refreshAdapter(List<Consignment> preAssignedConsignments, List<Consignment> openConsignments) {
        try {
            this.preAssignedConsignments = preAssignedConsignments;
            this.openConsignments = openConsignments;
            this.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Returns the same list the rows edit, so it reflects every slot choice and uncheck made so
     * far.
     */
    public List<Consignment> returnPreAssignedList() {
        return preAssignedConsignments;
    }

    /**
     * Likewise the live open list, including the edits made through section 1 rows.
     */
    public List<Consignment> returnOpenConsignmentList() {
        return openConsignments;
    }
}
