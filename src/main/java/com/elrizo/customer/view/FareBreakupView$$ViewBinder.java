/*
 * Looks up each fare-breakup child view by its resource id and stores it in the matching public
 * TextView field of a FareBreakupView, then clears those fields again on unbind. ButterKnife.bind
 * in FareBreakupView.init reaches this binder after the layout is inflated, so every id used here
 * must exist in that inflated layout.
 */
package com.elrizo.customer.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class FareBreakupView$$ViewBinder<T extends FareBreakupView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView searches source for the id and fails with an
   * error naming the quoted field if the id is absent. castView then converts the View to the
   * field's type and fails the same way if the view is not a TextView. The quoted text only feeds
   * those error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fareUsageAmountTextView, "field 'fareUsageAmountTextView'");
    target.fareUsageAmountTextView = finder.castView(view, R.id.fareUsageAmountTextView, "field 'fareUsageAmountTextView'");
    view = finder.findRequiredView(source, R.id.oneWayAmountTextView, "field 'oneWayAmountTextView'");
    target.oneWayAmountTextView = finder.castView(view, R.id.oneWayAmountTextView, "field 'oneWayAmountTextView'");
    // Field and id names differ here: the id discountedAmountTextView fills discountedTextView, so
    // renaming either side means keeping this pairing intact.
    view = finder.findRequiredView(source, R.id.discountedAmountTextView, "field 'discountedTextView'");
    target.discountedTextView = finder.castView(view, R.id.discountedAmountTextView, "field 'discountedTextView'");
    view = finder.findRequiredView(source, R.id.serviceTaxAmountTextView, "field 'serviceTaxAmountTextView'");
    target.serviceTaxAmountTextView = finder.castView(view, R.id.serviceTaxAmountTextView, "field 'serviceTaxAmountTextView'");
    view = finder.findRequiredView(source, R.id.subtotalAmountTextView, "field 'subtotalAmountTextView'");
    target.subtotalAmountTextView = finder.castView(view, R.id.subtotalAmountTextView, "field 'subtotalAmountTextView'");
    view = finder.findRequiredView(source, R.id.walletBalanceAmountTextView, "field 'walletBalanceAmountTextView'");
    target.walletBalanceAmountTextView = finder.castView(view, R.id.walletBalanceAmountTextView, "field 'walletBalanceAmountTextView'");
    // The id roundingUpTextView fills roundingOffTextView. The separate id
    // roundingUpTextViewtitle, bound further down, fills roundingUpTextViewtitle.
    view = finder.findRequiredView(source, R.id.roundingUpTextView, "field 'roundingOffTextView'");
    target.roundingOffTextView = finder.castView(view, R.id.roundingUpTextView, "field 'roundingOffTextView'");
    view = finder.findRequiredView(source, R.id.totalAmountTextView, "field 'totalAmountTextView'");
    target.totalAmountTextView = finder.castView(view, R.id.totalAmountTextView, "field 'totalAmountTextView'");
    // The order of these lookups does not affect the result, because each pair depends only on its
    // own id.
    view = finder.findRequiredView(source, R.id.totalUsageTimeTextView, "field 'totalUsageTimeTextView'");
    target.totalUsageTimeTextView = finder.castView(view, R.id.totalUsageTimeTextView, "field 'totalUsageTimeTextView'");
    view = finder.findRequiredView(source, R.id.oneWayChargeTextView, "field 'oneWayChargeTextView'");
    target.oneWayChargeTextView = finder.castView(view, R.id.oneWayChargeTextView, "field 'oneWayChargeTextView'");
    view = finder.findRequiredView(source, R.id.oneWayChargeAmountTextView, "field 'oneWayChargeAmountTextView'");
    target.oneWayChargeAmountTextView = finder.castView(view, R.id.oneWayChargeAmountTextView, "field 'oneWayChargeAmountTextView'");
    view = finder.findRequiredView(source, R.id.serviceTaxTextView, "field 'serviceTaxTextView'");
    target.serviceTaxTextView = finder.castView(view, R.id.serviceTaxTextView, "field 'serviceTaxTextView'");
    view = finder.findRequiredView(source, R.id.serviceTaxPercentageTextView, "field 'serviceTaxPercentageTextView'");
    target.serviceTaxPercentageTextView = finder.castView(view, R.id.serviceTaxPercentageTextView, "field 'serviceTaxPercentageTextView'");
    view = finder.findRequiredView(source, R.id.subtotalTextView, "field 'subtotalTextView'");
    target.subtotalTextView = finder.castView(view, R.id.subtotalTextView, "field 'subtotalTextView'");
    view = finder.findRequiredView(source, R.id.roundingUpTextViewtitle, "field 'roundingUpTextViewtitle'");
    target.roundingUpTextViewtitle = finder.castView(view, R.id.roundingUpTextViewtitle, "field 'roundingUpTextViewtitle'");
    view = finder.findRequiredView(source, R.id.walletBalanceHeadingTextView, "field 'walletBalanceHeadingTextView'");
    target.walletBalanceHeadingTextView = finder.castView(view, R.id.walletBalanceHeadingTextView, "field 'walletBalanceHeadingTextView'");
    view = finder.findRequiredView(source, R.id.totalTextView, "field 'totalTextView'");
    target.totalTextView = finder.castView(view, R.id.totalTextView, "field 'totalTextView'");
  }

  /**
   * Nulls the same seventeen fields that bind filled, so the target stops holding the views. Any
   * FareBreakupView setter called after this reaches a null field until bind runs again.
   */
  @Override public void unbind(T target) {
    target.fareUsageAmountTextView = null;
    target.oneWayAmountTextView = null;
    target.discountedTextView = null;
    target.serviceTaxAmountTextView = null;
    target.subtotalAmountTextView = null;
    target.walletBalanceAmountTextView = null;
    target.roundingOffTextView = null;
    target.totalAmountTextView = null;
    target.totalUsageTimeTextView = null;
    target.oneWayChargeTextView = null;
    target.oneWayChargeAmountTextView = null;
    target.serviceTaxTextView = null;
    target.serviceTaxPercentageTextView = null;
    target.subtotalTextView = null;
    target.roundingUpTextViewtitle = null;
    target.walletBalanceHeadingTextView = null;
    target.totalTextView = null;
  }
}
