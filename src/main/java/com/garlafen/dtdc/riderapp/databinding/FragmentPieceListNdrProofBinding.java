/*
 * Wraps the inflated fragment_piece_list_ndr_proof layout, whose root is a FrameLayout and which
 * keeps no child views, so callers can reach it through the ViewBinding interface. Both inflate
 * overloads funnel into bind, which only checks for null and casts.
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

public final class FragmentPieceListNdrProofBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentPieceListNdrProofBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPieceListNdrProofBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPieceListNdrProofBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_piece_list_ndr_proof, parent, false);
    // A null parent with attachToParent true throws NullPointerException here. The inflater call
    // above gets false, so the parent only supplies layout parameters.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPieceListNdrProofBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if rootView is not a FrameLayout.
    return new FragmentPieceListNdrProofBinding((FrameLayout) rootView);
  }
}
