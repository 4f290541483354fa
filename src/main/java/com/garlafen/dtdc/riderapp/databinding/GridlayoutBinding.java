/*
 * Binds the R.layout.gridlayout cell, which has one text view inside a RelativeLayout root. Both
 * inflate overloads inflate the layout detached and pass the root to bind. bind performs one
 * lookup and reuses the root as the second field.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class GridlayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child located by id; a missing ll_text is the one failure bind can report.
   */
  @NonNull
  public final TextView llText;

  @NonNull
  public final RelativeLayout rlGridRelative;

  private GridlayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView llText,
      @NonNull RelativeLayout rlGridRelative) {
    this.rootView = rootView;
    this.llText = llText;
    this.rlGridRelative = rlGridRelative;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the cell root for bind; attaching to the
    // parent is done afterwards when requested.
    View root = inflater.inflate(R.layout.gridlayout, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridlayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, which is reported if that view is missing.
    int id;
    missingId: {
      id = R.id.ll_text;
      TextView llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      // findChildViewById never matches the root itself, so rlGridRelative is taken by casting the
      // root and always equals getRoot().
      RelativeLayout rlGridRelative = (RelativeLayout) rootView;

      return new GridlayoutBinding((RelativeLayout) rootView, llText, rlGridRelative);
    }
    // Runs only when ll_text is missing, since that is the only lookup that can exit the block
    // early.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
