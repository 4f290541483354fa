/*
 * Binds dialog_fragment_select_reading, a LinearLayout-rooted popup, to typed references for a
 * RadioGroup, start and end reading RadioButtons, and title, OK and cancel TextViews. inflate
 * produces the tree and calls bind. bind looks up the six IDs in a fixed order and returns an
 * instance only when all resolve; otherwise it throws a NullPointerException naming the first
 * missing ID. Radio selection state lives in the widgets, and the binding holds references only.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class DialogFragmentSelectReadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbSelectReadingPopupEndReading;

  @NonNull
  public final RadioButton rbSelectReadingPopupStartReading;

  /**
   * Held separately from the two buttons; the binding does not check that the buttons sit inside
   * this group.
   */
  @NonNull
  public final RadioGroup rgSelectReadingPopupRadioGroup;

  /**
   * The binding adds no click listeners to the OK or cancel TextViews.
   */
  @NonNull
  public final TextView tvSelectReadingPopupCancel;

  @NonNull
  public final TextView tvSelectReadingPopupOk;

  @NonNull
  public final TextView tvSelectReadingPopupTitle;

  /**
   * Private so instances come only from bind, where every argument has already been checked as
   * non-null.
   */
  private DialogFragmentSelectReadingBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbSelectReadingPopupEndReading,
      @NonNull RadioButton rbSelectReadingPopupStartReading,
      @NonNull RadioGroup rgSelectReadingPopupRadioGroup,
      @NonNull TextView tvSelectReadingPopupCancel, @NonNull TextView tvSelectReadingPopupOk,
      @NonNull TextView tvSelectReadingPopupTitle) {
    this.rootView = rootView;
    this.rbSelectReadingPopupEndReading = rbSelectReadingPopupEndReading;
    this.rbSelectReadingPopupStartReading = rbSelectReadingPopupStartReading;
    this.rgSelectReadingPopupRadioGroup = rgSelectReadingPopupRadioGroup;
    this.tvSelectReadingPopupCancel = tvSelectReadingPopupCancel;
    this.tvSelectReadingPopupOk = tvSelectReadingPopupOk;
    this.tvSelectReadingPopupTitle = tvSelectReadingPopupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentSelectReadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving a detached root without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentSelectReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attaching happens through addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_select_reading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSelectReadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is not found.
    int id;
    missingId: {
      // The end-reading button is checked first, so if both radio buttons are absent the message
      // names rb_select_reading_popup_end_reading.
      id = R.id.rb_select_reading_popup_end_reading;
      RadioButton rbSelectReadingPopupEndReading = ViewBindings.findChildViewById(rootView, id);
      if (rbSelectReadingPopupEndReading == null) {
        break missingId;
      }

      id = R.id.rb_select_reading_popup_start_reading;
      RadioButton rbSelectReadingPopupStartReading = ViewBindings.findChildViewById(rootView, id);
      if (rbSelectReadingPopupStartReading == null) {
        break missingId;
      }

      id = R.id.rg_select_reading_popup_radio_group;
      RadioGroup rgSelectReadingPopupRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (rgSelectReadingPopupRadioGroup == null) {
        break missingId;
      }

      id = R.id.tv_select_reading_popup_cancel;
      TextView tvSelectReadingPopupCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectReadingPopupCancel == null) {
        break missingId;
      }

      id = R.id.tv_select_reading_popup_ok;
      TextView tvSelectReadingPopupOk = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectReadingPopupOk == null) {
        break missingId;
      }

      id = R.id.tv_select_reading_popup_title;
      TextView tvSelectReadingPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectReadingPopupTitle == null) {
        break missingId;
      }

      // All six lookups have succeeded by this point. A root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new DialogFragmentSelectReadingBinding((LinearLayout) rootView,
          rbSelectReadingPopupEndReading, rbSelectReadingPopupStartReading,
          rgSelectReadingPopupRadioGroup, tvSelectReadingPopupCancel, tvSelectReadingPopupOk,
          tvSelectReadingPopupTitle);
    }
    // getResourceName converts the last assigned id into its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
