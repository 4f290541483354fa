/*
 * Attaches a BookingCompleteFragment to its layout. Eleven required views are found and stored on
 * the fragment. Four of them, the complete button, the customer icon and row, and the search text,
 * get debounced click listeners that all call onClick with the tapped view. unbind nulls the
 * eleven fields and detaches the four listeners through views kept in this object. A second call
 * to unbind throws.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.garlafen.fieldops.R;

public class BookingCompleteFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind. A null value marks the bindings as
   * already cleared.
   */
  private BookingCompleteFragment target;

  /**
   * These four fields hold exactly the views that have click listeners, so unbind can detach them
   * after the fragment's own fields are nulled.
   */
  private View btCompleteBookingView;

  private View ivSelectCustomerView;

  private View llSelectCustomerView;

  private View actvSearchCustomerView;

  @UiThread
  public BookingCompleteFragment_ViewBinding(final BookingCompleteFragment target, View source) {
    this.target = target;

    View view;
    // toolbar resolves through the imported io.garlafen.fieldops.R. The other ids are written
    // against com.garlafen.dtdc.riderapp.R in full, because the short name R refers to the
    // imported class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSelectCustomer = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tv_select_customer, "field 'tvSelectCustomer'", TextView.class);
    // Fetched as a View and then cast to Button. A view of another type with this id fails at
    // castView with a message naming btCompleteBooking.
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.bt_complete_booking_task, "field 'btCompleteBooking' and method 'onClick'");
    target.btCompleteBooking = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.bt_complete_booking_task, "field 'btCompleteBooking'", Button.class);
    btCompleteBookingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.iv_select_customer, "field 'ivSelectCustomer' and method 'onClick'");
    target.ivSelectCustomer = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.iv_select_customer, "field 'ivSelectCustomer'", ImageView.class);
    ivSelectCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.ll_select_customer, "field 'llSelectCustomer' and method 'onClick'");
    target.llSelectCustomer = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.ll_select_customer, "field 'llSelectCustomer'", LinearLayout.class);
    llSelectCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search field gets a click listener rather than a text watcher, so onClick fires when it
    // is tapped, not when text is typed.
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.actv_search_customer, "field 'actvSearchCustomer' and method 'onClick'");
    target.actvSearchCustomer = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.actv_search_customer, "field 'actvSearchCustomer'", AutoCompleteTextView.class);
    actvSearchCustomerView = view;
    // The debounce flag is shared, so a tap on the search field in the same frame as a tap on the
    // complete button is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining five views are only stored and get no listener.
    target.ivSearchCustomer = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.iv_search_customer, "field 'ivSearchCustomer'", ImageView.class);
    target.llSearchCustomer = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.ll_search_customer, "field 'llSearchCustomer'", LinearLayout.class);
    target.clientName = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tv_pickup_client_name, "field 'clientName'", TextView.class);
    // The layout must have an EditText with this id, or the typed lookup throws.
    target.pickupConsignmentCount = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.consignment_count, "field 'pickupConsignmentCount'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.pb_add_booking_task, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingCompleteFragment target = this.target;
    // Throws if unbind has already run, because target is null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all eleven fields so the fragment holds no views after its hierarchy is released.
    target.toolbar = null;
    target.tvSelectCustomer = null;
    target.btCompleteBooking = null;
    target.ivSelectCustomer = null;
    target.llSelectCustomer = null;
    target.actvSearchCustomer = null;
    target.ivSearchCustomer = null;
    target.llSearchCustomer = null;
    target.clientName = null;
    target.pickupConsignmentCount = null;
    target.progressBar = null;

    // Each listener captures the fragment through target, so it is set to null before the saved
    // view is dropped; otherwise the view would keep the fragment reachable.
    btCompleteBookingView.setOnClickListener(null);
    btCompleteBookingView = null;
    ivSelectCustomerView.setOnClickListener(null);
    ivSelectCustomerView = null;
    llSelectCustomerView.setOnClickListener(null);
    llSelectCustomerView = null;
    actvSearchCustomerView.setOnClickListener(null);
    actvSearchCustomerView = null;
  }
}
