/*
 * Wraps the inflated task-details layout in one object that holds typed references to its views,
 * so callers reach each view through a field instead of repeated findViewById calls. Both inflate
 * overloads inflate the layout without attaching it, optionally add it to the parent, and then
 * hand the root to bind. bind looks up each required child id under the root in a fixed order. It
 * stops at the first id it cannot find and reports that id's resource name in a
 * NullPointerException. When every lookup succeeds, it passes the views to the private
 * constructor. Apart from the root returned by getRoot, an instance holds only these view
 * references.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ncorti.slidetoact.SlideToActView;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.utils.widget.CounterView;

/**
 * Holds final, non-null references that are assigned once in the private constructor, so an
 * instance can only come from bind or from the inflate overloads that end in bind. Every field
 * points into the same view tree under the root. The binding sets no text, listener or visibility
 * on any of them, and leaves all of that to the caller.
 */
public final class RevampFragmentTaskDetailsBinding implements ViewBinding {
  /**
   * The root of the tree, returned by getRoot. bind casts the view it receives to LinearLayout
   * before storing it, so a root of any other class fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a raw view: bind finds the view with the app_toolbar id and
   * stores the object that ToolbarBinding.bind builds from it, not the view itself.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  /**
   * Typed as SlideToActView from the slidetoact library even though its name starts with btn. It
   * is one of four such widgets here, with slideDelivered, slideStartUnloading and
   * slideUndelivered.
   */
  @NonNull
  public final SlideToActView btnCheckin;

  @NonNull
  public final Button btnLogCall;

  @NonNull
  public final Button btnPieceScreen;

  @NonNull
  public final CounterView counterPiecesDelivered;

  /**
   * Typed as a ConstraintLayout container, not as a constraint Group like the next field. It has
   * children of its own and can be shown, hidden or laid out as one view.
   */
  @NonNull
  public final ConstraintLayout groupDeliveredUndeliveredBtns;

  /**
   * A ConstraintLayout Group, which draws nothing itself and applies its visibility and elevation
   * to the views it references inside its parent ConstraintLayout; which views those are is set in
   * the layout, not here.
   */
  @NonNull
  public final Group groupUndeliveredButtons;

  @NonNull
  public final ImageView icLink1;

  @NonNull
  public final ImageView icLink2;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ImageView ivAlternateContact;

  @NonNull
  public final ImageView ivAttemptCount;

  @NonNull
  public final ImageView ivCod;

  @NonNull
  public final ImageView ivConsignmentRefNumber;

  @NonNull
  public final ImageView ivDialInCn;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivNotes;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivStaticMapImage;

  @NonNull
  public final ImageView ivTimeSlot;

  @NonNull
  public final LinearLayout llAddressParent;

  @NonNull
  public final LinearLayout llAlternateContactDetailsParent;

  @NonNull
  public final LinearLayout llAlternateContactParent;

  @NonNull
  public final LinearLayout llAttemptCountParent;

  @NonNull
  public final LinearLayout llCodAttemptsParent;

  @NonNull
  public final LinearLayout llCodParent;

  @NonNull
  public final LinearLayout llConsignmentCustDesc;

  @NonNull
  public final LinearLayout llConsignmentCustPiece;

  @NonNull
  public final LinearLayout llConsignmentCustRef;

  @NonNull
  public final LinearLayout llConsignmentNotes;

  @NonNull
  public final LinearLayout llConsignmentRefParent;

  @NonNull
  public final LinearLayout llCustomerNameRef;

  @NonNull
  public final LinearLayout llDialInCn;

  /**
   * Typed as ConstraintLayout despite the ll prefix, as is llDocumentLinkList below; code that
   * casts either of them to LinearLayout will fail.
   */
  @NonNull
  public final ConstraintLayout llDocumentLink;

  @NonNull
  public final ConstraintLayout llDocumentLinkList;

  @NonNull
  public final LinearLayout llLocationParent;

  @NonNull
  public final LinearLayout llLogCall;

  @NonNull
  public final LinearLayout llPhoneParent;

  @NonNull
  public final LinearLayout llPieceInfo;

  @NonNull
  public final LinearLayout llSenderName;

  @NonNull
  public final LinearLayout llTimeSlotParent;

  @NonNull
  public final TextView revampNextButton;

  /**
   * A LinearLayout despite the rl prefix.
   */
  @NonNull
  public final LinearLayout rlTaskDetailScrollviewChild;

  /**
   * The binding assigns no adapter or layout manager to this list, and RecyclerView shows no items
   * until the caller sets both.
   */
  @NonNull
  public final RecyclerView rvDocumentLinks;

  @NonNull
  public final SlideToActView slideDelivered;

  @NonNull
  public final SlideToActView slideStartUnloading;

  @NonNull
  public final SlideToActView slideUndelivered;

  @NonNull
  public final ScrollView svTaskDetailScrollview;

  /**
   * The same object as rootView: bind does not search for it but casts the root itself, so changes
   * made through either field affect one view.
   */
  @NonNull
  public final LinearLayout taskDetailParent;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressName;

  @NonNull
  public final TextView tvAddressUpdatedFlag;

  @NonNull
  public final TextView tvAlternateAddress;

  @NonNull
  public final TextView tvAlternateName;

  @NonNull
  public final TextView tvAlternateRelation;

  @NonNull
  public final TextView tvAttemptCount;

  @NonNull
  public final TextView tvCod;

  @NonNull
  public final TextView tvConsignmentCustDesc;

  @NonNull
  public final TextView tvConsignmentCustPiece;

  @NonNull
  public final TextView tvConsignmentCustRef;

  @NonNull
  public final TextView tvConsignmentReferenceNumber;

  @NonNull
  public final TextView tvConsignmentSenderName;

  @NonNull
  public final TextView tvCustomerNameRef;

  @NonNull
  public final TextView tvDialInCn;

  @NonNull
  public final TextView tvDocumentLink;

  /**
   * Typed as Button even though its prefix is tv, as is tvNavigateAction. Button extends TextView,
   * so text calls written for a TextView still compile against it.
   */
  @NonNull
  public final Button tvDownloadInvoice;

  @NonNull
  public final TextView tvFooterDelivered;

  @NonNull
  public final TextView tvFooterUndelivered;

  @NonNull
  public final TextView tvFooterUndeliveredRetained;

  @NonNull
  public final TextView tvLocationText;

  @NonNull
  public final Button tvNavigateAction;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRequestLocation;

  @NonNull
  public final TextView tvRescheduledTag;

  @NonNull
  public final TextView tvRtoType;

  @NonNull
  public final TextView tvServiceType;

  @NonNull
  public final TextView tvShowAlternateContactDetails;

  @NonNull
  public final TextView tvTimeSlot;

  @NonNull
  public final TextView tvTitleDocumentList;

  @NonNull
  public final TextView tvTypeOfDelivery;

  @NonNull
  public final TextView txtTotalPieces;

  /**
   * Held only as a plain View, so without a cast only View methods such as setVisibility apply;
   * view8 and view9 are the same.
   */
  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  @NonNull
  public final View view9;

  /**
   * Private, so instances come only from bind, which has already null-checked every looked-up view
   * by the time this runs; the constructor only stores references and performs no lookups or
   * checks of its own.
   */
  private RevampFragmentTaskDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull SlideToActView btnCheckin,
      @NonNull Button btnLogCall, @NonNull Button btnPieceScreen,
      @NonNull CounterView counterPiecesDelivered,
      @NonNull ConstraintLayout groupDeliveredUndeliveredBtns, @NonNull Group groupUndeliveredButtons,
      @NonNull ImageView icLink1, @NonNull ImageView icLink2, @NonNull ImageView ivAddress,
      @NonNull ImageView ivAlternateContact, @NonNull ImageView ivAttemptCount,
      @NonNull ImageView ivCod, @NonNull ImageView ivConsignmentRefNumber,
      @NonNull ImageView ivDialInCn, @NonNull ImageView ivLocation, @NonNull ImageView ivNotes,
      @NonNull ImageView ivPhone, @NonNull ImageView ivStaticMapImage, @NonNull ImageView ivTimeSlot,
      @NonNull LinearLayout llAddressParent, @NonNull LinearLayout llAlternateContactDetailsParent,
      @NonNull LinearLayout llAlternateContactParent, @NonNull LinearLayout llAttemptCountParent,
      @NonNull LinearLayout llCodAttemptsParent, @NonNull LinearLayout llCodParent,
      @NonNull LinearLayout llConsignmentCustDesc, @NonNull LinearLayout llConsignmentCustPiece,
      @NonNull LinearLayout llConsignmentCustRef, @NonNull LinearLayout llConsignmentNotes,
      @NonNull LinearLayout llConsignmentRefParent, @NonNull LinearLayout llCustomerNameRef,
      @NonNull LinearLayout llDialInCn, @NonNull ConstraintLayout llDocumentLink,
      @NonNull ConstraintLayout llDocumentLinkList, @NonNull LinearLayout llLocationParent,
      @NonNull LinearLayout llLogCall, @NonNull LinearLayout llPhoneParent,
      @NonNull LinearLayout llPieceInfo, @NonNull LinearLayout llSenderName,
      @NonNull LinearLayout llTimeSlotParent, @NonNull TextView revampNextButton,
      @NonNull LinearLayout rlTaskDetailScrollviewChild, @NonNull RecyclerView rvDocumentLinks,
      @NonNull SlideToActView slideDelivered, @NonNull SlideToActView slideStartUnloading,
      @NonNull SlideToActView slideUndelivered, @NonNull ScrollView svTaskDetailScrollview,
      @NonNull LinearLayout taskDetailParent, @NonNull TextView tvAddress,
      @NonNull TextView tvAddressName, @NonNull TextView tvAddressUpdatedFlag,
      @NonNull TextView tvAlternateAddress, @NonNull TextView tvAlternateName,
      @NonNull TextView tvAlternateRelation, @NonNull TextView tvAttemptCount, @NonNull TextView tvCod,
      @NonNull TextView tvConsignmentCustDesc, @NonNull TextView tvConsignmentCustPiece,
      @NonNull TextView tvConsignmentCustRef, @NonNull TextView tvConsignmentReferenceNumber,
      @NonNull TextView tvConsignmentSenderName, @NonNull TextView tvCustomerNameRef,
      @NonNull TextView tvDialInCn, @NonNull TextView tvDocumentLink,
      @NonNull Button tvDownloadInvoice, @NonNull TextView tvFooterDelivered,
      @NonNull TextView tvFooterUndelivered, @NonNull TextView tvFooterUndeliveredRetained,
      @NonNull TextView tvLocationText, @NonNull Button tvNavigateAction, @NonNull TextView tvNotes,
      @NonNull TextView tvPhone, @NonNull TextView tvRequestLocation,
      @NonNull TextView tvRescheduledTag, @NonNull TextView tvRtoType,
      @NonNull TextView tvServiceType, @NonNull TextView tvShowAlternateContactDetails,
      @NonNull TextView tvTimeSlot, @NonNull TextView tvTitleDocumentList,
      @NonNull TextView tvTypeOfDelivery, @NonNull TextView txtTotalPieces, @NonNull View view7,
      @NonNull View view8, @NonNull View view9) {
    // Each argument goes to the field of the same name. After construction no field is null, and
    // none can be reassigned because all are final.
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnCheckin = btnCheckin;
    this.btnLogCall = btnLogCall;
    this.btnPieceScreen = btnPieceScreen;
    this.counterPiecesDelivered = counterPiecesDelivered;
    this.groupDeliveredUndeliveredBtns = groupDeliveredUndeliveredBtns;
    this.groupUndeliveredButtons = groupUndeliveredButtons;
    this.icLink1 = icLink1;
    this.icLink2 = icLink2;
    this.ivAddress = ivAddress;
    this.ivAlternateContact = ivAlternateContact;
    this.ivAttemptCount = ivAttemptCount;
    this.ivCod = ivCod;
    this.ivConsignmentRefNumber = ivConsignmentRefNumber;
    this.ivDialInCn = ivDialInCn;
    this.ivLocation = ivLocation;
    this.ivNotes = ivNotes;
    this.ivPhone = ivPhone;
    this.ivStaticMapImage = ivStaticMapImage;
    this.ivTimeSlot = ivTimeSlot;
    this.llAddressParent = llAddressParent;
    this.llAlternateContactDetailsParent = llAlternateContactDetailsParent;
    this.llAlternateContactParent = llAlternateContactParent;
    this.llAttemptCountParent = llAttemptCountParent;
    this.llCodAttemptsParent = llCodAttemptsParent;
    this.llCodParent = llCodParent;
    this.llConsignmentCustDesc = llConsignmentCustDesc;
    this.llConsignmentCustPiece = llConsignmentCustPiece;
    this.llConsignmentCustRef = llConsignmentCustRef;
    this.llConsignmentNotes = llConsignmentNotes;
    this.llConsignmentRefParent = llConsignmentRefParent;
    this.llCustomerNameRef = llCustomerNameRef;
    this.llDialInCn = llDialInCn;
    this.llDocumentLink = llDocumentLink;
    this.llDocumentLinkList = llDocumentLinkList;
    this.llLocationParent = llLocationParent;
    this.llLogCall = llLogCall;
    this.llPhoneParent = llPhoneParent;
    this.llPieceInfo = llPieceInfo;
    this.llSenderName = llSenderName;
    this.llTimeSlotParent = llTimeSlotParent;
    this.revampNextButton = revampNextButton;
    this.rlTaskDetailScrollviewChild = rlTaskDetailScrollviewChild;
    this.rvDocumentLinks = rvDocumentLinks;
    this.slideDelivered = slideDelivered;
    this.slideStartUnloading = slideStartUnloading;
    this.slideUndelivered = slideUndelivered;
    this.svTaskDetailScrollview = svTaskDetailScrollview;
    this.taskDetailParent = taskDetailParent;
    this.tvAddress = tvAddress;
    this.tvAddressName = tvAddressName;
    this.tvAddressUpdatedFlag = tvAddressUpdatedFlag;
    this.tvAlternateAddress = tvAlternateAddress;
    this.tvAlternateName = tvAlternateName;
    this.tvAlternateRelation = tvAlternateRelation;
    this.tvAttemptCount = tvAttemptCount;
    this.tvCod = tvCod;
    this.tvConsignmentCustDesc = tvConsignmentCustDesc;
    this.tvConsignmentCustPiece = tvConsignmentCustPiece;
    this.tvConsignmentCustRef = tvConsignmentCustRef;
    this.tvConsignmentReferenceNumber = tvConsignmentReferenceNumber;
    this.tvConsignmentSenderName = tvConsignmentSenderName;
    this.tvCustomerNameRef = tvCustomerNameRef;
    this.tvDialInCn = tvDialInCn;
    this.tvDocumentLink = tvDocumentLink;
    this.tvDownloadInvoice = tvDownloadInvoice;
    this.tvFooterDelivered = tvFooterDelivered;
    this.tvFooterUndelivered = tvFooterUndelivered;
    this.tvFooterUndeliveredRetained = tvFooterUndeliveredRetained;
    this.tvLocationText = tvLocationText;
    this.tvNavigateAction = tvNavigateAction;
    this.tvNotes = tvNotes;
    this.tvPhone = tvPhone;
    this.tvRequestLocation = tvRequestLocation;
    this.tvRescheduledTag = tvRescheduledTag;
    this.tvRtoType = tvRtoType;
    this.tvServiceType = tvServiceType;
    this.tvShowAlternateContactDetails = tvShowAlternateContactDetails;
    this.tvTimeSlot = tvTimeSlot;
    this.tvTitleDocumentList = tvTitleDocumentList;
    this.tvTypeOfDelivery = tvTypeOfDelivery;
    this.txtTotalPieces = txtTotalPieces;
    this.view7 = view7;
    this.view8 = view8;
    this.view9 = view9;
  }

  /**
   * Returns the LinearLayout that bind received, which is also taskDetailParent. After inflate
   * this is the layout's top view, never the parent passed in, because inflation itself never
   * attaches.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. With a null parent the inflater has
   * no container to build LayoutParams from, so the root's layout width, height and margin
   * attributes do not take effect until the caller adds the view to a parent.
   */
  @NonNull
  public static RevampFragmentTaskDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the task-details layout and binds it. A parent lets the inflater build LayoutParams
   * for the root; attachToParent decides only whether the root is also added to that parent. For
   * example, inflate(inflater, container, false) returns a binding whose root is detached but
   * sized for container, while inflate(inflater, container, true) also calls container.addView. A
   * null parent with attachToParent true reaches parent.addView and throws a NullPointerException.
   */
  @NonNull
  public static RevampFragmentTaskDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, because with true LayoutInflater returns the parent
    // rather than the inflated root. bind needs the root itself so it can cast it to LinearLayout
    // and search its children.
    View root = inflater.inflate(R.layout.revamp_fragment_task_details, parent, false);
    // Attaching is done by hand after inflation so that root stays the inflated layout. The view
    // is added after parent's existing children, using the LayoutParams the root already carries.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so a missing id still throws even though the root may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Finds each required view under rootView and builds the binding from them. Lookups run in the
   * order written, and each first stores the id it is about to search for. When one comes back
   * null, the break leaves id naming exactly that view. The method either returns a complete
   * binding or throws. If all lookups before the cast succeed, a root that is not a LinearLayout
   * throws ClassCastException.
   */
  @NonNull
  public static RevampFragmentTaskDetailsBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. It is declared outside the labeled block so it can still
    // be read after break, where it names the view that was not found.
    int id;
    // A labeled block that acts as the single failure exit. Every null lookup does break
    // missingId, which skips the remaining lookups and the return and lands on the error code
    // after the block; the block ends in return, so that code runs only after a break.
    missingId: {
      // The id is assigned before each search rather than after, because its value must already be
      // in place when the null check breaks out.
      id = R.id.app_toolbar;
      // findChildViewById searches the root's children and their descendants. It returns null when
      // no view has the id, or when rootView is not a ViewGroup.
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view is known to be non-null. The nested binding is built at
      // once, so any failure inside ToolbarBinding.bind surfaces before the remaining lookups.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.btn_checkin;
      // findChildViewById is generic, so the cast to SlideToActView happens at this assignment. If
      // the view with this id is of another class, a ClassCastException is thrown here instead of
      // the missing-id NullPointerException. The same holds for every typed lookup below.
      SlideToActView btnCheckin = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckin == null) {
        break missingId;
      }

      id = R.id.btn_log_call;
      Button btnLogCall = ViewBindings.findChildViewById(rootView, id);
      if (btnLogCall == null) {
        break missingId;
      }

      id = R.id.btn_piece_screen;
      Button btnPieceScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnPieceScreen == null) {
        break missingId;
      }

      id = R.id.counterPiecesDelivered;
      CounterView counterPiecesDelivered = ViewBindings.findChildViewById(rootView, id);
      if (counterPiecesDelivered == null) {
        break missingId;
      }

      id = R.id.groupDeliveredUndeliveredBtns;
      ConstraintLayout groupDeliveredUndeliveredBtns = ViewBindings.findChildViewById(rootView, id);
      if (groupDeliveredUndeliveredBtns == null) {
        break missingId;
      }

      id = R.id.groupUndeliveredButtons;
      Group groupUndeliveredButtons = ViewBindings.findChildViewById(rootView, id);
      if (groupUndeliveredButtons == null) {
        break missingId;
      }

      id = R.id.ic_link1;
      ImageView icLink1 = ViewBindings.findChildViewById(rootView, id);
      if (icLink1 == null) {
        break missingId;
      }

      id = R.id.ic_link2;
      ImageView icLink2 = ViewBindings.findChildViewById(rootView, id);
      if (icLink2 == null) {
        break missingId;
      }

      id = R.id.iv_address;
      ImageView ivAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.iv_alternate_contact;
      ImageView ivAlternateContact = ViewBindings.findChildViewById(rootView, id);
      if (ivAlternateContact == null) {
        break missingId;
      }

      id = R.id.iv_attempt_count;
      ImageView ivAttemptCount = ViewBindings.findChildViewById(rootView, id);
      if (ivAttemptCount == null) {
        break missingId;
      }

      id = R.id.iv_cod;
      ImageView ivCod = ViewBindings.findChildViewById(rootView, id);
      if (ivCod == null) {
        break missingId;
      }

      id = R.id.iv_consignment_ref_number;
      ImageView ivConsignmentRefNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivConsignmentRefNumber == null) {
        break missingId;
      }

      id = R.id.iv_dial_in_cn;
      ImageView ivDialInCn = ViewBindings.findChildViewById(rootView, id);
      if (ivDialInCn == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_notes;
      ImageView ivNotes = ViewBindings.findChildViewById(rootView, id);
      if (ivNotes == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_static_map_image;
      ImageView ivStaticMapImage = ViewBindings.findChildViewById(rootView, id);
      if (ivStaticMapImage == null) {
        break missingId;
      }

      id = R.id.iv_time_slot;
      ImageView ivTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeSlot == null) {
        break missingId;
      }

      id = R.id.ll_address_parent;
      LinearLayout llAddressParent = ViewBindings.findChildViewById(rootView, id);
      if (llAddressParent == null) {
        break missingId;
      }

      id = R.id.ll_alternate_contact_details_parent;
      LinearLayout llAlternateContactDetailsParent = ViewBindings.findChildViewById(rootView, id);
      if (llAlternateContactDetailsParent == null) {
        break missingId;
      }

      id = R.id.ll_alternate_contact_parent;
      LinearLayout llAlternateContactParent = ViewBindings.findChildViewById(rootView, id);
      if (llAlternateContactParent == null) {
        break missingId;
      }

      id = R.id.ll_attempt_count_parent;
      LinearLayout llAttemptCountParent = ViewBindings.findChildViewById(rootView, id);
      if (llAttemptCountParent == null) {
        break missingId;
      }

      id = R.id.ll_cod_attempts_parent;
      LinearLayout llCodAttemptsParent = ViewBindings.findChildViewById(rootView, id);
      if (llCodAttemptsParent == null) {
        break missingId;
      }

      id = R.id.ll_cod_parent;
      LinearLayout llCodParent = ViewBindings.findChildViewById(rootView, id);
      if (llCodParent == null) {
        break missingId;
      }

      id = R.id.ll_consignment_cust_desc;
      LinearLayout llConsignmentCustDesc = ViewBindings.findChildViewById(rootView, id);
      if (llConsignmentCustDesc == null) {
        break missingId;
      }

      id = R.id.ll_consignment_cust_piece;
      LinearLayout llConsignmentCustPiece = ViewBindings.findChildViewById(rootView, id);
      if (llConsignmentCustPiece == null) {
        break missingId;
      }

      id = R.id.ll_consignment_cust_ref;
      LinearLayout llConsignmentCustRef = ViewBindings.findChildViewById(rootView, id);
      if (llConsignmentCustRef == null) {
        break missingId;
      }

      id = R.id.ll_consignment_notes;
      LinearLayout llConsignmentNotes = ViewBindings.findChildViewById(rootView, id);
      if (llConsignmentNotes == null) {
        break missingId;
      }

      id = R.id.ll_consignment_ref_parent;
      LinearLayout llConsignmentRefParent = ViewBindings.findChildViewById(rootView, id);
      if (llConsignmentRefParent == null) {
        break missingId;
      }

      id = R.id.ll_customer_name_ref;
      LinearLayout llCustomerNameRef = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerNameRef == null) {
        break missingId;
      }

      id = R.id.ll_dial_in_cn;
      LinearLayout llDialInCn = ViewBindings.findChildViewById(rootView, id);
      if (llDialInCn == null) {
        break missingId;
      }

      id = R.id.ll_document_link;
      ConstraintLayout llDocumentLink = ViewBindings.findChildViewById(rootView, id);
      if (llDocumentLink == null) {
        break missingId;
      }

      id = R.id.ll_document_link_list;
      ConstraintLayout llDocumentLinkList = ViewBindings.findChildViewById(rootView, id);
      if (llDocumentLinkList == null) {
        break missingId;
      }

      id = R.id.ll_location_parent;
      LinearLayout llLocationParent = ViewBindings.findChildViewById(rootView, id);
      if (llLocationParent == null) {
        break missingId;
      }

      id = R.id.ll_log_call;
      LinearLayout llLogCall = ViewBindings.findChildViewById(rootView, id);
      if (llLogCall == null) {
        break missingId;
      }

      id = R.id.ll_phone_parent;
      LinearLayout llPhoneParent = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneParent == null) {
        break missingId;
      }

      // llPieceInfo, like counterPiecesDelivered, tvTitleDocumentList and txtTotalPieces, uses a
      // camelCase id instead of the underscore style around it, so the field name equals the id
      // unchanged.
      id = R.id.llPieceInfo;
      LinearLayout llPieceInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPieceInfo == null) {
        break missingId;
      }

      id = R.id.ll_sender_name;
      LinearLayout llSenderName = ViewBindings.findChildViewById(rootView, id);
      if (llSenderName == null) {
        break missingId;
      }

      id = R.id.ll_time_slot_parent;
      LinearLayout llTimeSlotParent = ViewBindings.findChildViewById(rootView, id);
      if (llTimeSlotParent == null) {
        break missingId;
      }

      id = R.id.revamp_next_button;
      TextView revampNextButton = ViewBindings.findChildViewById(rootView, id);
      if (revampNextButton == null) {
        break missingId;
      }

      id = R.id.rl_task_detail_scrollview_child;
      LinearLayout rlTaskDetailScrollviewChild = ViewBindings.findChildViewById(rootView, id);
      if (rlTaskDetailScrollviewChild == null) {
        break missingId;
      }

      id = R.id.rv_document_links;
      RecyclerView rvDocumentLinks = ViewBindings.findChildViewById(rootView, id);
      if (rvDocumentLinks == null) {
        break missingId;
      }

      id = R.id.slide_delivered;
      SlideToActView slideDelivered = ViewBindings.findChildViewById(rootView, id);
      if (slideDelivered == null) {
        break missingId;
      }

      id = R.id.slide_start_unloading;
      SlideToActView slideStartUnloading = ViewBindings.findChildViewById(rootView, id);
      if (slideStartUnloading == null) {
        break missingId;
      }

      id = R.id.slide_undelivered;
      SlideToActView slideUndelivered = ViewBindings.findChildViewById(rootView, id);
      if (slideUndelivered == null) {
        break missingId;
      }

      id = R.id.sv_task_detail_scrollview;
      ScrollView svTaskDetailScrollview = ViewBindings.findChildViewById(rootView, id);
      if (svTaskDetailScrollview == null) {
        break missingId;
      }

      // The root is not looked up by id, because findChildViewById searches only below the root
      // and would never find it. Instead it is cast straight to LinearLayout and used as
      // taskDetailParent, so this value needs no null check; the cast throws ClassCastException if
      // rootView is of another class.
      LinearLayout taskDetailParent = (LinearLayout) rootView;

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_name;
      TextView tvAddressName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressName == null) {
        break missingId;
      }

      id = R.id.tv_address_updated_flag;
      TextView tvAddressUpdatedFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressUpdatedFlag == null) {
        break missingId;
      }

      id = R.id.tv_alternate_address;
      TextView tvAlternateAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAlternateAddress == null) {
        break missingId;
      }

      id = R.id.tv_alternate_name;
      TextView tvAlternateName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlternateName == null) {
        break missingId;
      }

      id = R.id.tv_alternate_relation;
      TextView tvAlternateRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvAlternateRelation == null) {
        break missingId;
      }

      id = R.id.tv_attempt_count;
      TextView tvAttemptCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAttemptCount == null) {
        break missingId;
      }

      id = R.id.tv_cod;
      TextView tvCod = ViewBindings.findChildViewById(rootView, id);
      if (tvCod == null) {
        break missingId;
      }

      id = R.id.tv_consignment_cust_desc;
      TextView tvConsignmentCustDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvConsignmentCustDesc == null) {
        break missingId;
      }

      id = R.id.tv_consignment_cust_piece;
      TextView tvConsignmentCustPiece = ViewBindings.findChildViewById(rootView, id);
      if (tvConsignmentCustPiece == null) {
        break missingId;
      }

      id = R.id.tv_consignment_cust_ref;
      TextView tvConsignmentCustRef = ViewBindings.findChildViewById(rootView, id);
      if (tvConsignmentCustRef == null) {
        break missingId;
      }

      id = R.id.tv_consignment_reference_number;
      TextView tvConsignmentReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvConsignmentReferenceNumber == null) {
        break missingId;
      }

      id = R.id.tv_consignment_sender_name;
      TextView tvConsignmentSenderName = ViewBindings.findChildViewById(rootView, id);
      if (tvConsignmentSenderName == null) {
        break missingId;
      }

      id = R.id.tv_customer_name_ref;
      TextView tvCustomerNameRef = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerNameRef == null) {
        break missingId;
      }

      id = R.id.tv_dial_in_cn;
      TextView tvDialInCn = ViewBindings.findChildViewById(rootView, id);
      if (tvDialInCn == null) {
        break missingId;
      }

      // The capital D in tv_Document_link is part of the id, so changing its case in the layout
      // means changing this reference too.
      id = R.id.tv_Document_link;
      TextView tvDocumentLink = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentLink == null) {
        break missingId;
      }

      id = R.id.tv_download_invoice;
      Button tvDownloadInvoice = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadInvoice == null) {
        break missingId;
      }

      id = R.id.tv_footer_delivered;
      TextView tvFooterDelivered = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterDelivered == null) {
        break missingId;
      }

      id = R.id.tv_footer_undelivered;
      TextView tvFooterUndelivered = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterUndelivered == null) {
        break missingId;
      }

      id = R.id.tv_footer_undelivered_retained;
      TextView tvFooterUndeliveredRetained = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterUndeliveredRetained == null) {
        break missingId;
      }

      id = R.id.tv_location_text;
      TextView tvLocationText = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationText == null) {
        break missingId;
      }

      id = R.id.tv_navigate_action;
      Button tvNavigateAction = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigateAction == null) {
        break missingId;
      }

      id = R.id.tv_notes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_request_location;
      TextView tvRequestLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestLocation == null) {
        break missingId;
      }

      id = R.id.tv_rescheduled_tag;
      TextView tvRescheduledTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRescheduledTag == null) {
        break missingId;
      }

      id = R.id.tv_rto_type;
      TextView tvRtoType = ViewBindings.findChildViewById(rootView, id);
      if (tvRtoType == null) {
        break missingId;
      }

      id = R.id.tv_service_type;
      TextView tvServiceType = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceType == null) {
        break missingId;
      }

      id = R.id.tv_show_alternate_contact_details;
      TextView tvShowAlternateContactDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAlternateContactDetails == null) {
        break missingId;
      }

      id = R.id.tv_time_slot;
      TextView tvTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSlot == null) {
        break missingId;
      }

      id = R.id.tvTitleDocumentList;
      TextView tvTitleDocumentList = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDocumentList == null) {
        break missingId;
      }

      id = R.id.tv_type_of_delivery;
      TextView tvTypeOfDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeOfDelivery == null) {
        break missingId;
      }

      id = R.id.txtTotalPieces;
      TextView txtTotalPieces = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalPieces == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      // The last lookup. Only once it succeeds is every local non-null, so the constructor call
      // below is reached only with a complete set of views.
      id = R.id.view9;
      View view9 = ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many share a type, such
      // as the TextViews, so swapping two still compiles but binds the wrong views; keep this list
      // and the parameter list in step.
      return new RevampFragmentTaskDetailsBinding((LinearLayout) rootView, binding_appToolbar,
          btnCheckin, btnLogCall, btnPieceScreen, counterPiecesDelivered,
          groupDeliveredUndeliveredBtns, groupUndeliveredButtons, icLink1, icLink2, ivAddress,
          ivAlternateContact, ivAttemptCount, ivCod, ivConsignmentRefNumber, ivDialInCn, ivLocation,
          ivNotes, ivPhone, ivStaticMapImage, ivTimeSlot, llAddressParent,
          llAlternateContactDetailsParent, llAlternateContactParent, llAttemptCountParent,
          llCodAttemptsParent, llCodParent, llConsignmentCustDesc, llConsignmentCustPiece,
          llConsignmentCustRef, llConsignmentNotes, llConsignmentRefParent, llCustomerNameRef,
          llDialInCn, llDocumentLink, llDocumentLinkList, llLocationParent, llLogCall,
          llPhoneParent, llPieceInfo, llSenderName, llTimeSlotParent, revampNextButton,
          rlTaskDetailScrollviewChild, rvDocumentLinks, slideDelivered, slideStartUnloading,
          slideUndelivered, svTaskDetailScrollview, taskDetailParent, tvAddress, tvAddressName,
          tvAddressUpdatedFlag, tvAlternateAddress, tvAlternateName, tvAlternateRelation,
          tvAttemptCount, tvCod, tvConsignmentCustDesc, tvConsignmentCustPiece,
          tvConsignmentCustRef, tvConsignmentReferenceNumber, tvConsignmentSenderName,
          tvCustomerNameRef, tvDialInCn, tvDocumentLink, tvDownloadInvoice, tvFooterDelivered,
          tvFooterUndelivered, tvFooterUndeliveredRetained, tvLocationText, tvNavigateAction,
          tvNotes, tvPhone, tvRequestLocation, tvRescheduledTag, tvRtoType, tvServiceType,
          tvShowAlternateContactDetails, tvTimeSlot, tvTitleDocumentList, tvTypeOfDelivery,
          txtTotalPieces, view7, view8, view9);
    }
    // Turns the numeric id into its full resource name for the message, for example
    // com.garlafen.dtdc.riderapp:id/view9 when the last lookup was for view9.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through break missingId. It throws a NullPointerException instead of returning
    // null, so a caller never receives a partly bound object. If several ids are absent, only the
    // first in lookup order is named; for example, view8 is reported when view8 and view9 are both
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
