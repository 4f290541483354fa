/*
 * Inflates or wraps the delivery barcode scan layout and keeps typed references to its toolbar
 * binding, input, button and container views. The inflate overloads hand the new view to bind,
 * which resolves each required child in turn and throws, naming the resource, at the first one it
 * cannot find. The parent-view field is not searched for like the others but is the root itself,
 * so this layout's root must be a RelativeLayout.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public final class FragmentBarcodeDeliveryScanBinding implements ViewBinding {
  /**
   * Same object as llDeliveryScanConsignmentParentView; both are set from the single root passed
   * to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button deliveryScanConsignmentDone;

  @NonNull
  public final TextInputEditText etDeliveryScanConsignmentReferenceNumber;

  @NonNull
  public final ImageView ivDeliveryScanConsignmentReferenceNumber;

  @NonNull
  public final LinearLayout llBarcodePlaceholder;

  @NonNull
  public final LinearLayout llCnoteParent;

  /**
   * Not looked up by id: bind assigns the root view here, so this field and getRoot return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout llDeliveryScanConsignmentParentView;

  @NonNull
  public final TextInputLayout tilConsignmentRef;

  private FragmentBarcodeDeliveryScanBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button deliveryScanConsignmentDone,
      @NonNull TextInputEditText etDeliveryScanConsignmentReferenceNumber,
      @NonNull ImageView ivDeliveryScanConsignmentReferenceNumber,
      @NonNull LinearLayout llBarcodePlaceholder, @NonNull LinearLayout llCnoteParent,
      @NonNull RelativeLayout llDeliveryScanConsignmentParentView,
      @NonNull TextInputLayout tilConsignmentRef) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.deliveryScanConsignmentDone = deliveryScanConsignmentDone;
    this.etDeliveryScanConsignmentReferenceNumber = etDeliveryScanConsignmentReferenceNumber;
    this.ivDeliveryScanConsignmentReferenceNumber = ivDeliveryScanConsignmentReferenceNumber;
    this.llBarcodePlaceholder = llBarcodePlaceholder;
    this.llCnoteParent = llCnoteParent;
    this.llDeliveryScanConsignmentParentView = llDeliveryScanConsignmentParentView;
    this.tilConsignmentRef = tilConsignmentRef;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBarcodeDeliveryScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBarcodeDeliveryScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent without attaching it, so its layout parameters come
    // from the parent while the returned view remains this layout's root; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.fragment_barcode_delivery_scan, parent, false);
    // A true flag with a null parent fails at addView, so callers asking for attachment must
    // supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBarcodeDeliveryScanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup so that a break carries the id of the view that was not
    // found; only the first such view, in this order, is reported.
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar view found above is wrapped in ToolbarBinding only after the null check, so
      // the nested binding always starts from a found view.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.delivery_scan_consignment_done;
      Button deliveryScanConsignmentDone = ViewBindings.findChildViewById(rootView, id);
      if (deliveryScanConsignmentDone == null) {
        break missingId;
      }

      id = R.id.et_delivery_scan_consignment_reference_number;
      TextInputEditText etDeliveryScanConsignmentReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (etDeliveryScanConsignmentReferenceNumber == null) {
        break missingId;
      }

      id = R.id.iv_delivery_scan_consignment_reference_number;
      ImageView ivDeliveryScanConsignmentReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivDeliveryScanConsignmentReferenceNumber == null) {
        break missingId;
      }

      id = R.id.ll_barcode_placeholder;
      LinearLayout llBarcodePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (llBarcodePlaceholder == null) {
        break missingId;
      }

      id = R.id.ll_cnote_parent;
      LinearLayout llCnoteParent = ViewBindings.findChildViewById(rootView, id);
      if (llCnoteParent == null) {
        break missingId;
      }

      // The root is taken as this field directly rather than searched for, because
      // findChildViewById looks below rootView and would not match the root itself; a root that is
      // not a RelativeLayout throws ClassCastException here.
      RelativeLayout llDeliveryScanConsignmentParentView = (RelativeLayout) rootView;

      id = R.id.til_consignment_ref;
      TextInputLayout tilConsignmentRef = ViewBindings.findChildViewById(rootView, id);
      if (tilConsignmentRef == null) {
        break missingId;
      }

      return new FragmentBarcodeDeliveryScanBinding((RelativeLayout) rootView, binding_appToolbar,
          deliveryScanConsignmentDone, etDeliveryScanConsignmentReferenceNumber,
          ivDeliveryScanConsignmentReferenceNumber, llBarcodePlaceholder, llCnoteParent,
          llDeliveryScanConsignmentParentView, tilConsignmentRef);
    }
    // For example, if til_consignment_ref is absent, every earlier lookup has passed, id still
    // holds R.id.til_consignment_ref, and the message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
