/*
 * Binds the pickup_failed_select_reason screen: a toolbar reached through a nested ToolbarBinding,
 * an attempt-proof button, the app's FailureReasonView, text views for client, task number,
 * service type and prompt, a header LinearLayout and the RelativeLayout root. inflate builds the
 * tree and hands it to bind, which resolves the children in a fixed order, builds the nested
 * toolbar binding as soon as its view is found, and throws naming the first absent ID. The root is
 * exposed both through getRoot and as rlUndeliveredSelectReasonMainLayout.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.utils.FailureReasonView;

public final class PickupFailedSelectReasonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a binding rather than a view; it is built from the child with ID app_toolbar, so toolbar
   * children are reached through its fields.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btnAddAttemptProof;

  @NonNull
  public final FailureReasonView failureReasonView;

  @NonNull
  public final TextView llClientName;

  @NonNull
  public final LinearLayout pickupFailureHeader;

  @NonNull
  public final TextView pickupTaskNum;

  /**
   * Aliases the root: bind assigns it the root view, so it equals getRoot.
   */
  @NonNull
  public final RelativeLayout rlUndeliveredSelectReasonMainLayout;

  @NonNull
  public final TextView tvServiceType;

  @NonNull
  public final TextView tvUndeliveredReasonsSelectText;

  private PickupFailedSelectReasonBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btnAddAttemptProof,
      @NonNull FailureReasonView failureReasonView, @NonNull TextView llClientName,
      @NonNull LinearLayout pickupFailureHeader, @NonNull TextView pickupTaskNum,
      @NonNull RelativeLayout rlUndeliveredSelectReasonMainLayout,
      @NonNull TextView tvServiceType, @NonNull TextView tvUndeliveredReasonsSelectText) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnAddAttemptProof = btnAddAttemptProof;
    this.failureReasonView = failureReasonView;
    this.llClientName = llClientName;
    this.pickupFailureHeader = pickupFailureHeader;
    this.pickupTaskNum = pickupTaskNum;
    this.rlUndeliveredSelectReasonMainLayout = rlUndeliveredSelectReasonMainLayout;
    this.tvServiceType = tvServiceType;
    this.tvUndeliveredReasonsSelectText = tvUndeliveredReasonsSelectText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupFailedSelectReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupFailedSelectReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachment left to addView, the inflater returns this layout's root rather than the
    // parent; a true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.pickup_failed_select_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupFailedSelectReasonBinding bind(@NonNull View rootView) {
    int id;
    // Nine checks in order; at a break id holds the failing one, so with both the button and
    // tv_service_type absent only btn_add_attempt_proof is reported.
    missingId: {
      id = R.id.app_toolbar;
      // Kept as a plain View because it is handed whole to ToolbarBinding.bind instead of being
      // stored.
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // Created before the remaining lookups, so anything this call throws surfaces ahead of a
      // missing btn_add_attempt_proof or any later view.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.btn_add_attempt_proof;
      Button btnAddAttemptProof = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAttemptProof == null) {
        break missingId;
      }

      id = R.id.failureReasonView;
      // findChildViewById is generic and the cast happens at this assignment, so a view with this
      // ID that is not a FailureReasonView fails with ClassCastException.
      FailureReasonView failureReasonView = ViewBindings.findChildViewById(rootView, id);
      if (failureReasonView == null) {
        break missingId;
      }

      id = R.id.ll_client_name;
      TextView llClientName = ViewBindings.findChildViewById(rootView, id);
      if (llClientName == null) {
        break missingId;
      }

      id = R.id.pickup_failure_header;
      LinearLayout pickupFailureHeader = ViewBindings.findChildViewById(rootView, id);
      if (pickupFailureHeader == null) {
        break missingId;
      }

      id = R.id.pickup_task_num;
      TextView pickupTaskNum = ViewBindings.findChildViewById(rootView, id);
      if (pickupTaskNum == null) {
        break missingId;
      }

      // Needs no ID because it is the root; a root that is not a RelativeLayout fails here with
      // ClassCastException.
      RelativeLayout rlUndeliveredSelectReasonMainLayout = (RelativeLayout) rootView;

      id = R.id.tv_service_type;
      TextView tvServiceType = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceType == null) {
        break missingId;
      }

      id = R.id.tv_undelivered_reasons_select_text;
      TextView tvUndeliveredReasonsSelectText = ViewBindings.findChildViewById(rootView, id);
      if (tvUndeliveredReasonsSelectText == null) {
        break missingId;
      }

      return new PickupFailedSelectReasonBinding((RelativeLayout) rootView, binding_appToolbar,
          btnAddAttemptProof, failureReasonView, llClientName, pickupFailureHeader, pickupTaskNum,
          rlUndeliveredSelectReasonMainLayout, tvServiceType, tvUndeliveredReasonsSelectText);
    }
    // getResourceName gives the package-qualified name, for example one ending in
    // id/tv_undelivered_reasons_select_text when only the prompt text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
