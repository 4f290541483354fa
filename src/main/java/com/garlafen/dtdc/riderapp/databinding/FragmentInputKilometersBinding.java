/*
 * Gives typed access to the views of the fragment_input_kilometers layout: an included toolbar, a
 * button, an EditText, a TextInputLayout, two ImageViews, five LinearLayouts and a TextView.
 * inflate builds the hierarchy and always finishes in bind. bind looks up twelve children by id in
 * a fixed order and wraps the toolbar in a ToolbarBinding. It also takes one more field straight
 * from the root. A single missing view aborts the whole bind with an exception naming it.
 * Otherwise every value goes to the private constructor, and each final field then holds a
 * non-null reference.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class FragmentInputKilometersBinding implements ViewBinding {
  /**
   * Same object as inputKmParentLayout, since both are set from the one root view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btnInputKilometers;

  @NonNull
  public final EditText edInputKilometersBox;

  @NonNull
  public final LinearLayout fragmentInputKilometersHeader;

  /**
   * Distinct from imgKilometersPhotos: the two are found under different ids, img_kilometers_photo
   * and img_kilometers_photos, and both must exist for bind to succeed.
   */
  @NonNull
  public final ImageView imgKilometersPhoto;

  @NonNull
  public final ImageView imgKilometersPhotos;

  /**
   * Not a child view: bind assigns the root itself here, so this field and getRoot return the same
   * object.
   */
  @NonNull
  public final RelativeLayout inputKmParentLayout;

  @NonNull
  public final LinearLayout llInputKmChildLayout;

  @NonNull
  public final LinearLayout llLoginUsernameHolder;

  /**
   * Paired by name with placeholderKilometersPhotos, but each is looked up under its own id and
   * each is required.
   */
  @NonNull
  public final LinearLayout placeholderKilometersPhoto;

  @NonNull
  public final LinearLayout placeholderKilometersPhotos;

  @NonNull
  public final TextInputLayout tilReadingInput;

  @NonNull
  public final TextView tvInputKilometersText;

  /**
   * Only bind calls this, after confirming that every argument is non-null.
   */
  private FragmentInputKilometersBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btnInputKilometers,
      @NonNull EditText edInputKilometersBox,
      @NonNull LinearLayout fragmentInputKilometersHeader, @NonNull ImageView imgKilometersPhoto,
      @NonNull ImageView imgKilometersPhotos, @NonNull RelativeLayout inputKmParentLayout,
      @NonNull LinearLayout llInputKmChildLayout, @NonNull LinearLayout llLoginUsernameHolder,
      @NonNull LinearLayout placeholderKilometersPhoto,
      @NonNull LinearLayout placeholderKilometersPhotos,
      @NonNull TextInputLayout tilReadingInput, @NonNull TextView tvInputKilometersText) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnInputKilometers = btnInputKilometers;
    this.edInputKilometersBox = edInputKilometersBox;
    this.fragmentInputKilometersHeader = fragmentInputKilometersHeader;
    this.imgKilometersPhoto = imgKilometersPhoto;
    this.imgKilometersPhotos = imgKilometersPhotos;
    this.inputKmParentLayout = inputKmParentLayout;
    this.llInputKmChildLayout = llInputKmChildLayout;
    this.llLoginUsernameHolder = llLoginUsernameHolder;
    this.placeholderKilometersPhoto = placeholderKilometersPhoto;
    this.placeholderKilometersPhotos = placeholderKilometersPhotos;
    this.tilReadingInput = tilReadingInput;
    this.tvInputKilometersText = tvInputKilometersText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputKilometersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so no container is involved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputKilometersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false. Attachment, when asked for, happens
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_input_kilometers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentInputKilometersBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns any missing view into a single exit path, and the value id held just
    // before the break is the one reported.
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // Only the toolbar is converted into a nested binding; the other views found are stored as
      // they are.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);
      id = R.id.btn_input_kilometers;
      Button btnInputKilometers = ViewBindings.findChildViewById(rootView, id);
      if (btnInputKilometers == null) {
        break missingId;
      }
      id = R.id.ed_input_kilometers_box;
      EditText edInputKilometersBox = ViewBindings.findChildViewById(rootView, id);
      if (edInputKilometersBox == null) {
        break missingId;
      }
      id = R.id.fragment_input_kilometers_header;
      LinearLayout fragmentInputKilometersHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInputKilometersHeader == null) {
        break missingId;
      }
      id = R.id.img_kilometers_photo;
      ImageView imgKilometersPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgKilometersPhoto == null) {
        break missingId;
      }
      id = R.id.img_kilometers_photos;
      ImageView imgKilometersPhotos = ViewBindings.findChildViewById(rootView, id);
      if (imgKilometersPhotos == null) {
        break missingId;
      }
      // No search is made for this one, so it can never trigger the missing-id path, but the cast
      // requires the root to be a RelativeLayout.
      RelativeLayout inputKmParentLayout = (RelativeLayout) rootView;
      id = R.id.ll_input_km_child_layout;
      LinearLayout llInputKmChildLayout = ViewBindings.findChildViewById(rootView, id);
      if (llInputKmChildLayout == null) {
        break missingId;
      }
      id = R.id.ll_login_username_holder;
      LinearLayout llLoginUsernameHolder = ViewBindings.findChildViewById(rootView, id);
      if (llLoginUsernameHolder == null) {
        break missingId;
      }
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
      // TextInputLayout comes from the Material Components library. The lookup result is cast to
      // the assignment's type, so a view of another type under this id causes ClassCastException
      // rather than a null.
      TextInputLayout tilReadingInput = ViewBindings.findChildViewById(rootView, id);
      if (tilReadingInput == null) {
        break missingId;
      }
      id = R.id.tv_input_kilometers_text;
      TextView tvInputKilometersText = ViewBindings.findChildViewById(rootView, id);
      if (tvInputKilometersText == null) {
        break missingId;
      }

      return new FragmentInputKilometersBinding((RelativeLayout) rootView, binding_appToolbar,
          btnInputKilometers, edInputKilometersBox, fragmentInputKilometersHeader,
          imgKilometersPhoto, imgKilometersPhotos, inputKmParentLayout, llInputKmChildLayout,
          llLoginUsernameHolder, placeholderKilometersPhoto, placeholderKilometersPhotos,
          tilReadingInput, tvInputKilometersText);
    }
    // Reached only by a break. For example, if ll_login_username_holder is missing, the seven
    // lookups before it succeed, and id still holds that id when it is resolved to a name here.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whose message carries the resource name of the missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
