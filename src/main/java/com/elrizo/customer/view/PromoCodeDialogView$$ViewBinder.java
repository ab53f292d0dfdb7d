/*
 * Wires PromoCodeDialogView to its inflated layout. bind looks up five views by resource id in the
 * source and stores each one on the target, cast to its field's type. unbind sets the same five
 * fields back to null. bind must run after the layout is inflated, because every lookup is
 * required.
 */
package com.elrizo.customer.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class PromoCodeDialogView$$ViewBinder<T extends PromoCodeDialogView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the given field description when the id is
    // absent, so a layout missing any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.promoCodeEditText, "field 'promoCodeEditText'");
    target.promoCodeEditText = finder.castView(view, R.id.promoCodeEditText, "field 'promoCodeEditText'");
    view = finder.findRequiredView(source, R.id.cancelButtonTextView, "field 'cancelButtonTextView'");
    target.cancelButtonTextView = finder.castView(view, R.id.cancelButtonTextView, "field 'cancelButtonTextView'");
    view = finder.findRequiredView(source, R.id.applyButtonTextView, "field 'applyButtonTextView'");
    target.applyButtonTextView = finder.castView(view, R.id.applyButtonTextView, "field 'applyButtonTextView'");
    view = finder.findRequiredView(source, R.id.progressView, "field 'progressLayout'");
    target.progressLayout = finder.castView(view, R.id.progressView, "field 'progressLayout'");
    view = finder.findRequiredView(source, R.id.progressBarPromo, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBarPromo, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    target.promoCodeEditText = null;
    target.cancelButtonTextView = null;
    target.applyButtonTextView = null;
    target.progressLayout = null;
    target.progressBar = null;
  }
}
