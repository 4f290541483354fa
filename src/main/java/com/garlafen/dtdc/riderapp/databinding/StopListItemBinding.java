/*
 * Binds the stop_list_item layout, a MaterialCardView card with a header, a task type, address and
 * order title and value texts, top and bottom dividers, and call and navigate rows with their
 * icons and labels. inflate builds the card and calls bind, which resolves fifteen children by id
 * in a fixed order. If any is absent, bind throws at the first missing id and builds no instance,
 * so callers either get every field filled or an exception.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garlafen.dtdc.riderapp.R;

public final class StopListItemBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, typed as MaterialCardView because bind casts the root to that
   * class.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView imgCall;

  @NonNull
  public final ImageView imgNavigate;

  /**
   * llCall, llNavCall and llNavigate are each found by their own id; bind assumes nothing about
   * how they nest.
   */
  @NonNull
  public final LinearLayout llCall;

  @NonNull
  public final LinearLayout llNavCall;

  @NonNull
  public final LinearLayout llNavigate;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvAddressTitle;

  @NonNull
  public final TextView tvAddressValue;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvNavigate;

  @NonNull
  public final TextView tvOrderTitle;

  @NonNull
  public final TextView tvOrderValue;

  @NonNull
  public final TextView tvTaskType;

  private StopListItemBinding(@NonNull MaterialCardView rootView, @NonNull View bottomDivider,
      @NonNull ImageView imgCall, @NonNull ImageView imgNavigate, @NonNull LinearLayout llCall,
      @NonNull LinearLayout llNavCall, @NonNull LinearLayout llNavigate, @NonNull View topDivider,
      @NonNull TextView tvAddressTitle, @NonNull TextView tvAddressValue, @NonNull TextView tvCall,
      @NonNull TextView tvHeader, @NonNull TextView tvNavigate, @NonNull TextView tvOrderTitle,
      @NonNull TextView tvOrderValue, @NonNull TextView tvTaskType) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.imgCall = imgCall;
    this.imgNavigate = imgNavigate;
    this.llCall = llCall;
    this.llNavCall = llNavCall;
    this.llNavigate = llNavigate;
    this.topDivider = topDivider;
    this.tvAddressTitle = tvAddressTitle;
    this.tvAddressValue = tvAddressValue;
    this.tvCall = tvCall;
    this.tvHeader = tvHeader;
    this.tvNavigate = tvNavigate;
    this.tvOrderTitle = tvOrderTitle;
    this.tvOrderValue = tvOrderValue;
    this.tvTaskType = tvTaskType;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StopListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StopListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the card; attaching is done through addView, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.stop_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // Example: if the first seven views are found but the view with id tvAddressTitle is not, the
    // block is left with id equal to R.id.tvAddressTitle, and tvAddressValue and the views after
    // it are never looked up.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.img_call;
      ImageView imgCall = ViewBindings.findChildViewById(rootView, id);
      if (imgCall == null) {
        break missingId;
      }

      id = R.id.img_navigate;
      ImageView imgNavigate = ViewBindings.findChildViewById(rootView, id);
      if (imgNavigate == null) {
        break missingId;
      }

      id = R.id.ll_call;
      LinearLayout llCall = ViewBindings.findChildViewById(rootView, id);
      if (llCall == null) {
        break missingId;
      }

      id = R.id.ll_nav_call;
      LinearLayout llNavCall = ViewBindings.findChildViewById(rootView, id);
      if (llNavCall == null) {
        break missingId;
      }

      id = R.id.ll_navigate;
      LinearLayout llNavigate = ViewBindings.findChildViewById(rootView, id);
      if (llNavigate == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // Ids in this layout mix camelCase, as here, with snake_case, as in tv_call; each R.id
      // constant must match the id spelled in the layout exactly, or the lookup returns null and
      // bind throws.
      id = R.id.tvAddressTitle;
      TextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tvAddressValue;
      TextView tvAddressValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressValue == null) {
        break missingId;
      }

      id = R.id.tv_call;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_navigate;
      TextView tvNavigate = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigate == null) {
        break missingId;
      }

      id = R.id.tvOrderTitle;
      TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderValue;
      TextView tvOrderValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderValue == null) {
        break missingId;
      }

      id = R.id.tv_task_type;
      TextView tvTaskType = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskType == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view; the cast throws ClassCastException if
      // the root is not a MaterialCardView, and the argument order must match the constructor
      // parameters.
      return new StopListItemBinding((MaterialCardView) rootView, bottomDivider, imgCall,
          imgNavigate, llCall, llNavCall, llNavigate, topDivider, tvAddressTitle, tvAddressValue,
          tvCall, tvHeader, tvNavigate, tvOrderTitle, tvOrderValue, tvTaskType);
    }
    // Turns the failing numeric id into its package:type/entry resource name for the exception
    // message, such as one ending in id/tvAddressTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
