/*
 * Wires the views of the add-booking layout into an AddBookingTaskFragment and sends clicks from
 * five of them to the fragment's single onClick method. The constructor looks up each view by id
 * in the given root and casts it to the field's type, so a missing or mistyped view fails at bind
 * time instead of later. Each clickable view is also kept in a private field, so unbind can detach
 * its listener and null the fragment's fields. Call unbind at most once after construction.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class AddBookingTaskFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs. Afterwards it is null, which marks the bindings as
   * cleared.
   */
  private AddBookingTaskFragment target;

  /**
   * Kept only so unbind can remove this view's click listener. The other ...ClickView fields work
   * the same way.
   */
  private View btCreateBookingClickView;

  private View ivSelectCustomerClickView;

  private View llSelectCustomerClickView;

  private View ivSearchCustomerClickView;

  private View llSearchCustomerClickView;

  public AddBookingTaskFragment_ViewBinding(final AddBookingTaskFragment target, View source) {
    this.target = target;

    // Reused for each view that has both a field and a click handler. It is fetched as a plain
    // View first so the same instance can be cast into the field and also given the listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSelectCustomer = Utils.findRequiredViewAsType(source, R.id.tv_select_customer, "field 'tvSelectCustomer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_create_booking_task, "field 'btCreateBooking' and method 'onClick'");
    target.btCreateBooking = Utils.castView(view, R.id.bt_create_booking_task, "field 'btCreateBooking'", Button.class);
    btCreateBookingClickView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled.
    // All five listeners call the same onClick, so the fragment must tell the views apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_customer, "field 'ivSelectCustomer' and method 'onClick'");
    target.ivSelectCustomer = Utils.castView(view, R.id.iv_select_customer, "field 'ivSelectCustomer'", ImageView.class);
    ivSelectCustomerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_customer, "field 'llSelectCustomer' and method 'onClick'");
    target.llSelectCustomer = Utils.castView(view, R.id.ll_select_customer, "field 'llSelectCustomer'", LinearLayout.class);
    llSelectCustomerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search box is bound only as a field and gets no click listener.
    target.actvSearchCustomer = Utils.findRequiredViewAsType(source, R.id.actv_search_customer, "field 'actvSearchCustomer'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search_customer, "field 'ivSearchCustomer' and method 'onClick'");
    target.ivSearchCustomer = Utils.castView(view, R.id.iv_search_customer, "field 'ivSearchCustomer'", ImageView.class);
    ivSearchCustomerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_customer, "field 'llSearchCustomer' and method 'onClick'");
    target.llSearchCustomer = Utils.castView(view, R.id.ll_search_customer, "field 'llSearchCustomer'", LinearLayout.class);
    llSearchCustomerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These last four views are field-only, so unbind has no listeners to remove for them.
    target.tvCustomerSearchLabel = Utils.findRequiredViewAsType(source, R.id.tv_customer_search_label, "field 'tvCustomerSearchLabel'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_add_booking_task, "field 'progressBar'", ProgressBar.class);
    target.rgCodFod = Utils.findRequiredViewAsType(source, R.id.rg_cod_fod, "field 'rgCodFod'", RadioGroup.class);
    target.llCodFod = Utils.findRequiredViewAsType(source, R.id.ll_cod_fod, "field 'llCodFod'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddBookingTaskFragment target = this.target;
    // A second unbind call throws here. Target is cleared before any other work, so even a failed
    // unbind counts as done.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from keeping the destroyed view tree alive.
    target.toolbar = null;
    target.tvSelectCustomer = null;
    target.btCreateBooking = null;
    target.ivSelectCustomer = null;
    target.llSelectCustomer = null;
    target.actvSearchCustomer = null;
    target.ivSearchCustomer = null;
    target.llSearchCustomer = null;
    target.tvCustomerSearchLabel = null;
    target.progressBar = null;
    target.rgCodFod = null;
    target.llCodFod = null;

    // Removing the listeners matters because each anonymous listener captures the fragment.
    // Without this step, the views would still reach the fragment.
    btCreateBookingClickView.setOnClickListener(null);
    btCreateBookingClickView = null;
    ivSelectCustomerClickView.setOnClickListener(null);
    ivSelectCustomerClickView = null;
    llSelectCustomerClickView.setOnClickListener(null);
    llSelectCustomerClickView = null;
    ivSearchCustomerClickView.setOnClickListener(null);
    ivSearchCustomerClickView = null;
    llSearchCustomerClickView.setOnClickListener(null);
    llSearchCustomerClickView = null;
  }
}
