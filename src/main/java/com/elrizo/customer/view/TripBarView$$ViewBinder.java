/*
 * Binds TripBarView's three option TextViews and two separator Views by resource ID when bind runs
 * against the inflated layout, and unbind clears those same five fields. findRequiredView fails
 * with the quoted field description if an ID is absent, so the layout must contain all five.
 */
package com.elrizo.customer.view;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class TripBarView$$ViewBinder<T extends com.elrizo.customer.view.TripBarView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.mOption1 = finder.castView(finder.findRequiredView(source, R.id.option_1, "field 'mOption1'"), R.id.option_1, "field 'mOption1'");
    target.mOption2 = finder.castView(finder.findRequiredView(source, R.id.option_2, "field 'mOption2'"), R.id.option_2, "field 'mOption2'");
    target.mOption3 = finder.castView(finder.findRequiredView(source, R.id.option_3, "field 'mOption3'"), R.id.option_3, "field 'mOption3'");
    // Separators are held as plain Views, so they are assigned straight from the lookup with no
    // cast.
    target.mSeparator1 = finder.findRequiredView(source, R.id.separator_1, "field 'mSeparator1'");
    target.mSeparator2 = finder.findRequiredView(source, R.id.separator_2, "field 'mSeparator2'");
  }

  @Override public void unbind(T target) {
    target.mOption1 = null;
    target.mOption2 = null;
    target.mOption3 = null;
    target.mSeparator1 = null;
    target.mSeparator2 = null;
  }
}
