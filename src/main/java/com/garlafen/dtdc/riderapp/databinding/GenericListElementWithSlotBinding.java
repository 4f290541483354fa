/*
 * Provides typed fields for the R.layout.generic_list_element_with_slot row: a checkbox, an image,
 * an inner LinearLayout, a time-slot switch and two text views. Either inflate overload inflates
 * the layout without attaching it and passes the root to bind. bind also works on a root inflated
 * elsewhere. bind resolves the six children in order and calls the private constructor only when
 * all of them were found; a missing child stops the lookups and causes a NullPointerException
 * naming its id. The root is held separately and returned by getRoot.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class GenericListElementWithSlotBinding implements ViewBinding {
  /**
   * The row's top view; bind casts the supplied root to LinearLayout, so the layout's outermost
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbGenericElement;

  @NonNull
  public final ImageView ivCodImageView;

  /**
   * Found by id among the root's descendants, so it is a different LinearLayout from rootView.
   */
  @NonNull
  public final LinearLayout llGenericLayout;

  /**
   * SwitchCompat from AppCompat; its lookup is typed, so the element with switch_time_slot must be
   * a SwitchCompat or a subclass.
   */
  @NonNull
  public final SwitchCompat switchTimeSlot;

  @NonNull
  public final TextView tvGenericElement;

  @NonNull
  public final TextView tvTaskType;

  /**
   * Reached only through bind, which has already checked each argument for null.
   */
  private GenericListElementWithSlotBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbGenericElement, @NonNull ImageView ivCodImageView,
      @NonNull LinearLayout llGenericLayout, @NonNull SwitchCompat switchTimeSlot,
      @NonNull TextView tvGenericElement, @NonNull TextView tvTaskType) {
    this.rootView = rootView;
    this.cbGenericElement = cbGenericElement;
    this.ivCodImageView = ivCodImageView;
    this.llGenericLayout = llGenericLayout;
    this.switchTimeSlot = switchTimeSlot;
    this.tvGenericElement = tvGenericElement;
    this.tvTaskType = tvTaskType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericListElementWithSlotBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the returned root has no container-specific
    // layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericListElementWithSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the row root is returned even when a parent is
    // given, and bind depends on that; the parent is used only to resolve layout params.
    View root = inflater.inflate(R.layout.generic_list_element_with_slot, parent, false);
    // With attachToParent true, parent must be non-null, because addView is invoked on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericListElementWithSlotBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, which is reported if that view is missing.
    int id;
    // The first lookup to return null exits here with id set to its id. For example, if
    // ll_generic_layout is missing, the checkbox and image lookups succeed and the error names
    // ll_generic_layout, while switch_time_slot is never looked up.
    missingId: {
      id = R.id.cb_generic_element;
      AppCompatCheckBox cbGenericElement = ViewBindings.findChildViewById(rootView, id);
      if (cbGenericElement == null) {
        break missingId;
      }

      id = R.id.iv_cod_imageView;
      ImageView ivCodImageView = ViewBindings.findChildViewById(rootView, id);
      if (ivCodImageView == null) {
        break missingId;
      }

      id = R.id.ll_generic_layout;
      LinearLayout llGenericLayout = ViewBindings.findChildViewById(rootView, id);
      if (llGenericLayout == null) {
        break missingId;
      }

      id = R.id.switch_time_slot;
      SwitchCompat switchTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (switchTimeSlot == null) {
        break missingId;
      }

      id = R.id.tv_generic_element;
      TextView tvGenericElement = ViewBindings.findChildViewById(rootView, id);
      if (tvGenericElement == null) {
        break missingId;
      }

      id = R.id.tv_task_type;
      TextView tvTaskType = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskType == null) {
        break missingId;
      }

      return new GenericListElementWithSlotBinding((LinearLayout) rootView, cbGenericElement,
          ivCodImageView, llGenericLayout, switchTimeSlot, tvGenericElement, tvTaskType);
    }
    // Only reached after an early exit; getResourceName gives the package:type/name string used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
