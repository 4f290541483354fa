/*
 * Gives typed access to the views of the fragment_search_print_routing_label layout, whose root is
 * a ConstraintLayout. inflate creates the tree and passes its root to bind. bind finds eight
 * required children in a fixed order and turns the two included layouts, app_toolbar and
 * small_scanner_layout, into nested binding objects. Only when all eight are found does it build
 * the immutable instance. The first missing view stops the process with a NullPointerException
 * that names its ID.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public final class FragmentSearchPrintRoutingLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText actvSearchCn;

  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final ImageView ibCnNumber;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final LinearLayout llSmallScannerPlaceholder;

  @NonNull
  public final SmallScannerLayoutNewBinding smallScannerLayout;

  @NonNull
  public final TextInputLayout tilCnSearch;

  /**
   * Private, so every instance comes from bind and has all eight references filled.
   */
  private FragmentSearchPrintRoutingLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText actvSearchCn, @NonNull ToolbarBinding appToolbar, @NonNull Button btnSearch,
      @NonNull ImageView ibCnNumber, @NonNull ImageView ivScan,
      @NonNull LinearLayout llSmallScannerPlaceholder,
      @NonNull SmallScannerLayoutNewBinding smallScannerLayout,
      @NonNull TextInputLayout tilCnSearch) {
    this.rootView = rootView;
    this.actvSearchCn = actvSearchCn;
    this.appToolbar = appToolbar;
    this.btnSearch = btnSearch;
    this.ibCnNumber = ibCnNumber;
    this.ivScan = ivScan;
    this.llSmallScannerPlaceholder = llSmallScannerPlaceholder;
    this.smallScannerLayout = smallScannerLayout;
    this.tilCnSearch = tilCnSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchPrintRoutingLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchPrintRoutingLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the call returns the layout root itself; the parent, when given,
    // only shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_search_print_routing_label, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchPrintRoutingLabelBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so a break reports the view that was
      // actually absent. For example, a missing btn_search leaves id as R.id.btn_search even
      // though actv_search_cn and app_toolbar were already found.
      id = R.id.actv_search_cn;
      EditText actvSearchCn = ViewBindings.findChildViewById(rootView, id);
      if (actvSearchCn == null) {
        break missingId;
      }

      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // A nested bind runs only after the include's root is found here, so it is never given null.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.ib_cn_number;
      ImageView ibCnNumber = ViewBindings.findChildViewById(rootView, id);
      if (ibCnNumber == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.ll_small_scanner_placeholder;
      LinearLayout llSmallScannerPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (llSmallScannerPlaceholder == null) {
        break missingId;
      }

      id = R.id.small_scanner_layout;
      View smallScannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (smallScannerLayout == null) {
        break missingId;
      }
      // The second nested binding; together with binding_appToolbar it fills the two binding-typed
      // fields instead of plain views.
      SmallScannerLayoutNewBinding binding_smallScannerLayout = SmallScannerLayoutNewBinding.bind(smallScannerLayout);

      id = R.id.til_cn_search;
      TextInputLayout tilCnSearch = ViewBindings.findChildViewById(rootView, id);
      if (tilCnSearch == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSearchPrintRoutingLabelBinding((ConstraintLayout) rootView, actvSearchCn,
          binding_appToolbar, btnSearch, ibCnNumber, ivScan, llSmallScannerPlaceholder,
          binding_smallScannerLayout, tilCnSearch);
    }
    // This line is reached only by a break and turns the failed numeric ID into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
