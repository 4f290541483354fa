/*
 * Lets the user pick an app language from a fixed list shown in a RecyclerView. onCreate binds
 * views, titles the toolbar, fills the list and attaches a touch listener. A tap maps the tapped
 * label to a language code, applies it through LocaleHelper, records analytics, stores the code
 * under current_locale and redraws the toolbar title from the returned context. Every exit (system
 * back, toolbar back or confirm) goes through onBackPressed, which opens MainLandingActivity and
 * finishes this screen.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.adapters.LocalePickerAdapter;
import com.garlafen.dtdc.riderapp.interfaces.RecyclerClickListener;
import com.garlafen.dtdc.riderapp.listeners.RecyclerTouchListener;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.locale.LocaleHelper;

import java.util.ArrayList;

public class LocaleActivity extends RiderActivity {

    private Unbinder unbinder;
    /**
     * Null until clearLocaleList first runs. Its order must match the adapter's rows, because taps
     * look labels up by position.
     */
    private ArrayList<String> locales = null;

    @BindView(R.id.iv_toolbar_back)
    LinearLayout ivToolbarBack;

    @BindView(R.id.tv_toolbar_label)
    TextView tvToolbarLabel;

    @BindView(R.id.iv_toolbar_search)
    SearchView ivToolbarSearch;

    @BindView(R.id.tv_toolbar_scan_count)
    TextView tvToolbarScanCount;

    @BindView(R.id.iv_toolbar_refresh)
    ImageView ivToolbarRefresh;

    @BindView(R.id.iv_toolbar_search_by_scan)
    ImageView ivToolbarSearchByScan;

    @BindView(R.id.ll_all_icons)
    LinearLayout llAllIcons;

    @BindView(R.id.rl_toolbar_holder)
    RelativeLayout rlToolbarHolder;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rv_locale)
    RecyclerView rvLocale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locale);
        // Kept so onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this);
        // Views must be bound before these helpers touch them, and the list must exist before any
        // tap can index it.
        setupToolbar();
        setupLocaleList();
        setupClickListener();
    }

    private void setupToolbar() {
        tvToolbarLabel.setText(getString(R.string.locale_picker_screen_title));
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Each base context this activity receives is passed through LocaleHelper.onAttach before
        // the framework attaches it.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    private void setupClickListener() {
        rvLocale.addOnItemTouchListener(new RecyclerTouchListener(this, rvLocale, new RecyclerClickListener() {
            @Override
            public void onClick(View view, final int position) {
                RiderUtils.getSharedPrefs(LocaleActivity.this).getString("current_locale", "");
                // The position comes from RecyclerTouchListener and indexes the same list instance
                // handed to LocalePickerAdapter.
                String selectedLocale = locales.get(position);
                // Language code that gets persisted; English is the fallback
                String localeCode = "en";
                // Assigned in every branch, including default, so updateViews always receives a
                // context.
                Context context;

                // The loader is shown before the switch and removed only after the preference is
                // written, all on this thread.
                RiderUtils.showLoader(LocaleActivity.this);
                // Labels must equal the addLocales entries exactly. An unmatched label keeps code
                // en and reuses this activity as the context.
                switch (selectedLocale) {
                    // Each language branch passes one code to LocaleHelper.setLocale and
                    // setUserProperty, and logs change_locale_event with a one-entry bundle. The
                    // other branches also copy that code into localeCode, while this one leaves
                    // the initial en.
                    case "English":
                        Log.e("hello", "changing locale to english");
                        context = LocaleHelper.setLocale(LocaleActivity.this, "en");

                        //Set english here.
                        setUserProperty("current_langauge", "en");
                        Bundle englishLocaleBundle = new Bundle();
                        englishLocaleBundle.putString("english", "changing locale to english");
                        eventLog("change_locale_event", englishLocaleBundle);
                        break;

                    case "\u0939\u093f\u0928\u094d\u0926\u0940":
                        Log.e("hello", "changing locale to hindi");
                        localeCode = "hi";
                        context = LocaleHelper.setLocale(LocaleActivity.this, "hi");

                        //Set hindi here.
                        setUserProperty("current_langauge", "hi");
                        Bundle hindiLocaleBundle = new Bundle();
                        hindiLocaleBundle.putString("hindi", "changing locale to hindi");
                        eventLog("change_locale_event", hindiLocaleBundle);
                        break;

                    case "\u0639\u0631\u0628\u0649":
                        Log.e("hello", "changing locale to Arabic");
                        localeCode = "ar";
                        context = LocaleHelper.setLocale(LocaleActivity.this, "ar");

                        //Set arabic here.
                        setUserProperty("current_langauge", "ar");
                        Bundle arabicLocaleBundle = new Bundle();
                        arabicLocaleBundle.putString("arabic", "changing locale to arabic");
                        eventLog("change_locale_event", arabicLocaleBundle);
                        break;

                    case "\u05e2\u05d1\u05e8\u05d9\u05ea":
                        Log.e("hello", "changing locale to hebrew");
                        // The same iw code is used for the stored preference, setLocale and the
                        // user property.
                        localeCode = "iw";
                        context = LocaleHelper.setLocale(LocaleActivity.this, "iw");

                        //Set hebrew here.
                        setUserProperty("current_langauge", "iw");
                        Bundle hebrewLocaleBundle = new Bundle();
                        hebrewLocaleBundle.putString("hebrew", "changing locale to hebrew");
                        eventLog("change_locale_event", hebrewLocaleBundle);
                        break;

                    case "Indonesian":
                        Log.e("hello", "changing locale to Indonesian");
                        localeCode = "id";
                        context = LocaleHelper.setLocale(LocaleActivity.this, "id");

                        //Set indonesian here.
                        setUserProperty("current_langauge", "id");
                        Bundle indonesianLocaleBundle = new Bundle();
                        indonesianLocaleBundle.putString("indonesian", "changing locale to indonesian");
                        eventLog("change_locale_event", indonesianLocaleBundle);
                        break;

                    default:
                        // No locale change here; the title is simply redrawn from this activity's
                        // current resources.
                        context = LocaleActivity.this;
                        break;
                }

                // The static field gets the display label and the preference gets the code; for
                // the English row these are English and en.
                Const.CURRENT_LOCALE = selectedLocale;
                RiderUtils.getSharedPrefEditor(LocaleActivity.this).putString("current_locale", localeCode).apply();
                Log.d("currentLocale", "current_locale");
                RiderUtils.removeLoader(LocaleActivity.this);
                // Only the toolbar title is reread from the returned context; no other view is
                // updated here.
                updateViews(context);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
    }

    private void updateViews(Context context) {
        // Strings come from the given context's resources rather than the activity's, so the title
        // uses the locale that setLocale returned.
        Resources resources = context.getResources();
        tvToolbarLabel.setText(resources.getString(R.string.locale_picker_screen_title));
    }

    private void setupLocaleList() {
        // Clearing first keeps a repeated call from adding the five labels twice.
        clearLocaleList();
        addLocales();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvLocale.setLayoutManager(linearLayoutManager);
        LocalePickerAdapter localePickerAdapter = new LocalePickerAdapter(this, locales);
        rvLocale.setAdapter(localePickerAdapter);
    }

    private void addLocales() {
        // The order here fixes the row positions the click handler indexes.
        locales.add("English");
        locales.add("\u0939\u093f\u0928\u094d\u0926\u0940");
        locales.add("\u05e2\u05d1\u05e8\u05d9\u05ea");
        locales.add("\u0639\u0631\u0628\u0649");
        locales.add("Indonesian");
    }

    private void clearLocaleList() {
        if (locales == null) {
            locales = new ArrayList<>();
        } else {
            locales.clear();
        }
    }

    @OnClick(R.id.iv_toolbar_back)
    public void onClick() {
        // onBackPressed starts MainLandingActivity and calls finish, but this method keeps
        // running, so the analytics event below is still logged.
        this.onBackPressed();
        Bundle bundle = new Bundle();
        bundle.putString("toolbar_back","toolbar_back");
        eventLog("toolbar_back_event", bundle);
    }

    @OnClick(R.id.btn_locale_confirm)
    public void confirmLocale() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Guard in case binding never set the unbinder.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back never returns to a previous screen: it starts MainLandingActivity and finishes
        // without calling super.
        startActivity(new Intent(this, MainLandingActivity.class));
        this.finish();
    }

}
