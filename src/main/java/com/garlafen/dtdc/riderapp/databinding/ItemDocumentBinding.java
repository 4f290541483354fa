/*
 * Binds the item_document layout: a ConstraintLayout root with a single CheckBox child, reached
 * through inflate or bind. bind throws a NullPointerException naming cb_document when that child
 * is absent.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class ItemDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbDocument;

  private ItemDocumentBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbDocument) {
    this.rootView = rootView;
    this.cbDocument = cbDocument;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root are not applied as
   * LayoutParams.
   */
  @NonNull
  public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. A requested attach is done by the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cb_document;
      CheckBox cbDocument = ViewBindings.findChildViewById(rootView, id);
      if (cbDocument == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs after the lookup, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new ItemDocumentBinding((ConstraintLayout) rootView, cbDocument);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
