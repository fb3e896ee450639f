/*
 * Builds the kitchen screen from activity_kitchen and fills its kitchen_pager with a pager adapter
 * backed by the activity's support fragment manager. The adapter takes its page count and titles
 * from TITLES, and getItem maps the same positions to new fragment instances, so the three must
 * stay in the same order.
 */
package com.velvavia.tmbill.tmbillkitchen.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.velvavia.tmbill.tmbillkitchen.R;
import com.velvavia.tmbill.tmbillkitchen.fragments.PreparingFragment;
import com.velvavia.tmbill.tmbillkitchen.fragments.ReadyFragment;
import com.velvavia.tmbill.tmbillkitchen.fragments.confirmation_fragment;

/**
 * The "All actions" screen: the items awaiting confirmation, being prepared and ready, as three
 * swipeable pages. The adapter calls each fragment's setUserVisibleHint as its page comes into
 * view, which reloads that page.
 */
public class KitchenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kitchen);

        ViewPager viewPager = findViewById(R.id.kitchen_pager);
        // FragmentPagerAdapter keeps the fragments it creates in this manager and calls getItem
        // only for a position whose fragment it can't find there.
        viewPager.setAdapter(new KitchenPagerAdapter(getSupportFragmentManager()));
    }

    private static class KitchenPagerAdapter extends FragmentPagerAdapter {

        private static final String[] TITLES = {"Confirmation", "Preparing", "Ready"};

        KitchenPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new confirmation_fragment();
            } else if (position == 1) {
                return new PreparingFragment();
            }
            // Any position other than 0 and 1 lands here; with a count of three, that is position
            // 2.
            return new ReadyFragment();
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }
    }
}
