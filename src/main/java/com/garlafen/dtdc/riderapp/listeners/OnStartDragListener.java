package com.garlafen.dtdc.riderapp.listeners;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told when the user grabs a list row's drag handle, so the row can be handed to the
 * ItemTouchHelper that moves it.
 */
public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
