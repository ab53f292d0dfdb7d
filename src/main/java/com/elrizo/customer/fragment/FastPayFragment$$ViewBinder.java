/*
 * Copies the views of a FastPayFragment layout into the fragment's fields and clears those fields
 * again. bind looks each view up by its id in the source through the finder, and castView gives it
 * the type of the target field. unbind sets the same nine fields back to null.
 */
package com.elrizo.customer.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class FastPayFragment$$ViewBinder<T extends com.elrizo.customer.fragment.FastPayFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout without one of these ids fails here, and the
   * quoted field name is the text that describes it in that error. The single view variable is
   * reused for every lookup.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fastpayHeading, "field 'mFastpayHeading'");
    target.mFastpayHeading = finder.castView(view, R.id.fastpayHeading, "field 'mFastpayHeading'");
    view = finder.findRequiredView(source, R.id.prepaidWalletRecyclerView, "field 'mPrepaidWalletRecyclerView'");
    target.mPrepaidWalletRecyclerView = finder.castView(view, R.id.prepaidWalletRecyclerView, "field 'mPrepaidWalletRecyclerView'");
    view = finder.findRequiredView(source, R.id.spaceForToolbar, "field 'mSpaceForToolbar'");
    target.mSpaceForToolbar = finder.castView(view, R.id.spaceForToolbar, "field 'mSpaceForToolbar'");
    view = finder.findRequiredView(source, R.id.cashPaymentSection, "field 'mCashPaymentSection'");
    target.mCashPaymentSection = finder.castView(view, R.id.cashPaymentSection, "field 'mCashPaymentSection'");
    view = finder.findRequiredView(source, R.id.cashTitle, "field 'mCashTitle'");
    target.mCashTitle = finder.castView(view, R.id.cashTitle, "field 'mCashTitle'");
    view = finder.findRequiredView(source, R.id.selectedTick, "field 'mSelectedTick'");
    target.mSelectedTick = finder.castView(view, R.id.selectedTick, "field 'mSelectedTick'");
    view = finder.findRequiredView(source, R.id.cashButtonLayout, "field 'cashButtonLayout'");
    target.cashButtonLayout = finder.castView(view, R.id.cashButtonLayout, "field 'cashButtonLayout'");
    view = finder.findRequiredView(source, R.id.cash_text, "field 'summaryCashText'");
    target.summaryCashText = finder.castView(view, R.id.cash_text, "field 'summaryCashText'");
    view = finder.findRequiredView(source, R.id.loaderScreen, "field 'loaderScreen'");
    target.loaderScreen = finder.castView(view, R.id.loaderScreen, "field 'loaderScreen'");
  }

  /**
   * Lets the fragment drop its views. The list must match the fields set in bind, so a field added
   * there needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.mFastpayHeading = null;
    target.mPrepaidWalletRecyclerView = null;
    target.mSpaceForToolbar = null;
    target.mCashPaymentSection = null;
    target.mCashTitle = null;
    target.mSelectedTick = null;
    target.cashButtonLayout = null;
    target.summaryCashText = null;
    target.loaderScreen = null;
  }
}
