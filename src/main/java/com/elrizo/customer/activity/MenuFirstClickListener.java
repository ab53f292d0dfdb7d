/*
 * Adapts a LaunchBaseDrawerActivity to View.OnClickListener: each click is forwarded to the
 * activity's _lambda$setUpMenu$7 method, and the view that was clicked is passed along with it.
 */
package com.elrizo.customer.activity;

import android.view.View;

final class MenuFirstClickListener implements View.OnClickListener {

  private final LaunchBaseDrawerActivity activity;

  private MenuFirstClickListener(LaunchBaseDrawerActivity activity) {
    this.activity = activity;
  }

  /**
   * Creates OnClickListener.
   */
  private static View.OnClickListener create(LaunchBaseDrawerActivity activity) {
    return new MenuFirstClickListener(activity);
  }

  /**
   * @see {@link MenuFirstClickListener#create}
   */
  public static View.OnClickListener lambdaFactory$(LaunchBaseDrawerActivity activity) {
    // The only public way to get an instance, because the constructor and create are private; each
    // call returns a new listener bound to the given activity.
    return create(activity);
  }

  @Override public void onClick(View view) {
    // No work happens here; the activity's method does all the click handling.
    activity._lambda$setUpMenu$7(view);
  }
}
