/*
 * Binds the views of an EditConsignmentsFragment to its fields through Butter Knife and sends taps
 * on the edit button, debounced, to the fragment's no-argument onClick. The constructor throws if
 * any required id is missing from the source view or has an unexpected type. unbind clears the
 * same five fields and removes the button listener, and it throws if called again on the same
 * binding.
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

public class EditConsignmentsFragment_ViewBinding implements Unbinder {
  private EditConsignmentsFragment target;

  /**
   * Kept apart from the target's field so the listener can still be removed once that field is
   * nulled.
   */
  private View btnEditConsignmentScreenView;

  public EditConsignmentsFragment_ViewBinding(final EditConsignmentsFragment target, View source) {
    this.target = target;

    target.rvEditConsignmentScreen = Utils.findRequiredViewAsType(source, R.id.rv_edit_consignment_screen, "field 'rvEditConsignmentScreen'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_edit_consignment_screen, "field 'btnEditConsignmentScreen' and method 'onClick'");
    target.btnEditConsignmentScreen = Utils.castView(view, R.id.btn_edit_consignment_screen, "field 'btnEditConsignmentScreen'", Button.class);
    btnEditConsignmentScreenView = view;
    // Repeat taps arriving in quick succession are dropped, so one burst of taps gives one onClick
    // call.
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
    EditConsignmentsFragment target = this.target;
    // target doubles as the "still bound" flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEditConsignmentScreen = null;
    target.btnEditConsignmentScreen = null;
    target.rlEditConsignmentsParentLayout = null;
    target.toolbar = null;
    target.tvConsignmentHeaderUpperCount = null;

    // Detaching the listener releases the anonymous class's reference to the fragment.
    btnEditConsignmentScreenView.setOnClickListener(null);
    btnEditConsignmentScreenView = null;
  }
}
