/*
 * Runnable wrapper around a LaunchBaseDrawerActivity whose run calls
 * _lambda$hidePickAddressLayout$22, a different method from the one HidePickAddressRunnable21
 * reaches. Every lambdaFactory$ call returns a new instance tied to the given activity.
 */
package com.elrizo.customer.activity;

final class HidePickAddressRunnable22 implements java.lang.Runnable {
  private final com.elrizo.customer.activity.LaunchBaseDrawerActivity activity;

  private HidePickAddressRunnable22(com.elrizo.customer.activity.LaunchBaseDrawerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // Running the same instance twice calls the activity method twice, because the wrapper keeps
    // no record of past runs.
    activity._lambda$hidePickAddressLayout$22();
  }

  private static java.lang.Runnable get$Lambda(com.elrizo.customer.activity.LaunchBaseDrawerActivity activity) {
    return new com.elrizo.customer.activity.HidePickAddressRunnable22(activity);
  }

  public static java.lang.Runnable lambdaFactory$(com.elrizo.customer.activity.LaunchBaseDrawerActivity activity) {
    return new com.elrizo.customer.activity.HidePickAddressRunnable22(activity);
  }
}
