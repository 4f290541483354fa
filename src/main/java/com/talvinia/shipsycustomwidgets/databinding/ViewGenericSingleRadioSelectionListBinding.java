/*
 * Binds a layout that is inflated into an existing parent. The binding's root is that parent, and
 * no child views are exposed.
 */
package com.talvinia.shipsycustomwidgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.talvinia.shipsycustomwidgets.R;

public final class ViewGenericSingleRadioSelectionListBinding implements ViewBinding {
    private final View rootView;

    private ViewGenericSingleRadioSelectionListBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return this.rootView;
    }

    public static ViewGenericSingleRadioSelectionListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent != null) {
            // The two-argument inflate attaches the inflated content to parent, and parent then
            // becomes the root passed to bind. For this reason parent may not be null.
            inflater.inflate(R.layout.view_generic_single_radio_selection_list, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    public static ViewGenericSingleRadioSelectionListBinding bind(View rootView) {
        if (rootView != null)
            return new ViewGenericSingleRadioSelectionListBinding(rootView);
        throw new NullPointerException("rootView");
    }
}
