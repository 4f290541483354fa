package com.garlafen.dtdc.riderapp.utils.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.Locale;

/**
 * Applies the language the rider chose to a context's resources and remembers it, so that every
 * context attached later (application, activities) starts in that language.
 */
public class LocaleHelper {

    private static final String SELECTED_LANGUAGE = "LOCALE_HELPER_SELECTED_LANGUAGE";

    /**
     * The context in the remembered language, or the device language when none was chosen.
     */
    public static Context onAttach(Context context) {
        return onAttach(context, Locale.getDefault().getLanguage());
    }

    public static Context onAttach(Context context, String defaultLanguage) {
        String language = RiderUtils.getSharedPrefs(context).getString(SELECTED_LANGUAGE, defaultLanguage);
        return setLocale(context, language);
    }

    /**
     * Remembers the language (a code such as "en", "hi", "iw") and switches the context's resources
     * to it; the returned context carries the new configuration.
     */
    @SuppressWarnings("deprecation")
    public static Context setLocale(Context context, String language) {
        RiderUtils.getSharedPrefs(context).edit().putString(SELECTED_LANGUAGE, language).apply();

        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context.createConfigurationContext(configuration);
    }
}
