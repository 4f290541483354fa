/*
 * Wraps a list-item layout whose root is itself a RadioButton and gives typed access to it. Both
 * inflate overloads end in bind, which rejects null and casts the root, so radioButton and getRoot
 * return the same view.
 */
package com.talvinia.shipsycustomwidgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;

import com.talvinia.shipsycustomwidgets.R;

public final class ItemSingleRadioButtonRvBinding implements ViewBinding {
    public final RadioButton radioButton;

    private final RadioButton rootView;

    private ItemSingleRadioButtonRvBinding(RadioButton rootView, RadioButton radioButton) {
        this.rootView = rootView;
        this.radioButton = radioButton;
    }

    public RadioButton getRoot() {
        return this.rootView;
    }

    public static ItemSingleRadioButtonRvBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSingleRadioButtonRvBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root instead of the parent.
        // Attaching happens separately below, so parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_single_radio_button_rv, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static ItemSingleRadioButtonRvBinding bind(View rootView) {
        if (rootView != null)
            return new ItemSingleRadioButtonRvBinding((RadioButton)rootView, (RadioButton)rootView);
        throw new NullPointerException("rootView");
    }
}
