/*
 * Adapts a LaunchBaseDrawerActivity to View.OnClickListener: each click is forwarded to the
 * activity's _lambda$setUpMenu$8 method, and the view that was clicked is passed along with it.
 */
package com.elrizo.customer.activity;

import android.view.View;

final class MenuSecondClickListener implements View.OnClickListener {

  private final LaunchBaseDrawerActivity activity;

  private MenuSecondClickListener(LaunchBaseDrawerActivity activity) {
    this.activity = activity;
  }

  /**
   * Creates OnClickListener.
   */
  private static View.OnClickListener create(LaunchBaseDrawerActivity activity) {
    return new MenuSecondClickListener(activity);
  }

  /**
   * @see {@link MenuSecondClickListener#create}
   */
  public static View.OnClickListener lambdaFactory$(LaunchBaseDrawerActivity activity) {
    // The only public way to get an instance, because the constructor and create are private; each
    // call returns a new listener bound to the given activity.
    return create(activity);
  }

  @Override public void onClick(View view) {
    // No work happens here; the activity's method does all the click handling.
    activity._lambda$setUpMenu$8(view);
  }
}
