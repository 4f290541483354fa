/*
 * Gives typed access to the views of the print_label_item resource: a LinearLayout root with ten
 * required children. These are two check boxes, a Space, a LinearLayout, two RelativeLayouts and
 * four text views. inflate creates the tree and hands its root to bind, which resolves all ten ids
 * in sequence and builds the binding only after the last one succeeds. Because the failure path
 * reports a single id, a layout lacking several of these views reveals them one per run.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class PrintLabelItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind happens only after all ten lookups, so a root of another
   * type is noticed last.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbSelectAll;

  @NonNull
  public final AppCompatCheckBox cbSelectItem;

  /**
   * A Space only takes up room and draws nothing, yet bind still treats it as required and fails
   * if it is absent.
   */
  @NonNull
  public final Space headerSpace;

  @NonNull
  public final LinearLayout llPickupItemDetail;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlSelect;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvItemCnNo;

  @NonNull
  public final TextView tvLoadType;

  @NonNull
  public final TextView tvSelectAll;

  /**
   * Private, so instances come only from bind, and only after every lookup returned a view.
   */
  private PrintLabelItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbSelectAll, @NonNull AppCompatCheckBox cbSelectItem,
      @NonNull Space headerSpace, @NonNull LinearLayout llPickupItemDetail,
      @NonNull RelativeLayout rlHeader, @NonNull RelativeLayout rlSelect, @NonNull TextView tvCount,
      @NonNull TextView tvItemCnNo, @NonNull TextView tvLoadType, @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.cbSelectAll = cbSelectAll;
    this.cbSelectItem = cbSelectItem;
    this.headerSpace = headerSpace;
    this.llPickupItemDetail = llPickupItemDetail;
    this.rlHeader = rlHeader;
    this.rlSelect = rlSelect;
    this.tvCount = tvCount;
    this.tvItemCnNo = tvItemCnNo;
    this.tvLoadType = tvLoadType;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching. The caller must place getRoot()
    // into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the item's root rather than parent. This is the
    // view bind needs to search.
    View root = inflater.inflate(R.layout.print_label_item, parent, false);
    // When true, parent must not be null, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintLabelItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // Lookups follow field order. If both cb_select_all and tv_count are absent, only
      // cb_select_all is named, because the block exits on the first failure.
      id = R.id.cb_select_all;
      AppCompatCheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.cb_select_item;
      AppCompatCheckBox cbSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectItem == null) {
        break missingId;
      }

      id = R.id.header_space;
      Space headerSpace = ViewBindings.findChildViewById(rootView, id);
      if (headerSpace == null) {
        break missingId;
      }

      id = R.id.ll_pickup_item_detail;
      LinearLayout llPickupItemDetail = ViewBindings.findChildViewById(rootView, id);
      if (llPickupItemDetail == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rl_select;
      RelativeLayout rlSelect = ViewBindings.findChildViewById(rootView, id);
      if (rlSelect == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_item_cn_no;
      TextView tvItemCnNo = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCnNo == null) {
        break missingId;
      }

      id = R.id.tv_load_type;
      TextView tvLoadType = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadType == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // Every local here is non-null at this point. The only remaining failure is
      // ClassCastException if the root is not a LinearLayout.
      return new PrintLabelItemBinding((LinearLayout) rootView, cbSelectAll, cbSelectItem,
          headerSpace, llPickupItemDetail, rlHeader, rlSelect, tvCount, tvItemCnNo, tvLoadType,
          tvSelectAll);
    }
    // Turns the int id of the failed lookup into its package:type/entry name. For example, a
    // missing tv_load_type gives a message ending in id/tv_load_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
