/*
 * Binds the views of the dialog_generic_alert layout into typed fields, so callers can reach the
 * header, the description, two buttons and two plain views without repeated lookups. Callers
 * either inflate the layout through one of the inflate overloads, which end in bind, or pass an
 * already inflated root straight to bind. bind looks up each required child in a fixed order. It
 * either builds the binding or throws, naming the first child it could not find.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class DialogGenericAlertBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts the root it is given to
   * LinearLayout, so a root of any other type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  private DialogGenericAlertBinding(@NonNull LinearLayout rootView, @NonNull Button btnNegative,
      @NonNull Button btnPositive, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView txtDescription, @NonNull TextView txtHeader, @NonNull View view5,
      @NonNull View view6) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.constraintLayout = constraintLayout;
    this.txtDescription = txtDescription;
    this.txtHeader = txtHeader;
    this.view5 = view5;
    this.view6 = view6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenericAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the inflater returns the layout's own root rather than the
   * parent. It then adds that root by hand only when asked, and a true attachToParent needs a
   * non-null parent.
   */
  @NonNull
  public static DialogGenericAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_generic_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Tries each ID in turn. The labeled block lets any failed lookup jump straight to the error
   * path, with id still holding the ID that failed.
   */
  @NonNull
  public static DialogGenericAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnNegative;
      Button btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      Button btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new DialogGenericAlertBinding((LinearLayout) rootView, btnNegative, btnPositive,
          constraintLayout, txtDescription, txtHeader, view5, view6);
    }
    // For example, if btnNegative and btnPositive are found but constraintLayout is not, id is
    // R.id.constraintLayout here and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
