/*
 * Dialog action listener that sends NoInternetDialogView's open-settings press to
 * LaunchBaseDrawerActivity's _lambda$onNetworkDisconnected$10. It matches
 * OnNetworkConnectedActionListener in shape, but it calls a different activity method, so the same
 * dialog button can do different things depending on which listener was set.
 */
package com.elrizo.customer.activity;

final class OnNetworkDisconnectedActionListener implements com.elrizo.customer.view.NoInternetDialogView.ActionListener {
  private final com.elrizo.customer.activity.LaunchBaseDrawerActivity activity;

  private OnNetworkDisconnectedActionListener(com.elrizo.customer.activity.LaunchBaseDrawerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onOpenSettingsPressed() {
    // The listener holds no state of its own, so every press forwards to the activity the same
    // way.
    activity._lambda$onNetworkDisconnected$10();
  }

  private static com.elrizo.customer.view.NoInternetDialogView.ActionListener get$Lambda(com.elrizo.customer.activity.LaunchBaseDrawerActivity activity) {
    return new com.elrizo.customer.activity.OnNetworkDisconnectedActionListener(activity);
  }

  public static com.elrizo.customer.view.NoInternetDialogView.ActionListener lambdaFactory$(com.elrizo.customer.activity.LaunchBaseDrawerActivity activity) {
    return new com.elrizo.customer.activity.OnNetworkDisconnectedActionListener(activity);
  }
}
