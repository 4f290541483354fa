/*
 * Keeps typed references to the six required child views of the drawer_list_item layout. Both
 * inflate methods build the view tree and pass it to bind, and bind can also be called on a view
 * that is already inflated. Either way, bind looks up each view by id in declaration order. It
 * then returns a complete instance or throws for the first id it cannot find.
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

import com.garlafen.dtdc.riderapp.R;

public final class DrawerListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDrawerIcon;

  @NonNull
  public final LinearLayout llDrawerCountHolder;

  @NonNull
  public final LinearLayout llNavDrawerItemParent;

  @NonNull
  public final TextView tvDrawerCounts;

  @NonNull
  public final TextView tvDrawerLanguageTitle;

  @NonNull
  public final TextView tvDrawerTitle;

  /**
   * Private, so instances come only from bind, after every view passed here was found non-null.
   */
  private DrawerListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDrawerIcon,
      @NonNull LinearLayout llDrawerCountHolder, @NonNull LinearLayout llNavDrawerItemParent,
      @NonNull TextView tvDrawerCounts, @NonNull TextView tvDrawerLanguageTitle,
      @NonNull TextView tvDrawerTitle) {
    this.rootView = rootView;
    this.ivDrawerIcon = ivDrawerIcon;
    this.llDrawerCountHolder = llDrawerCountHolder;
    this.llNavDrawerItemParent = llNavDrawerItemParent;
    this.tvDrawerCounts = tvDrawerCounts;
    this.tvDrawerLanguageTitle = tvDrawerLanguageTitle;
    this.tvDrawerTitle = tvDrawerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params and is told not to attach, so it returns
    // the inflated root rather than the parent. Attaching is done below when asked, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.drawer_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerListItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A successful run returns inside this block, so the code after it runs only through a break.
    // For example, if iv_drawer_icon is found but ll_drawer_count_holder is not, id still holds
    // the second id when control leaves.
    missingId: {
      id = R.id.iv_drawer_icon;
      // findChildViewById searches beneath rootView, not rootView itself, and yields null when no
      // descendant has the id.
      ImageView ivDrawerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawerIcon == null) {
        break missingId;
      }

      id = R.id.ll_drawer_count_holder;
      LinearLayout llDrawerCountHolder = ViewBindings.findChildViewById(rootView, id);
      if (llDrawerCountHolder == null) {
        break missingId;
      }

      id = R.id.ll_nav_drawer_item_parent;
      LinearLayout llNavDrawerItemParent = ViewBindings.findChildViewById(rootView, id);
      if (llNavDrawerItemParent == null) {
        break missingId;
      }

      id = R.id.tv_drawer_counts;
      TextView tvDrawerCounts = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerCounts == null) {
        break missingId;
      }

      id = R.id.tv_drawer_language_title;
      TextView tvDrawerLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerLanguageTitle == null) {
        break missingId;
      }

      id = R.id.tv_drawer_title;
      TextView tvDrawerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DrawerListItemBinding((LinearLayout) rootView, ivDrawerIcon, llDrawerCountHolder,
          llNavDrawerItemParent, tvDrawerCounts, tvDrawerLanguageTitle, tvDrawerTitle);
    }
    // Converts the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
