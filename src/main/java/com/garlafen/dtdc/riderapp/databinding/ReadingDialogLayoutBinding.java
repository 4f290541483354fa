/*
 * Gives typed access to the views of the reading dialog layout: a title, a reading text field
 * inside a TextInputLayout, two image views with their placeholder containers, and cancel and okay
 * labels. Callers either inflate the layout through one of the two inflate methods or pass an
 * already inflated root to bind, and both paths end in bind. bind resolves every child by ID and
 * hands them to the private constructor. Every public field is final and set once, so a binding
 * stays tied to the view tree it was built from. If any expected child is absent, no binding is
 * returned and an exception names the missing ID.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

/**
 * Implements ViewBinding so that generic callers can reach the inflated LinearLayout through
 * getRoot.
 */
public final class ReadingDialogLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, and the same object that is stored in mainLayoutDialog, because
   * bind passes the one root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final View dialogTitleView;

  @NonNull
  public final EditText etReading;

  @NonNull
  public final ImageView imgKilometersPhotos;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final LinearLayout llKilometersInput;

  /**
   * Same instance as rootView; bind fills it by casting the root instead of looking up a child.
   */
  @NonNull
  public final LinearLayout mainLayoutDialog;

  @NonNull
  public final LinearLayout placeholderKilometersPhoto;

  @NonNull
  public final LinearLayout placeholderKilometersPhotos;

  @NonNull
  public final TextInputLayout tilReadingInput;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOkay;

  /**
   * Private, so instances come only from bind after every field has been checked for null.
   */
  private ReadingDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogTitle, @NonNull View dialogTitleView, @NonNull EditText etReading,
      @NonNull ImageView imgKilometersPhotos, @NonNull ImageView ivCamera,
      @NonNull LinearLayout llKilometersInput, @NonNull LinearLayout mainLayoutDialog,
      @NonNull LinearLayout placeholderKilometersPhoto,
      @NonNull LinearLayout placeholderKilometersPhotos, @NonNull TextInputLayout tilReadingInput,
      @NonNull TextView tvCancel, @NonNull TextView tvOkay) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.dialogTitleView = dialogTitleView;
    this.etReading = etReading;
    this.imgKilometersPhotos = imgKilometersPhotos;
    this.ivCamera = ivCamera;
    this.llKilometersInput = llKilometersInput;
    this.mainLayoutDialog = mainLayoutDialog;
    this.placeholderKilometersPhoto = placeholderKilometersPhoto;
    this.placeholderKilometersPhotos = placeholderKilometersPhotos;
    this.tilReadingInput = tilReadingInput;
    this.tvCancel = tvCancel;
    this.tvOkay = tvOkay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded, so inflate returns the layout's own root, which bind
    // needs, rather than the parent; a non-null parent still supplies layout parameters here, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.reading_dialog_layout, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException, so
    // callers must pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadingDialogLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialog_title_view;
      View dialogTitleView = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleView == null) {
        break missingId;
      }

      id = R.id.et_reading;
      EditText etReading = ViewBindings.findChildViewById(rootView, id);
      if (etReading == null) {
        break missingId;
      }

      id = R.id.img_kilometers_photos;
      ImageView imgKilometersPhotos = ViewBindings.findChildViewById(rootView, id);
      if (imgKilometersPhotos == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ll_kilometers_input;
      LinearLayout llKilometersInput = ViewBindings.findChildViewById(rootView, id);
      if (llKilometersInput == null) {
        break missingId;
      }

      // findChildViewById searches only the descendants of the root, so the root's own role is
      // filled by a cast; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout mainLayoutDialog = (LinearLayout) rootView;

      id = R.id.placeholder_kilometers_photo;
      LinearLayout placeholderKilometersPhoto = ViewBindings.findChildViewById(rootView, id);
      if (placeholderKilometersPhoto == null) {
        break missingId;
      }

      id = R.id.placeholder_kilometers_photos;
      LinearLayout placeholderKilometersPhotos = ViewBindings.findChildViewById(rootView, id);
      if (placeholderKilometersPhotos == null) {
        break missingId;
      }

      id = R.id.til_reading_input;
      TextInputLayout tilReadingInput = ViewBindings.findChildViewById(rootView, id);
      if (tilReadingInput == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_okay;
      TextView tvOkay = ViewBindings.findChildViewById(rootView, id);
      if (tvOkay == null) {
        break missingId;
      }

      return new ReadingDialogLayoutBinding((LinearLayout) rootView, dialogTitle, dialogTitleView,
          etReading, imgKilometersPhotos, ivCamera, llKilometersInput, mainLayoutDialog,
          placeholderKilometersPhoto, placeholderKilometersPhotos, tilReadingInput, tvCancel,
          tvOkay);
    }
    // id still holds the ID that failed. For example, if dialog_title and dialog_title_view are
    // found but et_reading is not, the message ends with a name of the form package:id/et_reading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
