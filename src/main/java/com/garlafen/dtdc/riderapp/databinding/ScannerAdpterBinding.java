/*
 * Binds the scanner_adpter layout, a LinearLayout row with a remove icon, a serial-number text, a
 * scanning status text and a waybill number text, to typed fields. inflate builds the row and
 * calls bind, which resolves the four children by id in a fixed order and throws at the first one
 * that is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class ScannerAdpterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final TextView sn;

  @NonNull
  public final TextView tvScanningStatus;

  @NonNull
  public final TextView tvWaybillNumber;

  private ScannerAdpterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRemove,
      @NonNull TextView sn, @NonNull TextView tvScanningStatus, @NonNull TextView tvWaybillNumber) {
    this.rootView = rootView;
    this.ivRemove = ivRemove;
    this.sn = sn;
    this.tvScanningStatus = tvScanningStatus;
    this.tvWaybillNumber = tvWaybillNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScannerAdpterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScannerAdpterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.scanner_adpter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScannerAdpterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // Example: with ivRemove and sn present but tv_scanning_status absent, the block is left while
    // id equals R.id.tv_scanning_status, and tv_waybill_number is never checked.
    missingId: {
      id = R.id.ivRemove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.sn;
      TextView sn = ViewBindings.findChildViewById(rootView, id);
      if (sn == null) {
        break missingId;
      }

      id = R.id.tv_scanning_status;
      TextView tvScanningStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvScanningStatus == null) {
        break missingId;
      }

      id = R.id.tv_waybill_number;
      TextView tvWaybillNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWaybillNumber == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed in is not a LinearLayout.
      return new ScannerAdpterBinding((LinearLayout) rootView, ivRemove, sn, tvScanningStatus,
          tvWaybillNumber);
    }
    // Converts the failing id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
