/*
 * Shows one row per booking piece, with its length, width, height and weight and an Add or Edit
 * button that opens EditBookingAddPieceDialog for that piece. The adapter is its own dialog
 * listener. onComplete replaces the piece at the given index with a new PieceObject built from the
 * four entered strings, passes the whole list to the UpdatePieceDetailsListener and redraws. The
 * row count is fixed by the constructor's first argument, not by the list, so the list must hold
 * at least that many entries.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.PieceObject;
import com.garlafen.dtdc.riderapp.ui.dialogs.EditBookingAddPieceDialog;

import java.util.List;

public class EditBookingPieceAdapter extends RecyclerView.Adapter<EditBookingPieceAdapter.EditBookingPieceViewHolder> implements EditBookingAddPieceDialog.OnCompleteListener {
    private int itemCount;
    private EditBookingAddPieceDialog.OnCompleteListener onCompleteListener;
    private Fragment fragment;
    private List<PieceObject> pieceObjectList;
    private UpdatePieceDetailsListener updatePieceDetailsListener;


    public interface UpdatePieceDetailsListener{
        void updateList(List<PieceObject> list);
    }

    /**
     * i sets the number of rows, and it is never changed later, not even by setItems.
     */
    public EditBookingPieceAdapter(int i, Fragment fragment, List<PieceObject> pieceObjectList, UpdatePieceDetailsListener updatePieceDetailsListener) {
        itemCount = i;
        this.fragment = fragment;
        this.pieceObjectList = pieceObjectList;
        this.updatePieceDetailsListener = updatePieceDetailsListener;

    }

    /**
     * Swaps in a new list and redraws every row.
     */
    public void setItems(List<PieceObject> pieceObjects) {
        this.pieceObjectList = pieceObjects;
        notifyDataSetChanged();

    }

    @Override
    public EditBookingPieceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.edit_booking_piece_item, viewGroup, false);
        return new EditBookingPieceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EditBookingPieceViewHolder pieceViewHolder, final int position) {


        boolean isLayoutVisible = false;

        PieceObject pieceObject = pieceObjectList.get(position);
        // Positions start at zero, so position 0 is titled "Piece 1 Details".
        pieceViewHolder.tvPieceItemSno.setText("Piece " + (position + 1) + " Details");
        onCompleteListener = this;

        if (pieceObjectList.get(position) != null) {
            PieceObject currentPieceObject = pieceObjectList.get(position);
            if (currentPieceObject != null) {
                // All four texts are cleared first, so a reused row shows none of the previous
                // piece's values.
                pieceViewHolder.tvPieceL.setText("");
                pieceViewHolder.tvPieceWeight.setText("");
                pieceViewHolder.tvPieceH.setText("");
                pieceViewHolder.tvPieceB.setText("");

                // Each measure must be a numeric string. Only values above zero are shown, and any
                // shown value makes the details visible. For example, length "10", weight "0",
                // height "0" and width "5" shows L=10cm and B=5cm with an Edit button. All zeros
                // show Add with the details gone.
                if (Double.parseDouble(currentPieceObject.getLength()) > 0) {
                    pieceViewHolder.tvPieceL.setText("L=" + pieceObject.getLength() + "cm");
                    isLayoutVisible = true;
                }
                if (Double.parseDouble(currentPieceObject.getWeight()) > 0) {
                    pieceViewHolder.tvPieceWeight.setText("Weight=" + pieceObject.getWeight() + "kg");
                    isLayoutVisible = true;

                }
                if (Double.parseDouble(currentPieceObject.getHeight()) > 0) {
                    pieceViewHolder.tvPieceH.setText("H=" + pieceObject.getHeight() + "cm");
                    isLayoutVisible = true;

                }

                if (Double.parseDouble(currentPieceObject.getWidth()) > 0) {
                    pieceViewHolder.tvPieceB.setText("B=" + pieceObject.getWidth() + "cm");
                    isLayoutVisible = true;

                }

                if (isLayoutVisible) {
                    pieceViewHolder.tvAddEdit.setText("Edit");
                    pieceViewHolder.llPieceDetails.setVisibility(View.VISIBLE);

                } else {
                    pieceViewHolder.tvAddEdit.setText("Add");
                    pieceViewHolder.llPieceDetails.setVisibility(View.GONE);
                }

            }
        } else {
            pieceViewHolder.tvAddEdit.setText("Add");
            pieceViewHolder.llPieceDetails.setVisibility(View.GONE);

        }


        // The dialog gets the bound position and the live list, and it reports back to onComplete
        // on this adapter.
        pieceViewHolder.tvAddEdit.setOnClickListener(view ->
                EditBookingAddPieceDialog.newInstance().setPosition(position).setList(pieceObjectList).setListener(onCompleteListener).show(fragment.getChildFragmentManager())
        );

    }


    /**
     * Swaps the list without redrawing, so the rows change only on the next bind or notify.
     */
    public void updatePieceList(List<PieceObject> pieceList) {
        this.pieceObjectList = pieceList;
    }


    @Override
    public int getItemCount() {
        return itemCount;
    }

    class EditBookingPieceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.piece_item_sno)
        TextView tvPieceItemSno;

        @BindView(R.id.piece_item_add_edit)
        TextView tvAddEdit;

        @BindView(R.id.ll_item_piece_details)
        LinearLayout llPieceDetails;

        @BindView(R.id.piece_l)
        TextView tvPieceL;


        @BindView(R.id.piece_b)
        TextView tvPieceB;

        @BindView(R.id.piece_h)
        TextView tvPieceH;

        @BindView(R.id.piece_weight)
        TextView tvPieceWeight;





        public EditBookingPieceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onComplete(int pos, String l, String b, String h, String weight) {

        // A new object is built instead of editing the old one, and only these four values are set
        // on it.
        PieceObject object = new PieceObject();
        object.setLength(l);
        object.setWidth(b);
        object.setHeight(h);
        object.setWeight(weight);
        pieceObjectList.set(pos, object);
        // The listener gets the same list this adapter now holds, with the piece replaced, before
        // the rows redraw.
        updatePieceDetailsListener.updateList(pieceObjectList);
        notifyDataSetChanged();


    }
}
