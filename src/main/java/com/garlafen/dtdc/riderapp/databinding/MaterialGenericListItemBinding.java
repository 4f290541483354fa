/*
 * Binds the material_generic_list_item layout: a LinearLayout root holding a checkbox, an image,
 * two nested LinearLayouts, a switch and four TextViews. inflate loads the layout and passes the
 * root to bind. bind looks up the nine children in a fixed order and throws for the first one not
 * found; otherwise it builds the instance through the private constructor. The instance keeps only
 * these references, so the code using it decides what each view shows.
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

public final class MaterialGenericListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbGenericElement;

  @NonNull
  public final ImageView ivCodImageView;

  /**
   * A LinearLayout found below the root by id; it is a separate object from rootView even though
   * both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout llGenericLayout;

  /**
   * Also a LinearLayout found below the root, separate from both rootView and llGenericLayout.
   */
  @NonNull
  public final LinearLayout llSelectTimeSlotParent;

  @NonNull
  public final SwitchCompat switchTimeSlot;

  @NonNull
  public final TextView tvGenericElement;

  @NonNull
  public final TextView tvSlotAfter2pm;

  @NonNull
  public final TextView tvSlotBefore2pm;

  @NonNull
  public final TextView tvTaskType;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already been
   * checked as non-null there.
   */
  private MaterialGenericListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbGenericElement, @NonNull ImageView ivCodImageView,
      @NonNull LinearLayout llGenericLayout, @NonNull LinearLayout llSelectTimeSlotParent,
      @NonNull SwitchCompat switchTimeSlot, @NonNull TextView tvGenericElement,
      @NonNull TextView tvSlotAfter2pm, @NonNull TextView tvSlotBefore2pm,
      @NonNull TextView tvTaskType) {
    this.rootView = rootView;
    this.cbGenericElement = cbGenericElement;
    this.ivCodImageView = ivCodImageView;
    this.llGenericLayout = llGenericLayout;
    this.llSelectTimeSlotParent = llSelectTimeSlotParent;
    this.switchTimeSlot = switchTimeSlot;
    this.tvGenericElement = tvGenericElement;
    this.tvSlotAfter2pm = tvSlotAfter2pm;
    this.tvSlotBefore2pm = tvSlotBefore2pm;
    this.tvTaskType = tvTaskType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialGenericListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialGenericListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called without attaching. Attaching is done afterwards by addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.material_generic_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialGenericListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There are nine lookups, each assigning id before it runs. Lookups stop at the first break.
    // So if both iv_cod_imageView and tv_task_type are missing, the error names iv_cod_imageView,
    // because it comes second and the later lookups never run.
    missingId: {
      id = R.id.cb_generic_element;
      // findChildViewById returns a generic type, which is cast to the declared type at
      // assignment. A view with this id that is not an AppCompatCheckBox therefore throws
      // ClassCastException rather than reaching the missing-view error. The same holds for each
      // later lookup.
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

      id = R.id.ll_select_time_slot_parent;
      LinearLayout llSelectTimeSlotParent = ViewBindings.findChildViewById(rootView, id);
      if (llSelectTimeSlotParent == null) {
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

      id = R.id.tv_slot_after_2pm;
      TextView tvSlotAfter2pm = ViewBindings.findChildViewById(rootView, id);
      if (tvSlotAfter2pm == null) {
        break missingId;
      }

      id = R.id.tv_slot_before_2pm;
      TextView tvSlotBefore2pm = ViewBindings.findChildViewById(rootView, id);
      if (tvSlotBefore2pm == null) {
        break missingId;
      }

      id = R.id.tv_task_type;
      TextView tvTaskType = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskType == null) {
        break missingId;
      }

      // The root is cast only after all nine children are found; a root that is not a LinearLayout
      // throws ClassCastException.
      return new MaterialGenericListItemBinding((LinearLayout) rootView, cbGenericElement,
          ivCodImageView, llGenericLayout, llSelectTimeSlotParent, switchTimeSlot, tvGenericElement,
          tvSlotAfter2pm, tvSlotBefore2pm, tvTaskType);
    }
    // Turns the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
