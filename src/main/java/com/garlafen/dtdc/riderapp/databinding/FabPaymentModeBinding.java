/*
 * Binds the fab_payment_mode layout: a RelativeLayout root holding a FloatingActionsMenu and nine
 * FloatingActionButtons from a floating action button library. Both inflate methods hand the
 * inflated root to bind, which looks up the ten children by id. It builds the instance only when
 * every one was found; otherwise it throws a NullPointerException that names the first missing id.
 * The container is not looked up: it is the root itself, so fabContainer and getRoot return the
 * same object.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.garlafen.dtdc.riderapp.R;

public final class FabPaymentModeBinding implements ViewBinding {
  /**
   * The RelativeLayout root; the same instance is also stored in fabContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton fabCardPayment;

  /**
   * Aliases rootView rather than holding a separate child, so changes made through it apply to the
   * root.
   */
  @NonNull
  public final RelativeLayout fabContainer;

  @NonNull
  public final FloatingActionButton fabKnetPayment;

  @NonNull
  public final FloatingActionButton fabOnlinePayment;

  @NonNull
  public final FloatingActionButton fabPaymentCash;

  @NonNull
  public final FloatingActionButton fabPaymentCheque;

  @NonNull
  public final FloatingActionButton fabPaymentDD;

  @NonNull
  public final FloatingActionButton fabPaymentLink;

  @NonNull
  public final FloatingActionsMenu fabPaymentModeOptionsView;

  @NonNull
  public final FloatingActionButton fabPaymentUPI;

  @NonNull
  public final FloatingActionButton fabRtgs;

  /**
   * Called only from bind after all ten lookups passed, so no field here is ever null.
   */
  private FabPaymentModeBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton fabCardPayment, @NonNull RelativeLayout fabContainer,
      @NonNull FloatingActionButton fabKnetPayment,
      @NonNull FloatingActionButton fabOnlinePayment,
      @NonNull FloatingActionButton fabPaymentCash,
      @NonNull FloatingActionButton fabPaymentCheque, @NonNull FloatingActionButton fabPaymentDD,
      @NonNull FloatingActionButton fabPaymentLink, @NonNull FloatingActionsMenu fabPaymentModeOptionsView,
      @NonNull FloatingActionButton fabPaymentUPI, @NonNull FloatingActionButton fabRtgs) {
    this.rootView = rootView;
    this.fabCardPayment = fabCardPayment;
    this.fabContainer = fabContainer;
    this.fabKnetPayment = fabKnetPayment;
    this.fabOnlinePayment = fabOnlinePayment;
    this.fabPaymentCash = fabPaymentCash;
    this.fabPaymentCheque = fabPaymentCheque;
    this.fabPaymentDD = fabPaymentDD;
    this.fabPaymentLink = fabPaymentLink;
    this.fabPaymentModeOptionsView = fabPaymentModeOptionsView;
    this.fabPaymentUPI = fabPaymentUPI;
    this.fabRtgs = fabRtgs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot in a container
   * itself.
   */
  @NonNull
  public static FabPaymentModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabPaymentModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false for the inflater, so it returns the inflated RelativeLayout,
    // not parent. Attaching, when requested, happens on the next lines and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fab_payment_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabPaymentModeBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Leaving the block by break skips the return, so the throw below reports the id set just
    // before the failing check. For example, a missing fabPaymentDD breaks at the sixth lookup
    // with id set to that id.
    missingId: {
      id = R.id.fabCardPayment;
      FloatingActionButton fabCardPayment = ViewBindings.findChildViewById(rootView, id);
      if (fabCardPayment == null) {
        break missingId;
      }

      // findChildViewById never returns the root because it searches only below it, so the root is
      // cast and used directly. id is left unchanged since this step has no null case.
      RelativeLayout fabContainer = (RelativeLayout) rootView;

      id = R.id.fabKnetPayment;
      FloatingActionButton fabKnetPayment = ViewBindings.findChildViewById(rootView, id);
      if (fabKnetPayment == null) {
        break missingId;
      }

      id = R.id.fabOnlinePayment;
      FloatingActionButton fabOnlinePayment = ViewBindings.findChildViewById(rootView, id);
      if (fabOnlinePayment == null) {
        break missingId;
      }

      id = R.id.fabPaymentCash;
      FloatingActionButton fabPaymentCash = ViewBindings.findChildViewById(rootView, id);
      if (fabPaymentCash == null) {
        break missingId;
      }

      id = R.id.fabPaymentCheque;
      FloatingActionButton fabPaymentCheque = ViewBindings.findChildViewById(rootView, id);
      if (fabPaymentCheque == null) {
        break missingId;
      }

      id = R.id.fabPaymentDD;
      FloatingActionButton fabPaymentDD = ViewBindings.findChildViewById(rootView, id);
      if (fabPaymentDD == null) {
        break missingId;
      }

      id = R.id.fabPaymentLink;
      FloatingActionButton fabPaymentLink = ViewBindings.findChildViewById(rootView, id);
      if (fabPaymentLink == null) {
        break missingId;
      }

      id = R.id.fabPaymentModeOptionsView;
      // This is the only lookup typed as FloatingActionsMenu; a view of another class under this
      // id fails the assignment with ClassCastException.
      FloatingActionsMenu fabPaymentModeOptionsView = ViewBindings.findChildViewById(rootView, id);
      if (fabPaymentModeOptionsView == null) {
        break missingId;
      }

      id = R.id.fabPaymentUPI;
      FloatingActionButton fabPaymentUPI = ViewBindings.findChildViewById(rootView, id);
      if (fabPaymentUPI == null) {
        break missingId;
      }

      id = R.id.fabRtgs;
      FloatingActionButton fabRtgs = ViewBindings.findChildViewById(rootView, id);
      if (fabRtgs == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded; the root is passed twice, as rootView and as
      // fabContainer.
      return new FabPaymentModeBinding((RelativeLayout) rootView, fabCardPayment, fabContainer,
          fabKnetPayment, fabOnlinePayment, fabPaymentCash, fabPaymentCheque, fabPaymentDD,
          fabPaymentLink, fabPaymentModeOptionsView, fabPaymentUPI, fabRtgs);
    }
    // Builds the message from the resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
