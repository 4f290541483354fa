/*
 * Wraps a summary_element layout, a LinearLayout root holding two TextViews, so callers reach the
 * text and value views through fields instead of repeated lookups. Each inflate overload ends in
 * bind, which resolves both children and either builds the binding or throws naming the first
 * missing ID.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class SummaryElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSummaryElementText;

  @NonNull
  public final TextView tvSummaryElementValue;

  private SummaryElementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSummaryElementText, @NonNull TextView tvSummaryElementValue) {
    this.rootView = rootView;
    this.tvSummaryElementText = tvSummaryElementText;
    this.tvSummaryElementValue = tvSummaryElementValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryElementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here and is never passed with attach set, so the
    // returned root is always the inflated view; attaching happens separately below.
    View root = inflater.inflate(R.layout.summary_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryElementBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before the null check, so a break leaves id naming the
    // first view that was not found.
    missingId: {
      id = R.id.tv_summary_element_text;
      TextView tvSummaryElementText = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryElementText == null) {
        break missingId;
      }
      id = R.id.tv_summary_element_value;
      TextView tvSummaryElementValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryElementValue == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new SummaryElementBinding((LinearLayout) rootView, tvSummaryElementText,
          tvSummaryElementValue);
    }
    // Converts the numeric ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
