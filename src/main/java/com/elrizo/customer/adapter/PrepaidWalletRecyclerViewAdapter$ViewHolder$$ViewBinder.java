/*
 * Binds the wallet row ViewHolder's fields to their views by id and clears them again. bind looks
 * up each required view in the source and casts it to the field's type, and unbind sets every
 * field back to null. The id and field pairs must match the @Bind annotations on the holder.
 */
package com.elrizo.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.view.TradeGothicTextView;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

public class PrepaidWalletRecyclerViewAdapter$ViewHolder$$ViewBinder<T extends com.elrizo.customer.adapter.PrepaidWalletRecyclerViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted field name when the id is missing from the
   * row layout, so a layout change is reported here, when the row is bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.walletIcon, "field 'walletIcon'");
    target.walletIcon = finder.castView(view, R.id.walletIcon, "field 'walletIcon'");
    view = finder.findRequiredView(source, R.id.walletTitle, "field 'walletTitle'");
    target.walletTitle = finder.castView(view, R.id.walletTitle, "field 'walletTitle'");
    view = finder.findRequiredView(source, R.id.walletBalance, "field 'walletBalance'");
    target.walletBalance = finder.castView(view, R.id.walletBalance, "field 'walletBalance'");
    view = finder.findRequiredView(source, R.id.lowBalanceAlert, "field 'lowBalanceAlert'");
    target.lowBalanceAlert = finder.castView(view, R.id.lowBalanceAlert, "field 'lowBalanceAlert'");
    view = finder.findRequiredView(source, R.id.nextArrow, "field 'nextArrow'");
    target.nextArrow = finder.castView(view, R.id.nextArrow, "field 'nextArrow'");
    view = finder.findRequiredView(source, R.id.walletPromoLayout, "field 'walletPromoLayout'");
    target.walletPromoLayout = finder.castView(view, R.id.walletPromoLayout, "field 'walletPromoLayout'");
    view = finder.findRequiredView(source, R.id.walletPromoDetails, "field 'walletPromoDetails'");
    target.walletPromoDetails = finder.castView(view, R.id.walletPromoDetails, "field 'walletPromoDetails'");
    // The divider field is typed as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
    view = finder.findRequiredView(source, R.id.progressDots, "field 'progressDots'");
    target.progressDots = finder.castView(view, R.id.progressDots, "field 'progressDots'");
    view = finder.findRequiredView(source, R.id.walletBalanceArea, "field 'walletBalanceArea'");
    target.walletBalanceArea = finder.castView(view, R.id.walletBalanceArea, "field 'walletBalanceArea'");
  }

  /**
   * Dropping every reference lets the row views be released once the holder is unbound.
   */
  @Override public void unbind(T target) {
    target.walletIcon = null;
    target.walletTitle = null;
    target.walletBalance = null;
    target.lowBalanceAlert = null;
    target.nextArrow = null;
    target.walletPromoLayout = null;
    target.walletPromoDetails = null;
    target.divider = null;
    target.progressDots = null;
    target.walletBalanceArea = null;
  }
}
