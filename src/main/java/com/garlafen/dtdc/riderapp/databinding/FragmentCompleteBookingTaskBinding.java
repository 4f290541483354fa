/*
 * Gives typed access to the views of fragment_complete_booking_task. inflate builds the view tree
 * from the layout and passes its root to bind. bind looks up each required child, wraps the
 * included toolbar in a ToolbarBinding and stores everything in final fields through the private
 * constructor. A missing id stops bind with an exception naming that id, so a binding is never
 * returned half filled.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

/**
 * Binding for fragment_complete_booking_task: customer selection or search, the consignment count
 * and the complete button.
 */
public final class FragmentCompleteBookingTaskBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView actvSearchCustomer;

  /**
   * Bound through ToolbarBinding because app_toolbar is an included layout; its child views live
   * in that object.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btCompleteBookingTask;

  @NonNull
  public final EditText consignmentCount;

  @NonNull
  public final ImageView ivSelectCustomer;

  @NonNull
  public final LinearLayout llSearchCustomer;

  @NonNull
  public final LinearLayout llSelectCustomer;

  @NonNull
  public final ProgressBar pbAddBookingTask;

  @NonNull
  public final TextView tvPickupClientName;

  private FragmentCompleteBookingTaskBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView actvSearchCustomer, @NonNull ToolbarBinding appToolbar,
      @NonNull Button btCompleteBookingTask, @NonNull EditText consignmentCount,
      @NonNull ImageView ivSelectCustomer, @NonNull LinearLayout llSearchCustomer,
      @NonNull LinearLayout llSelectCustomer, @NonNull ProgressBar pbAddBookingTask,
      @NonNull TextView tvPickupClientName) {
    this.rootView = rootView;
    this.actvSearchCustomer = actvSearchCustomer;
    this.appToolbar = appToolbar;
    this.btCompleteBookingTask = btCompleteBookingTask;
    this.consignmentCount = consignmentCount;
    this.ivSelectCustomer = ivSelectCustomer;
    this.llSearchCustomer = llSearchCustomer;
    this.llSelectCustomer = llSelectCustomer;
    this.pbAddBookingTask = pbAddBookingTask;
    this.tvPickupClientName = tvPickupClientName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompleteBookingTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompleteBookingTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false returns the layout's own root with layout
    // params resolved from the parent. addView below attaches it only when asked, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.fragment_complete_booking_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompleteBookingTaskBinding bind(@NonNull View rootView) {
    // Each view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this block to the throw. id is left at the id just tried,
    // so the report names the first missing view in lookup order.
    missingId: {
      id = R.id.actv_search_customer;
      // The lookup result is cast to AutoCompleteTextView, so the view with this id must be of
      // that class or a subclass.
      AutoCompleteTextView actvSearchCustomer = ViewBindings.findChildViewById(rootView, id);
      if (actvSearchCustomer == null) {
        break missingId;
      }

      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar's own views are checked here, before the rest of this layout, so a gap inside
      // the toolbar layout throws from ToolbarBinding.bind.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.bt_complete_booking_task;
      Button btCompleteBookingTask = ViewBindings.findChildViewById(rootView, id);
      if (btCompleteBookingTask == null) {
        break missingId;
      }

      id = R.id.consignment_count;
      EditText consignmentCount = ViewBindings.findChildViewById(rootView, id);
      if (consignmentCount == null) {
        break missingId;
      }

      id = R.id.iv_select_customer;
      ImageView ivSelectCustomer = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectCustomer == null) {
        break missingId;
      }

      id = R.id.ll_search_customer;
      LinearLayout llSearchCustomer = ViewBindings.findChildViewById(rootView, id);
      if (llSearchCustomer == null) {
        break missingId;
      }

      id = R.id.ll_select_customer;
      LinearLayout llSelectCustomer = ViewBindings.findChildViewById(rootView, id);
      if (llSelectCustomer == null) {
        break missingId;
      }

      id = R.id.pb_add_booking_task;
      ProgressBar pbAddBookingTask = ViewBindings.findChildViewById(rootView, id);
      if (pbAddBookingTask == null) {
        break missingId;
      }

      id = R.id.tv_pickup_client_name;
      TextView tvPickupClientName = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupClientName == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast fails with ClassCastException for a
      // root that is not a LinearLayout.
      return new FragmentCompleteBookingTaskBinding((LinearLayout) rootView, actvSearchCustomer,
          binding_appToolbar, btCompleteBookingTask, consignmentCount, ivSelectCustomer,
          llSearchCustomer, llSelectCustomer, pbAddBookingTask, tvPickupClientName);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
