/*
 * Gives typed access to the views of the prepare_prs_header resource. inflate builds the tree and
 * hands its root to bind, which requires three children by id and returns a binding only when all
 * are found. The root is stored twice, as rootView and as llPrepareDrsHeader, so both fields and
 * getRoot name the same LinearLayout.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class PreparePrsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as getRoot(). It is taken from the root by cast, not looked up by id, so the
   * missing-id error never names it.
   */
  @NonNull
  public final LinearLayout llPrepareDrsHeader;

  @NonNull
  public final LinearLayout llPrepareDrsHeaderUpper;

  @NonNull
  public final TextView tvPrepareDrsHeaderUpperMarkCount;

  @NonNull
  public final TextView tvPrepareDrsHeaderUpperTotalCount;

  private PreparePrsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPrepareDrsHeader, @NonNull LinearLayout llPrepareDrsHeaderUpper,
      @NonNull TextView tvPrepareDrsHeaderUpperMarkCount,
      @NonNull TextView tvPrepareDrsHeaderUpperTotalCount) {
    this.rootView = rootView;
    this.llPrepareDrsHeader = llPrepareDrsHeader;
    this.llPrepareDrsHeaderUpper = llPrepareDrsHeaderUpper;
    this.tvPrepareDrsHeaderUpperMarkCount = tvPrepareDrsHeaderUpperMarkCount;
    this.tvPrepareDrsHeaderUpperTotalCount = tvPrepareDrsHeaderUpperTotalCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreparePrsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreparePrsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the header's root and not parent. Any
    // attaching happens on the next line instead.
    View root = inflater.inflate(R.layout.prepare_prs_header, parent, false);
    // Callers passing true must also pass a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreparePrsHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // findChildViewById searches beneath the view it is given, so the root is taken by cast
      // instead. A root that is not a LinearLayout throws ClassCastException here, before any
      // lookup runs.
      LinearLayout llPrepareDrsHeader = (LinearLayout) rootView;

      // Lookups go in field order and stop at the first absent view. If both count text views are
      // missing, only tv_prepare_drs_header_upper_mark_count is reported.
      id = R.id.ll_prepare_drs_header_upper;
      LinearLayout llPrepareDrsHeaderUpper = ViewBindings.findChildViewById(rootView, id);
      if (llPrepareDrsHeaderUpper == null) {
        break missingId;
      }

      id = R.id.tv_prepare_drs_header_upper_mark_count;
      TextView tvPrepareDrsHeaderUpperMarkCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPrepareDrsHeaderUpperMarkCount == null) {
        break missingId;
      }

      id = R.id.tv_prepare_drs_header_upper_total_count;
      TextView tvPrepareDrsHeaderUpperTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPrepareDrsHeaderUpperTotalCount == null) {
        break missingId;
      }

      return new PreparePrsHeaderBinding((LinearLayout) rootView, llPrepareDrsHeader,
          llPrepareDrsHeaderUpper, tvPrepareDrsHeaderUpperMarkCount, tvPrepareDrsHeaderUpperTotalCount);
    }
    // Resolves the int id of the failed lookup to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
