/*
 * Binds the fragment_return_to_branch layout to typed fields: a consignment list, a done button,
 * an inner RelativeLayout, a nested toolbar binding and a count label. inflate builds the view
 * tree and passes it to bind. bind resolves each child by id in a fixed order and throws on the
 * first one missing. All references are final and are set only through bind.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentReturnToBranchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rtbConsignmentsList;

  @NonNull
  public final Button rtbDone;

  @NonNull
  public final RelativeLayout rtbRl;

  /**
   * This is a ToolbarBinding built from the rtb_toolbar view, not the raw view, so callers reach
   * the toolbar's own children through it.
   */
  @NonNull
  public final ToolbarBinding rtbToolbar;

  @NonNull
  public final TextView rtbTvConsignmentCount;

  private FragmentReturnToBranchBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rtbConsignmentsList, @NonNull Button rtbDone,
      @NonNull RelativeLayout rtbRl, @NonNull ToolbarBinding rtbToolbar,
      @NonNull TextView rtbTvConsignmentCount) {
    this.rootView = rootView;
    this.rtbConsignmentsList = rtbConsignmentsList;
    this.rtbDone = rtbDone;
    this.rtbRl = rtbRl;
    this.rtbToolbar = rtbToolbar;
    this.rtbTvConsignmentCount = rtbTvConsignmentCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReturnToBranchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReturnToBranchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens below, so bind always gets
    // the layout's root.
    View root = inflater.inflate(R.layout.fragment_return_to_branch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReturnToBranchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.rtb_consignments_list;
      RecyclerView rtbConsignmentsList = ViewBindings.findChildViewById(rootView, id);
      if (rtbConsignmentsList == null) {
        break missingId;
      }

      id = R.id.rtb_done;
      Button rtbDone = ViewBindings.findChildViewById(rootView, id);
      if (rtbDone == null) {
        break missingId;
      }

      id = R.id.rtb_rl;
      // rtb_rl is found by id among the children, so it is a separate view from the RelativeLayout
      // root.
      RelativeLayout rtbRl = ViewBindings.findChildViewById(rootView, id);
      if (rtbRl == null) {
        break missingId;
      }

      id = R.id.rtb_toolbar;
      View rtbToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rtbToolbar == null) {
        break missingId;
      }
      // Binding happens only after the null check, so ToolbarBinding.bind never receives null.
      ToolbarBinding binding_rtbToolbar = ToolbarBinding.bind(rtbToolbar);

      id = R.id.rtb_tv_consignment_count;
      TextView rtbTvConsignmentCount = ViewBindings.findChildViewById(rootView, id);
      if (rtbTvConsignmentCount == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded. A root of another type therefore
      // shows up as a ClassCastException only when all the children are present.
      return new FragmentReturnToBranchBinding((RelativeLayout) rootView, rtbConsignmentsList,
          rtbDone, rtbRl, binding_rtbToolbar, rtbTvConsignmentCount);
    }
    // For example, if rtb_done is absent, id was last set to R.id.rtb_done, and that name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
