/*
 * Action1 without an activity: each value goes to the static _lambda$setupClickListeners$16, and
 * lambdaFactory$ always returns the same one instance.
 */
package com.elrizo.customer.activity;

final class SetupClickListenersAction16 implements rx.functions.Action1 {
  private static final com.elrizo.customer.activity.SetupClickListenersAction16 instance = new com.elrizo.customer.activity.SetupClickListenersAction16();

  private SetupClickListenersAction16() {}

  @Override
  public void call(Object value) {
    // Any object other than null fails the Void cast with ClassCastException.
    com.elrizo.customer.activity.LaunchBaseDrawerActivity._lambda$setupClickListeners$16((java.lang.Void) value);
  }

  public static rx.functions.Action1 lambdaFactory$() {
    return instance;
  }
}
