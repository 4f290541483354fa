/*
 * A base activity that subclasses extend for shared behaviour: it logs each lifecycle step to
 * analytics under the concrete subclass name, and it routes view inflation through ViewPump. It
 * also re-applies the saved locale after configuration changes and handles fragment navigation
 * inside frame_fragments_container. Every switchFragment overload ends in the five-argument
 * version, which sets the screen orientation, pops back to any back-stack entry with the same
 * title, and then adds or replaces the fragment unless one with that tag is already visible. The
 * fragment tag and the back-stack name are the same title string, which is how
 * removeAllFragmentsTillTarget and getCurrentFragment map back-stack entries to fragments.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.data_manager.FirebaseAnalyticsUtils;
import com.garlafen.dtdc.riderapp.data_manager.FirebaseAnalyticsUtilsKt;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.events.TaskCompletedEvent;
import com.garlafen.dtdc.riderapp.features.consolidated_task.ConsolidatedTaskListFragment;
import com.garlafen.dtdc.riderapp.gps.GPSGoogleApi;
import com.garlafen.dtdc.riderapp.interfaces.RiderInterface;
import com.garlafen.dtdc.riderapp.models.SnackBarAction;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.locale.LocaleHelper;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.greenrobot.eventbus.EventBus;

public class RiderActivity extends AppCompatActivity implements RiderInterface, GPSGoogleApi.LocationCallback {

    public String imageLocalPath = "";
    public String kycImageLocalPath = "";
    public String signatureLocalPath = "";
    public String deliveredStatus;
    public String lastRunsheetNumber;
    /**
     * Holds a helper built on this activity until onCreate replaces it with the shared instance
     * from RiderApplication. If that lookup throws, the initial helper stays.
     */
    private DBHelper dbHelper = new DBHelper(RiderActivity.this);
    /**
     * Set in onCreate, but the three analytics helpers below also fetch it when it is still null,
     * so they work even before onCreate has run.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Each lifecycle override passes getClass().getSimpleName(), so a SummaryActivity instance
     * reports "SummaryActivity" rather than "RiderActivity".
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Firebase Analytics
        FirebaseAnalyticsUtilsKt.logEvent(getBaseContext(), FirebaseAnalyticsUtils.Event.SCREEN_RESUME, getClass().getSimpleName(), null);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Firebase Analytics
        FirebaseAnalyticsUtilsKt.logEvent(getBaseContext(), FirebaseAnalyticsUtils.Event.SCREEN_PAUSE, getClass().getSimpleName(), null);
    }

    @Override
    protected void onStart() {
        super.onStart();

        FirebaseAnalyticsUtilsKt.logEvent(getBaseContext(), FirebaseAnalyticsUtils.Event.SCREEN_START, getClass().getSimpleName(), null);
    }

    @Override
    protected void onStop() {
        super.onStop();

        FirebaseAnalyticsUtilsKt.logEvent(getBaseContext(), FirebaseAnalyticsUtils.Event.SCREEN_STOP, getClass().getSimpleName(), null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Firebase Analytics
        FirebaseAnalyticsUtilsKt.logEvent(getBaseContext(), FirebaseAnalyticsUtils.Event.SCREEN_CREATE, getClass().getSimpleName(), null);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Both steps share one try block: a failure is reported as non-fatal and the activity
        // carries on. ColorDrawable(0) is fully transparent ARGB, so the window paints no
        // background of its own.
        try {
            dbHelper = RiderApplication.getDbHelper();
            ColorDrawable colorDrawable
                    = new ColorDrawable(0);
            getWindow().setBackgroundDrawable(colorDrawable);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping here, before any layout is inflated, sends inflation in this activity and all
        // its subclasses through ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Falls back to "English" when no locale was saved. The locale context's configuration is
        // then pushed into this activity's own resources with the current display metrics, so
        // strings resolved after the change use the saved language.
        String language = RiderUtils.getSharedPrefs(this).getString("current_locale", "English");
        LocaleHelper.setLocale(getApplicationContext(), language);

        Context context = LocaleHelper.onAttach(RiderActivity.this);
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        Configuration conf = resources.getConfiguration();

        getResources().updateConfiguration(conf, displayMetrics);
    }

    /**
     * These location callbacks do nothing here; a subclass that needs location results must
     * override them.
     */
    @Override
    public void onLastKnowLocationFetch(Location location) {

    }

    @Override
    public void onLocationUpdate(Location location) {

    }

    @Override
    public void onLocationPermissionDenied() {

    }

    @Override
    public void onLocationSettingsError() {

    }

    @Override
    public void onConnectionFailed() {

    }

    public void eventLog(String event, Bundle bundle) {
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(RiderActivity.this);
        }
        mFirebaseAnalytics.logEvent(event, bundle);
    }

    public void setUserProperty(String id, String name) {
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(RiderActivity.this);
        }
        mFirebaseAnalytics.setUserProperty(id, name);
    }

    /**
     * Passes straight through to FirebaseAnalytics, after creating the instance if it is still
     * missing.
     */
    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(RiderActivity.this);
        }
        mFirebaseAnalytics.setCurrentScreen(activity, screenName, screenClassOverride);
    }

    /**
     * Walks the back stack from the top down, popping each named entry until it finds one whose
     * name matches fragmentClasses (ignoring case). That entry and everything below it stay. For
     * example, with stack [A, B, C] and target "b", C is popped, B matches and the loop stops,
     * leaving [A, B]. If nothing matches, every named entry is popped.
     */
    public void removeAllFragmentsTillTarget(String fragmentClasses) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        for (int i = fragmentManager.getBackStackEntryCount() - 1; i >= 0; i--) {
            String backStackEntryName = fragmentManager.getBackStackEntryAt(i).getName();
            if (backStackEntryName != null) {
                if (backStackEntryName.equalsIgnoreCase(fragmentClasses))
                    break;
                Fragment currentFragment = fragmentManager.findFragmentByTag(backStackEntryName);
                if (currentFragment != null) {
                    fragmentManager.beginTransaction().remove(currentFragment);
                }
                fragmentManager.popBackStackImmediate();
            }
        }
    }

    /**
     * Resolves the string resource to get the title, which then serves as both the fragment tag
     * and the back-stack name.
     */
    public void switchFragment(Fragment fragment, int fragmentClass, String addReplaceFlag) {
        switchFragment(getSupportFragmentManager(), fragment, getResources().getString(fragmentClass), addReplaceFlag);
    }

    public void switchFragment(Fragment fragment, String fragmentTitle, String addReplaceFlag) {
        switchFragment(getSupportFragmentManager(), fragment, fragmentTitle, addReplaceFlag);
    }

    /**
     * Defaults addToManager to true, so fragments switched through this overload always get a
     * back-stack entry.
     */
    @Override
    public void switchFragment(FragmentManager fm, Fragment fragment, String fragmentTitle, String addReplaceFlag) {
        switchFragment(fm, fragment, fragmentTitle, addReplaceFlag, true);
    }

    public void switchFragment(Fragment fragment, String fragmentTitle, String addReplaceFlag, Boolean addToManager) {
        switchFragment(getSupportFragmentManager(), fragment, fragmentTitle, addReplaceFlag, addToManager);
    }

    /**
     * Orientation is set first, before any fragment work. Every exception, including one from the
     * fallback commit, ends in the outer catch and is only logged and reported; callers never see
     * a failure.
     */
    public void switchFragment(FragmentManager fm, Fragment fragment, String fragmentTitle, String addReplaceFlag, Boolean addToManager) {

        try {

            // The signature screen always forces landscape, whatever the current orientation.
            if (fragmentTitle.equalsIgnoreCase(getString(R.string.signature_fragment_title))) {
                Log.d("hello", "signature frag switching to landscape");
                switchToLandscape(this);
            }

            else {
                Log.d("hello", "not signature frag");
                // An orientation value of 0 is Configuration.ORIENTATION_UNDEFINED. Portrait is
                // forced only in that case or for the attempt-proof screen; any other screen keeps
                // the current requested orientation.
                if (getResources().getConfiguration().orientation == 0 || fragmentTitle.equalsIgnoreCase(getString(R.string.fragment_add_attemp_proof))) {
                    Log.d("hello", "not signature frag switching to portrait");
                    switchToPortrait(this);
                }
            }

            // With a null manager, only the orientation change above takes effect.
            if (fm != null) {
                if (fm.getBackStackEntryCount() != 0) {
                    // With flags 0, this pops the entries above the most recent entry named
                    // fragmentTitle, so that entry ends up on top. If no entry has that name,
                    // nothing is popped.
                    fm.popBackStackImmediate(fragmentTitle, 0);
                }

                // Looked up after the pop, so the fragment found is the one left on top by the
                // step above, if any.
                Fragment existingFragment = fm.findFragmentByTag(fragmentTitle);
                boolean isFragmentVisible = false;

                if (existingFragment != null) {
                    isFragmentVisible = existingFragment.isVisible();
                }

                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                // A fragment with this tag that is already visible is not added again. Instead, if
                // it is a ConsolidatedTaskListFragment, a TaskCompletedEvent is posted on the
                // default EventBus so the visible list can react.
                if (!isFragmentVisible) {

                    // Only "ADD" (in any case) stacks the fragment on top of what is in the
                    // container; any other flag value replaces the container's contents.
                    if (addReplaceFlag.equalsIgnoreCase("ADD"))
                        fragmentTransaction.add(R.id.frame_fragments_container, fragment, fragmentTitle);
                    else
                        fragmentTransaction.replace(R.id.frame_fragments_container, fragment, fragmentTitle);

                    if (addToManager)
                        fragmentTransaction.addToBackStack(fragmentTitle);

                    // Once the state is saved, the transaction is committed allowing state loss.
                    // If commit throws, the same transaction goes to commitAllowingStateLoss and
                    // the first exception is reported. A failure there reaches the outer catch.
                    try {
                        if (fm.isStateSaved())
                            fragmentTransaction.commitAllowingStateLoss();
                        else
                            fragmentTransaction.commit();

                    } catch (Exception e) {

                        fragmentTransaction.commitAllowingStateLoss();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                } else if (existingFragment instanceof ConsolidatedTaskListFragment)
                    EventBus.getDefault().post(new TaskCompletedEvent());
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("hello", "exception");
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Both the removal and the pop are queued on the manager, the removal first, and the pop then
     * drops the top back-stack entry. Exceptions are only printed.
     */
    @Override
    public void removeFragment(FragmentManager fm, Fragment fragment) {
        try {

            fm.beginTransaction().remove(fragment).commit();
            fm.popBackStack();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the given fragment from this activity's fragment manager, as removeFragment does.
     */
    public void removeSelf(Fragment fragment) {
        removeFragment(getSupportFragmentManager(), fragment);
    }

    @Override
    public void removeAllFragments(RiderActivity activity, SnackBarAction item) {
        try {

            // Passing a null name with POP_BACK_STACK_INCLUSIVE pops every entry. The cast on the
            // next line requires the activity to be a MainLandingActivity; otherwise the exception
            // lands in the catch after the stack has already been cleared.
            activity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            ((MainLandingActivity) activity).toggleFragmentContainerOff();

            // Rotation value 1 is Surface.ROTATION_90. Portrait is requested on this activity, not
            // on the passed one, and only in that rotation.
            if (activity.getWindowManager().getDefaultDisplay().getRotation() == 1) {
                Log.d("hello", "not signature frag switching to portrait");
                switchToPortrait(this);
            }

            // Posted after the stack is cleared, so subscribers receive the action once the
            // container has been switched off.
            if (item != null)
                EventBus.getDefault().post(item);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Treats the top back-stack entry's name as the fragment tag. This needs at least one entry:
     * with an empty stack, getBackStackEntryAt(-1) throws.
     */
    private Fragment getCurrentFragment() {

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        String currentFragmentTag = supportFragmentManager
                .getBackStackEntryAt(supportFragmentManager.getBackStackEntryCount() - 1)
                .getName();
        return supportFragmentManager.findFragmentByTag(currentFragmentTag);
    }

    @Override
    public void switchToPortrait(RiderActivity activity) {
        try {
            // Applies to the activity passed in; any exception is printed and ignored.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void switchToLandscape(RiderActivity activity) {
        try {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the current timestamp under the screen key plus "_time", for example
     * "prepare_drs_screen_sync" becomes "prepare_drs_screen_sync_time". Keys other than these four
     * write nothing, and a null key throws from the string switch.
     */
    public void updateLastSync(String currentScreen) {
        String currentTimestamp = RiderUtils.getCurrentTimestamp();
        switch (currentScreen) {
            case "task_list_screen_sync":
                RiderUtils.getSharedPrefEditor(this)
                        .putString("task_list_screen_sync_time", currentTimestamp)
                        .apply();
                break;
            case "prepare_drs_screen_sync":
                RiderUtils.getSharedPrefEditor(this)
                        .putString("prepare_drs_screen_sync_time", currentTimestamp)
                        .apply();
                break;
            case "pickup_task_list_screen_sync":
                RiderUtils.getSharedPrefEditor(this)
                        .putString("pickup_task_list_screen_sync_time", currentTimestamp)
                        .apply();
                break;
            case "prepare_prs_screen_sync":
                RiderUtils.getSharedPrefEditor(this)
                        .putString("prepare_prs_screen_sync_time", currentTimestamp)
                        .apply();
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Takes literal text; the int overload below takes a string resource id.
     */
    public void showToast(String msg) {
        ContextExtentionsKt.showToast(this, msg);
    }

    public void showToast(int msg) {
        ContextExtentionsKt.showToast(this, msg);
    }

}
