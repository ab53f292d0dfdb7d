/*
 * Bridges FetchAutocompleteAddressTask's OnAutocompleteResultListener to LaunchBaseDrawerActivity,
 * so the task's result list lands in the activity's _lambda$fetchAutocompleteAddressList$27
 * method. The listener adds no logic of its own: the task calls onResultAvailable, and that call
 * forwards the list to the activity it was built for.
 */
package com.elrizo.customer.activity;

final class FetchAutocompleteResultListener27 implements com.elrizo.customer.async.FetchAutocompleteAddressTask.OnAutocompleteResultListener {
  private final com.elrizo.customer.activity.LaunchBaseDrawerActivity activity;

  private FetchAutocompleteResultListener27(com.elrizo.customer.activity.LaunchBaseDrawerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResultAvailable(java.util.List list) {
    activity._lambda$fetchAutocompleteAddressList$27(list);
  }

  private static com.elrizo.customer.async.FetchAutocompleteAddressTask.OnAutocompleteResultListener get$Lambda(com.elrizo.customer.activity.LaunchBaseDrawerActivity activity) {
    return new com.elrizo.customer.activity.FetchAutocompleteResultListener27(activity);
  }

  public static com.elrizo.customer.async.FetchAutocompleteAddressTask.OnAutocompleteResultListener lambdaFactory$(com.elrizo.customer.activity.LaunchBaseDrawerActivity activity) {
    return new com.elrizo.customer.activity.FetchAutocompleteResultListener27(activity);
  }
}
