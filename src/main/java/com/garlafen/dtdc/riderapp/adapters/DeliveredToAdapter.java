/*
 * Shows a list of GenericIdName entries as single-line name cells in a RecyclerView, using
 * R.layout.gridlayout for each cell. onCreateViewHolder inflates a cell and its holder finds the
 * text view. onBindViewHolder passes the whole list and the position to the holder's onBind, which
 * writes that entry's name. getItemAtPosition lets callers read back the entry at a position.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.GenericIdName;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;

import java.util.List;

public class DeliveredToAdapter extends RecyclerView.Adapter<DeliveredToAdapter.ViewHolder> {

    /**
     * Kept by reference, so the caller's later changes show once the adapter is notified. A null
     * list makes getItemCount() throw.
     */
    private List<GenericIdName> arrayListData;
    private Context mContext;

    public DeliveredToAdapter(Context mContext, List<GenericIdName> arrayListData) {
        try {
            this.mContext = mContext;
            this.arrayListData = arrayListData;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        ViewHolder vh = null;
        try {
            View v;
            // Inflated with no parent, so the layout root's layout_* attributes are not applied
            // and RecyclerView supplies the cell's layout params. If inflation fails, vh stays
            // null and null is returned.
            v = View.inflate(mContext, R.layout.gridlayout, null);
            vh = new ViewHolder(v);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            holder.onBind(arrayListData, position);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public int getItemCount() {
        return (arrayListData.size());
    }

    public GenericIdName getItemAtPosition(int position) {
        // Indexes the same list the cells show, so the position must lie between 0 and
        // getItemCount() - 1.
        return arrayListData.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout relative;
        TextView text;


        public ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.ll_text);
            relative = itemView.findViewById(R.id.rl__grid_relative);

        }

        void onBind(List<GenericIdName> arrData, int position) {
            try {
                // Keeps each name on one line in its cell instead of wrapping.
                text.setSingleLine();
                text.setText(arrData.get(position).getName());
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }
}
