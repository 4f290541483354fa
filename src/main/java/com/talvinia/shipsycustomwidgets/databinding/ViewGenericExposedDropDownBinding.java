/*
 * Binds an exposed drop-down layout: a Material TextInputLayout root that holds an
 * AutoCompleteTextView. Unlike the single-view bindings, bind has to look the child up by ID.
 * Binding succeeds only when the layout contains that view, and the binding keeps both the root
 * and the child it found.
 */
package com.talvinia.shipsycustomwidgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.talvinia.shipsycustomwidgets.R;

public final class ViewGenericExposedDropDownBinding implements ViewBinding {
    public final AutoCompleteTextView autoCompleteTextView;

    private final TextInputLayout rootView;

    private ViewGenericExposedDropDownBinding(TextInputLayout rootView, AutoCompleteTextView autoCompleteTextView) {
        this.rootView = rootView;
        this.autoCompleteTextView = autoCompleteTextView;
    }

    public TextInputLayout getRoot() {
        return this.rootView;
    }

    public static ViewGenericExposedDropDownBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewGenericExposedDropDownBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_generic_exposed_drop_down, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static ViewGenericExposedDropDownBinding bind(View rootView) {
        int id = R.id.autoCompleteTextView;
        // findChildViewById searches rootView's children and their descendants for the ID. A null
        // result means the required view is absent from the layout.
        AutoCompleteTextView autoCompleteTextView = ViewBindings.<AutoCompleteTextView>findChildViewById(rootView, id);
        if (autoCompleteTextView == null) {
            // The readable resource name, in package:id/name form, goes into the message instead
            // of the numeric ID, so the missing view can be identified.
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new ViewGenericExposedDropDownBinding((TextInputLayout)rootView, autoCompleteTextView);
    }
}
