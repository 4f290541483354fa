/*
 * Links SignatureFragment's annotated fields to the views with matching ids in its layout, and
 * sends clicks on the reset icon and the done button to onClearClick and onSignatureBtnClick. The
 * constructor fills the fields and attaches the listeners; unbind undoes both and can run only
 * once.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.garlafen.dtdc.riderapp.R;

public class SignatureFragment_ViewBinding implements Unbinder {
  private SignatureFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was attached to.
   */
  private View viewClearRefresh;

  private View viewSignatureDone;

  public SignatureFragment_ViewBinding(final SignatureFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.signaturePad = Utils.findRequiredViewAsType(source, R.id.signature_pad, "field 'signaturePad'", SignaturePad.class);
    // A required lookup throws if the id is missing, and the message names both the field and the
    // method bound to it.
    View view = Utils.findRequiredView(source, R.id.iv_toolbar_refresh, "field 'imgSignatureRefresh' and method 'onClearClick'");
    target.imgSignatureRefresh = Utils.castView(view, R.id.iv_toolbar_refresh, "field 'imgSignatureRefresh'", ImageView.class);
    viewClearRefresh = view;
    // DebouncingOnClickListener filters rapid repeated clicks before passing one on to the
    // fragment method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_signature_done, "field 'btnSignatureDone' and method 'onSignatureBtnClick'");
    target.btnSignatureDone = Utils.castView(view, R.id.btn_signature_done, "field 'btnSignatureDone'", Button.class);
    viewSignatureDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignatureBtnClick();
      }
    });
    target.mainLinear = Utils.findRequiredViewAsType(source, R.id.fragment_signature_parent_layout, "field 'mainLinear'", LinearLayout.class);
    target.signatureRelative = Utils.findRequiredViewAsType(source, R.id.rl_signature_relative, "field 'signatureRelative'", RelativeLayout.class);
    target.rlSignatureMain = Utils.findRequiredViewAsType(source, R.id.rl_signature, "field 'rlSignatureMain'", RelativeLayout.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
  }

  @Override
  public void unbind() {
    SignatureFragment target = this.target;
    // A second call throws because target is cleared on the first call, which marks the bindings
    // as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.signaturePad = null;
    target.imgSignatureRefresh = null;
    target.btnSignatureDone = null;
    target.mainLinear = null;
    target.signatureRelative = null;
    target.rlSignatureMain = null;
    target.tvSignature = null;

    // Detaching the listeners keeps the views from holding references to the fragment after
    // unbinding.
    viewClearRefresh.setOnClickListener(null);
    viewClearRefresh = null;
    viewSignatureDone.setOnClickListener(null);
    viewSignatureDone = null;
  }
}
