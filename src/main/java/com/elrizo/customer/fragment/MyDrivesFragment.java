/*
 * Hosts a ViewPager of two child fragments tied to a TabLayout. It exposes the live instance
 * statically so other code can switch it back to the active tab. The static reference is set when
 * a view is built and cleared when that same fragment's view is destroyed.
 */
package com.elrizo.customer.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrizo.customer.R;

/**
 * My Drives: two tabs, the active drives (page 0) and the past drives (page 1).
 */
public class MyDrivesFragment extends Fragment {

    /**
     * The fragment whose view is showing; null once its view is destroyed.
     */
    private static MyDrivesFragment instance;

    private ViewPager viewPager;

    public static MyDrivesFragment getInstance() {
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_drives, container, false);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.myDrivesTabs);
        viewPager = (ViewPager) view.findViewById(R.id.myDrivesPager);
        instance = this;

        // Pages live in the child fragment manager, and getItem creates a page only when the
        // adapter holds none for that position.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new MyDriveActiveFragment() : new MyDrivePastFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "ACTIVE" : "PAST";
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The reference is cleared only if no newer instance has replaced it, so tearing down an
        // old view does not drop the current one.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Needs the view to exist. Callers reach this through getInstance, which returns null when no
     * view is showing.
     */
    public void selectActivePage() {
        viewPager.setCurrentItem(0);
    }
}
