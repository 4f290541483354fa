/*
 * Gives typed access to the views of the forgot-password layout: a send button, a rider id input,
 * four LinearLayout holders, and the PercentRelativeLayout root. The inflate overloads inflate
 * that layout and delegate to bind. bind finds every child by id and reports the first missing one
 * through a NullPointerException. The root is exposed twice, as getRoot() and as
 * prlForgotPassMainHolder, both pointing at the same object.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentForgotPassBinding implements ViewBinding {
  /**
   * Same object as prlForgotPassMainHolder; bind casts the one root view for both fields.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final Button btForgotPassSend;

  @NonNull
  public final EditText etForgotPassRiderId;

  @NonNull
  public final LinearLayout llForgotPassButtonsHolder;

  @NonNull
  public final LinearLayout llForgotPassInputHolder;

  @NonNull
  public final LinearLayout llForgotPassLabelHolder;

  @NonNull
  public final LinearLayout llForgotPassUsernameHolder;

  /**
   * Not found by id: bind fills it with the root view itself.
   */
  @NonNull
  public final PercentRelativeLayout prlForgotPassMainHolder;

  /**
   * Private, so the only way to build an instance is through bind with every view already checked
   * for null.
   */
  private FragmentForgotPassBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull Button btForgotPassSend, @NonNull EditText etForgotPassRiderId,
      @NonNull LinearLayout llForgotPassButtonsHolder,
      @NonNull LinearLayout llForgotPassInputHolder,
      @NonNull LinearLayout llForgotPassLabelHolder,
      @NonNull LinearLayout llForgotPassUsernameHolder,
      @NonNull PercentRelativeLayout prlForgotPassMainHolder) {
    this.rootView = rootView;
    this.btForgotPassSend = btForgotPassSend;
    this.etForgotPassRiderId = etForgotPassRiderId;
    this.llForgotPassButtonsHolder = llForgotPassButtonsHolder;
    this.llForgotPassInputHolder = llForgotPassInputHolder;
    this.llForgotPassLabelHolder = llForgotPassLabelHolder;
    this.llForgotPassUsernameHolder = llForgotPassUsernameHolder;
    this.prlForgotPassMainHolder = prlForgotPassMainHolder;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPassBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters at this point. The layout is joined to it
    // afterwards, and only when attachToParent is true, so the root is what gets bound.
    View root = inflater.inflate(R.layout.fragment_forgot_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPassBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Each null lookup breaks to the code after this block, carrying its id. If all six lookups
    // succeed, the block returns before that code.
    missingId: {
      id = R.id.bt_forgot_pass_send;
      Button btForgotPassSend = ViewBindings.findChildViewById(rootView, id);
      if (btForgotPassSend == null) {
        break missingId;
      }

      id = R.id.et_forgot_pass_rider_id;
      EditText etForgotPassRiderId = ViewBindings.findChildViewById(rootView, id);
      if (etForgotPassRiderId == null) {
        break missingId;
      }

      id = R.id.ll_forgot_pass_buttons_holder;
      LinearLayout llForgotPassButtonsHolder = ViewBindings.findChildViewById(rootView, id);
      if (llForgotPassButtonsHolder == null) {
        break missingId;
      }

      id = R.id.ll_forgot_pass_input_holder;
      LinearLayout llForgotPassInputHolder = ViewBindings.findChildViewById(rootView, id);
      if (llForgotPassInputHolder == null) {
        break missingId;
      }

      id = R.id.ll_forgot_pass_label_holder;
      LinearLayout llForgotPassLabelHolder = ViewBindings.findChildViewById(rootView, id);
      if (llForgotPassLabelHolder == null) {
        break missingId;
      }

      id = R.id.ll_forgot_pass_username_holder;
      LinearLayout llForgotPassUsernameHolder = ViewBindings.findChildViewById(rootView, id);
      if (llForgotPassUsernameHolder == null) {
        break missingId;
      }

      // The root cast comes after all six lookups. A missing child is therefore reported by name
      // before a wrong root type could raise ClassCastException.
      PercentRelativeLayout prlForgotPassMainHolder = (PercentRelativeLayout) rootView;

      // Casts the root a second time for the rootView field; both casts act on the same view.
      return new FragmentForgotPassBinding((PercentRelativeLayout) rootView, btForgotPassSend,
          etForgotPassRiderId, llForgotPassButtonsHolder, llForgotPassInputHolder,
          llForgotPassLabelHolder, llForgotPassUsernameHolder, prlForgotPassMainHolder);
    }
    // Example: with ll_forgot_pass_input_holder missing, the button, input and buttons-holder
    // lookups succeed, and id keeps R.id.ll_forgot_pass_input_holder. The label and username
    // holders are never searched for, and the message ends with
    // package:id/ll_forgot_pass_input_holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
