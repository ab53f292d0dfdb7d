/*
 * View.OnClickListener that sends each click to the _lambda$onCreate$2 method of the
 * LaunchBaseDrawerActivity it was built with. It does the same job as OnCreateClickListener1 but
 * calls a separate activity method, so the two handlers can be set on different views.
 */
package com.elrizo.customer.activity;

final class OnCreateClickListener2 implements android.view.View.OnClickListener {
  private final com.elrizo.customer.activity.LaunchBaseDrawerActivity activity;

  private OnCreateClickListener2(com.elrizo.customer.activity.LaunchBaseDrawerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    // Unlike some of the other wrappers here, this one passes the clicked view on, so the activity
    // method can act on that view.
    activity._lambda$onCreate$2(view);
  }

  private static android.view.View.OnClickListener get$Lambda(com.elrizo.customer.activity.LaunchBaseDrawerActivity activity) {
    return new com.elrizo.customer.activity.OnCreateClickListener2(activity);
  }

  public static android.view.View.OnClickListener lambdaFactory$(com.elrizo.customer.activity.LaunchBaseDrawerActivity activity) {
    return new com.elrizo.customer.activity.OnCreateClickListener2(activity);
  }
}
