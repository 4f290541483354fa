/*
 * Shows consignments in two selectable sections of a RecyclerView: section 0 lists preassigned
 * consignments and section 1 lists open ones. onCreateViewHolder inflates a header layout for view
 * type -2 and an item layout for any other type. The header and item bind methods then fill those
 * holders from the two lists, which the adapter keeps by reference. Tapping a row writes its
 * checked state and selection timestamps into that Consignment and asks the fragment to recount,
 * while the section 0 header can hand a select-all choice to the fragment. refreshAdapter swaps in
 * new lists, and the two return methods give back the same list objects so the fragment can read
 * the selections.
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
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.DeveloperSettingsDB;
import com.garlafen.dtdc.riderapp.ui.fragments.PrepareDRSFragment;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every override keys on the section index: 0 reads preAssignedConsignments, 1 reads
 * openConsignments, and any other index binds nothing and counts as empty.
 */
public class PrepareDRSSectionedAdapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {

    private Context context;
    private PrepareDRSFragment prepareDRSFragment;
    /**
     * Held by reference, not copied, so checked flags and timestamps set by row taps land in the
     * same Consignment objects the caller holds.
     */
    private List<Consignment> preAssignedConsignments;
    private List<Consignment> openConsignments;

    /**
     * Only stores the references; a null list is not rejected here and would later surface as a
     * caught exception in getItemCount or binding.
     */
    public PrepareDRSSectionedAdapter(Context context, PrepareDRSFragment prepareDRSFragment, List<Consignment> preAssigned, List<Consignment> openConsignments){
        try {
            this.context = context;
            this.prepareDRSFragment = prepareDRSFragment;
            this.preAssignedConsignments = preAssigned;
            this.openConsignments = openConsignments;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }
    @Override
    public int getSectionCount() { return Const.PREPARE_DRS_SECTIONS; } // one section each for preassigned and unassigned consignments

    /**
     * Maps the section to its list size, e.g. 3 preassigned and 5 open consignments give 3 for
     * section 0 and 5 for section 1. Any other index, or a null list whose NullPointerException is
     * caught, yields 0.
     */
    @Override
    public int getItemCount(int section) {
        try {
            if (section == 0) return preAssignedConsignments.size();
            else if (section == 1) return openConsignments.size();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return 0;
    }

    /**
     * Binds a section header: chooses whether select-all is shown, sets the section title, and for
     * section 0 wires the select-all tap.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        try {
            final SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
            String title = "";
            // Read again on every header bind, so a changed preference shows up on the next
            // redraw; it defaults to false when the key is absent.
            boolean showPreassignedSelectAll = RiderUtils.getSharedPrefs(prepareDRSFragment.getContext()).getBoolean("preassigned_select_all",false);

            ArrayList<DeveloperSettingsDB> developerSettingsDBList = RiderApplication.getDbHelper().getDeveloperSettings(null);
            // an active developer setting at index 17 overrides the shared preference
            if(developerSettingsDBList.size() > 17 && developerSettingsDBList.get(17).getStatus() == 1) {
                // Only the value "1" (case-insensitive) enables select-all; any other value of an
                // active setting turns it off even if the preference is true.
                showPreassignedSelectAll = developerSettingsDBList.get(17).getValue().equalsIgnoreCase("1");
            }

            if(section == 0) {
                if(showPreassignedSelectAll) {
                    sectionViewHolder.llSelectAll.setVisibility(View.VISIBLE);
                }
                title = context.getString(R.string.prepare_drs_section_preassigned_title);
                sectionViewHolder.llSelectAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggling before reading isChecked passes the new state, e.g. an
                        // unchecked box becomes checked and selectAllPreassigned receives true.
                        sectionViewHolder.cbCheckBox.toggle();
                        prepareDRSFragment.selectAllPreassigned(sectionViewHolder.cbCheckBox.isChecked());
                    }
                });
            }
            else if(section == 1) {
                // The open section never offers select-all, so its container is hidden regardless
                // of the flag.
                sectionViewHolder.llSelectAll.setVisibility(View.GONE);
                title = context.getString(R.string.prepare_drs_section_unassigned_title);
            }
            sectionViewHolder.tvSectionTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * relativePosition indexes into the section's own list, so row 2 of section 1 reads
     * openConsignments.get(2) whatever its place in the whole list.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int section, final int relativePosition, int absolutePosition) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // mutate() gives this row its own copy of the background, so setting the service-type
        // color below does not recolor other rows sharing the same drawable.
        GradientDrawable shape = (GradientDrawable) itemViewHolder.tvItemType.getBackground().mutate();
        // Holders are recycled and the COD icon, type label and RTO label are only ever made
        // visible below, so resetting first stops a row from keeping another consignment's
        // markers.
        itemViewHolder.clear();
        if(section == 0) {
            try {
                String taskName = preAssignedConsignments.get(relativePosition).getReference_number();
                itemViewHolder.tvItemTitle.setText(taskName);
                // The checkbox is always set from the model, so a recycled holder shows this
                // consignment's own selection state.
                itemViewHolder.cbItemCheckBox.setChecked(preAssignedConsignments.get(relativePosition).getTaskIsChecked());
                if(preAssignedConsignments.get(relativePosition).getIs_cod()) {
                    itemViewHolder.codImage.setVisibility(View.VISIBLE);
                    itemViewHolder.codImage.setImageResource(R.drawable.cod);
                }

                // The service-type label appears only when both the id and the name are non-null
                // and non-empty; otherwise it stays hidden from clear().
                if(preAssignedConsignments.get(relativePosition).getService_type_id() != null && !preAssignedConsignments.get(relativePosition).getService_type_id().equalsIgnoreCase("") && preAssignedConsignments.get(relativePosition).getService_type_name() != null && !preAssignedConsignments.get(relativePosition).getService_type_name().equalsIgnoreCase("")) {
                    itemViewHolder.tvItemType.setVisibility(View.VISIBLE);
                    itemViewHolder.tvItemType.setText(preAssignedConsignments.get(relativePosition).getService_type_name());
                }

                if(preAssignedConsignments.get(relativePosition).getMovementType()!=null ){
                    // Shown only when the movement type equals "rto" ignoring case; a null
                    // movement type skips this block and leaves the label hidden.
                    itemViewHolder.tvRtoType.setVisibility(preAssignedConsignments.get(relativePosition).getMovementType().equalsIgnoreCase("rto") ? View.VISIBLE : View.GONE);
                    itemViewHolder.tvRtoType.setText(preAssignedConsignments.get(relativePosition).getMovementType().equalsIgnoreCase("rto") ? "rto".toUpperCase() : "");
                }

                // Replaced on every bind, so the listener always targets the consignment now at
                // relativePosition. A tap flips the box, stores that state in the model, stamps
                // both scan and selection time, then lets the fragment recount selections.
                itemViewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemViewHolder.cbItemCheckBox.toggle();
                        preAssignedConsignments.get(relativePosition).setTaskIsChecked(itemViewHolder.cbItemCheckBox.isChecked());

                        preAssignedConsignments.get(relativePosition).setScan_time(RiderUtils.getCurrentTimestamp());
                        preAssignedConsignments.get(relativePosition).setSelection_time(RiderUtils.getCurrentTimestampLong());
                        prepareDRSFragment.setCount();
                    }
                });

                if (preAssignedConsignments.get(relativePosition).getBg_color() != null) {
                    // Color.parseColor throws IllegalArgumentException for strings it cannot
                    // parse. The catch below reports it.
                    shape.setColor(Color.parseColor(preAssignedConsignments.get(relativePosition).getBg_color()));
                } else {
                    // Consignments without their own color fall back to the shared service-type
                    // background color.
                    shape.setColor(RiderUtils.getColor(prepareDRSFragment.getContext(), R.color.service_type_background_color));
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        } else if(section == 1) {
            // Mirrors section 0 against openConsignments; only the order of the RTO and
            // service-type checks differs, and each touches its own view.
            try {
                String taskName = openConsignments.get(relativePosition).getReference_number();

                itemViewHolder.tvItemTitle.setText(taskName);
                itemViewHolder.cbItemCheckBox.setChecked(openConsignments.get(relativePosition).getTaskIsChecked());
                if(openConsignments.get(relativePosition).getIs_cod()) {
                    itemViewHolder.codImage.setVisibility(View.VISIBLE);
                    itemViewHolder.codImage.setImageResource(R.drawable.cod);
                }

                if(openConsignments.get(relativePosition).getMovementType()!=null ){
                    itemViewHolder.tvRtoType.setVisibility(openConsignments.get(relativePosition).getMovementType().equalsIgnoreCase("rto")? View.VISIBLE : View.GONE);
                    itemViewHolder.tvRtoType.setText(openConsignments.get(relativePosition).getMovementType().equalsIgnoreCase("rto") ? "rto".toUpperCase() : "");
                }

                if(openConsignments.get(relativePosition).getService_type_id()!= null && !openConsignments.get(relativePosition).getService_type_id().equalsIgnoreCase("") &&
                    openConsignments.get(relativePosition).getService_type_name()!= null && !openConsignments.get(relativePosition).getService_type_name().equalsIgnoreCase("")
                )
                {
                    itemViewHolder.tvItemType.setVisibility(View.VISIBLE);
                    itemViewHolder.tvItemType.setText(openConsignments.get(relativePosition).getService_type_name());
                }

                // Same tap handling as section 0, writing into the open list.
                itemViewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemViewHolder.cbItemCheckBox.toggle();
                        openConsignments.get(relativePosition).setTaskIsChecked(itemViewHolder.cbItemCheckBox.isChecked());

                        openConsignments.get(relativePosition).setScan_time(RiderUtils.getCurrentTimestamp());
                        openConsignments.get(relativePosition).setSelection_time(RiderUtils.getCurrentTimestampLong());
                        prepareDRSFragment.setCount();
                    }
                });

                if (openConsignments.get(relativePosition).getBg_color() != null) {
                    shape.setColor(Color.parseColor(openConsignments.get(relativePosition).getBg_color()));
                } else {
                    int bg_color = RiderUtils.getColor(prepareDRSFragment.getContext(), R.color.service_type_background_color);
                    // A zero result from getColor leaves the drawable's existing color in place
                    // rather than setting it.
                    if (bg_color != 0)
                        shape.setColor(bg_color);
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    /**
     * View type -2 gets the header layout; every other type gets the generic item layout. If
     * inflation throws, the error is reported and null is returned.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            View view;
            int layout;

            // view type -2 is the section header
            if (viewType == -2) {
                layout = R.layout.prepare_drs_section_layout;
            } else {
                layout = R.layout.generic_list_element_mark_layout;
            }

            view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);

            if (viewType == -2) {
                return new SectionViewHolder(view);
            } else return new ItemViewHolder(view);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    /**
     * Holds the section title and the select-all row with its checkbox; the bind method decides
     * the row's visibility.
     */
    private static class SectionViewHolder extends RecyclerView.ViewHolder {

        TextView tvSectionTitle = null;
        LinearLayout llSelectAll = null;
        AppCompatCheckBox cbCheckBox = null;

        private SectionViewHolder(View itemView) {
            super(itemView);
            try {
                tvSectionTitle = (TextView) itemView.findViewById(R.id.tv_section_title);
                llSelectAll = itemView.findViewById(R.id.ll_select_all_prepare_drs);
                cbCheckBox = itemView.findViewById(R.id.cb_select_all);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    /**
     * Holds one consignment row: title, selection checkbox, clickable parent layout, service-type
     * label, RTO label and COD icon.
     */
    private static class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView tvItemTitle = null;
        AppCompatCheckBox cbItemCheckBox = null;
        RelativeLayout parentLayout = null;
        TextView tvItemType = null;
        TextView tvRtoType = null;
        ImageView codImage = null;

        private ItemViewHolder(View itemView) {
            super(itemView);
            try {
                tvItemTitle = (TextView) itemView.findViewById(R.id.tv_generic_element);
                cbItemCheckBox = (AppCompatCheckBox) itemView.findViewById(R.id.cb_generic_element);
                parentLayout = (RelativeLayout) itemView.findViewById(R.id.rl_generic_layout);
                tvItemType = (TextView) itemView.findViewById(R.id.tv_task_type);
                tvRtoType = (TextView) itemView.findViewById(R.id.tv_rto_type);
                codImage = (ImageView) itemView.findViewById(R.id.iv_cod_imageView);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }

        }

        /**
         * Resets text and hides the optional views before each bind; the checkbox is not reset
         * here because binding always sets it from the model.
         */
        public void clear() {
            try {
                tvItemTitle.setText("");
                tvItemType.setText("");
                tvRtoType.setText("");
                tvRtoType.setVisibility(View.GONE);
                tvItemType.setVisibility(View.GONE);
                codImage.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    /**
     * Replaces both list references and redraws every row and header; no diffing is done, so item
     * animations are not produced.
     */
    public void refreshAdapter(List<Consignment> preAssignedConsignments, List<Consignment> openConsignments) {
        try {
            this.preAssignedConsignments = preAssignedConsignments;
            this.openConsignments = openConsignments;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Returns the live list, including checked flags and timestamps written by row taps.
     */
    public List<Consignment> returnPreAssignedList() {
        return preAssignedConsignments;
    }

    /**
     * Returns the live open list with the same tap-written selection state.
     */
    public List<Consignment> returnOpenConsignmentList() {
        return openConsignments;
    }
}
