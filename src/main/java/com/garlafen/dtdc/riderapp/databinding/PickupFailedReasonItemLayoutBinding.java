/*
 * Binds one failure-reason row from pickup_failed_reason_item_layout: a radio button, a free-text
 * edit box, an inner LinearLayout and the RelativeLayout root. inflate produces the tree and bind
 * resolves the three child IDs in order, throwing with the first missing ID's name, before
 * building the binding. The root is exposed both through getRoot and as rlUndeliveredReasonOuter,
 * which are the same object.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class PickupFailedReasonItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field name keeps the spelling of its layout ID ed_undelivered_reson_others_input_box, so a
   * rename must change both.
   */
  @NonNull
  public final AppCompatEditText edUndeliveredResonOthersInputBox;

  @NonNull
  public final LinearLayout llUndeliveredReasonMainLayout;

  @NonNull
  public final AppCompatRadioButton rbUndeliveredReason;

  @NonNull
  public final RelativeLayout rlUndeliveredReasonOuter;

  private PickupFailedReasonItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText edUndeliveredResonOthersInputBox,
      @NonNull LinearLayout llUndeliveredReasonMainLayout,
      @NonNull AppCompatRadioButton rbUndeliveredReason,
      @NonNull RelativeLayout rlUndeliveredReasonOuter) {
    this.rootView = rootView;
    this.edUndeliveredResonOthersInputBox = edUndeliveredResonOthersInputBox;
    this.llUndeliveredReasonMainLayout = llUndeliveredReasonMainLayout;
    this.rbUndeliveredReason = rbUndeliveredReason;
    this.rlUndeliveredReasonOuter = rlUndeliveredReasonOuter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupFailedReasonItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupFailedReasonItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always gets the row's own root; addView then attaches
    // it when requested, and throws NullPointerException if the flag is true while parent is null.
    View root = inflater.inflate(R.layout.pickup_failed_reason_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupFailedReasonItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run edit box, inner layout, radio button; a break leaves id at the failed
    // one, so a row lacking both the edit box and the radio button reports the edit box.
    missingId: {
      id = R.id.ed_undelivered_reson_others_input_box;
      AppCompatEditText edUndeliveredResonOthersInputBox = ViewBindings.findChildViewById(rootView, id);
      if (edUndeliveredResonOthersInputBox == null) {
        break missingId;
      }

      id = R.id.ll_undelivered_reason_main_layout;
      LinearLayout llUndeliveredReasonMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (llUndeliveredReasonMainLayout == null) {
        break missingId;
      }

      id = R.id.rb_undelivered_reason;
      AppCompatRadioButton rbUndeliveredReason = ViewBindings.findChildViewById(rootView, id);
      if (rbUndeliveredReason == null) {
        break missingId;
      }

      // Taken after all child lookups succeed; it needs no ID because it is the root, and a
      // non-RelativeLayout root fails here with ClassCastException.
      RelativeLayout rlUndeliveredReasonOuter = (RelativeLayout) rootView;

      return new PickupFailedReasonItemLayoutBinding((RelativeLayout) rootView,
          edUndeliveredResonOthersInputBox, llUndeliveredReasonMainLayout, rbUndeliveredReason,
          rlUndeliveredReasonOuter);
    }
    // The message carries the package-qualified resource name, for example one ending in
    // id/rb_undelivered_reason when only the radio button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
