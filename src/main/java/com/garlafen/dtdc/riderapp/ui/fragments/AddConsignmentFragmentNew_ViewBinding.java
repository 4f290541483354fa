/*
 * Binds the add-consignment layout's views into an AddConsignmentFragmentNew and sends clicks from
 * four views to the fragment's onClick. Each required view is found by id and cast, so a missing
 * or mistyped view fails in the constructor. The four clickable views are kept in private fields
 * so unbind can detach their listeners after nulling the fragment's view fields. unbind may run
 * only once.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class AddConsignmentFragmentNew_ViewBinding implements Unbinder {
  private AddConsignmentFragmentNew target;

  /**
   * Saved only so unbind can clear its listener. This holds for all four ...ClickView fields.
   */
  private View rvClickView;

  private View rlClickView;

  private View btAddClickView;

  private View scanClickView;

  public AddConsignmentFragmentNew_ViewBinding(final AddConsignmentFragmentNew target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Both the list and the full-screen layout are click targets too. Taps on them reach the same
    // onClick as the buttons, and onClick must branch on the view it is given.
    view = Utils.findRequiredView(source, R.id.rv_add_consignment_new_screen, "field 'rvAddConsignmentNewScreen' and method 'onClick'");
    target.rvAddConsignmentNewScreen = Utils.castView(view, R.id.rv_add_consignment_new_screen, "field 'rvAddConsignmentNewScreen'", RecyclerView.class);
    rvClickView = view;
    // The debounced listener ignores a repeat tap that arrives before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_consignment_new_full_layout, "field 'rlAddConsignmentNewFullLayout' and method 'onClick'");
    target.rlAddConsignmentNewFullLayout = Utils.castView(view, R.id.rl_add_consignment_new_full_layout, "field 'rlAddConsignmentNewFullLayout'", RelativeLayout.class);
    rlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The AWB entry field is bound only as a field and gets no listener.
    target.etAddConsignmentEnterAwb = Utils.findRequiredViewAsType(source, R.id.et_add_consignment_enter_awb, "field 'etAddConsignmentEnterAwb'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_add_consignment_add, "field 'btAddConsignmentAdd' and method 'onClick'");
    target.btAddConsignmentAdd = Utils.castView(view, R.id.bt_add_consignment_add, "field 'btAddConsignmentAdd'", Button.class);
    btAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAddConsignmentManualInput = Utils.findRequiredViewAsType(source, R.id.ll_current_version_info, "field 'llAddConsignmentManualInput'", LinearLayout.class);
    target.llAddConsignmentNewLowerDone = Utils.findRequiredViewAsType(source, R.id.ll_add_consignment_new_lower_done, "field 'llAddConsignmentNewLowerDone'", LinearLayout.class);
    target.tvLowerButtonsDone = Utils.findRequiredViewAsType(source, R.id.tv_lower_buttons_done, "field 'tvLowerButtonsDone'", TextView.class);
    // The scan layout is bound only for its click. No fragment field refers to it, so unbind just
    // clears its listener.
    view = Utils.findRequiredView(source, R.id.ll_add_consignment_new_scan, "method 'onClick'");
    scanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddConsignmentFragmentNew target = this.target;
    // A repeat unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvAddConsignmentNewScreen = null;
    target.rlAddConsignmentNewFullLayout = null;
    target.etAddConsignmentEnterAwb = null;
    target.btAddConsignmentAdd = null;
    target.llAddConsignmentManualInput = null;
    target.llAddConsignmentNewLowerDone = null;
    target.tvLowerButtonsDone = null;

    // Clearing the listeners releases the anonymous listeners, which hold the fragment.
    rvClickView.setOnClickListener(null);
    rvClickView = null;
    rlClickView.setOnClickListener(null);
    rlClickView = null;
    btAddClickView.setOnClickListener(null);
    btAddClickView = null;
    scanClickView.setOnClickListener(null);
    scanClickView = null;
  }
}
