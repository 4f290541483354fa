/*
 * Wraps the intro screen's layout, whose root is itself a ViewPager, so the binding holds that one
 * view in two fields and bind does no child lookups.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.garlafen.dtdc.riderapp.R;

public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  private final ViewPager rootView;

  @NonNull
  public final ViewPager vpIntro;

  private ActivityIntroBinding(@NonNull ViewPager rootView, @NonNull ViewPager vpIntro) {
    this.rootView = rootView;
    this.vpIntro = vpIntro;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // An explicit null check is used here because there are no lookups that could fail; a null
    // root is reported under the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a ViewPager; vpIntro and
    // rootView end up as the same object.
    ViewPager vpIntro = (ViewPager) rootView;

    return new ActivityIntroBinding((ViewPager) rootView, vpIntro);
  }
}
