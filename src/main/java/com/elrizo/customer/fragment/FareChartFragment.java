package com.elrizo.customer.fragment;

import com.elrizo.customer.util.UrlUtil;

/**
 * The drawer's fare chart: the general chart of the current city, shown like the About Us page.
 */
public class FareChartFragment extends AboutUsFragment {

    @Override
    protected String getPageUrl() {
        return UrlUtil.getFareChartUrl();
    }
}
