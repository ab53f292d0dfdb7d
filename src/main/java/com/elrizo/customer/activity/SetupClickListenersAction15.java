/*
 * Stateless Action1 that calls the static LaunchBaseDrawerActivity._lambda$setupClickListeners$15
 * for each value. Because it needs no activity, a single shared instance serves every caller.
 */
package com.elrizo.customer.activity;

final class SetupClickListenersAction15 implements rx.functions.Action1 {
  private static final com.elrizo.customer.activity.SetupClickListenersAction15 instance = new com.elrizo.customer.activity.SetupClickListenersAction15();

  private SetupClickListenersAction15() {}

  @Override
  public void call(Object value) {
    // The cast to Void lets only null through, since Void has no instances.
    com.elrizo.customer.activity.LaunchBaseDrawerActivity._lambda$setupClickListeners$15((java.lang.Void) value);
  }

  public static rx.functions.Action1 lambdaFactory$() {
    return instance;
  }
}
