/*
 * Gives typed access to the views of the fdm acceptance layout: a list, a header counter, another
 * text view, a RelativeLayout, and an included toolbar. The inflate overloads inflate the layout
 * and delegate to bind. bind looks up each child by id in field order and wraps the toolbar
 * include in its own binding. The first missing id makes it throw with that id's resource name.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentFdmAcceptanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvFDMItems;

  @NonNull
  public final RelativeLayout textView4;

  /**
   * Built from the included view by ToolbarBinding.bind, so the toolbar's own views are reached
   * through it.
   */
  @NonNull
  public final ToolbarBinding toolbarView;

  @NonNull
  public final TextView txtAvailable;

  @NonNull
  public final TextView txtHeaderCounter;

  private FragmentFdmAcceptanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvFDMItems, @NonNull RelativeLayout textView4,
      @NonNull ToolbarBinding toolbarView, @NonNull TextView txtAvailable,
      @NonNull TextView txtHeaderCounter) {
    this.rootView = rootView;
    this.rvFDMItems = rvFDMItems;
    this.textView4 = textView4;
    this.toolbarView = toolbarView;
    this.txtAvailable = txtAvailable;
    this.txtHeaderCounter = txtHeaderCounter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFdmAcceptanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller must add getRoot() to a container to display it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFdmAcceptanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root. The optional addView that
    // follows attaches it without changing what is returned.
    View root = inflater.inflate(R.layout.fragment_fdm_acceptance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFdmAcceptanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Exiting this block early skips the constructor call, and execution falls through to the
    // error path with id naming the failed lookup.
    missingId: {
      id = R.id.rvFDMItems;
      RecyclerView rvFDMItems = ViewBindings.findChildViewById(rootView, id);
      if (rvFDMItems == null) {
        break missingId;
      }

      id = R.id.textView4;
      RelativeLayout textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // Runs only once toolbarView is known to be non-null.
      ToolbarBinding binding_toolbarView = ToolbarBinding.bind(toolbarView);

      id = R.id.txtAvailable;
      TextView txtAvailable = ViewBindings.findChildViewById(rootView, id);
      if (txtAvailable == null) {
        break missingId;
      }

      id = R.id.txtHeaderCounter;
      TextView txtHeaderCounter = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderCounter == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after all lookups passed.
      return new FragmentFdmAcceptanceBinding((ConstraintLayout) rootView, rvFDMItems, textView4,
          binding_toolbarView, txtAvailable, txtHeaderCounter);
    }
    // Example: with txtAvailable missing, id holds R.id.txtAvailable and txtHeaderCounter is never
    // searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
