/*
 * Maps the fragment_intro layout, rooted in a FrameLayout, onto typed fields for two buttons, an
 * image, a header LinearLayout, two RelativeLayouts and three text views. inflate produces the
 * hierarchy and always ends in bind. bind searches for nine children by id in a fixed order and
 * aborts with an exception naming the first absent one. Unlike the other public fields,
 * frameIntroMain is not searched for but taken from the root, so it and getRoot return the same
 * object.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentIntroBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as frameIntroMain.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btIntroAction;

  @NonNull
  public final Button btIntroActionSecondary;

  /**
   * Aliases the root rather than a child, because bind assigns it from the cast root.
   */
  @NonNull
  public final FrameLayout frameIntroMain;

  @NonNull
  public final ImageView ivIntro;

  @NonNull
  public final LinearLayout llIntroHeader;

  @NonNull
  public final RelativeLayout rlIntroDescription;

  @NonNull
  public final RelativeLayout rlIntroFooter;

  @NonNull
  public final TextView tvIntroDescriptionLabel;

  @NonNull
  public final TextView tvIntroDescriptionText;

  @NonNull
  public final TextView tvIntroTitle;

  /**
   * Private, so every instance passes through bind's checks first.
   */
  private FragmentIntroBinding(@NonNull FrameLayout rootView, @NonNull Button btIntroAction,
      @NonNull Button btIntroActionSecondary, @NonNull FrameLayout frameIntroMain,
      @NonNull ImageView ivIntro, @NonNull LinearLayout llIntroHeader,
      @NonNull RelativeLayout rlIntroDescription, @NonNull RelativeLayout rlIntroFooter,
      @NonNull TextView tvIntroDescriptionLabel, @NonNull TextView tvIntroDescriptionText,
      @NonNull TextView tvIntroTitle) {
    this.rootView = rootView;
    this.btIntroAction = btIntroAction;
    this.btIntroActionSecondary = btIntroActionSecondary;
    this.frameIntroMain = frameIntroMain;
    this.ivIntro = ivIntro;
    this.llIntroHeader = llIntroHeader;
    this.rlIntroDescription = rlIntroDescription;
    this.rlIntroFooter = rlIntroFooter;
    this.tvIntroDescriptionLabel = tvIntroDescriptionLabel;
    this.tvIntroDescriptionText = tvIntroDescriptionText;
    this.tvIntroTitle = tvIntroTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add getRoot to a container itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater here. It happens in the addView below, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search means a break leaves the failed id for the message after the
    // block.
    missingId: {
      id = R.id.bt_intro_action;
      // findChildViewById searches the root's descendants and returns null, not an exception, when
      // nothing matches.
      Button btIntroAction = ViewBindings.findChildViewById(rootView, id);
      if (btIntroAction == null) {
        break missingId;
      }
      id = R.id.bt_intro_action_secondary;
      Button btIntroActionSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btIntroActionSecondary == null) {
        break missingId;
      }
      // Taken directly from the root without a lookup, so it can never be the reported missing
      // view; a root that is not a FrameLayout throws ClassCastException here.
      FrameLayout frameIntroMain = (FrameLayout) rootView;
      id = R.id.iv_intro;
      ImageView ivIntro = ViewBindings.findChildViewById(rootView, id);
      if (ivIntro == null) {
        break missingId;
      }
      id = R.id.ll_intro_header;
      LinearLayout llIntroHeader = ViewBindings.findChildViewById(rootView, id);
      if (llIntroHeader == null) {
        break missingId;
      }
      id = R.id.rl_intro_description;
      RelativeLayout rlIntroDescription = ViewBindings.findChildViewById(rootView, id);
      if (rlIntroDescription == null) {
        break missingId;
      }
      id = R.id.rl_intro_footer;
      RelativeLayout rlIntroFooter = ViewBindings.findChildViewById(rootView, id);
      if (rlIntroFooter == null) {
        break missingId;
      }
      id = R.id.tv_intro_description_label;
      TextView tvIntroDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroDescriptionLabel == null) {
        break missingId;
      }
      id = R.id.tv_intro_description_text;
      TextView tvIntroDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroDescriptionText == null) {
        break missingId;
      }
      id = R.id.tv_intro_title;
      TextView tvIntroTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups have returned non-null views.
      return new FragmentIntroBinding((FrameLayout) rootView, btIntroAction, btIntroActionSecondary,
          frameIntroMain, ivIntro, llIntroHeader, rlIntroDescription, rlIntroFooter,
          tvIntroDescriptionLabel, tvIntroDescriptionText, tvIntroTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if iv_intro is missing, the two button lookups have already succeeded and the
    // message ends with the iv_intro resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
