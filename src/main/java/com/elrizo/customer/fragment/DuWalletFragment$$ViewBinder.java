/*
 * Connects the fragment's fields to views in its inflated layout and releases them again. bind
 * looks up each required view by id in source through the finder, casts it to the field's type and
 * stores it on target. For whats_this_layout it also attaches a click listener that calls the
 * fragment's FAQ method. unbind sets each of those fields back to null, so it only means something
 * after bind and leaves the fragment holding no views.
 */
package com.elrizo.customer.fragment;

import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrizo.customer.R;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

/**
 * The type parameter lets the binder serve DuWalletFragment or any subclass, writing straight into
 * its package-visible fields from the same package.
 */
public class DuWalletFragment$$ViewBinder<T extends DuWalletFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which fails with an error naming the quoted field when the
   * id is absent from source, so a layout missing any of these nineteen ids cannot be bound. The
   * single view local is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabhost, "field 'tabHost'");
    target.tabHost = finder.castView(view, R.id.tabhost, "field 'tabHost'");
    // The tab strip is found by the platform id android.R.id.tabs, the id a TabHost needs on its
    // TabWidget, rather than by an app id.
    view = finder.findRequiredView(source, android.R.id.tabs, "field 'tabWidget'");
    target.tabWidget = finder.castView(view, android.R.id.tabs, "field 'tabWidget'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tv_amount_lifetime, "field 'tvAmountLifetime'");
    target.tvAmountLifetime = finder.castView(view, R.id.tv_amount_lifetime, "field 'tvAmountLifetime'");
    view = finder.findRequiredView(source, R.id.tv_amount_expire, "field 'tvAmountExpire'");
    target.tvAmountExpire = finder.castView(view, R.id.tv_amount_expire, "field 'tvAmountExpire'");
    // This view both fills whatsThisLayout and receives a click handler, so its description names
    // the field and the method.
    view = finder.findRequiredView(source, R.id.whats_this_layout, "field 'whatsThisLayout' and method 'gotoDUWalletWhatsThatDetails'");
    target.whatsThisLayout = finder.castView(view, R.id.whats_this_layout, "field 'whatsThisLayout'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap opens the FAQ screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoDUWalletWhatsThatDetails();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_label_lifetime, "field 'tvLabelLifetime'");
    target.tvLabelLifetime = finder.castView(view, R.id.tv_label_lifetime, "field 'tvLabelLifetime'");
    view = finder.findRequiredView(source, R.id.tv_label_expiry, "field 'tvLabelExpire'");
    target.tvLabelExpire = finder.castView(view, R.id.tv_label_expiry, "field 'tvLabelExpire'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'");
    target.noDataLayout = finder.castView(view, R.id.no_data_layout, "field 'noDataLayout'");
    view = finder.findRequiredView(source, R.id.linear_no_data, "field 'noDataLinearLayout'");
    target.noDataLinearLayout = finder.castView(view, R.id.linear_no_data, "field 'noDataLinearLayout'");
    view = finder.findRequiredView(source, R.id.addMoneyOptions, "field 'addMoneyOptions'");
    target.addMoneyOptions = finder.castView(view, R.id.addMoneyOptions, "field 'addMoneyOptions'");
    view = finder.findRequiredView(source, R.id.customAmountText, "field 'customAmountText'");
    target.customAmountText = finder.castView(view, R.id.customAmountText, "field 'customAmountText'");
    view = finder.findRequiredView(source, R.id.addMoneyButton, "field 'addMoneyButton'");
    target.addMoneyButton = finder.castView(view, R.id.addMoneyButton, "field 'addMoneyButton'");
    view = finder.findRequiredView(source, R.id.mainScrollView, "field 'mainScrollView'");
    target.mainScrollView = finder.castView(view, R.id.mainScrollView, "field 'mainScrollView'");
    view = finder.findRequiredView(source, R.id.progressDots, "field 'progressDots'");
    target.progressDots = finder.castView(view, R.id.progressDots, "field 'progressDots'");
    view = finder.findRequiredView(source, R.id.promotionDotText, "field 'promotionDotText'");
    target.promotionDotText = finder.castView(view, R.id.promotionDotText, "field 'promotionDotText'");
    view = finder.findRequiredView(source, R.id.lifetimeDotText, "field 'lifetimeDotText'");
    target.lifetimeDotText = finder.castView(view, R.id.lifetimeDotText, "field 'lifetimeDotText'");
    view = finder.findRequiredView(source, R.id.spaceForToolbar, "field 'spaceForToolbar'");
    target.spaceForToolbar = finder.castView(view, R.id.spaceForToolbar, "field 'spaceForToolbar'");
  }

  /**
   * Clears the same nineteen fields that bind set, so the fragment keeps no references to views
   * after unbind.
   */
  @Override public void unbind(T target) {
    target.tabHost = null;
    target.tabWidget = null;
    target.tvAmount = null;
    target.tvAmountLifetime = null;
    target.tvAmountExpire = null;
    target.whatsThisLayout = null;
    target.tvLabelLifetime = null;
    target.tvLabelExpire = null;
    target.listView = null;
    target.noDataLayout = null;
    target.noDataLinearLayout = null;
    target.addMoneyOptions = null;
    target.customAmountText = null;
    target.addMoneyButton = null;
    target.mainScrollView = null;
    target.progressDots = null;
    target.promotionDotText = null;
    target.lifetimeDotText = null;
    target.spaceForToolbar = null;
  }
}
