/*
 * Empty Fragment subclass that BookNowFragment extends, adding no behavior.
 */
package com.elrizo.customer.fragment;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment{

}
