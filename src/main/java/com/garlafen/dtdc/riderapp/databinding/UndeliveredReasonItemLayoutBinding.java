/*
 * Binds one undelivered-reason row, rooted at a RelativeLayout, to its text input, inner linear
 * layout, radio button and divider. inflate creates the row and passes it to bind. bind looks up
 * the four children by id, reuses the root for rlUndeliveredReasonOuter, and throws a
 * NullPointerException naming the first id it cannot find.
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

public final class UndeliveredReasonItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText edUndeliveredResonOthersInputBox;

  @NonNull
  public final LinearLayout llUndeliveredReasonMainLayout;

  @NonNull
  public final AppCompatRadioButton rbUndeliveredReason;

  @NonNull
  public final RelativeLayout rlUndeliveredReasonOuter;

  @NonNull
  public final View vUndeliveredReasonDivider;

  /**
   * Private, so every instance comes from bind with all references already resolved.
   */
  private UndeliveredReasonItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText edUndeliveredResonOthersInputBox,
      @NonNull LinearLayout llUndeliveredReasonMainLayout,
      @NonNull AppCompatRadioButton rbUndeliveredReason,
      @NonNull RelativeLayout rlUndeliveredReasonOuter, @NonNull View vUndeliveredReasonDivider) {
    this.rootView = rootView;
    this.edUndeliveredResonOthersInputBox = edUndeliveredResonOthersInputBox;
    this.llUndeliveredReasonMainLayout = llUndeliveredReasonMainLayout;
    this.rbUndeliveredReason = rbUndeliveredReason;
    this.rlUndeliveredReasonOuter = rlUndeliveredReasonOuter;
    this.vUndeliveredReasonDivider = vUndeliveredReasonDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UndeliveredReasonItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UndeliveredReasonItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row's root, which bind needs. The parent still
    // lends its layout parameters, and attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.undelivered_reason_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UndeliveredReasonItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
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

      // The root takes this slot directly. Because the cast precedes the divider lookup, a root
      // that is not a RelativeLayout throws ClassCastException even when the divider is also
      // missing.
      RelativeLayout rlUndeliveredReasonOuter = (RelativeLayout) rootView;

      id = R.id.v_undelivered_reason_divider;
      View vUndeliveredReasonDivider = ViewBindings.findChildViewById(rootView, id);
      if (vUndeliveredReasonDivider == null) {
        break missingId;
      }

      return new UndeliveredReasonItemLayoutBinding((RelativeLayout) rootView,
          edUndeliveredResonOthersInputBox, llUndeliveredReasonMainLayout, rbUndeliveredReason,
          rlUndeliveredReasonOuter, vUndeliveredReasonDivider);
    }
    // id names the first failed lookup. With the input box and the divider both absent, only
    // ed_undelivered_reson_others_input_box is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
