/*
 * Binds the fragment_log_call layout into an immutable object: a RelativeLayout holding a save
 * button, a comments field, a toolbar container and a reason spinner. inflate passes the inflated
 * root to bind, which resolves the four id-bearing children and reuses the root itself as
 * rlRiderProfileFullLayout. It then returns the instance or throws a NullPointerException naming
 * the first missing id.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentLogCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSaveCall;

  @NonNull
  public final EditText etComments;

  /**
   * Not a separate child: bind stores the root view here, so this field and getRoot return the
   * same object.
   */
  @NonNull
  public final RelativeLayout rlRiderProfileFullLayout;

  /**
   * A plain RelativeLayout rather than an included toolbar binding, so its contents are reached
   * through this container.
   */
  @NonNull
  public final RelativeLayout rlToolBar;

  @NonNull
  public final Spinner spLogCallReason;

  private FragmentLogCallBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSaveCall,
      @NonNull EditText etComments, @NonNull RelativeLayout rlRiderProfileFullLayout,
      @NonNull RelativeLayout rlToolBar, @NonNull Spinner spLogCallReason) {
    this.rootView = rootView;
    this.btnSaveCall = btnSaveCall;
    this.etComments = etComments;
    this.rlRiderProfileFullLayout = rlRiderProfileFullLayout;
    this.rlToolBar = rlToolBar;
    this.spLogCallReason = spLogCallReason;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the layout's root comes back; a true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_log_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogCallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_save_call;
      // id is set before each lookup so the message after the block can name whichever view was
      // missing.
      Button btnSaveCall = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveCall == null) {
        break missingId;
      }

      // The mixed-case id et_Comments must match the layout exactly for this lookup to succeed.
      id = R.id.et_Comments;
      EditText etComments = ViewBindings.findChildViewById(rootView, id);
      if (etComments == null) {
        break missingId;
      }

      // Taken from the root by cast, with no lookup, no null check and no change to id.
      RelativeLayout rlRiderProfileFullLayout = (RelativeLayout) rootView;

      id = R.id.rl_tool_bar;
      RelativeLayout rlToolBar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolBar == null) {
        break missingId;
      }

      id = R.id.sp_log_call_reason;
      Spinner spLogCallReason = ViewBindings.findChildViewById(rootView, id);
      if (spLogCallReason == null) {
        break missingId;
      }

      return new FragmentLogCallBinding((RelativeLayout) rootView, btnSaveCall, etComments,
          rlRiderProfileFullLayout, rlToolBar, spLogCallReason);
    }
    // Reached after a failed check; id names the missing view, for example R.id.sp_log_call_reason
    // when only the spinner is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
