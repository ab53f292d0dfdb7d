/*
 * Binds ReceiptDialogView's views by resource id: the receipt view, the progress bar, the progress
 * overlay, the title text and the close button, each cast to its field's type. unbind nulls the
 * same five fields.
 */
package com.elrizo.customer.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class ReceiptDialogView$$ViewBinder<T extends ReceiptDialogView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids fails at that view with the
    // quoted field description. The description names the field, which can differ from the id; for
    // example, id title goes to dilogTitle.
    view = finder.findRequiredView(source, R.id.receiptView, "field 'mReceiptView'");
    target.mReceiptView = finder.castView(view, R.id.receiptView, "field 'mReceiptView'");
    view = finder.findRequiredView(source, R.id.progressLoaderReceipt, "field 'mProgressLoader'");
    target.mProgressLoader = finder.castView(view, R.id.progressLoaderReceipt, "field 'mProgressLoader'");
    view = finder.findRequiredView(source, R.id.progressLayout, "field 'mProgressLayout'");
    target.mProgressLayout = finder.castView(view, R.id.progressLayout, "field 'mProgressLayout'");
    view = finder.findRequiredView(source, R.id.title, "field 'dilogTitle'");
    target.dilogTitle = finder.castView(view, R.id.title, "field 'dilogTitle'");
    view = finder.findRequiredView(source, R.id.closeButton, "field 'mCloseButton'");
    target.mCloseButton = finder.castView(view, R.id.closeButton, "field 'mCloseButton'");
  }

  @Override public void unbind(T target) {
    target.mReceiptView = null;
    target.mProgressLoader = null;
    target.mProgressLayout = null;
    target.dilogTitle = null;
    target.mCloseButton = null;
  }
}
