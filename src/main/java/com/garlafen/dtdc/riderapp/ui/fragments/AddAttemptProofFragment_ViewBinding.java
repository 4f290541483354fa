/*
 * Binds an AddAttemptProofFragment to nine views in its layout. Only the placeholder gets a
 * listener, a debounced click that calls the fragment's onClick with the tapped view. unbind nulls
 * all nine fields and removes that one listener, and it throws if called a second time.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class AddAttemptProofFragment_ViewBinding implements Unbinder {
  private AddAttemptProofFragment target;

  /**
   * The placeholder is the only view with a listener to remove in unbind, so it is the only view
   * kept here.
   */
  private View placeholderView;

  @UiThread
  public AddAttemptProofFragment_ViewBinding(final AddAttemptProofFragment target, View source) {
    this.target = target;

    View view;
    // Ids come from two R classes, the imported one and io.garlafen.fieldops.R. Each must name a
    // view present in source, or the lookup throws.
    target.btnSaveProof = Utils.findRequiredViewAsType(source, R.id.btn_proof_added_save, "field 'btnSaveProof'", Button.class);
    target.ivAttemptProofImage = Utils.findRequiredViewAsType(source, io.garlafen.fieldops.R.id.iv_attempt_proof, "field 'ivAttemptProofImage'", ImageView.class);
    target.etComments = Utils.findRequiredViewAsType(source, R.id.et_attempt_proof_comments, "field 'etComments'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, io.garlafen.fieldops.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // castView after findRequiredView lets the same reference receive the listener. A view with
    // this id that is not a LinearLayout throws at castView.
    view = Utils.findRequiredView(source, io.garlafen.fieldops.R.id.view_attempt_proof_placeholder, "field 'placeholder' and method 'onClick'");
    target.placeholder = Utils.castView(view, io.garlafen.fieldops.R.id.view_attempt_proof_placeholder, "field 'placeholder'", LinearLayout.class);
    placeholderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAddAttemptProofParentLayout = Utils.findRequiredViewAsType(source, R.id.ll_add_attempt_proof_parent_layout, "field 'llAddAttemptProofParentLayout'", LinearLayout.class);
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_add_attempt_proof_photo, "field 'llPhoto'", LinearLayout.class);
    // btnSkipPodProof and btnSaveProof get no click listener from this binding.
    target.btnSkipPodProof = Utils.findRequiredViewAsType(source, R.id.btnSkipPodProof, "field 'btnSkipPodProof'", Button.class);
    target.tvClickToCamera = Utils.findRequiredViewAsType(source, R.id.tvClickToCamera, "field 'tvClickToCamera'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAttemptProofFragment target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSaveProof = null;
    target.ivAttemptProofImage = null;
    target.etComments = null;
    target.toolbar = null;
    target.placeholder = null;
    target.llAddAttemptProofParentLayout = null;
    target.llPhoto = null;
    target.btnSkipPodProof = null;
    target.tvClickToCamera = null;

    // The listener is cleared through the saved view because target.placeholder was already nulled
    // above. The listener holds the fragment through target, so removing it means the view no
    // longer keeps the fragment reachable.
    placeholderView.setOnClickListener(null);
    placeholderView = null;
  }
}
