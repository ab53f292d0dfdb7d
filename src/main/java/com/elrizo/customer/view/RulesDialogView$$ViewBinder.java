/*
 * Wires the three view fields of a RulesDialogView to the children with matching ids inside the
 * given source view, and clears them again on unbind. Each lookup is required, so a missing id
 * fails the whole bind; the quoted field name only appears in that failure message, and castView
 * converts the found view to the field's declared type.
 */
package com.elrizo.customer.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class RulesDialogView$$ViewBinder<T extends RulesDialogView> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rulesRecyclerView, "field 'mRulesRecyclerView'");
    target.mRulesRecyclerView = finder.castView(view, R.id.rulesRecyclerView, "field 'mRulesRecyclerView'");
    view = finder.findRequiredView(source, R.id.closeButton, "field 'mCloseButton'");
    target.mCloseButton = finder.castView(view, R.id.closeButton, "field 'mCloseButton'");
    view = finder.findRequiredView(source, R.id.dialogTitle, "field 'mDialogTitle'");
    target.mDialogTitle = finder.castView(view, R.id.dialogTitle, "field 'mDialogTitle'");
  }

  @Override public void unbind(T target) {
    target.mRulesRecyclerView = null;
    target.mCloseButton = null;
    target.mDialogTitle = null;
  }
}
