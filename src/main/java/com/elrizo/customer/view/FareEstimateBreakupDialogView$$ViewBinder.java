/*
 * Binds the receipt view, close button, progress bar and progress layout of a
 * FareEstimateBreakupDialogView by resource id, and clears them on unbind. Binding fails with the
 * quoted field name if any id is missing or holds the wrong view type.
 */
package com.elrizo.customer.view;

import android.view.View;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class FareEstimateBreakupDialogView$$ViewBinder<T extends FareEstimateBreakupDialogView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Ids and field names differ throughout, for example progressLoaderReceipt fills
    // mProgressLoader.
    view = finder.findRequiredView(source, R.id.receiptView, "field 'mReceiptView'");
    target.mReceiptView = finder.castView(view, R.id.receiptView, "field 'mReceiptView'");
    view = finder.findRequiredView(source, R.id.closeButton, "field 'mCloseButton'");
    target.mCloseButton = finder.castView(view, R.id.closeButton, "field 'mCloseButton'");
    view = finder.findRequiredView(source, R.id.progressLoaderReceipt, "field 'mProgressLoader'");
    target.mProgressLoader = finder.castView(view, R.id.progressLoaderReceipt, "field 'mProgressLoader'");
    view = finder.findRequiredView(source, R.id.progressLayout, "field 'mProgressLayout'");
    target.mProgressLayout = finder.castView(view, R.id.progressLayout, "field 'mProgressLayout'");
  }

  /**
   * Clears the four fields that bind filled.
   */
  @Override public void unbind(T target) {
    target.mReceiptView = null;
    target.mCloseButton = null;
    target.mProgressLoader = null;
    target.mProgressLayout = null;
  }
}
