/*
 * Connects a ReadingDialog to its views. The constructor finds each required view in source,
 * stores it in the dialog's fields, and attaches a text watcher and debounced click listeners that
 * call the dialog's handler methods. unbind reverses this by clearing the dialog's fields and
 * detaching every listener, and it may run only once per binding. The private fields keep the
 * views that have listeners, so unbind can still reach them after the dialog's own fields are
 * nulled.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public class ReadingDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses its null state to detect a
   * repeated call.
   */
  private ReadingDialog target;

  private View etReadingView;

  /**
   * Kept so unbind can remove this exact watcher instance, since removeTextChangedListener matches
   * listeners by instance.
   */
  private TextWatcher etReadingTextWatcher;

  private View tvOkayView;

  private View tvCancelView;

  private View placeholderKilometersPhotoView;

  @UiThread
  public ReadingDialog_ViewBinding(final ReadingDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id. The description string names the
    // field and the method in that error.
    view = Utils.findRequiredView(source, R.id.et_reading, "field 'etReading' and method 'onTextsChanged'");
    target.etReading = Utils.castView(view, R.id.et_reading, "field 'etReading'", EditText.class);
    etReadingView = view;
    // Only onTextChanged forwards to the dialog, so onTextsChanged runs once for every edit; the
    // other two callbacks do nothing.
    etReadingTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextsChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etReadingTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_okay, "field 'tvOkay' and method 'onCancelClick'");
    target.tvOkay = Utils.castView(view, R.id.tv_okay, "field 'tvOkay'", TextView.class);
    tvOkayView = view;
    // DebouncingOnClickListener ignores further clicks on any view that uses it until a re-enable
    // posted to the main thread has run, so a double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onAddClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
    // These three views are only stored and get no listener, so unbind just nulls them.
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    target.tilReadingInput = Utils.findRequiredViewAsType(source, R.id.til_reading_input, "field 'tilReadingInput'", TextInputLayout.class);
    target.imgKilometersPhotos = Utils.findRequiredViewAsType(source, R.id.img_kilometers_photos, "field 'imgKilometersPhotos'", ImageView.class);
    // Assigned as a plain View without castView, so a view of any type with this id is accepted.
    view = Utils.findRequiredView(source, R.id.placeholder_kilometers_photo, "field 'placeholderKilometersPhoto' and method 'onCameraClick'");
    target.placeholderKilometersPhoto = view;
    placeholderKilometersPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadingDialog target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etReading = null;
    target.tvOkay = null;
    target.tvCancel = null;
    target.ivCamera = null;
    target.tilReadingInput = null;
    target.imgKilometersPhotos = null;
    target.placeholderKilometersPhoto = null;

    ((TextView) etReadingView).removeTextChangedListener(etReadingTextWatcher);
    // Dropping the watcher and the saved views lets them and the dialog be garbage-collected even
    // if this binding object is still referenced.
    etReadingTextWatcher = null;
    etReadingView = null;
    tvOkayView.setOnClickListener(null);
    tvOkayView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    placeholderKilometersPhotoView.setOnClickListener(null);
    placeholderKilometersPhotoView = null;
  }
}
