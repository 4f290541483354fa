/*
 * Binds the list_item_loading_cns layout: a CardView root plus six TextViews found by id. inflate
 * loads the layout and passes the root to bind. bind resolves the children in declaration order
 * and throws on the first one missing; otherwise it builds the instance. rlAppVersionParent and
 * the root are the same CardView object, so the card is reachable under two names.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class ListItemLoadingCnsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnClickImage;

  @NonNull
  public final TextView btnViewImage;

  /**
   * Same object as rootView; it is taken from the root rather than looked up among the children.
   */
  @NonNull
  public final CardView rlAppVersionParent;

  @NonNull
  public final TextView tvAdhocView;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvReferenceNumber;

  @NonNull
  public final TextView tvScannedStatus;

  private ListItemLoadingCnsBinding(@NonNull CardView rootView, @NonNull TextView btnClickImage,
      @NonNull TextView btnViewImage, @NonNull CardView rlAppVersionParent,
      @NonNull TextView tvAdhocView, @NonNull TextView tvCustomerName,
      @NonNull TextView tvReferenceNumber, @NonNull TextView tvScannedStatus) {
    this.rootView = rootView;
    this.btnClickImage = btnClickImage;
    this.btnViewImage = btnViewImage;
    this.rlAppVersionParent = rlAppVersionParent;
    this.tvAdhocView = tvAdhocView;
    this.tvCustomerName = tvCustomerName;
    this.tvReferenceNumber = tvReferenceNumber;
    this.tvScannedStatus = tvScannedStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLoadingCnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLoadingCnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done by addView afterwards, so attachToParent true
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.list_item_loading_cns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLoadingCnsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so a break leaves it naming the failing view. For
    // example, with btnClickImage found and btnViewImage missing, id is R.id.btnViewImage.
    missingId: {
      id = R.id.btnClickImage;
      TextView btnClickImage = ViewBindings.findChildViewById(rootView, id);
      if (btnClickImage == null) {
        break missingId;
      }

      id = R.id.btnViewImage;
      TextView btnViewImage = ViewBindings.findChildViewById(rootView, id);
      if (btnViewImage == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's children and their descendants, so
      // the root itself cannot be found this way. It is cast instead, and because this step cannot
      // break, it leaves id unchanged.
      CardView rlAppVersionParent = (CardView) rootView;

      id = R.id.tvAdhocView;
      TextView tvAdhocView = ViewBindings.findChildViewById(rootView, id);
      if (tvAdhocView == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvReferenceNumber;
      TextView tvReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceNumber == null) {
        break missingId;
      }

      id = R.id.tvScannedStatus;
      TextView tvScannedStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvScannedStatus == null) {
        break missingId;
      }

      // The first argument and rlAppVersionParent are the same cast root. A non-CardView root has
      // already thrown ClassCastException at the cast above, before any later lookup.
      return new ListItemLoadingCnsBinding((CardView) rootView, btnClickImage, btnViewImage,
          rlAppVersionParent, tvAdhocView, tvCustomerName, tvReferenceNumber, tvScannedStatus);
    }
    // Converts the stored numeric id into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
