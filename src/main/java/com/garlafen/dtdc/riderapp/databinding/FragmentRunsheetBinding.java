/*
 * Gives typed access to the fragment_runsheet layout: a nested toolbar binding, a next button, a
 * LinearLayout overlay and a runsheet list. The root RelativeLayout is also exposed as a field.
 * inflate creates the tree and passes it to bind. bind checks each child in order, wraps the
 * toolbar at once, and throws naming the first missing id.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentRunsheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This nested binding is built from the app_toolbar view, so the toolbar's children are reached
   * through it.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btnRunsheetNext;

  /**
   * This is the same object as the root, since bind fills it by casting the root view.
   */
  @NonNull
  public final RelativeLayout fragmentRunsheetParent;

  @NonNull
  public final LinearLayout llOverlay;

  @NonNull
  public final RecyclerView rvRunsheetNo;

  private FragmentRunsheetBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btnRunsheetNext,
      @NonNull RelativeLayout fragmentRunsheetParent, @NonNull LinearLayout llOverlay,
      @NonNull RecyclerView rvRunsheetNo) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnRunsheetNext = btnRunsheetNext;
    this.fragmentRunsheetParent = fragmentRunsheetParent;
    this.llOverlay = llOverlay;
    this.rvRunsheetNo = rvRunsheetNo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRunsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRunsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_runsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRunsheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar is bound before btn_runsheet_next is looked up. Anything thrown inside
      // ToolbarBinding.bind surfaces before the later checks.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.btn_runsheet_next;
      Button btnRunsheetNext = ViewBindings.findChildViewById(rootView, id);
      if (btnRunsheetNext == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here, but only after the toolbar and button were
      // found.
      RelativeLayout fragmentRunsheetParent = (RelativeLayout) rootView;

      id = R.id.ll_overlay;
      LinearLayout llOverlay = ViewBindings.findChildViewById(rootView, id);
      if (llOverlay == null) {
        break missingId;
      }

      id = R.id.rv_runsheet_no;
      RecyclerView rvRunsheetNo = ViewBindings.findChildViewById(rootView, id);
      if (rvRunsheetNo == null) {
        break missingId;
      }

      return new FragmentRunsheetBinding((RelativeLayout) rootView, binding_appToolbar,
          btnRunsheetNext, fragmentRunsheetParent, llOverlay, rvRunsheetNo);
    }
    // For example, if ll_overlay is missing, id holds R.id.ll_overlay and the message ends with
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
