/*
 * The gesture detector classifies touches that the RecyclerView offers for interception. A
 * confirmed single tap makes onInterceptTouchEvent call onClick. A long press calls onLongClick
 * from the detector's own callback. Interception always returns false, so scrolling and the rows'
 * own touch handling keep working.
 */
package com.garlafen.dtdc.riderapp.listeners;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.dtdc.riderapp.interfaces.RecyclerClickListener;

/**
 * Turns taps and long presses on a RecyclerView's rows into RecyclerClickListener calls with the
 * row's view and adapter position. Touches that do not land on a row are ignored.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    private final GestureDetector gestureDetector;
    private final RecyclerClickListener clickListener;

    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final RecyclerClickListener clickListener) {
        this.clickListener = clickListener;
        // Returning true from onSingleTapUp is what makes gestureDetector.onTouchEvent return true
        // on a tap's up event. onInterceptTouchEvent uses that as the click signal.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The row is looked up again at the press point, because the long press fires from
                // the detector's timer rather than from an intercepted event.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && clickListener != null) {
                    clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // Because of the && order, the detector is fed only events that land on a row while a
        // listener is set.
        if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
            // The position can be RecyclerView.NO_POSITION (-1) when the row's adapter position is
            // not yet known.
            clickListener.onClick(child, rv.getChildAdapterPosition(child));
        }
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
