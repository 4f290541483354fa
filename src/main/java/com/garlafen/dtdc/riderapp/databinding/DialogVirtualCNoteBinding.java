/*
 * Binds the dialog_virtual_c_note layout: a LinearLayout root with cancel and OK buttons, a
 * LinearLayout container and a service-type Spinner. Callers get an instance from either inflate
 * method or from bind on an existing root. Every route ends in bind, which looks up the four
 * children by id and throws a NullPointerException naming the first one not found instead of
 * returning a partial binding.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class DialogVirtualCNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogCancelBtn;

  @NonNull
  public final Button dialogOkBtn;

  @NonNull
  public final LinearLayout llDialogBookingServiceType;

  /**
   * Only the view is held; this class sets no adapter or selection on the Spinner.
   */
  @NonNull
  public final Spinner spinnerDialogServiceType;

  /**
   * Private; bind calls it only after all four lookups returned non-null views, so the public
   * fields are never null.
   */
  private DialogVirtualCNoteBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogCancelBtn, @NonNull Button dialogOkBtn,
      @NonNull LinearLayout llDialogBookingServiceType, @NonNull Spinner spinnerDialogServiceType) {
    this.rootView = rootView;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogOkBtn = dialogOkBtn;
    this.llDialogBookingServiceType = llDialogBookingServiceType;
    this.spinnerDialogServiceType = spinnerDialogServiceType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVirtualCNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVirtualCNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout's root, which bind needs;
    // a given parent still provides layout params.
    View root = inflater.inflate(R.layout.dialog_virtual_c_note, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVirtualCNoteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // The first null lookup breaks out with id unchanged. For example, a missing
    // ll_dialog_booking_service_type leaves id at R.id.ll_dialog_booking_service_type, skips the
    // spinner lookup, and the message names that container.
    missingId: {
      id = R.id.dialog_cancel_btn;
      Button dialogCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_ok_btn;
      Button dialogOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogOkBtn == null) {
        break missingId;
      }

      id = R.id.ll_dialog_booking_service_type;
      LinearLayout llDialogBookingServiceType = ViewBindings.findChildViewById(rootView, id);
      if (llDialogBookingServiceType == null) {
        break missingId;
      }

      id = R.id.spinner_dialog_service_type;
      Spinner spinnerDialogServiceType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDialogServiceType == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException.
      return new DialogVirtualCNoteBinding((LinearLayout) rootView, dialogCancelBtn, dialogOkBtn,
          llDialogBookingServiceType, spinnerDialogServiceType);
    }
    // Reached only through a break, so id is the failing lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
