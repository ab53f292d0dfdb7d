/*
 * Inflates fragment_layout_onboard_enjoylife as a static onboarding page with no logic; the empty
 * public constructor lets the system recreate the fragment after configuration changes.
 */
package com.elrizo.customer.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrizo.customer.R;

public class OnBoardEnjoyLifeFragment extends Fragment {

    public OnBoardEnjoyLifeFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState ) {
        View myView = inflater.inflate(R.layout.fragment_layout_onboard_enjoylife, container, false);

        return myView;
    }
}
