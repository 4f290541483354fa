/*
 * Binds LocaleActivity's ten view fields by id and wires two click handlers through
 * DebouncingOnClickListener. The toolbar back view calls onClick and the confirm button calls
 * confirmLocale. The two views with listeners are also kept in private fields, so unbind can
 * detach their listeners after nulling the activity's fields. unbind works once; a second call
 * throws IllegalStateException.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class LocaleActivity_ViewBinding implements Unbinder {
    private LocaleActivity target;

    /**
     * Held only so unbind can clear listeners; the confirm button has no activity field at all.
     */
    private View ivToolbarBackViewRef;
    private View btnLocaleConfirmViewRef;

    public LocaleActivity_ViewBinding(LocaleActivity target) {
        // The activity-only constructor searches from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public LocaleActivity_ViewBinding(final LocaleActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler; the description names both in
        // the error thrown if the id is missing.
        view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onClick'");
        target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", LinearLayout.class);
        ivToolbarBackViewRef = view;
        // The debouncing listener drops a click that arrives right after another, so a quick
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.tvToolbarLabel = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_label, "field 'tvToolbarLabel'", TextView.class);
        target.ivToolbarSearch = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_search, "field 'ivToolbarSearch'", SearchView.class);
        target.tvToolbarScanCount = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_scan_count, "field 'tvToolbarScanCount'", TextView.class);
        target.ivToolbarRefresh = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_refresh, "field 'ivToolbarRefresh'", ImageView.class);
        target.ivToolbarSearchByScan = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_search_by_scan, "field 'ivToolbarSearchByScan'", ImageView.class);
        target.llAllIcons = Utils.findRequiredViewAsType(source, R.id.ll_all_icons, "field 'llAllIcons'", LinearLayout.class);
        target.rlToolbarHolder = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_holder, "field 'rlToolbarHolder'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvLocale = Utils.findRequiredViewAsType(source, R.id.rv_locale, "field 'rvLocale'", RecyclerView.class);
        // Found only to attach its click handler; nothing on the activity stores it.
        view = Utils.findRequiredView(source, R.id.btn_locale_confirm, "method 'confirmLocale'");
        btnLocaleConfirmViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmLocale();
            }
        });
    }

    @Override
    public void unbind() {
        LocaleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first so a repeated unbind hits the throw above.
        this.target = null;

        target.ivToolbarBack = null;
        target.tvToolbarLabel = null;
        target.ivToolbarSearch = null;
        target.tvToolbarScanCount = null;
        target.ivToolbarRefresh = null;
        target.ivToolbarSearchByScan = null;
        target.llAllIcons = null;
        target.rlToolbarHolder = null;
        target.toolbar = null;
        target.rvLocale = null;

        // Listeners are removed so these views stop holding the anonymous classes that reference
        // the activity.
        ivToolbarBackViewRef.setOnClickListener(null);
        ivToolbarBackViewRef = null;
        btnLocaleConfirmViewRef.setOnClickListener(null);
        btnLocaleConfirmViewRef = null;
    }
}
