/*
 * Wraps a LaunchBaseDrawerActivity in a Runnable whose run() calls that activity's _lambda$null$57
 * method, so the call can be passed on and run by whoever receives it.
 */
package com.elrizo.customer.activity;

final class DeferredTask57 implements Runnable {

  private final LaunchBaseDrawerActivity activity;

  private DeferredTask57(LaunchBaseDrawerActivity activity) {
    this.activity = activity;
  }

  /**
   * Creates Runnable.
   */
  private static Runnable create(LaunchBaseDrawerActivity activity) {
    return new DeferredTask57(activity);
  }

  /**
   * @see {@link DeferredTask57#create}
   */
  public static Runnable lambdaFactory$(LaunchBaseDrawerActivity activity) {
    // The only public entry point, because the constructor and create are private.
    return create(activity);
  }

  @Override public void run() {
    activity._lambda$null$57();
  }
}
