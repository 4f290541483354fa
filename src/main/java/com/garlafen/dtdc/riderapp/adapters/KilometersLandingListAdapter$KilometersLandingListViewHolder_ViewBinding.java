/*
 * Wires the four views of a kilometre list row into the fields of its view holder by resource id,
 * and unwires them on unbind. The constructor looks up each view in the source view; the
 * findRequired calls throw if a view is absent or of the wrong type. unbind nulls every field so
 * the holder stops referencing the row's views.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class KilometersLandingListAdapter$KilometersLandingListViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets this to null to mark the binding as cleared.
   */
  private KilometersLandingListAdapter.KilometersLandingListViewHolder target;

  @UiThread
  public KilometersLandingListAdapter$KilometersLandingListViewHolder_ViewBinding(
      KilometersLandingListAdapter.KilometersLandingListViewHolder target, View source) {
    this.target = target;

    target.tvKilometersListDateTime = Utils.findRequiredViewAsType(source, R.id.tv_kilometers_list_date_time, "field 'tvKilometersListDateTime'", TextView.class);
    target.tvKilometersListStartReading = Utils.findRequiredViewAsType(source, R.id.tv_kilometers_list_start_reading, "field 'tvKilometersListStartReading'", TextView.class);
    // Looked up as a plain View because the holder only changes its visibility.
    target.vKilometersListOngoingNotification = Utils.findRequiredView(source, R.id.v_kilometers_list_ongoing_notification, "field 'vKilometersListOngoingNotification'");
    target.tvKilometersListEndReading = Utils.findRequiredViewAsType(source, R.id.tv_kilometers_list_end_reading, "field 'tvKilometersListEndReading'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KilometersLandingListAdapter.KilometersLandingListViewHolder target = this.target;
    // A second unbind call throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKilometersListDateTime = null;
    target.tvKilometersListStartReading = null;
    target.vKilometersListOngoingNotification = null;
    target.tvKilometersListEndReading = null;
  }
}
