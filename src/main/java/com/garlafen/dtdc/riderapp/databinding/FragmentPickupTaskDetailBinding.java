/*
 * Binds the pickup task detail layout to typed fields, so callers can reach its toolbar, slide
 * control, buttons, counter, document list, scroll view and text rows without their own lookups.
 * Either inflate method inflates R.layout.fragment_pickup_task_detail and passes the resulting
 * root to bind. bind looks up each required child by id in a fixed order and hands them all to the
 * private constructor. If any lookup comes back null, bind stops at that id and throws rather than
 * building a partial object, so a returned binding has every field set.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ncorti.slidetoact.SlideToActView;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.utils.widget.CounterView;

/**
 * Holds one reference per bound view. All fields are final and set once by the constructor, so a
 * binding always points at the view tree it was created from; a newly inflated tree needs a new
 * binding from bind or inflate.
 */
public final class FragmentPickupTaskDetailBinding implements ViewBinding {
  /**
   * Holds the same RelativeLayout that was passed to bind. It is private and reached only through
   * getRoot, while the public taskDetailParent refers to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the nested binding built by ToolbarBinding.bind, not the toolbar view itself, so callers
   * go through that binding to reach the toolbar.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  /**
   * Holds a SlideToActView from the slidetoact library, found under R.id.arrived_slide_act. The
   * binding only holds it and attaches no listener, so any slide handling must be set up by the
   * caller.
   */
  @NonNull
  public final SlideToActView arrivedSlideAct;

  @NonNull
  public final Button btAdmReschedule;

  @NonNull
  public final Button btArrived;

  /**
   * Holds a CounterView from the app's widget package, found under the camelCase id
   * counterPiecesDelivered. bind sets no value on it.
   */
  @NonNull
  public final CounterView counterPiecesDelivered;

  @NonNull
  public final ImageView icLink1;

  @NonNull
  public final ImageView icLink2;

  @NonNull
  public final LinearLayout llAddressName;

  @NonNull
  public final LinearLayout llChargesToBeCollected;

  @NonNull
  public final LinearLayout llClientName;

  @NonNull
  public final LinearLayout llContactNumber;

  @NonNull
  public final LinearLayout llDeliveryType;

  @NonNull
  public final LinearLayout llDescription;

  /**
   * Declared as ConstraintLayout, as is llDocumentLinkList, while most other ll fields are
   * LinearLayout. The declared type must match the view class in the layout, or the typed lookup
   * in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llDocumentLink;

  @NonNull
  public final ConstraintLayout llDocumentLinkList;

  @NonNull
  public final LinearLayout llIsPackagingRequired;

  @NonNull
  public final LinearLayout llItemDetail;

  @NonNull
  public final LinearLayout llPickupAddress;

  @NonNull
  public final LinearLayout llPickupCity;

  @NonNull
  public final LinearLayout llPickupDate;

  @NonNull
  public final LinearLayout llPickupId;

  /**
   * Declared as Button and bound from R.id.ll_pickup_reschedule, so it offers Button methods, not
   * LinearLayout ones.
   */
  @NonNull
  public final Button llPickupReschedule;

  @NonNull
  public final LinearLayout llPieceInfo;

  @NonNull
  public final LinearLayout llReferenceNumber;

  @NonNull
  public final LinearLayout llTaskDetailFooter;

  @NonNull
  public final LinearLayout llTaskType;

  @NonNull
  public final LinearLayout llTimeSlot;

  @NonNull
  public final TextView piecePickedUp;

  @NonNull
  public final TextView pieceTitleTv;

  @NonNull
  public final RelativeLayout rlTaskDetailFooter;

  @NonNull
  public final LinearLayout rlTaskDetailScrollviewChild;

  /**
   * bind assigns no adapter or layout manager to this RecyclerView, so the caller must supply both
   * before it can show any rows.
   */
  @NonNull
  public final RecyclerView rvDocumentLinks;

  @NonNull
  public final ScrollView svTaskDetailScrollview;

  /**
   * Same object as rootView. bind takes it by casting the root rather than by an id lookup, so a
   * change made through either field shows through the other.
   */
  @NonNull
  public final RelativeLayout taskDetailParent;

  @NonNull
  public final TextView tvAddressName;

  @NonNull
  public final TextView tvChargesToBeCollected;

  @NonNull
  public final TextView tvContactNumber;

  @NonNull
  public final TextView tvDeliveryType;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDocumentLink;

  /**
   * Declared as Button and bound from R.id.tv_download_invoice. Button extends TextView, so it can
   * still be handled like the other tv fields, and it also has its Button type.
   */
  @NonNull
  public final Button tvDownloadInvoice;

  @NonNull
  public final TextView tvFooterFailed;

  @NonNull
  public final TextView tvFooterPickupProceed;

  @NonNull
  public final TextView tvIsPackagingRequired;

  @NonNull
  public final TextView tvItemDetail;

  @NonNull
  public final TextView tvPickupDate;

  @NonNull
  public final TextView tvPickupId;

  @NonNull
  public final TextView tvPickupTaskDetailConsumerAddress;

  @NonNull
  public final TextView tvPickupTaskDetailConsumerName;

  @NonNull
  public final TextView tvPickupTaskDetailDestCity;

  @NonNull
  public final TextView tvPickupType;

  @NonNull
  public final TextView tvReferenceNumber;

  @NonNull
  public final TextView tvTaskType;

  @NonNull
  public final TextView tvTimeSlot;

  @NonNull
  public final TextView tvTitleDocumentList;

  @NonNull
  public final TextView txtTotalPieces;

  /**
   * Private, so instances come only from bind, which passes every argument only after each lookup
   * has proved non-null. The parameter order must stay in step with the argument list at the end
   * of bind: many parameters share a type, so a swap would compile yet wire the wrong view.
   */
  private FragmentPickupTaskDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull SlideToActView arrivedSlideAct,
      @NonNull Button btAdmReschedule, @NonNull Button btArrived,
      @NonNull CounterView counterPiecesDelivered, @NonNull ImageView icLink1,
      @NonNull ImageView icLink2, @NonNull LinearLayout llAddressName,
      @NonNull LinearLayout llChargesToBeCollected, @NonNull LinearLayout llClientName,
      @NonNull LinearLayout llContactNumber, @NonNull LinearLayout llDeliveryType,
      @NonNull LinearLayout llDescription, @NonNull ConstraintLayout llDocumentLink,
      @NonNull ConstraintLayout llDocumentLinkList, @NonNull LinearLayout llIsPackagingRequired,
      @NonNull LinearLayout llItemDetail, @NonNull LinearLayout llPickupAddress,
      @NonNull LinearLayout llPickupCity, @NonNull LinearLayout llPickupDate,
      @NonNull LinearLayout llPickupId, @NonNull Button llPickupReschedule,
      @NonNull LinearLayout llPieceInfo, @NonNull LinearLayout llReferenceNumber,
      @NonNull LinearLayout llTaskDetailFooter, @NonNull LinearLayout llTaskType,
      @NonNull LinearLayout llTimeSlot, @NonNull TextView piecePickedUp,
      @NonNull TextView pieceTitleTv, @NonNull RelativeLayout rlTaskDetailFooter,
      @NonNull LinearLayout rlTaskDetailScrollviewChild, @NonNull RecyclerView rvDocumentLinks,
      @NonNull ScrollView svTaskDetailScrollview, @NonNull RelativeLayout taskDetailParent,
      @NonNull TextView tvAddressName, @NonNull TextView tvChargesToBeCollected,
      @NonNull TextView tvContactNumber, @NonNull TextView tvDeliveryType,
      @NonNull TextView tvDescription, @NonNull TextView tvDocumentLink,
      @NonNull Button tvDownloadInvoice, @NonNull TextView tvFooterFailed,
      @NonNull TextView tvFooterPickupProceed, @NonNull TextView tvIsPackagingRequired,
      @NonNull TextView tvItemDetail, @NonNull TextView tvPickupDate,
      @NonNull TextView tvPickupId, @NonNull TextView tvPickupTaskDetailConsumerAddress,
      @NonNull TextView tvPickupTaskDetailConsumerName,
      @NonNull TextView tvPickupTaskDetailDestCity, @NonNull TextView tvPickupType,
      @NonNull TextView tvReferenceNumber, @NonNull TextView tvTaskType,
      @NonNull TextView tvTimeSlot, @NonNull TextView tvTitleDocumentList,
      @NonNull TextView txtTotalPieces) {
    // These are plain one-to-one copies; no view is read or changed here, so construction has no
    // effect on the UI.
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.arrivedSlideAct = arrivedSlideAct;
    this.btAdmReschedule = btAdmReschedule;
    this.btArrived = btArrived;
    this.counterPiecesDelivered = counterPiecesDelivered;
    this.icLink1 = icLink1;
    this.icLink2 = icLink2;
    this.llAddressName = llAddressName;
    this.llChargesToBeCollected = llChargesToBeCollected;
    this.llClientName = llClientName;
    this.llContactNumber = llContactNumber;
    this.llDeliveryType = llDeliveryType;
    this.llDescription = llDescription;
    this.llDocumentLink = llDocumentLink;
    this.llDocumentLinkList = llDocumentLinkList;
    this.llIsPackagingRequired = llIsPackagingRequired;
    this.llItemDetail = llItemDetail;
    this.llPickupAddress = llPickupAddress;
    this.llPickupCity = llPickupCity;
    this.llPickupDate = llPickupDate;
    this.llPickupId = llPickupId;
    this.llPickupReschedule = llPickupReschedule;
    this.llPieceInfo = llPieceInfo;
    this.llReferenceNumber = llReferenceNumber;
    this.llTaskDetailFooter = llTaskDetailFooter;
    this.llTaskType = llTaskType;
    this.llTimeSlot = llTimeSlot;
    this.piecePickedUp = piecePickedUp;
    this.pieceTitleTv = pieceTitleTv;
    this.rlTaskDetailFooter = rlTaskDetailFooter;
    this.rlTaskDetailScrollviewChild = rlTaskDetailScrollviewChild;
    this.rvDocumentLinks = rvDocumentLinks;
    this.svTaskDetailScrollview = svTaskDetailScrollview;
    this.taskDetailParent = taskDetailParent;
    this.tvAddressName = tvAddressName;
    this.tvChargesToBeCollected = tvChargesToBeCollected;
    this.tvContactNumber = tvContactNumber;
    this.tvDeliveryType = tvDeliveryType;
    this.tvDescription = tvDescription;
    this.tvDocumentLink = tvDocumentLink;
    this.tvDownloadInvoice = tvDownloadInvoice;
    this.tvFooterFailed = tvFooterFailed;
    this.tvFooterPickupProceed = tvFooterPickupProceed;
    this.tvIsPackagingRequired = tvIsPackagingRequired;
    this.tvItemDetail = tvItemDetail;
    this.tvPickupDate = tvPickupDate;
    this.tvPickupId = tvPickupId;
    this.tvPickupTaskDetailConsumerAddress = tvPickupTaskDetailConsumerAddress;
    this.tvPickupTaskDetailConsumerName = tvPickupTaskDetailConsumerName;
    this.tvPickupTaskDetailDestCity = tvPickupTaskDetailDestCity;
    this.tvPickupType = tvPickupType;
    this.tvReferenceNumber = tvReferenceNumber;
    this.tvTaskType = tvTaskType;
    this.tvTimeSlot = tvTimeSlot;
    this.tvTitleDocumentList = tvTitleDocumentList;
    this.txtTotalPieces = txtTotalPieces;
  }

  /**
   * Satisfies ViewBinding by returning the root given to bind. It is typed as RelativeLayout
   * rather than View, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is not added to any hierarchy, and its layout_ attributes from the
   * XML are not turned into LayoutParams until something adds it to a parent.
   */
  @NonNull
  public static FragmentPickupTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes parent null and attachToParent false, so the three-argument method never reaches its
    // addView branch.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   * When attachToParent is false, parent only serves inflation as the layout-params source for the
   * root.
   */
  @NonNull
  public static FragmentPickupTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always runs with attachToRoot false, so the call returns the layout's own root.
    // With true, LayoutInflater would return parent instead, and bind would then search and cast
    // the wrong view.
    View root = inflater.inflate(R.layout.fragment_pickup_task_detail, parent, false);
    // Example: inflate(inflater, container, true) inflates against container, appends the root as
    // its last child, and returns a binding whose getRoot is that root, not container.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run after any addView, so a root already placed in the parent is bound the same
    // way as a detached one.
    return bind(root);
  }

  /**
   * Works on an already inflated tree, so it can wrap a view from any source, provided the root is
   * a RelativeLayout and every required id exists below it.
   */
  @NonNull
  public static FragmentPickupTaskDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error message.
    int id;
    // The labeled block runs each lookup in turn, and a full pass ends in the return at its
    // bottom. Code after the block therefore runs only after a break.
    missingId: {
      // id is written before each lookup, not after, so on a break it still names the view that
      // was not found. The check order here decides which id is reported when several are missing.
      id = R.id.app_toolbar;
      // findChildViewById searches the descendants of rootView and skips rootView itself, so an id
      // carried by the root would not be found this way.
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar view is turned into its nested binding at once. Anything that call throws
      // escapes bind directly, before the later ids are checked, and is not turned into the
      // missing-view message.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.arrived_slide_act;
      // The result type is inferred from the variable. If the view under this id is of another
      // class, the implicit cast throws ClassCastException rather than breaking out with a
      // missing-id error; the same holds for every typed lookup below.
      SlideToActView arrivedSlideAct = ViewBindings.findChildViewById(rootView, id);
      if (arrivedSlideAct == null) {
        break missingId;
      }

      id = R.id.bt_adm_reschedule;
      Button btAdmReschedule = ViewBindings.findChildViewById(rootView, id);
      if (btAdmReschedule == null) {
        break missingId;
      }

      id = R.id.bt_arrived;
      Button btArrived = ViewBindings.findChildViewById(rootView, id);
      if (btArrived == null) {
        break missingId;
      }

      // Ids here mix snake_case and camelCase names; each must match the R.id spelling exactly.
      id = R.id.counterPiecesDelivered;
      CounterView counterPiecesDelivered = ViewBindings.findChildViewById(rootView, id);
      if (counterPiecesDelivered == null) {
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

      id = R.id.ll_address_name;
      LinearLayout llAddressName = ViewBindings.findChildViewById(rootView, id);
      if (llAddressName == null) {
        break missingId;
      }

      id = R.id.ll_charges_to_be_collected;
      LinearLayout llChargesToBeCollected = ViewBindings.findChildViewById(rootView, id);
      if (llChargesToBeCollected == null) {
        break missingId;
      }

      id = R.id.ll_client_name;
      LinearLayout llClientName = ViewBindings.findChildViewById(rootView, id);
      if (llClientName == null) {
        break missingId;
      }

      id = R.id.ll_contact_number;
      LinearLayout llContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (llContactNumber == null) {
        break missingId;
      }

      id = R.id.ll_delivery_type;
      LinearLayout llDeliveryType = ViewBindings.findChildViewById(rootView, id);
      if (llDeliveryType == null) {
        break missingId;
      }

      id = R.id.ll_description;
      LinearLayout llDescription = ViewBindings.findChildViewById(rootView, id);
      if (llDescription == null) {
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

      id = R.id.ll_is_packaging_required;
      LinearLayout llIsPackagingRequired = ViewBindings.findChildViewById(rootView, id);
      if (llIsPackagingRequired == null) {
        break missingId;
      }

      id = R.id.ll_item_detail;
      LinearLayout llItemDetail = ViewBindings.findChildViewById(rootView, id);
      if (llItemDetail == null) {
        break missingId;
      }

      id = R.id.ll_pickup_address;
      LinearLayout llPickupAddress = ViewBindings.findChildViewById(rootView, id);
      if (llPickupAddress == null) {
        break missingId;
      }

      id = R.id.ll_pickup_city;
      LinearLayout llPickupCity = ViewBindings.findChildViewById(rootView, id);
      if (llPickupCity == null) {
        break missingId;
      }

      id = R.id.ll_pickup_date;
      LinearLayout llPickupDate = ViewBindings.findChildViewById(rootView, id);
      if (llPickupDate == null) {
        break missingId;
      }

      id = R.id.ll_pickup_id;
      LinearLayout llPickupId = ViewBindings.findChildViewById(rootView, id);
      if (llPickupId == null) {
        break missingId;
      }

      id = R.id.ll_pickup_reschedule;
      Button llPickupReschedule = ViewBindings.findChildViewById(rootView, id);
      if (llPickupReschedule == null) {
        break missingId;
      }

      id = R.id.llPieceInfo;
      LinearLayout llPieceInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPieceInfo == null) {
        break missingId;
      }

      id = R.id.ll_reference_number;
      LinearLayout llReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (llReferenceNumber == null) {
        break missingId;
      }

      id = R.id.ll_task_detail_footer;
      LinearLayout llTaskDetailFooter = ViewBindings.findChildViewById(rootView, id);
      if (llTaskDetailFooter == null) {
        break missingId;
      }

      id = R.id.ll_task_type;
      LinearLayout llTaskType = ViewBindings.findChildViewById(rootView, id);
      if (llTaskType == null) {
        break missingId;
      }

      id = R.id.ll_time_slot;
      LinearLayout llTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (llTimeSlot == null) {
        break missingId;
      }

      id = R.id.piecePickedUp;
      TextView piecePickedUp = ViewBindings.findChildViewById(rootView, id);
      if (piecePickedUp == null) {
        break missingId;
      }

      id = R.id.pieceTitleTv;
      TextView pieceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (pieceTitleTv == null) {
        break missingId;
      }

      id = R.id.rl_task_detail_footer;
      RelativeLayout rlTaskDetailFooter = ViewBindings.findChildViewById(rootView, id);
      if (rlTaskDetailFooter == null) {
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

      id = R.id.sv_task_detail_scrollview;
      ScrollView svTaskDetailScrollview = ViewBindings.findChildViewById(rootView, id);
      if (svTaskDetailScrollview == null) {
        break missingId;
      }

      // This is the only view not found by id, because findChildViewById would skip the root. A
      // root of any other class throws ClassCastException here, after every lookup above has
      // already succeeded.
      RelativeLayout taskDetailParent = (RelativeLayout) rootView;

      id = R.id.tv_address_name;
      TextView tvAddressName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressName == null) {
        break missingId;
      }

      id = R.id.tv_charges_to_be_collected;
      TextView tvChargesToBeCollected = ViewBindings.findChildViewById(rootView, id);
      if (tvChargesToBeCollected == null) {
        break missingId;
      }

      id = R.id.tv_contact_number;
      TextView tvContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvContactNumber == null) {
        break missingId;
      }

      id = R.id.tv_delivery_type;
      TextView tvDeliveryType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryType == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // This id is spelled with a capital D. Resource ids are case-sensitive, so the layout must
      // use exactly tv_Document_link.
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

      id = R.id.tv_footer_failed;
      TextView tvFooterFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterFailed == null) {
        break missingId;
      }

      id = R.id.tv_footer_pickup_proceed;
      TextView tvFooterPickupProceed = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterPickupProceed == null) {
        break missingId;
      }

      id = R.id.tv_is_packaging_required;
      TextView tvIsPackagingRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvIsPackagingRequired == null) {
        break missingId;
      }

      id = R.id.tv_item_detail;
      TextView tvItemDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDetail == null) {
        break missingId;
      }

      id = R.id.tv_pickup_date;
      TextView tvPickupDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupDate == null) {
        break missingId;
      }

      id = R.id.tv_pickup_id;
      TextView tvPickupId = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupId == null) {
        break missingId;
      }

      id = R.id.tv_pickup_task_detail_consumer_address;
      TextView tvPickupTaskDetailConsumerAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupTaskDetailConsumerAddress == null) {
        break missingId;
      }

      id = R.id.tv_pickup_task_detail_consumer_name;
      TextView tvPickupTaskDetailConsumerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupTaskDetailConsumerName == null) {
        break missingId;
      }

      id = R.id.tv_pickup_task_detail_dest_city;
      TextView tvPickupTaskDetailDestCity = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupTaskDetailDestCity == null) {
        break missingId;
      }

      id = R.id.tv_pickup_type;
      TextView tvPickupType = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupType == null) {
        break missingId;
      }

      id = R.id.tv_reference_number;
      TextView tvReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceNumber == null) {
        break missingId;
      }

      id = R.id.tv_task_type;
      TextView tvTaskType = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskType == null) {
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

      // This is the last check; reaching the return below means no constructor argument is null.
      id = R.id.txtTotalPieces;
      TextView txtTotalPieces = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalPieces == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. The root is cast again for the
      // rootView parameter, and binding_appToolbar is passed instead of the raw toolbar view.
      return new FragmentPickupTaskDetailBinding((RelativeLayout) rootView, binding_appToolbar,
          arrivedSlideAct, btAdmReschedule, btArrived, counterPiecesDelivered, icLink1, icLink2,
          llAddressName, llChargesToBeCollected, llClientName, llContactNumber, llDeliveryType,
          llDescription, llDocumentLink, llDocumentLinkList, llIsPackagingRequired, llItemDetail,
          llPickupAddress, llPickupCity, llPickupDate, llPickupId, llPickupReschedule, llPieceInfo,
          llReferenceNumber, llTaskDetailFooter, llTaskType, llTimeSlot, piecePickedUp, pieceTitleTv,
          rlTaskDetailFooter, rlTaskDetailScrollviewChild, rvDocumentLinks, svTaskDetailScrollview,
          taskDetailParent, tvAddressName, tvChargesToBeCollected, tvContactNumber, tvDeliveryType,
          tvDescription, tvDocumentLink, tvDownloadInvoice, tvFooterFailed, tvFooterPickupProceed,
          tvIsPackagingRequired, tvItemDetail, tvPickupDate, tvPickupId,
          tvPickupTaskDetailConsumerAddress, tvPickupTaskDetailConsumerName,
          tvPickupTaskDetailDestCity, tvPickupType, tvReferenceNumber, tvTaskType, tvTimeSlot,
          tvTitleDocumentList, txtTotalPieces);
    }
    // Reached only through a break, with id holding the first failing lookup. getResourceName
    // gives the package:type/entry form, so a missing bt_arrived produces "Missing required view
    // with ID: <package>:id/bt_arrived".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the @NonNull contract of bind, and callers
    // never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
