/*
 * Wraps the paperwork-document layout in typed fields, so callers get its toolbar, next and skip
 * buttons, consignment-number text, list container and scroll view directly. Both inflate methods
 * end in bind, which looks up each required view in a fixed order and wraps the included toolbar
 * in its own binding. When a lookup fails, bind throws naming that view instead of returning a
 * partial binding.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentPaperworkDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included toolbar, built from the app_toolbar view by
   * ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btNext;

  @NonNull
  public final Button btSkip;

  @NonNull
  public final TextView consignmentNumberTextView;

  @NonNull
  public final LinearLayout layoutList;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Private, so a binding exists only after bind has found every view passed here.
   */
  private FragmentPaperworkDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btNext, @NonNull Button btSkip,
      @NonNull TextView consignmentNumberTextView, @NonNull LinearLayout layoutList,
      @NonNull LinearLayout ll1, @NonNull LinearLayout ll4, @NonNull RelativeLayout relativeLayout,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btNext = btNext;
    this.btSkip = btSkip;
    this.consignmentNumberTextView = consignmentNumberTextView;
    this.layoutList = layoutList;
    this.ll1 = ll1;
    this.ll4 = ll4;
    this.relativeLayout = relativeLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaperworkDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaperworkDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout parameters and
    // keeps the layout's own root as the returned view. Attaching then happens only through
    // addView below.
    View root = inflater.inflate(R.layout.fragment_paperwork_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaperworkDocumentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception below.
    int id;
    // The labeled block lets any failed lookup jump straight to the exception, with id naming the
    // view that was not found.
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // Called before the button lookups, so the toolbar is bound even if a later required view is
      // absent and bind then throws.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.bt_skip;
      Button btSkip = ViewBindings.findChildViewById(rootView, id);
      if (btSkip == null) {
        break missingId;
      }

      id = R.id.consignment_number_textView;
      TextView consignmentNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (consignmentNumberTextView == null) {
        break missingId;
      }

      id = R.id.layoutList;
      LinearLayout layoutList = ViewBindings.findChildViewById(rootView, id);
      if (layoutList == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll4;
      LinearLayout ll4 = ViewBindings.findChildViewById(rootView, id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Unlike the other fields, the root is taken by cast rather than by lookup, so a
      // non-ConstraintLayout root throws ClassCastException here.
      return new FragmentPaperworkDocumentBinding((ConstraintLayout) rootView, binding_appToolbar,
          btNext, btSkip, consignmentNumberTextView, layoutList, ll1, ll4, relativeLayout,
          scrollView);
    }
    // Only the first absent view is named, such as bt_next when both bt_next and scrollView are
    // missing, because the lookup order stops at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
