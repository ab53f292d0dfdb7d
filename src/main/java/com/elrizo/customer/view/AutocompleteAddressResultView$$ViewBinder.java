/*
 * Wires the tvAddress and subTitle fields of an AutocompleteAddressResultView to the tv_address
 * and subTitle views on bind, and sets both back to null on unbind.
 */
package com.elrizo.customer.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class AutocompleteAddressResultView$$ViewBinder<T extends AutocompleteAddressResultView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with an error naming the field if the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.subTitle, "field 'subTitle'");
    target.subTitle = finder.castView(view, R.id.subTitle, "field 'subTitle'");
  }

  @Override public void unbind(T target) {
    target.tvAddress = null;
    target.subTitle = null;
  }
}
