/*
 * Binds the loader_view layout, whose FrameLayout root is the only view exposed. progressView and
 * the root are the same object, so bind needs no id lookups. Its only failures are a null root or
 * a root that is not a FrameLayout.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class LoaderViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout progressView;

  private LoaderViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout progressView) {
    this.rootView = rootView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done afterwards by addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.loader_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoaderViewBinding bind(@NonNull View rootView) {
    // There are no child lookups, so there is no missing-id path. This check instead gives a null
    // root a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the progress view; a root that is not a FrameLayout throws
    // ClassCastException here.
    FrameLayout progressView = (FrameLayout) rootView;

    return new LoaderViewBinding((FrameLayout) rootView, progressView);
  }
}
