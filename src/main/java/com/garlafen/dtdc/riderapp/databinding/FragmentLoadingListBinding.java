/*
 * Binds the fragment_loading_list layout into an immutable object: a RelativeLayout root holding a
 * toolbar include, a bottom bar with complete-loading and scan buttons, a list with an empty-state
 * text, a base container, a divider and two header texts. inflate passes its result to bind, which
 * checks each id-bearing child, wraps the toolbar include in a ToolbarBinding and builds the
 * instance. The first missing id ends binding with a NullPointerException. rlOtpVerifyFullLayout
 * is not looked up at all: it is the root view itself, so getRoot and that field refer to the same
 * object.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.garlafen.dtdc.riderapp.R;

public final class FragmentLoadingListBinding implements ViewBinding {
  /**
   * Outer view returned by getRoot; bind casts the passed view to RelativeLayout, so any other
   * root type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button btnCompleteLoading;

  @NonNull
  public final Button btnScan;

  @NonNull
  public final MaterialTextView emptyView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LinearLayout llBaseView;

  /**
   * Same object as rootView, since bind assigns the root here instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout rlOtpVerifyFullLayout;

  @NonNull
  public final ToolbarBinding toolbarHolder;

  /**
   * Typed as plain View, so bind accepts a view of any class under top_divider.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvHeaderCnCount;

  @NonNull
  public final TextView tvHeaderTripNum;

  private FragmentLoadingListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull Button btnCompleteLoading,
      @NonNull Button btnScan, @NonNull MaterialTextView emptyView,
      @NonNull RecyclerView listView, @NonNull LinearLayout llBaseView,
      @NonNull RelativeLayout rlOtpVerifyFullLayout, @NonNull ToolbarBinding toolbarHolder,
      @NonNull View topDivider, @NonNull TextView tvHeaderCnCount,
      @NonNull TextView tvHeaderTripNum) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnCompleteLoading = btnCompleteLoading;
    this.btnScan = btnScan;
    this.emptyView = emptyView;
    this.listView = listView;
    this.llBaseView = llBaseView;
    this.rlOtpVerifyFullLayout = rlOtpVerifyFullLayout;
    this.toolbarHolder = toolbarHolder;
    this.topDivider = topDivider;
    this.tvHeaderCnCount = tvHeaderCnCount;
    this.tvHeaderTripNum = tvHeaderTripNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadingListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the inflated root, which is what bind needs; a given
    // parent only shapes the layout parameters at this step.
    View root = inflater.inflate(R.layout.fragment_loading_list, parent, false);
    // A true flag with a null parent throws from addView, so attachment needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadingListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      // id is set before each lookup, so a failed check breaks out with the missing view's id
      // still in it.
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_complete_loading;
      Button btnCompleteLoading = ViewBindings.findChildViewById(rootView, id);
      if (btnCompleteLoading == null) {
        break missingId;
      }

      id = R.id.btn_scan;
      Button btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.emptyView;
      MaterialTextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.llBaseView;
      LinearLayout llBaseView = ViewBindings.findChildViewById(rootView, id);
      if (llBaseView == null) {
        break missingId;
      }

      // Taken straight from the root by cast rather than searched for among the children; id is
      // not updated and no null check is needed, since rootView is already non-null.
      RelativeLayout rlOtpVerifyFullLayout = (RelativeLayout) rootView;

      id = R.id.toolbar_holder;
      View toolbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHolder == null) {
        break missingId;
      }
      // The toolbar include is wrapped in its own binding before the later lookups.
      ToolbarBinding binding_toolbarHolder = ToolbarBinding.bind(toolbarHolder);

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tv_header_cn_count;
      TextView tvHeaderCnCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderCnCount == null) {
        break missingId;
      }

      id = R.id.tv_header_trip_num;
      TextView tvHeaderTripNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTripNum == null) {
        break missingId;
      }

      // rootView reaches the constructor twice: once as the root and once as
      // rlOtpVerifyFullLayout.
      return new FragmentLoadingListBinding((RelativeLayout) rootView, bottomLayout,
          btnCompleteLoading, btnScan, emptyView, listView, llBaseView, rlOtpVerifyFullLayout,
          binding_toolbarHolder, topDivider, tvHeaderCnCount, tvHeaderTripNum);
    }
    // For example, if btn_scan is absent, the checks for bottom_layout and btn_complete_loading
    // have passed, id holds R.id.btn_scan, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
