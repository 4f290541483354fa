/*
 * Binds the splash screen layout, whose only required child is the logo image under a LinearLayout
 * root. inflate creates the tree, and bind returns the wrapper or throws an exception naming the
 * absent ID.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSplashLogo;

  private ActivitySplashScreenBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSplashLogo) {
    this.rootView = rootView;
    this.ivSplashLogo = ivSplashLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root gets no LayoutParams from a parent here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and ends in the exception below.
    int id;
    missingId: {
      id = R.id.iv_splash_logo;
      // The search covers only the root's descendants, so the logo must sit below the root rather
      // than be the root.
      ImageView ivSplashLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashLogo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; a root of another type fails with
      // ClassCastException.
      return new ActivitySplashScreenBinding((LinearLayout) rootView, ivSplashLogo);
    }
    // Only R.id.iv_splash_logo can be in id at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
