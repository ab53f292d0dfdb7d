/*
 * Stateless RxJava Action1, kept as one shared instance, that passes each received Throwable to
 * the static LaunchBaseDrawerActivity._lambda$setupClickListeners$17; its shape suits an error
 * handler.
 */
package com.elrizo.customer.activity;

final class SetupClickListenersThrowableAction17 implements rx.functions.Action1 {
  private static final com.elrizo.customer.activity.SetupClickListenersThrowableAction17 instance = new com.elrizo.customer.activity.SetupClickListenersThrowableAction17();

  private SetupClickListenersThrowableAction17() {}

  @Override
  public void call(Object value) {
    // Unlike the Void actions, this cast needs a Throwable, so any other non-null object throws
    // ClassCastException.
    com.elrizo.customer.activity.LaunchBaseDrawerActivity._lambda$setupClickListeners$17((java.lang.Throwable) value);
  }

  public static rx.functions.Action1 lambdaFactory$() {
    return instance;
  }
}
