/*
 * Binds IntroActivity's vpIntro field to the ViewPager with id vp_intro, searching the window's
 * decor view unless a source view is given. unbind clears the field once; a second call throws
 * IllegalStateException.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class IntroActivity_ViewBinding implements Unbinder {
    private IntroActivity target;

    public IntroActivity_ViewBinding(IntroActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public IntroActivity_ViewBinding(IntroActivity target, View source) {
        this.target = target;

        // Throws if vp_intro is missing or is not a ViewPager.
        target.vpIntro = Utils.findRequiredViewAsType(source, R.id.vp_intro, "field 'vpIntro'", ViewPager.class);
    }

    @Override
    public void unbind() {
        IntroActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpIntro = null;
    }
}
