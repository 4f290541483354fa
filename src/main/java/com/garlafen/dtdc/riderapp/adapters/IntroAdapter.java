/*
 * Supplies the pages of the intro pager. getItem builds an IntroFragment for each position, using
 * one colour for page 0 and another for every later page, and getCount reports the page total
 * given to the constructor.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garlafen.dtdc.riderapp.ui.fragments.IntroFragment;

public class IntroAdapter extends FragmentPagerAdapter {

    private int fragmentsCount;

    public IntroAdapter(FragmentManager fm, int fragmentsCount) {
        super(fm);
        this.fragmentsCount = fragmentsCount;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Only position 0 gets the first colour; any other position falls to default, even one
        // beyond fragmentsCount.
        switch (position) {
            case 0:
                fragment = IntroFragment.newInstance(Color.parseColor("#03A9F4"), position);
                break;
            default:
                fragment = IntroFragment.newInstance(Color.parseColor("#ffa628"), position);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return fragmentsCount;
    }
}
