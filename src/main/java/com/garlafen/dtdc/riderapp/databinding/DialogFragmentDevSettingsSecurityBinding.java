/*
 * Wraps the dialog_fragment_dev_settings_security layout so callers reach its unlock button and
 * its two EditTexts through typed fields instead of repeated lookups. Both inflate overloads lead
 * into bind. bind resolves each required child by ID, throws a NullPointerException naming the
 * first absent one, and otherwise builds the instance through the private constructor. The root
 * RelativeLayout is held twice: privately for getRoot and publicly as rlDialogDevSettingsMain.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class DialogFragmentDevSettingsSecurityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btDialogDevSettingsUnlock;

  @NonNull
  public final EditText etDialogDevSettingsPassword;

  @NonNull
  public final EditText etDialogDevSettingsUsername;

  /**
   * Refers to the same object as the root, because bind assigns the cast rootView here instead of
   * looking up a child.
   */
  @NonNull
  public final RelativeLayout rlDialogDevSettingsMain;

  private DialogFragmentDevSettingsSecurityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btDialogDevSettingsUnlock, @NonNull EditText etDialogDevSettingsPassword,
      @NonNull EditText etDialogDevSettingsUsername,
      @NonNull RelativeLayout rlDialogDevSettingsMain) {
    this.rootView = rootView;
    this.btDialogDevSettingsUnlock = btDialogDevSettingsUnlock;
    this.etDialogDevSettingsPassword = etDialogDevSettingsPassword;
    this.etDialogDevSettingsUsername = etDialogDevSettingsUsername;
    this.rlDialogDevSettingsMain = rlDialogDevSettingsMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentDevSettingsSecurityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout parameters from a container and is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentDevSettingsSecurityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters. Attaching is
    // done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_dev_settings_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentDevSettingsSecurityBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.bt_dialog_dev_settings_unlock;
      Button btDialogDevSettingsUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btDialogDevSettingsUnlock == null) {
        break missingId;
      }

      id = R.id.et_dialog_dev_settings_password;
      EditText etDialogDevSettingsPassword = ViewBindings.findChildViewById(rootView, id);
      if (etDialogDevSettingsPassword == null) {
        break missingId;
      }

      id = R.id.et_dialog_dev_settings_username;
      EditText etDialogDevSettingsUsername = ViewBindings.findChildViewById(rootView, id);
      if (etDialogDevSettingsUsername == null) {
        break missingId;
      }

      // Casting instead of searching works because the main layout is the root itself. A root of
      // another type ends in ClassCastException rather than the missing-view message.
      RelativeLayout rlDialogDevSettingsMain = (RelativeLayout) rootView;

      return new DialogFragmentDevSettingsSecurityBinding((RelativeLayout) rootView,
          btDialogDevSettingsUnlock, etDialogDevSettingsPassword, etDialogDevSettingsUsername,
          rlDialogDevSettingsMain);
    }
    // The name comes from the last id assigned. For example, with the button present but the
    // password field absent, it is the et_dialog_dev_settings_password resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
