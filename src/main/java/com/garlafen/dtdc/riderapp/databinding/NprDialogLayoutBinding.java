/*
 * Binds the npr_dialog_layout layout: a LinearLayout root containing a FailureReasonView, a
 * ScrollView and four TextViews. inflate loads the layout and passes the root to bind. bind
 * resolves the six children by id in a fixed order and throws a NullPointerException naming the
 * first one it cannot find; otherwise it builds the instance. All references are final, so one
 * instance stays tied to one view tree.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.utils.FailureReasonView;

public final class NprDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An app-defined view class, found by id in the same way as the framework views and cast to
   * FailureReasonView on assignment in bind.
   */
  @NonNull
  public final FailureReasonView failureReasonView;

  @NonNull
  public final ScrollView svNpr;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOkay;

  @NonNull
  public final TextView tvPartialDelivery;

  @NonNull
  public final TextView tvPartialDeliveryHeader;

  /**
   * Private, so bind is the only caller, and it passes only views it has confirmed exist.
   */
  private NprDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FailureReasonView failureReasonView, @NonNull ScrollView svNpr,
      @NonNull TextView tvCancel, @NonNull TextView tvOkay, @NonNull TextView tvPartialDelivery,
      @NonNull TextView tvPartialDeliveryHeader) {
    this.rootView = rootView;
    this.failureReasonView = failureReasonView;
    this.svNpr = svNpr;
    this.tvCancel = tvCancel;
    this.tvOkay = tvOkay;
    this.tvPartialDelivery = tvPartialDelivery;
    this.tvPartialDeliveryHeader = tvPartialDeliveryHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NprDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NprDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params to the root. Attaching happens afterwards
    // through addView, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.npr_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NprDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each of the six steps sets id before its lookup, so a break leaves id naming the first
    // missing view. For example, with failureReasonView and sv_npr found but tv_cancel missing, id
    // is R.id.tv_cancel.
    missingId: {
      id = R.id.failureReasonView;
      // If the view with this id is not a FailureReasonView, the assignment throws
      // ClassCastException instead of breaking to the missing-view path.
      FailureReasonView failureReasonView = ViewBindings.findChildViewById(rootView, id);
      if (failureReasonView == null) {
        break missingId;
      }

      id = R.id.sv_npr;
      ScrollView svNpr = ViewBindings.findChildViewById(rootView, id);
      if (svNpr == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_okay;
      TextView tvOkay = ViewBindings.findChildViewById(rootView, id);
      if (tvOkay == null) {
        break missingId;
      }

      id = R.id.tv_partial_delivery;
      TextView tvPartialDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvPartialDelivery == null) {
        break missingId;
      }

      id = R.id.tv_partial_delivery_header;
      TextView tvPartialDeliveryHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPartialDeliveryHeader == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException.
      return new NprDialogLayoutBinding((LinearLayout) rootView, failureReasonView, svNpr, tvCancel,
          tvOkay, tvPartialDelivery, tvPartialDeliveryHeader);
    }
    // Reached only through a break, so id holds the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
