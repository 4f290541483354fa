/*
 * Looks up SummaryActivity's toolbar, refresh icon and label views in a source view and stores
 * them in the activity's fields, and sends clicks on the back icon to the activity's onClick
 * through a debouncing listener. The one-argument constructor uses the window's decor view as the
 * source. unbind may run only once: it clears the fields and detaches the click listener.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

/**
 * Binds SummaryActivity's toolbar fields and the toolbar back button's click handler.
 */
public class SummaryActivity_ViewBinding implements Unbinder {
  private SummaryActivity target;

  /**
   * Holds the back icon so unbind can remove its click listener after the activity's fields are
   * cleared.
   */
  private View toolbarBackView;

  public SummaryActivity_ViewBinding(SummaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SummaryActivity_ViewBinding(final SummaryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the source or the view has another type, so a
    // layout without these views fails here rather than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivToolbarRefresh = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_refresh, "field 'ivToolbarRefresh'", ImageView.class);
    target.tvToolbarLabel = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_label, "field 'tvToolbarLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SummaryActivity target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivToolbarRefresh = null;
    target.tvToolbarLabel = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
