/*
 * Binds the fragment_print_piece_label layout to typed fields: a ConstraintLayout root holding an
 * included toolbar, three CardViews and nine TextViews. inflate inflates the layout without
 * attaching it during inflation, adds it to parent afterward if asked, and passes the root to
 * bind. bind searches for each id in a fixed order and builds a nested ToolbarBinding from the
 * included toolbar view. It throws a NullPointerException naming the first id not found, so any
 * returned binding has every field set.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentPrintPieceLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final CardView cvCnDetails;

  @NonNull
  public final CardView cvReceiverDetails;

  @NonNull
  public final CardView cvSenderDetails;

  @NonNull
  public final TextView tvCnNo;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvLoadType;

  @NonNull
  public final TextView tvNumPieces;

  @NonNull
  public final TextView tvPrint;

  @NonNull
  public final TextView tvReceiverAddress;

  @NonNull
  public final TextView tvSenderAddress;

  @NonNull
  public final TextView tvWeight;

  /**
   * Private, so bind is the only way to build an instance, and it checks every view before calling
   * this.
   */
  private FragmentPrintPieceLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull CardView cvCnDetails,
      @NonNull CardView cvReceiverDetails, @NonNull CardView cvSenderDetails,
      @NonNull TextView tvCnNo, @NonNull TextView tvCustomerName, @NonNull TextView tvDateTime,
      @NonNull TextView tvLoadType, @NonNull TextView tvNumPieces, @NonNull TextView tvPrint,
      @NonNull TextView tvReceiverAddress, @NonNull TextView tvSenderAddress,
      @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.cvCnDetails = cvCnDetails;
    this.cvReceiverDetails = cvReceiverDetails;
    this.cvSenderDetails = cvSenderDetails;
    this.tvCnNo = tvCnNo;
    this.tvCustomerName = tvCustomerName;
    this.tvDateTime = tvDateTime;
    this.tvLoadType = tvLoadType;
    this.tvNumPieces = tvNumPieces;
    this.tvPrint = tvPrint;
    this.tvReceiverAddress = tvReceiverAddress;
    this.tvSenderAddress = tvSenderAddress;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrintPieceLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, leaving placement and layout params to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrintPieceLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching waits for the check below, and
    // attachToParent true requires a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_print_piece_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrintPieceLabelBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code after it, with id
    // already naming the view that was missing.
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The included toolbar is wrapped in its own binding right after it is found; an exception
      // thrown by that call leaves this method before the card and text views are checked.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.cv_cn_details;
      CardView cvCnDetails = ViewBindings.findChildViewById(rootView, id);
      if (cvCnDetails == null) {
        break missingId;
      }

      id = R.id.cv_receiver_details;
      CardView cvReceiverDetails = ViewBindings.findChildViewById(rootView, id);
      if (cvReceiverDetails == null) {
        break missingId;
      }

      id = R.id.cv_sender_details;
      CardView cvSenderDetails = ViewBindings.findChildViewById(rootView, id);
      if (cvSenderDetails == null) {
        break missingId;
      }

      id = R.id.tv_cn_no;
      TextView tvCnNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCnNo == null) {
        break missingId;
      }

      id = R.id.tv_customer_name;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_load_type;
      TextView tvLoadType = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadType == null) {
        break missingId;
      }

      id = R.id.tv_num_pieces;
      TextView tvNumPieces = ViewBindings.findChildViewById(rootView, id);
      if (tvNumPieces == null) {
        break missingId;
      }

      id = R.id.tv_print;
      TextView tvPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvPrint == null) {
        break missingId;
      }

      id = R.id.tv_receiver_address;
      TextView tvReceiverAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverAddress == null) {
        break missingId;
      }

      id = R.id.tv_sender_address;
      TextView tvSenderAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderAddress == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast fails with ClassCastException
      // if the root is not a ConstraintLayout.
      return new FragmentPrintPieceLabelBinding((ConstraintLayout) rootView, binding_appToolbar,
          cvCnDetails, cvReceiverDetails, cvSenderDetails, tvCnNo, tvCustomerName, tvDateTime,
          tvLoadType, tvNumPieces, tvPrint, tvReceiverAddress, tvSenderAddress, tvWeight);
    }
    // Converts the id into its resource name, for example com.garlafen.dtdc.riderapp:id/tv_weight,
    // so the exception names the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
