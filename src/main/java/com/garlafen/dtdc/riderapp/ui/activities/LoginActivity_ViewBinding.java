/*
 * Binds LoginActivity's fifteen view fields by id and wires three callbacks. The login button
 * calls onLogin, the forgot-password text calls loadForgotPassFrag, and each text change in the
 * password field calls onTextChanged. Views with callbacks are kept in private fields, together
 * with the TextWatcher, so unbind can remove exactly the listeners it added. unbind nulls the
 * activity fields, then detaches the listeners; a second call throws IllegalStateException.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View btLoginViewRef;
    private View etPassViewRef;
    /**
     * The same instance must reach removeTextChangedListener, so it is stored rather than
     * recreated.
     */
    private TextWatcher etPassTextWatcher;
    private View tvForgotPassViewRef;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // The activity-only constructor searches from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onLogin'");
        target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
        btLoginViewRef = view;
        // Debounced, so rapid repeat taps on the login button call onLogin once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.et_login_pass, "field 'etPass' and method 'onTextChanged'");
        target.etPass = Utils.castView(view, R.id.et_login_pass, "field 'etPass'", EditText.class);
        etPassViewRef = view;
        // Only onTextChanged forwards; the before and after hooks are empty. The activity is
        // therefore called once per edit, with no text or range arguments.
        etPassTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged();
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(etPassTextWatcher);
        // The remaining lookups have no listener; each throws if its id is missing or the view is
        // of another type.
        target.tilLoginPass = Utils.findRequiredViewAsType(source, R.id.til_login_pass, "field 'tilLoginPass'", TextInputLayout.class);
        target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_login_username, "field 'etUsername'", EditText.class);
        target.linearUsernameHolder = Utils.findRequiredViewAsType(source, R.id.ll_login_username_holder, "field 'linearUsernameHolder'", LinearLayout.class);
        target.linearPasswordHolder = Utils.findRequiredViewAsType(source, R.id.ll_login_pass_holder, "field 'linearPasswordHolder'", LinearLayout.class);
        target.mainRelative = Utils.findRequiredViewAsType(source, R.id.ll_login_main_holder, "field 'mainRelative'", LinearLayout.class);
        target.linearLoginLabelHolder = Utils.findRequiredViewAsType(source, R.id.ll_login_label_holder, "field 'linearLoginLabelHolder'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_forgot_pass, "field 'tvForgotPass' and method 'loadForgotPassFrag'");
        target.tvForgotPass = Utils.castView(view, R.id.tv_forgot_pass, "field 'tvForgotPass'", TextView.class);
        tvForgotPassViewRef = view;
        // Debounced like the login button; a tap calls loadForgotPassFrag.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loadForgotPassFrag();
            }
        });
        target.tvDevSettings = Utils.findRequiredViewAsType(source, R.id.tv_dev_settings, "field 'tvDevSettings'", TextView.class);
        target.frameContainer = Utils.findRequiredViewAsType(source, R.id.frame_fragments_container, "field 'frameContainer'", FrameLayout.class);
        target.linearLayoutInputHolder = Utils.findRequiredViewAsType(source, R.id.ll_login_input_holder, "field 'linearLayoutInputHolder'", LinearLayout.class);
        target.linearLayoutButtonsHolder = Utils.findRequiredViewAsType(source, R.id.ll_login_buttons_holder, "field 'linearLayoutButtonsHolder'", LinearLayout.class);
        target.ivOrgLogo = Utils.findRequiredViewAsType(source, R.id.iv_org_logo, "field 'ivOrgLogo'", ImageView.class);
        target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_login_org_name, "field 'tvOrgName'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first so a repeated unbind hits the throw above.
        this.target = null;

        target.btLogin = null;
        target.etPass = null;
        target.tilLoginPass = null;
        target.etUsername = null;
        target.linearUsernameHolder = null;
        target.linearPasswordHolder = null;
        target.mainRelative = null;
        target.linearLoginLabelHolder = null;
        target.tvForgotPass = null;
        target.tvDevSettings = null;
        target.frameContainer = null;
        target.linearLayoutInputHolder = null;
        target.linearLayoutButtonsHolder = null;
        target.ivOrgLogo = null;
        target.tvOrgName = null;

        // Click listeners are cleared by setting null. The watcher is removed by reference, since
        // a TextView can hold several watchers.
        btLoginViewRef.setOnClickListener(null);
        btLoginViewRef = null;
        ((TextView) etPassViewRef).removeTextChangedListener(etPassTextWatcher);
        etPassTextWatcher = null;
        etPassViewRef = null;
        tvForgotPassViewRef.setOnClickListener(null);
        tvForgotPassViewRef = null;
    }
}
