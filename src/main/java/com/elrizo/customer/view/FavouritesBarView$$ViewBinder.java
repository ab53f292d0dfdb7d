/*
 * Wires a FavouritesBarView's three option labels and two separators to views found by id in the
 * given source, and clears the same five fields on unbind. Each lookup is required, so a missing
 * id fails at bind time and the error names the quoted field.
 */
package com.elrizo.customer.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class FavouritesBarView$$ViewBinder<T extends FavouritesBarView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.option_1, "field 'mOption1'");
    target.mOption1 = finder.castView(view, R.id.option_1, "field 'mOption1'");
    view = finder.findRequiredView(source, R.id.option_2, "field 'mOption2'");
    target.mOption2 = finder.castView(view, R.id.option_2, "field 'mOption2'");
    view = finder.findRequiredView(source, R.id.option_3, "field 'mOption3'");
    target.mOption3 = finder.castView(view, R.id.option_3, "field 'mOption3'");
    // The separators stay plain views, so unlike the option labels they are stored without a cast.
    view = finder.findRequiredView(source, R.id.separator_1, "field 'mSeparator1'");
    target.mSeparator1 = view;
    view = finder.findRequiredView(source, R.id.separator_2, "field 'mSeparator2'");
    target.mSeparator2 = view;
  }

  @Override public void unbind(T target) {
    target.mOption1 = null;
    target.mOption2 = null;
    target.mOption3 = null;
    target.mSeparator1 = null;
    target.mSeparator2 = null;
  }
}
