/*
 * Gives typed access to the add_paperwork_document layout, whose ConstraintLayout root holds two
 * TextViews, an ImageView, a LinearLayout and a Spinner. The inflate overloads create the views.
 * bind finds the five children by id in turn and throws for the first one absent. The view field
 * is not a child but the root itself.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class AddPaperworkDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addAnother;

  @NonNull
  public final TextView addPhoto;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final Spinner spinner;

  /**
   * Refers to the same ConstraintLayout as rootView, so anything changed through view shows up on
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout view;

  private AddPaperworkDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addAnother, @NonNull TextView addPhoto, @NonNull ImageView deleteButton,
      @NonNull LinearLayout ll1, @NonNull Spinner spinner, @NonNull ConstraintLayout view) {
    this.rootView = rootView;
    this.addAnother = addAnother;
    this.addPhoto = addPhoto;
    this.deleteButton = deleteButton;
    this.ll1 = ll1;
    this.spinner = spinner;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPaperworkDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPaperworkDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; a non-null parent only provides layout params. addView
    // below runs only when attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.add_paperwork_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPaperworkDocumentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run addAnother, addPhoto, deleteButton, ll1, spinner. id is set before each one, so
    // on a break it holds the id of the first one findChildViewById returned null for; for
    // example, R.id.spinner when only the spinner is absent.
    missingId: {
      id = R.id.addAnother;
      TextView addAnother = ViewBindings.findChildViewById(rootView, id);
      if (addAnother == null) {
        break missingId;
      }

      id = R.id.addPhoto;
      TextView addPhoto = ViewBindings.findChildViewById(rootView, id);
      if (addPhoto == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // Obtained by casting rootView rather than by a search, so this line cannot break out. A
      // root that is not a ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout view = (ConstraintLayout) rootView;

      return new AddPaperworkDocumentBinding((ConstraintLayout) rootView, addAnother, addPhoto,
          deleteButton, ll1, spinner, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
