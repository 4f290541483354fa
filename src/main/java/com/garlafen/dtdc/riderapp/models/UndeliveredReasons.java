/*
 * A reason paired with a selection flag; Gson sets both, and selected is the only value with a
 * setter, starting false when the JSON omits it.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

public class UndeliveredReasons {
    @SerializedName("reasonObject")
    private GenericIdName reasonObject;
    @SerializedName("selected")
    private boolean selected;

    public GenericIdName getReasonObject() {
        return reasonObject;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
