/*
 * Binds the select-piece screen layout, whose ConstraintLayout root holds a toolbar and a
 * full-screen scanner as included sub-layouts, a RecyclerView of pieces, three SlideToActView
 * sliders, a quantity row, a footer, and an overlay with a lock image. The inflate overloads
 * produce the root and pass it to bind, which checks the required children in a fixed order and
 * stops at the first one that is absent. The two included layouts are found as plain views and
 * wrapped by their own binding classes, so callers reach their children through appToolbar and
 * scannerLayout. The root also serves as taskDetailParent.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ncorti.slidetoact.SlideToActView;
import com.garlafen.dtdc.riderapp.R;

public final class RetailFragmentSelectPieceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view; its root is the view that bind found under
   * R.id.app_toolbar.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final View dividerTaskDetailFooter;

  @NonNull
  public final LinearLayout groupQtyDetail;

  @NonNull
  public final LinearLayout llOverlay;

  @NonNull
  public final LinearLayout llQtyDetailRow;

  @NonNull
  public final LinearLayout llTaskDetailFooter;

  @NonNull
  public final LinearLayout llTaskListItemHeader;

  @NonNull
  public final ImageView lockView;

  @NonNull
  public final RelativeLayout rlTaskDetailFooter;

  @NonNull
  public final RecyclerView rvPieces;

  /**
   * A nested binding built from the view that bind found under R.id.scannerLayout, exposing the
   * scanner's own children.
   */
  @NonNull
  public final FullScreenScannerLayoutBinding scannerLayout;

  @NonNull
  public final SlideToActView sliderDelivered;

  @NonNull
  public final SlideToActView sliderUndelivered;

  @NonNull
  public final SlideToActView sliderUnloading;

  /**
   * Same instance as rootView; it is filled from the root itself, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout taskDetailParent;

  @NonNull
  public final TextView tvConsignmentReferenceNumberPartial;

  @NonNull
  public final TextView tvFooterDelivered;

  @NonNull
  public final TextView tvFooterUndelivered;

  @NonNull
  public final TextView tvQtyDetail;

  @NonNull
  public final TextView tvQtyDetailVal;

  /**
   * Private; only bind calls it, after all lookups and both nested binds have completed, so no
   * field here is ever null.
   */
  private RetailFragmentSelectPieceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull View dividerTaskDetailFooter,
      @NonNull LinearLayout groupQtyDetail, @NonNull LinearLayout llOverlay,
      @NonNull LinearLayout llQtyDetailRow, @NonNull LinearLayout llTaskDetailFooter,
      @NonNull LinearLayout llTaskListItemHeader, @NonNull ImageView lockView,
      @NonNull RelativeLayout rlTaskDetailFooter, @NonNull RecyclerView rvPieces,
      @NonNull FullScreenScannerLayoutBinding scannerLayout,
      @NonNull SlideToActView sliderDelivered, @NonNull SlideToActView sliderUndelivered,
      @NonNull SlideToActView sliderUnloading, @NonNull ConstraintLayout taskDetailParent,
      @NonNull TextView tvConsignmentReferenceNumberPartial,
      @NonNull TextView tvFooterDelivered, @NonNull TextView tvFooterUndelivered,
      @NonNull TextView tvQtyDetail, @NonNull TextView tvQtyDetailVal) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.dividerTaskDetailFooter = dividerTaskDetailFooter;
    this.groupQtyDetail = groupQtyDetail;
    this.llOverlay = llOverlay;
    this.llQtyDetailRow = llQtyDetailRow;
    this.llTaskDetailFooter = llTaskDetailFooter;
    this.llTaskListItemHeader = llTaskListItemHeader;
    this.lockView = lockView;
    this.rlTaskDetailFooter = rlTaskDetailFooter;
    this.rvPieces = rvPieces;
    this.scannerLayout = scannerLayout;
    this.sliderDelivered = sliderDelivered;
    this.sliderUndelivered = sliderUndelivered;
    this.sliderUnloading = sliderUnloading;
    this.taskDetailParent = taskDetailParent;
    this.tvConsignmentReferenceNumberPartial = tvConsignmentReferenceNumberPartial;
    this.tvFooterDelivered = tvFooterDelivered;
    this.tvFooterUndelivered = tvFooterUndelivered;
    this.tvQtyDetail = tvQtyDetail;
    this.tvQtyDetailVal = tvQtyDetailVal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetailFragmentSelectPieceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is inflated without container layout parameters
    // and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetailFragmentSelectPieceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the layout root rather than the
    // parent; when a parent is given, it only supplies layout parameters here, and the root is
    // attached below.
    View root = inflater.inflate(R.layout.retail_fragment_select_piece, parent, false);
    // Asking to attach with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetailFragmentSelectPieceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.app_toolbar;
      // Typed as a plain View because the include is wrapped by ToolbarBinding, not exposed
      // directly.
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // Runs right away, before the divider and any later child are checked; the constructor
      // receives this nested binding, not the raw view.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.divider_task_detail_footer;
      View dividerTaskDetailFooter = ViewBindings.findChildViewById(rootView, id);
      if (dividerTaskDetailFooter == null) {
        break missingId;
      }

      id = R.id.groupQtyDetail;
      LinearLayout groupQtyDetail = ViewBindings.findChildViewById(rootView, id);
      if (groupQtyDetail == null) {
        break missingId;
      }

      id = R.id.ll_overlay;
      LinearLayout llOverlay = ViewBindings.findChildViewById(rootView, id);
      if (llOverlay == null) {
        break missingId;
      }

      id = R.id.ll_qty_detail_row;
      LinearLayout llQtyDetailRow = ViewBindings.findChildViewById(rootView, id);
      if (llQtyDetailRow == null) {
        break missingId;
      }

      id = R.id.ll_task_detail_footer;
      LinearLayout llTaskDetailFooter = ViewBindings.findChildViewById(rootView, id);
      if (llTaskDetailFooter == null) {
        break missingId;
      }

      id = R.id.ll_task_list_item_header;
      LinearLayout llTaskListItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (llTaskListItemHeader == null) {
        break missingId;
      }

      id = R.id.lockView;
      ImageView lockView = ViewBindings.findChildViewById(rootView, id);
      if (lockView == null) {
        break missingId;
      }

      id = R.id.rl_task_detail_footer;
      RelativeLayout rlTaskDetailFooter = ViewBindings.findChildViewById(rootView, id);
      if (rlTaskDetailFooter == null) {
        break missingId;
      }

      id = R.id.rv_pieces;
      RecyclerView rvPieces = ViewBindings.findChildViewById(rootView, id);
      if (rvPieces == null) {
        break missingId;
      }

      id = R.id.scannerLayout;
      // Like the toolbar, the scanner include is fetched as a plain View so that its own binding
      // class can wrap it.
      View scannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (scannerLayout == null) {
        break missingId;
      }
      // Built in the middle of the sequence, so when a view checked earlier is missing, the method
      // fails before this nested bind is ever reached.
      FullScreenScannerLayoutBinding binding_scannerLayout = FullScreenScannerLayoutBinding.bind(scannerLayout);

      id = R.id.slider_delivered;
      SlideToActView sliderDelivered = ViewBindings.findChildViewById(rootView, id);
      if (sliderDelivered == null) {
        break missingId;
      }

      id = R.id.slider_undelivered;
      SlideToActView sliderUndelivered = ViewBindings.findChildViewById(rootView, id);
      if (sliderUndelivered == null) {
        break missingId;
      }

      id = R.id.slider_unloading;
      SlideToActView sliderUnloading = ViewBindings.findChildViewById(rootView, id);
      if (sliderUnloading == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so taskDetailParent is filled by
      // casting the root; a root that is not a ConstraintLayout throws ClassCastException here,
      // after all earlier lookups have succeeded.
      ConstraintLayout taskDetailParent = (ConstraintLayout) rootView;

      id = R.id.tv_consignment_reference_number_partial;
      TextView tvConsignmentReferenceNumberPartial = ViewBindings.findChildViewById(rootView, id);
      if (tvConsignmentReferenceNumberPartial == null) {
        break missingId;
      }

      id = R.id.tv_footer_delivered;
      TextView tvFooterDelivered = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterDelivered == null) {
        break missingId;
      }

      id = R.id.tv_footer_undelivered;
      TextView tvFooterUndelivered = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterUndelivered == null) {
        break missingId;
      }

      id = R.id.tv_qty_detail;
      TextView tvQtyDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvQtyDetail == null) {
        break missingId;
      }

      id = R.id.tv_qty_detail_val;
      TextView tvQtyDetailVal = ViewBindings.findChildViewById(rootView, id);
      if (tvQtyDetailVal == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and taskDetailParent refer to the same
      // object.
      return new RetailFragmentSelectPieceBinding((ConstraintLayout) rootView, binding_appToolbar,
          dividerTaskDetailFooter, groupQtyDetail, llOverlay, llQtyDetailRow, llTaskDetailFooter,
          llTaskListItemHeader, lockView, rlTaskDetailFooter, rvPieces, binding_scannerLayout,
          sliderDelivered, sliderUndelivered, sliderUnloading, taskDetailParent,
          tvConsignmentReferenceNumberPartial, tvFooterDelivered, tvFooterUndelivered, tvQtyDetail,
          tvQtyDetailVal);
    }
    // For example, if every view up to slider_unloading is found but
    // tv_consignment_reference_number_partial is not, id holds that ID and the message ends with a
    // name of the form package:id/tv_consignment_reference_number_partial; later views such as
    // tv_qty_detail are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
