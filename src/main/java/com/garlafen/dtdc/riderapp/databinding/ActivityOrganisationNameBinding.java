/*
 * Holds typed references to the views of the activity_organisation_name layout, whose root is a
 * RelativeLayout. inflate builds the tree and hands it to bind, or bind can be called on a tree
 * that is already inflated. bind looks up each required child by id in a fixed order and returns a
 * binding only when all eight are present. Otherwise it throws with the resource name of the first
 * view it could not find.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public final class ActivityOrganisationNameBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot and cast from the view given to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btOrgSubmit;

  @NonNull
  public final EditText etOrgName;

  @NonNull
  public final FrameLayout frameFragmentsContainer;

  @NonNull
  public final LinearLayout llOrgButtonsHolder;

  @NonNull
  public final LinearLayout llOrgLabelHolder;

  @NonNull
  public final LinearLayout llOrgMainHolder;

  @NonNull
  public final LinearLayout llOrgNameHolder;

  @NonNull
  public final TextInputLayout tilOrgName;

  /**
   * Private, so instances exist only after bind has found every view; the constructor just stores
   * them.
   */
  private ActivityOrganisationNameBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btOrgSubmit, @NonNull EditText etOrgName,
      @NonNull FrameLayout frameFragmentsContainer, @NonNull LinearLayout llOrgButtonsHolder,
      @NonNull LinearLayout llOrgLabelHolder, @NonNull LinearLayout llOrgMainHolder,
      @NonNull LinearLayout llOrgNameHolder, @NonNull TextInputLayout tilOrgName) {
    this.rootView = rootView;
    this.btOrgSubmit = btOrgSubmit;
    this.etOrgName = etOrgName;
    this.frameFragmentsContainer = frameFragmentsContainer;
    this.llOrgButtonsHolder = llOrgButtonsHolder;
    this.llOrgLabelHolder = llOrgLabelHolder;
    this.llOrgMainHolder = llOrgMainHolder;
    this.llOrgNameHolder = llOrgNameHolder;
    this.tilOrgName = tilOrgName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attachment, so the layout's root gets no layout params from a
   * parent.
   */
  @NonNull
  public static ActivityOrganisationNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrganisationNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's root, then attaches it
    // manually. A true attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_organisation_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrganisationNameBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so it still names the missing view when the code breaks out
    // of the labelled block.
    int id;
    missingId: {
      id = R.id.bt_org_submit;
      // findChildViewById looks only below the root and returns null for an absent id. Its result
      // is cast to the declared type, so a view of another class under that id throws
      // ClassCastException.
      Button btOrgSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btOrgSubmit == null) {
        break missingId;
      }

      id = R.id.et_org_name;
      EditText etOrgName = ViewBindings.findChildViewById(rootView, id);
      if (etOrgName == null) {
        break missingId;
      }

      id = R.id.frame_fragments_container;
      FrameLayout frameFragmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameFragmentsContainer == null) {
        break missingId;
      }

      id = R.id.ll_org_buttons_holder;
      LinearLayout llOrgButtonsHolder = ViewBindings.findChildViewById(rootView, id);
      if (llOrgButtonsHolder == null) {
        break missingId;
      }

      id = R.id.ll_org_label_holder;
      LinearLayout llOrgLabelHolder = ViewBindings.findChildViewById(rootView, id);
      if (llOrgLabelHolder == null) {
        break missingId;
      }

      id = R.id.ll_org_main_holder;
      LinearLayout llOrgMainHolder = ViewBindings.findChildViewById(rootView, id);
      if (llOrgMainHolder == null) {
        break missingId;
      }

      id = R.id.ll_org_name_holder;
      LinearLayout llOrgNameHolder = ViewBindings.findChildViewById(rootView, id);
      if (llOrgNameHolder == null) {
        break missingId;
      }

      id = R.id.til_org_name;
      TextInputLayout tilOrgName = ViewBindings.findChildViewById(rootView, id);
      if (tilOrgName == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityOrganisationNameBinding((RelativeLayout) rootView, btOrgSubmit, etOrgName,
          frameFragmentsContainer, llOrgButtonsHolder, llOrgLabelHolder, llOrgMainHolder,
          llOrgNameHolder, tilOrgName);
    }
    // Converts the id of the failed lookup into its full resource name. Later views are never
    // checked, so only the first missing one appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
