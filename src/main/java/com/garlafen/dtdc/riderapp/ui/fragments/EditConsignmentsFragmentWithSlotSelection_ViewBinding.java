/*
 * Binds the views of an EditConsignmentsFragmentWithSlotSelection to its fields through Butter
 * Knife's lookup helpers, and sends taps on the edit button to the fragment's no-argument onClick.
 * The constructor looks up each view in the given source view and throws if an id is absent or has
 * the wrong type. unbind reverses this by nulling the same fields and removing the click listener,
 * and it may run only once per binding.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class EditConsignmentsFragmentWithSlotSelection_ViewBinding implements Unbinder {
  private EditConsignmentsFragmentWithSlotSelection target;

  /**
   * Holds the button view itself so unbind can remove its listener after the target's field has
   * been nulled.
   */
  private View btnEditConsignmentScreenView;

  public EditConsignmentsFragmentWithSlotSelection_ViewBinding(
      final EditConsignmentsFragmentWithSlotSelection target, View source) {
    this.target = target;

    target.rvEditConsignmentScreen = Utils.findRequiredViewAsType(source, R.id.rv_edit_consignment_screen, "field 'rvEditConsignmentScreen'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_edit_consignment_screen, "field 'btnEditConsignmentScreen' and method 'onClick'");
    target.btnEditConsignmentScreen = Utils.castView(view, R.id.btn_edit_consignment_screen, "field 'btnEditConsignmentScreen'", Button.class);
    btnEditConsignmentScreenView = view;
    // Butter Knife's debouncing listener drops rapid repeat taps, so onClick is not run twice for
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rlEditConsignmentsParentLayout = Utils.findRequiredViewAsType(source, R.id.rl_edit_consignments_parent_layout, "field 'rlEditConsignmentsParentLayout'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvConsignmentHeaderUpperCount = Utils.findRequiredViewAsType(source, R.id.tv_consignment_header_upper_count, "field 'tvConsignmentHeaderUpperCount'", TextView.class);
  }

  @Override
  public void unbind() {
    EditConsignmentsFragmentWithSlotSelection target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEditConsignmentScreen = null;
    target.btnEditConsignmentScreen = null;
    target.rlEditConsignmentsParentLayout = null;
    target.toolbar = null;
    target.tvConsignmentHeaderUpperCount = null;

    // Removing the listener stops the button from keeping the fragment reachable through the
    // anonymous class.
    btnEditConsignmentScreenView.setOnClickListener(null);
    btnEditConsignmentScreenView = null;
  }
}
