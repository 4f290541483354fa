/*
 * Gives typed access to the views of the fragment_scan layout so callers need no lookups of their
 * own. Either inflate overload builds the view tree and passes its root to bind. bind finds each
 * required child, wraps the toolbar include in a ToolbarBinding, and hands everything to the
 * private constructor. A missing child makes bind throw instead of returning a partly filled
 * binding.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btDoneScanning;

  @NonNull
  public final LinearLayout llOverlay;

  @NonNull
  public final LinearLayout llSelectTimeSlotParent;

  @NonNull
  public final RelativeLayout rlScanParentLayout;

  @NonNull
  public final ToolbarBinding toolbar1;

  @NonNull
  public final TextView tvScanClickAnywhere;

  @NonNull
  public final TextView tvSlotAfter2pm;

  @NonNull
  public final TextView tvSlotBefore2pm;

  @NonNull
  public final View vScanBlackTransparentView;

  private FragmentScanBinding(@NonNull RelativeLayout rootView, @NonNull Button btDoneScanning,
      @NonNull LinearLayout llOverlay, @NonNull LinearLayout llSelectTimeSlotParent,
      @NonNull RelativeLayout rlScanParentLayout, @NonNull ToolbarBinding toolbar1,
      @NonNull TextView tvScanClickAnywhere, @NonNull TextView tvSlotAfter2pm,
      @NonNull TextView tvSlotBefore2pm, @NonNull View vScanBlackTransparentView) {
    this.rootView = rootView;
    this.btDoneScanning = btDoneScanning;
    this.llOverlay = llOverlay;
    this.llSelectTimeSlotParent = llSelectTimeSlotParent;
    this.rlScanParentLayout = rlScanParentLayout;
    this.toolbar1 = toolbar1;
    this.tvScanClickAnywhere = tvScanClickAnywhere;
    this.tvSlotAfter2pm = tvSlotAfter2pm;
    this.tvSlotBefore2pm = tvSlotBefore2pm;
    this.vScanBlackTransparentView = vScanBlackTransparentView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree detached; the caller adds getRoot() to a container when needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here even when attachToParent is true, because inflating with attach true
    // would return parent instead of the layout's root. Here parent only supplies layout params,
    // and addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_scan, parent, false);
    // A true attachToParent with a null parent fails at addView, so a parent is required in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks to the throw below and skips the return. The fixed order decides
    // which name is reported: with both ll_overlay and tv_slot_after_2pm absent, the message names
    // ll_overlay, which is checked first.
    missingId: {
      id = R.id.bt_done_scanning;
      Button btDoneScanning = ViewBindings.findChildViewById(rootView, id);
      if (btDoneScanning == null) {
        break missingId;
      }

      id = R.id.ll_overlay;
      LinearLayout llOverlay = ViewBindings.findChildViewById(rootView, id);
      if (llOverlay == null) {
        break missingId;
      }

      id = R.id.ll_select_time_slot_parent;
      LinearLayout llSelectTimeSlotParent = ViewBindings.findChildViewById(rootView, id);
      if (llSelectTimeSlotParent == null) {
        break missingId;
      }

      // The root fills this field without a lookup, so a root that is not a RelativeLayout fails
      // here with ClassCastException rather than the missing-view message.
      RelativeLayout rlScanParentLayout = (RelativeLayout) rootView;

      id = R.id.toolbar1;
      View toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }
      // The nested bind resolves the toolbar's own children, and only after the include root is
      // known to exist.
      ToolbarBinding binding_toolbar1 = ToolbarBinding.bind(toolbar1);

      id = R.id.tv_scan_click_anywhere;
      TextView tvScanClickAnywhere = ViewBindings.findChildViewById(rootView, id);
      if (tvScanClickAnywhere == null) {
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

      id = R.id.v_scan_black_transparent_view;
      View vScanBlackTransparentView = ViewBindings.findChildViewById(rootView, id);
      if (vScanBlackTransparentView == null) {
        break missingId;
      }

      return new FragmentScanBinding((RelativeLayout) rootView, btDoneScanning, llOverlay,
          llSelectTimeSlotParent, rlScanParentLayout, binding_toolbar1, tvScanClickAnywhere,
          tvSlotAfter2pm, tvSlotBefore2pm, vScanBlackTransparentView);
    }
    // id still holds the value set before the failed lookup, so the resource name points at the
    // exact absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
