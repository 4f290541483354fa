/*
 * Shows delivery and pickup summaries as two tabs in a ViewPager. The pager and the TabLayout have
 * listeners in both directions, so swiping and tapping stay in sync. A preference read once in
 * onCreate decides whether each tab uses the TMS summary fragment or the standard one. Both the
 * system back action and the toolbar back button start MainLandingActivity and finish this screen.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.ui.fragments.DeliverySummaryFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.PickupSummaryFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.TMSDeliverySummaryFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.TMSPickupSummaryFragment;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

public class SummaryActivity extends RiderActivity {

    /**
     * Bound by ButterKnife.bind in onCreate; it is null before that call.
     */
    @BindView ( R.id.toolbar )
    Toolbar toolbar;

    @BindView(R.id.iv_toolbar_refresh)
    ImageView ivToolbarRefresh;

    private ImageView ivToolbarBack;

    @BindView(R.id.tv_toolbar_label)
    TextView tvToolbarLabel;

    private TextView tvToolbarTitle;

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private Unbinder unbinder;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;
    /**
     * Read before the adapter is created, because the adapter checks it each time it builds a
     * page.
     */
    private boolean mShowConsolidatedTaskList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary);
        unbinder = ButterKnife.bind(this);

        mShowConsolidatedTaskList = RiderUtils.getSharedPrefs(this)
                .getBoolean("shared_pref_show_consolidated_task_list", false);

        setupToolbar();

        // Create the adapter that will return a fragment for each of the two
        // sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabs);
        // The pager updates the selected tab, and the tab listener on the next line moves the
        // pager, keeping the two in sync whichever one the user touches.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

    }

    @Override
    public void onBackPressed() {

        try {
            // Back always opens MainLandingActivity and finishes this screen instead of returning
            // to the previous task. A failure is reported and the screen stays open.
            startActivity(new Intent(this, MainLandingActivity.class));
            finish();

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_summary_activities, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed without any action.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.iv_toolbar_back})
    public void onClick() {

        startActivity(new Intent(SummaryActivity.this, MainLandingActivity.class));
        finish();

        Bundle bundle = new Bundle();
        bundle.putString( "toolbar_back", "toolbar_back" );
        // Logged after finish() is called, which is fine because finish does not stop the rest of
        // this method from running.
        eventLog("toolbar_back_event" , bundle);

    }

    private void setupToolbar() {

        tvToolbarLabel.setText(getString(R.string.summary_tag));
    }

    /**
     * Pager adapter providing the delivery and pickup summary pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {

            // Position 0 is the delivery summary and 1 the pickup summary. Any other position
            // throws, and getCount returning 2 keeps the pager within 0 and 1.
            switch (position) {
                case 0:
                    return getDeliverySummaryFragment();
                case 1:
                    return getPickupSummaryFragment();
            }
            throw new IllegalStateException("Unexpected value: " + position);
        }

        private Fragment getDeliverySummaryFragment() {
            // The argument 0 matches this page's pager position; the pickup factory below gets 1
            // in the same way.
            if (mShowConsolidatedTaskList)
                return TMSDeliverySummaryFragment.Companion.newInstance(0);
            return DeliverySummaryFragment.newInstance(0);
        }

        private Fragment getPickupSummaryFragment() {
            if (mShowConsolidatedTaskList)
                return TMSPickupSummaryFragment.Companion.newInstance(1);
            return PickupSummaryFragment.newInstance(1);
        }

        @Override
        public int getCount() {
            // Show 2 total pages.
            return 2;
        }
    }
}
