/*
 * Keeps RelationsFragment's receiver screen tied to its views. Nineteen fragment fields are
 * assigned from required views. Edits to the name field call target.onTextChanged, and edits to
 * the phone field call target.onTextsChanged. A tap on the confirm button calls
 * target.onDeliveredToClick without passing the view. unbind() nulls all nineteen fields and then
 * removes both watchers and the click listener through views saved in this binder.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

/**
 * Connects the fragment's fields, its confirm click and its two text watchers to the inflated
 * views; every ID is required, and a missing one throws while binding.
 */
public class RelationsFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; later unbind calls throw.
   */
  private RelationsFragment target;

  /**
   * The confirm button is kept only here, because the fragment has no field for it.
   */
  private View viewConfirm;

  /**
   * Name field and its watcher are stored as a pair, so unbind removes exactly the watcher that
   * was added.
   */
  private View viewReceiverName;

  private TextWatcher viewReceiverNameTextWatcher;

  /**
   * The phone field and its watcher are paired the same way as the name field.
   */
  private View viewReceiverPhone;

  private TextWatcher viewReceiverPhoneTextWatcher;

  public RelationsFragment_ViewBinding(final RelationsFragment target, View source) {
    this.target = target;

    View view;
    target.llTaskDeliveredAddressType = Utils.findRequiredViewAsType(source, R.id.ll_task_delivered_address_type, "field 'llTaskDeliveredAddressType'", LinearLayout.class);
    target.llTaskDeliveredReceiver = Utils.findRequiredViewAsType(source, R.id.ll_task_delivered_receiver, "field 'llTaskDeliveredReceiver'", LinearLayout.class);
    target.gridView2 = Utils.findRequiredViewAsType(source, R.id.ll_relative_gridView_2, "field 'gridView2'", RecyclerView.class);
    target.tvTitleTaskDeliveredTo = Utils.findRequiredViewAsType(source, R.id.tv_title_task_delivered_to, "field 'tvTitleTaskDeliveredTo'", TextView.class);
    target.tvTitleTaskAddressType = Utils.findRequiredViewAsType(source, R.id.tv_title_task_address_type, "field 'tvTitleTaskAddressType'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTaskDeliveredHeaderConsignmentType = Utils.findRequiredViewAsType(source, R.id.tv_task_delivered_header_consignment_type, "field 'tvTaskDeliveredHeaderConsignmentType'", TextView.class);
    target.tvTaskDeliveredHeaderConsignmentName = Utils.findRequiredViewAsType(source, R.id.tv_task_delivered_header_consignment_name, "field 'tvTaskDeliveredHeaderConsignmentName'", TextView.class);
    target.gridView1 = Utils.findRequiredViewAsType(source, R.id.ll_relative_gridView_1, "field 'gridView1'", RecyclerView.class);
    target.mainRelative = Utils.findRequiredViewAsType(source, R.id.rl_main_relative, "field 'mainRelative'", RelativeLayout.class);
    // These two carry both a field and a text watcher, so each is looked up first and cast
    // separately.
    view = Utils.findRequiredView(source, R.id.et_receiver_name_relation_frag, "field 'etReceiverNameRelationsFrag' and method 'onTextChanged'");
    target.etReceiverNameRelationsFrag = Utils.castView(view, R.id.et_receiver_name_relation_frag, "field 'etReceiverNameRelationsFrag'", EditText.class);
    viewReceiverName = view;
    // Only onTextChanged forwards, with no arguments, on each edit of the receiver name; the
    // before and after callbacks do nothing.
    viewReceiverNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewReceiverNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_receiver_phone_relation_frag, "field 'etReceiverPhoneRelationsFrag' and method 'onTextsChanged'");
    target.etReceiverPhoneRelationsFrag = Utils.castView(view, R.id.et_receiver_phone_relation_frag, "field 'etReceiverPhoneRelationsFrag'", EditText.class);
    viewReceiverPhone = view;
    // Phone edits go to onTextsChanged, a different fragment method from the one used by the name
    // field.
    viewReceiverPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextsChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewReceiverPhoneTextWatcher);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    target.taskDeliveredHeader = Utils.findRequiredViewAsType(source, R.id.task_delivered_header, "field 'taskDeliveredHeader'", LinearLayout.class);
    target.llReceiverPhoneLayout = Utils.findRequiredViewAsType(source, R.id.ll_receiver_phone_layout, "field 'llReceiverPhoneLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.tilReceiverName = Utils.findRequiredViewAsType(source, R.id.til_receiver_name, "field 'tilReceiverName'", TextInputLayout.class);
    target.tilReceiverPhone = Utils.findRequiredViewAsType(source, R.id.til_receiver_phone, "field 'tilReceiverPhone'", TextInputLayout.class);
    target.llReceiverNameLayout = Utils.findRequiredViewAsType(source, R.id.ll_receiver_name_layout, "field 'llReceiverNameLayout'", LinearLayout.class);
    // The description names only a method, because no field of the fragment holds this button.
    view = Utils.findRequiredView(source, R.id.btn_confirm_relation_frag, "method 'onDeliveredToClick'");
    viewConfirm = view;
    // The debouncing listener drops clicks that arrive before a previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onDeliveredToClick takes no argument, so the tapped view is not passed on.
        target.onDeliveredToClick();
      }
    });
  }

  @Override
  public void unbind() {
    RelationsFragment target = this.target;
    // A second unbind throws; target is cleared first so the state stays consistent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigns is nulled here, so a field added to the constructor must
    // be added to this list too.
    target.llTaskDeliveredAddressType = null;
    target.llTaskDeliveredReceiver = null;
    target.gridView2 = null;
    target.tvTitleTaskDeliveredTo = null;
    target.tvTitleTaskAddressType = null;
    target.toolbar = null;
    target.tvTaskDeliveredHeaderConsignmentType = null;
    target.tvTaskDeliveredHeaderConsignmentName = null;
    target.gridView1 = null;
    target.mainRelative = null;
    target.etReceiverNameRelationsFrag = null;
    target.etReceiverPhoneRelationsFrag = null;
    target.tvHeader = null;
    target.taskDeliveredHeader = null;
    target.llReceiverPhoneLayout = null;
    target.scrollView = null;
    target.tilReceiverName = null;
    target.tilReceiverPhone = null;
    target.llReceiverNameLayout = null;

    // Listeners are removed so the views stop referencing the fragment after unbinding.
    ((TextView) viewReceiverName).removeTextChangedListener(viewReceiverNameTextWatcher);
    // The watcher and the view references are dropped only after removal, because
    // removeTextChangedListener needs both of them.
    viewReceiverNameTextWatcher = null;
    viewReceiverName = null;
    ((TextView) viewReceiverPhone).removeTextChangedListener(viewReceiverPhoneTextWatcher);
    viewReceiverPhoneTextWatcher = null;
    viewReceiverPhone = null;
    // The confirm listener is detached last, through the only reference to that button.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
