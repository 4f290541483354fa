/*
 * Binds the kilometer-input screen's views from an inflated layout onto an InputKilometersFragment
 * and wires their events back to it. The constructor looks up each required view by id, assigns it
 * to the fragment's field, and attaches listeners: a text watcher on the kilometer box, plus click
 * listeners on the photo, the placeholder and the submit button. Each view that gets a listener is
 * also kept in a field here, so unbind can detach exactly those listeners. The binding is
 * one-shot: unbind clears the fragment's fields and listeners and then fails if called again.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public class InputKilometersFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private InputKilometersFragment target;

  private View edInputKilometersBoxView;

  /**
   * The same watcher instance must be held so that unbind can remove it; removing a new instance
   * would leave this one attached.
   */
  private TextWatcher edInputKilometersBoxTextWatcher;

  private View imgKilometersPhotoView;

  private View placeholderKilometersPhotoView;

  private View btnInputKilometersView;

  /**
   * The source must be the root that contains every id looked up below; a missing id makes
   * construction fail rather than leave a null field.
   */
  public InputKilometersFragment_ViewBinding(final InputKilometersFragment target, View source) {
    this.target = target;

    target.tvInputKilometersText = Utils.findRequiredViewAsType(source, R.id.tv_input_kilometers_text, "field 'tvInputKilometersText'", TextView.class);
    target.tilReadingInput = Utils.findRequiredViewAsType(source, R.id.til_reading_input, "field 'tilReadingInput'", TextInputLayout.class);
    View view;
    // The description string names both the field and the method so that the failure message for a
    // missing view says what needed it.
    view = Utils.findRequiredView(source, R.id.ed_input_kilometers_box, "field 'edInputKilometersBox' and method 'onTextChanged'");
    // Fails if the found view is not an AppCompatEditText, so a type mismatch surfaces here rather
    // than at first use.
    target.edInputKilometersBox = Utils.castView(view, R.id.ed_input_kilometers_box, "field 'edInputKilometersBox'", AppCompatEditText.class);
    edInputKilometersBoxView = view;
    // Only onTextChanged is forwarded, and without its arguments; the fragment reads the current
    // text itself. The before and after callbacks do nothing.
    edInputKilometersBoxTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(edInputKilometersBoxTextWatcher);
    target.fragmentInputKilometersHeader = Utils.findRequiredViewAsType(source, R.id.fragment_input_kilometers_header, "field 'fragmentInputKilometersHeader'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_kilometers_photo, "field 'imgKilometersPhoto' and method 'onPhotoClick'");
    target.imgKilometersPhoto = Utils.castView(view, R.id.img_kilometers_photo, "field 'imgKilometersPhoto'", ImageView.class);
    imgKilometersPhotoView = view;
    // The debouncing listener drops further clicks until the previous one has been handled, so a
    // quick double tap calls onPhotoClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoClick();
      }
    });
    target.imgKilometersPhotos = Utils.findRequiredViewAsType(source, R.id.img_kilometers_photos, "field 'imgKilometersPhotos'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.placeholder_kilometers_photo, "field 'placeholderKilometersPhoto' and method 'onPlaceholderClick'");
    // Stored as a plain View with no cast, so any view type under this id is accepted.
    target.placeholderKilometersPhoto = view;
    placeholderKilometersPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlaceholderClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_input_kilometers, "field 'btnInputKilometers' and method 'onAddKMClick'");
    target.btnInputKilometers = Utils.castView(view, R.id.btn_input_kilometers, "field 'btnInputKilometers'", Button.class);
    btnInputKilometersView = view;
    // Same debouncing as the photo, which keeps a double tap from calling onAddKMClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddKMClick();
      }
    });
    target.inputKMParent = Utils.findRequiredViewAsType(source, R.id.input_km_parent_layout, "field 'inputKMParent'", RelativeLayout.class);
    target.inputKMChild = Utils.findRequiredViewAsType(source, R.id.ll_input_km_child_layout, "field 'inputKMChild'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    InputKilometersFragment target = this.target;
    // A second unbind call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above trips even if a later step throws.
    this.target = null;

    target.tvInputKilometersText = null;
    target.tilReadingInput = null;
    target.edInputKilometersBox = null;
    target.fragmentInputKilometersHeader = null;
    target.imgKilometersPhoto = null;
    target.imgKilometersPhotos = null;
    target.placeholderKilometersPhoto = null;
    target.btnInputKilometers = null;
    target.inputKMParent = null;
    target.inputKMChild = null;
    target.toolbar = null;

    ((TextView) edInputKilometersBoxView).removeTextChangedListener(edInputKilometersBoxTextWatcher);
    // The watcher is removed by the line above before both references are dropped; the order
    // matters because removal needs the stored instance.
    edInputKilometersBoxTextWatcher = null;
    edInputKilometersBoxView = null;
    // Clearing the listener removes the view's hold on the anonymous class, which holds the
    // fragment.
    imgKilometersPhotoView.setOnClickListener(null);
    imgKilometersPhotoView = null;
    placeholderKilometersPhotoView.setOnClickListener(null);
    placeholderKilometersPhotoView = null;
    btnInputKilometersView.setOnClickListener(null);
    btnInputKilometersView = null;
  }
}
