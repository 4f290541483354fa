/*
 * Binds the views of an AddAttemptProofFragment layout to the fragment's fields and wires two
 * click handlers, in the Butter Knife binding style. The constructor looks up each view by
 * resource id inside the given source view, requiring it to exist with the expected type, and
 * attaches debouncing listeners that forward to the fragment's onClick and onChangeMediaClick.
 * unbind reverses this: it clears every bound field and both listeners, and it can succeed only
 * once per binding.
 */
package com.garlafen.dtdc.riderapp.features.attemptProof.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class AddAttemptProofFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the binding as already
     * cleared.
     */
    private AddAttemptProofFragment target;

    /**
     * Holds the placeholder view so unbind can remove its click listener.
     */
    private View view7f0908dc;

    /**
     * Holds the change-media view, which has no field on the fragment, so its listener can still
     * be removed in unbind.
     */
    private View view7f0906f7;

    public AddAttemptProofFragment_ViewBinding(final AddAttemptProofFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class; the quoted text names the field in that error message.
        target.btnSaveProof = Utils.findRequiredViewAsType(source, R.id.btn_proof_added_save, "field 'btnSaveProof'", Button.class);
        target.ivAttemptProofImage = Utils.findRequiredViewAsType(source, R.id.iv_attempt_proof, "field 'ivAttemptProofImage'", ImageView.class);
        target.imageProofTextView = Utils.findRequiredViewAsType(source, R.id.imageProofText, "field 'imageProofTextView'", TextView.class);
        target.etComments = Utils.findRequiredViewAsType(source, R.id.et_attempt_proof_comments, "field 'etComments'", EditText.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The placeholder is both a field and a click target, so the raw View is fetched once,
        // cast for the field, and reused for the listener.
        View view = Utils.findRequiredView(source, R.id.view_attempt_proof_placeholder, "field 'placeholder' and method 'onClick'");
        target.placeholder = Utils.castView(view, R.id.view_attempt_proof_placeholder, "field 'placeholder'", LinearLayout.class);
        view7f0908dc = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive within a short window, so
        // rapid taps reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llAddAttemptProofParentLayout = Utils.findRequiredViewAsType(source, R.id.ll_add_attempt_proof_parent_layout, "field 'llAddAttemptProofParentLayout'", LinearLayout.class);
        target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_add_attempt_proof_photo, "field 'llPhoto'", LinearLayout.class);
        target.tvVideoMedia = Utils.findRequiredViewAsType(source, R.id.tvVideoMedia, "field 'tvVideoMedia'", TextView.class);
        target.tvImageMedia = Utils.findRequiredViewAsType(source, R.id.tvImageMedia, "field 'tvImageMedia'", TextView.class);
        target.rvVideoMedia = Utils.findRequiredViewAsType(source, R.id.rvVideoMedia, "field 'rvVideoMedia'", RecyclerView.class);
        target.rvImageMedia = Utils.findRequiredViewAsType(source, R.id.rvImageMedia, "field 'rvImageMedia'", RecyclerView.class);
        target.scMultimediaView = Utils.findRequiredViewAsType(source, R.id.sc_add_attempt_proof_photo, "field 'scMultimediaView'", NestedScrollView.class);
        target.rootLayoutImageProof = Utils.findRequiredViewAsType(source, R.id.rootLayoutImageProof, "field 'rootLayoutImageProof'", LinearLayout.class);
        target.btnSkipPodProof = Utils.findRequiredViewAsType(source, R.id.btnSkipPodProof, "field 'btnSkipPodProof'", Button.class);
        target.tvClickToCamera = Utils.findRequiredViewAsType(source, R.id.tvClickToCamera, "field 'tvClickToCamera'", TextView.class);
        // Only a listener is bound here because tvChangeMedia has no fragment field; the view
        // variable is reused for it.
        view = Utils.findRequiredView(source, R.id.tvChangeMedia, "method 'onChangeMediaClick'");
        view7f0906f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeMediaClick();
            }
        });
    }

    @Override
    public void unbind() {
        AddAttemptProofFragment target = this.target;
        // A second unbind call fails fast with IllegalStateException because target was nulled on
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so the binding holds no reference to the fragment
        // afterwards even if a later line throws.
        this.target = null;

        target.btnSaveProof = null;
        target.ivAttemptProofImage = null;
        target.imageProofTextView = null;
        target.etComments = null;
        target.toolbar = null;
        target.placeholder = null;
        target.llAddAttemptProofParentLayout = null;
        target.llPhoto = null;
        target.tvVideoMedia = null;
        target.tvImageMedia = null;
        target.rvVideoMedia = null;
        target.rvImageMedia = null;
        target.scMultimediaView = null;
        target.rootLayoutImageProof = null;
        target.btnSkipPodProof = null;
        target.tvClickToCamera = null;

        // Removing the listeners stops these views from forwarding clicks to the fragment once it
        // has been unbound.
        view7f0908dc.setOnClickListener(null);
        view7f0908dc = null;
        view7f0906f7.setOnClickListener(null);
        view7f0906f7 = null;
    }
}
