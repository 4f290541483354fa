/*
 * Gives typed access to the views of the fragment_shipper_photo layout, whose root is a
 * ConstraintLayout. inflate creates the view tree and passes its root to bind. bind checks twelve
 * required children in a fixed order, wraps the included toolbar in its own binding, and only then
 * builds the instance. The first absent view stops the process with a NullPointerException that
 * names its ID. After construction the object never changes; its fields and getRoot all point into
 * that one hierarchy.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentShipperPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btNext;

  /**
   * Typed as TextView, and bind looks it up as a TextView, so the layout entry must be that type
   * or a subclass of it.
   */
  @NonNull
  public final TextView ibDeleteOpenBox;

  /**
   * Also a TextView rather than an ImageView, matching the type bind uses to look it up.
   */
  @NonNull
  public final TextView ibDeleteShipperPhoto;

  @NonNull
  public final ImageView ivShipperPhoto;

  @NonNull
  public final LinearLayout llClickToUpload;

  @NonNull
  public final TextView tvActualShipperPhoto;

  @NonNull
  public final TextView tvClickToUpload;

  @NonNull
  public final TextView tvOpenBoxDescription;

  @NonNull
  public final TextView tvOpenBoxPhoto;

  @NonNull
  public final TextView tvOpenBoxUploaded;

  @NonNull
  public final TextView tvPhoto;

  /**
   * Private; bind calls it only after all twelve lookups succeed, so no field is ever null.
   */
  private FragmentShipperPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btNext,
      @NonNull TextView ibDeleteOpenBox, @NonNull TextView ibDeleteShipperPhoto,
      @NonNull ImageView ivShipperPhoto, @NonNull LinearLayout llClickToUpload,
      @NonNull TextView tvActualShipperPhoto, @NonNull TextView tvClickToUpload,
      @NonNull TextView tvOpenBoxDescription, @NonNull TextView tvOpenBoxPhoto,
      @NonNull TextView tvOpenBoxUploaded, @NonNull TextView tvPhoto) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btNext = btNext;
    this.ibDeleteOpenBox = ibDeleteOpenBox;
    this.ibDeleteShipperPhoto = ibDeleteShipperPhoto;
    this.ivShipperPhoto = ivShipperPhoto;
    this.llClickToUpload = llClickToUpload;
    this.tvActualShipperPhoto = tvActualShipperPhoto;
    this.tvClickToUpload = tvClickToUpload;
    this.tvOpenBoxDescription = tvOpenBoxDescription;
    this.tvOpenBoxPhoto = tvOpenBoxPhoto;
    this.tvOpenBoxUploaded = tvOpenBoxUploaded;
    this.tvPhoto = tvPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShipperPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, leaving the root detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShipperPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root rather than the parent, so bind
    // receives the view it expects; the parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_shipper_photo, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShipperPhotoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Setting id before each lookup lets a break report the right view. If only tv_photo, the
      // last entry, were missing, the first eleven lookups would run and succeed, and id would
      // hold R.id.tv_photo at the break.
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The nested bind resolves the toolbar's own views only after its root has been found here.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.ib_delete_open_box;
      TextView ibDeleteOpenBox = ViewBindings.findChildViewById(rootView, id);
      if (ibDeleteOpenBox == null) {
        break missingId;
      }

      id = R.id.ib_delete_shipper_photo;
      TextView ibDeleteShipperPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ibDeleteShipperPhoto == null) {
        break missingId;
      }

      id = R.id.iv_shipper_photo;
      ImageView ivShipperPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivShipperPhoto == null) {
        break missingId;
      }

      id = R.id.ll_click_to_upload;
      LinearLayout llClickToUpload = ViewBindings.findChildViewById(rootView, id);
      if (llClickToUpload == null) {
        break missingId;
      }

      id = R.id.tv_actual_shipper_photo;
      TextView tvActualShipperPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvActualShipperPhoto == null) {
        break missingId;
      }

      id = R.id.tv_click_to_upload;
      TextView tvClickToUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvClickToUpload == null) {
        break missingId;
      }

      id = R.id.tv_open_box_description;
      TextView tvOpenBoxDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenBoxDescription == null) {
        break missingId;
      }

      id = R.id.tv_open_box_photo;
      TextView tvOpenBoxPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenBoxPhoto == null) {
        break missingId;
      }

      id = R.id.tv_open_box_uploaded;
      TextView tvOpenBoxUploaded = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenBoxUploaded == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // even though all twelve children were found.
      return new FragmentShipperPhotoBinding((ConstraintLayout) rootView, binding_appToolbar,
          btNext, ibDeleteOpenBox, ibDeleteShipperPhoto, ivShipperPhoto, llClickToUpload,
          tvActualShipperPhoto, tvClickToUpload, tvOpenBoxDescription, tvOpenBoxPhoto,
          tvOpenBoxUploaded, tvPhoto);
    }
    // This line runs only after a break and turns the stored numeric ID into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
