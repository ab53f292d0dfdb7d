/*
 * Shared, stateless Action1 that sends each value to the static method
 * LaunchBaseDrawerActivity._lambda$setupClickListeners$19. The constructor is private, so
 * lambdaFactory$ always hands out the one instance.
 */
package com.elrizo.customer.activity;

final class SetupClickListenersAction19 implements rx.functions.Action1 {
  private static final com.elrizo.customer.activity.SetupClickListenersAction19 instance = new com.elrizo.customer.activity.SetupClickListenersAction19();

  private SetupClickListenersAction19() {}

  @Override
  public void call(Object value) {
    // With no activity held, the static call cannot touch any particular activity instance's
    // state.
    com.elrizo.customer.activity.LaunchBaseDrawerActivity._lambda$setupClickListeners$19((java.lang.Void) value);
  }

  public static rx.functions.Action1 lambdaFactory$() {
    return instance;
  }
}
