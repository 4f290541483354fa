/*
 * Wraps the dialog_fragment_alert layout in typed fields: an OK button, an ImageView and a message
 * TextView under a LinearLayout root. inflate builds the tree and passes it to bind. bind resolves
 * the three children in order and returns a populated instance, or throws naming the first missing
 * ID.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class DialogFragmentAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAlertOk;

  /**
   * Holds an ImageView, and bind looks it up as one.
   */
  @NonNull
  public final ImageView tvAlertIcon;

  @NonNull
  public final TextView tvAlertMessage;

  /**
   * Private, so only bind constructs instances, and it does so only after all three views are
   * found.
   */
  private DialogFragmentAlertBinding(@NonNull LinearLayout rootView, @NonNull Button btnAlertOk,
      @NonNull ImageView tvAlertIcon, @NonNull TextView tvAlertMessage) {
    this.rootView = rootView;
    this.btnAlertOk = btnAlertOk;
    this.tvAlertIcon = tvAlertIcon;
    this.tvAlertMessage = tvAlertMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed and nothing is attached; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below does the attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAlertBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnAlertOk;
      Button btnAlertOk = ViewBindings.findChildViewById(rootView, id);
      if (btnAlertOk == null) {
        break missingId;
      }

      id = R.id.tvAlertIcon;
      ImageView tvAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertIcon == null) {
        break missingId;
      }

      id = R.id.tvAlertMessage;
      TextView tvAlertMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertMessage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a different root type throws
      // ClassCastException.
      return new DialogFragmentAlertBinding((LinearLayout) rootView, btnAlertOk, tvAlertIcon,
          tvAlertMessage);
    }
    // For example, if only tvAlertMessage is missing, the first two lookups succeed and id ends at
    // tvAlertMessage, which is the name that appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
