/*
 * Wraps the layout_multipe_media_view layout, whose LinearLayout root holds two RecyclerViews and
 * three TextViews, each exposed as a public final field. Either inflate overload loads the layout
 * and passes the root to bind. bind looks up every child by id, then builds the instance through
 * the private constructor. bind can also be called directly on a root inflated elsewhere. An
 * instance keeps no state beyond these view references, so it stays tied to the one view tree it
 * was bound to.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class LayoutMultipeMediaViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvImageMedia;

  @NonNull
  public final RecyclerView rvVideoMedia;

  @NonNull
  public final TextView tvChangeMedia;

  @NonNull
  public final TextView tvImageMedia;

  @NonNull
  public final TextView tvVideoMedia;

  /**
   * Private, so an instance can only be built by bind, which passes in views it has already
   * checked are non-null.
   */
  private LayoutMultipeMediaViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvImageMedia, @NonNull RecyclerView rvVideoMedia,
      @NonNull TextView tvChangeMedia, @NonNull TextView tvImageMedia,
      @NonNull TextView tvVideoMedia) {
    this.rootView = rootView;
    this.rvImageMedia = rvImageMedia;
    this.rvVideoMedia = rvVideoMedia;
    this.tvChangeMedia = tvChangeMedia;
    this.tvImageMedia = tvImageMedia;
    this.tvVideoMedia = tvVideoMedia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMultipeMediaViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has nothing to take layout params from, and the root's own
    // layout attributes get no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMultipeMediaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a given parent only supplies layout params for
    // the root. Attaching is done by hand afterwards, so attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.layout_multipe_media_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMultipeMediaViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the first missing
    // view in this order. For example, with rvImageMedia present and rvVideoMedia absent, the
    // break happens at the second step and id is R.id.rvVideoMedia.
    missingId: {
      id = R.id.rvImageMedia;
      RecyclerView rvImageMedia = ViewBindings.findChildViewById(rootView, id);
      if (rvImageMedia == null) {
        break missingId;
      }

      id = R.id.rvVideoMedia;
      RecyclerView rvVideoMedia = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoMedia == null) {
        break missingId;
      }

      id = R.id.tvChangeMedia;
      TextView tvChangeMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeMedia == null) {
        break missingId;
      }

      id = R.id.tvImageMedia;
      TextView tvImageMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvImageMedia == null) {
        break missingId;
      }

      id = R.id.tvVideoMedia;
      TextView tvVideoMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoMedia == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new LayoutMultipeMediaViewBinding((LinearLayout) rootView, rvImageMedia, rvVideoMedia,
          tvChangeMedia, tvImageMedia, tvVideoMedia);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
