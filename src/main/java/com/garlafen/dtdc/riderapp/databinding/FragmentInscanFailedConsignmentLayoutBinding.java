/*
 * Binds the fragment_inscan_failed_consignment_layout layout, whose root is a LinearLayout, to
 * four typed fields: an included toolbar wrapped as a ToolbarBinding, a button, a RecyclerView and
 * a TextView. inflate creates the views and passes the root to bind. bind looks each child up by
 * id and stops at the first missing one, throwing with its resource name. Otherwise it hands all
 * of them to the private constructor.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentInscanFailedConsignmentLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the inflated root to LinearLayout before it is stored
   * here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btOkay;

  @NonNull
  public final RecyclerView rvAddedPickupConsigment;

  @NonNull
  public final TextView tvFailedConsignmentCount;

  private FragmentInscanFailedConsignmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btOkay,
      @NonNull RecyclerView rvAddedPickupConsigment,
      @NonNull TextView tvFailedConsignmentCount) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btOkay = btOkay;
    this.rvAddedPickupConsigment = rvAddedPickupConsigment;
    this.tvFailedConsignmentCount = tvFailedConsignmentCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInscanFailedConsignmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and no attachment, so the caller must place getRoot in a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInscanFailedConsignmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when present, only supplies layout parameters at this step; attachToParent true
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_inscan_failed_consignment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInscanFailedConsignmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being searched, so a break reports exactly the view that
    // failed.
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped only after the null check above has passed.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);
      id = R.id.bt_okay;
      Button btOkay = ViewBindings.findChildViewById(rootView, id);
      if (btOkay == null) {
        break missingId;
      }
      id = R.id.rv_added_pickup_consigment;
      RecyclerView rvAddedPickupConsigment = ViewBindings.findChildViewById(rootView, id);
      if (rvAddedPickupConsigment == null) {
        break missingId;
      }
      id = R.id.tv_failed_consignment_count;
      TextView tvFailedConsignmentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFailedConsignmentCount == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentInscanFailedConsignmentLayoutBinding((LinearLayout) rootView,
          binding_appToolbar, btOkay, rvAddedPickupConsigment, tvFailedConsignmentCount);
    }
    // For example, if bt_okay is missing, this resolves its id to the package:id/bt_okay form that
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
