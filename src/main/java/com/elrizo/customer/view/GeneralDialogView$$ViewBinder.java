/*
 * Binds the list and title views of a GeneralDialogView by id from the source, and nulls both on
 * unbind.
 */
package com.elrizo.customer.view;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class GeneralDialogView$$ViewBinder<T extends GeneralDialogView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.generalListView, "field 'generalListView'");
    target.generalListView = finder.castView(view, R.id.generalListView, "field 'generalListView'");
    // The dialogTitleTextView field comes from the dialogTitle id. Both lookups are required and
    // cast to the field's declared type.
    view = finder.findRequiredView(source, R.id.dialogTitle, "field 'dialogTitleTextView'");
    target.dialogTitleTextView = finder.castView(view, R.id.dialogTitle, "field 'dialogTitleTextView'");
  }

  @Override public void unbind(T target) {
    target.generalListView = null;
    target.dialogTitleTextView = null;
  }
}
