/*
 * View.OnTouchListener that hands each touch event, and the view it hit, to
 * LaunchBaseDrawerActivity's _lambda$setupAutocompleteRecyclerView$28. The listener makes no
 * decision of its own; the activity method's boolean comes straight back to Android.
 */
package com.elrizo.customer.activity;

final class SetupAutocompleteTouchListener28 implements android.view.View.OnTouchListener {
  private final com.elrizo.customer.activity.LaunchBaseDrawerActivity activity;

  private SetupAutocompleteTouchListener28(com.elrizo.customer.activity.LaunchBaseDrawerActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(android.view.View v, android.view.MotionEvent event) {
    // Android takes a true result to mean the touch was consumed, so this activity method alone
    // decides whether the view's own touch handling also runs.
    return activity._lambda$setupAutocompleteRecyclerView$28(v, event);
  }

  private static android.view.View.OnTouchListener get$Lambda(com.elrizo.customer.activity.LaunchBaseDrawerActivity activity) {
    return new com.elrizo.customer.activity.SetupAutocompleteTouchListener28(activity);
  }

  public static android.view.View.OnTouchListener lambdaFactory$(com.elrizo.customer.activity.LaunchBaseDrawerActivity activity) {
    return new com.elrizo.customer.activity.SetupAutocompleteTouchListener28(activity);
  }
}
