/*
 * Looks up each view that the add-money layout needs in the given source and stores it in the
 * matching field of the target fragment. bind must run before the fragment touches those fields,
 * and unbind clears them again. Each lookup is required, so a layout without one of these ids
 * fails during binding, and the quoted field name appears in the error.
 */
package com.elrizo.customer.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.view.TradeGothicTextView;

public class AddWalletMoneyFragment$$ViewBinder<T extends AddWalletMoneyFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // Each pair of calls first finds the view by id and then casts it to the field's declared
      // type, so an id that points at a view of another type fails here.
      view = (View)finder.findRequiredView(source, R.id.walletProviderLogo, "field \'mWalletProviderLogo\'");
      target.mWalletProviderLogo = (ImageView)finder.castView(view, R.id.walletProviderLogo, "field \'mWalletProviderLogo\'");
      view = (View)finder.findRequiredView(source, R.id.currentWalletBalance, "field \'mCurrentWalletBalance\'");
      target.mCurrentWalletBalance = (TradeGothicTextView)finder.castView(view, R.id.currentWalletBalance, "field \'mCurrentWalletBalance\'");
      view = (View)finder.findRequiredView(source, R.id.associatedNumber, "field \'mAssociatedNumber\'");
      target.mAssociatedNumber = (TradeGothicTextView)finder.castView(view, R.id.associatedNumber, "field \'mAssociatedNumber\'");
    view = (View)finder.findRequiredView(source, R.id.addMoneyButton, "field \'mAddMoneyButton\'");
    target.mAddMoneyButton = (TradeGothicTextView)finder.castView(view, R.id.addMoneyButton, "field \'mAddMoneyButton\'");
    view = (View)finder.findRequiredView(source, R.id.addMoneyOptions, "field \'mAddMoneyOptions\'");
    target.mAddMoneyOptions = (RecyclerView)finder.castView(view, R.id.addMoneyOptions, "field \'mAddMoneyOptions\'");
    view = (View)finder.findRequiredView(source, R.id.customAmountText, "field \'mCustomAmountText\'");
    target.mCustomAmountText = (EditText)finder.castView(view, R.id.customAmountText, "field \'mCustomAmountText\'");
    view = (View)finder.findRequiredView(source, R.id.mainScrollView, "field \'mMainScrollView\'");
    target.mMainScrollView = (ScrollView)finder.castView(view, R.id.mainScrollView, "field \'mMainScrollView\'");
  }

  @Override public void unbind(T target) {
    // Nulling every bound field drops the fragment's references to the old view tree, so nothing
    // holds those views after unbind.
    target.mWalletProviderLogo = null;
    target.mCurrentWalletBalance = null;
    target.mAssociatedNumber = null;
    target.mAddMoneyButton = null;
    target.mAddMoneyOptions = null;
    target.mCustomAmountText = null;
    target.mMainScrollView = null;
  }
}
