/*
 * Applies Helvetica Neue typefaces from the app's assets to TextView, Button and EditText widgets
 * through static setters. initialize must be called with a Context first; until then no setter can
 * load a font and the widget is left as it was. Each weight is loaded on the first setter that
 * needs it and cached in a static field. The TextView, Button and EditText variants of that weight
 * share the field, so later calls reuse one Typeface. Exceptions while loading or applying a font
 * are printed and reported to Crashlytics as non-fatal instead of being thrown, and the widget's
 * typeface stays unchanged.
 */
package com.garlafen.dtdc.riderapp.utils.fontsHelper;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;

public class TypeFaceHelveticaNeue {

    /**
     * Source of the AssetManager used to load fonts; it is null until initialize runs, and while
     * it is null no uncached font can be loaded.
     */
    private static Context context;
    /**
     * Cached regular weight, filled by whichever of setHelveticaNeue, setHelveticaNeueButton or
     * setHelveticaNeueEditText runs first and reused by the other two; the six fields below follow
     * the same pattern for their weights.
     */
    private static Typeface HelveticaNeue;
    private static Typeface HelveticaNeueBlackCondensed;
    private static Typeface HelveticaNeueBold;
    private static Typeface HelveticaNeueItalic;
    private static Typeface HelveticaNeueLight;
    private static Typeface HelveticaNeueMedium;
    private static Typeface HelveticaNeueThin;
    /**
     * Folder prefix relative to the assets root; joined with a file name it gives paths such as
     * fonts/HelveticaNeue/HelveticaNeue-Bold.ttf.
     */
    private static String HelveticaNeueFilePath = "fonts/HelveticaNeue/";

    /**
     * Only stores the reference and loads nothing, so fonts are read from assets later, on first
     * use; calling it again changes the context only for fonts not yet cached.
     */
    public static void initialize(Context context_local) {
        context = context_local;
    }


    /**
     * Sets the regular weight on a TextView, loading it first if no earlier call has cached it.
     */
    public static void setHelveticaNeue(TextView textView) {
        try {
            // Skipped once the font is cached, so after one successful load the asset is not read
            // again; if createFromAsset throws, the field stays null and the next call tries
            // again.
            if (context != null && HelveticaNeue == null)
                HelveticaNeue = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue.ttf"); // create font once

            // A null view is tolerated: the font is still loaded and cached above, but nothing is
            // applied.
            if (HelveticaNeue != null && textView != null) {
                textView.setTypeface(HelveticaNeue);    // use font
            }
        } catch (Exception e) {
            // Logged and reported rather than rethrown, so an exception while loading or applying
            // the font does not reach the caller.
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Each of the three BlackCondensed setters carries its own copy of the file name
     * HelveticaNeue-BlackCond.ttf; they must stay identical, or the cached face would depend on
     * which setter ran first.
     */
    public static void setHelveticaNeueBlackCondensed(TextView textView) {
        try {
            if (context != null && HelveticaNeueBlackCondensed == null)
                HelveticaNeueBlackCondensed = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-BlackCond.ttf"); // create font once

            if (HelveticaNeueBlackCondensed != null && textView != null) {
                textView.setTypeface(HelveticaNeueBlackCondensed);    // use font
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Bold weight, shared through HelveticaNeueBold; for example, calling this first with a null
     * view still caches the font, and setHelveticaNeueBoldButton then reuses it.
     */
    public static void setHelveticaNeueBold(TextView textView) {
        try {
            if (context != null && HelveticaNeueBold == null)
                HelveticaNeueBold = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Bold.ttf"); // create font once

            if (HelveticaNeueBold != null && textView != null) {
                textView.setTypeface(HelveticaNeueBold);    // use font
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Italic is loaded from its own file, HelveticaNeue-Italic.ttf, and cached as a separate
     * Typeface.
     */
    public static void setHelveticaNeueItalic(TextView textView) {
        try {
            if (context != null && HelveticaNeueItalic == null)
                HelveticaNeueItalic = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Italic.ttf"); // create font once

            if (HelveticaNeueItalic != null && textView != null) {
                textView.setTypeface(HelveticaNeueItalic);    // use font
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Light weight, cached in HelveticaNeueLight and shared with setHelveticaNeueLightButton and
     * setHelveticaNeueLightButtonEditText.
     */
    public static void setHelveticaNeueLight(TextView textView) {
        try {
            if (context != null && HelveticaNeueLight == null)
                HelveticaNeueLight = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Light.ttf"); // create font once

            if (HelveticaNeueLight != null && textView != null) {
                textView.setTypeface(HelveticaNeueLight);    // use font
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Medium weight; it follows the same load-once, null-tolerant flow as the other TextView
     * setters.
     */
    public static void setHelveticaNeueMedium(TextView textView) {
        try {
            if (context != null && HelveticaNeueMedium == null)
                HelveticaNeueMedium = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Medium.ttf"); // create font once

            if (HelveticaNeueMedium != null && textView != null) {
                textView.setTypeface(HelveticaNeueMedium);    // use font
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Thin weight; if initialize has not run, context is null, the font is not loaded and the view
     * keeps its current typeface.
     */
    public static void setHelveticaNeueThin(TextView textView) {
        try {
            if (context != null && HelveticaNeueThin == null)
                HelveticaNeueThin = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Thin.ttf"); // create font once

            if (HelveticaNeueThin != null && textView != null) {
                textView.setTypeface(HelveticaNeueThin);    // use font
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /* Button fonts Code starts from here*/

    public static void setHelveticaNeueButton(Button button) {
        // Button variant of the regular weight; it checks and fills the same HelveticaNeue field
        // as setHelveticaNeue, so whichever runs first pays for the asset load. Because Button
        // extends TextView, it applies the same face the TextView setter would.
        try {
            if (context != null && HelveticaNeue == null)
                HelveticaNeue = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue.ttf"); // create font once

            if (HelveticaNeue != null && button != null) {
                button.setTypeface(HelveticaNeue);    // use font
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Black condensed for a Button; it reuses the face in HelveticaNeueBlackCondensed if the
     * TextView or EditText variant already loaded it.
     */
    public static void setHelveticaNeueBlackCondensedButton(Button button) {
        try {
            if (context != null && HelveticaNeueBlackCondensed == null)
                HelveticaNeueBlackCondensed = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-BlackCond.ttf"); // create font once

            if (HelveticaNeueBlackCondensed != null && button != null) {
                button.setTypeface(HelveticaNeueBlackCondensed);    // use font
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Bold for a Button; exceptions from createFromAsset or setTypeface are reported and
     * swallowed, so the caller gets no signal that styling failed.
     */
    public static void setHelveticaNeueBoldButton(Button button) {
        try {
            if (context != null && HelveticaNeueBold == null)
                HelveticaNeueBold = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Bold.ttf"); // create font once

            if (HelveticaNeueBold != null && button != null) {
                button.setTypeface(HelveticaNeueBold);    // use font
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Italic for a Button, reusing HelveticaNeueItalic if any earlier setter loaded it.
     */
    public static void setHelveticaNeueItalicButton(Button button) {
        try {
            if (context != null && HelveticaNeueItalic == null)
                HelveticaNeueItalic = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Italic.ttf"); // create font once

            if (HelveticaNeueItalic != null && button != null) {
                button.setTypeface(HelveticaNeueItalic);    // use font
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Light weight for a Button; a null button skips only the setTypeface step, not the load.
     */
    public static void setHelveticaNeueLightButton(Button button) {
        try {
            if (context != null && HelveticaNeueLight == null)
                HelveticaNeueLight = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Light.ttf"); // create font once

            if (HelveticaNeueLight != null && button != null) {
                button.setTypeface(HelveticaNeueLight);    // use font
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Medium weight for a Button via the shared HelveticaNeueMedium cache.
     */
    public static void setHelveticaNeueMediumButton(Button button) {
        try {
            if (context != null && HelveticaNeueMedium == null)
                HelveticaNeueMedium = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Medium.ttf"); // create font once

            if (HelveticaNeueMedium != null && button != null) {
                button.setTypeface(HelveticaNeueMedium);    // use font
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Thin weight for a Button via the shared HelveticaNeueThin cache; it does nothing before
     * initialize.
     */
    public static void setHelveticaNeueThinButton(Button button) {
        try {
            if (context != null && HelveticaNeueThin == null)
                HelveticaNeueThin = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Thin.ttf"); // create font once

            if (HelveticaNeueThin != null && button != null) {
                button.setTypeface(HelveticaNeueThin);    // use font
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /* EditText fonts Code starts from here*/

    public static void setHelveticaNeueEditText(EditText editText) {
        // EditText variant of the regular weight, sharing HelveticaNeue with the TextView and
        // Button setters; EditText is also a TextView, so the applied face matches theirs.
        try {
            if (context != null && HelveticaNeue == null)
                HelveticaNeue = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue.ttf"); // create font once

            if (HelveticaNeue != null && editText != null) {
                editText.setTypeface(HelveticaNeue);    // use font
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Black condensed for an EditText, loading HelveticaNeue-BlackCond.ttf only if no other
     * variant has cached it.
     */
    public static void setHelveticaNeueBlackCondensedEditText(EditText editText) {
        try {
            if (context != null && HelveticaNeueBlackCondensed == null)
                HelveticaNeueBlackCondensed = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-BlackCond.ttf"); // create font once

            if (HelveticaNeueBlackCondensed != null && editText != null) {
                editText.setTypeface(HelveticaNeueBlackCondensed);    // use font
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Bold for an EditText through the shared HelveticaNeueBold cache.
     */
    public static void setHelveticaNeueBoldEditText(EditText editText) {
        try {
            if (context != null && HelveticaNeueBold == null)
                HelveticaNeueBold = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Bold.ttf"); // create font once

            if (HelveticaNeueBold != null && editText != null) {
                editText.setTypeface(HelveticaNeueBold);    // use font
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Italic for an EditText, loaded from HelveticaNeue-Italic.ttf under the folder in
     * HelveticaNeueFilePath.
     */
    public static void setHelveticaNeueItalicEditText(EditText editText) {
        try {
            if (context != null && HelveticaNeueItalic == null)
                HelveticaNeueItalic = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Italic.ttf"); // create font once

            if (HelveticaNeueItalic != null && editText != null) {
                editText.setTypeface(HelveticaNeueItalic);    // use font
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Takes an EditText and applies the Light weight from the HelveticaNeueLight cache it shares
     * with setHelveticaNeueLight and setHelveticaNeueLightButton.
     */
    public static void setHelveticaNeueLightButtonEditText(EditText editText) {
        try {
            if (context != null && HelveticaNeueLight == null)
                HelveticaNeueLight = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Light.ttf"); // create font once

            if (HelveticaNeueLight != null && editText != null) {
                editText.setTypeface(HelveticaNeueLight);    // use font
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Medium weight for an EditText via the shared HelveticaNeueMedium cache.
     */
    public static void setHelveticaNeueMediumEditText(EditText editText) {
        try {
            if (context != null && HelveticaNeueMedium == null)
                HelveticaNeueMedium = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Medium.ttf"); // create font once

            if (HelveticaNeueMedium != null && editText != null) {
                editText.setTypeface(HelveticaNeueMedium);    // use font
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Thin weight for an EditText; like every setter here it returns nothing and reports a failure
     * only through the printed stack trace and Crashlytics.
     */
    public static void setHelveticaNeueThinEditText(EditText editText) {
        try {
            if (context != null && HelveticaNeueThin == null)
                HelveticaNeueThin = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Thin.ttf"); // create font once

            if (HelveticaNeueThin != null && editText != null) {
                editText.setTypeface(HelveticaNeueThin);    // use font
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

}
