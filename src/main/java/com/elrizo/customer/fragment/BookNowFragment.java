/*
 * Deprecated, empty fragment that inherits everything from BaseFragment unchanged.
 */
package com.elrizo.customer.fragment;

@Deprecated
public class BookNowFragment extends BaseFragment{


}
