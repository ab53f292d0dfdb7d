/*
 * Binds ReceiptFareBreakUpView's receipt ListView and tv_empty text view by resource id from the
 * source onto the target, failing with the quoted field description if either id is missing.
 */
package com.elrizo.customer.view;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class ReceiptFareBreakUpView$$ViewBinder<T extends ReceiptFareBreakUpView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.receipt_list, "field 'receiptListView'");
    target.receiptListView = finder.castView(view, R.id.receipt_list, "field 'receiptListView'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
  }

  /**
   * Drops both view references from the target.
   */
  @Override public void unbind(T target) {
    target.receiptListView = null;
    target.tvEmpty = null;
  }
}
