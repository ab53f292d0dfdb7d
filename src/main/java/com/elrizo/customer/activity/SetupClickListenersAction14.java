/*
 * Binds a LaunchBaseDrawerActivity into an RxJava Action1, so each value the Action1 receives
 * calls _lambda$setupClickListeners$14. A new wrapper is built per lambdaFactory$ call, and its
 * only state is the activity it forwards to.
 */
package com.elrizo.customer.activity;

final class SetupClickListenersAction14 implements rx.functions.Action1 {
  private final com.elrizo.customer.activity.LaunchBaseDrawerActivity activity;

  private SetupClickListenersAction14(com.elrizo.customer.activity.LaunchBaseDrawerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object value) {
    // The cast runs before the call, so a value that is not a Void stops here with
    // ClassCastException.
    activity._lambda$setupClickListeners$14((java.lang.Void) value);
  }

  private static rx.functions.Action1 get$Lambda(com.elrizo.customer.activity.LaunchBaseDrawerActivity activity) {
    return new com.elrizo.customer.activity.SetupClickListenersAction14(activity);
  }

  public static rx.functions.Action1 lambdaFactory$(com.elrizo.customer.activity.LaunchBaseDrawerActivity activity) {
    return new com.elrizo.customer.activity.SetupClickListenersAction14(activity);
  }
}
