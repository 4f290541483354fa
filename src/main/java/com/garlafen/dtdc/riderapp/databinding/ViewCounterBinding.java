/*
 * Binds the view_counter layout: a ConstraintLayout root with minus and plus buttons and a text
 * view for the value. inflate creates the layout, optionally attaches it to a parent, then calls
 * bind. bind looks up the three children and throws on the first one it cannot find. The root is
 * also exposed as linearLayout2.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class ViewCounterBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final Button btnMinus;

@NonNull
public final Button btnPlus;

@NonNull
public final ConstraintLayout linearLayout2;

@NonNull
public final TextView txtCounterValue;

/**
 * Only bind calls this, after every view has been found.
 */
private ViewCounterBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnMinus,
                           @NonNull Button btnPlus, @NonNull ConstraintLayout linearLayout2,
                           @NonNull TextView txtCounterValue) {
    this.rootView = rootView;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.linearLayout2 = linearLayout2;
    this.txtCounterValue = txtCounterValue;
}

@NonNull
@Override
public ConstraintLayout getRoot() {
    return rootView;
}

/**
 * With a null parent the root gets no parent layout params and stays detached.
 */
public static ViewCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

public static ViewCounterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that addView below is the only attach step. A non-null parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.view_counter, parent, false);
    if (attachToParent) {
        // Requires a non-null parent whenever attachToParent is true.
        parent.addView(root);
    }
    return bind(root);
}

/**
 * Needs a ConstraintLayout root. Any other type throws a ClassCastException at the cast rather
 * than the missing-view error.
 */
public static ViewCounterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId:
    {
        id = R.id.btnMinus;
        Button btnMinus = ViewBindings.findChildViewById(rootView, id);
        if (btnMinus == null) {
            break missingId;
        }

        id = R.id.btnPlus;
        Button btnPlus = ViewBindings.findChildViewById(rootView, id);
        if (btnPlus == null) {
            break missingId;
        }

        // linearLayout2 is the root itself, so no lookup and no missing-id exit is involved.
        ConstraintLayout linearLayout2 = (ConstraintLayout) rootView;

        id = R.id.txtCounterValue;
        TextView txtCounterValue = ViewBindings.findChildViewById(rootView, id);
        if (txtCounterValue == null) {
            break missingId;
        }

        return new ViewCounterBinding((ConstraintLayout) rootView, btnMinus, btnPlus, linearLayout2,
                txtCounterValue);
    }
    // id still holds the failed lookup's id, which is reported by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
