/*
 * Lists consignments with a checkbox each, so the user can mark any number of them. Each
 * Consignment carries its own checked flag. Binding copies the flag onto the checkbox, and tapping
 * the row toggles the box and writes the new state back to the model, so the checked state
 * survives scrolling and row reuse. The list given to the constructor is the one changed, so its
 * owner can read which consignments are checked.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.Consignment;

import java.util.List;

public class DirectDeliveryConsignmentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Consignment> consignmentList;

    @Override
    public int getItemCount() {
        return consignmentList.size();
    }

    public DirectDeliveryConsignmentListAdapter(Context context, List<Consignment> consignmentList) {
        this.context = context;
        this.consignmentList = consignmentList;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        Consignment consignment = consignmentList.get(position);
        final DirectDeliveryConsignmentListViewHolder itemViewHolder = (DirectDeliveryConsignmentListViewHolder) viewHolder;
        itemViewHolder.tvItemTitle.setText(consignment.getReference_number());

        // Recycled holders must reflect this consignment's state, checked or not
        itemViewHolder.cbItemCheckBox.setChecked(consignment.getTaskIsChecked());

        // The whole row, not only the box, is the tap target.
        itemViewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemViewHolder.cbItemCheckBox.toggle();
                // The adapter position is read at click time because the holder may now show a
                // different index than when this listener was set. The toggled state of the box is
                // the value stored, so the model and the view stay equal.
                consignmentList.get(viewHolder.getAdapterPosition()).setTaskIsChecked(itemViewHolder.cbItemCheckBox.isChecked());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View consignmentView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.generic_list_element_mark_layout, viewGroup, false);
        return new DirectDeliveryConsignmentListViewHolder(consignmentView);
    }

    /**
     * Static, so the holders keep no reference to the adapter.
     */
    private static class DirectDeliveryConsignmentListViewHolder extends RecyclerView.ViewHolder {

        TextView tvItemTitle = null;
        AppCompatCheckBox cbItemCheckBox = null;
        RelativeLayout parentLayout = null;
        TextView tvItemType = null;
        ImageView codImage = null;

        private DirectDeliveryConsignmentListViewHolder(View itemView) {
            super(itemView);

            // If any lookup throws, the trace is printed and the remaining fields stay null.
            try {
                tvItemTitle = itemView.findViewById(R.id.tv_generic_element);
                cbItemCheckBox = itemView.findViewById(R.id.cb_generic_element);
                parentLayout = itemView.findViewById(R.id.rl_generic_layout);
                tvItemType = itemView.findViewById(R.id.tv_task_type);
                codImage = itemView.findViewById(R.id.iv_cod_imageView);
                // The type label and the COD icon start hidden, and binding never shows them, so
                // they stay hidden in this list.
                clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void clear() {
            try {
                tvItemTitle.setText("");
                tvItemType.setText("");
                tvItemType.setVisibility(View.GONE);
                codImage.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
