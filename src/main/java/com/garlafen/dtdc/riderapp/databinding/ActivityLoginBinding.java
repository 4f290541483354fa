/*
 * Binds the login screen's layout, a RelativeLayout holding label, input, password and button
 * holders, a logo, a fragment container and several text views. inflate creates the view tree and
 * hands it to bind. bind looks up fifteen children in a fixed order and either builds the binding
 * or throws, naming the first id it could not find. All fields are final and are set once by the
 * private constructor.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Top view of the layout, cast to RelativeLayout in bind and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btLogin;

  /**
   * etLoginPass and etLoginUsername are both EditText, so swapping their constructor arguments
   * would still compile. Only the argument order in bind's return keeps each field on its own
   * view.
   */
  @NonNull
  public final EditText etLoginPass;

  @NonNull
  public final EditText etLoginUsername;

  @NonNull
  public final FrameLayout frameFragmentsContainer;

  @NonNull
  public final ImageView ivOrgLogo;

  /**
   * Six LinearLayout fields follow one another, so the positional constructor relies on argument
   * order alone to keep each holder on the right field.
   */
  @NonNull
  public final LinearLayout llLoginButtonsHolder;

  @NonNull
  public final LinearLayout llLoginInputHolder;

  @NonNull
  public final LinearLayout llLoginLabelHolder;

  @NonNull
  public final LinearLayout llLoginMainHolder;

  @NonNull
  public final LinearLayout llLoginPassHolder;

  @NonNull
  public final LinearLayout llLoginUsernameHolder;

  /**
   * This is a Material TextInputLayout rather than a framework widget, so the Material library
   * must be present for this binding to load.
   */
  @NonNull
  public final TextInputLayout tilLoginPass;

  @NonNull
  public final TextView tvDevSettings;

  @NonNull
  public final TextView tvForgotPass;

  @NonNull
  public final TextView tvLoginOrgName;

  /**
   * Takes all sixteen views positionally and checks none of them; bind passes only views it has
   * already found to be non-null.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button btLogin,
      @NonNull EditText etLoginPass, @NonNull EditText etLoginUsername,
      @NonNull FrameLayout frameFragmentsContainer, @NonNull ImageView ivOrgLogo,
      @NonNull LinearLayout llLoginButtonsHolder, @NonNull LinearLayout llLoginInputHolder,
      @NonNull LinearLayout llLoginLabelHolder, @NonNull LinearLayout llLoginMainHolder,
      @NonNull LinearLayout llLoginPassHolder, @NonNull LinearLayout llLoginUsernameHolder,
      @NonNull TextInputLayout tilLoginPass, @NonNull TextView tvDevSettings,
      @NonNull TextView tvForgotPass, @NonNull TextView tvLoginOrgName) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.etLoginPass = etLoginPass;
    this.etLoginUsername = etLoginUsername;
    this.frameFragmentsContainer = frameFragmentsContainer;
    this.ivOrgLogo = ivOrgLogo;
    this.llLoginButtonsHolder = llLoginButtonsHolder;
    this.llLoginInputHolder = llLoginInputHolder;
    this.llLoginLabelHolder = llLoginLabelHolder;
    this.llLoginMainHolder = llLoginMainHolder;
    this.llLoginPassHolder = llLoginPassHolder;
    this.llLoginUsernameHolder = llLoginUsernameHolder;
    this.tilLoginPass = tilLoginPass;
    this.tvDevSettings = tvDevSettings;
    this.tvForgotPass = tvForgotPass;
    this.tvLoginOrgName = tvLoginOrgName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout_ attributes unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the view is attached by hand so the returned root is
    // this layout's view, not the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.bt_login;
      // Each lookup searches the views below rootView, and the declared type fixes the cast. A
      // view of another class under this id therefore throws ClassCastException instead of being
      // reported as missing.
      Button btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.et_login_pass;
      EditText etLoginPass = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPass == null) {
        break missingId;
      }

      id = R.id.et_login_username;
      EditText etLoginUsername = ViewBindings.findChildViewById(rootView, id);
      if (etLoginUsername == null) {
        break missingId;
      }

      id = R.id.frame_fragments_container;
      FrameLayout frameFragmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameFragmentsContainer == null) {
        break missingId;
      }

      id = R.id.iv_org_logo;
      ImageView ivOrgLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivOrgLogo == null) {
        break missingId;
      }

      id = R.id.ll_login_buttons_holder;
      LinearLayout llLoginButtonsHolder = ViewBindings.findChildViewById(rootView, id);
      if (llLoginButtonsHolder == null) {
        break missingId;
      }

      id = R.id.ll_login_input_holder;
      LinearLayout llLoginInputHolder = ViewBindings.findChildViewById(rootView, id);
      if (llLoginInputHolder == null) {
        break missingId;
      }

      id = R.id.ll_login_label_holder;
      LinearLayout llLoginLabelHolder = ViewBindings.findChildViewById(rootView, id);
      if (llLoginLabelHolder == null) {
        break missingId;
      }

      id = R.id.ll_login_main_holder;
      LinearLayout llLoginMainHolder = ViewBindings.findChildViewById(rootView, id);
      if (llLoginMainHolder == null) {
        break missingId;
      }

      id = R.id.ll_login_pass_holder;
      LinearLayout llLoginPassHolder = ViewBindings.findChildViewById(rootView, id);
      if (llLoginPassHolder == null) {
        break missingId;
      }

      id = R.id.ll_login_username_holder;
      LinearLayout llLoginUsernameHolder = ViewBindings.findChildViewById(rootView, id);
      if (llLoginUsernameHolder == null) {
        break missingId;
      }

      id = R.id.til_login_pass;
      TextInputLayout tilLoginPass = ViewBindings.findChildViewById(rootView, id);
      if (tilLoginPass == null) {
        break missingId;
      }

      id = R.id.tv_dev_settings;
      // tvDevSettings is required like every other view here, so every variant of this layout must
      // contain it or bind throws.
      TextView tvDevSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvDevSettings == null) {
        break missingId;
      }

      id = R.id.tv_forgot_pass;
      TextView tvForgotPass = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPass == null) {
        break missingId;
      }

      id = R.id.tv_login_org_name;
      TextView tvLoginOrgName = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOrgName == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Because many share a
      // type, a misplaced one compiles and quietly binds the wrong view.
      return new ActivityLoginBinding((RelativeLayout) rootView, btLogin, etLoginPass,
          etLoginUsername, frameFragmentsContainer, ivOrgLogo, llLoginButtonsHolder,
          llLoginInputHolder, llLoginLabelHolder, llLoginMainHolder, llLoginPassHolder,
          llLoginUsernameHolder, tilLoginPass, tvDevSettings, tvForgotPass, tvLoginOrgName);
    }
    // id holds the last id assigned before the break. For example, if ll_login_main_holder is the
    // first absent view, its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
