/*
 * Binds the locale screen's layout, a RelativeLayout holding a toolbar, a confirm button and a
 * recycler view. inflate creates the views and passes them to bind, which looks each one up in
 * order and either returns a complete binding or throws, naming the first id not found.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class ActivityLocaleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding over the toolbar view, so the toolbar's children are reached through this
   * field rather than directly.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btnLocaleConfirm;

  @NonNull
  public final RecyclerView rvLocale;

  private ActivityLocaleBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btnLocaleConfirm,
      @NonNull RecyclerView rvLocale) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnLocaleConfirm = btnLocaleConfirm;
    this.rvLocale = rvLocale;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done by hand so that the layout's
    // root, not the parent, is returned; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_locale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocaleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind checks the toolbar's own children and can throw before the button or
      // the list are looked up.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.btn_locale_confirm;
      Button btnLocaleConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnLocaleConfirm == null) {
        break missingId;
      }

      id = R.id.rv_locale;
      RecyclerView rvLocale = ViewBindings.findChildViewById(rootView, id);
      if (rvLocale == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout fails with ClassCastException if the layout's top view
      // has another type.
      return new ActivityLocaleBinding((RelativeLayout) rootView, binding_appToolbar,
          btnLocaleConfirm, rvLocale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
