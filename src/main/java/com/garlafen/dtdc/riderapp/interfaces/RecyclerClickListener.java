package com.garlafen.dtdc.riderapp.interfaces;

import android.view.View;

/**
 * Tap and long press on a RecyclerView row, with the row's view and adapter position (see
 * listeners.RecyclerTouchListener).
 */
public interface RecyclerClickListener {
    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
