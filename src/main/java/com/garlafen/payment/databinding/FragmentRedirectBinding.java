/*
 * Plain view binding for the redirect layout: a progress bar and a message text under a
 * ConstraintLayout root. inflate always inflates detached and attaches by hand when asked. bind
 * then finds both children by id and throws NullPointerException naming the first id it could not
 * find.
 */
package com.garlafen.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.payment.R;

public final class FragmentRedirectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView messageLoader;

  private FragmentRedirectBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar loader,
      @NonNull TextView messageLoader) {
    this.rootView = rootView;
    this.loader = loader;
    this.messageLoader = messageLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedirectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent supplies layout parameters while attach stays false, leaving the addView
    // below to do the attaching.
    View root = inflater.inflate(R.layout.fragment_redirect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedirectBinding bind(@NonNull View rootView) {
    int id;
    // loader is looked up before messageLoader, so when both are absent the error names loader.
    missingId: {
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.messageLoader;
      TextView messageLoader = ViewBindings.findChildViewById(rootView, id);
      if (messageLoader == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentRedirectBinding((ConstraintLayout) rootView, loader, messageLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
