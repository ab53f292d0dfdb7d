/*
 * Runnable that calls _lambda$onCreate$0 on the LaunchBaseDrawerActivity it holds, so that
 * activity step can be handed to code that takes a Runnable. A new wrapper is built for each
 * lambdaFactory$ call.
 */
package com.elrizo.customer.activity;

final class OnCreateRunnable implements java.lang.Runnable {
  private final com.elrizo.customer.activity.LaunchBaseDrawerActivity activity;

  private OnCreateRunnable(com.elrizo.customer.activity.LaunchBaseDrawerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // The method runs on whatever thread runs this Runnable; nothing here switches threads.
    activity._lambda$onCreate$0();
  }

  private static java.lang.Runnable get$Lambda(com.elrizo.customer.activity.LaunchBaseDrawerActivity activity) {
    return new com.elrizo.customer.activity.OnCreateRunnable(activity);
  }

  public static java.lang.Runnable lambdaFactory$(com.elrizo.customer.activity.LaunchBaseDrawerActivity activity) {
    return new com.elrizo.customer.activity.OnCreateRunnable(activity);
  }
}
