/*
 * Binds the view_text_input_layout layout: a ConstraintLayout root holding a label, an edit text,
 * an auto-complete view and an error text. inflate creates the layout, optionally attaches it to a
 * parent, then calls bind. bind looks up the four children in order and throws on the first one
 * missing. The root is also exposed as llBoxedInputLayout, so both fields refer to the same
 * ConstraintLayout.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class ViewTextInputLayoutBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final AutoCompleteTextView boxedAutoCompleteView;

@NonNull
public final EditText boxedEditText;

@NonNull
public final TextView boxedEditTextError;

@NonNull
public final ConstraintLayout llBoxedInputLayout;

@NonNull
public final TextView tvBoxedInputLabel;

/**
 * Reached only from bind, which has already found every view passed in.
 */
private ViewTextInputLayoutBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull AutoCompleteTextView boxedAutoCompleteView,
                                   @NonNull EditText boxedEditText, @NonNull TextView boxedEditTextError,
                                   @NonNull ConstraintLayout llBoxedInputLayout,
                                   @NonNull TextView tvBoxedInputLabel) {
    this.rootView = rootView;
    this.boxedAutoCompleteView = boxedAutoCompleteView;
    this.boxedEditText = boxedEditText;
    this.boxedEditTextError = boxedEditTextError;
    this.llBoxedInputLayout = llBoxedInputLayout;
    this.tvBoxedInputLabel = tvBoxedInputLabel;
}

@NonNull
@Override
public ConstraintLayout getRoot() {
    return rootView;
}

/**
 * Without a parent, the root's layout attributes get no parent params, and the caller must attach
 * the view.
 */
public static ViewTextInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

public static ViewTextInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when a parent is given. Attaching is done once, through the addView
    // call below.
    View root = inflater.inflate(R.layout.view_text_input_layout, parent, false);
    if (attachToParent) {
        // attachToParent true assumes a non-null parent, since addView is called on it.
        parent.addView(root);
    }
    return bind(root);
}

/**
 * rootView must be a ConstraintLayout. Otherwise the cast below throws a ClassCastException before
 * all lookups finish.
 */
public static ViewTextInputLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId:
    {
        // Lookups run in this order, so the first absent id here is the one the error names.
        id = R.id.boxed_auto_complete_view;
        AutoCompleteTextView boxedAutoCompleteView = ViewBindings.findChildViewById(rootView, id);
        if (boxedAutoCompleteView == null) {
            break missingId;
        }

        id = R.id.boxed_edit_text;
        EditText boxedEditText = ViewBindings.findChildViewById(rootView, id);
        if (boxedEditText == null) {
            break missingId;
        }

        id = R.id.boxed_edit_text_error;
        TextView boxedEditTextError = ViewBindings.findChildViewById(rootView, id);
        if (boxedEditTextError == null) {
            break missingId;
        }

        // The root doubles as llBoxedInputLayout, so it is cast rather than looked up by id.
        ConstraintLayout llBoxedInputLayout = (ConstraintLayout) rootView;

        id = R.id.tv_boxed_input_label;
        TextView tvBoxedInputLabel = ViewBindings.findChildViewById(rootView, id);
        if (tvBoxedInputLabel == null) {
            break missingId;
        }

        return new ViewTextInputLayoutBinding((ConstraintLayout) rootView, boxedAutoCompleteView,
                boxedEditText, boxedEditTextError, llBoxedInputLayout, tvBoxedInputLabel);
    }
    // id was last set by the lookup that returned null, and its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
