/*
 * Lists the pieces of a task, each row showing a piece label and its detail text. Three lists are
 * read by the same position: the labels, the details and the per-piece status objects. On the task
 * detail screen the status objects are updated as the rider marks pieces. A type matching the
 * reverse_type string selects the pickup-completed flag; any other type, including null, selects
 * the delivered flag. Each checkbox change writes the flag and then tells the fragment through
 * onItemCheckedEvent. An empty label list shows a single "no data" row instead.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.features.partial.ui.PartialBaseFragment;
import com.garlafen.dtdc.riderapp.models.PieceObject;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;

import java.util.ArrayList;
import java.util.List;

public class TaskPiecesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for the placeholder row. It differs from the 0 that the base class returns for
     * normal rows.
     */
    private static final int EMPTY_VIEW = 10;
    /**
     * Drives the row count. detailsList and pieceStatusList must have at least as many entries; a
     * shorter list throws on bind, and the exception is reported.
     */
    private List<String> piecesList;
    private List<String> detailsList;
    private ArrayList<PieceObject> pieceStatusList;

    private Context context;
    private int selectedItemCount;
    private String type;
    /**
     * When false, rows only show text: the checkbox is neither shown nor wired, and no status flag
     * is touched.
     */
    private boolean isFromTaskDetailScreen;
    /**
     * Receives a callback after every checkbox change, so it must be non-null whenever
     * isFromTaskDetailScreen is true.
     */
    private PartialBaseFragment partialDeliveryFragment;

    static class TaskPiecesItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_pieces_count)
        TextView tvPieces;
        @BindView(R.id.tv_details)
        TextView tvDetails;
        @BindView(R.id.cb_item)
        AppCompatCheckBox cbItem;
        @BindView(R.id.ll_parent_item)
        LinearLayout llParentItem;


        /**
         * The context parameter is not used here.
         */
        TaskPiecesItemViewHolder(Context context, View view) {
            super(view);
            try {
                ButterKnife.bind(this, view);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_empty_recycler_view_title)
        TextView tvEmptyRecyclerViewTitle;

        public EmptyViewHolder(View view) {
            super(view);
            try {
                ButterKnife.bind(this, view);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }


    public TaskPiecesAdapter(Context context, String type, ArrayList<PieceObject> pieceStatusList, List<String> piecesList, List<String> detailsList, boolean isFromTaskDetailScreen, PartialBaseFragment partialDeliveryFragment) {
        try {
            this.context = context;
            this.piecesList = piecesList;
            this.detailsList = detailsList;
            this.pieceStatusList = pieceStatusList;
            this.type = type;
            this.isFromTaskDetailScreen = isFromTaskDetailScreen;
            this.partialDeliveryFragment = partialDeliveryFragment;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View itemView = null;
        try {
            // The placeholder layout is used only for EMPTY_VIEW. Every other view type gets the
            // piece row layout.
            if (viewType == EMPTY_VIEW) {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_recycler_view, parent, false);
                return new EmptyViewHolder(itemView);
            }

            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pieces_row_item_layout, parent, false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // The piece holder is built outside the try block, so it is also reached if inflation of
        // the row layout failed.
        viewHolder = new TaskPiecesItemViewHolder(context, itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Skips binding when no holder was supplied.
        if (holder == null)
            return;

        try {
            if (holder.getItemViewType() == EMPTY_VIEW) {
                ((EmptyViewHolder) holder).tvEmptyRecyclerViewTitle.setText(context.getString(R.string.no_data_available));
            } else {
                final TaskPiecesItemViewHolder taskPiecesItemViewHolder = (TaskPiecesItemViewHolder) holder;
                // A row's details and label come from the same position as its status object.
                taskPiecesItemViewHolder.tvDetails.setText(detailsList.get(position));
                taskPiecesItemViewHolder.tvPieces.setText(this.piecesList.get(position));

                if (isFromTaskDetailScreen) {

                    // With exactly one piece there is nothing to choose. The checkbox is hidden
                    // but keeps its space, and that piece's flag is set to true on every bind.
                    if (piecesList != null && piecesList.size() == 1) {
                        taskPiecesItemViewHolder.cbItem.setVisibility(View.INVISIBLE);
                        if (type != null && type.equalsIgnoreCase(context.getString(R.string.reverse_type))) {
                            pieceStatusList.get(position).setPickup_completed(true);
                        } else {
                            pieceStatusList.get(position).setDelivered(true);
                        }
                    } else {
                        taskPiecesItemViewHolder.cbItem.setVisibility(View.VISIBLE);
                        // Tapping anywhere on the row toggles the checkbox, which fires the change
                        // listener below.
                        taskPiecesItemViewHolder.llParentItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                taskPiecesItemViewHolder.cbItem.toggle();
                            }
                        });
                    }

                    // The box shows this piece's own flag. The listener of the row's previous
                    // bind is removed first, so setting the box writes to no other piece.
                    taskPiecesItemViewHolder.cbItem.setOnCheckedChangeListener(null);
                    // Shows the flag that matches the task type: pickup_completed for reverse
                    // tasks and delivered otherwise.
                    taskPiecesItemViewHolder.cbItem.setChecked(type != null && type.equalsIgnoreCase(context.getString(R.string.reverse_type)) ? pieceStatusList.get(position).getPickup_completed() : pieceStatusList.get(position).getDelivered());

                    taskPiecesItemViewHolder.cbItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Writes the checkbox state to this row's status object. The fragment
                            // is then notified with a null argument on every change, whether the
                            // box was checked or cleared.
                            if (taskPiecesItemViewHolder.cbItem.isChecked()) {
                                if (type != null && type.equalsIgnoreCase(context.getString(R.string.reverse_type))) {
                                    pieceStatusList.get(position).setPickup_completed(true);
                                } else {
                                    pieceStatusList.get(position).setDelivered(true);
                                }

                            } else {
                                if (type != null && type.equalsIgnoreCase(context.getString(R.string.reverse_type))) {
                                    pieceStatusList.get(position).setPickup_completed(false);
                                } else {
                                    pieceStatusList.get(position).setDelivered(false);
                                }

                            }
                            partialDeliveryFragment.onItemCheckedEvent(null);

                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    @Override
    public int getItemCount() {
        // An empty label list still reports one row, so the placeholder can show. For example, 0
        // labels gives 1 row, and 3 labels gives 3 rows.
        return piecesList.size() > 0 ? piecesList.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        try {
            // Every position maps to EMPTY_VIEW when there are no labels. A null list throws, is
            // reported, and falls through to the normal row type.
            if (piecesList.size() == 0)
                return EMPTY_VIEW;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return super.getItemViewType(position);
    }
}
