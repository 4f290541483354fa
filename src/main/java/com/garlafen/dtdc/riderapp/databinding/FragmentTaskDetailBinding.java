/*
 * Collects the task-detail layout's widgets into one object so callers reach each widget through a
 * typed final field instead of repeated lookups. A caller either uses one of the two inflate
 * methods, which build the view tree from R.layout.fragment_task_detail and pass it to bind, or
 * hands an existing tree straight to bind. bind searches for every required id under the root in a
 * fixed order and stops at the first one absent, throwing with that id's resource name. Only when
 * all are found does it call the private constructor. The root must be a RelativeLayout, and the
 * toolbar is held as its own ToolbarBinding rather than as a bare view.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

/**
 * Holds references only: after bind returns, no code here creates, replaces or changes a view, so
 * each field points at the same widget for the life of the instance.
 */
public final class FragmentTaskDetailBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which is how the ViewBinding interface hands out
   * the top of the tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding object, not a View: bind passes the found toolbar view to ToolbarBinding.bind
   * and stores the result here, so the toolbar's parts are reached through that object.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final AppCompatCheckBox cbIsCodDetails;

  @NonNull
  public final View dividerTaskDetailFooter;

  @NonNull
  public final LinearLayout llCodCheckboxLayout;

  @NonNull
  public final LinearLayout llTaskDetailConsignmentAmount;

  @NonNull
  public final LinearLayout llTaskDetailConsignmentDetail;

  @NonNull
  public final LinearLayout llTaskDetailConsignmentStatus;

  @NonNull
  public final LinearLayout llTaskDetailConsumerPersonalDetail;

  @NonNull
  public final LinearLayout llTaskDetailFooter;

  @NonNull
  public final RelativeLayout rlTaskDetailFooter;

  @NonNull
  public final LinearLayout rlTaskDetailScrollviewChild;

  @NonNull
  public final ScrollView svTaskDetailScrollview;

  /**
   * Same object as rootView, because bind casts the root instead of searching for it, so this
   * field and getRoot return the identical layout.
   */
  @NonNull
  public final RelativeLayout taskDetailParent;

  @NonNull
  public final TextView tvFooterDelivered;

  @NonNull
  public final TextView tvFooterUndelivered;

  @NonNull
  public final TextView tvFooterUndeliveredRetained;

  @NonNull
  public final TextView tvIsCodCheckboxText;

  @NonNull
  public final TextView tvTaskDetailConsignmentAmount;

  @NonNull
  public final TextView tvTaskDetailConsignmentAmountType;

  @NonNull
  public final TextView tvTaskDetailConsignmentNumber;

  @NonNull
  public final TextView tvTaskDetailConsignmentStatusDateTime;

  @NonNull
  public final TextView tvTaskDetailConsignmentStatusDynamicText;

  @NonNull
  public final TextView tvTaskDetailConsignmentStatusStaticText;

  @NonNull
  public final TextView tvTaskDetailConsignmentType;

  @NonNull
  public final TextView tvTaskDetailConsumerAddress;

  @NonNull
  public final TextView tvTaskDetailConsumerName;

  @NonNull
  public final View vTaskDetailConsignmentAmountDivider;

  @NonNull
  public final View vTaskDetailConsignmentDetailDivider;

  @NonNull
  public final View vTaskDetailConsumerPersonalDetailDivider;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after every
   * lookup returned non-null; arguments are stored as given with no further checks.
   */
  private FragmentTaskDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull AppCompatCheckBox cbIsCodDetails,
      @NonNull View dividerTaskDetailFooter, @NonNull LinearLayout llCodCheckboxLayout,
      @NonNull LinearLayout llTaskDetailConsignmentAmount,
      @NonNull LinearLayout llTaskDetailConsignmentDetail,
      @NonNull LinearLayout llTaskDetailConsignmentStatus,
      @NonNull LinearLayout llTaskDetailConsumerPersonalDetail,
      @NonNull LinearLayout llTaskDetailFooter, @NonNull RelativeLayout rlTaskDetailFooter,
      @NonNull LinearLayout rlTaskDetailScrollviewChild, @NonNull ScrollView svTaskDetailScrollview,
      @NonNull RelativeLayout taskDetailParent, @NonNull TextView tvFooterDelivered,
      @NonNull TextView tvFooterUndelivered, @NonNull TextView tvFooterUndeliveredRetained,
      @NonNull TextView tvIsCodCheckboxText, @NonNull TextView tvTaskDetailConsignmentAmount,
      @NonNull TextView tvTaskDetailConsignmentAmountType,
      @NonNull TextView tvTaskDetailConsignmentNumber,
      @NonNull TextView tvTaskDetailConsignmentStatusDateTime,
      @NonNull TextView tvTaskDetailConsignmentStatusDynamicText,
      @NonNull TextView tvTaskDetailConsignmentStatusStaticText,
      @NonNull TextView tvTaskDetailConsignmentType, @NonNull TextView tvTaskDetailConsumerAddress,
      @NonNull TextView tvTaskDetailConsumerName, @NonNull View vTaskDetailConsignmentAmountDivider,
      @NonNull View vTaskDetailConsignmentDetailDivider,
      @NonNull View vTaskDetailConsumerPersonalDetailDivider) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.cbIsCodDetails = cbIsCodDetails;
    this.dividerTaskDetailFooter = dividerTaskDetailFooter;
    this.llCodCheckboxLayout = llCodCheckboxLayout;
    this.llTaskDetailConsignmentAmount = llTaskDetailConsignmentAmount;
    this.llTaskDetailConsignmentDetail = llTaskDetailConsignmentDetail;
    this.llTaskDetailConsignmentStatus = llTaskDetailConsignmentStatus;
    this.llTaskDetailConsumerPersonalDetail = llTaskDetailConsumerPersonalDetail;
    this.llTaskDetailFooter = llTaskDetailFooter;
    this.rlTaskDetailFooter = rlTaskDetailFooter;
    this.rlTaskDetailScrollviewChild = rlTaskDetailScrollviewChild;
    this.svTaskDetailScrollview = svTaskDetailScrollview;
    this.taskDetailParent = taskDetailParent;
    this.tvFooterDelivered = tvFooterDelivered;
    this.tvFooterUndelivered = tvFooterUndelivered;
    this.tvFooterUndeliveredRetained = tvFooterUndeliveredRetained;
    this.tvIsCodCheckboxText = tvIsCodCheckboxText;
    this.tvTaskDetailConsignmentAmount = tvTaskDetailConsignmentAmount;
    this.tvTaskDetailConsignmentAmountType = tvTaskDetailConsignmentAmountType;
    this.tvTaskDetailConsignmentNumber = tvTaskDetailConsignmentNumber;
    this.tvTaskDetailConsignmentStatusDateTime = tvTaskDetailConsignmentStatusDateTime;
    this.tvTaskDetailConsignmentStatusDynamicText = tvTaskDetailConsignmentStatusDynamicText;
    this.tvTaskDetailConsignmentStatusStaticText = tvTaskDetailConsignmentStatusStaticText;
    this.tvTaskDetailConsignmentType = tvTaskDetailConsignmentType;
    this.tvTaskDetailConsumerAddress = tvTaskDetailConsumerAddress;
    this.tvTaskDetailConsumerName = tvTaskDetailConsumerName;
    this.vTaskDetailConsignmentAmountDivider = vTaskDetailConsignmentAmountDivider;
    this.vTaskDetailConsignmentDetailDivider = vTaskDetailConsignmentDetailDivider;
    this.vTaskDetailConsumerPersonalDetailDivider = vTaskDetailConsumerPersonalDetailDivider;
  }

  /**
   * Returns the root handed to bind; the inflate methods attach it to a parent only when asked, so
   * a caller may still have to add it to a hierarchy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container from which to derive layout params for the root,
   * and nothing is attached, so the caller must place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static FragmentTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with
   * parent.addView and a null parent throws NullPointerException there.
   */
  @NonNull
  public static FragmentTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while giving false lets the inflater build layout params that suit that
    // parent, while attaching is left to the single addView below, so the root is added at most
    // once.
    View root = inflater.inflate(R.layout.fragment_task_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a required view is missing the exception comes after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree; the tree must hold all 28 ids searched below and its root
   * must be a RelativeLayout, otherwise the root cast throws ClassCastException.
   */
  @NonNull
  public static FragmentTaskDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block is left either by the return at its end or by a break; falling out
    // therefore always means id holds the id whose lookup failed, since each step assigns id
    // before it searches.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the earliest is
      // reported: with both cb_is_cod_details and tv_footer_delivered absent, the message names
      // cb_is_cod_details, and no lookup after it runs.
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped at once, so any exception thrown inside ToolbarBinding.bind
      // propagates from here before any later id is checked.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.cb_is_cod_details;
      // findChildViewById is generic, so its result is assigned to the declared widget type with
      // no written cast; a view with this id but of another class fails with ClassCastException at
      // this assignment rather than with the missing-view message.
      AppCompatCheckBox cbIsCodDetails = ViewBindings.findChildViewById(rootView, id);
      if (cbIsCodDetails == null) {
        break missingId;
      }

      id = R.id.divider_task_detail_footer;
      View dividerTaskDetailFooter = ViewBindings.findChildViewById(rootView, id);
      if (dividerTaskDetailFooter == null) {
        break missingId;
      }

      id = R.id.ll_cod_checkbox_layout;
      LinearLayout llCodCheckboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCodCheckboxLayout == null) {
        break missingId;
      }

      id = R.id.ll_task_detail_consignment_amount;
      LinearLayout llTaskDetailConsignmentAmount = ViewBindings.findChildViewById(rootView, id);
      if (llTaskDetailConsignmentAmount == null) {
        break missingId;
      }

      id = R.id.ll_task_detail_consignment_detail;
      LinearLayout llTaskDetailConsignmentDetail = ViewBindings.findChildViewById(rootView, id);
      if (llTaskDetailConsignmentDetail == null) {
        break missingId;
      }

      id = R.id.ll_task_detail_consignment_status;
      LinearLayout llTaskDetailConsignmentStatus = ViewBindings.findChildViewById(rootView, id);
      if (llTaskDetailConsignmentStatus == null) {
        break missingId;
      }

      id = R.id.ll_task_detail_consumer_personal_detail;
      LinearLayout llTaskDetailConsumerPersonalDetail = ViewBindings.findChildViewById(rootView, id);
      if (llTaskDetailConsumerPersonalDetail == null) {
        break missingId;
      }

      id = R.id.ll_task_detail_footer;
      LinearLayout llTaskDetailFooter = ViewBindings.findChildViewById(rootView, id);
      if (llTaskDetailFooter == null) {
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

      id = R.id.sv_task_detail_scrollview;
      ScrollView svTaskDetailScrollview = ViewBindings.findChildViewById(rootView, id);
      if (svTaskDetailScrollview == null) {
        break missingId;
      }

      // The root is used as it is rather than searched for, and id is not reassigned here, so a
      // root of the wrong class throws ClassCastException instead of reaching the missing-view
      // message below.
      RelativeLayout taskDetailParent = (RelativeLayout) rootView;

      // The three footer text views are each required on their own, so removing any one of them
      // from the layout makes every bind call fail.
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

      id = R.id.tv_is_cod_checkbox_text;
      TextView tvIsCodCheckboxText = ViewBindings.findChildViewById(rootView, id);
      if (tvIsCodCheckboxText == null) {
        break missingId;
      }

      id = R.id.tv_task_detail_consignment_amount;
      TextView tvTaskDetailConsignmentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDetailConsignmentAmount == null) {
        break missingId;
      }

      id = R.id.tv_task_detail_consignment_amount_type;
      TextView tvTaskDetailConsignmentAmountType = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDetailConsignmentAmountType == null) {
        break missingId;
      }

      id = R.id.tv_task_detail_consignment_number;
      TextView tvTaskDetailConsignmentNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDetailConsignmentNumber == null) {
        break missingId;
      }

      id = R.id.tv_task_detail_consignment_status_date_time;
      TextView tvTaskDetailConsignmentStatusDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDetailConsignmentStatusDateTime == null) {
        break missingId;
      }

      // The dynamic and static status texts are separate required views; both must be present even
      // if a screen shows only one of them.
      id = R.id.tv_task_detail_consignment_status_dynamic_text;
      TextView tvTaskDetailConsignmentStatusDynamicText = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDetailConsignmentStatusDynamicText == null) {
        break missingId;
      }

      id = R.id.tv_task_detail_consignment_status_static_text;
      TextView tvTaskDetailConsignmentStatusStaticText = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDetailConsignmentStatusStaticText == null) {
        break missingId;
      }

      id = R.id.tv_task_detail_consignment_type;
      TextView tvTaskDetailConsignmentType = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDetailConsignmentType == null) {
        break missingId;
      }

      id = R.id.tv_task_detail_consumer_address;
      TextView tvTaskDetailConsumerAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDetailConsumerAddress == null) {
        break missingId;
      }

      id = R.id.tv_task_detail_consumer_name;
      TextView tvTaskDetailConsumerName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDetailConsumerName == null) {
        break missingId;
      }

      // These last three are plain View dividers, yet they are required like the rest, so deleting
      // one from the layout breaks bind for the whole screen.
      id = R.id.v_task_detail_consignment_amount_divider;
      View vTaskDetailConsignmentAmountDivider = ViewBindings.findChildViewById(rootView, id);
      if (vTaskDetailConsignmentAmountDivider == null) {
        break missingId;
      }

      id = R.id.v_task_detail_consignment_detail_divider;
      View vTaskDetailConsignmentDetailDivider = ViewBindings.findChildViewById(rootView, id);
      if (vTaskDetailConsignmentDetailDivider == null) {
        break missingId;
      }

      id = R.id.v_task_detail_consumer_personal_detail_divider;
      View vTaskDetailConsumerPersonalDetailDivider = ViewBindings.findChildViewById(rootView, id);
      if (vTaskDetailConsumerPersonalDetailDivider == null) {
        break missingId;
      }

      // Reached only after all 28 lookups succeeded; the root is cast again for the rootView
      // argument, so rootView and taskDetailParent end up as the same object.
      return new FragmentTaskDetailBinding((RelativeLayout) rootView, binding_appToolbar,
          cbIsCodDetails, dividerTaskDetailFooter, llCodCheckboxLayout,
          llTaskDetailConsignmentAmount, llTaskDetailConsignmentDetail,
          llTaskDetailConsignmentStatus, llTaskDetailConsumerPersonalDetail, llTaskDetailFooter,
          rlTaskDetailFooter, rlTaskDetailScrollviewChild, svTaskDetailScrollview, taskDetailParent,
          tvFooterDelivered, tvFooterUndelivered, tvFooterUndeliveredRetained, tvIsCodCheckboxText,
          tvTaskDetailConsignmentAmount, tvTaskDetailConsignmentAmountType,
          tvTaskDetailConsignmentNumber, tvTaskDetailConsignmentStatusDateTime,
          tvTaskDetailConsignmentStatusDynamicText, tvTaskDetailConsignmentStatusStaticText,
          tvTaskDetailConsignmentType, tvTaskDetailConsumerAddress, tvTaskDetailConsumerName,
          vTaskDetailConsignmentAmountDivider, vTaskDetailConsignmentDetailDivider,
          vTaskDetailConsumerPersonalDetailDivider);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in, for example, :id/tv_footer_delivered; it throws Resources.NotFoundException itself if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure type is NullPointerException, so a caller that wants to handle a layout missing
    // a view must catch that rather than a resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
