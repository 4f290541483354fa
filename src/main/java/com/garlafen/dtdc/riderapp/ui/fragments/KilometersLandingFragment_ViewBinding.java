/*
 * Connects KilometersLandingFragment's annotated fields and click handler to an inflated layout.
 * The constructor looks up four required views by id and assigns them into the fragment's fields.
 * It also wires the add-reading text view to onAddNewReadingClick through a debouncing listener.
 * unbind reverses all of this and works only once per binding.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class KilometersLandingFragment_ViewBinding implements Unbinder {
  private KilometersLandingFragment target;

  private View addTodaysKmView;

  @UiThread
  public KilometersLandingFragment_ViewBinding(final KilometersLandingFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws when an id is missing from source or has another type,
    // naming the field, so a mismatched layout fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvAddKilometersLanding = Utils.findRequiredViewAsType(source, R.id.rv_add_kilometers_landing, "field 'rvAddKilometersLanding'", RecyclerView.class);
    target.llKilometerReadingsHeader = Utils.findRequiredViewAsType(source, R.id.ll_kilometers_readings_header, "field 'llKilometerReadingsHeader'", LinearLayout.class);
    target.llKilometerReadingsEmpty = Utils.findRequiredViewAsType(source, R.id.ll_kilometers_landing_readings_empty, "field 'llKilometerReadingsEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_todays_km_static_text, "method 'onAddNewReadingClick'");
    addTodaysKmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddNewReadingClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KilometersLandingFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvAddKilometersLanding = null;
    target.llKilometerReadingsHeader = null;
    target.llKilometerReadingsEmpty = null;

    // Removing the listener drops the listener's reference to the fragment, so the bound view no
    // longer keeps the fragment reachable.
    addTodaysKmView.setOnClickListener(null);
    addTodaysKmView = null;
  }
}
