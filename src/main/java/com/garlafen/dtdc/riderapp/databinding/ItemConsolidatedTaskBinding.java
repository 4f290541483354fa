/*
 * Gives typed access to the views of the item_consolidated_task layout, whose root is a CardView.
 * Callers either inflate the layout with one of the inflate methods, which both end in bind, or
 * pass a view that is already inflated straight to bind. bind looks up the 28 child views by ID in
 * a fixed order. It stops at the first one that is absent and throws a NullPointerException naming
 * it; otherwise it passes every view to the private constructor. The binding holds only final
 * references, so each field points at the same view instance for as long as the binding lives.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

/**
 * Implements ViewBinding so code written for any binding can reach the root through getRoot.
 * Instances come only from bind, because the constructor is private.
 */
public final class ItemConsolidatedTaskBinding implements ViewBinding {
  /**
   * This is the very view passed to bind, not a child found under it, and it is exposed only
   * through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnCall;

  @NonNull
  public final TextView btnNavigate;

  @NonNull
  public final TextView btnWhatsApp;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view the layout lists in it,
   * not just to one widget.
   */
  @NonNull
  public final Group groupActionButtons;

  /**
   * Guidelines are invisible ConstraintLayout helpers that only position other views. Moving one
   * at runtime shifts every view constrained to it. Like any other child, each must exist in the
   * layout or bind throws.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final LinearLayout llAttemptsEta;

  @NonNull
  public final LinearLayout llNoOfAttempts;

  @NonNull
  public final TextView tvNoOfAttemptsCount;

  @NonNull
  public final TextView tvNoOfAttemptsText;

  @NonNull
  public final TextView tvReAttempt;

  @NonNull
  public final TextView tvScheduledAt;

  @NonNull
  public final TextView tvSimulatedETA;

  @NonNull
  public final TextView tvTaskIneligible;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtCustomerName;

  @NonNull
  public final TextView txtExchangeCn;

  @NonNull
  public final TextView txtIsCod;

  @NonNull
  public final TextView txtReferenceNumber;

  @NonNull
  public final TextView txtServiceType;

  @NonNull
  public final TextView txtTaskType;

  @NonNull
  public final TextView txtTimeSlot;

  @NonNull
  public final TextView txtTypeOfDelivery;

  private ItemConsolidatedTaskBinding(@NonNull CardView rootView, @NonNull TextView btnCall,
      @NonNull TextView btnNavigate, @NonNull TextView btnWhatsApp, @NonNull View divider3,
      @NonNull View divider4, @NonNull View divider5, @NonNull Group groupActionButtons,
      @NonNull Guideline guideline, @NonNull Guideline guideline6, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull LinearLayout llAttemptsEta,
      @NonNull LinearLayout llNoOfAttempts, @NonNull TextView tvNoOfAttemptsCount,
      @NonNull TextView tvNoOfAttemptsText, @NonNull TextView tvReAttempt,
      @NonNull TextView tvScheduledAt, @NonNull TextView tvSimulatedETA,
      @NonNull TextView tvTaskIneligible, @NonNull TextView txtAddress,
      @NonNull TextView txtCustomerName, @NonNull TextView txtExchangeCn,
      @NonNull TextView txtIsCod, @NonNull TextView txtReferenceNumber,
      @NonNull TextView txtServiceType, @NonNull TextView txtTaskType,
      @NonNull TextView txtTimeSlot, @NonNull TextView txtTypeOfDelivery) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnNavigate = btnNavigate;
    this.btnWhatsApp = btnWhatsApp;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.groupActionButtons = groupActionButtons;
    this.guideline = guideline;
    this.guideline6 = guideline6;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.llAttemptsEta = llAttemptsEta;
    this.llNoOfAttempts = llNoOfAttempts;
    this.tvNoOfAttemptsCount = tvNoOfAttemptsCount;
    this.tvNoOfAttemptsText = tvNoOfAttemptsText;
    this.tvReAttempt = tvReAttempt;
    this.tvScheduledAt = tvScheduledAt;
    this.tvSimulatedETA = tvSimulatedETA;
    this.tvTaskIneligible = tvTaskIneligible;
    this.txtAddress = txtAddress;
    this.txtCustomerName = txtCustomerName;
    this.txtExchangeCn = txtExchangeCn;
    this.txtIsCod = txtIsCod;
    this.txtReferenceNumber = txtReferenceNumber;
    this.txtServiceType = txtServiceType;
    this.txtTaskType = txtTaskType;
    this.txtTimeSlot = txtTimeSlot;
    this.txtTypeOfDelivery = txtTypeOfDelivery;
  }

  /**
   * The return type narrows ViewBinding's View to CardView, so callers get CardView methods
   * without casting.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root produce no LayoutParams. Inside
   * a list or other container, use the three-argument form.
   */
  @NonNull
  public static ItemConsolidatedTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * An attachToParent of true needs a non-null parent, because parent.addView is called directly.
   * In a RecyclerView adapter, pass the parent and false so the list attaches the view itself.
   */
  @NonNull
  public static ItemConsolidatedTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout's own CardView root rather
    // than the parent, and bind receives the right view. The parent is still used to build the
    // root's LayoutParams.
    View root = inflater.inflate(R.layout.item_consolidated_task, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind then throws, the view stays in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a root inflated elsewhere. It searches only below rootView, so every ID must
   * belong to a descendant, and the root itself must be a CardView.
   */
  @NonNull
  public static ItemConsolidatedTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // The labeled block is the single failure exit. Each null lookup breaks out to the code after
    // the block, which turns the current value of id into a resource name; the success path
    // returns from inside the block.
    missingId: {
      // If btnCall and txtTimeSlot were both missing, only btnCall would be named, because the
      // first break ends the search.
      id = R.id.btnCall;
      TextView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnNavigate;
      TextView btnNavigate = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigate == null) {
        break missingId;
      }

      id = R.id.btnWhatsApp;
      TextView btnWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsApp == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.group_action_buttons;
      Group groupActionButtons = ViewBindings.findChildViewById(rootView, id);
      if (groupActionButtons == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.ll_attempts_eta;
      LinearLayout llAttemptsEta = ViewBindings.findChildViewById(rootView, id);
      if (llAttemptsEta == null) {
        break missingId;
      }

      id = R.id.ll_no_of_attempts;
      LinearLayout llNoOfAttempts = ViewBindings.findChildViewById(rootView, id);
      if (llNoOfAttempts == null) {
        break missingId;
      }

      id = R.id.tv_no_of_attempts_count;
      TextView tvNoOfAttemptsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOfAttemptsCount == null) {
        break missingId;
      }

      id = R.id.tv_no_of_attempts_text;
      TextView tvNoOfAttemptsText = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOfAttemptsText == null) {
        break missingId;
      }

      id = R.id.tvReAttempt;
      TextView tvReAttempt = ViewBindings.findChildViewById(rootView, id);
      if (tvReAttempt == null) {
        break missingId;
      }

      id = R.id.tvScheduledAt;
      TextView tvScheduledAt = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduledAt == null) {
        break missingId;
      }

      id = R.id.tvSimulatedETA;
      TextView tvSimulatedETA = ViewBindings.findChildViewById(rootView, id);
      if (tvSimulatedETA == null) {
        break missingId;
      }

      id = R.id.tvTaskIneligible;
      TextView tvTaskIneligible = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskIneligible == null) {
        break missingId;
      }

      id = R.id.txtAddress;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txtCustomerName;
      TextView txtCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomerName == null) {
        break missingId;
      }

      id = R.id.txt_exchange_cn;
      TextView txtExchangeCn = ViewBindings.findChildViewById(rootView, id);
      if (txtExchangeCn == null) {
        break missingId;
      }

      id = R.id.txtIsCod;
      TextView txtIsCod = ViewBindings.findChildViewById(rootView, id);
      if (txtIsCod == null) {
        break missingId;
      }

      id = R.id.txtReferenceNumber;
      TextView txtReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtReferenceNumber == null) {
        break missingId;
      }

      id = R.id.txtServiceType;
      TextView txtServiceType = ViewBindings.findChildViewById(rootView, id);
      if (txtServiceType == null) {
        break missingId;
      }

      id = R.id.txt_task_type;
      TextView txtTaskType = ViewBindings.findChildViewById(rootView, id);
      if (txtTaskType == null) {
        break missingId;
      }

      id = R.id.txtTimeSlot;
      TextView txtTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeSlot == null) {
        break missingId;
      }

      id = R.id.txtTypeOfDelivery;
      TextView txtTypeOfDelivery = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeOfDelivery == null) {
        break missingId;
      }

      // The cast to CardView runs only after all 28 lookups succeed. A root of another type
      // therefore fails with ClassCastException instead of the missing-view message.
      return new ItemConsolidatedTaskBinding((CardView) rootView, btnCall, btnNavigate, btnWhatsApp,
          divider3, divider4, divider5, groupActionButtons, guideline, guideline6, guidelineLeft,
          guidelineRight, llAttemptsEta, llNoOfAttempts, tvNoOfAttemptsCount, tvNoOfAttemptsText,
          tvReAttempt, tvScheduledAt, tvSimulatedETA, tvTaskIneligible, txtAddress,
          txtCustomerName, txtExchangeCn, txtIsCod, txtReferenceNumber, txtServiceType,
          txtTaskType, txtTimeSlot, txtTypeOfDelivery);
    }
    // getResourceName gives the package:type/entry form, so a missing txtIsCod is reported by a
    // name ending in id/txtIsCod rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type matches the @NonNull contract of the fields: no binding is ever returned
    // with a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
