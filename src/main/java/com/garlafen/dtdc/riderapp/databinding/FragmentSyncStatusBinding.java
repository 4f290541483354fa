/*
 * Maps the fragment_sync_status layout onto a RelativeLayout root plus twelve views: a
 * LinearLayout, a RecyclerView, a toolbar binding and nine text views. Eight of the text views
 * form Text/Value pairs for GPS service, last event, pending event count and upload service.
 * inflate builds the tree, and bind resolves the twelve ids in field order, producing a binding
 * only when every one is found and otherwise throwing a NullPointerException with the first
 * missing resource name. Unlike the other layouts here, the toolbar sits at the id toolbar, not
 * app_toolbar.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentSyncStatusBinding implements ViewBinding {
  /**
   * Declared RelativeLayout, so bind's cast fails with ClassCastException if the layout root is of
   * another type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The LinearLayout at ll_sync_status_full_layout; bind checks it first, so it is the first id a
   * broken layout can report.
   */
  @NonNull
  public final LinearLayout llSyncStatusFullLayout;

  @NonNull
  public final RecyclerView rvSyncStatus;

  /**
   * Binding of the view found at R.id.toolbar; the field name follows that id.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Separate from rvSyncStatus; bind requires both to exist, whichever one the caller shows.
   */
  @NonNull
  public final TextView tvNoPendingTransactions;

  @NonNull
  public final TextView tvSyncGpsServiceText;

  @NonNull
  public final TextView tvSyncGpsServiceValue;

  @NonNull
  public final TextView tvSyncLastEventText;

  @NonNull
  public final TextView tvSyncLastEventValue;

  @NonNull
  public final TextView tvSyncPendingEventCount;

  @NonNull
  public final TextView tvSyncPendingEventCountValue;

  @NonNull
  public final TextView tvSyncUploadServiceText;

  @NonNull
  public final TextView tvSyncUploadServiceValue;

  /**
   * Takes views that are already resolved and does no lookups; being private, it is reached only
   * through bind.
   */
  private FragmentSyncStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llSyncStatusFullLayout, @NonNull RecyclerView rvSyncStatus,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvNoPendingTransactions,
      @NonNull TextView tvSyncGpsServiceText, @NonNull TextView tvSyncGpsServiceValue,
      @NonNull TextView tvSyncLastEventText, @NonNull TextView tvSyncLastEventValue,
      @NonNull TextView tvSyncPendingEventCount,
      @NonNull TextView tvSyncPendingEventCountValue,
      @NonNull TextView tvSyncUploadServiceText, @NonNull TextView tvSyncUploadServiceValue) {
    this.rootView = rootView;
    this.llSyncStatusFullLayout = llSyncStatusFullLayout;
    this.rvSyncStatus = rvSyncStatus;
    this.toolbar = toolbar;
    this.tvNoPendingTransactions = tvNoPendingTransactions;
    this.tvSyncGpsServiceText = tvSyncGpsServiceText;
    this.tvSyncGpsServiceValue = tvSyncGpsServiceValue;
    this.tvSyncLastEventText = tvSyncLastEventText;
    this.tvSyncLastEventValue = tvSyncLastEventValue;
    this.tvSyncPendingEventCount = tvSyncPendingEventCount;
    this.tvSyncPendingEventCountValue = tvSyncPendingEventCountValue;
    this.tvSyncUploadServiceText = tvSyncUploadServiceText;
    this.tvSyncUploadServiceValue = tvSyncUploadServiceValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyncStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false; addView below attaches only when asked, and that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_sync_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncStatusBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set, for the error message.
    int id;
    missingId: {
      id = R.id.ll_sync_status_full_layout;
      LinearLayout llSyncStatusFullLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSyncStatusFullLayout == null) {
        break missingId;
      }

      id = R.id.rv_sync_status;
      RecyclerView rvSyncStatus = ViewBindings.findChildViewById(rootView, id);
      if (rvSyncStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs right after the toolbar is found and before the nine text views are checked, so a
      // later failure comes after this binding is built.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_no_pending_transactions;
      TextView tvNoPendingTransactions = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPendingTransactions == null) {
        break missingId;
      }

      id = R.id.tv_sync_gps_service_text;
      TextView tvSyncGpsServiceText = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncGpsServiceText == null) {
        break missingId;
      }

      id = R.id.tv_sync_gps_service_value;
      TextView tvSyncGpsServiceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncGpsServiceValue == null) {
        break missingId;
      }

      id = R.id.tv_sync_last_event_text;
      TextView tvSyncLastEventText = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncLastEventText == null) {
        break missingId;
      }

      id = R.id.tv_sync_last_event_value;
      TextView tvSyncLastEventValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncLastEventValue == null) {
        break missingId;
      }

      // tv_sync_pending_event_count and tv_sync_pending_event_count_value are distinct ids, and
      // each needs its own view.
      id = R.id.tv_sync_pending_event_count;
      TextView tvSyncPendingEventCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncPendingEventCount == null) {
        break missingId;
      }

      id = R.id.tv_sync_pending_event_count_value;
      TextView tvSyncPendingEventCountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncPendingEventCountValue == null) {
        break missingId;
      }

      id = R.id.tv_sync_upload_service_text;
      TextView tvSyncUploadServiceText = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncUploadServiceText == null) {
        break missingId;
      }

      id = R.id.tv_sync_upload_service_value;
      TextView tvSyncUploadServiceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncUploadServiceValue == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views; the arguments follow the
      // constructor's parameter order.
      return new FragmentSyncStatusBinding((RelativeLayout) rootView, llSyncStatusFullLayout,
          rvSyncStatus, binding_toolbar, tvNoPendingTransactions, tvSyncGpsServiceText,
          tvSyncGpsServiceValue, tvSyncLastEventText, tvSyncLastEventValue, tvSyncPendingEventCount,
          tvSyncPendingEventCountValue, tvSyncUploadServiceText, tvSyncUploadServiceValue);
    }
    // Example: if only tv_sync_upload_service_value is absent, the eleven earlier lookups succeed,
    // id still holds that last id, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
