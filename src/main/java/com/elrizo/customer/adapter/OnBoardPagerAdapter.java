/*
 * FragmentPagerAdapter calls getItem only when the FragmentManager does not already hold a page's
 * fragment, so each call creates a new fragment.
 */
package com.elrizo.customer.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elrizo.customer.fragment.OnBoardEnjoyLifeFragment;
import com.elrizo.customer.fragment.OnBoardLetsElriZoFragment;
import com.elrizo.customer.fragment.OnBoardWeCareAlwaysFragment;

/**
 * The three static onboarding pages, in the order they are swiped through.
 */
public class OnBoardPagerAdapter extends FragmentPagerAdapter {
    /**
     * This must equal the number of distinct pages in getItem. A larger count would repeat the
     * last page through the default branch.
     */
    private static final int PAGE_COUNT = 3;

    public OnBoardPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new OnBoardLetsElriZoFragment();
            case 1:
                return new OnBoardWeCareAlwaysFragment();
            // Position 2, and any position beyond it, gives the last page.
            default:
                return new OnBoardEnjoyLifeFragment();
        }
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
