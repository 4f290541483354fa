/*
 * Typed view holder for the QR code layout, using plain view binding with no variables and no
 * rebind cycle. inflate builds the layout and hands it to bind. bind looks up fifteen child views
 * by id in a fixed order and constructs the holder only when each one is found. On the first
 * failed lookup, control leaves the labeled block with id still holding that view's id, which is
 * turned into a resource name for the exception. getRoot returns the ConstraintLayout that bind
 * cast from the given view.
 */
package com.garlafen.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.payment.R;

public final class FragmentQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final Button buttonPrimary;

  @NonNull
  public final Button buttonSecondary;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View cashPickupHeaderDivider;

  @NonNull
  public final Guideline centerGuide;

  @NonNull
  public final ProgressBar loader;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so showing or
   * hiding it changes them all together.
   */
  @NonNull
  public final Group qrCodeGroup;

  @NonNull
  public final ImageView qrCodeView;

  @NonNull
  public final TextView referenceCode;

  @NonNull
  public final TextView referenceTitle;

  @NonNull
  public final TextView retry;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView tvAskScanMsg;

  /**
   * Private so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private FragmentQrCodeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount,
      @NonNull TextView amountLabel, @NonNull Button buttonPrimary, @NonNull Button buttonSecondary,
      @NonNull View cashPickupHeaderDivider, @NonNull Guideline centerGuide,
      @NonNull ProgressBar loader, @NonNull Group qrCodeGroup, @NonNull ImageView qrCodeView,
      @NonNull TextView referenceCode, @NonNull TextView referenceTitle, @NonNull TextView retry,
      @NonNull TextView subTitle, @NonNull TextView timeText, @NonNull TextView tvAskScanMsg) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountLabel = amountLabel;
    this.buttonPrimary = buttonPrimary;
    this.buttonSecondary = buttonSecondary;
    this.cashPickupHeaderDivider = cashPickupHeaderDivider;
    this.centerGuide = centerGuide;
    this.loader = loader;
    this.qrCodeGroup = qrCodeGroup;
    this.qrCodeView = qrCodeView;
    this.referenceCode = referenceCode;
    this.referenceTitle = referenceTitle;
    this.retry = retry;
    this.subTitle = subTitle;
    this.timeText = timeText;
    this.tvAskScanMsg = tvAskScanMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and its layout parameters are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false even when a parent is given. The parent still supplies
    // layout parameters, and the view is attached by hand below.
    View root = inflater.inflate(R.layout.fragment_qr_code, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrCodeBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the code after the block knows which view was
    // missing.
    int id;
    // Each break skips the return and goes to the error path. Checks run in this order, so only
    // the first missing id is reported. For example, if loader is absent the message names loader
    // even when later views are missing too.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amountLabel;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.button_primary;
      Button buttonPrimary = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimary == null) {
        break missingId;
      }

      id = R.id.button_secondary;
      Button buttonSecondary = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondary == null) {
        break missingId;
      }

      id = R.id.cash_pickup_header_divider;
      View cashPickupHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (cashPickupHeaderDivider == null) {
        break missingId;
      }

      id = R.id.centerGuide;
      Guideline centerGuide = ViewBindings.findChildViewById(rootView, id);
      if (centerGuide == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.qrCodeGroup;
      Group qrCodeGroup = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeGroup == null) {
        break missingId;
      }

      id = R.id.qrCodeView;
      ImageView qrCodeView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeView == null) {
        break missingId;
      }

      id = R.id.referenceCode;
      TextView referenceCode = ViewBindings.findChildViewById(rootView, id);
      if (referenceCode == null) {
        break missingId;
      }

      id = R.id.referenceTitle;
      TextView referenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (referenceTitle == null) {
        break missingId;
      }

      id = R.id.retry;
      TextView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tvAskScanMsg;
      TextView tvAskScanMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvAskScanMsg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout; this happens
      // only after every lookup has passed.
      return new FragmentQrCodeBinding((ConstraintLayout) rootView, amount, amountLabel,
          buttonPrimary, buttonSecondary, cashPickupHeaderDivider, centerGuide, loader, qrCodeGroup,
          qrCodeView, referenceCode, referenceTitle, retry, subTitle, timeText, tvAskScanMsg);
    }
    // getResourceName yields the full package:type/entry name of the id, which makes the message
    // point at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
