/*
 * Event carrying one title string, fixed at construction with no setter; a null title is stored as
 * given.
 */
package com.garlafen.dtdc.riderapp.events;

/**
 * UpdateToolBar Event
 */

public class UpdateToolbarTitle {

    private String mTitle;

    public UpdateToolbarTitle(String _title) {
        mTitle = _title;
    }

    public String getTitle() {
        return mTitle;
    }

}
