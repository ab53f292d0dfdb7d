/*
 * Hosts WeCareFragment and sets the parent activity's toolbar for this screen. onCreateView
 * inflates the layout, configures the toolbar through setUpViews, replaces the container content
 * with a new WeCareFragment and registers this fragment as a back-stack listener. onDestroyView
 * removes that listener again. Whenever the back stack becomes empty, onBackStackChanged reapplies
 * the toolbar settings, so title and icons come back after deeper screens are popped.
 */
package com.elrizo.customer.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.activity.LaunchBaseDrawerActivity;

public class WeCareFragmentMain extends Fragment implements
        FragmentManager.OnBackStackChangedListener {

    private View parentView;
    /**
     * Set in onCreateView and never cleared, so it holds the last created instance.
     */
    public static WeCareFragmentMain instance;
    LaunchBaseDrawerActivity parentActivity;

    Toolbar mToolbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.layout_main_wecare, container, false);
        mToolbar = (Toolbar) parentView.findViewById(R.id.toolbar);
        ButterKnife.bind(this, parentView);
        instance = this;
        setUpViews(parentView);
        WeCareFragment ff = new WeCareFragment();
        // The transaction uses the same manager this fragment lives in and is not added to the
        // back stack.
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, ff, "WeCareFragment");
        fragmentManager.addOnBackStackChangedListener(this);
        fragmentTransaction.commit();
        return parentView;
    }

    @Override
    public void onDestroyView() {
        getFragmentManager().removeOnBackStackChangedListener(this);
        super.onDestroyView();
    }

    /**
     * Needs the host to be a LaunchBaseDrawerActivity, or the cast throws. It sets and shows the
     * title, swaps the home icon for the drawer icon and hides the drive and refer icons.
     */
    public void setUpViews(View parentView) {
        parentActivity = (LaunchBaseDrawerActivity) getActivity();
        parentActivity.getToolTextview().setText("WE CARE");
        parentActivity.getDriveUicon().setVisibility(View.GONE);
        parentActivity.getToolTextview().setVisibility(View.VISIBLE);
        parentActivity.getHomeIcon().setImageResource(R.drawable.drawericon);
        parentActivity.getreferIconicon().setVisibility(View.GONE);
    }

    @Override
    public void onBackStackChanged() {

        // Any exception is swallowed.
        try {
            int stackHeight;

            // Counts entries in the manager this fragment belongs to, so screens other code pushes
            // there raise it above zero.
            stackHeight = getFragmentManager().getBackStackEntryCount();

            // The steps match setUpViews and undo toolbar changes made by screens that were pushed
            // and then popped.
            if (stackHeight <= 0) {
                // back stack is empty: restore the toolbar of this screen
                parentActivity = (LaunchBaseDrawerActivity) getActivity();
                parentActivity.getToolTextview().setText("WE CARE");
                parentActivity.getDriveUicon().setVisibility(View.GONE);
                parentActivity.getToolTextview().setVisibility(View.VISIBLE);
                parentActivity.getHomeIcon().setImageResource(R.drawable.drawericon);
                parentActivity.getreferIconicon().setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }
}
