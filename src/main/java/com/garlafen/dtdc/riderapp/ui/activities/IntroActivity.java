/*
 * Shows a swipeable introduction from an IntroAdapter in a ViewPager, and acts on IntroActionEvent
 * posts arriving on the default EventBus. onCreate sets up the window, binds views, registers for
 * events and writes false to the show_intro_screen preference. onDestroy unregisters from the bus.
 * onIntroEvent turns each action string into one of three things: closing the screen, moving
 * forward one page, or launching an external power-settings screen.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.adapters.IntroAdapter;
import com.garlafen.dtdc.riderapp.adapters.IntroPageTransformer;
import com.garlafen.dtdc.riderapp.events.IntroActionEvent;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IntroActivity extends RiderActivity {

    /**
     * Looked up by id in onCreate; every later page move and adapter read in onIntroEvent goes
     * through this field.
     */
    private ViewPager mViewPager;

    @BindView(R.id.vp_intro)
    ViewPager vpIntro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Draw the layout behind a transparent status bar
        View decorView = getWindow().getDecorView();
        // Layout-fullscreen plus layout-stable lets content extend under the status bar, which the
        // next line makes transparent; both are set before setContentView inflates the layout.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        setContentView(R.layout.activity_intro);
        ButterKnife.bind(this);

        // Registered before any intro page can post an event, and paired with unregister in
        // onDestroy so the bus drops its reference to this activity.
        EventBus.getDefault().register(this);

        mViewPager = (ViewPager) findViewById(R.id.vp_intro);

        String deviceName = RiderUtils.getDeviceName();
        // A null device name becomes the empty string, so the lowercase contains check below
        // cannot throw.
        String compareString = deviceName == null ? "" : deviceName;

        if (compareString.toLowerCase().contains("xiaomi")) {
            // Both branches build the adapter with the same second argument, 2, so the device
            // check does not change what is shown.
            mViewPager.setAdapter(new IntroAdapter(getSupportFragmentManager(), 2));
        } else {
            mViewPager.setAdapter(new IntroAdapter(getSupportFragmentManager(), 2));
        }

        mViewPager.setPageTransformer(false, new IntroPageTransformer());

        // Written on every creation, not when the last page is reached, so leaving early still
        // leaves the flag false.
        RiderUtils.getSharedPrefEditor(this).putBoolean("show_intro_screen", false).apply();
    }

    @Subscribe
    public void onIntroEvent(IntroActionEvent introActionEvent) {
        // Unknown action strings fall to the default and do nothing.
        switch (introActionEvent.getActionType()) {
            case "intro_event_done":
                onBackPressed();
                break;

            case "intro_event_next":
                // Keeps the index below getCount() - 1. With a count of 2, a next event on page 0
                // animates to page 1, and on page 1 it is ignored.
                if (mViewPager.getCurrentItem() < mViewPager.getAdapter().getCount() - 1) {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                    Log.d("hello", "move to next tutorial screen");
                }
                break;

            case "intro_event_settings_power":
                try {
                    Log.d("hello", "show settings power screen");
                    Intent intent = new Intent();
                    // Explicit component in another package. If it is not installed,
                    // startActivityForResult throws, and the catch shows a short snackbar instead
                    // of letting the app crash.
                    intent.setComponent(new ComponentName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.PowerHideModeActivity"));
                    startActivityForResult(intent, 9);
                } catch (Exception e) {
                    e.printStackTrace();
                    RiderUtils.showSnackbar(mViewPager, getString(R.string.intro_settings_error), Snackbar.LENGTH_SHORT);
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no event is delivered while the activity is torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
}
