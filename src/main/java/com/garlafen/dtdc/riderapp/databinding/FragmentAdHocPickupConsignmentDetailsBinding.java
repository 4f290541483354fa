/*
 * Wraps the consignment-details screen's layout in one object that holds typed references to its
 * views. Either inflate method builds the view tree from
 * R.layout.fragment_ad_hoc_pickup_consignment_details, optionally adds it to a parent, and hands
 * it to bind. bind looks up every required view by ID in a fixed order. It throws on the first one
 * it cannot find, so a returned binding always has every field set. Callers read the public fields
 * and pass getRoot() to whatever hosts the screen.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * every field is final and is set once.
 */
public final class FragmentAdHocPickupConsignmentDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btnSelectAddress;

  @NonNull
  public final TextInputEditText edtCustomerReferenceNumber;

  @NonNull
  public final TextInputEditText edtDeclaredValue;

  @NonNull
  public final TextInputEditText edtHeight;

  @NonNull
  public final TextInputEditText edtLength;

  @NonNull
  public final TextInputEditText edtPieces;

  @NonNull
  public final TextInputEditText edtPincode;

  @NonNull
  public final TextInputEditText edtPincodeCategory;

  @NonNull
  public final TextInputEditText edtWeight;

  @NonNull
  public final TextInputEditText edtWidth;

  @NonNull
  public final TextInputEditText etOthers;

  /**
   * A ConstraintLayout Group sets the visibility of all the views it references at once, so
   * showing or hiding this one field affects several views together.
   */
  @NonNull
  public final Group groupNonDocRiskSurcharge;

  /**
   * Guidelines are invisible layout helpers; views are positioned against them, and they draw
   * nothing themselves.
   */
  @NonNull
  public final Guideline guideLineVerticalLeft;

  @NonNull
  public final Guideline guideLineVerticalRight;

  /**
   * Not a separate child: bind assigns the root view here, so this and getRoot() return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final TextView phCommodity;

  @NonNull
  public final TextView phFieldPayBasis;

  @NonNull
  public final TextView phLoadType;

  @NonNull
  public final TextView phRiskSurcharge;

  @NonNull
  public final TextView phServiceType;

  @NonNull
  public final RadioButton rbDocument;

  @NonNull
  public final RadioButton rbNonDocument;

  @NonNull
  public final RadioGroup rgLoadType;

  @NonNull
  public final Spinner spiPayBasis;

  @NonNull
  public final Spinner spiRiskSurCharge;

  @NonNull
  public final Spinner spiServiceType;

  @NonNull
  public final TextInputLayout tilCustomerReferenceNumber;

  @NonNull
  public final TextInputLayout tilDeclaredValue;

  @NonNull
  public final TextInputLayout tilHeight;

  @NonNull
  public final TextInputLayout tilLength;

  @NonNull
  public final TextInputLayout tilOthers;

  @NonNull
  public final TextInputLayout tilPieces;

  @NonNull
  public final TextInputLayout tilPincode;

  @NonNull
  public final TextInputLayout tilPincodeCategory;

  @NonNull
  public final TextInputLayout tilWeight;

  @NonNull
  public final TextInputLayout tilWidth;

  @NonNull
  public final TextView txtCommodity;

  @NonNull
  public final TextView txtReferenceNumber;

  /**
   * Argument order must match the call in bind exactly; several neighbouring parameters share a
   * type, so swapping two would compile but leave fields pointing at the wrong views.
   */
  private FragmentAdHocPickupConsignmentDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btnSelectAddress,
      @NonNull TextInputEditText edtCustomerReferenceNumber,
      @NonNull TextInputEditText edtDeclaredValue, @NonNull TextInputEditText edtHeight,
      @NonNull TextInputEditText edtLength, @NonNull TextInputEditText edtPieces,
      @NonNull TextInputEditText edtPincode, @NonNull TextInputEditText edtPincodeCategory,
      @NonNull TextInputEditText edtWeight, @NonNull TextInputEditText edtWidth,
      @NonNull TextInputEditText etOthers, @NonNull Group groupNonDocRiskSurcharge,
      @NonNull Guideline guideLineVerticalLeft, @NonNull Guideline guideLineVerticalRight,
      @NonNull ConstraintLayout linearLayout2, @NonNull TextView phCommodity,
      @NonNull TextView phFieldPayBasis, @NonNull TextView phLoadType,
      @NonNull TextView phRiskSurcharge, @NonNull TextView phServiceType,
      @NonNull RadioButton rbDocument, @NonNull RadioButton rbNonDocument,
      @NonNull RadioGroup rgLoadType, @NonNull Spinner spiPayBasis,
      @NonNull Spinner spiRiskSurCharge, @NonNull Spinner spiServiceType,
      @NonNull TextInputLayout tilCustomerReferenceNumber,
      @NonNull TextInputLayout tilDeclaredValue, @NonNull TextInputLayout tilHeight,
      @NonNull TextInputLayout tilLength, @NonNull TextInputLayout tilOthers,
      @NonNull TextInputLayout tilPieces, @NonNull TextInputLayout tilPincode,
      @NonNull TextInputLayout tilPincodeCategory, @NonNull TextInputLayout tilWeight,
      @NonNull TextInputLayout tilWidth, @NonNull TextView txtCommodity,
      @NonNull TextView txtReferenceNumber) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnSelectAddress = btnSelectAddress;
    this.edtCustomerReferenceNumber = edtCustomerReferenceNumber;
    this.edtDeclaredValue = edtDeclaredValue;
    this.edtHeight = edtHeight;
    this.edtLength = edtLength;
    this.edtPieces = edtPieces;
    this.edtPincode = edtPincode;
    this.edtPincodeCategory = edtPincodeCategory;
    this.edtWeight = edtWeight;
    this.edtWidth = edtWidth;
    this.etOthers = etOthers;
    this.groupNonDocRiskSurcharge = groupNonDocRiskSurcharge;
    this.guideLineVerticalLeft = guideLineVerticalLeft;
    this.guideLineVerticalRight = guideLineVerticalRight;
    this.linearLayout2 = linearLayout2;
    this.phCommodity = phCommodity;
    this.phFieldPayBasis = phFieldPayBasis;
    this.phLoadType = phLoadType;
    this.phRiskSurcharge = phRiskSurcharge;
    this.phServiceType = phServiceType;
    this.rbDocument = rbDocument;
    this.rbNonDocument = rbNonDocument;
    this.rgLoadType = rgLoadType;
    this.spiPayBasis = spiPayBasis;
    this.spiRiskSurCharge = spiRiskSurCharge;
    this.spiServiceType = spiServiceType;
    this.tilCustomerReferenceNumber = tilCustomerReferenceNumber;
    this.tilDeclaredValue = tilDeclaredValue;
    this.tilHeight = tilHeight;
    this.tilLength = tilLength;
    this.tilOthers = tilOthers;
    this.tilPieces = tilPieces;
    this.tilPincode = tilPincode;
    this.tilPincodeCategory = tilPincodeCategory;
    this.tilWeight = tilWeight;
    this.tilWidth = tilWidth;
    this.txtCommodity = txtCommodity;
    this.txtReferenceNumber = txtReferenceNumber;
  }

  /**
   * Returns the view that bind received, which is what a host should display or attach.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout parameters from a container and is not
   * attached anywhere; the caller must add it itself.
   */
  @NonNull
  public static FragmentAdHocPickupConsignmentDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and then binds; when attachToParent is true, parent must be non-null, or
   * parent.addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentAdHocPickupConsignmentDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent is used only to produce matching
    // layout parameters; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_ad_hoc_pickup_consignment_details, parent, false);
    // Attaching happens before bind, so the root is already in the parent's hierarchy when the
    // lookups run; bind does not depend on that.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds these IDs, such as one that was inflated elsewhere; a root
   * that is not a ConstraintLayout fails the cast below with a ClassCastException.
   */
  @NonNull
  public static FragmentAdHocPickupConsignmentDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching. A null result jumps out of this block with
    // id still naming that view, and the error message is built from it.
    missingId: {
      id = R.id.app_toolbar;
      // findChildViewById searches the children of rootView and their descendants, never rootView
      // itself, and returns null for a root that is not a ViewGroup.
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar is first found as a plain View and then bound as its own layout;
      // ToolbarBinding.bind applies its own required-view checks to the toolbar's children.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.btnSelectAddress;
      Button btnSelectAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAddress == null) {
        break missingId;
      }

      id = R.id.edtCustomerReferenceNumber;
      TextInputEditText edtCustomerReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtCustomerReferenceNumber == null) {
        break missingId;
      }

      id = R.id.edtDeclaredValue;
      TextInputEditText edtDeclaredValue = ViewBindings.findChildViewById(rootView, id);
      if (edtDeclaredValue == null) {
        break missingId;
      }

      id = R.id.edtHeight;
      TextInputEditText edtHeight = ViewBindings.findChildViewById(rootView, id);
      if (edtHeight == null) {
        break missingId;
      }

      id = R.id.edtLength;
      TextInputEditText edtLength = ViewBindings.findChildViewById(rootView, id);
      if (edtLength == null) {
        break missingId;
      }

      id = R.id.edtPieces;
      TextInputEditText edtPieces = ViewBindings.findChildViewById(rootView, id);
      if (edtPieces == null) {
        break missingId;
      }

      id = R.id.edtPincode;
      TextInputEditText edtPincode = ViewBindings.findChildViewById(rootView, id);
      if (edtPincode == null) {
        break missingId;
      }

      id = R.id.edtPincodeCategory;
      TextInputEditText edtPincodeCategory = ViewBindings.findChildViewById(rootView, id);
      if (edtPincodeCategory == null) {
        break missingId;
      }

      id = R.id.edtWeight;
      TextInputEditText edtWeight = ViewBindings.findChildViewById(rootView, id);
      if (edtWeight == null) {
        break missingId;
      }

      id = R.id.edtWidth;
      TextInputEditText edtWidth = ViewBindings.findChildViewById(rootView, id);
      if (edtWidth == null) {
        break missingId;
      }

      id = R.id.etOthers;
      TextInputEditText etOthers = ViewBindings.findChildViewById(rootView, id);
      if (etOthers == null) {
        break missingId;
      }

      id = R.id.groupNonDocRiskSurcharge;
      Group groupNonDocRiskSurcharge = ViewBindings.findChildViewById(rootView, id);
      if (groupNonDocRiskSurcharge == null) {
        break missingId;
      }

      id = R.id.guideLineVerticalLeft;
      Guideline guideLineVerticalLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideLineVerticalLeft == null) {
        break missingId;
      }

      id = R.id.guideLineVerticalRight;
      Guideline guideLineVerticalRight = ViewBindings.findChildViewById(rootView, id);
      if (guideLineVerticalRight == null) {
        break missingId;
      }

      // The root cannot be found through findChildViewById, since that skips rootView, so it is
      // taken directly and no missing-ID check is needed.
      ConstraintLayout linearLayout2 = (ConstraintLayout) rootView;

      id = R.id.phCommodity;
      TextView phCommodity = ViewBindings.findChildViewById(rootView, id);
      if (phCommodity == null) {
        break missingId;
      }

      id = R.id.phFieldPayBasis;
      TextView phFieldPayBasis = ViewBindings.findChildViewById(rootView, id);
      if (phFieldPayBasis == null) {
        break missingId;
      }

      id = R.id.phLoadType;
      TextView phLoadType = ViewBindings.findChildViewById(rootView, id);
      if (phLoadType == null) {
        break missingId;
      }

      id = R.id.phRiskSurcharge;
      TextView phRiskSurcharge = ViewBindings.findChildViewById(rootView, id);
      if (phRiskSurcharge == null) {
        break missingId;
      }

      id = R.id.phServiceType;
      TextView phServiceType = ViewBindings.findChildViewById(rootView, id);
      if (phServiceType == null) {
        break missingId;
      }

      id = R.id.rbDocument;
      RadioButton rbDocument = ViewBindings.findChildViewById(rootView, id);
      if (rbDocument == null) {
        break missingId;
      }

      id = R.id.rbNonDocument;
      RadioButton rbNonDocument = ViewBindings.findChildViewById(rootView, id);
      if (rbNonDocument == null) {
        break missingId;
      }

      id = R.id.rgLoadType;
      RadioGroup rgLoadType = ViewBindings.findChildViewById(rootView, id);
      if (rgLoadType == null) {
        break missingId;
      }

      id = R.id.spiPayBasis;
      Spinner spiPayBasis = ViewBindings.findChildViewById(rootView, id);
      if (spiPayBasis == null) {
        break missingId;
      }

      id = R.id.spiRiskSurCharge;
      Spinner spiRiskSurCharge = ViewBindings.findChildViewById(rootView, id);
      if (spiRiskSurCharge == null) {
        break missingId;
      }

      id = R.id.spiServiceType;
      Spinner spiServiceType = ViewBindings.findChildViewById(rootView, id);
      if (spiServiceType == null) {
        break missingId;
      }

      id = R.id.tilCustomerReferenceNumber;
      TextInputLayout tilCustomerReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilCustomerReferenceNumber == null) {
        break missingId;
      }

      id = R.id.tilDeclaredValue;
      TextInputLayout tilDeclaredValue = ViewBindings.findChildViewById(rootView, id);
      if (tilDeclaredValue == null) {
        break missingId;
      }

      id = R.id.tilHeight;
      TextInputLayout tilHeight = ViewBindings.findChildViewById(rootView, id);
      if (tilHeight == null) {
        break missingId;
      }

      id = R.id.tilLength;
      TextInputLayout tilLength = ViewBindings.findChildViewById(rootView, id);
      if (tilLength == null) {
        break missingId;
      }

      id = R.id.tilOthers;
      TextInputLayout tilOthers = ViewBindings.findChildViewById(rootView, id);
      if (tilOthers == null) {
        break missingId;
      }

      id = R.id.tilPieces;
      TextInputLayout tilPieces = ViewBindings.findChildViewById(rootView, id);
      if (tilPieces == null) {
        break missingId;
      }

      id = R.id.tilPincode;
      TextInputLayout tilPincode = ViewBindings.findChildViewById(rootView, id);
      if (tilPincode == null) {
        break missingId;
      }

      id = R.id.tilPincodeCategory;
      TextInputLayout tilPincodeCategory = ViewBindings.findChildViewById(rootView, id);
      if (tilPincodeCategory == null) {
        break missingId;
      }

      id = R.id.tilWeight;
      TextInputLayout tilWeight = ViewBindings.findChildViewById(rootView, id);
      if (tilWeight == null) {
        break missingId;
      }

      id = R.id.tilWidth;
      TextInputLayout tilWidth = ViewBindings.findChildViewById(rootView, id);
      if (tilWidth == null) {
        break missingId;
      }

      id = R.id.txtCommodity;
      TextView txtCommodity = ViewBindings.findChildViewById(rootView, id);
      if (txtCommodity == null) {
        break missingId;
      }

      id = R.id.txtReferenceNumber;
      TextView txtReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtReferenceNumber == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. For example, if phLoadType were
      // absent, every earlier view would be found, the break would occur there, and rbDocument and
      // later views would never be searched, so only the first missing ID is ever reported.
      return new FragmentAdHocPickupConsignmentDetailsBinding((ConstraintLayout) rootView,
          binding_appToolbar, btnSelectAddress, edtCustomerReferenceNumber, edtDeclaredValue,
          edtHeight, edtLength, edtPieces, edtPincode, edtPincodeCategory, edtWeight, edtWidth,
          etOthers, groupNonDocRiskSurcharge, guideLineVerticalLeft, guideLineVerticalRight,
          linearLayout2, phCommodity, phFieldPayBasis, phLoadType, phRiskSurcharge, phServiceType,
          rbDocument, rbNonDocument, rgLoadType, spiPayBasis, spiRiskSurCharge, spiServiceType,
          tilCustomerReferenceNumber, tilDeclaredValue, tilHeight, tilLength, tilOthers, tilPieces,
          tilPincode, tilPincodeCategory, tilWeight, tilWidth, txtCommodity, txtReferenceNumber);
    }
    // This point is reached only through a break, with id holding the missing view.
    // getResourceName returns the full "package:type/entry" form, for example
    // "com.garlafen.dtdc.riderapp:id/edtWeight".
    String missingId = rootView.getResources().getResourceName(id);
    // The message depends on lookup order, not on how many views are missing; fixing one missing
    // ID can expose the next one on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
