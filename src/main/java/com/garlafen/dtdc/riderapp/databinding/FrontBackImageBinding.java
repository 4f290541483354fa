/*
 * Holds typed references to the views of the R.layout.front_back_image layout, so callers can
 * reach them without repeated id lookups. Either inflate overload inflates the layout and passes
 * its root to bind. bind can also be called directly on a root that is already inflated. bind
 * resolves six child views in a fixed order and builds the binding only when every one is found;
 * otherwise it throws, naming the first missing id. All fields are final and set once by the
 * private constructor, so an instance reflects the view tree as it was at bind time.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class FrontBackImageBinding implements ViewBinding {
  /**
   * Top view of the tree; bind casts the supplied root to ConstraintLayout, so a root of any other
   * type fails with ClassCastException after all child lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ibBackDelete;

  @NonNull
  public final TextView ibFrontDelete;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFront;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvFront;

  /**
   * Private, so instances come only from bind, which passes only views it has already checked for
   * null.
   */
  private FrontBackImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ibBackDelete, @NonNull TextView ibFrontDelete,
      @NonNull ImageView ivBack, @NonNull ImageView ivFront, @NonNull TextView tvBack,
      @NonNull TextView tvFront) {
    this.rootView = rootView;
    this.ibBackDelete = ibBackDelete;
    this.ibFrontDelete = ibFrontDelete;
    this.ivBack = ivBack;
    this.ivFront = ivFront;
    this.tvBack = tvBack;
    this.tvFront = tvFront;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrontBackImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrontBackImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because, with true, LayoutInflater returns the parent
    // instead of the layout root, and bind needs the layout root; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.front_back_image, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrontBackImageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, which is reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this block with id still holding the failing id. For
    // example, if ib_back_delete is found but ib_front_delete is not, the error names
    // ib_front_delete and the remaining lookups never run.
    missingId: {
      id = R.id.ib_back_delete;
      TextView ibBackDelete = ViewBindings.findChildViewById(rootView, id);
      if (ibBackDelete == null) {
        break missingId;
      }

      id = R.id.ib_front_delete;
      TextView ibFrontDelete = ViewBindings.findChildViewById(rootView, id);
      if (ibFrontDelete == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_front;
      ImageView ivFront = ViewBindings.findChildViewById(rootView, id);
      if (ivFront == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_front;
      TextView tvFront = ViewBindings.findChildViewById(rootView, id);
      if (tvFront == null) {
        break missingId;
      }

      return new FrontBackImageBinding((ConstraintLayout) rootView, ibBackDelete, ibFrontDelete,
          ivBack, ivFront, tvBack, tvFront);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
