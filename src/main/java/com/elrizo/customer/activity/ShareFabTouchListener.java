/*
 * Adapts a LaunchBaseDrawerActivity to View.OnTouchListener: each touch event on the view is
 * forwarded, together with that view, to the activity's _lambda$makeShareFabDraggable$80 method.
 */
package com.elrizo.customer.activity;

import android.view.MotionEvent;
import android.view.View;

final class ShareFabTouchListener implements View.OnTouchListener {

  private final LaunchBaseDrawerActivity activity;

  private ShareFabTouchListener(LaunchBaseDrawerActivity activity) {
    this.activity = activity;
  }

  /**
   * Creates OnTouchListener.
   */
  private static View.OnTouchListener create(LaunchBaseDrawerActivity activity) {
    return new ShareFabTouchListener(activity);
  }

  /**
   * @see {@link ShareFabTouchListener#create}
   */
  public static View.OnTouchListener lambdaFactory$(LaunchBaseDrawerActivity activity) {
    // The only public way to get an instance, because the constructor and create are private.
    return create(activity);
  }

  @Override public boolean onTouch(View view, MotionEvent event) {
    // The activity method's result is returned unchanged; under Android's touch rules, true
    // consumes the event and false lets the view's other handlers receive it.
    return activity._lambda$makeShareFabDraggable$80(view, event);
  }
}
